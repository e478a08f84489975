/*
 * Part of the stand-in API server (see StubServer): the calls of the chapter tree: chapters, knowledge points and knowledge details.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ChapterApi {

    static void register(StubServer s) {
        // Without chapter_id: the chapters of the box and book; with it: that chapter's knowledge points.
        s.route("pratice/get_chapter_list", p -> {
            StubServer.userId(p.get("edu24ol_token"));
            JsonArray chapters = new JsonArray();
            for (JsonElement e : s.list("chapters")) {
                JsonObject c = e.getAsJsonObject();
                String id = c.get("id").getAsString();
                if (p.containsKey("chapter_id")) {
                    if (id.equals(p.get("chapter_id"))) {
                        return knowledges(s, id);
                    }
                } else if (c.get("box_id").getAsString().equals(p.get("box_id")) && c.get("tech_id").getAsString().equals(p.get("tech_id"))) {
                    JsonObject chapter = new JsonObject();
                    chapter.add("id", c.get("id"));
                    chapter.add("name", c.get("name"));
                    chapter.add("parent_id", c.get("parent_id"));
                    chapter.addProperty("question_total", count(s, "chapter_id", c.get("id").getAsLong()));
                    chapter.add("knowledges", knowledges(s, id));
                    chapters.add(chapter);
                }
            }
            if (p.containsKey("chapter_id")) {
                throw new StubServer.Fail("章节不存在");
            }
            return chapters;
        });
        s.route("knowledge/details", p -> {
            for (JsonElement e : s.list("knowledges")) {
                JsonObject k = e.getAsJsonObject();
                if (k.get("id").getAsString().equals(p.get("knowledge_id"))) {
                    JsonObject details = new JsonObject();
                    details.add("name", k.get("name"));
                    details.add("extension", k.get("extension"));
                    return details;
                }
            }
            throw new StubServer.Fail("知识点不存在");
        });
    }

    private static JsonArray knowledges(StubServer s, String chapterId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : s.list("knowledges")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            if (k.remove("chapter_id").getAsString().equals(chapterId)) {
                k.addProperty("question_total", count(s, "knowledge_id", k.get("id").getAsLong()));
                result.add(k);
            }
        }
        return result;
    }

    /** Questions of the knowledge point, or of the chapter and its sub-chapters. */
    private static int count(StubServer s, String key, long id) {
        int total = 0;
        for (JsonElement q : s.list("questions")) {
            long c = q.getAsJsonObject().get(key).getAsLong();
            while (c != id && c != 0 && key.equals("chapter_id")) {
                c = parent(s, c);
            }
            if (c == id) {
                total++;
            }
        }
        return total;
    }

    private static long parent(StubServer s, long chapterId) {
        for (JsonElement e : s.list("chapters")) {
            if (e.getAsJsonObject().get("id").getAsLong() == chapterId) {
                return e.getAsJsonObject().get("parent_id").getAsLong();
            }
        }
        return 0;
    }
}
