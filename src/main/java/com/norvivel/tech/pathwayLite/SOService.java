/*
 * Declares Retrofit POST endpoints that each send a string map as a JSON body and return an
 * unexecuted Call, so callers must execute or enqueue it; logout decodes into DataForOperator, the
 * others into DataForLogin.
 */
package com.norvivel.tech.pathwayLite;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SOService {
    @Headers("Content-Type: application/json")
    @POST("user/login")
    Call<DataForLogin> loginprocess(@Body Map<String,String> params);

    @Headers("Content-Type: application/json")
    @POST("user/ForgotPassword")
    Call<DataForLogin> forgetPassword(@Body Map<String,String> params);

    @Headers("Content-Type: application/json")
    @POST("User/VerifyOTP")
    Call<DataForLogin> VeryFyOTP(@Body Map<String,String> params);

    @Headers("Content-Type: application/json")
    @POST("Common/Logout")
    Call<DataForOperator> commonLogout(@Body Map<String,String> params);
}
