package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylaren.models.TreatmentActivityPojo;

import java.util.ArrayList;
import java.util.List;

// the treatments that can be suggested to a patient; filled by its own issue
public class NewSuggestTreatmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TreatmentActivityPojo> list;
    private final List<TreatmentActivityPojo> checked = new ArrayList<>();

    public NewSuggestTreatmentAdapter(Context context, List<TreatmentActivityPojo> list, AppCompatActivity activity) {
        this.list = list;
    }

    public List<TreatmentActivityPojo> getCheckListst() {
        return checked;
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
