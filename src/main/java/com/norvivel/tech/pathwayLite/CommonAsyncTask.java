/*
 * Sends a login or forgot-password call built from an iv and its cipher text, and routes the
 * parsed DataForLogin back to the context. Both public calls go through params, which builds the
 * iv and data map, and then send. Answers arrive on the main thread through ApiUtils' callback
 * executor. The caller's tag is passed through unchanged, so one ApiResponse can tell the answers
 * apart.
 */
package com.norvivel.tech.pathwayLite;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends an encrypted request through SOService and hands the answer to the context's ApiResponse. */
public class CommonAsyncTask {

    /**
     * Must also implement ApiResponse, or the cast in onResponse throws ClassCastException.
     */
    private final Context context;

    public CommonAsyncTask(Context context) {
        this.context = context;
    }

    public void loginprocess(String iv, String data, String tag) {
        send(ApiUtils.getSOService().loginprocess(params(iv, data)), tag);
    }

    public void forgetPassword(String iv, String data, String tag) {
        send(ApiUtils.getSOService().forgetPassword(params(iv, data)), tag);
    }

    private Map<String, String> params(String iv, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("iv", iv);
        params.put("data", data);
        return params;
    }

    private void send(Call<DataForLogin> call, final String tag) {
        call.enqueue(new Callback<DataForLogin>() {
            @Override
            public void onResponse(Call<DataForLogin> call, Response<DataForLogin> response) {
                // Retrofit leaves the body null for a non-2xx status, so a 500 gives the Toast
                // "Server error 500".
                if (response.body() != null) {
                    ((ApiResponse) context).getResponse(response.body(), tag);
                } else {
                    Toast.makeText(context, "Server error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForLogin> call, Throwable t) {
                // Network errors and answers Gson cannot read end here instead of in onResponse.
                Toast.makeText(context, "Request failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
