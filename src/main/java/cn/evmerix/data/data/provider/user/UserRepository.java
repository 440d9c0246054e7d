/*
 * Sends the app's user, address, coupon, SMS-code, comment and notification requests to the
 * backend and hands each parsed result to a callback the caller supplies. Most methods follow the
 * same steps: build a parameter map with the SignedParams builder, get a GET or POST Call from
 * ApiServices.getApiService(), register it through BaseRepository's addApiCall, then enqueue it
 * wrapped in ObjectResponseCallback for a single bean or ListResponseCallback for a list. Only
 * register, loginByPhone and refreshToken wrap the caller's callback so they can store data in
 * AccountRepository before reporting success; the other methods pass the caller's callback through
 * unchanged. The class has no fields of its own, and every method returns at once, so results
 * arrive later through the callback.
 */
package cn.evmerix.data.data.provider.user;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.ShareCodeBean;
import cn.evmerix.data.data.bean.index.ShareGoodsBean;
import cn.evmerix.data.data.bean.user.AboutUsBean;
import cn.evmerix.data.data.bean.user.AccountRecordBean;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.data.data.bean.user.CouponTotalNumberBean;
import cn.evmerix.data.data.bean.user.InviteBean;
import cn.evmerix.data.data.bean.user.LoginThirdBean;
import cn.evmerix.data.data.bean.user.LowerLevelRecordBean;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.data.data.bean.user.MessageUserCenterBean;
import cn.evmerix.data.data.bean.user.RegionBean;
import cn.evmerix.data.data.bean.user.TokenBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.commision.CommissionBean;
import cn.evmerix.data.data.provider.user.postBean.UserEditBean;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Each method sends one request and returns nothing; the outcome is reported only through the
 * callback argument.
 */
