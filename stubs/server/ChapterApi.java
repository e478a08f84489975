/*
 * Part of the stand-in API server (see StubServer): the calls of the chapter tree: chapters, knowledge points and knowledge details.
 */
package server;

class ChapterApi {

    static void register(StubServer s) {
    }
}
