/*
 * Shows one list of suggested items for a user, with a header of the user's name, id and photo
 * that is hidden when no image string is given. onCreate copies the list and user strings from the
 * fragment arguments. onCreateView builds the helpers and then calls init, which binds the views,
 * loads the photo with Picasso and attaches the list adapter. An empty list still gets an adapter
 * and also shows a "No Data Avalible" snackbar.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.squareup.picasso.Picasso;
import com.sylaren.Adapters.ReportAdapterPackage.SuggesteedTestFragmentAdapter;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SuggesteedTestFragment extends Fragment {
    private RequestQueue mQueue;
    private ConnectionDector connectionDector;
    private ImageView userProfileImageView;
    private TextView userNametext, whrIdText;
    private String userIdstr, userImage, userName;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private PreferenceUtils pref;
    private LinearLayout userdataLayout;
    /**
     * Items from the argument list; replaced by a fresh empty list when it arrives empty.
     */
    private List<TreatmentActivityPojo> rowListItem;
    private LinearLayoutManager lLayout;
    private SuggesteedTestFragmentAdapter suggestAdapteradapter;
    private Context context;
    private ProgressDialog pDialog;
    /**
     * Passed unchanged as the third adapter argument.
     */
    private String value = "test";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only keys present in the arguments are read, so missing ones leave their fields null.
        if (bundle != null && !bundle.isEmpty()) {
            boolean userIdcontain = bundle.containsKey("userId");
            boolean userImagecontain = bundle.containsKey("userImage");
            boolean userNamecontain = bundle.containsKey("userName");
            boolean userlistcontain = bundle.containsKey("list_from_adapter");
            if (userlistcontain) {
                rowListItem = bundle.getParcelableArrayList("list_from_adapter");
            }
            if (userIdcontain) {
                userIdstr = bundle.getString("userId");
            }
            if (userImagecontain) {
                userImage = bundle.getString("userImage");
            }
            if (userNamecontain) {
                userName = bundle.getString("userName");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suggesttesd_test_fragment_xml, null, false);
        context = getActivity();
        pref = new PreferenceUtils(context);
        pDialog = new ProgressDialog(getActivity());
        connectionDector = new ConnectionDector(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        mQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
        init(view);
        return view;

    }

    private void init(View view) {

        userNametext = (TextView) view.findViewById(R.id.userNametext);
        whrIdText = (TextView) view.findViewById(R.id.whrIdTextidddddddddd);
        userProfileImageView = (ImageView) view.findViewById(R.id.userProfileImageView);
        recyclerView = (RecyclerView) view.findViewById(R.id.suggestRecyclerView);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayoutid);
        userdataLayout = (LinearLayout)view.findViewById(R.id.userdataLayout);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        // A trailing space is appended to both the name and the id.
        userNametext.setText(userName + " ");
        whrIdText.setText(userIdstr + " ");

        // A null or empty image string hides userdataLayout; the activity sends an empty string
        // whenever this tab's list is empty.
        if (userImage != null) {
            if (userImage.length() > 0) {
                // Backslashes are removed and then spaces encoded, so "a\/b c.jpg" becomes "a/b
                // c.jpg" and then "a/b%20c.jpg".
                String url = userImage.replace("\\", "");
                if (userImage.length() > 0) {
                    //If url contain space then replace it with %20
                    url = url.replaceAll(" ", "%20");
                    if (url != null) {
                        Picasso.Builder builder = new Picasso.Builder(context);
                        builder.listener(new Picasso.Listener() {
                            @Override
                            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                Log.e("PIC", uri.toString(), exception);
                            }
                        });

                        // Loads the photo with the default Picasso instance into the header image
                        // view.
                        Picasso
                                .with(context)
                                .load(url).into(userProfileImageView);

                    } else {
                        userdataLayout.setVisibility(View.GONE);
                    }

                } else {
                    userdataLayout.setVisibility(View.GONE);
                }

            } else {
                userdataLayout.setVisibility(View.GONE);
            }


        } else {
            userdataLayout.setVisibility(View.GONE);
        }

        // A non-empty list goes straight to the adapter; an empty one is swapped for a new empty
        // list, the adapter is still attached, and a red snackbar reports no data.
        if (rowListItem.size() > 0) {
            suggestAdapteradapter = new SuggesteedTestFragmentAdapter(getActivity(), rowListItem,value);
            recyclerView.setAdapter(suggestAdapteradapter);
        } else {
            rowListItem = new ArrayList<>();
            suggestAdapteradapter = new SuggesteedTestFragmentAdapter(getActivity(), rowListItem,value);
            recyclerView.setAdapter(suggestAdapteradapter);
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No Data Avalible", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            snackbar.show();
        }


    }


}
