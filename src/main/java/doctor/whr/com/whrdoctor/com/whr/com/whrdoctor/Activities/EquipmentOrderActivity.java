/*
 * Lists the equipment categories by filling in the three hooks of ServerListActivity: a screen
 * title, the request to send, and an adapter built from the JSON array the base class passes back.
 * Gson parses that array into EquipmentOrderPojo objects for EquipmentOrderMainCategoryAdapter.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.EquipmentOrderMainCategoryAdapter;
import com.sylaren.Pojo.EquipmentOrderPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The equipment shop: each main category with its sub-categories. */
public class EquipmentOrderActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Equipment Order";
    }

    @Override
    protected String[] request(JSONObject body) {
        return new String[]{"user/GetEquipmentCategory", "category"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        // The anonymous TypeToken subclass keeps the full List<EquipmentOrderPojo> type at
        // runtime, which erasure would otherwise drop, so Gson builds the right element class.
        return new EquipmentOrderMainCategoryAdapter(this, GlobalVar.<List<EquipmentOrderPojo>>getGsonArray(array, new TypeToken<List<EquipmentOrderPojo>>() {
        }.getType()));
    }
}
