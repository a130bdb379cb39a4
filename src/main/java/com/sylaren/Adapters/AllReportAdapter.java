/*
 * Binds a list of AllReportAdapterPojo to RecyclerView rows that show the title, description,
 * attachment and date. Tapping a row's view button opens ReportViewActivity for that report. The
 * caller can pass a LayoutInflater or let the adapter create one from the context, and
 * onCreateViewHolder inflates every row with it. The list is kept by reference, so the item count
 * follows whatever the caller's list holds.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylaren.Pojo.AllReportAdapterPojo;
import com.sylaren.ReportsPackage.ReportViewActivity;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class AllReportAdapter extends RecyclerView.Adapter<AllReportAdapter.AllReportMyviewHoilder> {
    Context context;
    List<AllReportAdapterPojo> list;
    LayoutInflater inflater;

    /**
     * Uses the supplied inflater as-is instead of deriving one from the context.
     */
    public AllReportAdapter(Context context, List<AllReportAdapterPojo> list, LayoutInflater inflater) {
        this.context = context;
        this.list = list;
        this.inflater = inflater;
    }

    public AllReportAdapter(Context context, List<AllReportAdapterPojo> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);;
    }

    @Override
    public AllReportMyviewHoilder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.allreport_adapter_row,parent,false);
        return new AllReportMyviewHoilder(view);
    }

    @Override
    public void onBindViewHolder(AllReportMyviewHoilder holder, int position) {
        // Binds by the position argument. The click listener below captures that same position
        // value.
        holder.title.setText(list.get(position).getReportTital());
        holder.discription.setText(list.get(position).getReportDiscription());
        holder.attachment.setText(list.get(position).getReportAttachemt());
        holder.date.setText(list.get(position).getReportDate());

        // The row's report goes to the viewer: its title, file and date.
        holder.viewButton.setOnClickListener(view -> {
            Intent intent=new Intent(context,ReportViewActivity.class);
            // The extras sname, reportpath and date carry the report's title, attachment path and
            // date.
            intent.putExtra("sname", list.get(position).getReportTital());
            intent.putExtra("reportpath", list.get(position).getReportAttachemt());
            intent.putExtra("date", list.get(position).getReportDate());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // activity; an existing task is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views and the view button once per inflated row.
     */
    class AllReportMyviewHoilder extends RecyclerView.ViewHolder {
        TextView title,discription,attachment,date;
        Button viewButton;


        public AllReportMyviewHoilder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.allReportTitle);
            discription=(TextView)itemView.findViewById(R.id.allreportrsubtitle);
            attachment=(TextView)itemView.findViewById(R.id.allreportattachment);
            date=(TextView)itemView.findViewById(R.id.allreportdate);
            viewButton=(Button)itemView.findViewById(R.id.viewButton);
        }
    }
}
