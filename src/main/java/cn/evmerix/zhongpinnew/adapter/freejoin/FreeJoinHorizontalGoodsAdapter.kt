package cn.evmerix.zhongpinnew.adapter.freejoin

import cn.evmerix.data.data.bean.goods.GoodsBean

/**
 * Free-join goods side by side: the code names only their list (app/ui/propertyrefs/freejoin).
 */
class FreeJoinHorizontalGoodsAdapter {
    /**
     * The goods shown side by side, kept as a plain list.
     */
    var mBean: ArrayList<GoodsBean> = ArrayList()
}
