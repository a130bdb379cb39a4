/*
 * Shows the doctor's cart through the ServerListActivity hooks. The request carries the doctor id
 * stored in PreferenceUtils, and the returned array becomes ProductCartPojo items for CartAdapter.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.CartAdapter;
import com.sylaren.Pojo.ProductCartPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The doctor's cart. */
public class EqupmentCartListActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Cart";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        body.put("doctorid", new PreferenceUtils(this).getDoctorId());
        return new String[]{"user/GetCartList", "cart"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        // CartAdapter receives this activity in two argument positions, along with the inherited
        // coordinatorLayout.
        return new CartAdapter(GlobalVar.<List<ProductCartPojo>>getGsonArray(array, new TypeToken<List<ProductCartPojo>>() {
        }.getType()), this, coordinatorLayout, this);
    }
}
