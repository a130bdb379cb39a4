/*
 * Lists past appointments from AppointmentsHistoryPojo entries, showing time, date, hospital,
 * treatment and patient name. A Paid or Cash label is chosen from each entry's payment type.
 * Tapping a row's details layout opens ReportActivity for that patient, passing the patient's id,
 * name, image and birth date. Rows are inflated in onCreateViewHolder and filled by position in
 * onBindViewHolder from the list, which is kept by reference.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylaren.Dashbord_Report_Activity.ReportActivity;
import com.sylaren.Pojo.AppointmentsHistoryPojoPackage.AppointmentsHistoryPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class AppointmentsHistoryAdapter extends RecyclerView.Adapter<AppointmentsHistoryAdapter.AppointmentsHistoryAdapterViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<AppointmentsHistoryPojo> list;

    public AppointmentsHistoryAdapter(Context context, List<AppointmentsHistoryPojo> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AppointmentsHistoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.appointments_history_adapter_view_holder,parent,false);
        return new AppointmentsHistoryAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentsHistoryAdapterViewHolder holder, int position) {
        holder.appoinmentTime.setText(list.get(position).getAppTime());
        holder.appoinmentDate.setText(list.get(position).getAppDate());
        holder.hospitalName.setText(list.get(position).getHospitals());
        holder.treatmentName.setText(list.get(position).getTreatName());
        holder.patientNametext.setText(list.get(position).getName());

        // Payment type "0" shows Paid and "1" shows Cash, with case ignored. Any other value sets
        // neither the label's text nor its visibility here.
        if (list.get(position).getPaymentTypeint().equalsIgnoreCase("0")){
            holder.iscashtxt.setText("Paid");
            holder.iscashtxt.setVisibility(View.VISIBLE);
        }else if (list.get(position).getPaymentTypeint().equalsIgnoreCase("1")){
            holder.iscashtxt.setText("Cash");
            holder.iscashtxt.setVisibility(View.VISIBLE);
        }

        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener captures the bound position and reads that entry at click time.
                Intent intent=new Intent(context,ReportActivity.class);
                // The extras userId, userName, userImage and user_baithDath carry the entry's cno,
                // name, profile image and date of birth.
                intent.putExtra("userId",list.get(position).getCno());
                intent.putExtra("userName",list.get(position).getName());
                intent.putExtra("userImage",list.get(position).getProfile_img());
                intent.putExtra("user_baithDath",list.get(position).getDateofbirth());
                intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The field names differ from their layout ids. Time is in indoorPatientName, date in
     * indoorPatientSubName, hospital in IndoorPatientAreaCity and treatment in
     * IndoorPatientContact.
     */
    class AppointmentsHistoryAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView appoinmentTime, appoinmentDate, hospitalName, treatmentName, patientNametext, iscashtxt;
        LinearLayout detailsLayout;

        public AppointmentsHistoryAdapterViewHolder(View itemView) {
            super(itemView);
            appoinmentTime = (TextView) itemView.findViewById(R.id.indoorPatientName);
            appoinmentDate = (TextView) itemView.findViewById(R.id.indoorPatientSubName);
            hospitalName = (TextView) itemView.findViewById(R.id.IndoorPatientAreaCity);
            treatmentName = (TextView) itemView.findViewById(R.id.IndoorPatientContact);
            patientNametext=(TextView)itemView.findViewById(R.id.patientNametext);
            iscashtxt=(TextView)itemView.findViewById(R.id.iscashtxt);
            detailsLayout=(LinearLayout)itemView.findViewById(R.id.patientDetailsLayout);
        }
    }
}
