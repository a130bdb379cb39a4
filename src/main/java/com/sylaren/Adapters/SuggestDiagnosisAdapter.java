/*
 * Shows a list of strings as check boxes and remembers which positions are checked across view
 * recycling.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class SuggestDiagnosisAdapter extends RecyclerView.Adapter<SuggestDiagnosisAdapter.MyViewHolderSuggestDiagnosis> {
    Context context;
    LayoutInflater inflater;
    /**
     * Each string becomes the label of one check box.
     */
    List<String> list;
    // the checked rows, kept here because the row views are recycled
    private final java.util.Set<Integer> checked = new java.util.HashSet<>();

    public SuggestDiagnosisAdapter(Context context, List<String> list) {
    this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public MyViewHolderSuggestDiagnosis onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.suggest_diagnosis_adapter_row, parent, false);
        MyViewHolderSuggestDiagnosis holder = new MyViewHolderSuggestDiagnosis(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolderSuggestDiagnosis holder, int position) {
       holder.checkBox.setText(list.get(position));
       // Detached first so that setChecked below, which only restores saved state, does not run
       // the change handler.
       holder.checkBox.setOnCheckedChangeListener(null);
       // A position absent from the set shows unchecked, so a new row starts unchecked.
       holder.checkBox.setChecked(checked.contains(position));
       holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
           if (isChecked) {
               // The position is read when the box changes, not captured at bind time.
               checked.add(holder.getAdapterPosition());
           } else {
               checked.remove(holder.getAdapterPosition());
           }
       });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolderSuggestDiagnosis extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public MyViewHolderSuggestDiagnosis(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.suggestDiagnosischeckBox2);
        }
    }
}
