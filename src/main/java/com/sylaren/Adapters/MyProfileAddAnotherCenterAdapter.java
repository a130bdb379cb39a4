/*
 * Shows one RecyclerView row per hospital in a doctor's schedule, reading the rows from the first
 * element of the list it is given. Each bind fills a row's hospital name and its morning,
 * afternoon and night times, and wires the weekday buttons and a delete icon. A weekday tap runs
 * getDayData, which rewrites the row's six time fields for that day; the delete icon opens a
 * confirmation dialog whose Yes button calls deleatHospital, which posts the removal through a
 * shared Volley queue and drops the row when the server answers with a true result. The
 * scheduleList and clickDay fields are shared by all rows and overwritten by every bind and tap.
 */
package com.sylaren.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylaren.Pojo.MyProfilePojoPackage.Doctor_schedule;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.CommanUtils;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.MyProfileAdapterListPojo;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.SchduleMainList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileAddAnotherCenterAdapter extends RecyclerView.Adapter<MyProfileAddAnotherCenterAdapter.MyViewHolder> {
    AppCompatActivity activity1;
    Context context;
    LayoutInflater inflater;
    /**
     * Label of the weekday button last tapped in any row, used as the day to look up.
     */
    private String clickDay;
    /**
     * The confirmation dialog created by the latest delete tap; its Close, Yes and No buttons
     * dismiss whatever dialog this field holds at that moment.
     */
    private AlertDialog deleateDegreeAlertDialog;
    /**
     * Replaced only when a bound row has images, so a row without any leaves the previous row's
     * list here.
     */
    private List<SchduleMainList.Hospitalimgpath> hospitalimgpath;
    int i = 0;
    /**
     * Shared by every row: each bind and each weekday tap overwrite it with one hospital's
     * entries.
     */
    List<Doctor_schedule> scheduleList = new ArrayList<>();
    /**
     * Only element 0 is ever read; its schedule lists supply every row.
     */
    List<MyProfileAdapterListPojo> doctoTimeList;
    /**
     * The same list object as doctoTimeList.get(0).getSchduleMainLists(), so removing from it also
     * shrinks the count getItemCount reads.
     */
    List<SchduleMainList> getSchduleMainLists;
    String TAG = this.getClass().getSimpleName();
    /**
     * Snackbars for the delete outcome are shown on this layout.
     */
    private LinearLayout coordinatorLayout;
    private RequestQueue mQueue;
    /**
     * Not cancellable, so the user waits until the delete request answers or fails.
     */
    private ProgressDialog pDialog;
    private PreferenceUtils pref;

    public MyProfileAddAnotherCenterAdapter(Context context, List<MyProfileAdapterListPojo> doctoTimeList, LinearLayout coordinatorLayout, AppCompatActivity activity1) {
        this.context = context;
        this.doctoTimeList = doctoTimeList;
        inflater = LayoutInflater.from(activity1);
        this.coordinatorLayout = coordinatorLayout;
        //instance of an PreferenceUtils class for getting the SharedPreferences data's
        pref = new PreferenceUtils(activity1);
        pDialog = new ProgressDialog(activity1);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        //get an single instance of the request queue
        mQueue = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getRequestQueue();
        getSchduleMainLists = new ArrayList<>();

        // Requires a non-empty doctoTimeList; the rows come from its first element.
        getSchduleMainLists = doctoTimeList.get(0).getSchduleMainLists();

        this.activity1 = activity1;
    }

    @Override
    public MyProfileAddAnotherCenterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.doctor_profile_add_onother_center, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // These three parts of the row layout are hidden on every bind, leaving the row as a
        // display with weekday and delete controls.
        holder.btnsetday.setVisibility(View.GONE);
        holder.hospitalImage.setVisibility(View.GONE);
        holder.checkBoxLayout.setVisibility(View.GONE);

        try {
            // If the lookup fails, scheduleList keeps the value from the previous bind.
            scheduleList = getSchduleMainLists.get(position).getScheduleList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each hospital entry must have a non-null image list, since its size is read without a
        // check.
        if (getSchduleMainLists.get(position).getHospitalimgpath().size() > 0) {
            hospitalimgpath = getSchduleMainLists.get(position).getHospitalimgpath();
        }

        // When the schedule is empty, this bind clears the name, the times and the click handlers
        // of the row.
        if (scheduleList.size() > 0) {
            // A null or empty name leaves the text a recycled view already had.
            if (scheduleList.get(0).getHospname() != null && scheduleList.get(0).getHospname().length() > 0) {
                holder.hospitalName.setText(scheduleList.get(0).getHospname());
            }

            // Each pass overwrites the same six views, so the last entry wins: with Mon, Tue and
            // Wed entries, Wed's times are shown. The appended space turns a null time into the
            // text "null ".
            for (int i = 0; i < scheduleList.size(); i++) {
                holder.morningFromTime.setText(scheduleList.get(i).getMorningFrom() + " ");
                holder.morninToTime.setText(scheduleList.get(i).getMorningTo() + " ");

                holder.afternoonFromTime.setText(scheduleList.get(i).getAfternoonFrom() + " ");
                holder.afternoonToTime.setText(scheduleList.get(i).getAfternoonTo() + " ");

                holder.nightFromTime.setText(scheduleList.get(i).getNightFrom() + " ");
                holder.nighttoTime.setText(scheduleList.get(i).getNightTo() + " ");
            }

            // A fresh dialog is built on every tap from the remove_holyday layout, with its title
            // and message set for hospital removal.
            holder.deleteHospital.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder deleateDegreeAlertBuilder = new AlertDialog.Builder(context);
                    View deleateDegreeCustomView = activity1.getLayoutInflater().inflate(R.layout.remove_holyday,null);
                    deleateDegreeAlertBuilder.setView(deleateDegreeCustomView);

                    Button yesBtn = deleateDegreeCustomView.findViewById(R.id.yesBtn);
                    Button noBtn  = deleateDegreeCustomView.findViewById(R.id.nobtn);
                    TextView alterboxtitleBox = deleateDegreeCustomView.findViewById(R.id.alterboxtitleBox);
                    TextView maintext = deleateDegreeCustomView.findViewById(R.id.maintext);
                    ImageView close = deleateDegreeCustomView.findViewById(R.id.fotgetclose);

                    alterboxtitleBox.setText("Remove Hospital");
                    maintext.setText("Do You Want To Remove Hospital?");

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (deleateDegreeAlertDialog != null && deleateDegreeAlertDialog.isShowing()) {
                                deleateDegreeAlertDialog.dismiss();
                            }
                        }
                    });
                    yesBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Doctor_schedule().getHospitalId();
                            // The hospital id stays 0 if this row has no schedule entry or the
                            // lookup throws; the dialog is closed before the request starts.
                            int hospitalId = 0;
                            try {
                                // take the id from this row's own schedule, not the last bound one
                                hospitalId = getSchduleMainLists.get(holder.getLayoutPosition()).getScheduleList().get(0).getHospitalId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deleateDegreeAlertDialog != null && deleateDegreeAlertDialog.isShowing()) {
                                deleateDegreeAlertDialog.dismiss();
                            }
                            // The position is read at click time, so rows shifted by an earlier
                            // removal send their own current index.
                            int x = holder.getLayoutPosition();
                            deleatHospital(x, hospitalId);
                        }
                    });

                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (deleateDegreeAlertDialog != null && deleateDegreeAlertDialog.isShowing()) {
                                deleateDegreeAlertDialog.dismiss();
                            }
                        }
                    });

                    // Kept in the field so the buttons above can dismiss it.
                    deleateDegreeAlertDialog = deleateDegreeAlertBuilder.create();
                    deleateDegreeAlertDialog.show();
                }
            });


            // Every weekday button passes its own text as the day, so the match in getDayData
            // depends on the labels in the layout.
            holder.monBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("getAdapterPosition_Mon", "" + holder.getLayoutPosition());
                    clickDay = holder.monBtn.getText().toString();
                    getDayData(clickDay, holder, holder.getLayoutPosition());
                }
            });

            holder.tueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDay = holder.tueBtn.getText().toString();
                    getDayData(clickDay, holder, holder.getLayoutPosition());
                }
            });

            holder.wedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDay = holder.wedBtn.getText().toString();
                    getDayData(clickDay, holder, holder.getLayoutPosition());
                }
            });

            holder.thuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDay = holder.thuBtn.getText().toString();
                    getDayData(clickDay, holder, holder.getLayoutPosition());
                }
            });

            holder.frinBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDay = holder.frinBtn.getText().toString();
                    getDayData(clickDay, holder, position);
                }
            });
            holder.satBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDay = holder.satBtn.getText().toString();
                    getDayData(clickDay, holder, holder.getLayoutPosition());
                }
            });
            holder.sunBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDay = holder.sunBtn.getText().toString();
                    getDayData(clickDay, holder, holder.getLayoutPosition());
                }
            });
        } else {
            // A hospital without schedule entries shows and acts on none of another row's.
            holder.hospitalName.setText("");
            for (TextView time : new TextView[]{holder.morningFromTime, holder.morninToTime, holder.afternoonFromTime,
                    holder.afternoonToTime, holder.nightFromTime, holder.nighttoTime}) {
                time.setText("");
            }
            for (View button : new View[]{holder.deleteHospital, holder.monBtn, holder.tueBtn, holder.wedBtn,
                    holder.thuBtn, holder.frinBtn, holder.satBtn, holder.sunBtn}) {
                button.setOnClickListener(null);
            }
        }

        // Hidden and retitled on every bind, whatever branch ran above.
        holder.buttonLayout.setVisibility(View.GONE);
        holder.titleText.setText("Hospital Detail");
    }

    @Override
    public int getItemCount() {
        // Counts the first element's schedule lists, the same list that deleatHospital removes
        // from.
        return doctoTimeList.get(0).getSchduleMainLists().size();
    }

    /**
     * Caches the row's views once per inflated layout so binds avoid repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView morningFromTime, morninToTime, afternoonFromTime, afternoonToTime, nightFromTime, nighttoTime, hospitalName, titleText;
        LinearLayout buttonLayout, addHospital;
        ImageView deleteHospital;
        Button monBtn, tueBtn, wedBtn, thuBtn, frinBtn, satBtn, sunBtn,btnsetday,hospitalImage;
        RelativeLayout checkBoxLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            morningFromTime = (TextView) itemView.findViewById(R.id.morningFromTime);
            morninToTime = (TextView) itemView.findViewById(R.id.morninToTime);
            afternoonFromTime = (TextView) itemView.findViewById(R.id.afternoonFromTime);
            addHospital = (LinearLayout) itemView.findViewById(R.id.addHospital);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.buttonLayout);
            afternoonToTime = (TextView) itemView.findViewById(R.id.afternoonToTime);
            nightFromTime = (TextView) itemView.findViewById(R.id.nightFromTime);
            nighttoTime = (TextView) itemView.findViewById(R.id.nighttoTime);
            hospitalName = (TextView) itemView.findViewById(R.id.hospitalName);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            deleteHospital = (ImageView) itemView.findViewById(R.id.deleteHospital);
            monBtn = (Button) itemView.findViewById(R.id.monBtn);
            tueBtn = (Button) itemView.findViewById(R.id.tueBtn);
            wedBtn = (Button) itemView.findViewById(R.id.wedBtn);
            thuBtn = (Button) itemView.findViewById(R.id.thuBtn);
            frinBtn = (Button) itemView.findViewById(R.id.frinBtn);
            satBtn = (Button) itemView.findViewById(R.id.satBtn);
            sunBtn = (Button) itemView.findViewById(R.id.sunBtn);
            btnsetday = itemView.findViewById(R.id.btnsetday);
            hospitalImage = itemView.findViewById(R.id.hospitalImage);
            checkBoxLayout = itemView.findViewById(R.id.checkBoxLayout);
        }
    }

    /**
     * Gives the grid a CustomGridViewActivityInADapter over the given image paths.
     */
    private void loadGridView(List<SchduleMainList.Hospitalimgpath> hospitalimgpath, GridView hospitalGridVIew) {
        CustomGridViewActivityInADapter customGridViewActivityInADapter = new CustomGridViewActivityInADapter(context, hospitalimgpath);
        hospitalGridVIew.setAdapter(customGridViewActivityInADapter);
    }


    /**
     * Scans the entries in order and fills the six times from the first whose day text contains
     * clickDay, showing "From" or "To" for empty values, then stops. Every entry passed before a
     * match writes "00:00:00" to all six, so with no match they all read "00:00:00", and with no
     * entries nothing changes. With entries Mon and Tue and a tap on Tue, the first pass writes
     * zeros and the second fills Tue's times.
     */
    private void getDayData(String clickDay, MyViewHolder holder, int position) {
        // the times of the tapped row's hospital
        scheduleList = getSchduleMainLists.get(position).getScheduleList();
        for (int i = 0; i < scheduleList.size(); i++) {
            // contains is a substring test, so an entry whose day text lists several days matches
            // any of them.
            if (scheduleList.get(i).getDay().contains(clickDay)) {
                if (CommanUtils.isEmpty(scheduleList.get(i).getMorningFrom())) {
                    holder.morningFromTime.setText("From");
                } else {
                    holder.morningFromTime.setText(scheduleList.get(i).getMorningFrom());
                }

                if (CommanUtils.isEmpty(scheduleList.get(i).getMorningTo())) {
                    holder.morninToTime.setText("To");
                } else {
                    holder.morninToTime.setText(scheduleList.get(i).getMorningTo());
                }

                if (CommanUtils.isEmpty(scheduleList.get(i).getAfternoonFrom())) {
                    holder.afternoonFromTime.setText("From");
                } else {
                    holder.afternoonFromTime.setText(scheduleList.get(i).getAfternoonFrom());
                }

                if (CommanUtils.isEmpty(scheduleList.get(i).getAfternoonTo())) {
                    holder.afternoonToTime.setText("To");
                } else {
                    holder.afternoonToTime.setText(scheduleList.get(i).getAfternoonTo());
                }

                if (CommanUtils.isEmpty(scheduleList.get(i).getNightFrom())) {
                    holder.nightFromTime.setText("From");
                } else {
                    holder.nightFromTime.setText(scheduleList.get(i).getNightFrom());
                }

                if (CommanUtils.isEmpty(scheduleList.get(i).getNightTo())) {
                    holder.nighttoTime.setText("To");
                } else {
                    holder.nighttoTime.setText(scheduleList.get(i).getNightTo());
                }
                // Stopping here keeps later non-matching entries from overwriting the matched
                // times with zeros.
                break;
            } else {
                holder.morningFromTime.setText("00:00:00");
                holder.morninToTime.setText("00:00:00");
                holder.afternoonFromTime.setText("00:00:00");
                holder.afternoonToTime.setText("00:00:00");
                holder.nightFromTime.setText("00:00:00");
                holder.nighttoTime.setText("00:00:00");
            }
        }
    }

    /**
     * Sends the doctor id from preferences and the hospital id i as did and hospid in a POST to
     * Doctor/DeleteDocSchedule on GlobalVar.ServerAddress; adapterPosition names the row to drop
     * when the server agrees.
     */
    private void deleatHospital(final int adapterPosition, int i) {
        showProgressDialog();
        String url = GlobalVar.ServerAddress + "Doctor/DeleteDocSchedule";
        JSONObject obj = new JSONObject();
        Log.e("DeleteHospital", adapterPosition + " = " + i);
        // A JSONException while building the body is only logged; the request is still sent with
        // whatever fields were put.
        try {
            obj.put("did", pref.getDoctorId());
            obj.put("hospid", i);
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final CustomJSONObjectRequest myReq = new CustomJSONObjectRequest(Request.Method.POST, url, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressDialog();
                Log.e("DelHospital :=>", response.toString());
                try {
                    // A missing or non-boolean result throws JSONException, caught below, so no
                    // snackbar appears; the progress dialog is already hidden.
                    if (response.getBoolean("result")) {
                        // Removing from the shared list and then notifying the removal and the
                        // range after it lets RecyclerView animate the gap and rebind the shifted
                        // rows with their new positions.
                        getSchduleMainLists.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        notifyItemRangeChanged(adapterPosition, getSchduleMainLists.size());
                        GlobalVar.showSnackBar(coordinatorLayout, "Hospital Deleted", context, GlobalVar.RED);
                    } else {
                        GlobalVar.showSnackBar(coordinatorLayout, "Unable To Delete Hospital Please try Again", context, GlobalVar.RED);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error hides the progress dialog and reports failure without
                // changing the list.
                hideProgressDialog();
                Log.e("VolleyError : =>", error.toString());
                GlobalVar.showSnackBar(coordinatorLayout, "Unable To Delete Hospital Please try Again", context, GlobalVar.GREEN);
            }
        });
        // The tag lets RequestQueue.cancelAll with the same tag drop this request.
        myReq.setTag("get");
        mQueue.add(myReq);
    }

    /**
     * The isShowing check makes a second call while the dialog is up do nothing.
     */
    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Does nothing when the dialog is not showing, so both response paths can call it.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
