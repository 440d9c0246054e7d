package cn.evmerix.zhongpinnew.ui.index;

import cn.evmerix.base.base.BaseActivity;

/**
 * The goods index screen: the code names only the goods fragment it holds
 * (app/ui/index/property/GoodsFragmentProperty); nothing opens it.
 */
public class GoodsIndexActivity extends BaseActivity {
    private GoodsFragment mGoodsFragment;

    /**
     * These static accessors reach the fragment through the activity passed in. A null activity
     * throws a NullPointerException.
     */
    public static GoodsFragment getGoodsFragment(GoodsIndexActivity activity) {
        return activity.mGoodsFragment;
    }

    public static void setGoodsFragment(GoodsIndexActivity activity, GoodsFragment fragment) {
        activity.mGoodsFragment = fragment;
    }
}
