/*
 * Declares a goods count that can be stepped, set directly or capped, plus a listener told of each
 * increase and decrease.
 */
package app.goods.counter;

public interface GoodsCounter {
    void increaseGoodsCount();
    void decreaseGoodsCount();
    int getGoodsCount();
    void setGoodsCount(int count);
    void setMaxGoodsCount(int count);
    void setOnGoodsCountChangeListener(GoodsCountListener onGoodsCountChangeListener);

    public interface GoodsCountListener {
        void onGoodsCountIncreased(int count);
        void onGoodsCountDecreased(int count);
    }
}
