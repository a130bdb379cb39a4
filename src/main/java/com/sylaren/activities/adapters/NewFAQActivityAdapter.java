/*
 * Shows a list of FAQPOJO entries, with each row rendered through the FaqAdapterRowBinding
 * data-binding class. Lists submitted to the ListAdapter are diffed with DIFF_CALLBACK.
 * onBindViewHolder ignores its position argument and lets the holder look up its own element by
 * adapter position.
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

import com.sylaren.models.FAQPOJO;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.FaqAdapterRowBinding;

public class NewFAQActivityAdapter extends ListAdapter<FAQPOJO, NewFAQActivityAdapter.FaqViewHolder> {


    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<FAQPOJO>() {
        @Override
        public boolean areItemsTheSame(@NonNull FAQPOJO oldItem, @NonNull FAQPOJO newItem) {
            // The question text serves as identity: two entries with equal questions count as the
            // same item. A null question on the old item throws here.
            return oldItem.getQuestion().equals(newItem.getQuestion());
        }

        @Override
        public boolean areContentsTheSame(@NonNull FAQPOJO oldItem, @NonNull FAQPOJO newItem) {
            // Returning false marks every matched item as changed, so each one is rebound after a
            // new list is submitted.
            return false;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull FAQPOJO oldItem, @NonNull FAQPOJO newItem) {
            return super.getChangePayload(oldItem, newItem);
        }
    };

    public NewFAQActivityAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FaqAdapterRowBinding faqAdapterRowBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.faq_adapter_row, viewGroup, false);
        return new FaqViewHolder(faqAdapterRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder faqViewHolder, int i) {

        // The index i is not passed on; the holder looks up its element itself.
        faqViewHolder.onBind();
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {
        FaqAdapterRowBinding faqAdapterRowBinding;

        public FaqViewHolder(FaqAdapterRowBinding faqAdapterRowBinding) {
            super(faqAdapterRowBinding.getRoot());
            this.faqAdapterRowBinding = faqAdapterRowBinding;
        }

        /**
         * Reads the element at getAdapterPosition rather than at the index given to
         * onBindViewHolder, and hands it to the layout's faq variable.
         */
        public void onBind() {
            faqAdapterRowBinding.setFaq(getItem(getAdapterPosition()));
        }
    }
}
