/*
 * Lists direct patients with name, id, treatment and date added, and gives each row a remove
 * button. A tap posts the patient's record id to Doctor/RemoveDirectPatient. When the reply's
 * "indoor" value is "Success", the row is removed from the shared list and a toast confirms it;
 * otherwise a failure toast is shown. The pd field ties the request to its listeners: it is shown
 * before queueing and dismissed on any response or error.
 */
package com.sylaren.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylaren.Pojo.DirectPatientPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

import org.json.JSONObject;

public class DirectPatientActivityAdapter extends RecyclerView.Adapter<DirectPatientActivityAdapter.Myviewholder> {

    private LayoutInflater inflater;
    private Context context;
    private List<DirectPatientPojo> list;
    private RequestQueue mQueue;
    private ProgressDialog pd;
    private AppCompatActivity activity;

    public DirectPatientActivityAdapter(Context context, List<DirectPatientPojo> list, AppCompatActivity activity) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stored by reference, so removals here also change the caller's list.
        this.list = list;
        this.activity = activity;
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
    }

    @Override
    public DirectPatientActivityAdapter.Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.direct_patient_activity_adapter_row, parent, false);
        return new DirectPatientActivityAdapter.Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(final DirectPatientActivityAdapter.Myviewholder holder, int position) {
        // model is captured at each bind and the click handler sends its id, so rows must be
        // rebound after a removal to keep ids and positions matched.
        final DirectPatientPojo model = list.get(position);
        holder.name.setText(model.getPname());
        // The trailing space turns each value into text, so a null treatment name shows as "null
        // ".
        holder.uid.setText(model.getPid() + " ");
        holder.treatment.setText(model.getTname() + " ");
        holder.Datetreatment.setText(model.getAdded() + " ");

        holder.removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time, after any earlier removals.
                RemoveDirect(model.getId(), holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Myviewholder extends RecyclerView.ViewHolder {
        TextView name, uid, treatment, Datetreatment;
        ImageView removeBtn;

        public Myviewholder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nametextView);
            uid = itemView.findViewById(R.id.uid);
            treatment = itemView.findViewById(R.id.treatment);
            Datetreatment = itemView.findViewById(R.id.Datetreatment);
            removeBtn = itemView.findViewById(R.id.closeBtn);
        }
    }

    private void RemoveDirect(int id, final int pos) {
        JSONObject obj = new JSONObject();
        try {
            // The body is {"id": id}; a failure to add it is swallowed and the request still goes
            // out.
            obj.put("id", id);
        } catch (Exception e) {
        }
        String url = GlobalVar.ServerAddress + "Doctor/RemoveDirectPatient";
        CustomJSONObjectRequest jr = new CustomJSONObjectRequest(Request.Method.POST, url, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("msg", response.toString());

                try {
                    // The reply is reparsed from its text. A missing "indoor" key throws and is
                    // caught, leaving the row in place.
                    JSONObject obj1 = new JSONObject(response.toString());
                    if (obj1.getString("indoor").equals("Success")) {
                        Toast.makeText(activity, "Removed Successfully", Toast.LENGTH_SHORT).show();
                        list.remove(pos);
                        notifyItemRemoved(pos);
                        // Rebinding the rows from pos on renews their captured models for their
                        // new positions.
                        notifyItemRangeChanged(pos, list.size());

                    } else {
                        Toast.makeText(activity, "Failed To Remove", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissal follows the try block, so the dialog closes even when parsing fails.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });

        // Shown before queueing so pd is set when a listener dismisses it; the user cannot cancel
        // it.
        pd = ProgressDialog.show(activity, "", "Please Wait", true, false);
        jr.setTag("get");
        mQueue.add(jr);
    }
}
