/*
 * Groups three MessageListBean entries, system, custom and trade, each with a plain getter and
 * setter; any of them stays null until assigned, so callers check each one before reading its
 * fields.
 */
package cn.evmerix.data.data.bean.user;

public class MessageUserCenterBean {

    public MessageListBean system;
    public MessageListBean custom;
    public MessageListBean trade;

    public MessageListBean getCustom() {
        return custom;
    }

    public MessageListBean getSystem() {
        return system;
    }

    public MessageListBean getTrade() {
        return trade;
    }

    public void setCustom(MessageListBean custom) {
        this.custom = custom;
    }

    public void setSystem(MessageListBean system) {
        this.system = system;
    }

    public void setTrade(MessageListBean trade) {
        this.trade = trade;
    }
}
