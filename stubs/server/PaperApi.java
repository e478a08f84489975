/*
 * Part of the stand-in API server (see StubServer): the calls of the paper lists and hot videos.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PaperApi {

    static void register(StubServer s) {
        // 热门视频: the course ids of a goods (a lesson's goods_id is a category id, e.g. 7494).
        s.route("courses/get_courseids_by_goodid", p -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : s.list("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (lesson.get("goods_id").getAsString().equals(p.get("good_id"))) {
                    ids.add(lesson.get("course_id").getAsLong());
                }
            }
            return ids;
        });
        // The lessons of a comma list of course ids.
        s.route("courses/get_courses_by_course_ids", p -> {
            List<String> ids = Arrays.asList(p.get("course_ids").split(","));
            JsonArray lessons = new JsonArray();
            for (JsonElement e : s.list("lessons")) {
                if (ids.contains(e.getAsJsonObject().get("course_id").getAsString())) {
                    lessons.add(e);
                }
            }
            return lessons;
        });
    }
}
