package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders ("trades"): made from checked-out goods in state "paying". Nothing here pays them.
 */
public class Trades {
    private final Backend backend;
    private final List<JsonObject> trades = new ArrayList<>();

    Trades(Backend backend) {
        this.backend = backend;
    }

    synchronized JsonObject create(JsonObject user, String type, List<JsonObject> lines, JsonObject address) {
        double price = 0;
        JsonArray items = new JsonArray();
        for (JsonObject line : lines) {
            price += line.get("price").getAsDouble() * line.get("buy_num").getAsInt();
            items.add(line);
        }
        JsonObject trade = new JsonObject();
        trade.addProperty("id", trades.size() + 1);
        trade.addProperty("sn", String.format("T%08d", trades.size() + 1));
        trade.addProperty("user_id", user.get("id").getAsInt());
        trade.addProperty("type", type);
        trade.addProperty("status", "paying");
        trade.addProperty("item_price", price);
        trade.addProperty("shipping_fee", 0);
        trade.addProperty("price", price);
        trade.addProperty("gift_points", 0);
        trade.addProperty("created_at", System.currentTimeMillis() / 1000);
        trade.add("trade_items", items);
        trade.add("trade_common", address);
        trades.add(trade);
        return trade;
    }

    /** The orders of a user, oldest first. */
    public synchronized List<JsonObject> of(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trade : trades) {
            if (trade.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                list.add(trade);
            }
        }
        return list;
    }
}
