package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two carts of each user: "item" (goods for money) and "draw" (points group-buy shares). A row
 * holds the goods and how many of them; adding the same goods again raises its count, up to the
 * stock or the shares left.
 */
public class Carts {
    private final Backend backend;
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private int nextRowId = 1;

    Carts(Backend backend) {
        this.backend = backend;
        backend.route("POST", "cart/add", this::add);
    }

    /** The rows of a user's cart of the given type. */
    public synchronized List<JsonObject> rows(JsonObject user, String type) {
        return carts.computeIfAbsent(user.get("id").getAsInt() + "/" + type, k -> new ArrayList<>());
    }

    private synchronized JsonObject add(Backend.Req req) throws Backend.ApiError {
        JsonObject user = req.user();
        String type = "draw".equals(req.param("type")) ? "draw" : "item";
        JsonObject item = backend.catalog().goods(req.intParam("item_id", 0));
        int count = Math.max(1, req.intParam("buy_num", 1));
        JsonObject draw = item.getAsJsonObject("promotion_draw");
        if ("draw".equals(type) && draw == null) {
            throw Backend.ApiError.business("该商品不在拼购中");
        }
        int cap = "draw".equals(type)
                ? draw.get("need_count").getAsInt() - draw.get("users_count").getAsInt()
                : item.get("stock").getAsInt();
        JsonObject row = null;
        for (JsonObject each : rows(user, type)) {
            if (each.get("id").getAsInt() == item.get("id").getAsInt()) {
                row = each;
            }
        }
        int buyNum = (row == null ? 0 : row.get("buy_num").getAsInt()) + count;
        if (buyNum > cap) {
            throw Backend.ApiError.business("库存不足");
        }
        if (row == null) {
            row = item.deepCopy();
            row.addProperty("cart_id", nextRowId++);
            row.addProperty("selected", 1);
            rows(user, type).add(row);
        }
        row.addProperty("buy_num", buyNum);
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }
}
