package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders ("trades"): made from checked-out goods in state "paying", then payed → shipped →
 * confirmed, or canceled while paying. Nothing here pays them; {@link #ship} is the seller's side,
 * which a test calls. Confirmed orders take reviews (show-orders).
 */
public class Trades {
    private final Backend backend;
    private final List<JsonObject> trades = new ArrayList<>();
    // the shop's customer-service phone that orders carry
    private final String servicePhone = System.getProperty("backend.service.phone", "400-800-0000");

    Trades(Backend backend) {
        this.backend = backend;
        backend.route("GET", "trade/orders", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject trade : of(req.user())) {
                if ((req.param("type") == null || req.param("type").equals(trade.get("status").getAsString()))
                        && (req.param("order_type") == null || req.param("order_type").equals(trade.get("type").getAsString()))) {
                    rows.add(trade);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "trade/detail", req -> trade(req));
        backend.route("POST", "trade/cancel", req -> move(trade(req), "paying", "canceled"));
        backend.route("POST", "trade/confirm", req -> move(trade(req), "shipped", "confirmed"));
        backend.route("POST", "trade/delete", req -> {
            JsonObject trade = trade(req);
            String status = trade.get("status").getAsString();
            if (!status.equals("confirmed") && !status.equals("canceled")) {
                throw Backend.ApiError.business("订单未完成，不能删除");
            }
            trades.remove(trade);
            return success();
        });
        backend.route("GET", "trade/shippingInfo", req -> {
            List<JsonObject> steps = new ArrayList<>();
            trade(req).getAsJsonArray("shipping").forEach(step -> steps.add(step.getAsJsonObject()));
            return req.page(steps);
        });
        backend.route("POST", "trade/evaluate", this::evaluate);
    }

    private static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }

    /** The order of the request's sn, if it is the user's. */
    private synchronized JsonObject trade(Backend.Req req) throws Backend.ApiError {
        JsonObject user = req.user();
        for (JsonObject trade : of(user)) {
            if (trade.get("sn").getAsString().equals(req.param("sn"))) {
                return trade;
            }
        }
        throw Backend.ApiError.business("订单不存在");
    }

    private static JsonObject move(JsonObject trade, String from, String to) throws Backend.ApiError {
        if (!from.equals(trade.get("status").getAsString())) {
            throw Backend.ApiError.business("订单状态已改变");
        }
        trade.addProperty("status", to);
        if (to.equals("confirmed")) {
            trade.addProperty("confirmed_at", System.currentTimeMillis() / 1000);
        }
        return success();
    }

    /** A review of a confirmed order's goods with uploaded images; it joins the show-orders. */
    private synchronized JsonObject evaluate(Backend.Req req) throws Backend.ApiError {
        JsonObject user = req.user();
        JsonObject trade = trade(req);
        if (!"confirmed".equals(trade.get("status").getAsString())) {
            throw Backend.ApiError.business("确认收货后才能晒单");
        }
        JsonObject comment = backend.content().addComment(user, backend.catalog().goods(req.intParam("item_id", 0)), req.required("content", "请输入评论内容"));
        for (int i = 0; req.param("images[" + i + "]") != null; i++) {
            comment.getAsJsonArray("images").add(backend.files().image(req.param("images[" + i + "]")));
        }
        trade.addProperty("is_evaluation", true);
        return success();
    }

    /** The seller sends the order: payed goods go out with these shipping steps, latest last. */
    public synchronized void ship(String sn, String... steps) {
        JsonObject trade = find(sn);
        if (trade != null) {
            trade.addProperty("status", "shipped");
            JsonArray shipping = trade.getAsJsonArray("shipping");
            for (String step : steps) {
                JsonObject info = new JsonObject();
                info.addProperty("content", step);
                info.addProperty("create_at", System.currentTimeMillis() / 1000);
                shipping.add(info);
            }
        }
    }

    synchronized JsonObject find(String sn) {
        for (JsonObject trade : trades) {
            if (trade.get("sn").getAsString().equals(sn)) {
                return trade;
            }
        }
        return null;
    }

    synchronized JsonObject create(JsonObject user, String type, List<JsonObject> lines, JsonObject address) {
        double price = 0;
        JsonArray items = new JsonArray();
        for (JsonObject line : lines) {
            price += line.get("price").getAsDouble() * line.get("buy_num").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("item_id", line.get("id").getAsInt());
            item.addProperty("name", line.get("name").getAsString());
            item.addProperty("image", line.getAsJsonObject("image").get("url").getAsString());
            item.addProperty("price", line.get("price").getAsDouble());
            item.addProperty("pay_price", line.get("price").getAsDouble());
            item.addProperty("buy_num", line.get("buy_num").getAsInt());
            item.addProperty("type", type);
            items.add(item);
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
        trade.addProperty("phone", servicePhone);
        trade.add("trade_items", items);
        if (address != null) {
            JsonObject receiver = new JsonObject();
            receiver.addProperty("reciver_name", address.get("name").getAsString());
            receiver.addProperty("reciver_mobile", address.get("mobile").getAsString());
            receiver.addProperty("reciver_address", address.get("address").getAsString());
            receiver.addProperty("reciver_region", "");
            trade.add("trade_common", receiver);
        }
        trade.add("shipping", new JsonArray());
        trade.addProperty("is_evaluation", false);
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
