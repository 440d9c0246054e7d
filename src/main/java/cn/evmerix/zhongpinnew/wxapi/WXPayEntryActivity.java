/*
 * Receives WeChat payment results and turns them into EventBus events, then closes. onCreate and
 * onNewIntent both pass the incoming intent to wxApi, which calls back into onResp. onResp posts
 * PaySuccessEvent for code 0, a PayFailedEvent with a cancel message for -2, and a plain
 * PayFailedEvent for any other code.
 */
package cn.evmerix.zhongpinnew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.config.Account;
import app.model.PayFailedEvent;
import app.model.PaySuccessEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value in Account.lastAccount is passed to the SDK as the app id.
        wxApi = WXAPIFactory.createWXAPI(this, Account.lastAccount);
        wxApi.handleIntent(getIntent(), this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Non-payment responses post no event, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(WXEntryActivity.class.getSimpleName(), "onPayFinish, errCode = " + resp.errCode);

            switch (resp.errCode) {
                case 0:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent());
                    break;
                case -2:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PayFailedEvent("用户取消"));
                    break;
                default:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PayFailedEvent());
                    break;
            }
        }
        // Finishes after every response, paid or not.
        this.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
