/*
 * Shows a list of TreatmentActivityPojo rows through the RecyclerItemTreatmentBinding data-binding
 * layout and exposes delete and edit callbacks through OnClickTreatment. Submitted lists are
 * diffed by id. The listener is copied into each binding when its holder is created, so
 * setOnClickTreatment has to be called before the list is first shown.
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

import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemTreatmentBinding;

public class TreatmentListAdapter extends ListAdapter<TreatmentActivityPojo, TreatmentListAdapter.MyViewHolder> {


    /**
     * Read only in the holder constructor, so replacing it later reaches only holders created
     * afterwards.
     */
    OnClickTreatment onClickTreatment;
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<TreatmentActivityPojo>() {
        @Override
        public boolean areItemsTheSame(@NonNull TreatmentActivityPojo oldItem, @NonNull TreatmentActivityPojo newItem) {
            // Ids are compared with ==, and items with the same id count as the same item.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull TreatmentActivityPojo oldItem, @NonNull TreatmentActivityPojo newItem) {
            // Always false, so every item kept across a list change is treated as changed and
            // rebound.
            return false;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull TreatmentActivityPojo oldItem, @NonNull TreatmentActivityPojo newItem) {
            return super.getChangePayload(oldItem, newItem);
        }
    };

    public TreatmentListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerItemTreatmentBinding recyclerItemTreatmentBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.recycler_item_treatment, viewGroup, false);
        return new MyViewHolder(recyclerItemTreatmentBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.onBind();
    }

    public void setOnClickTreatment(OnClickTreatment onClickTreatment) {
        this.onClickTreatment = onClickTreatment;
    }

    /**
     * The two actions a row can report for its element. Which views trigger them is decided by the
     * bound layout.
     */
    public interface OnClickTreatment {
        void deleteClick(TreatmentActivityPojo treatmentActivityPojo);

        void editClick(TreatmentActivityPojo treatmentActivityPojo);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerItemTreatmentBinding recyclerItemTreatmentBinding;

        public MyViewHolder(RecyclerItemTreatmentBinding recyclerItemTreatmentBinding) {
            super(recyclerItemTreatmentBinding.getRoot());

            this.recyclerItemTreatmentBinding = recyclerItemTreatmentBinding;
            this.recyclerItemTreatmentBinding.setOnClickTreatment(onClickTreatment);
        }

        /**
         * Looks up its element through getAdapterPosition and hands it to the binding. No
         * executePendingBindings call follows, so the binding applies the value on its next
         * scheduled pass rather than immediately.
         */
        public void onBind() {
            recyclerItemTreatmentBinding.setTreatment(getItem(getAdapterPosition()));

        }
    }
}
