/*
 * Describes one launch-screen entry: whether it shows an image or video, the media files and how
 * long to wait. It also records where a tap jumps and the linked goods or external link, and the
 * nested FileBean holds each file's id and url. All fields are public with plain getters and
 * setters. So nothing here enforces consistency between item_id and item, or between file_type and
 * the files.
 */
package cn.evmerix.data.data.bean.index;

import cn.evmerix.data.data.bean.goods.GoodsBean;

import java.util.List;

/**
 * 文件描述：启动页
 */
public class StartBannerBean {

    public int id;
    public int item_id;
    public String file_type;// 文件类型 video视频 image图片
    public String created_at;
    public String updated_at;
    /**
     * The online state is an int flag, not a boolean.
     */
    public int is_online;
    public int wait_time;// 等待时间
    /**
     * jump_type is free text, and this class does not fix the values it can take.
     */
    public String jump_type;
    public GoodsBean item;
    /**
     * The file list stays null until set and can hold several entries, so callers pick entries
     * themselves.
     */
    public List<FileBean> file;
    public String external_link;

    public String getCreated_at() {
        return created_at;
    }

    public String getExternal_link() {
        return external_link;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public String getFile_type() {
        return file_type;
    }

    public int getId() {
        return id;
    }

    public int getIs_online() {
        return is_online;
    }

    public GoodsBean getItem() {
        return item;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExternal_link(String external_link) {
        this.external_link = external_link;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setItem(GoodsBean item) {
        this.item = item;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    /**
     * This is a static nested type, so it can be created without an outer StartBannerBean
     * instance.
     */
    public static class FileBean {

        public int id;
        public String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
