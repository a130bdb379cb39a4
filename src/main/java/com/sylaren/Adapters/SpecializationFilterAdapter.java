package com.sylaren.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sylaren.Pojo.ReffredPatientPojo.DoctorSpecificationModel;

import java.util.List;

// the specialisations offered while typing; filled by its own issue
public class SpecializationFilterAdapter extends ArrayAdapter<DoctorSpecificationModel> {

    public SpecializationFilterAdapter(Context context, int resource, List<DoctorSpecificationModel> list) {
        super(context, resource, list);
    }
}
