/*
 * Binds a list of insurance partner records to a RecyclerView, inflating one
 * insurance_partner_adapter_row per item and showing only each record's company name.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylaren.Pojo.InsurancePartnerPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

/**
 * Holds the caller's list by reference, so changes the caller makes to it appear once the adapter
 * is notified, and getItemCount follows its size.
 */
public class Insurance_partnerAdapter extends RecyclerView.Adapter<Insurance_partnerAdapter.Insurance_partnerAdapterHolder> {
    private LayoutInflater inflater;
    private List<InsurancePartnerPojo> list;
    private Context context;
    private AlertDialog alert;
    private AlertDialog customeSearchalertDialog;
   private   AppCompatActivity activity;

    public Insurance_partnerAdapter(Context context, List<InsurancePartnerPojo> list, AppCompatActivity activity) {
        this.context=context;
        inflater=LayoutInflater.from(context);
         this.list=list;
         this.activity=activity;
    }

    @Override
    public Insurance_partnerAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the RecyclerView to add it.
        View view=inflater.inflate(R.layout.insurance_partner_adapter_row,parent,false);
        Insurance_partnerAdapterHolder holder=new Insurance_partnerAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Insurance_partnerAdapterHolder holder, int position) {
        // Each row takes its text from getCmpname of the record at the same index; no other field
        // of the record is shown.
        holder.ExistingPolicy_name.setText(list.get(position).getCmpname());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Insurance_partnerAdapterHolder extends RecyclerView.ViewHolder{
        TextView ExistingPolicy_name;
        Button purchesButton;


        public Insurance_partnerAdapterHolder(View itemView) {
            super(itemView);
            ExistingPolicy_name=(TextView)itemView.findViewById(R.id.insurancePartnerNametextView);
        }
    }

}
