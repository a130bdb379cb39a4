/*
 * Shows a patient's payments to the doctor. The doctor id from preferences and the patient id from
 * the intent are posted once, in onCreate, to User/GetDoctorHistoryforInventorysearchbyuser. The
 * response carries a total, shown as a formatted amount, and a "History" array, shown through
 * InventoryAdapter.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.adapters.InventoryAdapter;
import com.sylaren.models.InventoryPojo;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.List;

// the payments the hub's patient made to the doctor
public class GetPaymentActivity extends AppCompatActivity {

    private Context context;
    /**
     * The class name, used as the tag when the request address is logged.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_payment);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The title shows the "userName" extra, while the "userId" extra is the patient id sent to
        // the server.
        getSupportActionBar().setTitle("Payments : " + getIntent().getStringExtra("userName"));
        RecyclerView recyclerView = findViewById(R.id.paymentRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView totalAmountText = findViewById(R.id.totalAmountText);

        JSONObject obj = new JSONObject();
        try {
            obj.put("doctorid", new PreferenceUtils(context).getDoctorId());
            obj.put("patientid", getIntent().getStringExtra("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "User/GetDoctorHistoryforInventorysearchbyuser";
        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.showProgress(context, "Loading...", false);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.hideProgress();
            try {
                // The total arrives as a string and is parsed to a double before it is formatted.
                double total = Double.parseDouble(response.getString("totalAmount"));
                // The pattern keeps up to two decimals and drops trailing zeros, so 1250.5 shows
                // as "1250.5" and 300.0 as "300".
                totalAmountText.setText("Total Paid ₹." + new DecimalFormat("##.##").format(total));
                List<InventoryPojo> list = GlobalVar.getGsonArray(response.getJSONArray("History"),
                        new TypeToken<List<InventoryPojo>>() {
                        }.getType());
                // The adapter is set even for an empty list, which then shows no rows plus the
                // message below.
                recyclerView.setAdapter(new InventoryAdapter(context, list, this));
                if (list.isEmpty()) {
                    GlobalVar.showMessage("No Data Available", context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            GlobalVar.hideProgress();
            // A network error shows a message, and the screen stays open.
            GlobalVar.showMessage(VolleyErrorHelper.getMessage(error, context), context);
        });
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
