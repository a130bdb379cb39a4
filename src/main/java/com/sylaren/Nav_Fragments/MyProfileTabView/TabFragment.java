/*
 * Binds the views of a profile tab that sets up another center's schedule, with from and to times
 * for morning, afternoon and night, a button for each weekday, two weekend and holiday check boxes
 * and two layouts. onCreateView inflates the layout and passes the root to init, which stores each
 * view in a field. No listeners or values are set here, so any behaviour has to be attached
 * through these fields after onCreateView has run.
 */
package com.sylaren.Nav_Fragments.MyProfileTabView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import doctor.whr.com.whrdoctor.R;

public class TabFragment extends Fragment {
    TextView morningFromTime, morninToTime, afternoonFromTime, afternoonToTime, nightFromTime, nighttoTime;
    Button monBtn, tueBtn, wedBtn, thuBtn, frinBtn, satBtn, sunBtn;
    CheckBox sameForWeekendCheckBox, holydayOnSundayCheckBox;
    LinearLayout addHospital,dayholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the view returned becomes the fragment's
        // root.
        View view = inflater.inflate(R.layout.doctor_profile_add_onother_center, null);
        init(view);
        return view;
    }

    /**
     * Each lookup searches only the inflated view, so an id absent from the layout leaves its
     * field null.
     */
    private void init(View view) {


        morningFromTime = (TextView) view.findViewById(R.id.morningFromTime);
        morninToTime = (TextView) view.findViewById(R.id.morninToTime);
        afternoonFromTime = (TextView) view.findViewById(R.id.afternoonFromTime);
        // dayholder and addHospital are the two LinearLayouts of the tab; the time views continue
        // below.
        dayholder=(LinearLayout)view.findViewById(R.id.dayholder);
        addHospital=(LinearLayout)view.findViewById(R.id.addHospital);


        afternoonToTime = (TextView) view.findViewById(R.id.afternoonToTime);
        nightFromTime = (TextView) view.findViewById(R.id.nightFromTime);
        nighttoTime = (TextView) view.findViewById(R.id.nighttoTime);

        // Seven day buttons run from Monday to Sunday in declaration order.
        monBtn = (Button) view.findViewById(R.id.monBtn);
        tueBtn = (Button) view.findViewById(R.id.tueBtn);
        wedBtn = (Button) view.findViewById(R.id.wedBtn);
        thuBtn = (Button) view.findViewById(R.id.thuBtn);
        frinBtn = (Button) view.findViewById(R.id.frinBtn);
        satBtn = (Button) view.findViewById(R.id.satBtn);
        sunBtn = (Button) view.findViewById(R.id.sunBtn);

        sameForWeekendCheckBox = (CheckBox) view.findViewById(R.id.sameForWeekendCheckBox);
        holydayOnSundayCheckBox = (CheckBox) view.findViewById(R.id.holydayOnSundayCheckBox);


    }
}
