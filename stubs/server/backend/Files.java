package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploaded files (file/upload): each multipart "files" part is kept and served back under
 * /files/&lt;id&gt;. The reply is the upload envelope, whose "code" is empty on success.
 */
public class Files {
    private final Backend backend;
    final Map<String, byte[]> files = new HashMap<>();
    private String failure;

    Files(Backend backend) {
        this.backend = backend;
    }

    /** Makes the next upload fail with the message, as a full disk or a refused file would. */
    public synchronized void failNext(String message) {
        failure = message;
    }

    public synchronized int count() {
        return files.size();
    }

    /** The image bean of a stored file, as reviews carry it. */
    JsonObject image(String id) {
        JsonObject image = new JsonObject();
        image.addProperty("id", Integer.parseInt(id));
        image.addProperty("url", backend.base + "files/" + id);
        return image;
    }

    synchronized JsonObject upload(String contentType, byte[] body) {
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("code", "500");
            reply.addProperty("msg", failure);
            failure = null;
            return reply;
        }
        byte[] file = filePart(contentType, body);
        if (file == null) {
            reply.addProperty("code", "422");
            reply.addProperty("msg", "没有文件");
            return reply;
        }
        String id = String.valueOf(files.size() + 1);
        files.put(id, file);
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("url", backend.base + "files/" + id);
        JsonArray data = new JsonArray();
        data.add(image);
        reply.addProperty("code", "");
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    /** The content of the multipart part that carries a file name, or null. */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("filename=")) {
                String content = part.substring(headersEnd + 4, part.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
