/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the shopping mall (mall-api.example:8080/tpp/Home/...).
 */
package backend;

class Mall {
    static void register() {
    }
}
