/*
 * Feeds an autocomplete box with pathology entries, showing each entry's name and id in a row.
 * mList is what the box shows: getCount, getItem, getItemId and getView all read it. The filter
 * replaces mList with a copy of the matches after each pass. Matching is a case-insensitive prefix
 * match on the path name, over the list mList holds when getFilter is called.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sylaren.Pojo.AllpathlogyListPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterForAutoCompleate extends ArrayAdapter<AllpathlogyListPojo> {
    List<AllpathlogyListPojo> mList;
    List<AllpathlogyListPojo> filteredList;
        int resource;
    Context context;
    public CustomAdapterForAutoCompleate(@NonNull Context context, @NonNull List<AllpathlogyListPojo> objects ) {
        super(context, 0,objects);
        this.mList = objects;
        filteredList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null mList counts as empty.
        if(mList != null){

            return mList.size();
        }

        else return 0;
    }

    @Override
    public AllpathlogyListPojo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The pathology id doubles as the row id.
        return mList.get(position).getPathid();
    }

    @Override
    public int getPosition(@Nullable AllpathlogyListPojo item) {
        // ArrayAdapter searches the list given to the constructor, not the filtered mList, so
        // positions come from that list.
        return super.getPosition(item);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A new row is inflated only when none is recycled. The binding below runs in both cases,
        // so a recycled row gets this position's name and id.
        if(convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.autocomplet_text_box_row, parent, false);
            TextView pathlogyname;
            TextView pathlogyId;
            pathlogyname = convertView.findViewById(R.id.pathlogyName);
            pathlogyId = convertView.findViewById(R.id.pathlogyId);
            pathlogyname.setText(mList.get(position).getPathname());
            pathlogyId.setText(mList.get(position).getPathid()+"");

        }

        AllpathlogyListPojo item = mList.get(position);

        if(item != null){

            TextView pathlogyname;
            TextView pathlogyId;
            pathlogyname = convertView.findViewById(R.id.pathlogyName);
            pathlogyId = convertView.findViewById(R.id.pathlogyId);

                // Rows missing either text view are returned as they are, and a null item is not
                // bound.
                if(pathlogyname != null && pathlogyId != null){

                    pathlogyname.setText(item.getPathname());
                    pathlogyId.setText(item.getPathid()+"");
                }

        }
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Each call builds a new filter over the current mList.
        return  new PathalogyFilter(this,mList);
    }

    /**
     * Matching runs on the filter's worker thread, and the results reach the adapter on the UI
     * thread through publishResults.
     */
    class PathalogyFilter extends Filter{

        CustomAdapterForAutoCompleate adapter;
        List<AllpathlogyListPojo> originalList;
        List<AllpathlogyListPojo> filteredList;

        public PathalogyFilter(CustomAdapterForAutoCompleate adapter, List<AllpathlogyListPojo> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            filteredList = new ArrayList<>();

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each call fills a result list of its own. Null or empty input returns every entry.
            filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            if (constraint ==null || constraint.length()==0){

                filteredList.addAll(originalList);
            }else{
                // Input is lowercased and trimmed, so " Lip" matches an entry named "Lipid
                // Profile" but not "HDL Lipid".
                final String fielterValue = constraint.toString().toLowerCase().trim();
                for ( final AllpathlogyListPojo mList: originalList){

                         if(mList.getPathname().toLowerCase().startsWith(fielterValue)){

                             filteredList.add(mList);
                         }
                }
            }

//            CODE FOR GETTING THE FILTERD RESULTS AND SET THE FILTERED LIST IN THE RESULTS
            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

                // mList is replaced with a copy of the results, and notifyDataSetChanged redraws
                // the dropdown from it.
                adapter.mList = new ArrayList<>();
                adapter.mList.addAll((List<AllpathlogyListPojo>) results.values);
                adapter.notifyDataSetChanged();
        }
    }

}
