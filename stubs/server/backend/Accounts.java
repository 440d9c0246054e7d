package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, their tokens and the SMS codes sent to them. A code is drawn at random per mobile and
 * purpose, is good for one use and ten minutes; {@link #lastSmsCode} reads the "inbox".
 */
public class Accounts {
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final String[] SMS_TYPES = {"register", "account", "resetPassword"};

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final Map<String, JsonObject> thirdParty = new HashMap<>();
    private final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    private int nextUserId = 1;
    private int nextAddressId = 1;

    Accounts(Backend backend) {
        this.backend = backend;
        backend.route("POST", "sms/vcode", this::sendCode);
        backend.route("POST", "user/register", this::register);
        backend.route("POST", "user/login", this::login);
        backend.route("GET", "user/index", req -> req.user());
        backend.route("POST", "user/resetPassword", this::resetPassword);
        backend.route("POST", "user/account", this::thirdPartyLogin);
        backend.route("POST", "user/bind", this::bindPhone);
        backend.route("GET", "user/addresses", req -> req.page(addresses(req.user())));
    }

    /** The last code texted to a mobile for a purpose, or null. */
    public synchronized String lastSmsCode(String mobile, String type) {
        return codes.get(type + ":" + mobile);
    }

    /** A user made directly, as if registered earlier. */
    public synchronized JsonObject createUser(String mobile, String password, String nickname) {
        JsonObject user = new JsonObject();
        int id = nextUserId++;
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("sn", String.format("U%06d", id));
        user.addProperty("point", 0);
        user.addProperty("coupon_count", 0);
        user.addProperty("share_type_name", "普通会员");
        user.addProperty("created_at", System.currentTimeMillis() / 1000);
        user.add("avatar", backend.image("avatar" + id));
        users.put(id, user);
        passwords.put(id, password);
        return user;
    }

    /** A delivery address of a user, the default one when isDefault. */
    public synchronized JsonObject addAddress(JsonObject user, String name, String mobile, String address, boolean isDefault) {
        List<JsonObject> list = addresses(user);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", nextAddressId++);
        bean.addProperty("user_id", user.get("id").getAsInt());
        bean.addProperty("name", name);
        bean.addProperty("mobile", mobile);
        bean.addProperty("address", address);
        bean.addProperty("is_default", isDefault);
        bean.add("regions", new com.google.gson.JsonArray());
        list.add(bean);
        return bean;
    }

    public synchronized List<JsonObject> addresses(JsonObject user) {
        return addresses.computeIfAbsent(user.get("id").getAsInt(), k -> new ArrayList<>());
    }

    /** The user's address of that id, or the default one for id 0; null when there is none. */
    synchronized JsonObject address(JsonObject user, int id) {
        for (JsonObject bean : addresses(user)) {
            if (id == 0 ? bean.get("is_default").getAsBoolean() : bean.get("id").getAsInt() == id) {
                return bean;
            }
        }
        return null;
    }

    synchronized JsonObject user(int id) {
        return users.get(id);
    }

    synchronized JsonObject byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    private JsonElement sendCode(Backend.Req req) throws Backend.ApiError {
        String mobile = req.required("mobile", "请输入手机号");
        String type = req.required("type", "验证码类型错误");
        if (!mobile.matches("1\\d{10}")) {
            throw Backend.ApiError.business("手机号格式不正确");
        }
        if (!java.util.Arrays.asList(SMS_TYPES).contains(type)) {
            throw Backend.ApiError.business("验证码类型错误");
        }
        if (type.equals("register") && byMobile(mobile) != null) {
            throw Backend.ApiError.business("该手机号已注册");
        }
        if (type.equals("resetPassword") && byMobile(mobile) == null) {
            throw Backend.ApiError.business("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + mobile, code);
        codeExpiry.put(type + ":" + mobile, System.currentTimeMillis() + CODE_LIFETIME_MS);
        System.out.println("[backend] SMS to " + mobile + " (" + type + "): " + code);
        return success();
    }

    /** Uses up the code sent to the mobile for the type, or refuses. */
    void consumeCode(String mobile, String type, String code) throws Backend.ApiError {
        String key = type + ":" + mobile;
        Long expiry = codeExpiry.get(key);
        if (code == null || !code.equals(codes.get(key)) || expiry == null || expiry < System.currentTimeMillis()) {
            throw Backend.ApiError.business("验证码错误");
        }
        codes.remove(key);
        codeExpiry.remove(key);
    }

    private JsonElement register(Backend.Req req) throws Backend.ApiError {
        String mobile = req.required("mobile", "请输入手机号");
        String password = req.required("password", "请输入密码");
        if (byMobile(mobile) != null) {
            throw Backend.ApiError.business("该手机号已注册");
        }
        consumeCode(mobile, "register", req.param("vcode"));
        String nickname = req.param("nickname");
        JsonObject user = createUser(mobile, password, nickname == null ? mobile : nickname).deepCopy();
        user.addProperty("token", issueToken(users.get(user.get("id").getAsInt())));
        return user;
    }

    private JsonElement login(Backend.Req req) throws Backend.ApiError {
        JsonObject user = byMobile(req.required("mobile", "请输入手机号"));
        String password = req.required("password", "请输入密码");
        if (user == null || !password.equals(passwords.get(user.get("id").getAsInt()))) {
            throw Backend.ApiError.business("账号或密码错误");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", issueToken(user));
        return token;
    }

    private JsonElement resetPassword(Backend.Req req) throws Backend.ApiError {
        String mobile = req.required("mobile", "请输入手机号");
        String password = req.required("password", "请输入密码");
        if (!password.equals(req.param("password_confirmation"))) {
            throw Backend.ApiError.business("两次输入的密码不一致");
        }
        JsonObject user = byMobile(mobile);
        if (user == null) {
            throw Backend.ApiError.business("该手机号未注册");
        }
        consumeCode(mobile, "resetPassword", req.param("vcode"));
        passwords.put(user.get("id").getAsInt(), password);
        return success();
    }

    /** A WeChat or QQ sign-in: a token when the account is bound to a phone, else need_bind. */
    private JsonElement thirdPartyLogin(Backend.Req req) throws Backend.ApiError {
        String unionId = req.required("unionid", "授权失败");
        String accountId = req.required("type", "授权失败") + ":" + unionId;
        JsonObject account = thirdParty.computeIfAbsent(accountId, id -> new JsonObject());
        account.addProperty("nickname", req.param("nickname"));
        JsonObject result = new JsonObject();
        result.addProperty("account_id", accountId);
        JsonObject user = account.has("user_id") ? users.get(account.get("user_id").getAsInt()) : null;
        result.addProperty("need_bind", user == null);
        result.addProperty("token", user == null ? "" : issueToken(user));
        return result;
    }

    /** Binds a third-party account to the mobile its code was sent to, making the user if new. */
    private JsonElement bindPhone(Backend.Req req) throws Backend.ApiError {
        JsonObject account = thirdParty.get(req.param("account_id"));
        if (account == null) {
            throw Backend.ApiError.business("授权已失效，请重新登录");
        }
        String mobile = req.required("mobile", "请输入手机号");
        consumeCode(mobile, "account", req.param("vcode"));
        JsonObject user = byMobile(mobile);
        if (user == null) {
            String nickname = account.has("nickname") && !account.get("nickname").isJsonNull() ? account.get("nickname").getAsString() : mobile;
            user = createUser(mobile, UUID.randomUUID().toString(), nickname);
        }
        account.addProperty("user_id", user.get("id").getAsInt());
        JsonObject token = new JsonObject();
        token.addProperty("token", issueToken(user));
        return token;
    }

    static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }
}
