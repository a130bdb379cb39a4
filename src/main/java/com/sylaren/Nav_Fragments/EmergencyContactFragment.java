/*
 * Runs an activity where the user builds a list of emergency contacts, each with a name, a mobile
 * number and a speciality. onCreate sets up the toolbar and then calls init, which wires the save
 * button, the RecyclerView and the speciality picker dialog. Tapping a child in the picker writes
 * the shared speciality field. A later save reads that field, parses the number, appends a contact
 * to contactList and tells the adapter to redraw. prepareListData rebuilds the speciality lists
 * each time the picker opens.
 */
package com.sylaren.Nav_Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaren.Adapters.EmergencyFragmentAdapter;
import com.sylaren.Adapters.ExpandableListAdapter;
import com.sylaren.Interfaces.OnFragmentInteractionListener;
import com.sylaren.Pojo.ExpandListData;
import com.sylaren.Pojo.ReportPojo.EmeargencyContactPojo;
import com.sylaren.ServerUtil.GlobalVar;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.ExpandableListPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmergencyContactFragment extends AppCompatActivity {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private EmergencyFragmentAdapter adapter;
    private LinearLayoutManager lLayout;
    private RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * The 4 is only the starting capacity; the ArrayList grows past it, so a fifth or later
     * contact is still added.
     */
    List<EmeargencyContactPojo> contactList = new ArrayList<EmeargencyContactPojo>(4);
    Button save;
    EditText contactName;
    LinearLayout specilityDropdown;
    EditText mobileNumber;

    Context context;

    /**
     * prepareListData replaces these two fields on every picker opening; the dialog listeners read
     * them when they fire.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    // the speciality picked for the next contact
    private String speciality = "";
    List<ExpandableListPojo> rowListItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_emergency_contact);

        // The application context is used for toasts and the adapter, while the AlertDialog below
        // gets the activity itself.
        context = getApplicationContext();
        Toolbar toolbar = (Toolbar)findViewById(R.id.new_dashbord_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Takes the back-arrow drawable and tints it white with SRC_ATOP so it shows on the
        // toolbar.
        Drawable upArrow = getResources().getDrawable(com.yalantis.ucrop.R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView title=(TextView)toolbar.findViewById(R.id.llf);
        String j;
        j="Inventoryr";
        title.setText(j);
        // init must come after setContentView, because its findViewById calls search the layout
        // set there.
        init();


    }

    private void init() {
        contactName = (EditText) findViewById(R.id.EnterName);
        mobileNumber = (EditText) findViewById(R.id.enterPhone);
        save = (Button) findViewById(R.id.savebtton);
        // The listener reads adapter, which is assigned further down in init. A click can only
        // arrive after onCreate returns, so adapter is set by then.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = contactName.getText().toString().trim();
                // A ten-digit number fits; empty text or non-digits ask for the number again.
                long cell;
                try {
                    cell = Long.parseLong(mobileNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    GlobalVar.showMessage("Please Enter Mobile Number", context);
                    return;
                }
                // The same field as name is read again into a separate variable.
                String emaill = contactName.getText().toString().trim();
                // The speciality stored is the one last picked in the speciality list.
                EmeargencyContactPojo contactPojo = new EmeargencyContactPojo(R.drawable.ic_user_one, name, speciality, cell);
                // Contacts are appended in save order, so the newest contact is always last.
                // Nothing checks for a repeat, so saving the same name and number twice adds two
                // entries.
                contactList.add(contactPojo);
                // Tells the RecyclerView its data changed so it rebinds the rows and shows the new
                // contact.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.addemergencyrecyclelist);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        // The adapter is built over contactList, the same list the save button appends to.
        adapter = new EmergencyFragmentAdapter(context, contactList);
        recyclerView.setAdapter(adapter);
        //Expandable list View fr Select Speciality
        specilityDropdown = (LinearLayout) findViewById(R.id.doctorspecility);
        // Each tap builds a new dialog, layout and adapter, so nothing from an earlier opening is
        // reused except the speciality field.
        specilityDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater
                        = getLayoutInflater();
                final View popupView = layoutInflater.inflate(R.layout.speecialization_expandable_list, null);
                final ExpandableListView expandableListView = (ExpandableListView) popupView.findViewById(R.id.lvExp);
                // Must run before the adapter is built, because the adapter and the toast
                // listeners read the header and child fields that this call fills.
                prepareListData();
                expandableListView.setAdapter(new ExpandableListAdapter(context, listDataHeader, listDataChild, rowListItem));
                expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        // Returning false leaves the click unhandled, so the list still expands or
                        // collapses the group by default.
                        return false;
                    }
                });

                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        Toast.makeText(context,
                                listDataHeader.get(groupPosition) + " Expanded",
                                Toast.LENGTH_SHORT).show();
                    }
                });


                expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        Toast.makeText(context,
                                listDataHeader.get(groupPosition) + " Collapsed",
                                Toast.LENGTH_SHORT).show();

                    }
                });

                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                        // Looks up the child list through the group's header text, then takes the
                        // child by position. Example: group 2, child 1 gives header "Cardiology"
                        // and then "cardiac critical care".
                        String data = listDataChild.get(listDataHeader.get(i)).get(i1);
                        // Tapping another child overwrites this value, so only the last pick is
                        // kept.
                        speciality = data;
                        Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                        // Returning false leaves the click unhandled by this listener.
                        return false;
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(EmergencyContactFragment.this);
                builder.setTitle("Select Specialization");
                builder.setView(popupView);
                // With cancelable set to false, back presses and touches outside the dialog don't
                // close it; only the two buttons do.
                builder.setCancelable(false);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Only shows a toast. Any speciality already tapped in this dialog stays
                        // in the field.
                        Toast.makeText(context, "Cancel clicked", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        List<ExpandListData> data = new ArrayList<ExpandListData>();
                        for (int i = 0; i < data.size(); i++) {
                            String iteam = data.get(i).getSelectedIteam();
                            Toast.makeText(context, iteam, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Builds three groups with 7, 6 and 5 children. The child lists are keyed in the map by header
     * text.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Anesthesia");
        listDataHeader.add("Ayurveda");
        listDataHeader.add("Cardiology");

        // Adding child data
        List<String> anesthesia = new ArrayList<String>();
        anesthesia.add("cardiothoracic anesthesiology");
        anesthesia.add("critical care medicine");
        anesthesia.add("general anesthesiology");
        anesthesia.add("neuroanesthesiology");
        anesthesia.add("obstetrical anesthesiology");
        anesthesia.add("pain medicine");
        anesthesia.add("pediatric anesthesiology");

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

        // Keys are taken from listDataHeader itself, so every header string finds its child list
        // in the lookup at onChildClick.
        listDataChild.put(listDataHeader.get(0), anesthesia); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ayurveda);
        listDataChild.put(listDataHeader.get(2), cardiology);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The case has no break or return, so after onBackPressed control still reaches the
            // super call below.
            case android.R.id.home: {
                onBackPressed();


            }


        }
        return super.onOptionsItemSelected(item);

    }

}
