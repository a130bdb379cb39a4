/*
 * Shows already-suggested tests or treatments as read-only rows, each with a label prefix on the
 * name and the item's date. value chooses the prefix: the exact string "test" gives "Test :", and
 * any other value gives "Treatment :". The list is held by reference, and its size is the row
 * count.
 */
package com.sylaren.Adapters.ReportAdapterPackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SuggesteedTestFragmentAdapter extends RecyclerView.Adapter<SuggesteedTestFragmentAdapter.TestMyViewHolder>{
    private Context context;
    private List<TreatmentActivityPojo> list;
    private LayoutInflater inflater;
    private String value="";
    private List<Integer> total_treatmentLists;
    private RequestQueue mQueue;
    private ProgressDialog pDialog;

    /**
     * value must be non-null, because every bind calls equals on it.
     */
    public SuggesteedTestFragmentAdapter(Context context, List<TreatmentActivityPojo> list,String value)
    {
        this.context=context;
        this.list=list;
        this.inflater=LayoutInflater.from(context);
        this.value=value;
        this.total_treatmentLists=new ArrayList<>();
    }

    @Override
    public TestMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.suggeest_tab_adapter_row,parent,false);
        TestMyViewHolder testMyViewHolder=new TestMyViewHolder(view);
        return testMyViewHolder;
    }

    @Override
    public void onBindViewHolder(TestMyViewHolder holder, int position) {
        // For example, a pojo named "CBC" in the "test" tab shows "Test :CBC", and in any other
        // tab "Treatment :CBC".
        if(value.equals("test"))
        {
            holder.treatmentName.setText("Test :" + list.get(holder.getLayoutPosition()).getTname());
            // The label and the value are joined with no space, and a null date is shown as "Date
            // :null".
            holder.dateText.setText("Date :" + list.get(holder.getLayoutPosition()).getDate());
        }
        else
        {
            holder.treatmentName.setText("Treatment :"+list.get(holder.getLayoutPosition()).getTname());
            holder.dateText.setText("Date :" + list.get(holder.getLayoutPosition()).getDate());
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Finds the row's views once per holder, so binding only sets their text.
     */
    class  TestMyViewHolder extends  RecyclerView.ViewHolder
    {
        TextView treatmentName,dateText,treatmentprice;
        public TestMyViewHolder(View itemView) {
            super(itemView);
            treatmentName=(TextView)itemView.findViewById(R.id.treatmentNameTrxt);
            dateText=(TextView) itemView.findViewById(R.id.dateText);
            treatmentprice=(TextView) itemView.findViewById(R.id.adapttreatmentprice);
        }
    }
}
