/*
 * Part of the stand-in API server (see StubServer): the calls of the home screen: banners, practice totals and books.
 */
package server;

class HomeApi {

    static void register(StubServer s) {
    }
}
