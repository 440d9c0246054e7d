package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * What the app shows besides goods: the start banner and the latest app version.
 */
public class Content {
    private final Backend backend;
    private JsonObject startBanner;
    private final JsonObject version = new JsonObject();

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
