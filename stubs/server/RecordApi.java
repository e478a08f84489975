/*
 * Part of the stand-in API server (see StubServer): the calls of the wrong-question book and collects: wrong questions, collect state and lists, questions and statistics.
 */
package server;

class RecordApi {

    static void register(StubServer s) {
    }
}
