/*
 * Holds one app update record: platform, version, title, remark, download link, check and
 * force-update flags, and created, updated and deleted timestamps. Every field has a plain getter
 * and setter, and none of them validates. Deciding whether an update applies is left to callers.
 */
package cn.evmerix.data.data.bean.index;

/**
 * 文件描述：更新
 */
public class UpdateBean {

    public String remark;
    public String download_url;
    /**
     * A long timestamp that stays 0 when never set.
     */
    public long deleted_at;
    public int id;
    public String platform;
    /**
     * The version is text, so String.compareTo orders "1.10" before "1.9". Comparing versions
     * correctly means splitting them and comparing the numeric parts.
     */
    public String version;
    public int is_check;
    public long updated_at;
    public String title;
    public long created_at;
    /**
     * Force update is an int flag rather than a boolean, so callers check its numeric value.
     */
    public int is_force_update;

    public long getCreated_at() {
        return created_at;
    }

    public long getDeleted_at() {
        return deleted_at;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getId() {
        return id;
    }

    public int getIs_check() {
        return is_check;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getVersion() {
        return version;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(long deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
