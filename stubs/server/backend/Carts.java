package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two carts of each user: "item" (goods for money) and "draw" (points group-buy shares). A row
 * names the goods, how many of them and whether it is selected, and is listed with the goods as they
 * are now; adding the same goods again raises its count, up to the stock or the shares left.
 * Checking out sums the selected rows; purchasing them makes an order waiting for payment.
 */
public class Carts {
    private final Backend backend;
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private int nextRowId = 1;

    Carts(Backend backend) {
        this.backend = backend;
        backend.route("POST", "cart/add", this::add);
        backend.route("GET", "cart/index", req -> req.page(views(rows(req.user(), type(req)))));
        backend.route("GET", "cart/total", req -> {
            JsonObject total = new JsonObject();
            total.addProperty("buy_num", rows(req.user(), type(req)).stream().mapToInt(row -> row.get("buy_num").getAsInt()).sum());
            JsonObject result = new JsonObject();
            result.add("total", total);
            return result;
        });
        backend.route("POST", "cart/update", this::update);
        backend.route("POST", "cart/updateMore", req -> {
            JsonObject user = req.user();
            for (int i = 0; req.param("carts[" + i + "][id]") != null; i++) {
                row(user, req.intParam("carts[" + i + "][id]", 0)).addProperty("selected", req.intParam("carts[" + i + "][selected]", 0));
            }
            return success();
        });
        backend.route("POST", "cart/deleteMore", req -> {
            JsonObject user = req.user();
            for (int i = 0; req.param("id[" + i + "]") != null; i++) {
                JsonObject row = row(user, req.intParam("id[" + i + "]", 0));
                rows(user, "item").remove(row);
                rows(user, "draw").remove(row);
            }
            return success();
        });
        backend.route("GET", "cart/checkout", req -> checkout(req, views(selected(req.user(), type(req)))));
        backend.route("GET", "cart/itemCheckout", req -> checkout(req, List.of(line(req))));
        backend.route("POST", "cart/purchase", this::purchase);
        backend.route("POST", "freeSend/order", req -> {
            JsonObject user = req.user();
            JsonObject address = backend.accounts().address(user, req.intParam("address_id", 0));
            if (address == null) {
                throw Backend.ApiError.business("请选择收货地址");
            }
            JsonObject item = backend.catalog().goods(req.intParam("item_id", 0));
            JsonObject line = item.deepCopy();
            line.addProperty("buy_num", 1);
            // free goods: only the postage is paid
            JsonObject trade = backend.trades().create(user, "free_send", List.of(line), address);
            trade.addProperty("price", item.get("v2_postage").getAsDouble());
            return trade;
        });
    }

    private static String type(Backend.Req req) {
        return "draw".equals(req.param("type")) ? "draw" : "item";
    }

