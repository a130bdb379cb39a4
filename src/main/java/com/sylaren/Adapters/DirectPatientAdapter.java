/*
 * Shows direct patients in a RecyclerView, each row displaying only the patient's name after a
 * "Patient Name: " label.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.Pojo.DirectPatientPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;

public class DirectPatientAdapter extends RecyclerView.Adapter<DirectPatientAdapter.DirectPatientHolder> {

    LayoutInflater inflater;
    Context context;
    ArrayList<DirectPatientPojo> arrayList;
    public DirectPatientAdapter(Context context, ArrayList<DirectPatientPojo> arrayList) {
        this.context = context;
        // Kept by reference, so the row count follows the caller's changes once the adapter is
        // notified.
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DirectPatientHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.direct_patient_adapter_row, parent, false);
        return  new DirectPatientHolder(view);
    }

    @Override
    public void onBindViewHolder(DirectPatientHolder holder, int position) {

        // The label is joined with plain concatenation, so a null name shows as "Patient Name:
        // null".
        holder.pname.setText("Patient Name: " + arrayList.get(position).getPname());

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's name text and card once, when the holder is created.
     */
    class DirectPatientHolder extends RecyclerView.ViewHolder{


        TextView pname;
        FloatingActionButton delete;
        CardView card;

        public DirectPatientHolder(View itemView) {
            super(itemView);
            pname = itemView.findViewById(R.id.directPatientpname);
            card = itemView.findViewById(R.id.directPatiencard);

        }

    }

}
