package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylaren.Pojo.OrderActivityPojo;

import java.util.List;

// the medicines added to a prescription; filled by its own issue
public class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OrderActivityPojo> list;

    public PrescriptionAdapter(Context context, List<OrderActivityPojo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
