/*
 * Stand-in for the question-bank API server, which can't be reached here: a small HTTP server on a
 * free loopback port. It answers the paths the app calls from data.json beside this file and from
 * what earlier calls left (answers and collects), in the app's envelope
 * {"status":{"code":0,"msg":""},"data":...}, code 0 meaning success. Starting it points the app at
 * it through the tiku.server system property. Tests and the start example run it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
    static final Gson GSON = new Gson();

    /** A call the server refuses: the answer carries status code 1 and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    interface Route {
        Object answer(Map<String, String> params);
    }

    final JsonObject data;
    /** Every answer given: {user_id, box_id, question_id, chapter_id, right}. */
    final List<JsonObject> answers = new ArrayList<>();
    /** Collected question ids by "userId_boxId". */
    final Map<String, Set<Long>> collects = new HashMap<>();
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final HttpServer mServer;

    public static StubServer start() throws IOException {
        return new StubServer();
    }

    private StubServer() throws IOException {
        try (InputStream in = new FileInputStream("stubs/server/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        route("user/login", p -> {
            for (JsonElement e : list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("Name").getAsString().equals(p.get("name")) && u.get("password").getAsString().equals(p.get("password"))) {
                    JsonObject user = new JsonObject();
                    user.add("id", u.get("id"));
                    user.add("Name", u.get("Name"));
                    user.addProperty("Passport", "token_" + u.get("id").getAsInt());
                    user.add("IsMobileVerified", u.get("IsMobileVerified"));
                    JsonArray users = new JsonArray();
                    users.add(user);
                    return users;
                }
            }
            throw new Fail("用户名或密码错误");
        });
        route("paper/get_paper_list", p -> {
            JsonArray papers = new JsonArray();
            for (JsonElement e : list("papers")) {
                JsonObject paper = e.getAsJsonObject();
                if (paper.get("box_id").getAsString().equals(p.get("box_id")) && paper.get("type").getAsString().equals(p.get("paper_type"))) {
                    papers.add(paper);
                }
            }
            int from = Integer.parseInt(p.get("from"));
            JsonArray page = new JsonArray();
            for (int i = from; i < papers.size() && i < from + Integer.parseInt(p.get("rows")); i++) {
                page.add(papers.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", papers.size());
            result.add("list", page);
            return result;
        });
        CourseApi.register(this);
        HomeApi.register(this);
        ChapterApi.register(this);
        RecordApi.register(this);
        PaperApi.register(this);
        ExerciseApi.register(this);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        System.setProperty("tiku.server", "http://127.0.0.1:" + mServer.getAddress().getPort());
    }

    public void stop() {
        mServer.stop(0);
        System.clearProperty("tiku.server");
    }

    void route(String call, Route route) {
        mRoutes.put(call, route);
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The user id a token names, e.g. "token_1" gives 1. */
    static int userId(String token) {
        if (token == null || !token.startsWith("token_")) {
            throw new Fail("未登录");
        }
        return Integer.parseInt(token.substring("token_".length()));
    }

    /** A question of data.json as the app reads it: one topic, its id being the question's. */
    static JsonObject question(JsonObject q) {
        JsonObject topic = new JsonObject();
        topic.add("id", q.get("id"));
        topic.add("q_id", q.get("id"));
        for (String key : new String[]{"content", "options", "answer", "analysis"}) {
            topic.add(key, q.get(key));
        }
        JsonArray topics = new JsonArray();
        topics.add(topic);
        JsonObject question = new JsonObject();
        question.add("id", q.get("id"));
        question.add("topic_list", topics);
        return question;
    }

    /** Records an answer of a user, e.g. from a submitted exercise. */
    public void addAnswer(int userId, long boxId, long questionId, boolean right) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", userId);
        answer.addProperty("box_id", boxId);
        answer.addProperty("question_id", questionId);
        for (JsonElement q : list("questions")) {
            if (q.getAsJsonObject().get("id").getAsLong() == questionId) {
                answer.add("chapter_id", q.getAsJsonObject().get("chapter_id"));
            }
        }
        answer.addProperty("right", right);
        answers.add(answer);
    }

    /** Records a question a user collected for a box. */
    public void addCollect(int userId, long boxId, long questionId) {
        collects(userId, String.valueOf(boxId)).add(questionId);
    }

    Set<Long> collects(int userId, String boxId) {
        String key = userId + "_" + boxId;
        if (!collects.containsKey(key)) {
            collects.put(key, new LinkedHashSet<Long>());
        }
        return collects.get(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The last two segments of the path name the call, e.g. /qbox_api/v1/user/login.
        String[] segments = exchange.getRequestURI().getPath().split("/");
        Route route = mRoutes.get(segments[segments.length - 2] + "/" + segments[segments.length - 1]);
        byte[] body;
        int httpCode = 200;
        if (route == null) {
            httpCode = 404;
            body = new byte[0];
        } else {
            Map<String, String> params = new HashMap<>();
            readParams(exchange.getRequestURI().getRawQuery(), params);
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buf)) > 0; ) {
                form.write(buf, 0, n);
            }
            readParams(new String(form.toByteArray(), StandardCharsets.UTF_8), params);
            JsonObject status = new JsonObject();
            JsonObject envelope = new JsonObject();
            try {
                JsonElement result;
                synchronized (this) {
                    result = GSON.toJsonTree(route.answer(params));
                }
                status.addProperty("code", 0);
                status.addProperty("msg", "");
                envelope.add("data", result);
            } catch (Fail f) {
                status.addProperty("code", 1);
                status.addProperty("msg", f.getMessage());
            }
            envelope.add("status", status);
            body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(String raw, Map<String, String> params) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
