/*
 * Holds four link strings for one goods item, exposed both as public fields and through getters
 * and setters that store and return values unchanged, with no checks.
 */
package cn.evmerix.data.data.bean.taobao;

public class TaoBaoGoodsBean {
    public String item_url;
    public String coupon_click_url;// 商品二合一链接地址
    public String tkl;
    public String shorturl;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getShorturl() {
        return shorturl;
    }

    public String getTkl() {
        return tkl;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    @Override
    public String toString() {
        // Only item_url and coupon_click_url appear in this text, so tkl and shorturl never show
        // up in logged output.
        return "TaoBaoGoodsBean{" +
                "item_url='" + item_url + '\'' +
                ", coupon_click_url='" + coupon_click_url + '\'' +
                '}';
    }
}
