/*
 * Drives the me tab of MainActivity and the screens it opens (settings, profile, addresses with
 * the region picker, messages, coupons, invite centre and ledger) under Robolectric, seeding data
 * into the Backend first and checking view text or backend records afterwards. opened taps a view,
 * asserts which activity the tap started and builds that activity from the recorded intent, since
 * Robolectric records starts instead of launching them. meTab builds a fresh main screen switched
 * to the me tab, and awaitRows repeatedly idles the main looper until a list has enough children.
 * Several tests read backend JsonObjects that the app's requests change in place.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.libOss.oss.OssUploadsService;
import cn.evmerix.utilslibrary.dialog.NiceAlertDialog;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.adapter.SystemMessageAdapter;
import cn.evmerix.zhongpinnew.dialog.CommissionDialog;
import cn.evmerix.zhongpinnew.ui.MainActivity;
import cn.evmerix.zhongpinnew.ui.user.message.MessageCenterActivity;
import cn.evmerix.zhongpinnew.ui.user.message.SystemMessageActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Fetched again for each test, since JUnit makes a new instance per test.
     */
    private final Backend backend = StandIn.backend();

    /** The me tab of the main screen. */
    private static MainActivity meTab() {
        // Each call builds a new MainActivity, so a test that needs the same main screen twice
        // keeps the returned one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        StandIn.settle();
        return main;
    }

    /** The screen the view's tap started, built. */
    private static <T extends Activity> T opened(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each start on a screen is seen
        // once; if the tap started nothing this is null and the next line fails at getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once with both class names if the tap opened a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        StandIn.settle();
        return screen;
    }

    private static void awaitRows(RecyclerView list, int rows) {
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The adapter check keeps waiting until the list is set up; only laid-out children
            // count toward rows.
            return list.getAdapter() != null && list.getChildCount() >= rows;
        });
    }

    @Test
    public void theMeTabShowsTheUserAndLoggingOutInSettingsShowsItLoggedOut() {
        // The second argument, 321, is the value the points view is expected to show below.
        JsonObject user = StandIn.login("15100000001", 321);
        MainActivity main = meTab();
        assertEquals(user.get("nickname").getAsString(), main.<TextView>findViewById(R.id.user_name).getText().toString());
        assertEquals("积分 321", main.<TextView>findViewById(R.id.user_point).getText().toString());

        SettingActivity settings = opened(main, R.id.user_settings, SettingActivity.class);
        settings.findViewById(R.id.quick_login).performClick();
        ShadowLooper.idleMainLooper();
        // Every fragment on the settings screen is taken as the confirm dialog and its positive
        // button is pressed.
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            ((NiceAlertDialog) fragment).getContentView().findViewById(R.id.btn_dialog_positive).performClick();
        }
        StandIn.settle();
        assertFalse(AccountRepository.isLogin());
        // The main screen built earlier is checked, so the me tab must refresh itself after logout
        // without being rebuilt.
        assertEquals("登录/注册", main.<TextView>findViewById(R.id.user_name).getText().toString());
    }

    @Test
    public void aNicknameEditedInTheProfileIsSavedOnTheServer() {
        JsonObject user = StandIn.login("15100000002", 0);
        OssUploadsService service = Robolectric.setupService(OssUploadsService.class);
        // The edit screen binds the upload service; this binder is built with no postUrl extra.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OssUploadsService.class), service.onBind(new Intent()));
        UserEditActivity edit = opened(meTab(), R.id.user_edit, UserEditActivity.class);
        edit.<EditText>findViewById(R.id.edit_nickname).setText("新昵称");
        edit.findViewById(R.id.edit_save).performClick();
        StandIn.await(edit::isFinishing);
        // user is the backend's stored record, so the saved nickname is read straight from it.
        assertEquals("新昵称", user.get("nickname").getAsString());
    }

    @Test
    public void anAddressAddedAfterADeleteIsMadeDefaultByItsOwnId() {
        JsonObject user = StandIn.login("15100000010", 0);
        JsonObject first = backend.accounts().addAddress(user, "甲", "15100000010", "一号", true);
        JsonObject second = backend.accounts().addAddress(user, "乙", "15100000010", "二号", false);
        UserRepository users = new UserRepository();
        // Deleting the first, default address leaves only the second, non-default one before the
        // add.
        users.deleteAddress(first.get("id").getAsInt(), new StandIn.Result<>());
        StandIn.settle();
        StandIn.Result<AddressBean> added = new StandIn.Result<>();
        users.addAddress("丙", "440106", "三号", "15100000010", 0, added);
        // The default is set by the id the add call returned, not by a list position.
        users.setDefaultAddress(added.await().value.id, true, new StandIn.Result<>());
        StandIn.settle();
        assertFalse(second.get("is_default").getAsBoolean());
        // findFirst takes the first default in the backend list; get() throws if none is default,
        // so this also checks that one exists.
        assertEquals(added.value.id, backend.accounts().addresses(user).stream()
                .filter(address -> address.get("is_default").getAsBoolean()).findFirst().get().get("id").getAsInt());
    }

    @Test
    public void anAddressWithARegionSetDefaultIsTheOnlyDefault() {
        JsonObject user = StandIn.login("15100000003", 0);
        // The seeded address starts as default, so making the new one default must clear it.
        JsonObject old = backend.accounts().addAddress(user, "孙八", "15100000003", "旧地址 1 号", true);
        AddressManagerActivity addresses = opened(meTab(), R.id.user_addresses, AddressManagerActivity.class);
        addresses.findViewById(R.id.addAddressBtnView).performClick();
        // Kept so the list screen can later be handed a result for this same request.
        Intent add = shadowOf(addresses).getNextStartedActivityForResult().intent;
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        edit.<EditText>findViewById(R.id.editName).setText("周九");
        edit.<EditText>findViewById(R.id.editPhone).setText("15100000009");
        edit.<EditText>findViewById(R.id.editAddress).setText("天河路 9 号");
        edit.findViewById(R.id.region).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        RegionActivity regions = Robolectric.buildActivity(RegionActivity.class, pick).setup().get();
        // Each level needs a settle so its list is loaded, then taps the first row whose text
        // contains the name; after the third level the region screen should finish with a result.
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            StandIn.settle();
            ListView list = regions.findViewById(R.id.regionList);
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).toString().contains(name)) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        assertTrue(regions.isFinishing());
        // The region screen's result code and intent are passed to the edit screen as the reply to
        // its pick request.
        shadowOf(edit).receiveResult(pick, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("广东省广州市天河区", edit.<TextView>findViewById(R.id.region).getText().toString());
        edit.getBaseHeadView().getRightTextButton().performClick();
        StandIn.await(edit::isFinishing);

        // Returning RESULT_OK to the list screen makes it reload, which awaitRows then expects as
        // two rows.
        shadowOf(addresses).receiveResult(add, Activity.RESULT_OK, null);
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        awaitRows(list, 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.<TextView>findViewById(R.id.address_name).getText().toString().contains("周九")) {
                // Ticking the default box on the new address row is the step that should move the
                // default.
                row.<CheckBox>findViewById(R.id.address_default).performClick();
            }
        }
        StandIn.settle();
        // Index 1 is the address made through the screen, after the seeded one at index 0.
        JsonObject added = backend.accounts().addresses(user).get(1);
        assertEquals("440106", added.get("region_value").getAsString());
        assertTrue(added.get("is_default").getAsBoolean());
        assertFalse(old.get("is_default").getAsBoolean());
    }

    @Test
    public void anAddressWithoutANameOrWithABadPhoneIsRefused() {
        StandIn.login("15100000004", 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditAddressActivity.Launcher.start(host, 1);
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Saving with both fields empty reports the missing name first; a five-digit phone then
        // fails the phone check, and neither attempt closes the screen.
        edit.getBaseHeadView().getRightTextButton().performClick();
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        edit.<EditText>findViewById(R.id.editName).setText("吴十");
        edit.<EditText>findViewById(R.id.editPhone).setText("12345");
        edit.getBaseHeadView().getRightTextButton().performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aMessageRowReusedForAMessageWithoutDataOpensNoCoupons() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter gets a bare RecyclerView, so its rows come only from dataList filled below.
        SystemMessageAdapter messages = new SystemMessageAdapter(host, new RecyclerView(host));
        // The first message carries data with a coupon-list target; the second has no data field
        // at all.
        for (String json : new String[]{"{\"created_at\":\"2026-12-01\",\"data\":{\"content\":\"券到账\",\"url_params\":\"couponList\"}}",
                "{\"created_at\":\"2026-12-02\"}"}) {
            messages.dataList.add((MessageListBean) GsonUtil.fromJson(json, MessageListBean.class));
        }
        // One holder is bound to row 0 and then to row 1, as recycling does, so its click must
        // follow row 1, which has nothing to open.
        RecyclerView.ViewHolder row = messages.onCreateItemViewHolder(null, 0);
        messages.onBindItemViewHolder(row, 0);
        messages.onBindItemViewHolder(row, 1);
        row.itemView.performClick();
        // No started activity means the reused row dropped the first message's coupon target.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void openingSystemMessagesMarksThemRead() {
        JsonObject user = StandIn.login("15100000005", 0);
        JsonObject data = new JsonObject();
        data.addProperty("content", "欢迎加入");
        data.addProperty("sender", "系统");
        // The notice record starts unread; the app's requests are expected to set read on this
        // same object.
        JsonObject notice = backend.notices().send(user, "system", data);
        MessageCenterActivity center = opened(meTab(), R.id.user_messages, MessageCenterActivity.class);
        // The system item's badge shows the one unread notice before the list is opened.
        assertEquals("1", center.findViewById(R.id.itemSystemMessage).<TextView>findViewById(R.id.prize_receive).getText().toString());
        SystemMessageActivity system = opened(center, R.id.itemSystemMessage, SystemMessageActivity.class);
        // Once a row shows the list has loaded, and by then the notice is expected to be marked
        // read.
        awaitRows(system.findViewById(R.id.recyclerView), 1);
        assertTrue(notice.get("read").getAsBoolean());
    }

    @Test
    public void couponsListUnderTheirTabsWithTheCounts() {
        JsonObject user = StandIn.login("15100000006", 0);
        backend.coupons().give(user, "满百减十", 10, 100, 7);
        // The last argument is 7 above and negative here; the tabs then expect one usable and one
        // unusable coupon, with none used.
        backend.coupons().give(user, "过期券", 20, 100, -1);
        MyCouponActivity coupons = opened(meTab(), R.id.user_coupons, MyCouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.integralOrderTabLayout);
        assertEquals("可使用(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("不可用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已使用(0)", tabs.getTabAt(2).getText().toString());
        awaitRows(coupons.findViewById(R.id.recyclerView), 1);
    }

    @Test
    public void theInviteQrCodeIsSavedToTheGallery() {
        StandIn.login("15100000011", 0);
        // the gallery takes the first image added on the screen's resolver
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        // The code button on the invite centre shows a CommissionDialog, which holds the save
        // action.
        AccountActivity invite = opened(meTab(), R.id.user_invite, AccountActivity.class);
        invite.findViewById(R.id.myCodeBtn).performClick();
        StandIn.settle();
        for (Fragment fragment : invite.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommissionDialog) {
                // requireView throws if the dialog's view has not been created yet.
                fragment.requireView().findViewById(R.id.tv_save_image).performClick();
            }
        }
        StandIn.await(() -> "图片已经保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Bytes written under the registered URI show the image itself was saved, not just the
        // toast.
        assertTrue(gallery.size() > 0);
    }

    @Test
    public void theInviteCentreCountsFriendsAndListsCommissionsAndTheLedgerListsPoints() {
        JsonObject user = StandIn.login("15100000007", 0);
        // One invited friend and one commission of 5 give a friend count of 1 and a total of 5.
        backend.profiles().invite(user, backend.accounts().createUser("15100000008", "secret", "好友"));
        backend.profiles().commission(user, "一级好友", 100, 5);
        MainActivity main = meTab();
        AccountActivity invite = opened(main, R.id.user_invite, AccountActivity.class);
        assertEquals("您已成功邀请1位好友，已消费0人", invite.<TextView>findViewById(R.id.friendTotalTitle).getText().toString());
        assertEquals("5", invite.<TextView>findViewById(R.id.totalIntegral).getText().toString());
        // Commission records open from the invite screen; the first row shows the amount with a
        // plus sign.
        CommisionRecordActivity commissions = opened(invite, R.id.accountDetailBtn, CommisionRecordActivity.class);
        RecyclerView rows = commissions.findViewById(R.id.recyclerView);
        awaitRows(rows, 1);
        assertEquals("+5", rows.getChildAt(0).<TextView>findViewById(R.id.table_level).getText().toString());
        // main is reused: its earlier invite intent was already taken by opened, so the next
        // started intent is the ledger's.
        AccountDetailActivity ledger = opened(main, R.id.user_account, AccountDetailActivity.class);
        RecyclerView entries = ledger.findViewById(R.id.recyclerView);
        awaitRows(entries, 1);
        // The ledger's first entry must come from the commission, so its name starts with the
        // prefix asserted here.
        assertTrue(entries.getChildAt(0).<TextView>findViewById(R.id.table_name).getText().toString().startsWith("邀请佣金"));
    }
}
