/*
 * Flat payload record carried in the data field of MessageListBean. It gathers serial-number
 * strings, a status and a type, long timestamps, double amounts, an ImageBean and a list of
 * TradeItemsBean. Every getter and setter reads or assigns its field directly, with no validation
 * or conversion. Which fields are filled depends entirely on whoever populates the object.
 */
package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.order.TradeItemsBean;

import java.util.List;

public class DataBean {

    /**
     * Times are long values, and one that was never set stays 0.
     */
    public long confirmed_at;
    public String content;
    public long created_at;
    public ImageBean image;
    public boolean is_evaluation;
    /**
     * Amounts are double, so sums carry binary rounding: 0.1 + 0.2 yields 0.30000000000000004, so
     * compare with a tolerance or format before display.
     */
    public double item_price;
    public String mobile;
    public String name;
    public String pay_sn;
    public long payed_at;
    public String payment_code;
    public double price;
    public String sender;
    public double shipping_fee;
    public String shipping_sn;
    public String sn;
    public String status;
    public String type;
    public String url_params;
    /**
     * Stays null when no list was set, so check it before iterating.
     */
    public List<TradeItemsBean> trade_items;

    public long getConfirmed_at() {
        return confirmed_at;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public ImageBean getImage() {
        return image;
    }

    public double getItem_price() {
        return item_price;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public long getPayed_at() {
        return payed_at;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public double getPrice() {
        return price;
    }

    public String getSender() {
        return sender;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public String getShipping_sn() {
        return shipping_sn;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<TradeItemsBean> getTrade_items() {
        return trade_items;
    }

    public String getType() {
        return type;
    }

    public String getUrl_params() {
        return url_params;
    }

    /**
     * Named isIs_evaluation because the JavaBean boolean form puts is in front of the field name
     * is_evaluation.
     */
    public boolean isIs_evaluation() {
        return is_evaluation;
    }

    public void setConfirmed_at(long confirmed_at) {
        this.confirmed_at = confirmed_at;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setIs_evaluation(boolean is_evaluation) {
        this.is_evaluation = is_evaluation;
    }

    public void setItem_price(double item_price) {
        this.item_price = item_price;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setPayed_at(long payed_at) {
        this.payed_at = payed_at;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShipping_sn(String shipping_sn) {
        this.shipping_sn = shipping_sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up here.
     */
    public void setTrade_items(List<TradeItemsBean> trade_items) {
        this.trade_items = trade_items;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl_params(String url_params) {
        this.url_params = url_params;
    }

}
