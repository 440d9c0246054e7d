package cn.evmerix.zhongpinnew.wxapi;

import d.n.d.n.c.a_2;

/**
 * All behaviour is inherited from a_2.
 */
public class WXEntryActivity extends a_2 {
}
