package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Points coupons of each user: usable ("received") until they end or are used; one takes its points
 * off a group-buy order whose points reach its need_point.
 */
public class Coupons {
    private final List<JsonObject> coupons = new ArrayList<>();

    Coupons(Backend backend) {
        backend.route("GET", "coupon/my", req -> {
            JsonObject user = req.user();
            String type = req.param("type");
            int needPoint = req.intParam("need_point", Integer.MAX_VALUE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : of(user)) {
                String state = state(coupon);
                boolean usable = state.equals("received");
                if ("select_order_coupon".equals(type) ? usable && coupon.getAsJsonObject("coupon").get("need_point").getAsInt() <= needPoint
                        : ("can".equals(type) && usable) || ("used".equals(type) && state.equals("used"))
                        || ("no_can".equals(type) && state.equals("expired"))) {
                    JsonObject row = coupon.deepCopy();
                    row.addProperty("type", state);
                    rows.add(row);
                }
            }
            return req.page(rows);
        });
        backend.route("GET", "coupon/getCouponData", req -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("can", 0);
            counts.addProperty("no_can", 0);
            counts.addProperty("used", 0);
            for (JsonObject coupon : of(req.user())) {
                String key = state(coupon).equals("received") ? "can" : state(coupon).equals("used") ? "used" : "no_can";
                counts.addProperty(key, counts.get(key).getAsInt() + 1);
            }
            return counts;
        });
    }

    /** A coupon given to a user: point off an order of at least needPoint points, for days days. */
    public synchronized JsonObject give(JsonObject user, String name, int point, int needPoint, int days) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", coupons.size() + 1);
        coupon.addProperty("user_id", user.get("id").getAsInt());
        coupon.addProperty("started_at", now - 60);
        coupon.addProperty("ended_at", now + days * 86400L);
        coupon.addProperty("created_at", now);
        coupon.addProperty("type", "received");
        JsonObject item = new JsonObject();
        item.addProperty("id", coupons.size() + 1);
        item.addProperty("name", name);
        item.addProperty("brief", "满" + needPoint + "积分可用");
        item.addProperty("point", point);
        item.addProperty("need_point", needPoint);
        coupon.add("coupon", item);
        coupons.add(coupon);
        return coupon;
    }

    private static String state(JsonObject coupon) {
        if (coupon.get("type").getAsString().equals("used")) {
            return "used";
        }
        return coupon.get("ended_at").getAsLong() < System.currentTimeMillis() / 1000 ? "expired" : "received";
    }

    synchronized List<JsonObject> of(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (coupon.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** The user's coupon that can take points off an order of points (null for none chosen). */
    synchronized JsonObject usable(JsonObject user, int couponId, int points) throws Backend.ApiError {
        if (couponId <= 0) {
            return null;
        }
        for (JsonObject coupon : of(user)) {
            if (coupon.get("id").getAsInt() == couponId && state(coupon).equals("received")
                    && coupon.getAsJsonObject("coupon").get("need_point").getAsInt() <= points) {
                return coupon;
            }
        }
        throw Backend.ApiError.business("优惠券不可用");
    }

    /** What the user's coupon takes off an order of points (0 for none); spend marks it used. */
    synchronized int redeem(JsonObject user, int couponId, int points, boolean spend) throws Backend.ApiError {
        JsonObject coupon = usable(user, couponId, points);
        if (coupon == null) {
            return 0;
        }
        if (spend) {
            coupon.addProperty("type", "used");
        }
        return coupon.getAsJsonObject("coupon").get("point").getAsInt();
    }
}
