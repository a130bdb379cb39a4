/*
 * Runs as an IntentService whose handler only queues a GET request on the shared Volley queue and
 * then returns. The response or error is later handed to the ResultReceiver that the caller put in
 * the "rec" extra.
 */
package com.sylaren.activities;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.volley.Request;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fetches all users and returns them as {"user":[...]} under "stock" through the
 * ResultReceiver passed as the "rec" extra.
 */
public class UserListIntentService extends IntentService {

    PreferenceUtils preferenceUtils;
    String TAG = getClass().getSimpleName();
    public UserListIntentService() {
        super("UserListIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no receiver, so the service does nothing and no one is told.
        if(intent != null){
        getUserList(intent);
        }
    }

    /**
     * GET with no body; the doctor's preferences are loaded but not used in the request.
     */
    private void getUserList(final Intent intent) {
        String url = GlobalVar.ServerAddress + "Doctor/GetAllUserList";
        GlobalVar.errorLog(TAG, "url", url);
        preferenceUtils = new PreferenceUtils(getApplicationContext());
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("user");
                        // The receiver hears nothing for an empty array or a missing "user" key. It
                        // is sent result code 0 when there are users, and 1 with the error when the
                        // request fails.
                        if (jsonArray.length() > 0){
                            final String stockList = intent.getStringExtra("stock");
                            final ResultReceiver receiver = intent.getParcelableExtra("rec");
                            Bundle bundle = new Bundle();
                            bundle.putString("stock", response.toString());
                            receiver.send(0,bundle);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // The failure text goes under "error" with code 1; a missing "rec" extra makes
                    // this cast call fail.
                    Bundle bundle = new Bundle();
                    bundle.putString("error", VolleyErrorHelper.getMessage(error, getApplicationContext()));
                    ((ResultReceiver) intent.getParcelableExtra("rec")).send(1, bundle);
                });
        // Queued on the shared queue; onHandleIntent returns before the response arrives, so the
        // callbacks run after the handler has finished.
        CustomVolleyRequestQueue.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

}
