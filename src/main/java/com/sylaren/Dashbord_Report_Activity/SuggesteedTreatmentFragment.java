/*
 * Shows a list of suggested treatments under a header with the user's name, ID and photo. onCreate
 * copies the row list and the user fields out of the fragment arguments into fields. onCreateView
 * then sets up the preference, connection, dialog and request-queue helpers and calls init, which
 * fills the header and attaches a SuggesteedTestFragmentAdapter to the RecyclerView. Because init
 * reads those fields, the arguments must be parsed before the view is built, which the fragment
 * lifecycle ensures by running onCreate first. The inner TreatmentInnerAdapter binds
 * TreatmentActivityPojo rows to a layout with name, fee, checkbox and date views.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.CheckBox;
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

public class SuggesteedTreatmentFragment extends Fragment
{

    private RecyclerView recyclerView;

    private LinearLayoutManager lLayout;

    private ProgressDialog pDialog;
    private SuggesteedTestFragmentAdapter suggestAdapteradapter;
    /**
     * Rows to show. It stays null unless the arguments hold "list_from_adapter", and init reads
     * its size, so callers must supply that key.
     */
    private List<TreatmentActivityPojo> rowListItem;
    private RequestQueue mQueue;
    /**
     * Passed as the third argument to each SuggesteedTestFragmentAdapter this fragment builds, for
     * both the filled and the empty list.
     */
    private String value="Treatment";
    private Context context;
    private TextView userNametext,whrIdText;
    private PreferenceUtils pref;
    private ConnectionDector connectionDector;
    private CoordinatorLayout coordinatorLayout;
    private String userName,userImage,userIdstr;
    private ImageView userProfileImageView;
    private LinearLayout userdataLayout;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Each key is read only if it is present, so a missing key leaves the matching field null;
        // an absent or empty bundle skips all of them.
        Bundle b = getArguments();
        if (b != null && !b.isEmpty())
        {
            boolean userIdflag = b.containsKey("userId");
            boolean userImageFlag = b.containsKey("userImage");
            boolean userNameFlag = b.containsKey("userName");
            if (b.containsKey("list_from_adapter"))
            {
                rowListItem = b.getParcelableArrayList("list_from_adapter");
            }
            if(userIdflag)
            {
                userIdstr = b.getString("userId");
            }
            if (userImageFlag)
            {
                userImage = b.getString("userImage");
            }
            if (userNameFlag)
            {
                userName = b.getString("userName");
            }
        }
    }

    /**
     * Adds nothing beyond the superclass call; all view setup happens in onCreateView through
     * init.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.suggesttesd_test_fragment_xml, null, false);
        context = getActivity();
        pref = new PreferenceUtils(context);
        pDialog=new ProgressDialog(getActivity());
        connectionDector=new ConnectionDector(getActivity());
        // The progress dialog shows "Loading..." and cannot be dismissed by the user with a back
        // press or an outside touch.
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        mQueue = CustomVolleyRequestQueue.getInstance(this.getActivity()).getRequestQueue();
        // init must run after context is set, because it builds the layout manager, the Picasso
        // loader and the Snackbar color from it.
        init(view);
        return view;
    }

    private void init(View view)
    {
        userNametext=(TextView)view.findViewById(R.id.userNametext);
        whrIdText=(TextView)view.findViewById(R.id.whrIdTextidddddddddd);
        userProfileImageView=(ImageView)view.findViewById(R.id.userProfileImageView);
        recyclerView = (RecyclerView)view. findViewById(R.id.suggestRecyclerView);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.coordinatorLayoutid);
        userdataLayout=(LinearLayout)view.findViewById(R.id.userdataLayout);
        // Name and ID come straight from the arguments, each followed by one space.
        userNametext.setText(userName+" ");
        whrIdText.setText(userIdstr+" ");
        // The whole header row, userdataLayout, is hidden whenever there is no image string or the
        // string is empty, so name and ID are not shown then either.
        if (userImage != null)
        {
            if (userImage.length() > 0)
            {
                // Backslashes are stripped and spaces encoded so Picasso gets a usable path: for
                // example a\/b c.png becomes a/b%20c.png.
                String imagePath = userImage.replace("\\", "");
                String encodepath="";
                if (userImage.length() > 0)
                {
                    encodepath = imagePath.replaceAll(" ", "%20");
                    if (encodepath != null)
                    {
                        Picasso.Builder builder = new Picasso.Builder(context);
                        builder.listener(new Picasso.Listener()
                        {
                            @Override
                            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
                            {
                                Log.e("PIC", uri.toString(), exception);
                            }
                        });
                        // Picasso loads the image asynchronously and fills the header image view
                        // when the download finishes.
                        Picasso.with(context).load(encodepath).into(userProfileImageView);
                    }else
                    {
                        userdataLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    userdataLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                userdataLayout.setVisibility(View.GONE);
            }
        }else
        {
            userdataLayout.setVisibility(View.GONE);
        }
        // With rows, the arguments' list goes to the adapter directly. With none, an empty list is
        // still attached so the RecyclerView has an adapter, and a red long Snackbar on the
        // coordinator layout reports that nothing was found.
        if(rowListItem.size()>0)
        {
            suggestAdapteradapter = new SuggesteedTestFragmentAdapter(getActivity(),rowListItem,value);
            recyclerView.setAdapter(suggestAdapteradapter);
        }else
        {
            rowListItem=new ArrayList<>();
            suggestAdapteradapter = new SuggesteedTestFragmentAdapter(getActivity(),rowListItem,value);
            recyclerView.setAdapter(suggestAdapteradapter);
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Data Avalible", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
            snackbar.show();
        }

    }
    /**
     * Row adapter that pairs each TreatmentActivityPojo with a suggest_test_adapter_row view
     * through MyViewHold.
     */
    class TreatmentInnerAdapter extends RecyclerView.Adapter<TreatmentInnerAdapter.MyViewHold>
    {

        private Context context;
        private LayoutInflater inflater;
        private List<TreatmentActivityPojo> list;

        /**
         * Row views are inflated from the given context.
         */
        public TreatmentInnerAdapter(Context context,List<TreatmentActivityPojo> list )
        {
            this.context = context;
            this.list = rowListItem;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.suggest_test_adapter_row, parent, false);
            MyViewHold holder = new MyViewHold(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHold holder, int position)
        {
            // Items are fetched by getLayoutPosition, so the text follows the holder's current
            // place in the layout; a fee of 500 shows as "Treatment Fee:500₹".
            holder.treatmentName.setText("Treatment :"+list.get(holder.getLayoutPosition()).getTname());
            holder.treatmentprice.setText("Treatment Fee:"+list.get(holder.getLayoutPosition()).getFee()+"\u20B9");
            // The checkbox mirrors the item's isSelected value; no listener is attached here, so
            // toggling it does not change the item.
            holder.checkBox.setChecked(list.get(holder.getLayoutPosition()).isSelected());
            // A row with a date stores its item as the date view's tag; a row without one has the
            // date view hidden.
            if(list.get(holder.getLayoutPosition()).getDate()!=null)
            {
                if(list.get(holder.getLayoutPosition()).getDate()!=null)
                {
                    holder.dateText.setTag(list.get(holder.getLayoutPosition()));
                }else
                {
                    holder.dateText.setVisibility(View.GONE);
                }
            }else
            {
                holder.dateText.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // The count follows the bound list's size, so that list must not be null.
            return list.size();
        }

        /**
         * Holds the four row views, looked up once per inflated row so that binding avoids
         * repeated findViewById calls.
         */
        class MyViewHold extends  RecyclerView.ViewHolder
        {
            TextView treatmentName,dateText,treatmentprice;
            CheckBox checkBox;
            public MyViewHold(View itemView)
            {
                super(itemView);
                treatmentName = (TextView) itemView.findViewById(R.id.treatmentNameTrxt);
                dateText=(TextView)itemView.findViewById(R.id.dateText);
                treatmentprice=(TextView)itemView.findViewById(R.id.adapttreatmentprice);
                checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
            }

        }
    }
    }
