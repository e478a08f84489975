/*
 * Part of the stand-in API server (see StubServer): the calls of the course manager: question boxes of a second category and permissions.
 */
package server;

class CourseApi {

    static void register(StubServer s) {
    }
}
