/*
 * Shows hospitals through data binding with ListAdapter, so the caller submits whole lists and
 * DiffUtil works out the row changes. Each holder puts the hospital at its adapter position into
 * the binding and flushes it at once. It also gives the binding the onClickListener current at
 * holder creation, so the listener should be set before rows are built.
 */
package com.sylaren.activities.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylaren.models.HospitalModel;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemHospital4Binding;

public class HospitalListAdapter4 extends ListAdapter<HospitalModel, HospitalListAdapter4.MyViewHolder> {
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<HospitalModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull HospitalModel oldHospital, @NonNull HospitalModel newHospital) {
            // The selection and clinic flags are part of identity here, so toggling isSelected
            // makes DiffUtil see a removed item and an inserted one rather than a changed one, and
            // the row animates as a remove plus an insert.
            return oldHospital.getId().equals(newHospital.getId()) &&
                    oldHospital.getName().equals(newHospital.getName()) &&
                    oldHospital.isPersonalclinic() == newHospital.isPersonalclinic() &&
                    oldHospital.isSelected() == newHospital.isSelected();
        }

        @Override
        public boolean areContentsTheSame(@NonNull HospitalModel oldHospital, @NonNull HospitalModel newHospital) {
            // Uses the same four fields as areItemsTheSame, so any pair that counts as the same
            // item also has equal contents and is not rebound by the diff.
            return oldHospital.getId().equals(newHospital.getId()) &&
                    oldHospital.getName().equals(newHospital.getName()) &&
                    oldHospital.isPersonalclinic() == newHospital.isPersonalclinic() &&
                    oldHospital.isSelected() == newHospital.isSelected();
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull HospitalModel oldItem, @NonNull HospitalModel newItem) {
            return super.getChangePayload(oldItem, newItem);
        }
    };
    /**
     * Public, so it can also be assigned directly; either way, holders read it only in their
     * constructor.
     */
    public OnClickListener onClickListener;

    public HospitalListAdapter4() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemHospital4Binding hospital4Binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_item_hospital4, parent, false);
        return new MyViewHolder(hospital4Binding);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.onBind();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickItem(HospitalModel hospitalModel);
    }




    class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerItemHospital4Binding recyclerItemHospital4Binding;
        public MyViewHolder(RecyclerItemHospital4Binding recyclerItemHospital4Binding) {
            super(recyclerItemHospital4Binding.getRoot());
            this.recyclerItemHospital4Binding = recyclerItemHospital4Binding;
            // A listener set after this holder exists does not reach it.
            this.recyclerItemHospital4Binding.setOnClickListener(onClickListener);
        }

        void onBind() {
            // 4 is the generated binding id of the hospital model variable
            recyclerItemHospital4Binding.setVariable(BR.h,getItem(getAdapterPosition()));
            // Flushing applies the new hospital in this pass, so a recycled row does not briefly
            // show the previous item's data.
            recyclerItemHospital4Binding.executePendingBindings();
        }
    }
}
