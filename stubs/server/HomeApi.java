/*
 * Part of the stand-in API server (see StubServer): the calls of the home screen: banners, practice totals and books.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

class HomeApi {

    static void register(StubServer s) {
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
