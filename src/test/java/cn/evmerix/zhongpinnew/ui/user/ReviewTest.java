/*
 * Exercises the review flow for a received order and the show-order screens under Robolectric,
 * checking results in the Backend from StandIn.backend(). Set-up binds one real OssUploadsService
 * as the app's upload service and adds one goods record that every test uses. reviewWithTwoPhotos
 * creates, ships and confirms an order, opens the review screen, feeds it two picked photos and
 * types text; confirm then submits through the tips dialog. Tests read backend counts before
 * acting and compare them after, so only the change the test itself caused is checked.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ApiUrls;

import backend.Backend;

import cn.evmerix.data.data.bean.order.CreateOrderBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.libOss.oss.OssUploadBean;
import cn.evmerix.libOss.oss.OssUploadsService;
import cn.evmerix.utilslibrary.dialog.NiceTipsDialog;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.adapter.index.SharePrizeDetailActivity;
import cn.evmerix.zhongpinnew.ui.MainActivity;
import cn.evmerix.zhongpinnew.view.nineLayoutView.NineGridlayout;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * JUnit makes a new test instance for each test, so this field is fetched again before each
     * one.
     */
    private final Backend backend = StandIn.backend();
    private JsonObject goods;
    /**
     * Kept so the unreadable-photo test can call startUpload directly, with no screen in between.
     */
    private OssUploadsService service;

    @Before
    public void setUp() {
        // the host binds the upload service the screen asks for
        service = Robolectric.setupService(OssUploadsService.class);
        // Any bindService from the app for this component now receives this service's binder,
        // which was built with the upload URL extra, so uploads from the screens reach this one
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OssUploadsService.class),
                service.onBind(new Intent().putExtra("postUrl", ApiUrls.UPLOAD_URL)));
        // The goods id feeds the order, the comment lookups and the detail screen, and its image
        // is reused as comment photos.
        goods = backend.catalog().addGoods("保温壶", 60, backend.catalog().addItemType("水具", null));
    }

    /** The review screen of a received order, with two photos picked from the gallery. */
    private SendSharePrizeActivity reviewWithTwoPhotos(String mobile) throws IOException {
        JsonObject user = StandIn.login(mobile, 0);
        JsonObject address = backend.accounts().addAddress(user, "王五", mobile, "长安街 3 号", true);
        StandIn.Result<CreateOrderBean> created = new StandIn.Result<>();
        // The order must be created, shipped and confirmed, in that order, before the review
        // screen is opened; each later step keys on the order number read on the next line.
        new OrderRepository().createOrder(goods.get("id").getAsInt(), 1, address.get("id").getAsInt(), created);
        String sn = created.await().value.sn;
        backend.trades().ship(sn, "已签收");
        new OrderRepository().confirmOrder(sn, new StandIn.Result<>());
        // The confirm result is thrown away, so this lets that request finish before the screen
        // loads the order.
        StandIn.settle();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SendSharePrizeActivity.start(host, goods.get("id").getAsInt(), "", 0, "保温壶", 60, sn, 0);
        // start only records an intent on host; the review screen is built from that recorded
        // intent because Robolectric does not launch it.
        SendSharePrizeActivity review = Robolectric.buildActivity(SendSharePrizeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Before any photo is picked the image list holds one child, the tile whose tap opens the
        // picker; each check idles the main looper 16 ms so layout can run.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return review.<RecyclerView>findViewById(R.id.imgList).getChildCount() == 1;
        });
        review.<RecyclerView>findViewById(R.id.imgList).getChildAt(0).performClick();
        // The recorded request intent is kept so receiveResult is matched to the picker call.
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // Both URIs go in the clip data, which is how a multi-select pick returns them; the clip
        // label is left empty.
        picked.setClipData(ClipData.newRawUri("", photo("a")));
        picked.getClipData().addItem(new ClipData.Item(photo("b")));
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, picked);
        review.<EditText>findViewById(R.id.inputContent).setText("很好用");
        return review;
    }

    /**
     * Writes a real 8x8 PNG at quality 100 into the cache dir and returns its file URI, so the
     * upload has bytes to read; reusing a name overwrites the earlier file.
     */
    private static Uri photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Idling after the tap lets the dialog fragment attach; if no NiceTipsDialog is found, nothing
     * is pressed and the review is not sent.
     */
    private static void confirm(SendSharePrizeActivity review) {
        review.findViewById(R.id.headRightButton).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : review.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NiceTipsDialog) {
                ((NiceTipsDialog) fragment).getContentView().findViewById(R.id.btn_dialog_positive).performClick();
            }
        }
    }

    @Test
    public void aReviewWithTwoPhotosUploadsBothAndJoinsTheShowOrders() throws IOException {
        SendSharePrizeActivity review = reviewWithTwoPhotos("13300000001");
        // Counting first keeps files stored by earlier tests out of the assertion.
        int before = backend.files().count();
        confirm(review);
        StandIn.await(review::isFinishing);
        assertEquals("已评论", ShadowToast.getTextOfLatestToast());
        // One stored file per picked photo: with 0 before, 2 after.
        assertEquals(before + 2, backend.files().count());
        JsonObject comment = backend.content().comments(goods.get("id").getAsInt()).get(0);
        assertEquals("很好用", comment.get("content").getAsString());
        assertEquals(2, comment.getAsJsonArray("images").size());
    }

    @Test
    public void theShowOrderTabListsReviewsAndALikeReachesTheServer() {
        // The writer is created directly and never logs in; only the reader is logged in, so the
        // like is recorded against the reader's id.
        JsonObject writer = backend.accounts().createUser("13300000003", "secret", "晒单王");
        JsonObject comment = backend.content().addComment(writer, goods, "物美价廉");
        JsonObject reader = StandIn.login("13300000004", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_show_order).performClick();
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = main.findViewById(R.id.recyclerView);
            // findViewById returns null until the tab's list is in the hierarchy, hence the null
            // check before counting rows.
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View row = null;
        // Looks for the seeded comment's text among the laid-out rows; if it is not among them,
        // row stays null and the click below throws, failing the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("物美价廉".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText())) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.iv_like).performClick();
        // The comment object is the backend's own record, so a like that reached the server shows
        // up in its likes array.
        StandIn.await(() -> comment.getAsJsonArray("likes").contains(reader.get("id")));
    }

    @Test
    public void theReviewDetailShowsItsPhotos() {
        JsonObject comment = backend.content().addComment(backend.accounts().createUser("13300000005", "secret", "晒图人"), goods, "两张图");
        // Images are added to the stored comment after it is made, giving two entries for the grid
        // to show.
        comment.getAsJsonArray("images").add(goods.get("image"));
        comment.getAsJsonArray("images").add(goods.get("image"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SharePrizeDetailActivity.start(host, comment.get("id").getAsInt());
        SharePrizeDetailActivity detail = Robolectric.buildActivity(SharePrizeDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StandIn.settle();
        NineGridlayout photos = detail.findViewById(R.id.nineGridlayout);
        assertTrue(photos.isShown());
        assertEquals(2, photos.getChildCount());
    }

    @Test
    public void aPhotoThatCannotBeReadFailsOnceAndIsNotSent() throws InterruptedException {
        // the host decodes no bitmap from a file that holds no image
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The path names a file that was never written, so the upload has nothing to decode.
        int before = backend.files().count();
        // A thread-safe list because the listener callbacks may come from the service's worker
        // thread.
        List<String> failures = new CopyOnWriteArrayList<>();
        service.startUpload(new String[]{new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath()},
                new OssUploadsService.UploadListener() {
                    @Override
                    public void onFinal(List<OssUploadBean.ImageBean> imageBeans) {
                        failures.add("final");
                    }

                    @Override
                    public void onSuccess(int position, OssUploadBean.ImageBean body) {
                        failures.add("success");
                    }

                    @Override
                    public void onFail(int position, String message) {
                        failures.add("fail " + position);
                    }
                });
        // any request would be answered well within this time
        Thread.sleep(1000);
        // Exact list equality means one onFail for position 0 and no onSuccess or onFinal call at
        // all.
        assertEquals(List.of("fail 0"), failures);
        assertEquals(before, backend.files().count());
    }

    @Test
    public void anUploadFailureKeepsTheScreenAndShowsTheMessage() throws IOException {
        SendSharePrizeActivity review = reviewWithTwoPhotos("13300000002");
        // The next stored file fails with this message; the test expects the same text as a toast,
        // the screen still open and no comment saved.
        backend.files().failNext("文件过大");
        confirm(review);
        StandIn.await(() -> "文件过大".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
        assertEquals(0, backend.content().comments(goods.get("id").getAsInt()).size());
    }
}
