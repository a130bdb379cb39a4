/*
 * Lists emergency requests on a dashboard and lets the doctor open each requester's location in
 * Google Maps or accept the request. Rows are colored by each item's read flag. Tapping Accept on
 * a flagged row first posts a mark-read call, whose reply clears the flag and recolors the row, or
 * whose failure opens the map. Accept then fetches the server's status list into statusList
 * through JSON_DATA_WEB_CALL and JSON_PARSE_DATA_AFTER_WEBCALL, and it posts the acceptance only
 * when isAccepted finds no matching entry. Volley delivers replies on the main thread, the same
 * thread as the click handlers that start the requests.
 */
package com.sylaren.Adapters;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.sylaren.Pojo.EmergencyDashBordpojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyLDashBordAdapter extends RecyclerView.Adapter<EmergencyLDashBordAdapter.EmergencyViewHolder> {
    private String value;
    private List<EmergencyDashBordpojo> list = new ArrayList<>();
    /**
     * Set to true by the Accept handler before its first mark-read call and never set back to
     * false here, so after any Accept tap the mark-read callbacks apply their row updates and map
     * fallback.
     */
    private boolean isfromBord = false;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created and shown by MarkNotificationRead; each of its two callbacks dismisses it if it is
     * still showing.
     */
    private ProgressDialog pd;
    private AppCompatActivity activity;
    /**
     * Shared queue from CustomVolleyRequestQueue, used for the mark-read and accept posts; the
     * status fetch builds a separate queue of its own.
     */
    private RequestQueue mQueue;
    private ConnectionDector connectionDector;
    PreferenceUtils pref;

    /**
     * Holds the JSON text of the last element parsed from the status list; each element overwrites
     * it.
     */
    private String strJson ;

    /**
     * Key names used both to read entries from the status list and to build the body of the accept
     * request, so the server must use the same names in both places.
     */
    String ID = "id";
    String DID = "did";
    String STATUS = "status";
    String UID = "uid";


    private String d;
    // every accepted request of the status list fetched last
    private final List<EmergencyDashBordpojo> statusList = new ArrayList<>();


    /**
     * The class's simple name, used as the tag for every log call in this adapter.
     */
    String TAG = getClass().getSimpleName();

    /**
     * The list is kept by reference. The context drives inflation, Picasso, colors and the two
     * helpers, and the activity starts map intents and supplies the content view for snackbars.
     */
    public EmergencyLDashBordAdapter(Context context, List<EmergencyDashBordpojo> list, AppCompatActivity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.activity = activity;
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        connectionDector = new ConnectionDector(context);
        pref = new PreferenceUtils(context);
    }

    @Override
    public EmergencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.emergency_dashbord_adapter_row, parent, false);
        final EmergencyViewHolder viewHolder = new EmergencyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final EmergencyViewHolder holder, final int position) {

        //notice the way of adding string with integer
        holder.userNameText.setText("" + list.get(position).getUname());
        // The "" prefix turns the uid into text. The Accept listener below reads this text back as
        // the user id, so the value shown here is the value sent to the server.
        holder.userIdText.setText("" + list.get(position).getUid());
        holder.addressText.setText("" + list.get(position).getLocation());

        // A true read flag paints the row white and a false one paints it notification_background;
        // MarkNotificationRead sets the flag to false after a reply whose result is true.
        if (list.get(holder.getLayoutPosition()).isNoti_readFlag()) {
            holder.mainLayoutLinear.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {

            holder.mainLayoutLinear.setBackgroundColor(ContextCompat.getColor(context, R.color.notification_background));
        }
        String shopImage = list.get(position).getProfileimage();
        // Null or empty image URLs skip loading. Otherwise each space is encoded before Picasso
        // fits the image into the view, so "a b.jpg" becomes "a%20b.jpg".
        if (shopImage != null && shopImage.length() > 0) {
            shopImage = shopImage.replaceAll(" ", "%20");
            if (shopImage != null) {
                Picasso.with(context).load(shopImage).fit().into(holder.pordProfileImage);


            }

        }




        holder.mainLayoutLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing and shows no message.
                if (connectionDector.isConnectingToInternet()) {

                    // A map opens only when both coordinates are above zero; a row with a zero or
                    // negative latitude or longitude is ignored.
                    if (list.get(holder.getLayoutPosition()).getLatitude() > 0 && list.get(holder.getLayoutPosition()).getLogitude() > 0) {
                        //----- Direct Open Google Map------
                        String url = "http://maps.google.com/maps?q=loc:" + list.get(holder.getLayoutPosition()).getLatitude() + "," + list.get(holder.getLayoutPosition()).getLogitude()+" " + "(" + list.get(holder.getLayoutPosition()).getUname();
                        // With latitude 12.5, longitude 77.25 and name "Name", the URL ends in
                        // "q=loc:12.5,77.25 (Name". The component pins the intent to the Maps
                        // activity, and if that activity is missing the exception is only logged.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });

        // Repeats the row tap exactly: the same connection check, coordinate rule and map intent.
        holder.viewReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDector.isConnectingToInternet()) {

                    if (list.get(holder.getLayoutPosition()).getLatitude() > 0 && list.get(holder.getLayoutPosition()).getLogitude() > 0) {
                        //----- Direct Open Google Map------
                        String url = "http://maps.google.com/maps?q=loc:" + list.get(holder.getLayoutPosition()).getLatitude() + "," + list.get(holder.getLayoutPosition()).getLogitude()
                                + " " + "(" + list.get(holder.getLayoutPosition()).getUname();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });



        // ---- Viewing ---Requests ---Name---
//        scenario--whenDoctor hits accept btn the when again u click on that btn it will  show msg it already accept
        holder.accept.setOnClickListener(new View.OnClickListener() {

            // These initializers run when the listener is built during this bind, so docId and
            // userId are fixed from the preferences and from the userId text as they are now, not
            // at tap time. "Accept" is both the status sent to the server and the status
            // isAccepted looks for.
            String docId = pref.getDoctorId()+ "";
            String userId = holder.userIdText.getText().toString();
            String Status = "Accept";



            @Override
            public void onClick(View view) {

                // A flagged row first gets a mark-read post. The layout position is read at tap
                // time so that the post and its callbacks target the row where it sits now.
                if (list.get(holder.getLayoutPosition()).isNoti_readFlag()) {
                    isfromBord = true;

                    //add this parameters for server
                    MarkNotificationRead(list.get(holder.getLayoutPosition()).getNoti_Id(), holder.mainLayoutLinear, holder.getLayoutPosition());

                }
                // The check and the acceptance wait for the status list that this tap fetches. By
                // then the row may be between a rebind and the next layout, so the messages go to
                // the screen's content view.
                View screen = activity.findViewById(android.R.id.content);
                // The block runs once the status fetch finishes, whether or not it succeeds. On
                // failure statusList still holds the previous fetch's entries, or none if no fetch
                // has succeeded yet.
                JSON_DATA_WEB_CALL(() -> {
                    if (isAccepted(docId, Status, userId)) {
                        GlobalVar.showSnackBar(screen, "Request Is Already Accepted", context);
                    } else {

                        // The body is {"did": docId, "uid": userId, "status": "Accept"}; if put
                        // throws, the exception is only logged and the request is still sent with
                        // whatever keys were added.
                        JSONObject params = new JSONObject();
                        try {
                            params.put(DID, docId);
                            params.put(UID, userId);
                            params.put(STATUS, Status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String url1 = GlobalVar.ServerAddress + "doctor/AcceptEmergency";
                        GlobalVar.errorLog(TAG, "url", url1);
                        GlobalVar.errorLog(TAG, "params", params.toString());
                        // Posted through the shared queue; the listeners below decide what the
                        // user sees.
                        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, url1, params,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        // The success message appears for any successful HTTP
                                        // reply, whatever its "result" value; that value is only
                                        // logged below.
                                        GlobalVar.showSnackBar("Request Accepted", context, screen);
                                        GlobalVar.errorLog(TAG, "AcceptEmergency :=>", response.toString());
                                        // Rebinding every row also rebuilds each Accept listener,
                                        // so docId and userId are captured again from the
                                        // refreshed rows.
                                        notifyDataSetChanged();


                                        try {
                                            JSONObject jsonObject = new JSONObject(response.toString());
                                            // An empty reply object skips the read; a reply
                                            // without a boolean "result" throws, and the exception
                                            // is only logged.
                                            if (jsonObject.length() > 0) {
                                                boolean result = jsonObject.getBoolean("result");
                                                Log.e("User_Reg_result", Boolean.toString(result));
                                            }

                                        } catch (JSONException e) {

                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // Any network or server error shows this message; the request is
                                // not retried.
                                GlobalVar.showSnackBar(screen, "Please Try Again", context);
                            }
                        }

                        );
                        // The "get" tag lets cancelAll on the queue with that tag drop this
                        // request along with the mark-read posts that share it.
                        req.setTag("get");
                        mQueue.add(req);

                    }
                });


            }
        });

    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    class EmergencyViewHolder extends RecyclerView.ViewHolder {

        TextView userNameText, userIdText, addressText ,value   ;
        ImageView pordProfileImage;
        Button viewReportBtn, accept, decline;

        LinearLayout mainLayoutLinear;
        LinearLayout linearLayout;


        public EmergencyViewHolder(View itemView) {
            super(itemView);

            pordProfileImage = (ImageView)itemView.findViewById(R.id.pordProfileImage);
            userNameText = (TextView) itemView.findViewById(R.id.userNameText);
            userIdText = (TextView) itemView.findViewById(R.id.userIdText);
            addressText = (TextView) itemView.findViewById(R.id.addressText);
            viewReportBtn = (Button) itemView.findViewById(R.id.viewReportBtn);
            accept = (Button) itemView.findViewById(R.id.viewAcceptBtn);
            decline = (Button) itemView.findViewById(R.id.viewDeclineBtn);

            mainLayoutLinear = (LinearLayout) itemView.findViewById(R.id.mainLayoutLinear);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linierLayout);

        }
    }


  //Mark Notification Read Flag

    private void MarkNotificationRead(int notiId, final LinearLayout mainNotificationLayout, final int layoutPosition) {

        //add this parameters for server
        JSONObject params = new JSONObject();
        // The request body carries only the notification id under "noti_id".
        try {
            params.put("noti_id", notiId);
    } catch (Exception e) {
        e.printStackTrace();
    }
        String url1 = GlobalVar.ServerAddress + "Doctor/MarkEmergencyNotificationRead";
        GlobalVar.errorLog(TAG, "url", url1);
        GlobalVar.errorLog(TAG, "params", params.toString());
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, url1, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("MarkEmergency", response.toString());
                        // The dialog is dismissed before parsing, so a malformed reply still
                        // closes it.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }


                        // get Response and Parse data

                        try {
                            // Both row updates require isfromBord; while it is false the reply is
                            // only logged and the dialog closed.
                            if (isfromBord) {
                                // A true result clears the flag and paints
                                // notification_background, matching how onBindViewHolder draws a
                                // false flag; the range notify then rebinds rows from
                                // layoutPosition onward so they redraw from their flags. A false
                                // result paints the row white.
                                if (response.getBoolean("result")) {
                                    mainNotificationLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.notification_background));
                                    list.get(layoutPosition).setNoti_readFlag(false);
                                    notifyItemRangeChanged(layoutPosition, list.size());
                                } else {
                                    mainNotificationLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Throwable.toString always includes at least the class name, so this check passes
                // for every error.
                if (error.toString().length() > 0) {


                    if (isfromBord) {
                        // When marking the row read fails, the requester's location opens instead,
                        // under the same positive-coordinate rule as the row tap.
                        if ((list.get(layoutPosition).getLatitude() > 0 && list.get(layoutPosition).getLogitude() > 0)) {
                            //----- Direct Open Google Map------
                            String url = "http://maps.google.com/maps?q=loc:" + list.get(layoutPosition).getLatitude() + "," + list.get(layoutPosition).getLogitude()
                                    + " " + "(" + list.get(layoutPosition).getUname();
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                try {
                                    //if the maps app can't be opened, open its market page
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                                    activity.startActivity(intent1);
                                } catch (ActivityNotFoundException ex2) {
                                    //if there is no market app, open the store page in the browser
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
                                    activity.startActivity(intent2);
                                }
                                // Logged only after the market and web fallbacks have been tried.
                                ex.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
        );

        req.setTag("get");
        // The dialog is not cancelable, so the user waits until one of the two callbacks dismisses
        // it; it is shown before the request is queued.
        pd = ProgressDialog.show(context, "Loading", "Please wait", true, false);
        mQueue.add(req);
        pd.show();
    }

    // ------parsing  webdta

    public void JSON_DATA_WEB_CALL(Runnable then){
        // GETs the status array from emergencyStatusAddress. The callback runs exactly once: after
        // parsing on success, or straight away on error with statusList unchanged.
        GlobalVar.errorLog(TAG, "GET_JSON_DATA_HTTP_URL", GlobalVar.emergencyStatusAddress());
        // The request goes to a new queue built for this call, not to mQueue.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(GlobalVar.emergencyStatusAddress(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        GlobalVar.errorLog(TAG, "emergency_status", array.toString());
                        // Parse here
                        JSON_PARSE_DATA_AFTER_WEBCALL(array);
                        then.run();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                then.run();
            }
        });
        // Creating Volley newRequestQueue .
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Adding JSON request to the queue object.
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * The list is cleared first so entries from an earlier fetch never mix with the new array. An
     * element missing id, did, status or uid throws, is logged and skipped, and later elements are
     * still added. Entries of every status are kept; matching on status happens in isAccepted.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {
        statusList.clear();
        for(int i = 0; i<array.length(); i++) {
            EmergencyDashBordpojo GetDataAdapter2 = new EmergencyDashBordpojo();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                strJson = String.valueOf(json);
                GetDataAdapter2.setId(json.getString(ID));
                GetDataAdapter2.setDid(json.getString(DID));
                GetDataAdapter2.setStatus(json.getString(STATUS));
                GetDataAdapter2.setUidd(json.getString(UID));
                statusList.add(GetDataAdapter2);

            } catch (JSONException e) {
                e.printStackTrace();
            }

       }
    }

    /**
     * Returns true only when one entry matches all three values through equals, so case and
     * spacing count. For example, docId "17" and userId "42" match {did "17", status "Accept", uid
     * "42"} but not an entry whose status is "accept". An empty list returns false, so the
     * acceptance goes ahead.
     */
    private boolean isAccepted(String docId, String status, String userId) {
        for (EmergencyDashBordpojo accepted : statusList) {
            if (docId.equals(accepted.getDid()) && status.equals(accepted.getStatus()) && userId.equals(accepted.getUidd())) {
                return true;
            }
        }
        return false;
    }
}
