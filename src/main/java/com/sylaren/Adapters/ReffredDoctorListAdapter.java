/*
 * Shows a list of referrals, each row setting a "from" doctor's name, degree text and date beside
 * a "to" doctor's, copied straight from ReffredDoctorPojo getters.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.Pojo.ReffredDoctorPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class ReffredDoctorListAdapter extends RecyclerView.Adapter<ReffredDoctorListAdapter.ReffredDoctorViewHJolder> {

    Context context;
    List<ReffredDoctorPojo> list;
    LayoutInflater inflater;

    /**
     * The list is kept by reference, so the row count follows its size.
     */
    public ReffredDoctorListAdapter(Context context, List<ReffredDoctorPojo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ReffredDoctorViewHJolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.new_reffred_doctor_adapter_row, parent, false);
        ReffredDoctorViewHJolder holder = new ReffredDoctorViewHJolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReffredDoctorViewHJolder holder, int position) {

        // All six fields are set on every bind, so no text from a recycled row carries over.
        holder.fromDoctorName.setText(list.get(position).getFromDoctorName());
        holder.fromDoctorDegreeSpefi.setText(list.get(position).getFromDoctorDegreeSpecfication());
        holder.fromDoctorDate.setText(list.get(position).getFromDoctorDate());
        holder.toDoctorName.setText(list.get(position).getToDoctorName());
        holder.toDoctorDegreeSpefi.setText(list.get(position).getToDoctorDegreeSpecfication());
        holder.toDoctorDate.setText(list.get(position).getToDoctorDate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six text views once per inflated row.
     */
    class ReffredDoctorViewHJolder extends RecyclerView.ViewHolder {

        TextView fromDoctorName, fromDoctorDegreeSpefi, fromDoctorDate, toDoctorName, toDoctorDegreeSpefi, toDoctorDate;

        public ReffredDoctorViewHJolder(View itemView) {
            super(itemView);
            fromDoctorName = (TextView) itemView.findViewById(R.id.fromdoctorName);
            fromDoctorDegreeSpefi = (TextView) itemView.findViewById(R.id.fromdoctorDegree);
            fromDoctorDate = (TextView) itemView.findViewById(R.id.fromdoctorDate);
            toDoctorName = (TextView) itemView.findViewById(R.id.todoctorname);
            toDoctorDegreeSpefi = (TextView) itemView.findViewById(R.id.todoctorDegree);
            toDoctorDate = (TextView) itemView.findViewById(R.id.toDoctorDate);


        }
    }
}
