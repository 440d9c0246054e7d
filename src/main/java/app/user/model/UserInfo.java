/*
 * Mutable user profile record of nine nullable strings and an int gender, written in the Kotlin
 * data-class shape with componentN accessors, copy, equals, hashCode and toString. Unlike
 * BindUserInfo nothing is null-checked, so every string may be null and gender defaults to 0. The
 * mask-taking constructor and copy$default fill in omitted arguments: the first with null or 0,
 * the second with the source instance's values, before delegating to the main constructor or copy.
 */
package app.user.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    @Nullable
    public String address;

    @Nullable
    public String avatar;

    @Nullable
    public String city;

    /**
     * The only primitive field, so it is compared with == and added to the hash directly rather
     * than through hashCode.
     */
    public int gender;

    @Nullable
    public String nickname;

    @Nullable
    public String openid;

    @Nullable
    public String province;

    @Nullable
    public String realname;

    @Nullable
    public String url;

    @Nullable
    public String trustSource;


    /**
     * Parameter order here defines the order of component1 to component10 and of the mask bits in
     * both default helpers.
     */
    public UserInfo(@Nullable String openid, @Nullable String realname, @Nullable String nickname, @Nullable String avatar, @Nullable String url, int gender, @Nullable String address, @Nullable String province, @Nullable String city, @Nullable String trustSource) {
        this.openid = openid;
        this.realname = realname;
        this.nickname = nickname;
        this.avatar = avatar;
        this.url = url;
        this.gender = gender;
        this.address = address;
        this.province = province;
        this.city = city;
        this.trustSource = trustSource;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    public final int getGender() {
        return this.gender;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getOpenid() {
        return this.openid;
    }

    @Nullable
    public final String getProvince() {
        return this.province;
    }

    @Nullable
    public final String getRealname() {
        return this.realname;
    }

    @Nullable
    public final String getTrustSource() {
        return this.trustSource;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenid(@Nullable String openid) {
        this.openid = openid;
    }

    public final void setProvince(@Nullable String province) {
        this.province = province;
    }

    public final void setRealname(@Nullable String realname) {
        this.realname = realname;
    }

    public final void setTrustSource(@Nullable String trustSource) {
        this.trustSource = trustSource;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    // 默认参数辅助构造
    public UserInfo(String openid, String realname, String nickname, String avatar, String url, int gender, String address, String province, String city, String trustSource, int mask, DefaultConstructorMarker marker) {
        // Bits run 1, 2, 4, up to 512 in parameter order; a set bit substitutes null, or 0 for
        // gender. The last ternary is written with == 0 but has the same meaning, null when bit
        // 512 is set.
        this((mask & 1) != 0 ? null : openid, (mask & 2) != 0 ? null : realname, (mask & 4) != 0 ? null : nickname,
                (mask & 8) != 0 ? null : avatar, (mask & 16) != 0 ? null : url, (mask & 32) != 0 ? 0 : gender,
                (mask & 64) != 0 ? null : address, (mask & 128) != 0 ? null : province,
                (mask & 256) != 0 ? null : city, (mask & 512) == 0 ? trustSource : null);
    }

    public UserInfo() {
        // Mask 1023 sets all ten bits, so every string is null and gender is 0.
        this((String)null, (String)null, (String)null, (String)null, (String)null, 0, (String)null, (String)null, (String)null, (String)null, 1023, (DefaultConstructorMarker)null);
    }

    // 默认参数辅助方法
    public static UserInfo copy$default(UserInfo source, String openid, String realname, String nickname, String avatar, String url, int gender, String address, String province, String city, String trustSource, int mask, Object marker) {
        // A set bit means "keep the source's value" for that parameter, in the same bit order as
        // the constructor; e.g. mask 32 copies only gender from source and takes all other fields
        // from the arguments.
        if ((mask & 1) != 0) {
            openid = source.openid;
        }

        if ((mask & 2) != 0) {
            realname = source.realname;
        }

        if ((mask & 4) != 0) {
            nickname = source.nickname;
        }

        if ((mask & 8) != 0) {
            avatar = source.avatar;
        }

        if ((mask & 16) != 0) {
            url = source.url;
        }

        if ((mask & 32) != 0) {
            gender = source.gender;
        }

        if ((mask & 64) != 0) {
            address = source.address;
        }

        if ((mask & 128) != 0) {
            province = source.province;
        }

        if ((mask & 256) != 0) {
            city = source.city;
        }

        if ((mask & 512) != 0) {
            trustSource = source.trustSource;
        }

        // copy builds a new instance, so source itself is never changed.
        return source.copy(openid, realname, nickname, avatar, url, gender, address, province, city, trustSource);
    }

    @Nullable
    public final String component1() {
        return this.openid;
    }

    /**
     * component10 is trustSource; it sits before component2 but follows the constructor's tenth
     * parameter.
     */
    @Nullable
    public final String component10() {
        return this.trustSource;
    }

    @Nullable
    public final String component2() {
        return this.realname;
    }

    @Nullable
    public final String component3() {
        return this.nickname;
    }

    @Nullable
    public final String component4() {
        return this.avatar;
    }

    @Nullable
    public final String component5() {
        return this.url;
    }

    public final int component6() {
        return this.gender;
    }

    @Nullable
    public final String component7() {
        return this.address;
    }

    @Nullable
    public final String component8() {
        return this.province;
    }

    @Nullable
    public final String component9() {
        return this.city;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity short-circuits to true; otherwise all ten fields must match, strings through
        // null-safe comparison.
        if (this != other) {
            if (other instanceof UserInfo) {
                UserInfo info = (UserInfo)other;
                if (Intrinsics.areEqual(this.openid, info.openid) && Intrinsics.areEqual(this.realname, info.realname) && Intrinsics.areEqual(this.nickname, info.nickname) && Intrinsics.areEqual(this.avatar, info.avatar) && Intrinsics.areEqual(this.url, info.url) && this.gender == info.gender && Intrinsics.areEqual(this.address, info.address) && Intrinsics.areEqual(this.province, info.province) && Intrinsics.areEqual(this.city, info.city) && Intrinsics.areEqual(this.trustSource, info.trustSource)) {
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
        // Each null string contributes 0; the names hash2 to hash4 are reused for the second half
        // of the fields.
        String value = this.openid;
        int lastHash = 0;
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        value = this.realname;
        int hash2;
        if (value != null) {
            hash2 = value.hashCode();
        } else {
            hash2 = 0;
        }

        value = this.nickname;
        int hash3;
        if (value != null) {
            hash3 = value.hashCode();
        } else {
            hash3 = 0;
        }

        value = this.avatar;
        int hash4;
        if (value != null) {
            hash4 = value.hashCode();
        } else {
            hash4 = 0;
        }

        value = this.url;
        int hash5;
        if (value != null) {
            hash5 = value.hashCode();
        } else {
            hash5 = 0;
        }

        // Folds openid through gender and multiplies once more by 31 so the next field can be
        // added directly. With every string null and gender 1 this gives 31.
        result = (((((result * 31 + hash2) * 31 + hash3) * 31 + hash4) * 31 + hash5) * 31 + this.gender) * 31;
        value = this.address;
        if (value != null) {
            hash2 = value.hashCode();
        } else {
            hash2 = 0;
        }

        value = this.province;
        if (value != null) {
            hash3 = value.hashCode();
        } else {
            hash3 = 0;
        }

        value = this.city;
        if (value != null) {
            hash4 = value.hashCode();
        } else {
            hash4 = 0;
        }

        value = this.trustSource;
        if (value != null) {
            lastHash = value.hashCode();
        }

        // Continues the 31-multiplier chain over address, province, city and trustSource with int
        // wrap-around; from result 31 and all nulls this yields 31^4 = 923521.
        return (((result + hash2) * 31 + hash3) * 31 + hash4) * 31 + lastHash;
    }

    @NotNull
    public final UserInfo copy(@Nullable String openid, @Nullable String realname, @Nullable String nickname, @Nullable String avatar, @Nullable String url, int gender, @Nullable String address, @Nullable String province, @Nullable String city, @Nullable String trustSource) {
        // Takes all ten values explicitly; copy$default is the path that keeps selected fields
        // from an existing instance.
        return new UserInfo(openid, realname, nickname, avatar, url, gender, address, province, city, trustSource);
    }

    @Override
    @NotNull
    public String toString() {
        // The text starts with "DataBean(" and labels trustSource as "trust_source", so it does
        // not match the class or field names.
        return "DataBean(openid=" + this.openid + ", realname=" + this.realname + ", nickname=" + this.nickname
                + ", avatar=" + this.avatar + ", url=" + this.url + ", gender=" + this.gender + ", address="
                + this.address + ", province=" + this.province + ", city=" + this.city + ", trust_source="
                + this.trustSource + ")";
    }
}
