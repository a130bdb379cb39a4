/*
 * Shows equipment main categories, and each row holds the category name, a horizontal list of its
 * sub-categories and a View All button. Every bind builds a new SubCategoryAdapter from that
 * category's sub-category list and id, then sets it on the row's inner RecyclerView, whose
 * horizontal layout manager is set once when the holder is created. View All opens
 * EquipmentOrderSubCatViewAllActivity and passes the category id as the "mainCatId" int extra.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylaren.Pojo.EquipmentOrderPojo;
import com.sylaren.Pojo.SubcatArry;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.EquipmentOrderSubCatViewAllActivity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentOrderMainCategoryAdapter extends RecyclerView.Adapter<EquipmentOrderMainCategoryAdapter.EquipmentOrderMainViewHolder> {
    private List<EquipmentOrderPojo> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the adapter made by the most recent bind; each row's inner RecyclerView keeps its
     * own through setAdapter.
     */
    private SubCategoryAdapter adapter;

    public EquipmentOrderMainCategoryAdapter(Context context, List<EquipmentOrderPojo> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public EquipmentOrderMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.equipment_order_main_category_adapter_row, parent, false);
        EquipmentOrderMainViewHolder holder = new EquipmentOrderMainViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EquipmentOrderMainViewHolder holder, final int position) {
        holder.maincatName.setText(list.get(holder.getLayoutPosition()).getMaincatName());
        List<SubcatArry> subcatArries = new ArrayList<>();
        // The empty list from the line above is replaced at once by the category's own list, which
        // goes to SubCategoryAdapter as it is.
        subcatArries = list.get(holder.getLayoutPosition()).getSubcatArry();
        adapter = new SubCategoryAdapter(subcatArries, context, list.get(position).getMaincatID());
        Log.e("ID", "" + list.get(position).getMaincatID());
        // Setting a fresh adapter on a recycled row replaces the items of whatever category the
        // row showed before.
        holder.recyclerView.setAdapter(adapter);


        // The id comes from the position given to this bind. Each bind replaces the listener, so a
        // rebound row opens its new item's category.
        holder.viewallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EquipmentOrderSubCatViewAllActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mainCatId", list.get(position).getMaincatID());
                intent.putExtras(bundle);
                // setFlags replaces any flags already on the intent instead of adding to them.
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
     * An inner class, so each holder reads the enclosing adapter's context when it builds its
     * layout manager.
     */
    class EquipmentOrderMainViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        LinearLayoutManager lLayout;
        TextView maincatName;
        Button viewallBtn;

        public EquipmentOrderMainViewHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.order_histroy_inner_recycler_view);
            maincatName = (TextView) itemView.findViewById(R.id.maincatNameText);
            viewallBtn = (Button) itemView.findViewById(R.id.viewallBtn);
            lLayout = new LinearLayoutManager(context);
            // Set once per holder: horizontal and not reversed, so sub-categories scroll left to
            // right inside the row.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        }
    }
}
