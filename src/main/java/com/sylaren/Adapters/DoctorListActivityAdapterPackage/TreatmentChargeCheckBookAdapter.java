/*
 * Shows treatment names and fees as rows in a RecyclerView, one row per DoctorTreatmentPojo in the
 * list given to the constructor. onCreateViewHolder inflates the check-box row layout, and
 * MyviewHolder looks up its views once. onBindViewHolder then fills those views for a position,
 * and getItemCount reports the list size, so the view never asks past its end.
 */
package com.sylaren.Adapters.DoctorListActivityAdapterPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.Pojo.DoctorTreatmentPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class TreatmentChargeCheckBookAdapter extends RecyclerView.Adapter<TreatmentChargeCheckBookAdapter.MyviewHolder> {
    private Context context;
    private List<DoctorTreatmentPojo> list;
    private LayoutInflater inflater;

    /**
     * The list is stored by reference, so changes the caller makes to it show up once the adapter
     * is told to refresh.
     */
    public TreatmentChargeCheckBookAdapter(Context context, List<DoctorTreatmentPojo> list)
    {
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.list=list;
    }


    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.treatment_charge_check_box_row,parent,false);
        MyviewHolder holder=new MyviewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        // The row's image is hidden on every bind, so rows from this adapter never show it, even
        // after recycling.
        holder.Treatment_image.setVisibility(View.GONE);
        holder.Tretment_name.setText(list.get(position).getTreatmentname());
        // The fee is printed as a plain whole number with no currency mark; for example, a fee of
        // 500 shows as "500".
        holder.fee.setText(Long.toString(list.get(position).getFee()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class  MyviewHolder extends RecyclerView.ViewHolder
    {
        TextView Tretment_name,fee;
        ImageView Treatment_image;

        public MyviewHolder(View itemView) {
            super(itemView);
            Tretment_name=(TextView) itemView.findViewById(R.id.treatment_checkboxbookText);
            // The fee text view is found by its generic layout id rather than by a descriptive
            // one.
            fee=(TextView) itemView.findViewById(R.id.textView5);
            Treatment_image=(ImageView) itemView.findViewById(R.id.treatmentChargeCheckBoxIamgeView);
        }
    }
}
