/*
 * Filters treatments for TreatmentSearchAdapter by a case-insensitive prefix match on the name,
 * then writes the matches into the adapter's mList and redraws it. The full list is fixed at
 * construction, so each pass searches all treatments rather than the adapter's current matches.
 */
package com.sylaren.Adapters;

import android.widget.Filter;

import com.sylaren.Pojo.TreatmentList;

import java.util.ArrayList;
import java.util.List;

public class DoctorTreatmentAutocomplFilter extends Filter {

    TreatmentSearchAdapter adapter ;
    List<TreatmentList> originalList;
    List<TreatmentList> filteredList ;


    public DoctorTreatmentAutocomplFilter(TreatmentSearchAdapter adapter, List<TreatmentList> originalList) {
        this.adapter = adapter;
        this.originalList = originalList;
        filteredList = new ArrayList<>();

    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Each pass fills a list of its own, so a pass on the worker thread never touches the
        // results still being published. Null or empty input returns every treatment.
        filteredList = new ArrayList<>();
        final FilterResults results = new FilterResults();

        if (constraint == null || constraint.length() == 0) {

            filteredList.addAll(originalList);
            results.values = filteredList;
            results.count = filteredList.size();
        } else {
            // Lowercased and trimmed, so " Root" keeps "Root Canal" but drops "Canal Root".
            final String filterPattern = constraint.toString().toLowerCase().trim();

            for (final TreatmentList treatmentList : originalList) {
                if (treatmentList.getName().toLowerCase().startsWith(filterPattern)) {
                    filteredList.add(treatmentList);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter gets a fresh copy of the matches; null values leave it with an empty list,
        // so nothing shows.
        adapter.mList = new ArrayList<>();
        if (results.values != null){

            adapter.mList.addAll((List<TreatmentList>) results.values);
        }
        else {

            adapter.mList = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
    }
}
