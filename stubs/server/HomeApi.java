/*
 * Part of the stand-in API server (see StubServer): the calls of the home screen: banners, practice totals and books.
 */
package server;

import com.google.gson.JsonObject;

class HomeApi {

    static void register(StubServer s) {
        s.route("pratice/get_pratice_total", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            int total = 0;
            int wrong = 0;
            for (JsonObject a : s.answers) {
                if (a.get("user_id").getAsInt() == userId && a.get("box_id").getAsString().equals(p.get("box_id"))) {
                    total++;
                    wrong += a.get("right").getAsBoolean() ? 0 : 1;
                }
            }
            JsonObject totalAnswer = new JsonObject();
            totalAnswer.addProperty("total", total);
            JsonObject totalWrong = new JsonObject();
            totalWrong.addProperty("total", wrong);
            JsonObject result = new JsonObject();
            result.add("total_answer", totalAnswer);
            result.add("total_wrong", totalWrong);
            return result;
        });
    }
}
