package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The goods catalogue: categories in two levels, goods, their group-buy draws and the hot search
 * keywords, seeded through the methods here. The objects returned are the stored ones, so a seed
 * can set further fields on them.
 */
public class Catalog {
    private final Backend backend;
    final List<JsonObject> itemTypes = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();
    final JsonArray hotKeywords = new JsonArray();
    // draws are numbered apart from goods, from a range of their own
    private int nextDrawId = 5001;

    Catalog(Backend backend) {
        this.backend = backend;
        backend.route("GET", "item_type/index", req -> {
            // the categories come whole unless a limit is asked
            req.params.putIfAbsent("limit", "1000");
            return req.page(types(req.intParam("pid", 0)));
        });
        backend.route("GET", "item/index", req -> req.page(filter(req)));
        backend.route("GET", "item/hotKeywords", req -> {
            List<JsonElement> rows = new ArrayList<>();
            hotKeywords.forEach(rows::add);
            return req.page(rows);
        });
        backend.route("GET", "item/drawItemList", req -> req.page(drawGoods()));
        backend.route("GET", "item/giftItemList", req -> {
            synchronized (this) {
                return req.page(goods.stream().filter(item -> item.has("promotion_gift")).collect(Collectors.toList()));
            }
        });
        // the app sends only draw_id when it has one
        backend.route("GET", "item/detail", req -> req.param("id") == null ? byDraw(req.intParam("draw_id", 0)) : goods(req.intParam("id", 0)));
        backend.route("GET", "item/content", req -> {
            JsonObject item = goods(req.intParam("id", 0));
            JsonObject content = new JsonObject();
            content.addProperty("item_id", item.get("id").getAsInt());
            content.addProperty("mobile", "<p>" + item.get("brief").getAsString() + "</p>");
            content.addProperty("pc", "<p>" + item.get("brief").getAsString() + "</p>");
            return content;
        });
    }

    synchronized JsonObject goods(int id) throws Backend.ApiError {
        if (id < 1 || id > goods.size()) {
            throw Backend.ApiError.business("商品不存在");
        }
        return goods.get(id - 1);
    }

    /** The goods whose group-buy draw has that id. */
    synchronized JsonObject byDraw(int drawId) throws Backend.ApiError {
        for (JsonObject item : goods) {
            JsonObject draw = item.getAsJsonObject("promotion_draw");
            if (draw != null && draw.get("id").getAsInt() == drawId) {
                return item;
            }
        }
        throw Backend.ApiError.business("商品不存在");
    }

    /** item/index: the shown goods that match every filter given, sorted by the "type" column. */
    private synchronized List<JsonObject> filter(Backend.Req req) {
        String keyword = req.param("keyword");
        String v2Type = req.param("v2_type");
        String typeValue = req.param("item_type_value");
        int typeId = req.intParam("item_type_id", req.intParam("second_item_type_id", 0));
        String drawType = req.param("draw_type");
        List<JsonObject> rows = goods.stream()
                .filter(item -> item.get("is_show").getAsInt() == 1)
                .filter(item -> keyword == null || item.get("name").getAsString().contains(keyword))
                .filter(item -> v2Type == null || v2Type.equals(item.get("v2_type").getAsString()))
                .filter(item -> typeValue == null || item.get("item_type_value").getAsString().startsWith(typeValue))
                .filter(item -> typeId == 0 || item.getAsJsonObject("item_type").get("id").getAsInt() == typeId)
                .filter(item -> drawType == null || drawType.isEmpty() || open(item))
                .collect(Collectors.toList());
        String column = req.param("type");
        // a column the goods lack is read from its group-buy (users_count, need_count)
        java.util.function.Function<JsonObject, JsonObject> holder = item -> item.has(column) ? item : item.getAsJsonObject("promotion_draw");
        if (column != null && rows.stream().allMatch(item -> holder.apply(item) != null && holder.apply(item).has(column))) {
            Comparator<JsonObject> order = Comparator.comparingDouble(item -> holder.apply(item).get(column).getAsDouble());
            rows.sort("asc".equals(req.param("sort")) ? order : order.reversed());
        }
        return rows;
    }

    /** The categories under a parent id (0: level 1). */
    private synchronized List<JsonObject> types(int pid) {
        return itemTypes.stream().filter(type -> type.get("pid").getAsInt() == pid).collect(Collectors.toList());
    }

    private synchronized List<JsonObject> drawGoods() {
        return goods.stream().filter(Catalog::open).collect(Collectors.toList());
    }

    /** A group-buy to join: its draw is still open. */
    private static boolean open(JsonObject item) {
        return item.has("promotion_draw") && item.getAsJsonObject("promotion_draw").get("status").getAsString().equals("beginning");
    }

    /** A keyword the search screen offers. */
    public synchronized void addHotKeyword(String keyword) {
        hotKeywords.add(keyword);
    }

    /** Puts goods on a points group-buy: needCount shares of pointPerShare points each. */
    public synchronized JsonObject addDraw(JsonObject item, int needCount, int pointPerShare) {
        JsonObject draw = new JsonObject();
        draw.addProperty("id", nextDrawId++);
        draw.addProperty("index", 1);
        draw.addProperty("need_count", needCount);
        draw.addProperty("users_count", 0);
        draw.addProperty("point", pointPerShare);
        draw.addProperty("max_limit", needCount);
        draw.addProperty("status", "beginning");
        item.add("promotion_draw", draw);
        item.addProperty("point", pointPerShare);
        return draw;
    }

    /** A category; parent null makes a level-1 one. */
    public synchronized JsonObject addItemType(String name, JsonObject parent) {
        int id = itemTypes.size() + 1;
        JsonObject type = new JsonObject();
        type.addProperty("id", id);
        type.addProperty("name", name);
        type.addProperty("pid", parent == null ? 0 : parent.get("id").getAsInt());
        type.addProperty("parent_id", parent == null ? 0 : parent.get("id").getAsInt());
        type.addProperty("level", parent == null ? 1 : 2);
        type.addProperty("value", (parent == null ? "" : parent.get("value").getAsString() + "-") + id);
        type.addProperty("path", (parent == null ? "" : parent.get("path").getAsString()) + "/" + id);
        type.addProperty("sort", id);
        itemTypes.add(type);
        return type;
    }

    /** Goods of a category sold for money, in stock; v2_type "normal". */
    public synchronized JsonObject addGoods(String name, double price, JsonObject itemType) {
        int id = goods.size() + 1;
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("brief", name);
        item.addProperty("price", price);
        item.addProperty("point", 0);
        item.addProperty("stock", 100);
        item.addProperty("sale_count", "0");
        item.addProperty("pv", "0");
        item.addProperty("is_show", 1);
        item.addProperty("v2_type", "normal");
        item.addProperty("v2_postage", 0);
        item.addProperty("created_at", System.currentTimeMillis() / 1000 + id);
        item.add("item_type", itemType);
        item.addProperty("item_type_value", itemType.get("value").getAsString());
        item.add("image", backend.image("goods" + id));
        JsonArray images = new JsonArray();
        images.add(backend.image("goods" + id));
        images.add(backend.image("goods" + id + "b"));
        item.add("images", images);
        goods.add(item);
        return item;
    }
}
