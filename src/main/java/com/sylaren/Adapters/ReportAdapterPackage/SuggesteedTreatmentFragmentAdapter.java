/*
 * A RecyclerView adapter that reports zero items, so the list never asks it to create or bind a
 * row; its nested holder looks up three text views by id from a row view.
 */
package com.sylaren.Adapters.ReportAdapterPackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import doctor.whr.com.whrdoctor.R;

public class SuggesteedTreatmentFragmentAdapter extends RecyclerView.Adapter<SuggesteedTreatmentFragmentAdapter.TrearmenttMyViewHolder> {

    @Override
    public TrearmenttMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(TrearmenttMyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class TrearmenttMyViewHolder extends RecyclerView.ViewHolder {
        TextView treatmentName, dateText;
        TextView treatmentprice;

        /**
         * Each view is looked up once so binding can reuse it; an id missing from the inflated
         * layout leaves its field null.
         */
        public TrearmenttMyViewHolder(View view) {
            super(view);
            treatmentName = (TextView) view.findViewById(R.id.treatmentNameTrxt);
            dateText = view.findViewById(R.id.dateText);
            treatmentprice = view.findViewById(R.id.adapttreatmentprice);
        }


    }
}
