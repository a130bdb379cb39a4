/*
 * Lists patient payment records showing name, id, date, amount, type, treatment and image, and
 * filters them by patient name. list keeps every record and mFilterList the shown ones; both start
 * as the same list, and getFilter replaces mFilterList with a new filtered list, leaving list
 * untouched. Each row builds bold labels as HTML, renders them with Html.fromHtml, and loads the
 * user image with Picasso.
 */
package com.sylaren.activities.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sylaren.models.InventoryPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.MyViewHolder> {

    private List<InventoryPojo> list;
    private List<InventoryPojo> mFilterList;
    private LayoutInflater inflater;
    private Context context;
    private AppCompatActivity activity;

    public InventoryAdapter(Context context, List<InventoryPojo> list, AppCompatActivity activity) {
        this.list = list;
        // Both fields share the caller's list until the first getFilter, so changes the caller
        // makes to it show in the unfiltered view after a notify.
        this.mFilterList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @NonNull
    @Override
    public InventoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.inventory_adapter_row, viewGroup, false);
        InventoryAdapter.MyViewHolder myViewHolder = new InventoryAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryAdapter.MyViewHolder holder, int i) {

        // Concatenating with an empty string turns a null name into the text "null".
        holder.userNametext.setText("" + mFilterList.get(holder.getLayoutPosition()).getPatientName());
        // Only the label sits inside the bold tags; the value follows as plain text.
        String userId = "<B>Id : </B>" + mFilterList.get(holder.getLayoutPosition()).getPatientId();
        holder.userIdText.setText(Html.fromHtml(userId));
        String date = "<B>Date : </B>" + mFilterList.get(holder.getLayoutPosition()).getDate();
        holder.dateText.setText(Html.fromHtml(date));
        String amount = "<B> Total Paid : </B> \u20b9." + mFilterList.get(holder.getLayoutPosition()).getAmount();
        holder.amountPayedText.setText(Html.fromHtml(amount));
        String type = "<B>Type : </B>" + mFilterList.get(holder.getLayoutPosition()).getType();
        holder.typeText.setText(Html.fromHtml(type));
        String treatment = "<B>Treatment : </B>" + mFilterList.get(holder.getLayoutPosition()).getTreatment();
        holder.treatmentName.setText(Html.fromHtml(treatment));

        // A missing or empty image falls back to the bundled user icon, which is also its error
        // image; a failed remote load shows the trans drawable instead.
        if (mFilterList.get(holder.getLayoutPosition()).getUserImage() != null && !mFilterList.get(i).getUserImage().isEmpty()) {
            Picasso.with(context).load(mFilterList.get(i).getUserImage()).fit().error(R.drawable.trans).into(holder.userImage);
        } else {
            Picasso.with(context).load(R.drawable.ic_user).fit().error(R.drawable.ic_user).into(holder.userImage);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView userNametext, userIdText, dateText, amountPayedText, treatmentName, typeText;
        LinearLayout m_ll;
        private ImageView userImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            userNametext = (TextView) itemView.findViewById(R.id.userNametext);
            userIdText = (TextView) itemView.findViewById(R.id.userIdText);
            dateText = (TextView) itemView.findViewById(R.id.dateText);
            amountPayedText = (TextView) itemView.findViewById(R.id.amountPayedText);
            treatmentName = (TextView) itemView.findViewById(R.id.treatmentName);
            typeText = (TextView) itemView.findViewById(R.id.typeText);
            m_ll = (LinearLayout) itemView.findViewById(R.id.llMain);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
        }
    }

    /**
     * Names are lowercased but the query is not, so callers must pass it in lowercase: for "ann",
     * "Anna" and "JOANNE" match while "Ann" matches nothing. Records with a null name are dropped
     * even for an empty query, which otherwise keeps every record.
     */
    public void getFilter(String searchQuery) {
        mFilterList = new ArrayList<>();
        for (InventoryPojo model : list) {
            // filter by patient name
            if (model.getPatientName() != null && model.getPatientName().toLowerCase().contains(searchQuery)) {
                mFilterList.add(model);
            }
        }
        // A full refresh is used because the shown list is replaced as a whole.
        notifyDataSetChanged();
    }
}
