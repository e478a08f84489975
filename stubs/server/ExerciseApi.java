/*
 * Part of the stand-in API server (see StubServer): the calls of exercises: building, submitting and grading homework, reports and records.
 */
package server;

class ExerciseApi {

    static void register(StubServer s) {
    }
}
