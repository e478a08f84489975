/*
 * Part of the stand-in API server (see StubServer): the calls of the course manager: question boxes of a second category and permissions.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class CourseApi {

    static void register(StubServer s) {
        // One entry per asked box the user has a permission row for; the entry's id is the box id.
        s.route("permission/get_permission_by_box_ids", p -> {
            JsonObject mine = s.data.getAsJsonObject("permissions").getAsJsonObject("" + StubServer.userId(p.get("edu24ol_token")));
            JsonArray result = new JsonArray();
            for (String boxId : p.get("box_ids").split(",")) {
                if (mine != null && mine.has(boxId)) {
                    JsonObject permission = mine.getAsJsonObject(boxId).deepCopy();
                    permission.addProperty("id", Integer.parseInt(boxId));
                    result.add(permission);
                }
            }
            return result;
        });
    }
}
