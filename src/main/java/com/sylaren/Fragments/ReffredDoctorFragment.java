/*
 * Shows a list of referred-doctor rows under a toolbar, built from a fixed in-memory list. The
 * options menu is handled the same way as on the reports screen: three entries show toasts and two
 * open a from/to date dialog. onCreate installs the toolbar as the action bar, where the items
 * from onCreateOptionsMenu appear, then binds the list to the RecyclerView. The dialog branches
 * reassign the shared view fields and today each time they run, and the picker callbacks read
 * those fields only when a date is set.
 */
package com.sylaren.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.sylaren.Adapters.ReffredDoctorListAdapter;
import com.sylaren.Pojo.ReffredDoctorPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReffredDoctorFragment extends AppCompatActivity {

    ReffredDoctorListAdapter adapter;
    Context context;
    ProgressDialog pd;
    RequestQueue mQ;
    String uid="";
    private LinearLayoutManager lLayout;
    AlertDialog dialog;
    AlertDialog alertDialog;
    TextView fromDate,toDate;
    ImageView ftomImage,toImage;
    Calendar today;
    EditText refrededitext;
    RecyclerView recyclerView;
    ArrayList<ReffredDoctorPojo> reffered;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call below, because the toolbar
        // and the RecyclerView are looked up in it.
        setContentView(R.layout.fragment_reffred_doctor);
        // Stored before the toasts in onOptionsItemSelected and the adapter use it; dialogs use
        // the activity instead.
        context=getApplicationContext();
        Toolbar toolbar=(Toolbar)findViewById(R.id.reddredDoctorToolbar);
        // Making the toolbar the support action bar is what lets getSupportActionBar on the next
        // line return it, and the options menu is shown in it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The list is built once here and handed to the adapter; nothing in this class rebuilds it
        // afterwards.
        final List<ReffredDoctorPojo>  allItems = getAllItemList();
        recyclerView =(RecyclerView)findViewById(R.id.reffredDoctorRecycleView);
        // A LinearLayoutManager lays the rows out in one vertical column.
        lLayout =new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        adapter=new ReffredDoctorListAdapter(context,allItems);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Builds nine entries, each with the same five strings followed by "lhd", so every row shows
     * identical data.
     */
    private List<ReffredDoctorPojo> getAllItemList(){

        List<ReffredDoctorPojo> allItems = new ArrayList<ReffredDoctorPojo>();
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));
        allItems.add(new ReffredDoctorPojo("Canada","Canada","Canada","Canada","Canada","lhd"));

        return allItems;


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // The same menu resource the reports screen inflates; returning true lets it show.
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.reffred_doctor_option_menu,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Toasts use the application context stored in onCreate. Each toast branch returns true to
        // consume the event.
        int id=item.getItemId();
        if(id==R.id.datenewreffred){
            Toast.makeText(context,"Settings Clicked",Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id==R.id.dateoldreffred){
            Toast.makeText(context,"Search Clicked",Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id==R.id.doctorIdreffred){
            Toast.makeText(context,"Add Clicked",Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id==R.id.CustomIddatenewreffred){

            // The builder needs the activity rather than the stored application context so that
            // the dialog has a window to attach to.
            final AlertDialog.Builder builder=new AlertDialog.Builder(this);
            View view=getLayoutInflater().inflate(R.layout.reffred_doctor_custom_date_picker_dialog,null);
            builder.setView(view);
            fromDate=(TextView)view.findViewById(R.id.from_customdialog_datetext);
            toDate=(TextView)view.findViewById(R.id.tocustomdialog_datetext);
            TextView titlebox=(TextView)view.findViewById(R.id.alterboxtitleBox);
            ftomImage=(ImageView)view.findViewById(R.id.fromdateIconbtn);
            toImage=(ImageView)view.findViewById(R.id.todateIconbtn);
            titlebox.setText("Custom Date Search");
            // Read once per dialog, so both pickers open on the day the menu item was chosen.
            today=Calendar.getInstance();
            ftomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog=new DatePickerDialog (ReffredDoctorFragment.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, so one is added: dayOfMonth 9 with
                            // monthOfYear 10 is shown as "9-11-" followed by the year. issueDate
                            // orders the same numbers year first.
                            fromDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            toImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog=new DatePickerDialog (ReffredDoctorFragment.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            // Writes the chosen date into toDate, in the same format as the
                            // from-date picker.
                            toDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            builder.show();



        }
        // Reuses the custom date dialog layout with a different title. It also makes the
        // doctorNameEdittextDialog container visible, so the referred-from EditText that
        // refrededitext points to is shown.
        if(id==R.id.AdvanceSearchreffred){
            final AlertDialog.Builder builder=new AlertDialog.Builder(this);
            View view=getLayoutInflater().inflate(R.layout.reffred_doctor_custom_date_picker_dialog,null);
            builder.setView(view);
            fromDate=(TextView)view.findViewById(R.id.from_customdialog_datetext);
            toDate=(TextView)view.findViewById(R.id.tocustomdialog_datetext);
            TextView titlebox=(TextView)view.findViewById(R.id.alterboxtitleBox);
            ftomImage=(ImageView)view.findViewById(R.id.fromdateIconbtn);
            toImage=(ImageView)view.findViewById(R.id.todateIconbtn);
            LinearLayout addFamily=(LinearLayout)view.findViewById(R.id.doctorNameEdittextDialog);
            refrededitext=(EditText)view.findViewById(R.id.ReffredFromeditText);
            titlebox.setText("Advanced Search");
            addFamily.setVisibility(View.VISIBLE);
            // Refreshed for this dialog so the pickers start on the current day.
            today=Calendar.getInstance();
            ftomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog=new DatePickerDialog (ReffredDoctorFragment.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            fromDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            toImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog=new DatePickerDialog (ReffredDoctorFragment.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            toDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            alertDialog=builder.create();
            builder.show();

        }
        // Unmatched ids, and both dialog branches after they show their dialog, end here and
        // return the superclass result.
        return super.onOptionsItemSelected(item);
    }
    private void init(View view){

    }

}
