/*
 * Retrofit interface that posts a token and client credentials form-encoded to the "sso/profile"
 * endpoint and returns the profile result.
 */
package com.dalsaren.humanos.managers;

import com.dalsaren.humanos.models.result.ResultMahidolAuthenProfile;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MahidolApiService {

	@FormUrlEncoded
	@POST("sso/profile")
	Call<ResultMahidolAuthenProfile> getProfile(@Field("token") String token,
												@Field("clientId") String clientId,
												@Field("clientSecret") String clientSecret);

}
