package app.common.share.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a page to WeChat through Umeng: its title, brief and link.
 */
public class ShareHelper {
    public void share(Activity activity, String title, String brief, String image, String url, UMShareListener listener) {
        // The shared text puts title, brief and url on three lines. A null part shows as "null".
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(title + "\n" + brief + "\n" + url)
                .setCallback(listener)
                .share();
    }
}
