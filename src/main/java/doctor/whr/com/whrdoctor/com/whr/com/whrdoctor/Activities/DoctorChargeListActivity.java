/*
 * Fills the shared list screen with the treatment charges of one doctor. The id arrives under the
 * intent extra "docterIdkey" and is posted as "did" to Doctor/GetDoctorTreatmentCharges, and the
 * array is read under "result".
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.DoctorListActivityAdapterPackage.TreatmentChargeCheckBookAdapter;
import com.sylaren.Pojo.DoctorTreatmentPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

// the treatment charges of the doctor a list row names
public class DoctorChargeListActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Treatment Charges";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        // Bundle.getInt returns 0 when the key is absent, so a missing id asks for doctor 0. If
        // there is no extras bundle at all, the base class stops with an exception.
        body.put("did", getIntent().getExtras().getInt("docterIdkey"));
        return new String[]{"Doctor/GetDoctorTreatmentCharges", "result"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        return new TreatmentChargeCheckBookAdapter(this, GlobalVar.<List<DoctorTreatmentPojo>>getGsonArray(array, new TypeToken<List<DoctorTreatmentPojo>>() {
        }.getType()));
    }
}
