/*
 * Lists tests or treatments with a check box each, and the user's selection is stored on the
 * TreatmentActivityPojo objects themselves. The value string picks the tab ("test" or anything
 * else), and isalltest decides whether the fee line is filled. Because selections live in the
 * shared list, getCheckListst returns that same list so a caller can read which items are checked.
 */
package com.sylaren.Adapters.ReportAdapterPackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestTestAdapter extends RecyclerView.Adapter<SuggestTestAdapter.MyViewHolder> {
    private Context context;
    private List<TreatmentActivityPojo> list;
    private LayoutInflater inflater;
    private String value="";
    private List<Integer> total_treatmentLists;
    private RequestQueue mQueue;
    private ProgressDialog pDialog;
    private boolean isalltest;


    /**
     * value must be non-null, since binding calls value.equals on it; the list is kept by
     * reference.
     */
    public SuggestTestAdapter(Context context, List<TreatmentActivityPojo> list,String value,boolean isalltest)
    {
        this.context=context;
        this.list=list;
        this.inflater=LayoutInflater.from(context);
        this.value=value;
        this.isalltest=isalltest;
        this.total_treatmentLists=new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.suggest_test_adapter_row,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
          final TreatmentActivityPojo pojo=list.get(position);
         // Only the exact string "test" selects this branch; in all-tests mode it sets the name
         // alone and leaves the price text untouched.
         if(value.equals("test"))//chaeck for for Test Tab
         {
             if(isalltest) {
                 holder.treatmentName.setText("" + list.get(holder.getLayoutPosition()).getTname());
             }
             else
             {
                 holder.treatmentName.setText("" + list.get(holder.getLayoutPosition()).getTname());
                 // The fee is truncated to int only for the zero check. A fee of 0.6 gives i = 0
                 // and shows "Fee : ₹ Not Available", while 150 is non-zero and shows the fee's
                 // own text followed by " ₹".
                 int i=(int)list.get(holder.getLayoutPosition()).getFee().doubleValue();
                 if(i==0)
                 {
                     holder.treatmentprice.setText("Fee : ₹ Not Available");
                 }
                 else
                     holder.treatmentprice.setText(list.get(holder.getLayoutPosition()).getFee()+" ₹");
             }
         }
         else
         {
             // For any other tab the name is always set, and the fee rule below applies only when
             // isalltest is false.
             holder.treatmentName.setText("" + list.get(holder.getLayoutPosition()).getTname());
             if(isalltest)
             {
                 //do nothing
             }
             else
             {
                 int i=(int)list.get(holder.getLayoutPosition()).getFee().doubleValue();
                 if(i==0)
                 {
                     holder.treatmentprice.setText("Fee : ₹ Not Available");
                 }
                 else
                     holder.treatmentprice.setText(list.get(holder.getLayoutPosition()).getFee()+" ₹");
             }
         }
        // The check box is restored from the item on every bind, so a recycled row shows its new
        // item's selection rather than the previous row's.
        holder.checkBox.setChecked(list.get(holder.getLayoutPosition()).isSelected());
        // The item is stored as the tag so the click handler can find which pojo this box belongs
        // to.
        holder.checkBox.setTag(list.get(holder.getLayoutPosition()));
        if(list.get(holder.getLayoutPosition()).getDate()!=null)
        {
            if(list.get(holder.getLayoutPosition()).getDate()!=null)
            {
                holder.dateText.setTag(list.get(holder.getLayoutPosition()));
            }
            else
                 holder.dateText.setVisibility(View.GONE);
        }
        else
            holder.dateText.setVisibility(View.GONE);

        // A click writes the box's new state to the tagged item and to the item at the bound
        // position, which is how getCheckListst later reflects the user's choices.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    TreatmentActivityPojo treatmentActivityPojo = (TreatmentActivityPojo) checkBox.getTag();
                    treatmentActivityPojo.setSelected(checkBox.isChecked());
                    list.get(position).setSelected(checkBox.isChecked());

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the adapter's own list rather than a filtered one; callers check isSelected on each
     * item.
     */
    public List<TreatmentActivityPojo> getCheckListst()
    {
        return list;
    }

    class  MyViewHolder extends  RecyclerView.ViewHolder
    {
        TextView treatmentName,dateText,treatmentprice;
        CheckBox checkBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            treatmentName=(TextView)itemView.findViewById(R.id.treatmentNameTrxt);
            dateText=(TextView) itemView.findViewById(R.id.dateText);
            treatmentprice=(TextView) itemView.findViewById(R.id.adapttreatmentprice);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
        }
    }


}
