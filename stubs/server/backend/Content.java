package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What the app shows besides goods: the start banner, the latest app version, the home banners
 * and ads, the news articles and the show-orders.
 */
public class Content {
    private final Backend backend;
    private JsonObject startBanner;
    private final JsonObject version = new JsonObject();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> ads = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();

    Content(Backend backend) {
        this.backend = backend;
        setLatestVersion("1.0.0", false);
        backend.route("GET", "home/coopen", req -> {
            if (startBanner == null) {
                throw Backend.ApiError.business("暂无启动页");
            }
            return startBanner;
        });
        backend.route("GET", "home/get-latest-version", req -> version);
        backend.route("GET", "banner/index", req -> req.page("origin_buy".equals(req.param("type")) ? ads : banners));
        backend.route("GET", "article/news", req -> req.page(news));
        backend.route("GET", "article/detail", req -> article(req.intParam("id", 0)));
        backend.route("GET", "comment/list", req -> {
            // newest first by the column asked (a comment without it counts 0), then by id
            String column = req.param("sort_column");
            List<JsonObject> rows = comments(req.intParam("item_id", 0));
            rows.sort(Comparator.<JsonObject>comparingInt(row -> column != null && row.has(column) ? row.get(column).getAsInt() : 0)
                    .thenComparingInt(row -> row.get("id").getAsInt()).reversed());
            return req.page(seenBy(req, rows));
        });
        backend.route("GET", "comment/my", req -> {
            JsonObject user = req.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject comment : comments) {
                if (comment.getAsJsonObject("user").get("id").getAsInt() == user.get("id").getAsInt()) {
                    mine.add(comment);
                }
            }
            return req.page(seenBy(req, mine));
        });
        backend.route("GET", "comment/detail", req -> seenBy(req, List.of(comment(req.intParam("comment_id", 0)))).get(0));
        backend.route("POST", "comment/{id}/thumbUp", req -> like(req, true));
        backend.route("POST", "comment/{id}/cancelThumbUp", req -> like(req, false));
    }

    private synchronized JsonObject article(int id) throws Backend.ApiError {
        for (JsonObject article : news) {
            if (article.get("id").getAsInt() == id) {
                return article;
            }
        }
        throw Backend.ApiError.business("文章不存在");
    }

    private JsonObject comment(int id) throws Backend.ApiError {
        for (JsonObject comment : comments) {
            if (comment.get("id").getAsInt() == id) {
                return comment;
            }
        }
        throw Backend.ApiError.business("晒单不存在");
    }

    private JsonObject like(Backend.Req req, boolean like) throws Backend.ApiError {
        int userId = req.user().get("id").getAsInt();
        JsonArray likes = comment(req.var(0)).getAsJsonArray("likes");
        likes.remove(new com.google.gson.JsonPrimitive(userId));
        if (like) {
            likes.add(userId);
        }
        return new JsonObject();
    }

    /** The rows as the asking user sees them: is_thumb_up tells whether they liked each. */
    private List<JsonObject> seenBy(Backend.Req req, List<JsonObject> rows) {
        JsonObject user = backend.accounts().byToken(req.param("token"));
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("is_thumb_up", user != null && row.getAsJsonArray("likes").contains(user.get("id")) ? 1 : 0);
            copy.remove("likes");
            seen.add(copy);
        }
        return seen;
    }

    /** The show-orders of a goods (0: all). */
    public synchronized List<JsonObject> comments(int itemId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (itemId == 0 || comment.getAsJsonObject("item").get("id").getAsInt() == itemId) {
                rows.add(comment);
            }
        }
        return rows;
    }

    /** A show-order: a user's words on goods they won. */
    public synchronized JsonObject addComment(JsonObject user, JsonObject item, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", comments.size() + 1);
        comment.addProperty("content", text);
        comment.add("item", item);
        if (item.has("promotion_draw")) {
            comment.add("draw", item.get("promotion_draw"));
        }
        comment.add("user", user);
        comment.add("images", new JsonArray());
        comment.add("likes", new JsonArray());
        comment.addProperty("created_at", System.currentTimeMillis() / 1000);
        comments.add(comment);
        return comment;
    }

    /** A home banner (ad false) or the home ad (ad true) opening goods ("item") or a link ("custom"). */
    public synchronized JsonObject addBanner(boolean ad, String type, String id) {
        List<JsonObject> list = ad ? ads : banners;
        JsonObject banner = new JsonObject();
        banner.addProperty("id", list.size() + 1);
        banner.add("image", backend.image((ad ? "ad" : "banner") + (list.size() + 1)));
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("id", id);
        banner.add("url_params", params);
        list.add(banner);
        return banner;
    }

    /** A news article: urlParams "item/<id>" or "custom/<link>" opens that, empty opens the HTML. */
    public synchronized JsonObject addNews(String name, String urlParams, String html) {
        JsonObject article = new JsonObject();
        article.addProperty("id", news.size() + 1);
        article.addProperty("name", name);
        article.addProperty("url_params", urlParams);
        article.addProperty("mobile", html);
        article.addProperty("pc", html);
        news.add(article);
        return article;
    }

    /** The start banner: an image, or a video (its cover shown), shown for waitSeconds. */
    public synchronized JsonObject setStartBanner(String fileType, int waitSeconds, int itemId, String externalLink) {
        startBanner = new JsonObject();
        startBanner.addProperty("id", 1);
        startBanner.addProperty("file_type", fileType);
        startBanner.addProperty("wait_time", waitSeconds);
        startBanner.addProperty("is_online", 1);
        startBanner.addProperty("item_id", itemId);
        startBanner.addProperty("jump_type", itemId > 0 ? "item" : "link");
        startBanner.addProperty("external_link", externalLink);
        JsonArray file = new JsonArray();
        JsonObject image = backend.image("start");
        file.add(image);
        startBanner.add("file", file);
        return startBanner;
    }

    /** The version the server offers; the app asks to update when its own differs. */
    public synchronized void setLatestVersion(String name, boolean force) {
        version.addProperty("id", 1);
        version.addProperty("platform", "安卓");
        version.addProperty("version", name);
        version.addProperty("title", "发现新版本 " + name);
        version.addProperty("remark", "修复已知问题，提升稳定性。");
        version.addProperty("download_url", backend.base + "download/app.apk");
        version.addProperty("is_force_update", force ? 1 : 0);
        version.addProperty("is_check", 0);
    }
}
