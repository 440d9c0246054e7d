package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What users can win: shares in group-buy draws (a full draw picks one share's lucky number as the
 * winner) and palm-life prizes. A prize is claimed once, with a delivery address, which makes a
 * free order of type "receive". Points-draw sessions run by the clock: about to begin, then underway
 * (users join with points, each getting a code), then over, when one code is drawn at random.
 */
public class Prizes {
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> shares = new ArrayList<>();
    private final List<JsonObject> liveOrders = new ArrayList<>();
    private final List<JsonObject> pointDraws = new ArrayList<>();
    private final List<JsonObject> pointEntries = new ArrayList<>();

    Prizes(Backend backend) {
        this.backend = backend;
        backend.route("GET", "draw/items", req -> {
            int userId = req.intParam("user_id", 0) > 0 ? req.intParam("user_id", 0) : req.user().get("id").getAsInt();
            String type = req.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject share : shares) {
                String status = share.getAsJsonObject("draw").get("status").getAsString();
                boolean mine = share.get("user_id").getAsInt() == userId;
                if (mine && ("all".equals(type) || ("beginning".equals(type) ? status.equals("beginning")
                        : "won".equals(type) ? share.get("is_winner").getAsInt() == 1 : !status.equals("beginning")))) {
                    rows.add(share);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "draw/winners", req -> req.page(announced(req.intParam("item_id", 0), null)));
        backend.route("GET", "item/drawList", req -> req.page(announced(0, req.param("type"))));
        backend.route("GET", "draw/winner", req -> {
            int userId = req.intParam("user_id", 0);
            for (JsonObject share : shares) {
                if (share.get("is_winner").getAsInt() == 1 && share.getAsJsonObject("draw").get("id").getAsInt() == req.intParam("draw_id", 0)) {
                    userId = share.get("user_id").getAsInt();
                }
            }
            if (backend.accounts().user(userId) == null) {
                throw Backend.ApiError.business("用户不存在");
            }
            return backend.accounts().user(userId);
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
        backend.route("GET", "pointDraw/activity", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject session : pointDraws) {
                if (!status(session).equals("over")) {
                    rows.add(session);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "pointDraw/record", req -> req.page(pointRows(req.user(), null)));
        backend.route("GET", "pointDraw/news", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject session : pointDraws) {
                if (status(session).equals("over") && session.has("prize_user")) {
                    rows.add(0, session);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "pointDraw/past", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject session : pointDraws) {
                if (status(session).equals("over")) {
                    rows.add(0, session);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "pointDraw", req -> req.page(pointRows(req.user(), req.param("status"))));
        backend.route("GET", "pointDraw/{id}", req -> {
            JsonObject session = pointDraw(req.var(0));
            status(session);
            JsonObject info = session.deepCopy();
            JsonObject entry = pointEntry(backend.accounts().byToken(req.param("token")), session);
            if (entry != null) {
                info.add("user", entry);
            }
            return info;
        });
        backend.route("POST", "pointDraw/{id}/participate", req -> {
            JsonObject user = req.user();
            JsonObject session = pointDraw(req.var(0));
            if (!status(session).equals("underway")) {
                throw Backend.ApiError.business("抽奖不在进行中");
            }
            if (pointEntry(user, session) != null) {
                throw Backend.ApiError.business("已参与本场抽奖");
            }
            int point = session.get("point").getAsInt();
            if (user.get("point").getAsInt() < point) {
                throw new Backend.ApiError(422, 422, "积分不足");
            }
            user.addProperty("point", user.get("point").getAsInt() - point);
            backend.profiles().record(user, "积分抽奖", point, false);
            return enter(user, session);
        });
        backend.route("GET", "pointDraw/{id}/receive", req -> receipt(req, wonEntry(req).getAsJsonObject("item")));
        backend.route("POST", "pointDraw/{id}/trade", req -> claim(req, wonEntry(req)));
    }

    /** The group-buy draws announced (drawn), of one goods (0: all) and in one state (null: any). */
    private List<JsonObject> announced(int itemId, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : backend.catalog().goods) {
            JsonObject draw = goods.getAsJsonObject("promotion_draw");
            if (draw != null && !draw.get("status").getAsString().equals("beginning")
                    && (status == null || status.equals(draw.get("status").getAsString()))
                    && (itemId == 0 || goods.get("id").getAsInt() == itemId)) {
                JsonObject row = draw.deepCopy();
                JsonObject item = goods.deepCopy();
                item.remove("promotion_draw");
                row.add("item", item);
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** A user's entry in a session, with its code; the points are paid by the caller. */
    public synchronized JsonObject enter(JsonObject user, JsonObject session) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", pointEntries.size() + 1);
        entry.addProperty("point_draw_id", session.get("id").getAsInt());
        entry.addProperty("user_id", user.get("id").getAsInt());
        entry.addProperty("code", String.valueOf(20000000 + pointEntries.size() + 1));
        entry.add("avatar", user.get("avatar"));
        entry.add("item", session.get("item"));
        entry.addProperty("claimed", false);
        pointEntries.add(entry);
        return entry;
    }

    /** A points-draw session of some goods: joined for point points from start to drawAt (ms). */
    public synchronized JsonObject addPointDraw(JsonObject goods, int point, long start, long drawAt) {
        JsonObject session = new JsonObject();
        session.addProperty("id", pointDraws.size() + 1);
        session.addProperty("point", point);
        session.addProperty("item_id", goods.get("id").getAsInt());
        session.add("item", goods.deepCopy());
        session.add("image", goods.get("image"));
        session.addProperty("start", start);
        session.addProperty("draw_at", drawAt);
        session.addProperty("draw_date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(drawAt)));
        session.addProperty("draw_time", Backend.time(drawAt));
        pointDraws.add(session);
        status(session);
        return session;
    }

    /** The session's state by the clock; the first look after its draw time draws the winner. */
    private synchronized String status(JsonObject session) {
        long now = System.currentTimeMillis();
        String status = now < session.get("start").getAsLong() ? "about_to_begin"
                : now < session.get("draw_at").getAsLong() ? "underway" : "over";
        if (status.equals("over") && !session.has("prize_number")) {
            List<JsonObject> joined = new ArrayList<>();
            for (JsonObject entry : pointEntries) {
                if (entry.get("point_draw_id").getAsInt() == session.get("id").getAsInt()) {
                    joined.add(entry);
                }
            }
            session.addProperty("prize_number", "");
            if (!joined.isEmpty()) {
                JsonObject winning = joined.get(random.nextInt(joined.size()));
                winning.addProperty("is_winner", 1);
                session.addProperty("prize_number", winning.get("code").getAsString());
                session.addProperty("prize_user_id", winning.get("user_id").getAsInt());
                session.add("prize_user", backend.accounts().user(winning.get("user_id").getAsInt()));
            }
        }
        session.addProperty("status", status);
        session.addProperty("status_value", status.equals("about_to_begin") ? "即将开始" : status.equals("underway") ? "进行中" : "已开奖");
        return status;
    }

    private JsonObject pointDraw(int id) throws Backend.ApiError {
        for (JsonObject session : pointDraws) {
            if (session.get("id").getAsInt() == id) {
                return session;
            }
        }
        throw Backend.ApiError.business("抽奖不存在");
    }

    private JsonObject pointEntry(JsonObject user, JsonObject session) {
        for (JsonObject entry : pointEntries) {
            if (user != null && entry.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && entry.get("point_draw_id").getAsInt() == session.get("id").getAsInt()) {
                return entry;
            }
        }
        return null;
    }

    /** A user's participations: all, or "ongoing", "unclaimed", "unshipped" or "shipped" ones. */
    private List<JsonObject> pointRows(JsonObject user, String filter) throws Backend.ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : pointEntries) {
            if (entry.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                continue;
            }
            JsonObject session = pointDraw(entry.get("point_draw_id").getAsInt());
            boolean over = status(session).equals("over");
            boolean won = over && entry.has("is_winner");
            JsonObject trade = entry.has("sn") ? backend.trades().find(entry.get("sn").getAsString()) : null;
            boolean shipped = trade != null && !trade.get("status").getAsString().equals("payed");
            String state = !over ? "ongoing" : !won ? "lost"
                    : trade == null ? "unclaimed" : shipped ? "shipped" : "unshipped";
            if (filter == null || filter.equals(state)) {
                JsonObject row = session.deepCopy();
                row.add("user", entry);
                row.add("code", entry.get("code"));
                row.add("sn", entry.get("sn"));
                rows.add(0, row);
            }
        }
        return rows;
    }

    private JsonObject wonEntry(Backend.Req req) throws Backend.ApiError {
        JsonObject entry = pointEntry(req.user(), pointDraw(req.var(0)));
        if (entry == null || !entry.has("is_winner")) {
            throw Backend.ApiError.business("没有可领取的奖品");
        }
        return entry;
    }

    /** Whether the user bought shares in a group-buy on that day. */
    synchronized boolean joinedOn(JsonObject user, LocalDate day) {
        for (JsonObject share : shares) {
            if (share.get("user_id").getAsInt() == user.get("id").getAsInt() && share.get("created_at").getAsString().startsWith(day.toString())) {
                return true;
            }
        }
        return false;
    }

    /** Records the count shares a user bought from an address in a draw; a draw that fills up is drawn at once. */
    synchronized void join(JsonObject user, String ip, JsonObject goods, int count) {
        JsonObject draw = goods.getAsJsonObject("promotion_draw");
        JsonObject share = new JsonObject();
        share.addProperty("id", shares.size() + 1);
        share.addProperty("user_id", user.get("id").getAsInt());
        share.addProperty("users_count", count);
        share.addProperty("ip", ip);
        share.addProperty("lucky_num", 10000000 + draw.get("users_count").getAsInt() + 1);
        share.addProperty("is_winner", 0);
        share.addProperty("claimed", false);
        share.addProperty("created_at", Backend.time(System.currentTimeMillis()));
        draw.addProperty("users_count", draw.get("users_count").getAsInt() + count);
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
        winner.add("info", backend.accounts().user(winning.get("user_id").getAsInt()));
        winner.addProperty("users_count", winning.get("users_count").getAsInt());
        winner.add("ip", winning.get("ip"));
        draw.addProperty("status", "waited");
        draw.addProperty("winner_num", winning.get("lucky_num").getAsLong());
        draw.addProperty("waited_at", System.currentTimeMillis() / 1000);
        draw.add("winner", winner);
        for (JsonObject share : shares) {
            JsonObject shareDraw = share.getAsJsonObject("draw");
            if (shareDraw.get("id").getAsInt() == draw.get("id").getAsInt()) {
                shareDraw.addProperty("status", "waited");
                shareDraw.add("waited_at", draw.get("waited_at"));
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
        order.addProperty("created_at", Backend.time(System.currentTimeMillis()));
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
        JsonObject trade = backend.trades().create(user, prize.has("point_draw_id") ? "point_draw" : "receive", List.of(line), address);
        trade.addProperty("status", "payed");
        prize.addProperty("claimed", true);
        prize.add("sn", trade.get("sn"));
        if (prize.has("draw")) {
            prize.add("trade_item", trade.getAsJsonArray("trade_items").get(0));
        }
        if (prize.has("status")) {
            prize.addProperty("status", "received");
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }
}
