/*
 * Shows a list of first aid videos handed in through the fragment arguments and lets the user add
 * a video by name and URL. onCreate reads the list and the first aid id from the arguments, then
 * onCreateView calls init, which wires the RecyclerView, the shared Volley queue and the floating
 * upload button. The upload dialog validates its two fields and calls uploadToServer, whose
 * callback appends the server's copy of the new video to rowListItem and rebuilds the adapter.
 * getAllVideoList fetches the doctor's videos for the same id and appends them the same way. Both
 * requests share the pd progress dialog, and their callbacks rely on the views and context that
 * init sets up.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Adapters.DoctorFirstAidPackage.FirstAidVideoAdapter;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidVideoPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.CommanUtils;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstAidVideoActivity extends Fragment {

    /**
     * Tag passed to GlobalVar.errorLog when logging request URLs and bodies.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Stays 0 unless the arguments carry "firstAidVideoId"; it is sent as FirstAidTypeId and
     * handed to every adapter built here.
     */
    private int firstAidId = 0;

    private RecyclerView recyclerView;
    private FirstAidVideoAdapter adapter;
    /**
     * Comes only from the "list_from_adapter" argument and is passed by reference to each adapter,
     * so items appended after an upload or fetch show up in the rebuilt list.
     */
    private List<FirstAidVideoPojo> rowListItem;
    /**
     * Progress dialog for the request in flight; each request assigns it before queueing, and both
     * callbacks dismiss it if it is still showing.
     */
    private ProgressDialog pd;

    //helper class
    private PreferenceUtils pref;
    private RequestQueue mQueue;
    private ProgressDialog pDialog;
    private CoordinatorLayout coordinatorLayout;

    private EditText videoNameEditText,videoUrlEditText;
    private LinearLayout videolayout;
    private Context context;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {

            //get and save data
            rowListItem = bundle.getParcelableArrayList("list_from_adapter");

            // The key is checked first so that a bundle without an id leaves firstAidId at its
            // default of 0.
            if (bundle.containsKey("firstAidVideoId")) {

                firstAidId = bundle.getInt("firstAidVideoId");
                Log.e("firstAidVideoKey : ",  Integer.toString(firstAidId));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_first_aid_video, null, false);

        // Keeps the soft keyboard hidden when the screen opens; the only text inputs are in the
        // upload dialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        init(view);
        return view;
    }

    /**
     * Sets up the helpers, the list and the upload button, and must run before any request is
     * sent, because the callbacks use context, recyclerView and coordinatorLayout.
     */
    private void init(View view) {

        context = getActivity();
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        pref = new PreferenceUtils(context);


        recyclerView = (RecyclerView) view.findViewById(R.id.video_list);

        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not trigger a full relayout.
        recyclerView.setHasFixedSize(true);

        // layout manager
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        //service call
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayoutid);

        //adapter
        if (rowListItem.size() > 0) {

            adapter = new FirstAidVideoAdapter(context, rowListItem,firstAidId, getActivity(),coordinatorLayout);
            recyclerView.setAdapter(adapter);

        } else {
            //showAlert
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Video Available", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            snackbar.show();
        }

        FloatingActionButton addFloatingButton =  (FloatingActionButton)view.findViewById(R.id.uploadVideoButton);
        addFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new dialog, and the EditText and layout fields are reassigned
                // to that dialog's views, so the upload handler always reads the most recently
                // opened dialog.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.upload_video_dialog_box);
                dialog.setTitle("Upload Video");
                Button button = (Button) dialog.findViewById(R.id.btnVideo_uplaod);
                ImageView cancelButton = (ImageView) dialog.findViewById(R.id.cancleButton);
                videoNameEditText = (EditText) dialog.findViewById(R.id.videoNameEditText);
                videoUrlEditText = (EditText) dialog.findViewById(R.id.videoUrlEditText);
                videolayout = (LinearLayout) dialog.findViewById(R.id.videolayout);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String videoName = videoNameEditText.getText().toString().trim();
                        String videoUrl = videoUrlEditText.getText().toString().trim();
                        // The checks run in order: both fields empty, then the name, then the URL,
                        // then the URL format. For example, name "Burns" with an empty URL shows
                        // "Please Enter Video URL." Only input that passes every check is
                        // uploaded.
                        if (CommanUtils.isEmpty(videoName) && CommanUtils.isEmpty(videoUrl)) {
                            Snackbar snackbar = Snackbar.make(videolayout, "Please Enter Video Name and URL ", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();

                        } else if (CommanUtils.isEmpty(videoName)) {
                            Snackbar snackbar = Snackbar.make(videolayout, "Please Enter Video Name. ", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();
                        } else if (CommanUtils.isEmpty(videoUrl)) {
                            Snackbar snackbar = Snackbar.make(videolayout, "Please Enter Video URL. ", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();
                        } else {
                            if(!CommanUtils.isValidURL(videoUrl)){
                                Snackbar snackbar = Snackbar.make(videolayout, "Please Enter Valid Video URL. ", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();
                            }else {
                                // The dialog closes as soon as the request is queued, before any
                                // reply arrives; the outcome is shown in the fragment's
                                // coordinatorLayout.
                                uploadToServer(videoName, videoUrl);
                                dialog.dismiss();
                            }
                        }

                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }


    /**
     * Posts the new video's description, path, first aid type id and the stored doctor id as JSON
     * to Doctor/AddFirstAidVideo, with the pd dialog showing while the request is pending.
     */
    private void uploadToServer(final String videoName, final String videoUrl) {

        String url = GlobalVar.ServerAddress + "Doctor/AddFirstAidVideo";

        JSONObject obj = new JSONObject();

        // An exception from put is ignored, so the request is still sent with whatever keys were
        // added before the failure.
        try {
            obj.put("VideoDesc", videoName);
            obj.put("VideoPath", videoUrl);
            obj.put("FirstAidTypeId", firstAidId);
            obj.put("DoctorID", pref.getDoctorId());
        } catch (Exception ex) {

        }

        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.errorLog(TAG, "obj", obj.toString());

        CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(Request.Method.POST,
                url, obj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // The progress dialog is dismissed first, so it closes even when parsing
                        // the reply fails.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        Log.e("uploadToServer:=>",response.toString());
                        Gson gson = new Gson();
                        JSONObject obj = null;
                        try {
                            // The reply must hold a boolean "result" and a "list" object. "list"
                            // is read before "result" is checked, so a reply missing either key
                            // goes to the catch block and nothing is added.
                            boolean markersuccess = response.getBoolean("result");
                            JSONObject object = new JSONObject();
                            obj = new JSONObject(response.toString());
                            object = obj.getJSONObject("list");

                            if (markersuccess) {

                                FirstAidVideoPojo object1 = gson.fromJson(object.toString(), FirstAidVideoPojo.class);
                                // The parsed video is appended to the shared list and a new
                                // adapter is attached. This also covers the case where init
                                // attached no adapter because the list started empty.
                                rowListItem.add(object1);
                                adapter = new FirstAidVideoAdapter(context, rowListItem, firstAidId, getActivity(),coordinatorLayout);
                                recyclerView.setAdapter(adapter);


                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Upload Successfully", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                                snackbar.show();
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Shows the message that VolleyErrorHelper derives from the error, on a red
                // snackbar.
                if (error.toString() != null) {

                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }

            }
        });


    // Adding request to request queue
    jsonObjReq.setTag("get");
                // pd is assigned before the request is queued, so a callback that arrives
                // afterwards finds it and can dismiss it.
                pd = ProgressDialog.show(getActivity(), "Loading", "Please wait", true, false);
    mQueue.add(jsonObjReq);
                pd.show();
}


    /**
     * Posts the doctor id and FirstAidTypeId to Doctor/GetDoctorWiseFirstAidVideoList. Each
     * returned video is appended to rowListItem without clearing it first, so items already in the
     * list stay.
     */
    private void getAllVideoList() {

        Log.e("getAllVideoList",""+firstAidId);

        String url = GlobalVar.ServerAddress + "Doctor/GetDoctorWiseFirstAidVideoList";


        JSONObject obj = new JSONObject();

        try {

            obj.put("doctorid",pref.getDoctorId());
            obj.put("FirstAidTypeId",firstAidId);

        } catch (Exception ex) {

        }

        CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(Request.Method.POST,
                url, obj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        Log.e("aallVideo:=>",response.toString());
                        Gson gson = new Gson();
                        try {

                            // For this endpoint "result" is an array of video objects, whereas the
                            // add endpoint returns it as a boolean.
                            JSONArray array = response.getJSONArray("result");

                            // A missing or empty result only shows "No Data Available"; the
                            // adapter is still rebuilt below.
                            if (array!=null && array.length()>0)
                            {

                                for (int i=0; i<array.length(); i++) {

                                    JSONObject object = array.getJSONObject(i);

                                    FirstAidVideoPojo pojo = gson.fromJson(object.toString(), FirstAidVideoPojo.class);
                                    rowListItem.add(pojo);
                                }
                            }
                            else {
                                //showAlert
                                Snackbar.make(coordinatorLayout, "No Data Available", Snackbar.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This runs outside the try block, so the list is redrawn with whatever
                        // was appended even when a JSONException stops the loop partway.
                        adapter = new FirstAidVideoAdapter(context, rowListItem, firstAidId, getActivity(),coordinatorLayout);
                        recyclerView.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                if (error != null) {

                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }

            }
        });


        // Adding request to request queue
        jsonObjReq.setTag("get");
        pd = ProgressDialog.show(getActivity(), "Loading", "Please wait", true, false);
        mQueue.add(jsonObjReq);
        pd.show();
    }
}
