/*
 * Backs a list view in which each specialization row has a name and a check box, and filters the
 * rows by a case-insensitive name match. The checked flag lives on each Specialization object, and
 * checking or unchecking also adds or removes its name in the list that getAllPrice hands out.
 * Filtering always scans originallist, and publishResults swaps only list. The full set is
 * therefore kept, and because the filtered list holds the same objects, check state carries across
 * filters.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sylaren.Pojo.Specialization;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends BaseAdapter implements Filterable {
    Context context;
    ArrayList<Specialization> list;
    /**
     * The unfiltered entries: this starts as the same reference as list and is never reassigned.
     */
    ArrayList<Specialization> originallist;
    /**
     * Names of checked rows in the order they were checked; unchecking removes the first equal
     * name.
     */
    ArrayList<String> hospitaalList;
    LayoutInflater inflater;
    private ItemFilter mFilter = new ItemFilter();
    public SpecialAdapter(Context context, ArrayList<Specialization> list) {
        this.context = context;
        this.list = list;
        this.originallist = list;
        hospitaalList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Specialization getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first getView call rather than in the constructor.
        if(inflater==null){
           inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if(convertView==null){
            convertView=inflater.inflate(R.layout.hosp_item,null);
        }
        TextView hospitalName = (TextView) convertView.findViewById(R.id.name);
        CheckBox checkBox =(CheckBox) convertView.findViewById(R.id.check);
        // a recycled view still carries the listener of its previous position
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(list.get(position).isselected());
        hospitalName.setText(list.get(position).getName());
        // Checking sets the flag and appends the name to hospitaalList; unchecking clears both.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                list.get(position).setIsselected(true);
                hospitaalList.add(list.get(position).getName());
            }else{
                list.get(position).setIsselected(false);
                hospitaalList.remove(list.get(position).getName());
            }
            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
       return mFilter;
    }

    /**
     * Returns the live list itself, so later checks and unchecks show up in what the caller holds.
     */
    public ArrayList<String> getAllPrice()
    {
        return hospitaalList;
    }
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Both sides are lowercased: for example, constraint CA becomes ca, which keeps City
            // Care and drops Apollo.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // This local shadows the list field and names originallist, so each filter starts from
            // every entry and never from a previous result.
            final List<Specialization> list = originallist;

            int count = list.size();
            final ArrayList<Specialization> nlist = new ArrayList<Specialization>(count);

            String filterableString ;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName();
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering has run on a worker
            // thread, and only the shown list is replaced.
            list = (ArrayList<Specialization>) results.values;
            notifyDataSetChanged();
        }

    }
}
