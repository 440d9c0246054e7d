/*
 * Gson target for an upload reply: a code, a message, and uploaded images read from the JSON
 * "data" array.
 */
package cn.evmerix.libOss.oss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OssUploadBean {

    public String code;
    public String msg;

    //附带的图片路径id
    public static class ImageBean {
        public String id;
        public String url;
    }

    // 上传成功后图片资源信息
    @SerializedName("data")
    public List<ImageBean> images;
}
