/*
 * Part of the stand-in API server (see StubServer): the calls of exercises: building, submitting and grading homework, reports and records.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class ExerciseApi {

    static void register(StubServer s) {
        // Built homeworks by id, and the submitted ones (graded answers kept for reports and records).
        Map<String, JsonObject> homeworks = new HashMap<>();
        List<JsonObject> submitted = new ArrayList<>();
        s.route("pratice/build_random_homework", p -> build(s, homeworks, p, "随机练习", true, q -> true));
        s.route("pratice/build_homework", p -> {
            // obj_type 2: a knowledge point; otherwise a chapter with its sections.
            String id = p.get("obj_id");
            if ("2".equals(p.get("obj_type"))) {
                return build(s, homeworks, p, find(s, "knowledges", id).get("name").getAsString(), false,
                        q -> q.get("knowledge_id").getAsString().equals(id));
            }
            return build(s, homeworks, p, find(s, "chapters", id).get("name").getAsString(), false, q -> {
                JsonObject chapter = find(s, "chapters", q.get("chapter_id").getAsString());
                return chapter.get("id").getAsString().equals(id) || chapter.get("parent_id").getAsString().equals(id);
            });
        });
        s.route("pratice/get_homeinfo_by_homework_id", p -> homework(homeworks, p.get("homework_id")));
        s.route("pratice/submit_homework", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            JsonObject homework = homework(homeworks, p.get("homework_id"));
            long boxId = homework.get("box_id").getAsLong();
            JsonArray details = JsonParser.parseString(p.get("answers")).getAsJsonArray();
            for (JsonElement e : details) {
                JsonObject detail = e.getAsJsonObject();
                JsonObject q = find(s, "questions", detail.get("question_id").getAsString());
                JsonArray answer = detail.getAsJsonArray("answer_detail").get(0).getAsJsonObject().getAsJsonArray("answer");
                boolean right = answer.size() > 0 && answer.get(0).getAsString().equals(q.get("answer").getAsString());
                detail.addProperty("is_right", right ? 2 : 1);
                if (answer.size() > 0) {
                    s.addAnswer(userId, boxId, q.get("id").getAsLong(), right);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", submitted.size() + 1);
            record.add("homework_id", homework.get("id"));
            record.addProperty("user_id", userId);
            record.addProperty("box_id", boxId);
            record.add("name", homework.getAsJsonObject("exerciseInfo").get("name"));
            record.addProperty("create_time", System.currentTimeMillis());
            record.add("homeworkAnswerDetail", details);
            submitted.add(record);
            return record.get("id");
        });
        s.route("record/get_homework_answer_detail", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            for (JsonObject record : submitted) {
                if (record.get("id").getAsString().equals(p.get("user_homework_id")) && record.get("user_id").getAsInt() == userId) {
                    return record;
                }
            }
            throw new StubServer.Fail("记录不存在");
        });
        s.route("record/get_user_homework_record", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject record : submitted) {
                if (record.get("user_id").getAsInt() == userId && record.get("box_id").getAsString().equals(p.get("box_id"))) {
                    mine.add(0, record);
                }
            }
            int from = Integer.parseInt(p.get("from"));
            return mine.subList(Math.min(from, mine.size()), Math.min(from + Integer.parseInt(p.get("rows")), mine.size()));
        });
        s.route("record/get_paper_record", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("paper_records")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("user_id").getAsInt() == userId && record.get("box_id").getAsString().equals(p.get("box_id"))) {
                    mine.add(record);
                }
            }
            return mine;
        });
        s.route("paper/get_papers_by_paper_ids", p -> {
            JsonArray papers = new JsonArray();
            for (String id : p.get("paper_ids").split(",")) {
                papers.add(paper(s, id));
            }
            return papers;
        });
        s.route("paper/get_paper", p -> {
            JsonObject paper = paper(s, p.get("paper_id"));
            JsonObject group = new JsonObject();
            group.addProperty("group_name", "单项选择题");
            group.add("question_id_list", paper.get("question_ids"));
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject questionList = new JsonObject();
            questionList.add("group_list", groups);
            JsonObject content = new JsonObject();
            content.add("paper_info", paper);
            content.add("question_list", questionList);
            return content;
        });
        s.route("record/get_paper_user_answer", p -> {
            int userId = StubServer.userId(p.get("edu24ol_token"));
            JsonObject record = find(s, "paper_records", p.get("user_answer_id"));
            if (record.get("user_id").getAsInt() != userId) {
                throw new StubServer.Fail("记录不存在");
            }
            // Grades the kept answers: a right question earns the paper's question_score.
            JsonObject paper = paper(s, record.get("paper_id").getAsString());
            JsonObject answers = record.getAsJsonObject("answers");
            JsonObject details = new JsonObject();
            for (JsonElement id : paper.getAsJsonArray("question_ids")) {
                JsonArray answer = new JsonArray();
                if (answers.has(id.getAsString())) {
                    answer.add(answers.get(id.getAsString()));
                }
                boolean right = answer.size() > 0 && answer.get(0).equals(find(s, "questions", id.getAsString()).get("answer"));
                JsonObject detail = new JsonObject();
                detail.addProperty("is_right", right ? 2 : 1);
                detail.add("answer", answer);
                JsonArray answerDetail = new JsonArray();
                answerDetail.add(detail);
                JsonObject question = new JsonObject();
                question.addProperty("score", right ? paper.get("question_score").getAsFloat() : 0);
                question.addProperty("is_right", right ? 2 : 1);
                question.add("answer_detail", answerDetail);
                details.add(id.getAsString(), question);
            }
            JsonObject result = new JsonObject();
            result.add("userAnswerDetailList", details);
            return result;
        });
    }

    /** Picks up to num questions of the box that match, in random order when asked. */
    private static Object build(StubServer s, Map<String, JsonObject> homeworks, Map<String, String> p, String name,
                                boolean shuffle, Predicate<JsonObject> match) {
        StubServer.userId(p.get("edu24ol_token"));
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : s.list("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("box_id").getAsString().equals(p.get("box_id")) && match.test(q)) {
                picked.add(q);
            }
        }
        if (shuffle) {
            Collections.shuffle(picked);
        }
        JsonArray questions = new JsonArray();
        for (JsonObject q : picked.subList(0, Math.min(picked.size(), Integer.parseInt(p.get("num"))))) {
            questions.add(StubServer.question(q));
        }
        if (questions.size() == 0) {
            return questions;
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        JsonObject homework = new JsonObject();
        homework.addProperty("id", homeworks.size() + 1);
        homework.addProperty("box_id", p.get("box_id"));
        homework.add("exerciseInfo", info);
        homework.add("questionList", questions);
        homeworks.put(homework.get("id").getAsString(), homework);
        return homework;
    }

    private static JsonObject homework(Map<String, JsonObject> homeworks, String id) {
        if (!homeworks.containsKey(id)) {
            throw new StubServer.Fail("作业不存在");
        }
        return homeworks.get(id);
    }

    /** The papers of records live in record_papers (numeric ids), the listed ones in papers. */
    private static JsonObject paper(StubServer s, String id) {
        for (JsonElement e : s.list("record_papers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return find(s, "papers", id);
    }

    private static JsonObject find(StubServer s, String list, String id) {
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail("不存在：" + id);
    }
}