    private static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }

    private synchronized JsonObject row(JsonObject user, int cartId) throws Backend.ApiError {
        for (String type : new String[]{"item", "draw"}) {
            for (JsonObject row : rows(user, type)) {
                if (row.get("cart_id").getAsInt() == cartId) {
                    return row;
                }
            }
        }
        throw Backend.ApiError.business("购物车里没有这件商品");
    }

    private synchronized List<JsonObject> selected(JsonObject user, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(user, type)) {
            if (row.get("selected").getAsInt() == 1) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rows as the goods are now: each goods with its row's cart_id, buy_num and selected. */
    private List<JsonObject> views(List<JsonObject> rows) throws Backend.ApiError {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject view = backend.catalog().goods(row.get("id").getAsInt()).deepCopy();
            for (String key : new String[]{"cart_id", "buy_num", "selected"}) {
                view.add(key, row.get(key));
            }
            views.add(view);
        }
        return views;
    }

    /** The most of a goods one row may hold: its stock, or the shares its draw has left. */
    private static int cap(JsonObject item, String type) {
        JsonObject draw = item.getAsJsonObject("promotion_draw");
        return "draw".equals(type)
                ? draw.get("need_count").getAsInt() - draw.get("users_count").getAsInt()
                : item.get("stock").getAsInt();
    }

    private synchronized JsonObject update(Backend.Req req) throws Backend.ApiError {
        JsonObject row = row(req.user(), req.intParam("id", 0));
        int buyNum = req.intParam("buy_num", 1);
        JsonObject item = backend.catalog().goods(row.get("id").getAsInt());
        if (buyNum > cap(item, rows(req.user(), "draw").contains(row) ? "draw" : "item")) {
            throw Backend.ApiError.business("库存不足");
        }
        row.addProperty("buy_num", buyNum);
        row.addProperty("selected", req.intParam("selected", 1));
        return success();
    }

    /** A "buy now" line of one goods. */
    private JsonObject line(Backend.Req req) throws Backend.ApiError {
        JsonObject line = backend.catalog().goods(req.intParam("item_id", 0)).deepCopy();
        line.addProperty("buy_num", Math.max(1, req.intParam("buy_num", 1)));
        return line;
    }

    private JsonObject checkout(Backend.Req req, List<JsonObject> lines) throws Backend.ApiError {
        JsonObject user = req.user();
        double price = 0;
        int count = 0;
        int points = 0;
        JsonArray data = new JsonArray();
        for (JsonObject line : lines) {
            int buyNum = line.get("buy_num").getAsInt();
            price += line.get("price").getAsDouble() * buyNum;
            count += buyNum;
            JsonObject draw = line.getAsJsonObject("promotion_draw");
            points += draw == null ? 0 : draw.get("point").getAsInt() * buyNum;
            data.add(line);
        }
        JsonObject total = new JsonObject();
        total.addProperty("buy_num", count);
        total.addProperty("buy_count", lines.size());
        total.addProperty("item_fee", price);
        total.addProperty("item_price", price);
        total.addProperty("shipping_fee", "0.00");
        total.addProperty("gift_point", 0);
        total.addProperty("draw_fee", points);
        JsonObject result = new JsonObject();
        result.addProperty("cart_type", "order");
        result.add("data", data);
        result.add("items", data);
        result.add("total", total);
        result.add("address", backend.accounts().address(user, req.intParam("address_id", 0)));
        result.add("use_coupon", "draw".equals(type(req)) ? backend.coupons().usable(user, req.intParam("user_coupon_id", 0), points) : null);
        return result;
    }

    /**
     * Group-buy shares, one goods' now or the selected points-cart rows, are paid in points at
     * once; too few points is HTTP 422.
     */
    private JsonObject purchaseShares(Backend.Req req, JsonObject user) throws Backend.ApiError {
        List<JsonObject> chosen = req.param("item_id") != null ? List.of() : selected(user, "draw");
        List<JsonObject> lines = req.param("item_id") != null ? List.of(line(req)) : views(chosen);
        if (lines.isEmpty()) {
            throw Backend.ApiError.business("请选择商品");
        }
        int points = 0;
        for (JsonObject line : lines) {
            JsonObject draw = backend.catalog().goods(line.get("id").getAsInt()).getAsJsonObject("promotion_draw");
            if (draw == null || line.get("buy_num").getAsInt() > draw.get("need_count").getAsInt() - draw.get("users_count").getAsInt()) {
                throw Backend.ApiError.business("剩余人次不足");
            }
            points += draw.get("point").getAsInt() * line.get("buy_num").getAsInt();
        }
        int couponId = req.intParam("user_coupon_id", 0);
        int price = Math.max(0, points - backend.coupons().redeem(user, couponId, points, false));
        if (user.get("point").getAsInt() < price) {
            throw new Backend.ApiError(422, 422, "积分不足");
        }
        backend.coupons().redeem(user, couponId, points, true);
        points = price;
        user.addProperty("point", user.get("point").getAsInt() - points);
        backend.profiles().record(user, "积分拼购", points, false);
        for (JsonObject line : lines) {
            backend.prizes().join(user, req.ip, backend.catalog().goods(line.get("id").getAsInt()), line.get("buy_num").getAsInt());
        }
        rows(user, "draw").removeAll(chosen);
        JsonObject trade = backend.trades().create(user, "draw", lines, null);
        trade.addProperty("status", "payed");
        trade.addProperty("price", 0);
        return trade;
    }

    /** Cash goods, bought now or the selected cart rows, become an order waiting for payment. */
    private synchronized JsonObject purchase(Backend.Req req) throws Backend.ApiError {
        JsonObject user = req.user();
        if ("draw".equals(req.param("type"))) {
            return purchaseShares(req, user);
        }
        JsonObject address = backend.accounts().address(user, req.intParam("address_id", 0));
        if (address == null) {
            throw Backend.ApiError.business("请选择收货地址");
        }
        List<JsonObject> chosen = req.param("item_id") != null ? List.of() : selected(user, "item");
        List<JsonObject> lines = req.param("item_id") != null ? List.of(line(req)) : views(chosen);
        if (lines.isEmpty()) {
            throw Backend.ApiError.business("请选择商品");
        }
        for (JsonObject line : lines) {
            if (line.get("buy_num").getAsInt() > backend.catalog().goods(line.get("id").getAsInt()).get("stock").getAsInt()) {
                throw Backend.ApiError.business("库存不足");
            }
        }
        JsonObject trade = backend.trades().create(user, "item", lines, address);
        rows(user, "item").removeAll(chosen);
        return trade;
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
        int cap = cap(item, type);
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
            row = new JsonObject();
            row.add("id", item.get("id"));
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
