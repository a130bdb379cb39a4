/*
 * Builds a screen with a grid of twelve generated buttons and a floating action button. The
 * floating button fetches the doctor's booked appointments from the server and lists them in a
 * dialog. init runs once from onCreateView and creates the adapter, the dialog and the grid.
 * GetBooked, fired by the floating button, posts the doctor id, refills two parallel lists from
 * the reply and then shows the dialog. The dialog's list and its button share the selected row
 * through pos.
 */
package com.sylaren.DashbordFragments.TodaysAppointmentPackage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylaren.Pojo.AppointmentPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MondayAppopimentFragment extends Fragment {
    private RequestQueue mQueue;
    Context context;

    /**
     * Display strings that back the adapter, kept index-aligned with bookedappoint so a list
     * position also indexes the matching AppointmentPojo.
     */
    ArrayList<String> bookedname;
    ArrayList<AppointmentPojo> bookedappoint;
    ArrayAdapter<String> adapter;

    AlertDialog dialog;
    private ListView listView;
    ProgressDialog pd;
    int i=0;
    /**
     * The last tapped row in the dialog list; it starts at 0 and is not reset when the list is
     * refilled.
     */
    int pos=0;
    private String date="";
private LinearLayout myLInearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_monday_appopiment,null);
init(view);
        return view;
        }
    private void init(View view) {

        context=getActivity();
        // This is the shared queue from CustomVolleyRequestQueue, and GetBooked adds its request
        // to it.
        mQueue =CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        bookedappoint=new ArrayList<>();
        bookedname=new ArrayList<>();
        // The adapter wraps bookedname itself, so GetBooked only has to change that list and call
        // notifyDataSetChanged.
        adapter=new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,android.R.id.text1,bookedname);
        AlertDialog.Builder b= new AlertDialog.Builder(context);
        b.setTitle("All Booked Appointment");
        View v=getActivity().getLayoutInflater().inflate(R.layout.hosplist,null);

        v.findViewById(R.id.srch).setVisibility(View.GONE);
        b.setView(v);
        v.findViewById(android.support.v4.R.id.top).setVisibility(View.GONE);

        listView=(ListView)v.findViewById(R.id.list);
        // Single-choice mode makes a tap check the row, and the button handler below tests that
        // with isItemChecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos=position;
            }
        });
        Button btn=(Button)v.findViewById(R.id.botom);
        btn.setText("Get Details");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any tap, pos is 0 and no row is checked, so the toast appears.
                if (!listView.isItemChecked(pos)){
                    Toast.makeText(getActivity(), "Please Select Appoitment", Toast.LENGTH_SHORT).show();
                }

                    }
        });
        listView.setAdapter(adapter);
        // The dialog is built once here and is shown only by GetBooked's response listener.
        dialog=b.create();
        String arr[]={"One","Two","Three","Four"};


       myLInearLayout=(LinearLayout)view.findViewById(R.id.linearLayout1);
        LinearLayout.LayoutParams param;

        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        myLInearLayout.setOrientation(LinearLayout.VERTICAL);

        FloatingActionButton f = (FloatingActionButton)view.findViewById(R.id.appoienmentDetails);
        f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetBooked();
            }
        });

            // 3 rows of 4 buttons, numbered 1..12
            for(int j=0;j<3;j++){
                LinearLayout nLayout = new LinearLayout(getActivity());
                nLayout.setLayoutParams(new ViewGroup.LayoutParams(

                        ViewGroup.LayoutParams.MATCH_PARENT,

                        ViewGroup.LayoutParams.WRAP_CONTENT));
                for(int i=0;i<4;i++){

                    Button nBtn = new Button(getActivity());

                    nBtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,

                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    nBtn.setBackgroundResource(R.color.primary_dark);

                    nBtn.setText("Button "+(j*4+(i+1)));

                    // View ids run from 1 to 12 and match the label number; for j=1 and i=2 both
                    // the id and the text number are 7.
                    nBtn.setId(j*4+(i+1));

                    nBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);

                    // param is one LayoutParams instance shared by all twelve buttons, so each
                    // setMargins call rewrites the same 5px margins.
                    param.setMargins(5, 5, 5, 5);

                    nBtn.setLayoutParams(param);
                    nBtn.setHeight(25);
                    nLayout.addView(nBtn);
                }
                myLInearLayout.addView(nLayout);
            }

    }
    public void GetBooked(){
        // The progress dialog cannot be cancelled (last argument false); both the response and
        // error listeners dismiss it.
        pd = ProgressDialog.show(context, "", "Loading", true, false);
        JSONObject pram=new JSONObject();
        try {
            // An exception here is swallowed, and the request is still sent without the did key.
            pram.put("did",new PreferenceUtils(context).getDoctorId());
        }catch (Exception e){

        }
        CustomJSONObjectRequest request=new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/AllBooked",pram, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

               Log.e("GetBooked res",response.toString());
                        // Both lists are cleared together to keep their indexes aligned.
                        bookedappoint.clear();
                bookedname.clear();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    JSONArray j=json.getJSONArray("indoor");
                    for(int i=0;i<j.length();i++)
                    {
                        JSONObject js=j.getJSONObject(i);
                        // A missing or mistyped field throws JSONException and ends the loop; rows
                        // already added stay, and the dialog still opens with them.
                        bookedappoint.add(new AppointmentPojo(js.getInt("id"),js.getInt("cid"),js.getString("cname"),date,js.getString("time"),js.getInt("isavail"),js.getInt("sid"),js.getString("special"),js.getBoolean("isfollow")));
                        bookedname.add(js.getString("time")+"\n"+js.getString("cname"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                dialog.show();
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, only the progress dialog closes; the lists keep
                // their old contents and no list dialog opens.
                pd.dismiss();
            }
        });
        // The "get" tag lets the Volley queue cancel this request by tag.
        request.setTag("get");
        mQueue.add(request);
    }



}
