/*
 * Shows a scrolling list of report rows built from a fixed in-memory list, plus an options menu
 * whose entries either show a short toast or open a from/to date dialog. onCreate sets the layout
 * and calls init, which builds the list with getAllItemList and passes it to SetupRecycleView,
 * which binds it to the RecyclerView. The two dialog entries share the fields fromDate, toDate,
 * ftomImage, toImage and today. Each time a dialog is built these fields are reassigned, and the
 * date picker callbacks read them only when they fire.
 */
package com.sylaren.Drawer_Appoinments_Package;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.sylaren.Adapters.ReportFragmentAdapter;
import com.sylaren.Pojo.ReoprtFragmentPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AllReportsActivity extends AppCompatActivity {
    /**
     * Application context, assigned in init and used for the layout manager and the adapter; the
     * dialogs take the activity itself instead, because a dialog needs an activity window.
     */
    Context context;
    ReportFragmentAdapter adapter;
    private LinearLayoutManager lLayout;
    RecyclerView recyclerView;
    AlertDialog alertDialog;
    TextView fromDate,toDate;
    ImageView ftomImage,toImage;
    Calendar today;
    EditText refrededitext;
    LinearLayout addFamily;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init runs, because SetupRecycleView finds the
        // RecyclerView by id in this layout.
        setContentView(R.layout.activity_all_reports);
        init();

    }
    /**
     * Runs once from onCreate: it stores the context first, since SetupRecycleView passes that
     * field on to the layout manager and the adapter.
     */
    private void init(){
        context=getApplicationContext();
        SetupRecycleView(getAllItemList());
    }
    /**
     * Gives the RecyclerView a LinearLayoutManager, which lays the rows out in a single vertical
     * column, and a ReportFragmentAdapter built over the list passed in.
     */
    private void  SetupRecycleView(List<ReoprtFragmentPojo> reoprtFragmentPojos){

        recyclerView=(RecyclerView)findViewById(R.id.reportFragmentrecyclerview);
        lLayout=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        adapter=new ReportFragmentAdapter(context,reoprtFragmentPojos);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Builds the rows shown on screen: 28 entries, each with the same string in all three
     * constructor arguments, so every row carries identical data.
     */
    private List<ReoprtFragmentPojo> getAllItemList(){

        List<ReoprtFragmentPojo> allItems = new ArrayList<ReoprtFragmentPojo>();
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        allItems.add(new ReoprtFragmentPojo("Canada","Canada","Canada"));
        return allItems;


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.reffred_doctor_option_menu,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();
        if(id==R.id.datenewreffred){
            Toast.makeText(getApplicationContext(),"Settings Clicked",Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id==R.id.dateoldreffred){
            Toast.makeText(getApplicationContext(),"Search Clicked",Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id==R.id.doctorIdreffred){
            Toast.makeText(getApplicationContext(),"Add Clicked",Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id==R.id.CustomIddatenewreffred){

            // The dialog view is inflated with no parent and handed to the builder, so the
            // TextViews and ImageViews below are looked up inside that view, not in the activity
            // layout.
            final AlertDialog.Builder builder=new AlertDialog.Builder(this);
            View view=getLayoutInflater().inflate(R.layout.reffred_doctor_custom_date_picker_dialog,null);
            builder.setView(view);
            fromDate=(TextView)view.findViewById(R.id.from_customdialog_datetext);
            toDate=(TextView)view.findViewById(R.id.tocustomdialog_datetext);
            TextView titlebox=(TextView)view.findViewById(R.id.alterboxtitleBox);
            ftomImage=(ImageView)view.findViewById(R.id.fromdateIconbtn);
            toImage=(ImageView)view.findViewById(R.id.todateIconbtn);
            titlebox.setText("Custom Date Search");
            // today is read only once, when the menu item is chosen, so both pickers open on that
            // day rather than on a date picked earlier.
            today=Calendar.getInstance();
            ftomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DatePickerDialog counts monthOfYear from zero, so one is added before
                    // display. For example dayOfMonth 5 with monthOfYear 2 puts "5-3-" and then
                    // the year into fromDate, with no zero padding. issueDate holds the same
                    // numbers in year-month-day order.
                    DatePickerDialog datePickerDialog=new DatePickerDialog (AllReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            fromDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            // Works like the from-date picker, but writes the chosen date into toDate.
            toImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog=new DatePickerDialog (AllReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            toDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            // show() creates the dialog from the builder and displays it. The dialog it returns is
            // not kept, and alertDialog is not assigned here.
            builder.show();



        }
        // Advanced Search inflates the same dialog layout and uses the same picker setup as the
        // custom date branch. It sets a different title and makes the doctorNameEdittextDialog
        // container visible; refrededitext points to the EditText found in that view.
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
            // Refreshed when this dialog is built, so the pickers start on the day the Advanced
            // Search entry was chosen.
            today=Calendar.getInstance();
            ftomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog datePickerDialog=new DatePickerDialog (AllReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            // Same day-month-year text as the custom date dialog, with the
                            // zero-based month raised by one.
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
                    DatePickerDialog datePickerDialog=new DatePickerDialog (AllReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            toDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            String issueDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        }
                    },today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            // The dialog is created and shown in one step from the builder; nothing keeps a
            // reference to it.
            builder.show();

        }
        // Neither dialog branch returns, so after showing its dialog control comes here, just as
        // it does for any unmatched id, and the superclass result is returned.
        return super.onOptionsItemSelected(item);
    }
}
