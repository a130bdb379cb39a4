/*
 * Lists treatments with a checkbox each and stores the tick state in the treatment objects
 * themselves. As a result, getCheckListst hands back the same list carrying the current ticks.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

/**
 * The treatments that can be suggested to a patient, each with a tick that is written back into
 * the treatment; getCheckListst returns them all for the caller to read the ticks.
 */
public class NewSuggestTreatmentAdapter extends RecyclerView.Adapter<NewSuggestTreatmentAdapter.TreatmentHolder> {

    private final Context context;
    private final List<TreatmentActivityPojo> list;

    public NewSuggestTreatmentAdapter(Context context, List<TreatmentActivityPojo> list, AppCompatActivity activity) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the list that was passed in, not a copy, so the caller sees every tick made up to
     * this call.
     */
    public List<TreatmentActivityPojo> getCheckListst() {
        return list;
    }

    @Override
    public TreatmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreatmentHolder(LayoutInflater.from(context).inflate(R.layout.suggest_test_adapter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TreatmentHolder holder, int position) {
        final TreatmentActivityPojo treatment = list.get(position);
        holder.name.setText(treatment.getTname());
        // The old listener must come off before setChecked. On a recycled holder it still points
        // at the previous row's treatment, and setChecked would fire it and write this row's state
        // into that treatment.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(treatment.isSelected());
        // Each rebind attaches a fresh listener bound to this row's treatment.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> treatment.setSelected(checked));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TreatmentHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox checkBox;

        TreatmentHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.treatmentNameTrxt);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
