/*
 * Immutable-by-convention value record binding a response string and a type string to a UserInfo,
 * written in the Kotlin data-class shape. Non-null checks run in the main constructor, in copy and
 * in every setter, so a null passed through them throws at once. The two helpers that take an int
 * mask fill in omitted arguments: the constructor helper supplies fixed defaults, and copy$default
 * pulls omitted values from an existing instance before delegating to copy.
 */
package app.user.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BindUserInfo {
    @NotNull
    public UserInfo data;

    @NotNull
    public String response;

    @NotNull
    public String type;

    /**
     * Each check reports the parameter by the name given here, so a null response is reported as
     * "rsp" rather than "response".
     */
    public BindUserInfo(@NotNull String response, @NotNull String type, @NotNull UserInfo data) {
        Intrinsics.checkNotNullParameter(response, "rsp");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        this.response = response;
        this.type = type;
        this.data = data;
    }

    @NotNull
    public final UserInfo getData() {
        return this.data;
    }

    @NotNull
    public final String getResponse() {
        return this.response;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final void setData(@NotNull UserInfo data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setResponse(@NotNull String response) {
        Intrinsics.checkNotNullParameter(response, "<set-?>");
        this.response = response;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // 默认参数辅助构造
    public BindUserInfo(String response, String type, UserInfo data, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces response with "succ" and bit 2 replaces type with "wap"; data has
        // no default and still goes through the null check, e.g. mask 3 yields ("succ", "wap",
        // data).
        this((mask & 1) != 0 ? "succ" : response, (mask & 2) != 0 ? "wap" : type, data);
    }

    // 默认参数辅助方法
    public static BindUserInfo copy$default(BindUserInfo source, String response, String type, UserInfo data, int mask, Object marker) {
        // A set bit means "argument omitted, keep the source's value": bit 1 response, bit 2 type,
        // bit 4 data; mask 6 keeps type and data from source and uses the given response.
        if ((mask & 1) != 0) {
            response = source.response;
        }

        if ((mask & 2) != 0) {
            type = source.type;
        }

        if ((mask & 4) != 0) {
            data = source.data;
        }

        return source.copy(response, type, data);
    }

    @NotNull
    public final String component1() {
        return this.response;
    }

    @NotNull
    public final String component2() {
        return this.type;
    }

    @NotNull
    public final UserInfo component3() {
        return this.data;
    }

    @NotNull
    public final BindUserInfo copy(@NotNull String response, @NotNull String type, @NotNull UserInfo data) {
        Intrinsics.checkNotNullParameter(response, "rsp");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        return new BindUserInfo(response, type, data);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity short-circuits to true; otherwise the other object must be a BindUserInfo whose
        // three fields all match under null-safe comparison.
        if (this != other) {
            if (other instanceof BindUserInfo) {
                BindUserInfo bean = (BindUserInfo)other;
                if (Intrinsics.areEqual(this.response, bean.response) && Intrinsics.areEqual(this.type, bean.type) && Intrinsics.areEqual(this.data, bean.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The fields are public, so direct assignment can bypass the null checks; each null field
        // therefore contributes 0 here instead of throwing.
        String value = this.response;
        int dataHash = 0;
        int responseHash;
        if (value != null) {
            responseHash = value.hashCode();
        } else {
            responseHash = 0;
        }

        value = this.type;
        int typeHash;
        if (value != null) {
            typeHash = value.hashCode();
        } else {
            typeHash = 0;
        }

        if (this.data != null) {
            dataHash = this.data.hashCode();
        }

        // Combines as (response*31 + type)*31 + data, with int overflow wrapping; e.g. with all
        // three hashes 0 except type = 1, the result is 31.
        return (responseHash * 31 + typeHash) * 31 + dataHash;
    }

    @Override
    @NotNull
    public String toString() {
        // The text starts with "BindUserInfoDataBean(" and labels response as "rsp", so it does
        // not match the class or field names.
        return "BindUserInfoDataBean(rsp=" + this.response + ", type=" + this.type + ", data=" + this.data + ")";
    }
}
