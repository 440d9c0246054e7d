/*
 * Builds, once at class load, a table from each ItemIntegralOrderView.Type ordinal to a switch
 * case number: WAIT_GET 1, WAIT_SEND 2, WAIT_SHOW 3, any other type 0.
 */
package app.integral.order;

import cn.evmerix.zhongpinnew.view.ItemIntegralOrderView;

/**
 * ItemIntegralOrderView.Type 到 switch 分支序号的映射。
 */
public final class IntegralOrderTypeMap {
    public static final int[] CASE_BY_TYPE_ORDINAL = new int[ItemIntegralOrderView.Type.values().length];

    static {
        CASE_BY_TYPE_ORDINAL[ItemIntegralOrderView.Type.WAIT_GET.ordinal()] = 1;
        CASE_BY_TYPE_ORDINAL[ItemIntegralOrderView.Type.WAIT_SEND.ordinal()] = 2;
        CASE_BY_TYPE_ORDINAL[ItemIntegralOrderView.Type.WAIT_SHOW.ordinal()] = 3;
    }
}
