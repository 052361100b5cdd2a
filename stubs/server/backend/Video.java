/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the video courses, VIP membership and the events (votes, enrolment, invitations, exchanges).
 */
package backend;

class Video {
    static void register() {
    }
}
