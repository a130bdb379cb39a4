/*
 * Turns a Volley failure into one line of text for the user. A timeout or a missing connection
 * gets fixed text; otherwise the server body's message field is used, then its status code, then a
 * generic text.
 */
package com.sylaren.ServerUtil;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class VolleyErrorHelper {

    public static String getMessage(Object error, Context context) {
        // Timeout and no-connection errors are themselves VolleyErrors, so they are tested before
        // the general branch.
        if (error instanceof TimeoutError) {
            return "Server is not responding, please try again";
        }
        if (error instanceof NoConnectionError) {
            return "No internet connection";
        }
        if (error instanceof VolleyError) {
            NetworkResponse response = ((VolleyError) error).networkResponse;
            if (response != null && response.data != null) {
                try {
                    JSONObject body = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                    // A 500 reply with the body {} gives "Server error 500", and a body that is
                    // not JSON reaches the catch and gets the same text.
                    return body.optString("message", "Server error " + response.statusCode);
                } catch (Exception e) {
                    return "Server error " + response.statusCode;
                }
            }
        }
        return "Something went wrong, please try again";
    }
}
