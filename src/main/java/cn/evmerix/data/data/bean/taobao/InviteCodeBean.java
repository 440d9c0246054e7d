package cn.evmerix.data.data.bean.taobao;

/**
 * result is the authorisation page the user opens to bind a Taobao relation.
 */
public class InviteCodeBean {
    /**
     * Holds the page address to open, not an invite code itself.
     */
    public String result;
}
