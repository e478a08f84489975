/*
 * Part of the stand-in API server (see StubServer): the calls of the home screen: banners, practice totals and books.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
                    if (!a.get("right").getAsBoolean()) {
                        wrong++;
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", total);
            JsonObject wrongs = new JsonObject();
            wrongs.addProperty("total", wrong);
            JsonObject result = new JsonObject();
            result.add("total_answer", answer);
            result.add("total_wrong", wrongs);
            return result;
        });
        s.route("pratice/get_tech_book_list", p -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : s.list("books")) {
                if (e.getAsJsonObject().get("category_id").getAsString().equals(p.get("category_id"))) {
                    books.add(e);
                }
            }
            return books;
        });
    }
}
