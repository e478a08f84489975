/*
 * Part of the stand-in API server (see StubServer): the calls of the paper lists and hot videos.
 */
package server;

class PaperApi {

    static void register(StubServer s) {
    }
}
