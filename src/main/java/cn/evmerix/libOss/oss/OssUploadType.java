/*
 * Enumerates three upload kinds: image, HTML and video.
 */
package cn.evmerix.libOss.oss;

public enum OssUploadType {
    IMAGE,
    HTML,
    VIDEO
}
