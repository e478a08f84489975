/*
 * Part of the stand-in API server (see StubServer): the calls of the chapter tree: chapters, knowledge points and knowledge details.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ChapterApi {

    static void register(StubServer s) {
        // The chapters of a box and book.
        s.route("pratice/get_chapter_list", p -> {
            JsonArray chapters = new JsonArray();
            for (JsonElement e : s.list("chapters")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("box_id").getAsString().equals(p.get("box_id")) && c.get("tech_id").getAsString().equals(p.get("tech_id"))) {
                    chapters.add(c);
                }
            }
            return chapters;
        });
    }
}
