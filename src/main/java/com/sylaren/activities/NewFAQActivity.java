/*
 * Supplies the FAQ screen to the shared list base: an empty body posted to Doctor/GetFAQ, the
 * array read under "faq", and an adapter filled with those entries.
 */
package com.sylaren.activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.adapters.NewFAQActivityAdapter;
import com.sylaren.models.FAQPOJO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The frequently asked questions with their answers. */
public class NewFAQActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "FAQ";
    }

    @Override
    protected String[] request(JSONObject body) {
        return new String[]{"Doctor/GetFAQ", "faq"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        NewFAQActivityAdapter adapter = new NewFAQActivityAdapter();
        // The anonymous TypeToken subclass keeps the full List<FAQPOJO> type at run time, so Gson
        // can build typed entries.
        adapter.submitList(GlobalVar.<List<FAQPOJO>>getGsonArray(array, new TypeToken<List<FAQPOJO>>() {
        }.getType()));
        return adapter;
    }
}
