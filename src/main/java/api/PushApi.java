/*
 * Declares the push-server bind request, returning a Call of the bind response.
 */
package api;

import com.quarero.gac.passengercar.bean.response.BindMqttServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PushApi {

    /**
     * The query map is appended to the URL and the field map is form-encoded into the body. The
     * leading slash resolves the path from the host root, dropping any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/prod/tm/commonpush/pushServer/bind")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Call<BindMqttServerResponse> bindMqttServer(@QueryMap Map<String, String> request, @FieldMap Map<String, String> param);
}
