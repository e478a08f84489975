/*
 * Part of the stand-in API server (see StubServer): the calls of the wrong-question book and collects: wrong questions, collect state and lists, questions and statistics.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RecordApi {

    static void register(StubServer s) {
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
