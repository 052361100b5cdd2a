/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the chat side: notices, chat partners' profiles, reports.
 */
package backend;

class Chat {
    static void register() {
    }
}
