/*
 * Screen for suggesting a diagnosis: it lists placeholder entries in a RecyclerView and lets the
 * user open a new-diagnosis dialog, from which a nested dialog offers a specialization picker.
 * onCreate fills the placeholder list with getList and the header-to-children map with
 * prepareListData before building the adapters, since the RecyclerView and the picker read those
 * fields. The picker is an ExpandableListView whose groups are specialties and whose children are
 * sub-specialties. Expanding a group, collapsing it or tapping a child each shows a toast. Both
 * dialogs are rebuilt on every tap rather than kept in fields.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaren.Adapters.ExpandableListAdapter;
import com.sylaren.Adapters.SuggestDiagnosisAdapter;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.ExpandableListPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuggstDiagnosisActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager lLayout;
    SuggestDiagnosisAdapter adapter;
    /**
     * Initialized here and again in onCreate; getList appends to whatever list this field holds at
     * that moment.
     */
    List<String> list=new ArrayList<>();

    Context context;
    Button suggestBtn,newDiagnosisBtn;
    /**
     * Passed to ExpandableListAdapter as its fourth argument; in the code here it is only ever
     * assigned an empty list.
     */
    List<ExpandableListPojo> rowListItem;
    List<String> listDataHeader;
    /**
     * Keys are the group titles from listDataHeader, each mapped to its children, so a child is
     * found by first looking up its group's title.
     */
    HashMap<String, List<String>> listDataChild;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggst_diagnosis);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        newDiagnosisBtn=(Button)findViewById(R.id.suggestDiagnewDiagnosisBtn);
        suggestBtn=(Button)findViewById(R.id.suggestBtn);
        rowListItem=new ArrayList<>();

        // The application context serves the list adapter, the layout manager and the toasts. The
        // dialogs below use SuggstDiagnosisActivity.this because an AlertDialog needs an activity
        // context for its window and theme.
        context=getApplicationContext();
        // The field is reset before getList runs, so it ends with exactly 14 entries even though
        // the field initializer already made a list.
        list=new ArrayList<>();
        list=getList();
        // Must run before any dialog opens, since the picker reads listDataHeader and
        // listDataChild.
        prepareListData();
        recyclerView=(RecyclerView)findViewById(R.id.sugggestDiagnosisRecycleView);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        adapter=new SuggestDiagnosisAdapter(context,list);
        recyclerView.setAdapter(adapter);

        newDiagnosisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh builder and layout are created on every tap, so each dialog starts with
                // new views.
                AlertDialog.Builder builder = new AlertDialog.Builder(SuggstDiagnosisActivity.this);
                // Get the layout inflater
                LayoutInflater inflater = getLayoutInflater();

                // Inflate and set the layout for the dialog
                // Pass null as the parent view because its going in the dialog layout
                View v=inflater.inflate(R.layout.new_diagnosis_btn_alertbox, null);
                builder.setView(v);
                builder.setCancelable(true);
                Button suggestDiaSave=(Button)v.findViewById(R.id.newDiagnosisAltertSaveBtn);
                Button suggestDiaClearBth=(Button)v.findViewById(R.id.newdiagnosisAlertClearBtn);
                TextView specializationTex=(TextView)v.findViewById(R.id.specializationTextview);
                suggestDiaSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                suggestDiaClearBth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
      // Tapping the specialization field stacks a second dialog on top of the new-diagnosis one.
      specializationTex.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {

            // This builder shadows the outer one and builds only the specialization dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(SuggstDiagnosisActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View vv=inflater.inflate(R.layout.speecialization_expandable_list, null);
            builder.setView(vv);
            ExpandableListView expListView = (ExpandableListView)vv.findViewById(R.id.lvExp);
            ExpandableListAdapter listAdapter = new ExpandableListAdapter(SuggstDiagnosisActivity.this, listDataHeader, listDataChild,rowListItem);
            expListView.setAdapter(listAdapter);
            // Listview Group click listener
            expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
            {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    // Returning false leaves the default handling in place, so a tap still expands
                    // or collapses the group.
                    return false;
                }
            });

            // Listview Group expanded listener
            expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {
                    Toast.makeText(getApplicationContext(),
                            listDataHeader.get(groupPosition) + " Expanded",
                            Toast.LENGTH_SHORT).show();
                }
            });

            // Listview Group collasped listener
            expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                @Override
                public void onGroupCollapse(int groupPosition) {
                    Toast.makeText(getApplicationContext(),
                            listDataHeader.get(groupPosition) + " Collapsed",
                            Toast.LENGTH_SHORT).show();

                }
            });

            // Listview on child click listener
            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {

                    // The child text is found in two steps, group position to title and then title
                    // to child list at the child position: group 1, child 0 gives "kayachikistsa".
                    String str=listDataChild.get(
                            listDataHeader.get(groupPosition)).get(
                            childPosition);


                    Toast.makeText(
                            context , str,
                            Toast.LENGTH_LONG)
                            .show();
                    // Returning false reports the click as not handled by this listener.
                    return false;
                }
            });
            // setCancelable(false) means only Submit or Cancle close the picker. Both just cancel
            // it, so the chosen child is not kept anywhere.
            builder.setTitle("Select Specialization")
                    .setCancelable(false)
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Cancle",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    });

                // Created and shown after all listeners are attached, so the specialization
                // handler is already in place when the dialog appears.
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        }
    /**
     * Appends 14 identical "abc" placeholders to the list field and returns that same list, so
     * calling it twice on one list would give 28 entries.
     */
    private List<String>  getList() {
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        list.add("abc");
        return  list;
    }

    /*
	 * Preparing the list data
	 */
    private void prepareListData()
    {
        // Both collections are replaced on each call, so repeated calls do not pile up groups.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Anesthesia");
        listDataHeader.add("Ayurveda");
        listDataHeader.add("Cardiology");

        // Adding child data
        List<String> Anesthesia = new ArrayList<String>();
        Anesthesia.add("cardiothoracic anesthesiology");
        Anesthesia.add("critical care medicine");
        Anesthesia.add("general anesthesiology");
        Anesthesia.add("neuroanesthesiology");
        Anesthesia.add("obstetrical anesthesiology");
        Anesthesia.add("pain medicine");
        Anesthesia.add("pediatric anesthesiology");

        List<String> ayurveda = new ArrayList<String>();
        ayurveda.add("kayachikistsa");
        ayurveda.add("agad tantra");
        ayurveda.add("dravya guna");
        ayurveda.add("kaumar bhritya");
        ayurveda.add("maulik siddhanta");
        ayurveda.add("panchakarma");

        List<String> cardiology = new ArrayList<String>();
        cardiology.add("adult congenital heart disease");
        cardiology.add("cardiac critical care");
        cardiology.add("cardiac electrophysiology");
        cardiology.add("cardiothoracic imaging");
        cardiology.add("cardiovascular disease genetics");


        // Each child list is keyed by the header at the same index. This ties group 0 to 7
        // anesthesia entries, group 1 to 6 ayurveda entries and group 2 to 5 cardiology entries. A
        // new header needs its own put here, or looking up its group returns null.
        listDataChild.put(listDataHeader.get(0), Anesthesia); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ayurveda);
        listDataChild.put(listDataHeader.get(2), cardiology);
    }

}
