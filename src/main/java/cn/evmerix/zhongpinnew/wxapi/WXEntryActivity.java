package cn.evmerix.zhongpinnew.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * All behaviour is inherited from WXCallbackActivity.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
