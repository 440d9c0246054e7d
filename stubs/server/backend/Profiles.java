package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user centre reads and edits: the profile, delivery addresses (one default) over a small
 * region tree, the points ledger, and the invite centre's invitees and commission records.
 */
public class Profiles {
    private static final String[][] REGIONS = {
            // value, name, parent value
            {"440000", "广东省", "0"}, {"440100", "广州市", "440000"}, {"440106", "天河区", "440100"},
            {"440104", "越秀区", "440100"}, {"440300", "深圳市", "440000"}, {"440305", "南山区", "440300"},
            {"330000", "浙江省", "0"}, {"330100", "杭州市", "330000"}, {"330106", "西湖区", "330100"}};
    private final Backend backend;
    private final List<JsonObject> ledger = new ArrayList<>();
    private final List<JsonObject> invites = new ArrayList<>();
    private final List<JsonObject> commissions = new ArrayList<>();

    Profiles(Backend backend) {
        this.backend = backend;
        backend.route("POST", "user/save", req -> {
            JsonObject user = req.user();
            for (String key : new String[]{"nickname", "gender", "birthday", "mobile", "qq", "brief"}) {
                if (req.param(key) != null && !req.param(key).isEmpty()) {
                    user.addProperty(key, req.param(key));
                }
            }
            if (req.param("avatar") != null && !req.param("avatar").isEmpty()) {
                JsonObject avatar = new JsonObject();
                avatar.addProperty("id", req.param("avatar"));
                avatar.addProperty("url", backend.base + "files/" + req.param("avatar"));
                user.add("avatar", avatar);
            }
            return Accounts.success();
        });
        backend.route("GET", "region/index", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String[] region : REGIONS) {
                if (region[2].equals(String.valueOf(req.intParam("parent_id", 0)))) {
                    rows.add(region(region));
                }
            }
            return req.page(rows);
        });
        backend.route("POST", "user/saveAddress", req -> {
            JsonObject user = req.user();
            JsonObject address = backend.accounts().addAddress(user, req.required("name", "请填写收货人"),
                    req.required("mobile", "请填写手机号"), req.required("address", "请填写详细地址"), false);
            return update(req, user, address);
        });
        backend.route("POST", "user/updateAddress", req -> update(req, req.user(), address(req)));
        backend.route("POST", "user/deleteAddress", req -> {
            JsonObject user = req.user();
            backend.accounts().addresses(user).remove(address(req));
            return Accounts.success();
        });
        backend.route("GET", "user/pointRecord", req -> req.page(mine(ledger, req.user())));
        backend.route("GET", "user/levelPointRecord", req -> req.page(mine(commissions, req.user())));
        backend.route("GET", "user/invitedConsumedRecord", req -> req.page(mine(invites, req.user())));
        backend.route("GET", "user/sharer", req -> {
            JsonObject user = req.user();
            int consumed = 0;
            for (JsonObject invite : mine(invites, user)) {
                JsonObject invitee = invite.getAsJsonArray("invitee_info").get(0).getAsJsonObject();
                consumed += backend.trades().of(invitee).isEmpty() ? 0 : 1;
            }
            int total = 0;
            for (JsonObject commission : mine(commissions, user)) {
                total += commission.get("point").getAsInt();
            }
            JsonObject config = new JsonObject();
            config.addProperty("name", user.get("share_type_name").getAsString());
            config.addProperty("level_rate", 5);
            config.addProperty("team_rate", 2);
            JsonObject team = new JsonObject();
            team.addProperty("point", String.valueOf(total));
            team.addProperty("created_at", "");
            JsonObject sharer = new JsonObject();
            sharer.addProperty("invited", mine(invites, user).size());
            sharer.addProperty("consumed", consumed);
            sharer.addProperty("total_point", total);
            sharer.add("team", team);
            sharer.add("config", config);
            return sharer;
        });
        backend.route("GET", "user/share", req -> {
            JsonObject user = req.user();
            JsonObject code = new JsonObject();
            code.addProperty("url", backend.base + "wap/#/register?sharer=" + user.get("sn").getAsString());
            code.addProperty("qrcode", backend.image("qrcode" + user.get("id").getAsInt()).get("url").getAsString());
            code.addProperty("image", backend.image("share").get("url").getAsString());
            code.addProperty("brief", "注册即送积分");
            return code;
        });
    }

    /** A points change of the user, gained (obtain) or spent, as the ledger lists it. */
    public synchronized void record(JsonObject user, String name, int point, boolean obtain) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", ledger.size() + 1);
        entry.addProperty("user_id", user.get("id").getAsInt());
        entry.addProperty("name", name);
        entry.addProperty("point", point);
        entry.addProperty("is_obtain", obtain ? 1 : 0);
        entry.addProperty("created_at", System.currentTimeMillis() / 1000);
        ledger.add(0, entry);
    }

    /** The invitee joined through the sharer's invitation. */
    public synchronized void invite(JsonObject sharer, JsonObject invitee) {
        JsonObject invite = new JsonObject();
        invite.addProperty("user_id", sharer.get("id").getAsInt());
        invite.addProperty("sharer_id", sharer.get("id").getAsInt());
        invite.addProperty("type", "level");
        invite.addProperty("config_name", invitee.get("share_type_name").getAsString());
        JsonArray info = new JsonArray();
        info.add(invitee);
        invite.add("invitee_info", info);
        invites.add(invite);
    }

    /** Whether the user has invited anyone. */
    synchronized boolean invited(JsonObject user) {
        return !mine(invites, user).isEmpty();
    }

    /** Commission points the sharer earned on a level's spending. */
    public synchronized void commission(JsonObject sharer, String levelName, double levelPrice, int point) {
        JsonObject commission = new JsonObject();
        commission.addProperty("id", commissions.size() + 1);
        commission.addProperty("user_id", sharer.get("id").getAsInt());
        commission.addProperty("level_name", levelName);
        commission.addProperty("level_price", levelPrice);
        commission.addProperty("point", point);
        commission.addProperty("is_obtain", 1);
        commission.addProperty("created_at", System.currentTimeMillis() / 1000);
        commissions.add(0, commission);
        gain(sharer, "邀请佣金", point);
    }

    /** Points the user gains, entered in the ledger. */
    synchronized void gain(JsonObject user, String name, int point) {
        user.addProperty("point", user.get("point").getAsInt() + point);
        record(user, name, point, true);
    }

    private synchronized List<JsonObject> mine(List<JsonObject> rows, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                mine.add(row);
            }
        }
        return mine;
    }

    private static JsonObject region(String[] region) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Integer.parseInt(region[0]));
        bean.addProperty("value", region[0]);
        bean.addProperty("name", region[1]);
        bean.addProperty("path", region[2] + "," + region[0]);
        boolean children = false;
        for (String[] other : REGIONS) {
            children |= other[2].equals(region[0]);
        }
        bean.addProperty("has_children", children);
        return bean;
    }

    private JsonObject address(Backend.Req req) throws Backend.ApiError {
        JsonObject address = backend.accounts().address(req.user(), req.intParam("id", -1));
        if (address == null) {
            throw Backend.ApiError.business("地址不存在");
        }
        return address;
    }

    /** Sets the keys given; a region value brings its province-to-district names; one default only. */
    private synchronized JsonObject update(Backend.Req req, JsonObject user, JsonObject address) {
        for (String key : new String[]{"name", "mobile", "address"}) {
            if (req.param(key) != null && !req.param(key).isEmpty()) {
                address.addProperty(key, req.param(key));
            }
        }
        String value = req.param("region_value");
        if (value != null && !value.isEmpty()) {
            JsonArray regions = new JsonArray();
            for (String current = value; !current.equals("0"); ) {
                String parent = "0";
                for (String[] region : REGIONS) {
                    if (region[0].equals(current)) {
                        regions.add(region(region));
                        parent = region[2];
                    }
                }
                current = parent;
            }
            JsonArray ordered = new JsonArray();
            for (int i = regions.size() - 1; i >= 0; i--) {
                ordered.add(regions.get(i));
            }
            address.addProperty("region_value", value);
            address.add("regions", ordered);
        }
        if ("1".equals(req.param("is_default"))) {
            for (JsonObject other : backend.accounts().addresses(user)) {
                other.addProperty("is_default", false);
            }
        }
        if (req.param("is_default") != null) {
            address.addProperty("is_default", "1".equals(req.param("is_default")));
        }
        return address;
    }
}
