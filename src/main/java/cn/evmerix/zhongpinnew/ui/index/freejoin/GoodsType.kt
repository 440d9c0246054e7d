package cn.evmerix.zhongpinnew.ui.index.freejoin

/**
 * What kind of goods a detail or list shows, and in which state its draw is.
 */
enum class GoodsType {
    /**
     * Passed as a serializable intent extra. Java serializes enum constants by name, so renaming a
     * constant breaks that lookup.
     */
    PREPARE, WAIT_COUNTDOWN, WAIT_COUNTDOWN_TIME, ANNOUNCE, MONEY, CULING, HYALINE_DRAW, COMMOM_DRAW,
    FREE_SEND, CONTRACT_FREIGHT_9_9, DAILY_PRODUCT
}
