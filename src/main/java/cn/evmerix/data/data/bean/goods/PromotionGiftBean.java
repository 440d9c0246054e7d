package cn.evmerix.data.data.bean.goods;

/**
 * Points given with a purchase of the goods.
 */
public class PromotionGiftBean {
    /**
     * Whole points; this stays 0 when the answer has no point field.
     */
    public int point;

    public int getPoint() {
        return point;
    }
}