public class UserRepository extends BaseRepository {

    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param vCode
     */
    public void register(String mobile, String password, String vCode, String nickname, ResponseCallback<UserBean> callback) {
        // The vCode argument is sent under the key "vcode", and the nickname is sent along with
        // the mobile and password.
        Map<String, String> params = new SignedParams().builder()
                .putString("mobile", mobile)
                .putString("password", password)
                .putString("vcode", vCode)
                .putString("nickname", nickname)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/register", params);
        // Every method here passes its call to addApiCall before enqueueing it, so BaseRepository
        // sees each request this class sends.
        addApiCall(call);
        // The caller's callback is wrapped instead of passed on, so the returned user can be
        // stored first and the caller gets the same UserBean afterwards.
        call.enqueue(new ObjectResponseCallback<>(UserBean.class, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) throws ParseException {
                // The token is saved first, then the whole user, and only then is the caller told.
                // By the time callback.onSuccess runs, AccountRepository already holds both values
                // for this account.
                AccountRepository.saveToken(userBean.token);
                AccountRepository.saveUser(userBean);
                callback.onSuccess(userBean);
            }

            // Errors and completion go to the caller unchanged, so the wrapper only changes what
            // happens on success.
            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                callback.onError(apiErrorBean);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        }));
    }

    /**
     * 手机号码登录
     *
     * @param mobile
     * @param password
     */
    public void loginByPhone(String mobile, String password, ResponseCallback<String> callback) {
        // Only the mobile and password are sent; there is no verification code, unlike register.
        Map<String, String> params = new SignedParams().builder()
                .putString("mobile", mobile)
                .putString("password", password)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/login", params);
        addApiCall(call);
        // The response is parsed as a TokenBean even though the caller's callback is typed for a
        // String.
        call.enqueue(new ObjectResponseCallback<>(TokenBean.class, new ResponseCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) throws ParseException {
                // Only the token is stored here, and no user bean. The caller gets a fixed success
                // message and not the token, so the token is available only through what
                // AccountRepository saved.
                AccountRepository.saveToken(tokenBean.token);
                callback.onSuccess("登录成功");
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                callback.onError(apiErrorBean);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        }));
    }

    /**
     * 刷新token
     *
     * @param callback
     */
    public void refreshToken(ResponseCallback<String> callback) {
        // No keys are added to the builder, so the map holds only what SignedParams itself puts
        // in.
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/refreshToken", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(TokenBean.class, new ResponseCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) throws ParseException {
                // The new token replaces the stored one before the caller hears of success, and
                // the caller gets a fixed English message rather than the token.
                AccountRepository.saveToken(tokenBean.token);
                callback.onSuccess("refresh token successful");
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                callback.onError(apiErrorBean);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        }));
    }

    /**
     * 获取用户详情
     *
     * @param callback
     */
    public void getUserInfo(ResponseCallback<UserBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/index", params);
        addApiCall(call);
        // The caller's callback is used directly, so unlike register this fetch of the same
        // UserBean type stores nothing in AccountRepository.
        call.enqueue(new ObjectResponseCallback<>(UserBean.class, callback));
    }

    /**
     * 获取地址列表
     *
     * @param callback
     */
    public void getAddressList(ListCallback<AddressBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/addresses", params);
        addApiCall(call);
        // ListResponseCallback is used here because the endpoint returns a list, which is
        // delivered as AddressBean items to a ListCallback.
        call.enqueue(new ListResponseCallback<>(AddressBean.class, callback));
    }

    /**
     * 获取地址信息
     *
     * @param parentId
     * @param callback
     */
    public void getRegion(int parentId, ListCallback<RegionBean> callback) {
        // The integer parentId is sent as "parent_id", and the regions in the reply are the ones
        // the server lists under that parent.
        Map<String, String> params = new SignedParams().builder()
                .putInt("parent_id", parentId)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("region/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(RegionBean.class, callback));
    }

    /**
     * 提交编辑地址信息
     *
     * @param name
     * @param regionValue
     * @param detaAddress
     * @param phoneNumber
     * @param defaultAddress
     * @param callback
     */
    public void addAddress(String name, String regionValue, String detaAddress, String phoneNumber, int defaultAddress, ResponseCallback<AddressBean> callback) {
        // The parameter names differ from the request keys: detaAddress goes to "address",
        // phoneNumber to "mobile", and the defaultAddress int goes to "is_default" as given.
        Map<String, String> params = new SignedParams().builder()
                .putString("name", name)
                .putString("region_value", regionValue)
                .putString("address", detaAddress)
                .putString("mobile", phoneNumber)
                .putInt("is_default", defaultAddress)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/saveAddress", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(AddressBean.class, callback));
    }

    /**
     * 编辑地址信息
     *
     * @param id
     * @param name
     * @param regionValue
     * @param detaAddress
     * @param phoneNumber
     * @param defaultAddress
     * @param callback
     */
    public void editAddress(int id, String name, String regionValue, String detaAddress, String phoneNumber, int defaultAddress, ResponseCallback<AddressBean> callback) {
        // These are the same keys as addAddress plus "id", and they are posted to
        // user/updateAddress instead of user/saveAddress, so the id picks which stored address is
        // changed.
        Map<String, String> params = new SignedParams().builder()
                .putInt("id", id)
                .putString("name", name)
                .putString("region_value", regionValue)
                .putString("address", detaAddress)
                .putString("mobile", phoneNumber)
                .putInt("is_default", defaultAddress)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/updateAddress", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(AddressBean.class, callback));
    }

    /**
     * 设置默认地址
     *
     * @param id
     * @param isDefault
     */
    public void setDefaultAddress(int id, boolean isDefault, ResponseCallback<AddressBean> callback) {
        // The boolean becomes 1 or 0, so true sends is_default=1. Only id and is_default are
        // posted, to the same user/updateAddress endpoint that editAddress uses with its full set
        // of fields.
        Map<String, String> params = new SignedParams().builder()
                .putInt("id", id)
                .putInt("is_default", isDefault ? 1 : 0)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/updateAddress", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(AddressBean.class, callback));
    }

    /**
     * 删除收货地址
     *
     * @param id
     * @param callback
     */
    public void deleteAddress(int id, ResponseCallback<CommonSuccessBean> callback) {
        // Only the address id is sent; the reply is read as a CommonSuccessBean.
        Map<String, String> params = new SignedParams().builder()
                .putInt("id", id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/deleteAddress", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 第三方登录
     *
     * @param unionId
     * @param gender
     * @param city
     * @param province
     * @param country
     * @param type
     * @param avatar
     * @param nickname
     * @param callback
     */
    public void loginByThird(String unionId, String gender, String city, String province, String country, String type, String avatar, String nickname, ResponseCallback<LoginThirdBean> callback) {
        // All eight third-party profile fields are sent as strings, with unionId under the key
        // "unionid" and type saying which kind of account it is.
        Map<String, String> params = new SignedParams().builder()
                .putString("unionid", unionId)
                .putString("gender", gender)
                .putString("city", city)
                .putString("province", province)
                .putString("country", country)
                .putString("type", type)
                .putString("avatar", avatar)
                .putString("nickname", nickname)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/account", params);
        addApiCall(call);
        // The LoginThirdBean goes straight to the caller and nothing is stored in
        // AccountRepository here.
        call.enqueue(new ObjectResponseCallback<>(LoginThirdBean.class, callback));
    }

    /**
     * 获取优惠券列表
     *
     * @param type
     * @param callback
     */
    public void getCouponList(String type, ListCallback<CouponBean> callback) {
        // The type string is passed through as given to coupon/my, which getPossibleCouponList
        // also queries with its own type.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", type)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("coupon/my", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(CouponBean.class, callback));
    }

    /**
     * 获取优惠券数量
     *
     * @param callback
     */
    public void getCouponListTotalNumber(ResponseCallback<CouponTotalNumberBean> callback) {
        // This uses get with the path alone, so the request carries no SignedParams map at all, unlike
        // the other GET requests here.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("coupon/getCouponData");
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CouponTotalNumberBean.class, callback));
    }

    /**
     * 获取商品可以使用哪些优惠券
     *
     * @param needPoint
     * @param listGood
     * @param callback
     */
    public void getPossibleCouponList(int needPoint, List<Integer> listGood, ListCallback<CouponBean> callback) {
        // The builder is kept in a variable instead of being chained, so the loop below can add a
        // variable number of keys before asMap is called.
        SignedParams.Builder builder = new SignedParams().builder();
        // A fixed type tells the shared coupon/my endpoint to return the coupons usable for this
        // order, not one of the list types sent by getCouponList.
        builder.putString("type", "select_order_coupon");
        builder.putInt("need_point", needPoint);

        // A null or empty listGood skips the loop, so the request then carries only type and
        // need_point.
        if (listGood != null && listGood.size() > 0) {
            for (int i = 0; i < listGood.size(); i++) {
                // Each item id gets an indexed key. For listGood [7, 9] the map gains
                // items_id[0]=7 and items_id[1]=9, with the values turned into strings through
                // String.valueOf.
                builder.putString(String.format("items_id[%d]", i), String.valueOf(listGood.get(i)));
            }
        }

        Map<String, String> params = builder.asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("coupon/my", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(CouponBean.class, callback));
    }

    /**
     * 注册获取验证码
     *
     * @param mobile
     * @param callback
     */
    public void getRegisterSmsCode(String mobile, ResponseCallback<CommonSuccessBean> callback) {
        // The three SMS-code methods post to the same sms/vcode endpoint and differ only in the
        // type value; this one sends "register".
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "register")
                .putString("mobile", mobile)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("sms/vcode", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 第三方登录验证码
     *
     * @param mobile
     * @param callback
     */
    public void getThirdPartyLoginSmsCode(String mobile, ResponseCallback<CommonSuccessBean> callback) {
        // The type "account" requests the code used by the third-party binding flow, while the
        // endpoint and the mobile key stay the same as in the other SMS methods.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "account")
                .putString("mobile", mobile)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("sms/vcode", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 绑定手机号
     *
     * @param accountId
     * @param mobile
     * @param vCode
     * @param callback
     */
    public void bindPhone(String accountId, String mobile, String vCode, ResponseCallback<TokenBean> callback) {
        // The accountId is sent as "account_id" with the code and mobile. The TokenBean in the
        // reply goes straight to the caller without being saved, unlike in loginByPhone.
        Map<String, String> params = new SignedParams().builder()
                .putString("account_id", accountId)
                .putString("vcode", vCode)
                .putString("mobile", mobile)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/bind", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(TokenBean.class, callback));
    }

    /**
     * 找回密码的验证码
     *
     * @param mobile
     * @param callback
     */
    public void getFindPassWordSmsCode(String mobile, ResponseCallback<CommonSuccessBean> callback) {
        // The type "resetPassword" requests the code that findPassword then sends as "vcode".
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "resetPassword")
                .putString("mobile", mobile)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("sms/vcode", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 找回密码
     *
     * @param mobile
     * @param vCode
     * @param password
     * @param passwordConfirm
     * @param callback
     */
    public void findPassword(String mobile, String vCode, String password, String passwordConfirm, ResponseCallback<CommonSuccessBean> callback) {
        // Both the password and its confirmation are sent, as "password" and
        // "password_confirmation", so any check that they match happens on the server and not
        // here.
        Map<String, String> params = new SignedParams().builder()
                .putString("mobile", mobile)
                .putString("vcode", vCode)
                .putString("password", password)
                .putString("password_confirmation", passwordConfirm)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/resetPassword", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 分销员邀请码
     *
     * @param callback
     */
    public void distributionCode(ResponseCallback<ShareCodeBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/share", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(ShareCodeBean.class, callback));
    }

    /**
     * 编辑用户信息
     *
     * @param editBean
     * @param callback
     */
    public void editUserInfo(UserEditBean editBean, ResponseCallback<CommonSuccessBean> callback) {
        // All seven fields are read from editBean, so a null editBean throws NullPointerException
        // before any request is built; every field is sent on each call, whichever ones changed.
        Map<String, String> params = new SignedParams().builder()
                .putString("avatar", editBean.avatar)
                .putString("gender", editBean.gender)
                .putString("birthday", editBean.birthday)
                .putString("mobile", editBean.mobile)
                .putString("qq", editBean.qq)
                .putString("brief", editBean.brief)
                .putString("nickname", editBean.nickname)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("user/save", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 获取分销收益记录
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void levelPointRecordList(int offset, int limit, ListCallback<CommissionBean> callback) {
        // The offset argument is passed to putPage and limit to putLimit; the paged list endpoints
        // below use the same pair.
        Map<String, String> params = new SignedParams().builder()
                .putPage(offset)
                .putLimit(limit)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/levelPointRecord", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(CommissionBean.class, callback));
    }

    /**
     * 下级交易记录
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void lowerLevelRecordList(int offset, int limit, ListCallback<LowerLevelRecordBean> callback) {
        // Along with the paging values this sends type "level" to user/invitedConsumedRecord.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "level")
                .putPage(offset)
                .putLimit(limit)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/invitedConsumedRecord", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(LowerLevelRecordBean.class, callback));
    }

    /**
     * 积分
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void accountRecordList(int offset, int limit, ListCallback<AccountRecordBean> callback) {
        // This also sends type "level", but to user/pointRecord, and the entries come back as
        // AccountRecordBean.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "level")
                .putPage(offset)
                .putLimit(limit)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/pointRecord", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(AccountRecordBean.class, callback));
    }

    /**
     * 邀请有礼
     *
     * @param callback
     */
    public void inviteAwardMessage(ResponseCallback<InviteBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        // This is user/sharer, a different endpoint from the user/share used by distributionCode,
        // and its reply is read as an InviteBean.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/sharer", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(InviteBean.class, callback));
    }

    /**
     * 关于我们
     *
     * @param callback
     */
    public void aboutUs(ResponseCallback<AboutUsBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        // The reply is read as a single AboutUsBean.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("article/about", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(AboutUsBean.class, callback));
    }

    /**
     * 点赞
     *
     * @param id
     * @param callback
     */
    public void likeOrder(int id, ResponseCallback<EmptyBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        // The id is formatted into the path, so id 42 yields "comment/42/thumbUp". The request is
        // sent as a POST without parameters.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post(String.format("comment/%s/thumbUp", id));
        // The reply is read as an EmptyBean, so the caller learns only whether the request
        // succeeded.
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(EmptyBean.class, callback));
    }

    /**
     * 取消点赞
     *
     * @param id
     * @param callback
     */
    public void unLikeOrder(int id, ResponseCallback<EmptyBean> callback) {
        // The id is formatted into the path, so id 42 gives "comment/42/cancelThumbUp". The call
        // is posted with no parameter map, like likeOrder.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post(String.format("comment/%s/cancelThumbUp", id));
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(EmptyBean.class, callback));
    }

    /**
     * 晒单列表
     *
     * @param offset
     * @param limit
     * @param type     排序字段
     * @param callback
     */
    public void homeShareList(String type, int offset, int limit, ListCallback<ShareGoodsBean> callback) {
        // The type argument is sent as "sort_column" and chooses the sort order of the list; it is
        // not a filter.
        Map<String, String> params = new SignedParams().builder()
                .putPage(offset)
                .putLimit(limit)
                .putString("sort_column", type)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("comment/list", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ShareGoodsBean.class, callback));
    }

    /**
     * 我的晒单列表
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void myShareList(int offset, int limit, ListCallback<ShareGoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putPage(offset)
                .putLimit(limit)
                .asMap();

        // Only the paging values are sent, and comment/my returns the same ShareGoodsBean items as
        // the public comment/list.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("comment/my", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ShareGoodsBean.class, callback));
    }

    /**
     * 订单消息列表
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void orderMessageList(int offset, int limit, ListCallback<MessageListBean> callback) {
        // The three message-list methods share notification/list and differ only in the type
        // value; this one sends "trade".
        Map<String, String> params = new SignedParams().builder()
                .putPage(offset)
                .putLimit(limit)
                .putString("type", "trade")
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("notification/list", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(MessageListBean.class, callback));
    }

    /**
     * 系统消息列表
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void systemMessageList(int offset, int limit, ListCallback<MessageListBean> callback) {
        // The type "system" selects system notifications from the shared notification/list
        // endpoint.
        Map<String, String> params = new SignedParams().builder()
                .putPage(offset)
                .putLimit(limit)
                .putString("type", "system")
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("notification/list", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(MessageListBean.class, callback));
    }

    /**
     * 自定义消息列表
     *
     * @param offset
     * @param limit
     * @param callback
     */
    public void customMessageList(int offset, int limit, ListCallback<MessageListBean> callback) {
        // The type "custom" selects the custom notifications, with the same paging keys as the
        // other two lists.
        Map<String, String> params = new SignedParams().builder()
                .putPage(offset)
                .putLimit(limit)
                .putString("type", "custom")
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("notification/list", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(MessageListBean.class, callback));
    }

    /**
     * 设置消息已读
     *
     * @param createdAt
     * @param type
     * @param callback
     */
    public void loadMessage(String createdAt, String type, ResponseCallback<CommonSuccessBean> callback) {
        // Messages are marked read by created_at and type rather than by id; the server decides
        // which notifications that pair covers.
        Map<String, String> params = new SignedParams().builder()
                .putString("created_at", createdAt)
                .putString("type", type)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("notification/markAsRead", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * Posts to the same notification/markAsRead endpoint as loadMessage, but sends only an "id"
     * key, so it targets the notification with that id instead of going by created_at and type.
     */
    public void loadMessageById(String id, ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putString("id", id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("notification/markAsRead", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 消息中心列表
     *
     * @param callback
     */
    public void centralityMessList(ResponseCallback<MessageUserCenterBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .asMap();

        // notification/types returns one MessageUserCenterBean rather than a list, so
        // ObjectResponseCallback is used here.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("notification/types", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(MessageUserCenterBean.class, callback));
    }

}
