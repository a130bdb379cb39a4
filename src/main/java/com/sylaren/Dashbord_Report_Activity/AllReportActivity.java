/*
 * Shows a report screen with a toolbar titled "All Report" and an up arrow, a vertical
 * RecyclerView filled from a fixed in-memory list, and an options menu. The menu's filter item
 * opens a popup of sort and search choices. onCreate builds the list with getAllItemList and hands
 * it to AllReportAdapter, while onCreateOptionsMenu and onOptionsItemSelected handle the menu.
 * Each popup choice only shows a toast naming the choice.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaren.Adapters.AllReportAdapter;
import com.sylaren.Pojo.AllReportAdapterPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class AllReportActivity extends AppCompatActivity {



    private LinearLayoutManager lLayout;
    private AllReportAdapter adapter;
    Context context;
    AlertDialog alertDialog;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_report);
        // The application context, not the activity, is what the layout manager and the adapter
        // receive.
        context = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.new_dashbord_toolbar);
        setSupportActionBar(toolbar);

        // This enables the up arrow; onOptionsItemSelected handles its android.R.id.home click by
        // finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title is written into a TextView inside the custom toolbar layout, looked up through
        // the toolbar.
        TextView lActivity = (TextView) toolbar.findViewById(R.id.llf);
        lActivity.setText("All Report");

        List<AllReportAdapterPojo> rowListItem = getAllItemList();

        recyclerView = (RecyclerView) findViewById(R.id.allReportRecycleView);
        lLayout = new LinearLayoutManager(context);

         // With no orientation given, LinearLayoutManager lays rows out vertically.
         recyclerView.setLayoutManager(lLayout);
        // The adapter gets the list built above, so the RecyclerView shows exactly those rows in
        // order.
        adapter = new AllReportAdapter(context,rowListItem);
        recyclerView.setAdapter(adapter);
    }
    private List<AllReportAdapterPojo> getAllItemList(){

        // Returns 23 rows, each built from the same four strings; nothing here reads from a server
        // or storage.
        List<AllReportAdapterPojo> allItems = new ArrayList<AllReportAdapterPojo>();
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        allItems.add(new AllReportAdapterPojo("Canada", "Canada", "Canada", "Canada"));
        return allItems;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater= getMenuInflater();
        menuInflater.inflate(R.menu.all_report_menu_iteam,menu);
        // Calling super keeps the default result, which lets the inflated menu be displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes the screen, but control still falls through to the filter check and
            // then to super, because home is not the filter id.
            finish();
        }

       if (item.getItemId()==R.id.filter){
           // The popup is anchored to the toolbar's filter action view, looked up with the same id
           // as the menu item.
           View viewP_admit= findViewById(R.id.filter);
           PopupMenu popupMenu=new PopupMenu(this,viewP_admit);

           popupMenu.getMenuInflater().inflate(R.menu.filter_poupup_menu,popupMenu.getMenu());
           // Each handled choice returns true to consume the click, and any id not listed returns
           // false.
           popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
               @Override
               public boolean onMenuItemClick(MenuItem item) {
                   switch (item.getItemId()){
                       case R.id.datenewreffred:

                           Toast.makeText(AllReportActivity.this,"You Clicked : "+"datenewreffred "+item.getTitle(),Toast.LENGTH_SHORT).show();
                           return true;

                       case R.id.dateoldreffred:

                           Toast.makeText(AllReportActivity.this,"You Clicked : "+"dateoldreffred "+item.getTitle(), Toast.LENGTH_SHORT).show();
                           return true;

                       case R.id.doctorIdreffred:
                           Toast.makeText(AllReportActivity.this,"You Clicked : "+"dateoldreffred "+item.getTitle(), Toast.LENGTH_SHORT).show();
                           return true;

                       case R.id.CustomIddatenewreffred:
                           Toast.makeText(AllReportActivity.this,"You Clicked : "+"dateoldreffred "+item.getTitle(), Toast.LENGTH_SHORT).show();
                           return true;

                       case R.id.AdvanceSearchreffred:
                           Toast.makeText(AllReportActivity.this,"You Clicked : "+"dateoldreffred "+item.getTitle(), Toast.LENGTH_SHORT).show();
                           return true;

                           default:
                               return false;

                   }
               }
           });
           popupMenu.show();
           // Returning true marks the filter click as handled, so the default handler below is
           // skipped.
           return true;
       }
        // Items other than filter, including home after finish, reach the default handler.
        return super.onOptionsItemSelected(item);
    }
}
