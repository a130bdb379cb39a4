/*
 * Lists the products of one sub-category through the ServerListActivity hooks. It sends the
 * sub-category id and parses the reply into ProductListPojo items for ProductListAdapter.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.ProductListAdapter;
import com.sylaren.Pojo.ProductListPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The products of the sub-category given as "SubCategoryId". */
public class ProductListActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Products";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        // The intent key "SubCategoryId" goes out as "subcatid"; a missing extra sends 0.
        body.put("subcatid", getIntent().getIntExtra("SubCategoryId", 0));
        return new String[]{"user/GetProductList", "product"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        // The adapter also receives "mainCatId", which is never sent to the server; either id is 0
        // when its extra is absent.
        return new ProductListAdapter(GlobalVar.<List<ProductListPojo>>getGsonArray(array, new TypeToken<List<ProductListPojo>>() {
        }.getType()), this, getIntent().getIntExtra("mainCatId", 0), getIntent().getIntExtra("SubCategoryId", 0));
    }
}
