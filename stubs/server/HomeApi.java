/*
 * Part of the stand-in API server (see StubServer): the calls of the home screen: banners, practice totals and books.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {

    static void register(StubServer s) {
        s.route("banner/gets", p -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : s.list("banners")) {
                if (banners.size() < Integer.parseInt(p.get("limit"))
                        && e.getAsJsonObject().get("category_id").getAsString().equals(p.get("subjectId"))) {
                    banners.add(e);
                }
            }
            return banners;
        });
        // Counted from the answers the server holds for the token's user and the box.
        s.route("pratice/get_pratice_total", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            int answered = 0;
            int wrong = 0;
            for (JsonObject a : s.answers) {
                if (a.get("user_id").getAsInt() == userId && a.get("box_id").getAsString().equals(p.get("box_id"))) {
                    answered++;
                    if (!a.get("right").getAsBoolean()) {
                        wrong++;
                    }
                }
            }
            JsonObject total = new JsonObject();
            total.add("total_answer", total(answered));
            total.add("total_wrong", total(wrong));
            return total;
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

    private static JsonObject total(int n) {
        JsonObject total = new JsonObject();
        total.addProperty("total", n);
        return total;
    }
}
