/*
 * Shows a list of first-aid types as rows of text, and opens FirstAidTabMainActivity for the type
 * whose row is tapped. The adapter holds the list by reference, so the list's size and order at
 * bind time decide each row's text and which type its click opens. Each click sends that type's id
 * and name as intent extras. Both come from the position the row was bound at.
 */
package com.sylaren.Adapters.DoctorFirstAidPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylaren.DashaBordFirstAidPAckage.FirstAidTabMainActivity;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidDoctorPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class DoctorFirstAidAdapter extends RecyclerView.Adapter<DoctorFirstAidAdapter.FirstAidMyviewholder> {

    private Context context;
    private LayoutInflater inflater;
    private List<FirstAidDoctorPojo> list;

    public DoctorFirstAidAdapter(Context context, List<FirstAidDoctorPojo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;


    }

    @Override
    public FirstAidMyviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the parent supplies its layout params
        // and RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.doctor_first_aid_adapter_row, parent, false);
        FirstAidMyviewholder holder = new FirstAidMyviewholder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(FirstAidMyviewholder holder, final int position) {
        holder.firstaid_name.setText(list.get(position).getFirstTypeName());
        // The image is hidden on every bind, so a recycled row never shows one.
        holder.firstaid_image.setVisibility(View.GONE);
        holder.firstAid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FirstAidTabMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("firstAidKey", list.get(position).getFirstTypeID());
                bundle.putString("titalName", list.get(position).getFirstTypeName());
                intent.putExtras(bundle);
                // setFlags replaces any flags already on the intent, and none of them is a
                // new-task flag, so context must be an Activity. Starting an activity from another
                // kind of context without FLAG_ACTIVITY_NEW_TASK throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class FirstAidMyviewholder extends RecyclerView.ViewHolder {
        TextView firstaid_name;
        ImageView firstaid_image;
        LinearLayout firstAid_layout;

        public FirstAidMyviewholder(View itemView) {
            super(itemView);
            firstaid_name = (TextView) itemView.findViewById(R.id.firstAid_NametextView);
            firstaid_image = (ImageView) itemView.findViewById(R.id.firstAid_Image);
            firstAid_layout = (LinearLayout) itemView.findViewById(R.id.firstAid_layout);

        }
    }


}
