/*
 * Static accessors over persisted preferences for account state, such as the user profile, tokens,
 * password, phone, lock code, unlock error count and agreement and first-start flags. Nearly all
 * of them use PreferenceStore with keys from IntentExtras.PrefKeys. The unlock error count is the
 * exception: it goes through SpHelper with AppGlobals.context. Login state is derived from the
 * stored token rather than kept as a separate flag. A logout-style reset blanks the session keys
 * and leaves the lock, password, phone and flags in place.
 */
package cn.evmerix.data.data.provider.user;

import android.text.TextUtils;

import app.util.SpHelper;
import app.util.TextUtil;
import app.config.IntentExtras;
import app.storage.AppGlobals;
import app.storage.PreferenceStore;

import cn.evmerix.data.data.bean.user.UserBean;

public class AccountRepository {
    public static void clearLock() {
        PreferenceStore.putString(IntentExtras.PrefKeys.userLock, "");
    }

    /**
     * Session values are cleared by writing empty strings rather than removing the keys, and the
     * unlock error count is reset to 0. Because the token becomes "", isLogin returns false
     * afterwards. The lock, password, phone, agreement and first-start keys are left untouched.
     */
    public static void clearUseData() {
        // 用户数据
        PreferenceStore.putString(IntentExtras.PrefKeys.userData, "");
        // token
        PreferenceStore.putString(IntentExtras.PrefKeys.userToken, "");
        // refresh token
        PreferenceStore.putString(IntentExtras.PrefKeys.userRefreshToken, "");
        // token type
        PreferenceStore.putString(IntentExtras.PrefKeys.userTokenType, "");
        PreferenceStore.putString(IntentExtras.PrefKeys.userIndividual, "");
        // 用户解锁密码错误次数
        setUnLockErrorCount(0);
    }


    public static String getLock() {
        return PreferenceStore.getString(IntentExtras.PrefKeys.userLock);
    }

    /**
     * Only the key's presence is checked, so setFirstStart(false) also makes this return true.
     */
    public static boolean getNotFirstStart() {
        return PreferenceStore.contains(IntentExtras.PrefKeys.firstStart);
    }

    public static String getPassword() {
        return PreferenceStore.getString(IntentExtras.PrefKeys.userPassword);
    }

    public static String getRefreshToken() {
        return PreferenceStore.getString(IntentExtras.PrefKeys.userRefreshToken);
    }

    public static String getToken() {
        return PreferenceStore.getString(IntentExtras.PrefKeys.userToken);
    }

    public static String getTokenType() {
        return PreferenceStore.getString(IntentExtras.PrefKeys.userTokenType);
    }


    public static int getUnLockErrorCount() {
        // The count is read through SpHelper, not PreferenceStore, with a default of 0, and the
        // result is cast to Integer. It must be written through setUnLockErrorCount so both sides
        // use the same storage.
        return (Integer) SpHelper.get(AppGlobals.context, IntentExtras.PrefKeys.userUnlockErrorCount, 0);
    }

    public static UserBean getUser() {
        return PreferenceStore.get(IntentExtras.PrefKeys.userData, UserBean.class);
    }

    public static String getUserPhone() {
        return PreferenceStore.getString(IntentExtras.PrefKeys.userPhone);
    }

    public static boolean hasUserLock() {
        return !TextUtil.isEmpty(getLock());
    }

    public static boolean isAgreement() {
        // The stored boolean is never read, only whether the key exists, so saveAgreement(false)
        // also makes this return true.
        return PreferenceStore.contains(IntentExtras.PrefKeys.agreeAgreement);
    }

    public static boolean isLogin() {
        // TextUtils.isEmpty is true for both null and "", so a missing token and a token blanked
        // by clearUseData both count as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public static void saveAgreement(boolean isAgreement) {
        PreferenceStore.putBoolean(IntentExtras.PrefKeys.agreeAgreement, isAgreement);
    }

    public static void savePassword(String password) {
        PreferenceStore.putString(IntentExtras.PrefKeys.userPassword, password);
    }

    public static void saveRefreshToken(String refreshToken) {
        PreferenceStore.putString(IntentExtras.PrefKeys.userRefreshToken, refreshToken);
    }

    public static void saveToken(String token) {
        PreferenceStore.putString(IntentExtras.PrefKeys.userToken, token);
    }

    public static void saveTokenType(String tokenType) {
        PreferenceStore.putString(IntentExtras.PrefKeys.userTokenType, tokenType);
    }

    public static void saveUser(UserBean user) {
        PreferenceStore.putObject(IntentExtras.PrefKeys.userData, user);
    }

    public static void saveUserPhone(String phone) {
        PreferenceStore.putString(IntentExtras.PrefKeys.userPhone, phone);
    }


    public static void setFirstStart(boolean firstStart) {
        PreferenceStore.putBoolean(IntentExtras.PrefKeys.firstStart, firstStart);
    }

    public static void setLock(String lock) {
        PreferenceStore.putString(IntentExtras.PrefKeys.userLock, lock);
    }

    public static void setUnLockErrorCount(int errorCount) {
        SpHelper.put(AppGlobals.context, IntentExtras.PrefKeys.userUnlockErrorCount, errorCount);
    }
}
