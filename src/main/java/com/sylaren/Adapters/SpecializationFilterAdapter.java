package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylaren.Pojo.ReffredPatientPojo.DoctorSpecificationModel;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

/**
 * The specialisations offered while typing. A row holds the name (child 0) and the id (child 1),
 * which the caller reads from the picked row.
 */
public class SpecializationFilterAdapter extends ArrayAdapter<DoctorSpecificationModel> {

    public SpecializationFilterAdapter(Context context, int resource, List<DoctorSpecificationModel> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.specialization_filter_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.specialName)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.specialId)).setText(String.valueOf(getItem(position).getId()));
        return convertView;
    }
}
