/*
 * Lists every sub-category of one main category through the ServerListActivity hooks. The main
 * category id from the launching intent goes into the request body, and SubCategoryAdapter gets it
 * again along with the SubcatArry list that Gson parses from the reply.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.SubCategoryAdapter;
import com.sylaren.Pojo.SubcatArry;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** All the sub-categories of the main category given as "mainCatId". */
public class EquipmentOrderSubCatViewAllActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Sub Categories";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        // A launch without the "mainCatId" extra sends 0, and the adapter below gets the same 0.
        body.put("mainCatId", getIntent().getIntExtra("mainCatId", 0));
        return new String[]{"user/GetSubCategory", "subcat"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        return new SubCategoryAdapter(GlobalVar.<List<SubcatArry>>getGsonArray(array, new TypeToken<List<SubcatArry>>() {
        }.getType()), this, getIntent().getIntExtra("mainCatId", 0));
    }
}
