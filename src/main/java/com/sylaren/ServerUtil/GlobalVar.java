/*
 * Gathers app-wide static state and helpers: server addresses read from system properties, payment
 * gateway settings, a shared location, snackbar and toast helpers, two independent progress-dialog
 * slots, request cancelling, and Gson parsing. Every field and method is static, so any screen
 * sees what another one wrote.
 */
package com.sylaren.ServerUtil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

public class GlobalVar {

    // base address of the server; set with -Dwhr.server=http://host:port/
    public static String ServerAddress = System.getProperty("whr.server", "http://localhost:8080/");

    /**
     * Fixed colours for the coloured showSnackBar; for example, MyProfileActivity passes RED when
     * a request fails.
     */
    public static final int RED = Color.parseColor("#D32F2F");
    public static final int GREEN = Color.parseColor("#388E3C");

    // the payment gateway's checksum service: the system property whr.checksum, else the server
    public static String checksumAddress() {
        // The property is read on every call, so a value set later still takes effect.
        return System.getProperty("whr.checksum", ServerAddress);
    }

    // the list of accepted emergencies: the system property whr.emergencyStatus, else the server's
    public static String emergencyStatusAddress() {
        return System.getProperty("whr.emergencyStatus", ServerAddress + "Marketing/emergency_status.php");
    }

    // merchant settings of the payment gateway
    public static String MID = "WHRDOC";
    public static String Industry_type_ID = "Retail";
    public static String Channel_ID = "WAP";
    public static String Website = "APPSTAGING";

    /**
     * Shared coordinates that stay 0 until some caller assigns them.
     */
    public static double latitude;
    public static double longitude;

    /**
     * Two separate slots: showProgress and hideProgress manage the first, and showProgressDialog
     * and hideProgressDialog manage the second. Each show must be closed by the hide of its own
     * pair.
     */
    private static ProgressDialog progress;
    private static ProgressDialog progressDialog;

    /**
     * Logs at error level, with key and value joined by one space, as MyProfileActivity does for
     * its request URL.
     */
    public static void errorLog(String tag, String key, String value) {
        Log.e(tag, key + " " + value);
    }

    public static void showSnackBar(View view, String message, Context context) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackBar(String message, Context context, View view) {
        showSnackBar(view, message, context);
    }

    public static void showSnackBar(View view, String message, Context context, int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(Context context, String message, boolean cancelable) {
        // Any dialog in this slot is closed first, so repeated calls leave one dialog on screen
        // rather than losing track of the earlier one.
        hideProgress();
        progress = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // The slot is cleared even when the dialog was already gone, so a second hide does
        // nothing.
        progress = null;
    }

    /** Drops the replies a screen still waits for when it goes away, and closes its dialogs. */
    public static void cancel(List<Request<?>> requests, Dialog... dialogs) {
        // Volley delivers no response or error to a cancelled request, so these requests'
        // callbacks do not reach a screen that has closed.
        for (Request<?> request : requests) {
            request.cancel();
        }
        for (Dialog dialog : dialogs) {
            // Null entries are skipped, so dialogs that were never created may be passed.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        showProgressDialog(context, cancelable, "Loading...");
    }

    public static void showProgressDialog(Context context, boolean cancelable, String message) {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static <T> T getGsonArray(JSONArray array, Type type) {
        // Turns the array back into text and parses it into the given type, such as new
        // TypeToken<List<X>>(){}.getType(). T is inferred from the caller, so a mismatched type
        // fails only where the result is used.
        return new Gson().fromJson(array.toString(), type);
    }

    public static <T> T getGsonObject(JSONObject object, Type type) {
        return new Gson().fromJson(object.toString(), type);
    }
}
