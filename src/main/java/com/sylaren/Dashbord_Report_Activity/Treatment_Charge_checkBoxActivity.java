/*
 * Screen with one action button whose behaviour depends on the "SuggestTest" intent extra: it
 * either closes the screen or opens DoctorListActivity. A floating button pops up a dialog
 * inflated from add_new_treatment_alert_box, which its own close icon dismisses. onCreate also
 * builds a fixed list of TreatmentChgagePojo entries through getAllItemList and looks up the
 * treatment-charges RecyclerView.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sylaren.Adapters.DoctorListActivityAdapterPackage.TreatmentChargeCheckBookAdapter;
import com.sylaren.DoctorListPackage.DoctorListActivity;
import com.sylaren.Pojo.ReportPojo.TreatmentChgagePojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class Treatment_Charge_checkBoxActivity extends AppCompatActivity {
    private Context context;
    RecyclerView recyclerView ;
    /**
     * Holds the "SuggestTest" extra. Both the button label and the click action are chosen from
     * this value.
     */
    String  value="";
    private LinearLayoutManager lLayout;
    /**
     * Kept in a field so the close icon's listener, created before the dialog exists, can dismiss
     * the dialog that was built.
     */
    private AlertDialog addTreatmentAlert;
    private TreatmentChargeCheckBookAdapter adapter;
    Button button;
    Button  bookAppoinmentbutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment__charge_check_box);
        button = (Button) findViewById(R.id.preascriptionbutton);
        // getStringExtra returns null when the extra is absent, and equals is called on the result
        // next, so the launching intent must supply this string.
        value = getIntent().getStringExtra("SuggestTest");
        // The label check is case-sensitive, but the click check below is not. A value of
        // "suggesttest" keeps the default label yet still closes the screen on click.
        if(value.equals("SuggestTest")){

            button.setText("Suggest Test");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field is read when the click happens, not captured in onCreate.
                if(Treatment_Charge_checkBoxActivity.this.value.equalsIgnoreCase("SuggestTest")){
                        finish();
                }else{
                    // Otherwise DoctorListActivity opens on top, and this screen stays in the back
                    // stack beneath it.
                    Intent intent = new Intent(Treatment_Charge_checkBoxActivity.this , DoctorListActivity.class);
                    startActivity(intent);
                }
            }
        });
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.appoienmentDetails);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Treatment_Charge_checkBoxActivity.this);
                // Inflated with a null parent, so layout parameters on the XML root are not
                // applied to the dialog content.
                View convertView = getLayoutInflater().inflate(R.layout.add_new_treatment_alert_box, null);
                builder.setView(convertView);
                ImageView closeAlert = (ImageView)convertView.findViewById(R.id.fotgetclose);
                // A new dialog is built on every tap of the floating button. The field always
                // points at the latest one, which is the one the close icon dismisses.
                addTreatmentAlert = builder.create();
                closeAlert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTreatmentAlert.dismiss();
                    }
                });
                addTreatmentAlert.show();



            }
        });


        getAllItemList();

        context = getApplicationContext();
        recyclerView = (RecyclerView) findViewById(R.id.treatment_charges_check_book_recycleView);


    }
    /**
     * Returns a new list on each call, holding 41 identical entries that all use the ic_user_one
     * drawable and the same label.
     */
    private List<TreatmentChgagePojo> getAllItemList(){
        List<TreatmentChgagePojo> allItems = new ArrayList<TreatmentChgagePojo>();
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));
        allItems.add(new TreatmentChgagePojo(R.drawable.ic_user_one, "Canada"));

        return  allItems;
    }

}
