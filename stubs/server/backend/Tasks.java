package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Ways to earn points: the daily sign-in (a streak of up to seven days, each day worth more), the
 * one-time newcomer reward and the daily share, and the task list with what each user has done:
 * invited a friend, joined a group-buy today, posted a show-order, bought get-points goods.
 */
public class Tasks {
    private static final int[] SIGN_POINTS = {5, 10, 15, 20, 25, 30, 50};
    private static final int NEWCOMER_POINTS = 100;
    private static final int SHARE_POINTS = 10;
    private static final int INVITE_POINTS = 50;
    private static final int DRAW_POINTS = 20;
    private static final int REVIEW_POINTS = 30;
    private static final int GIFT_GOODS_POINTS = 30;
    private final Backend backend;
    private final Map<Integer, LocalDate> lastSign = new HashMap<>();
    private final Map<Integer, Integer> streak = new HashMap<>();
    private final Set<String> done = new HashSet<>();

    Tasks(Backend backend) {
        this.backend = backend;
        backend.route("GET", "userSign", req -> sign(req.user()));
        backend.route("POST", "userSign", req -> {
            JsonObject user = req.user();
            int id = user.get("id").getAsInt();
            LocalDate today = LocalDate.now();
            if (today.equals(lastSign.get(id))) {
                throw Backend.ApiError.business("今日已签到");
            }
            int days = today.minusDays(1).equals(lastSign.get(id)) ? streak.get(id) % SIGN_POINTS.length + 1 : 1;
            lastSign.put(id, today);
            streak.put(id, days);
            backend.profiles().gain(user, "每日签到", SIGN_POINTS[days - 1]);
            return new JsonObject();
        });
        backend.route("GET", "userSign/earnPoints", req -> {
            JsonObject user = req.user();
            JsonArray tasks = new JsonArray();
            tasks.add(task("newcomer", NEWCOMER_POINTS, done.contains(user.get("id") + "/newcomer")));
            tasks.add(task("daily_share", SHARE_POINTS, done.contains(user.get("id") + "/share/" + LocalDate.now())));
            tasks.add(task("share_friend", INVITE_POINTS, backend.profiles().invited(user)));
            tasks.add(task("daily_draw", DRAW_POINTS, backend.prizes().joinedOn(user, LocalDate.now())));
            tasks.add(task("share_order", REVIEW_POINTS, backend.content().comments(0).stream()
                    .anyMatch(comment -> comment.getAsJsonObject("user").get("id").equals(user.get("id")))));
            tasks.add(task("earn_points", GIFT_GOODS_POINTS, boughtGiftGoods(user)));
            JsonObject info = new JsonObject();
            info.addProperty("total_points", user.get("point").getAsInt());
            info.add("data", tasks);
            return info;
        });
        backend.route("POST", "userSign/newcomer", req -> {
            JsonObject user = req.user();
            if (!done.add(user.get("id") + "/newcomer")) {
                throw Backend.ApiError.business("新人奖励已领取");
            }
            backend.profiles().gain(user, "新人奖励", NEWCOMER_POINTS);
            return new JsonObject();
        });
        backend.route("POST", "userSign/itemShare", req -> {
            JsonObject user = req.user();
            if (done.add(user.get("id") + "/share/" + LocalDate.now())) {
                backend.profiles().gain(user, "每日分享", SHARE_POINTS);
            }
            return new JsonObject();
        });
    }

    private synchronized JsonObject sign(JsonObject user) {
        int id = user.get("id").getAsInt();
        LocalDate last = lastSign.get(id);
        boolean today = LocalDate.now().equals(last);
        int days = today || LocalDate.now().minusDays(1).equals(last) ? streak.get(id) : 0;
        JsonArray settings = new JsonArray();
        for (int i = 0; i < SIGN_POINTS.length; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("continue_num", i + 1);
            day.addProperty("point", SIGN_POINTS[i]);
            day.addProperty("isSign", i < days);
            settings.add(day);
        }
        JsonObject info = new JsonObject();
        info.addProperty("continue_sign_num", days);
        info.addProperty("is_sign", today ? 1 : 0);
        info.addProperty("total_point", user.get("point").getAsInt());
        info.add("sign_setting", settings);
        return info;
    }

    /** Whether an order of the user, not canceled, holds goods that give points. */
    private boolean boughtGiftGoods(JsonObject user) throws Backend.ApiError {
        for (JsonObject trade : backend.trades().of(user)) {
            for (JsonElement item : trade.getAsJsonArray("trade_items")) {
                if (!trade.get("status").getAsString().equals("canceled")
                        && backend.catalog().goods(item.getAsJsonObject().get("item_id").getAsInt()).has("promotion_gift")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject task(String type, int point, boolean completed) {
        JsonObject task = new JsonObject();
        task.addProperty("type", type);
        task.addProperty("point", point);
        task.addProperty("completed", completed ? 1 : 0);
        return task;
    }
}
