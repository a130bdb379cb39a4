/*
 * Backs a medicine autocomplete box in which each row shows a medicine's id, name and price. The
 * filter searches the full list and swaps its matches into mList. getItem, getCount, getPosition
 * and getView all read mList, so they reflect the latest filter pass.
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

import com.sylaren.Pojo.OrderActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAutoCompleateBoxAdapter extends ArrayAdapter<OrderActivityPojo> {

    public List<OrderActivityPojo> mList;
    private int resource;
    private Context context;
    public  List<OrderActivityPojo> filteredList;
    public CustomAutoCompleateBoxAdapter(@NonNull Context context, int resource, @NonNull List<OrderActivityPojo> objects) {
        super(context, resource);
        this.mList = objects;
        // filteredList keeps the whole list; the filter below puts the matches in mList.
        filteredList = mList;
        this.context = context;
    }

    @Override
    public OrderActivityPojo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getPosition(@Nullable OrderActivityPojo item) {
        // Returns -1 when the item is not among the current matches.
        return mList.indexOf(item);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Each call inflates a new row and fills it from mList; a price of 40 reads "40 ru".
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.medicine_autocompleate_text_row, parent, false);
            TextView medicinName,medicinId,price;
            medicinName = convertView.findViewById(R.id.medicineName);
            medicinId = convertView.findViewById(R.id.medicineId);
            price = convertView.findViewById(R.id.medicinPrice);
            medicinId.setText(mList.get(position).getMedicineId() + "");
            medicinName.setText(mList.get(position).getMedicineName() + "");
            price.setText(mList.get(position).getPrice() + " ru");

        return  convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // The objects are not in the superclass, so its filter would find none of them.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<OrderActivityPojo> matches = new ArrayList<>();
                // A null constraint becomes "", which every name starts with, so clearing the box
                // lists every medicine. Otherwise " Para" becomes "para" and matches
                // "Paracetamol".
                String typed = constraint == null ? "" : constraint.toString().toLowerCase().trim();
                for (OrderActivityPojo medicine : filteredList) {
                    if (medicine.getMedicineName().toLowerCase().startsWith(typed)) {
                        matches.add(medicine);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // mList now points at the matches list itself. filteredList is untouched, so the
                // next pass again searches every medicine.
                mList = (List<OrderActivityPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void remove(@Nullable OrderActivityPojo object) {
        // Before any filter pass, mList and filteredList are the same list, so a removal drops the
        // item from both; after a pass it drops it only from the current matches.
        if (mList != null){

        mList.remove(object);

        }else{
            filteredList.remove(object);
        }

    }
}
