/*
 * Declares two multipart uploads, one ID-card part and one driving part, each with a type query
 * parameter. They return Observables of the parsed IdCard and Driving results.
 */
package api;

import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.IdCard;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @Multipart
    @POST("/prod/tm/PIM_IDCard/singleUpload")
    Observable<IdCard> uploadIdCard(@Part MultipartBody.Part idCard, @Query("type") String type);

    @Multipart
    @POST("/prod/tm/PIM_Driver/singleUpload")
    Observable<Driving> uploadDriving(@Part MultipartBody.Part driving, @Query("type") String type);
}
