/*
 * Presents TreatmentList entries as rows showing the name and tid. It keeps its own list, mList,
 * instead of handing items to ArrayAdapter, so item lookup, count and position all go through
 * mList. Filtering is delegated to a DoctorTreatmentAutocomplFilter, built on each getFilter call
 * with this adapter and mList.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sylaren.Pojo.TreatmentList;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

    public class TreatmentSearchAdapter extends ArrayAdapter<TreatmentList> {
        public List<TreatmentList> mList;
        public List<TreatmentList> filteredList;
        private Context context;

        public TreatmentSearchAdapter(Context context, int textViewResourceId, List<TreatmentList> items) {
            // No items are given to the superclass; the overrides below read mList in their place.
            super(context, textViewResourceId);
            this.mList = items;
            // Starts empty; remove falls back to it only when mList is null.
            this.filteredList = new ArrayList<TreatmentList>();
            this.context = context;

        }

        @Override
        public TreatmentList getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public int getPosition(TreatmentList item) {
            return mList.indexOf(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflation also fills the name and id once, and the block after it sets them again on
            // every call, so a reused view shows the current row.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.treatment_search_row, parent, false);

                TextView medicineName = (TextView) convertView.findViewById(R.id.medicineName);
                TextView medicineId = (TextView) convertView.findViewById(R.id.medicineId);

                TextView userPic = (TextView) convertView.findViewById(R.id.userImageUrl);

                medicineName.setText(mList.get(position).getName());
                // Appending "" turns tid into a String for setText.
                medicineId.setText(mList.get(position).getTid()+"");

            }
            // A null entry leaves a reused view with whatever it last showed.
            final TreatmentList user = mList.get(position);
            if (user != null) {
                TextView medicineName = (TextView) convertView.findViewById(R.id.medicineName);

                if (medicineName != null) {
                    medicineName.setText(user.getName());

                }
                final TextView medicineId = (TextView) convertView.findViewById(R.id.medicineId);


                if (medicineId != null) {
                    medicineId.setText(user.getTid()+ "");

                }
        }

            return convertView;


        }


        @Override
        public void remove(TreatmentList object) {
            // The first equal entry is removed from mList, or from filteredList when mList is
            // null.
            if (mList != null) {
                mList.remove(object);

            } else {
                filteredList.remove(object);
            }
        }

        @Override
        public Filter getFilter() {
            return new DoctorTreatmentAutocomplFilter(this, mList);
        }



    }
