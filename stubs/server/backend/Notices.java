package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The users' notifications of three types, "system", "trade" and "custom", each read or unread.
 */
public class Notices {
    private static final String[] TYPES = {"system", "trade", "custom"};
    private final List<JsonObject> notices = new ArrayList<>();

    Notices(Backend backend) {
        backend.route("GET", "notification/list", req -> req.page(of(req.user(), req.param("type"))));
        backend.route("POST", "notification/markAsRead", req -> {
            for (JsonObject notice : of(req.user(), req.param("type"))) {
                if (req.param("id") != null ? notice.get("id").getAsString().equals(req.param("id"))
                        : notice.get("created_at").getAsString().compareTo(req.param("created_at")) <= 0) {
                    notice.addProperty("read", true);
                }
            }
            return Accounts.success();
        });
        backend.route("GET", "notification/types", req -> {
            JsonObject types = new JsonObject();
            for (String type : TYPES) {
                List<JsonObject> list = of(req.user(), type);
                if (!list.isEmpty()) {
                    JsonObject latest = list.get(0).deepCopy();
                    latest.addProperty("not_read_count", list.stream().filter(n -> !n.get("read").getAsBoolean()).count());
                    types.add(type, latest);
                }
            }
            return types;
        });
    }

    /** A notification to the user; data is what its type shows (content and sender, an order, a title). */
    public synchronized JsonObject send(JsonObject user, String type, JsonObject data) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(notices.size() + 1));
        notice.addProperty("user_id", user.get("id").getAsInt());
        notice.addProperty("type", type);
        notice.addProperty("created_at", Backend.time(System.currentTimeMillis()));
        notice.addProperty("read", false);
        notice.add("data", data);
        notices.add(0, notice);
        return notice;
    }

    private synchronized List<JsonObject> of(JsonObject user, String type) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notice : notices) {
            if (notice.get("user_id").getAsInt() == user.get("id").getAsInt() && (type == null || type.equals(notice.get("type").getAsString()))) {
                mine.add(notice);
            }
        }
        return mine;
    }
}
