/*
 * Shows the appointments screen as a fragment with two tappable rows, each of which starts its own
 * activity. onCreateView inflates the layout and passes the root view to init, which finds the
 * rows and attaches click listeners. No state carries over between clicks, so each tap builds a
 * new Intent.
 */
package com.sylaren.Nav_Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylaren.Drawer_Appoinments_Package.AllReportsActivity;
import com.sylaren.Fragments.ReffredDoctorFragment;

import doctor.whr.com.whrdoctor.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AppointmentsFragment extends Fragment {
    LinearLayout reffredDoctor, containerLayout, allReport;
    private FragmentTransaction fragmentTransaction;
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointments, null);
        // init has to run after inflation because its findViewById lookups search this view's
        // tree.
        init(view);
        return view;
    }

    private void init(final View view) {
        reffredDoctor = (LinearLayout) view.findViewById(R.id.reffredDoctorLayout);
        containerLayout = (LinearLayout) view.findViewById(R.id.containerLayoutForReffredDoctor);
        allReport = (LinearLayout) view.findViewById(R.id.allReportLayout);
        reffredDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity launches ReffredDoctorFragment as an activity. getActivity()
                // supplies the Context the Intent needs, so the intent can only be built while the
                // fragment is attached.
                Intent intent = new Intent(getActivity(), ReffredDoctorFragment.class);
                startActivity(intent);
            }
        });
        allReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the row above but opens AllReportsActivity.
                Intent intent = new Intent(getActivity(), AllReportsActivity.class);
                startActivity(intent);
            }
        });

    }


}
