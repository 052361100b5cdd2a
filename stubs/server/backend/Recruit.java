/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the recruitment side: member centre, boss and talent profiles, jobs, talent lists, rankings.
 */
package backend;

class Recruit {
    static void register() {
    }
}
