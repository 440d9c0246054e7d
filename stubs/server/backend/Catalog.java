package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods catalogue: categories in two levels and goods, seeded through the methods here. The
 * objects returned are the stored ones, so a seed can set further fields on them.
 */
public class Catalog {
    private final Backend backend;
    final List<JsonObject> itemTypes = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();

    Catalog(Backend backend) {
        this.backend = backend;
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
