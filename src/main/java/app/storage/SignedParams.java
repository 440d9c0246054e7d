/*
 * Collects request parameters as ordered key/value strings through an inner Builder, dropping the
 * "no value" markers, and turns them into a map. The private sign method sorts the same list and
 * hashes it through SignUtil into an uppercase signature string.
 */
package app.storage;

import app.util.SignUtil;
import app.util.TextUtil;

import cn.evmerix.data.data.provider.user.AccountRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 带有签名的参数
 */
public class SignedParams {
    public List<Param> params = new ArrayList<>();
    public static final String NULL_VALUE = null;
    /**
     * -1 marks an absent number: the numeric put methods skip any value equal to it. As a result,
     * -1 (or -1.0) can never be sent through them.
     */
    public static final int NO_VALUE_INT = -1;

    private Map<String, String> toMap(){
        // LinkedHashMap keeps insertion order. A repeated key keeps its first position but takes
        // the last value added.
        Map<String, String> map = new LinkedHashMap<>();
        for (Param param : params) {
            map.put(param.key, param.value);
        }
        return map;
    }

    /**
     * 产生签名
     */
    @SuppressWarnings("unused")
	private String sign() {
        // Sorting reorders params in place, so a later asMap call sees the sorted order. The
        // comparator orders keys by UTF-16 code units and then by length, matching
        // String.compareTo: "page" sorts before "pages" because 4 - 5 is negative. An empty key
        // makes charAt(0) throw.
        Collections.sort(params, new Comparator<Param>() {
            @Override
            public int compare(Param param1, Param param2) {
                int ret = param1.key.charAt(0) - param2.key.charAt(0);
                if (ret == 0) {
                    int m = param1.key.length();
                    int n = param2.key.length();
                    for (int i = 1; i < Math.min(m, n); i++) {
                        ret = param1.key.charAt(i) - param2.key.charAt(i);
                        if (ret != 0) {
                            break;
                        }
                    }
                    if (ret == 0) {
                        ret = m - n;
                    }
                }
                return ret;
            }
        });
        final StringBuilder sb = new StringBuilder();
        for (SignedParams.Param param: params) {
            sb.append("&");
            sb.append(param.key);
            sb.append("=");
            sb.append(param.value);
        }
        // Every pair is prefixed with "&", a final sign_key pair is appended, and substring(1)
        // drops the leading "&". For example, limit=10 and page=1 give "limit=10&page=1&sign_key="
        // before hashing.
        String result = sb.append("&").append("sign_key").append("=").append("")
                .toString().substring(1);
        return SignUtil.sign(result).toUpperCase();
    }

    public Builder builder() {
        return new Builder();
    }

    /**
     * Builder is an inner class, so each Builder appends to the params list of the SignedParams
     * that created it. Builders from one instance share that list.
     */
    public class Builder {
        public Builder putDouble(String key, double value) {
            if (value == NO_VALUE_INT) {
                return this;
            }
            Param param = new Param();
            param.key = key;
            param.value = String.valueOf(value);
            params.add(param);
            return this;
        }

        public Builder putFloat(String key, float value) {
            if (value == NO_VALUE_INT) {
                return this;
            }
            Param param = new Param();
            param.key = key;
            param.value = String.valueOf(value);
            params.add(param);
            return this;
        }

        public Builder putInt(String key, int value) {
            if (value == NO_VALUE_INT) {
                return this;
            }
            Param param = new Param();
            param.key = key;
            param.value = String.valueOf(value);
            params.add(param);
            return this;
        }

        public Builder putLong(String key, long value) {
            if (value == NO_VALUE_INT) {
                return this;
            }
            Param param = new Param();
            param.key = key;
            param.value = String.valueOf(value);
            params.add(param);
            return this;
        }

        public Builder putString(String key, String value) {
            // Values that TextUtil.isEmpty rejects are skipped, and no key is added.
            if (TextUtil.isEmpty(value)) {
                return this;
            }
            Param param = new Param();
            param.key = key;
            param.value = value;
            params.add(param);
            return this;
        }

        /**
         * putBoolean, putPage and putLimit have no skip rule and always add their pair, even for
         * -1.
         */
        public Builder putBoolean(String key, boolean value) {
            Param param = new Param();
            param.key = key;
            param.value = String.valueOf(value);
            params.add(param);
            return this;
        }

        @Deprecated
        public Builder putToken() {
            // Adds the token only for a logged-in account; otherwise the builder is returned
            // unchanged.
            if (!AccountRepository.isLogin()) {
                return this;
            }
            Param param = new Param();
            param.key = "token";
            param.value = AccountRepository.getToken();
            params.add(param);
            return this;
        }

        public Map<String, String> asMap() {
            // Builds a new map from the current list on every call.
            return toMap();
        }

        public Builder putPage(int page) {
            Param param = new Param();
            param.key = "page";
            param.value = String.valueOf(page);
            params.add(param);
            return this;
        }

        public Builder putLimit(int limit) {
            Param param = new Param();
            param.key = "limit";
            param.value = String.valueOf(limit);
            params.add(param);
            return this;
        }
    }

    public class Param {
        public String key;
        public String value;
    }

}
