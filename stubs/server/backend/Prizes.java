package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * What users can win: shares in group-buy draws (a full draw picks one share's lucky number as the
 * winner) and palm-life prizes. A prize is claimed once, with a delivery address, which makes a
 * free order of type "receive".
 */
public class Prizes {
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> shares = new ArrayList<>();
    private final List<JsonObject> liveOrders = new ArrayList<>();

    Prizes(Backend backend) {
        this.backend = backend;
        backend.route("GET", "draw/items", req -> {
            JsonObject user = req.user();
            String type = req.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject share : shares) {
                String status = share.getAsJsonObject("draw").get("status").getAsString();
                boolean mine = share.get("user_id").getAsInt() == user.get("id").getAsInt();
                if (mine && ("beginning".equals(type) ? status.equals("beginning")
                        : "won".equals(type) ? share.get("is_winner").getAsInt() == 1 : !status.equals("beginning"))) {
                    rows.add(share);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "cart/drawReceive", req -> receipt(req, wonShare(req).getAsJsonObject("draw").getAsJsonObject("item")));
        backend.route("POST", "cart/createDrawTrade", req -> claim(req, wonShare(req)));
        backend.route("GET", "palmLife", req -> {
            JsonObject user = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : liveOrders) {
                if (order.get("user_id").getAsInt() == user.get("id").getAsInt()
                        && (req.param("status") == null || req.param("status").equals(order.get("status").getAsString()))) {
                    rows.add(order);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "palmLife/{id}/receive", req -> {
            JsonObject order = liveOrder(req);
            JsonObject info = order.deepCopy();
            info.add("address", backend.accounts().address(req.user(), 0));
            return info;
        });
        backend.route("POST", "palmLife/{id}/trade", req -> claim(req, liveOrder(req)));
    }

    /** Records the shares a user bought in a draw; a draw that fills up is drawn at once. */
    synchronized void join(JsonObject user, JsonObject goods, int count) {
        JsonObject draw = goods.getAsJsonObject("promotion_draw");
        JsonObject share = new JsonObject();
        share.addProperty("id", shares.size() + 1);
        share.addProperty("user_id", user.get("id").getAsInt());
        share.addProperty("users_count", count);
        share.addProperty("lucky_num", 10000000 + draw.get("users_count").getAsInt() + 1);
        share.addProperty("is_winner", 0);
        share.addProperty("claimed", false);
        share.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject shareDraw = draw.deepCopy();
        shareDraw.add("item", goods.deepCopy());
        share.add("draw", shareDraw);
        shares.add(share);
        if (draw.get("users_count").getAsInt() >= draw.get("need_count").getAsInt()) {
            drawWinner(goods);
        }
    }

    /** A full draw: one share is picked, weighted by its count, and its holder wins. */
    private void drawWinner(JsonObject goods) {
        JsonObject draw = goods.getAsJsonObject("promotion_draw");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject share : shares) {
            if (share.getAsJsonObject("draw").get("id").getAsInt() == draw.get("id").getAsInt()) {
                for (int i = 0; i < share.get("users_count").getAsInt(); i++) {
                    entries.add(share);
                }
            }
        }
        JsonObject winning = entries.get(random.nextInt(entries.size()));
        winning.addProperty("is_winner", 1);
        JsonObject winner = new JsonObject();
        winner.addProperty("user_id", winning.get("user_id").getAsInt());
        winner.addProperty("lucky_num", winning.get("lucky_num").getAsString());
        winner.addProperty("is_winner", 1);
        draw.addProperty("status", "waited");
        draw.addProperty("waited_at", System.currentTimeMillis() / 1000);
        draw.add("winner", winner);
        for (JsonObject share : shares) {
            JsonObject shareDraw = share.getAsJsonObject("draw");
            if (shareDraw.get("id").getAsInt() == draw.get("id").getAsInt()) {
                shareDraw.addProperty("status", "waited");
                shareDraw.add("winner", winner);
            }
        }
    }

    /** A palm-life prize a user won in the web activities, not yet received. */
    public synchronized JsonObject addLiveOrder(JsonObject user, JsonObject goods) {
        JsonObject order = new JsonObject();
        order.addProperty("id", liveOrders.size() + 1);
        order.addProperty("sn", 70000 + liveOrders.size() + 1);
        order.addProperty("user_id", user.get("id").getAsInt());
        order.addProperty("status", "unreceived");
        order.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        order.add("item", goods.deepCopy());
        order.addProperty("claimed", false);
        liveOrders.add(order);
        return order;
    }

    private JsonObject wonShare(Backend.Req req) throws Backend.ApiError {
        JsonObject user = req.user();
        for (JsonObject share : shares) {
            if (share.get("user_id").getAsInt() == user.get("id").getAsInt() && share.get("is_winner").getAsInt() == 1
                    && share.getAsJsonObject("draw").get("id").getAsInt() == req.intParam("draw_id", 0)) {
                return share;
            }
        }
        throw Backend.ApiError.business("没有可领取的奖品");
    }

    private JsonObject liveOrder(Backend.Req req) throws Backend.ApiError {
        JsonObject user = req.user();
        for (JsonObject order : liveOrders) {
            if (order.get("id").getAsInt() == req.var(0) && order.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                return order;
            }
        }
        throw Backend.ApiError.business("奖品不存在");
    }

    private JsonObject receipt(Backend.Req req, JsonObject item) throws Backend.ApiError {
        JsonObject line = item.deepCopy();
        line.addProperty("buy_num", 1);
        JsonArray data = new JsonArray();
        data.add(line);
        JsonObject total = new JsonObject();
        total.addProperty("buy_num", 1);
        total.addProperty("shipping_fee", "0.00");
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.add("total", total);
        result.add("address", backend.accounts().address(req.user(), req.intParam("address_id", 0)));
        return result;
    }

    /** The prize goes out to the address as a free order; a prize is claimed once. */
    private JsonObject claim(Backend.Req req, JsonObject prize) throws Backend.ApiError {
        JsonObject user = req.user();
        if (prize.get("claimed").getAsBoolean()) {
            throw Backend.ApiError.business("奖品已领取");
        }
        JsonObject address = backend.accounts().address(user, req.intParam("address_id", 0));
        if (address == null) {
            throw Backend.ApiError.business("请选择收货地址");
        }
        JsonObject item = prize.has("draw") ? prize.getAsJsonObject("draw").getAsJsonObject("item") : prize.getAsJsonObject("item");
        JsonObject line = item.deepCopy();
        line.addProperty("buy_num", 1);
        line.addProperty("price", 0);
        JsonObject trade = backend.trades().create(user, "receive", List.of(line), address);
        trade.addProperty("status", "payed");
        prize.addProperty("claimed", true);
        if (prize.has("status")) {
            prize.addProperty("status", "received");
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }
}
