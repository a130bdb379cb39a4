/*
 * Filters the users of a UserDetailAutoCompAdapter by a typed prefix. performFiltering builds the
 * matching sublist of the original list, and publishResults copies it into the adapter's mList and
 * refreshes the adapter. The containInteger flag, fixed at construction, decides whether matching
 * uses the user id's digits or the lowercased user name. A null or empty constraint returns every
 * user.
 */
package com.sylaren.Adapters;

import android.util.Log;
import android.widget.Filter;

import com.sylaren.Pojo.AllUserInfo;

import java.util.ArrayList;
import java.util.List;

public class AutocomplFilter extends Filter {
    // Variables
    UserDetailAutoCompAdapter adapter;
    List<AllUserInfo> originalList;
    List<AllUserInfo> filteredList;

    private boolean containInteger;

    public AutocomplFilter(UserDetailAutoCompAdapter adapter,
                           List<AllUserInfo> originalList, boolean containInteger) {
        super();
        this.adapter = adapter;
        this.originalList = originalList;
        this.filteredList = new ArrayList<>();
        this.containInteger = containInteger;
    }

    // Matches by user id when containInteger is set, otherwise by user name
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Each call fills a list of its own, so a pass never touches results still being published.
        filteredList = new ArrayList<>();
        FilterResults results = new FilterResults();
        // With no text typed, every user from the original list is returned unchanged.
        if (constraint == null || constraint.length() == 0) {
            filteredList.addAll(originalList);
        } else {
            // The pattern is lowercased and trimmed, so "  Ra" matches names starting with "ra" in
            // any case. Only prefixes count: for an id of 1234, "12" matches but "23" does not.
            String filterPattern = constraint.toString().toLowerCase().trim();

            for (final AllUserInfo item : originalList) {
                if (containInteger) {
                    try {
                        if((Long.toString(item.getUid()).toLowerCase()).startsWith(filterPattern)) {
                            filteredList.add(item);
                        }
                    } catch (Exception e) {
                        filteredList.clear();
                        Log.e("NumberFormater", e.getMessage());
                    }
                } else {
                    // Names are lowercased before the comparison but not trimmed, so a name with a
                    // leading space matches no plain pattern.
                    if (item.getUname().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
        }
        results.values = filteredList;
        results.count = filteredList.size();
        return results;
    }

    // Filter Publish
    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {

        // mList is replaced with a new list and the results are copied in. Null results leave
        // mList empty, and the adapter is redrawn either way.
        adapter.mList = new ArrayList<AllUserInfo>();
        if (results.values != null) {

            adapter.mList.addAll((List) results.values);
        } else {
            adapter.mList = new ArrayList<AllUserInfo>();
        }
        adapter.notifyDataSetChanged();
    }
}
