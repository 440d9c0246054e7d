/*
 * Holds one show-off post: its text, the item and draw it refers to, the posting user, its images,
 * its creation time and a thumbs-up flag. Because the class sits in the index package, ItemBean
 * and DrawBean here resolve to that package's classes, not the nested goods types.
 */
package cn.evmerix.data.data.bean.index;

import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.user.UserBean;

import java.util.ArrayList;

/**
 * 文件描述：商品炫耀
 */

public class ShareGoodsBean {
    public int id;

    public String content;
    public ItemBean item;
    public DrawBean draw;

    public long created_at;

     public UserBean user;

    public ArrayList<ImageBean> images;
    /**
     * The liked state is an int flag rather than a boolean.
     */
    public int is_thumb_up;

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public DrawBean getDraw() {
        return draw;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public int getIs_thumb_up() {
        return is_thumb_up;
    }

    public ItemBean getItem() {
        return item;
    }

    public UserBean getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDraw(DrawBean draw) {
        this.draw = draw;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getImages.
     */
    public void setImages(ArrayList<ImageBean> images) {
        this.images = images;
    }

    public void setIs_thumb_up(int is_thumb_up) {
        this.is_thumb_up = is_thumb_up;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }



}
