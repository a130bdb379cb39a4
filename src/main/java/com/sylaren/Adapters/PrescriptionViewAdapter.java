package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylaren.Pojo.PrescriptioPojo;

import java.util.List;

// the medicines of a prescription; filled by its own issue
public class PrescriptionViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PrescriptioPojo> list;

    public PrescriptionViewAdapter(Context context, List<PrescriptioPojo> list) {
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
