/*
 * Creates RecyclerView rows from the appoinment_row layout, one per Appointmentdate in the given
 * list. Each row's holder caches its bookText view. The constructor stores the list along with the
 * start and end time strings, and getItemCount reports the list's size.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.Pojo.ReportPojo.Appointmentdate;

import doctor.whr.com.whrdoctor.R;

import java.util.Calendar;
import java.util.List;

public class AppoinmentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private Calendar startTime, endTime;
    private String[] bookedstrarr;
    private List<Appointmentdate> appointmentd;

    String starttime = "";
    String endtime = "";

    /**
     * Keeps the appointment list by reference, so later changes to it change what getItemCount
     * returns.
     */
    public AppoinmentRecyclerViewAdapter(Context context, List<Appointmentdate> appointmentd, String starttime, String endtime) {
        this.starttime = starttime;
        this.endtime = endtime;
        this.context = context;
        this.appointmentd = appointmentd;
        this.inflater = LayoutInflater.from(context);;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.appoinment_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        return appointmentd.size();
    }


    /**
     * Being a static class, the holder keeps no reference to the adapter. It only caches the row's
     * bookText view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.bookText);

        }
    }
}
