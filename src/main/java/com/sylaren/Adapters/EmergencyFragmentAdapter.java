/*
 * Shows emergency contacts in a RecyclerView, inflating one row per entry and filling its name,
 * specialty and mobile number views from the matching contact object. The adapter keeps the
 * caller's list by reference, so later changes to that list appear only after the caller sends a
 * notify call.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.Pojo.ReportPojo.EmeargencyContactPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class EmergencyFragmentAdapter  extends RecyclerView.Adapter<EmergencyFragmentAdapter.EmergencyViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<EmeargencyContactPojo> list;

    /**
     * Overwritten on every bind, so it holds the position of the row bound most recently, not a
     * row the user picked.
     */
    int currentPosition;


    public EmergencyFragmentAdapter(Context context, List<EmeargencyContactPojo> list) {
        this.context = context;
        this .inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public EmergencyFragmentAdapter.EmergencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.emagency_adapter_row, parent, false);

        EmergencyFragmentAdapter.EmergencyViewHolder holder = new EmergencyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EmergencyFragmentAdapter.EmergencyViewHolder holder, int position) {
        // The item comes from the position passed to this bind, so the list must still contain
        // that index when the RecyclerView asks for it.
        final EmeargencyContactPojo current = list.get(position);
        currentPosition = position;
        holder.name.setText(current.getName());
        holder.spe.setText(current.getSepcaility());
        // The number is formatted with Long.toString, so it shows as plain decimal digits with no
        // grouping or spacing.
        holder.mobileNumber.setText(Long.toString(current.getMobileNUmber()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class EmergencyViewHolder extends  RecyclerView.ViewHolder {

        TextView name;
        TextView spe;
        TextView mobileNumber;
        EditText quantity;
        ImageView deleateteam;

        public EmergencyViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.emergencyContact_NametextView);
            spe = (TextView) itemView.findViewById(R.id.brotherconcat_Number_textView);
            mobileNumber = (TextView) itemView.findViewById(R.id.concat_Number_textView);
        }
    }
}
