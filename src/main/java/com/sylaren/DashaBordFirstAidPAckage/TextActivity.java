/*
 * Shows a list of first-aid text entries passed in through fragment arguments and lets the user
 * open AddFirstAidText to upload a new one. onCreate pulls the list and the first-aid id out of
 * the arguments. onCreateView then inflates the layout and calls init, which wires the upload
 * button, builds the RecyclerView with LifeStyleFirstAidTextAdapter, or shows a red "No Text
 * Available" snackbar when there is nothing to list.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import com.android.volley.RequestQueue;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class TextActivity  extends Fragment {


    /*context */
    private Context context;

    /*server util*/
    private RequestQueue mQueue;
    private PreferenceUtils pref;
    private ProgressDialog pDialog;
    RecyclerView recyclerView;
    private LinearLayoutManager lLayout;
    /**
     * Comes from the "list_from_adapter" argument; stays null when there are no arguments or that
     * key is missing, which sends init to the snackbar branch.
     */
    List<LifeStyleFoodTextPojo> rowListItem;

    /*upload button*/
    FloatingActionButton uploadFirstAidText;

    LifeStyleFirstAidTextAdapter firstAidTextadapter;
    /**
     * Stays 0 unless the arguments carry "textID"; this value is both handed to the adapter and
     * sent to AddFirstAidText.
     */
    private int firstAidId = 0;
    CoordinatorLayout coordinatorLayout;


    /** Reads the text list and the first aid id from the arguments*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if(b != null) {
            // The list is read even when "textID" is absent, so the two arguments are independent.
            rowListItem = b.getParcelableArrayList("list_from_adapter");
            if (b.containsKey("textID")){
                firstAidId = b.getInt("textID");
                Log.e("firstAidVideoKey : ",Integer.toString(firstAidId));
                Log.e("list_from_adapter : ", String.valueOf(rowListItem));
            }

        }

    }

    /** Calling the fragment view and initialization is done here*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_text,null,false);
        // Keeps the soft keyboard hidden when this fragment's screen comes up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );

        // init needs the inflated view, so it can only run here and not in onCreate.
        init(view);
        return view;
    }

    /** All initialization is done here **/
    void init(View view){
        /*upload button*/
        uploadFirstAidText = (FloatingActionButton) view.findViewById(R.id.uploadTextButton);
        uploadFirstAidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned further down in init, but this listener reads it only on
                // click, after init has finished.
                Intent inte= new Intent(context,  AddFirstAidText.class);
                Bundle startBundle = new Bundle();
                // The new screen reads the id under "firstAidKey", a different key from the
                // "textID" this fragment received it under.
                startBundle.putInt("firstAidKey",firstAidId);
                inte.putExtras(startBundle);
                inte.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                startActivity(inte);

            }
        });

        /* Passing and getting context*/
        context  =  getActivity();
        /*Progress bar*/
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        // Non-cancelable, so back presses cannot dismiss the dialog while it is showing.
        pDialog.setCancelable(false);

        /*shared preferance*/
        pref = new PreferenceUtils(context);

      /*recyclerView*/
        recyclerView = (RecyclerView) view.findViewById(R.id.text_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();

        coordinatorLayout = (CoordinatorLayout)view.findViewById(R.id.coordinatorLayout);
        // An empty list is treated like a missing one, so the adapter is only created when there
        // is at least one entry.
        if (rowListItem != null && rowListItem.size() > 0 ) {
            //adapter
            firstAidTextadapter = new LifeStyleFirstAidTextAdapter(context, rowListItem, firstAidId,getActivity(),coordinatorLayout);
            recyclerView.setAdapter(firstAidTextadapter);
        }
        else{
            // The snackbar is anchored to the CoordinatorLayout; the same layout is also given to
            // the adapter in the other branch.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Text Available", Snackbar.LENGTH_LONG);
            View view1 = snackbar.getView();
            view1.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
            snackbar.show();
        }
    }


}
