/*
 * Shows report rows, each with a doctor name, the checkup-on text and the checkup-for text, read
 * by position from the list handed to the constructor.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylaren.Pojo.ReoprtFragmentPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class ReportFragmentAdapter extends RecyclerView.Adapter<ReportFragmentAdapter.ReportFragmentMyViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes to it appear only after the
     * adapter is notified.
     */
    List<ReoprtFragmentPojo> list;

    public ReportFragmentAdapter(Context context, List<ReoprtFragmentPojo> list) {
        this.context = context;
     inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ReportFragmentMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_fragment_adapter_row,parent,false);
 ReportFragmentMyViewHolder holder = new ReportFragmentMyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportFragmentMyViewHolder holder, int position) {
       // Each bind overwrites all three texts, so a recycled row keeps nothing from the row it
       // showed before.
       holder.doctorName.setText( list.get(position).getDoctorName());
      holder.checkupOn.setText(list.get(position).getCheckUpon());
     holder.checkUpfor.setText(list.get(position).getCheckUpfor());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ReportFragmentMyViewHolder extends RecyclerView.ViewHolder {
        TextView doctorName;
        TextView checkupOn;
        TextView checkUpfor;
        Button viewbtn;
        Button download;
        /**
         * Looks up the three text views and the view and download buttons once per inflated row,
         * so binding does no further lookups.
         */
        public ReportFragmentMyViewHolder(View itemView) {
            super(itemView);
            doctorName =(TextView)itemView. findViewById(R.id. doctorNamerowtext);
            checkUpfor = (TextView)itemView. findViewById(R.id.checkUpforrowtext);
           checkupOn =(TextView) itemView.findViewById(R.id.checkupOnrowtext);
          viewbtn = (Button) itemView.findViewById(R.id.viewbtnrow);
            download = (Button) itemView.findViewById(R.id.downloadbtnrow);
        }

    }
}
