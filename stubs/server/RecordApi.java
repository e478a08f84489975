/*
 * Part of the stand-in API server (see StubServer): the calls of the wrong-question book and collects: wrong questions, collect state and lists, questions and statistics.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RecordApi {

    static void register(StubServer s) {
        // Wrong questions of a chapter (obj_type 1) and its sub-chapters: the ids the user answered wrong.
        s.route("error_record/get_error_questions", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            Set<Long> chapters = new LinkedHashSet<>();
            chapters.add(Long.parseLong(p.get("obj_id")));
            for (boolean grew = true; grew; ) {
                grew = false;
                for (JsonElement e : s.list("chapters")) {
                    JsonObject c = e.getAsJsonObject();
                    if (chapters.contains(c.get("parent_id").getAsLong())) {
                        grew |= chapters.add(c.get("id").getAsLong());
                    }
                }
            }
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject a : s.answers) {
                if (a.get("user_id").getAsInt() == userId && a.get("box_id").getAsString().equals(p.get("box_id"))
                        && !a.get("right").getAsBoolean() && a.has("chapter_id")
                        && chapters.contains(a.get("chapter_id").getAsLong())) {
                    ids.add(a.get("question_id").getAsLong());
                }
            }
            if (ids.isEmpty()) {
                return null;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("question_ids", ids);
            return info;
        });
        s.route("record/is_collect", p -> {
            Set<Long> collected = s.collects(StubServer.userId(p.get("edu24ol_token")), p.get("box_id"));
            Map<String, Boolean> result = new HashMap<>();
            for (String id : p.get("question_ids").split(",")) {
                result.put(id, collected.contains(Long.parseLong(id)));
            }
            return result;
        });
        // is_collect "0" adds, "1" removes.
        s.route("record/add_myfavorite", p -> {
            Set<Long> collected = s.collects(StubServer.userId(p.get("edu24ol_token")), p.get("box_id"));
            long id = Long.parseLong(p.get("question_id"));
            if ("0".equals(p.get("is_collect"))) {
                collected.add(id);
            } else {
                collected.remove(id);
            }
            return "success";
        });
        s.route("question/get_question_list", p -> {
            JsonArray questions = new JsonArray();
            for (String id : p.get("question_ids").split(",")) {
                for (JsonElement e : s.list("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (q.get("id").getAsString().equals(id)) {
                        questions.add(StubServer.question(q));
                    }
                }
            }
            return questions;
        });
        // The user's answers to each asked question: how many, how many right.
        s.route("question/get_question_last_answer", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            Map<String, Map<String, Long>> result = new HashMap<>();
            for (String id : p.get("question_ids").split(",")) {
                long total = 0, correct = 0;
                for (JsonObject a : s.answers) {
                    if (a.get("user_id").getAsInt() == userId && a.get("question_id").getAsString().equals(id)) {
                        total++;
                        correct += a.get("right").getAsBoolean() ? 1 : 0;
                    }
                }
                Map<String, Long> statistic = new HashMap<>();
                statistic.put("question_id", Long.parseLong(id));
                statistic.put("total", total);
                statistic.put("correct", correct);
                result.put(id, statistic);
            }
            return result;
        });
        // 收藏夹: for each asked box, {"<boxId>": number of questions the user collected there}.
        s.route("record/get_myfavorite_totals", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (String boxId : p.get("box_ids").split(",")) {
                totals.put(boxId, s.collects(userId, boxId).size());
            }
            return totals;
        });
        // The ids a user collected for a box, paged by from and rows.
        s.route("record/get_myfavorite", p -> {
            List<Long> ids = new ArrayList<>(s.collects(StubServer.userId(p.get("edu24ol_token")), p.get("box_id")));
            int from = Math.min(Integer.parseInt(p.get("from")), ids.size());
            return ids.subList(from, (int) Math.min(ids.size(), (long) from + Integer.parseInt(p.get("rows"))));
        });
    }
}
