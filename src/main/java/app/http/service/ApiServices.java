package app.http.service;

import app.http.RetrofitClient;

import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.Map;

import m.b_2;
import m.x.d_2;
import m.x.e_2;
import m.x.f_2;
import m.x.o_2;
import m.x.s;
import m.x.u;

@SuppressWarnings("unused")
public class ApiServices {
    public static ApiService apiService;

    /**
     * Created once, lazily; not synchronized.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        return apiService;
    }

    public interface ApiService {
        /**
         * Generic endpoints: the path is relative to the base URL and the body comes back as a raw
         * JsonObject for the handlers to map.
         */
        @o_2("{path}")
        b_2<ApiResponseBean<JsonObject>> post(@s("path") String path);

        @f_2("{path}")
        b_2<ApiResponseBean<JsonObject>> get(@s("path") String path);

        @f_2("{path}")
        b_2<ApiResponseBean<JsonObject>> getWithQuery(@s("path") String path, @u Map<String, String> queries);

        /**
         * Form-encoded POST; params are sent as fields.
         */
        @o_2("{path}")
        @e_2
        b_2<ApiResponseBean<JsonObject>> postForm(@s("path") String path, @d_2 Map<String, String> params);
    }

}
