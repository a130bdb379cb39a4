/*
 * Lists doctor referrals. Each row shows the current doctor's name, read from PreferenceUtils, as
 * the sender, plus the referred doctor and the referral date from one RefffredDoctorPojo. The list
 * is held by reference, and its size is the row count.
 */
package com.sylaren.Adapters.ReportAdapterPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.Pojo.RefffredDoctorPojo;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class ReffredDoctorAdapter extends RecyclerView.Adapter<ReffredDoctorAdapter.MyViewHolder> {
    private Context context;
    private List<RefffredDoctorPojo> list;
    private LayoutInflater inflater;
    private PreferenceUtils pref;


    public ReffredDoctorAdapter(Context context, List<RefffredDoctorPojo> list)
    {
        this.context=context;
        this.list=list;
        this.inflater=LayoutInflater.from(context);
        // The preferences object is created once here, and each bind asks this same object for the
        // doctor name.
        pref=new PreferenceUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.new_reffred_doctor_adapter_row,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The sender name is identical on every row, with a trailing space appended.
        holder.fromdoctorName.setText(pref.getDoctorName()+" ");
        // Rows are read at holder.getLayoutPosition() rather than at the position argument;
        // prefixing "" converts each value, including null, to its String form.
        holder.todoctorname.setText(""+list.get(holder.getLayoutPosition()).getDname());
        // The referral date is shown exactly as the pojo holds it, with no formatting.
        holder.fromdoctorDate.setText(""+list.get(holder.getLayoutPosition()).getReferOn());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView fromdoctorName,todoctorname,fromdoctorDate;
        public MyViewHolder(View itemView) {
            super(itemView);
            fromdoctorName=(TextView) itemView.findViewById(R.id.fromdoctorName);
            todoctorname=(TextView) itemView.findViewById(R.id.todoctorname);
            fromdoctorDate=(TextView) itemView.findViewById(R.id.fromdoctorDate);
        }
    }
}
