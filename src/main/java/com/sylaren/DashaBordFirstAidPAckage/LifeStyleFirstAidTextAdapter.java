/*
 * A RecyclerView adapter that shows first aid text entries (what it is, cause, cautions,
 * recognition, treatment) with the doctor's name, address and picture, plus a delete button on
 * each row. A tap on delete calls deleteFirstVideo, which posts the row's FirstAidTextId to the
 * server. When the reply's "result" is true, removeAt drops the item from the caller's list and
 * notifies the RecyclerView. The list is shared with the caller by reference, so removals change
 * the caller's data too.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeStyleFirstAidTextAdapter extends RecyclerView.Adapter<LifeStyleFirstAidTextAdapter.TextMyViewHolder>{

    String TAG = getClass().getSimpleName();

    private int firstAidId = 0;
    private LayoutInflater inflater;
    private Context context;
    private FragmentActivity activity;

    private int currentPosition;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Held by reference, not copied; removeAt removes items from it directly.
     */
    List<LifeStyleFoodTextPojo> rowListItem;

    private RequestQueue mQueue;
    private ProgressDialog pDialog;

    /**
     * Takes the shared Volley queue from the CustomVolleyRequestQueue singleton, and builds the
     * inflater from the given context.
     */
    public LifeStyleFirstAidTextAdapter(Context context, List<LifeStyleFoodTextPojo> rowListItem, int firstAidId, FragmentActivity activity, CoordinatorLayout coordinatorLayout) {

        this.activity = activity;
        this.coordinatorLayout = coordinatorLayout;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rowListItem = rowListItem;
        this.firstAidId = firstAidId;

        //service call
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();

        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

    }

    @Override
    public TextMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.firstaid_text_adapter_row, parent, false);
        final LifeStyleFirstAidTextAdapter.TextMyViewHolder textViewHolder = new TextMyViewHolder(view);
        return textViewHolder;
    }

    @Override
    public void onBindViewHolder(TextMyViewHolder holder, final int position) {
        // Each text view is filled from the getter of the item at this position.
        holder.whatisit.setText(rowListItem.get(position).getWhatIsIt());
        holder.occoursto.setText(rowListItem.get(position).getOccursDueTO());
        holder.cautions.setText(rowListItem.get(position).getCautions());
        holder.recognition.setText(rowListItem.get(position).getRecognition());
        holder.treatment.setText(rowListItem.get(position).getTreatment());
        holder.doctorname.setText(rowListItem.get(position).getDoctorname());
        holder.Hospital_AddresstextView.setText(rowListItem.get(position).getAddress());

        // The specialization view is always hidden for these rows.
        holder.doctorSpecilazationtextView.setVisibility(View.GONE);
        // Picasso loads the profile image URL asynchronously into the circular image view.
        Picasso.with(context).load(rowListItem.get(position).getProfile_img())
                .into(holder.doctorImage);

        // The listener keeps the position from bind time. removeAt rebinds the rows after a
        // removal so their listeners get new positions. For example, deleting position 2 of 5
        // rebinds positions 2 to 5, and the old row 3 now deletes at 2.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteFirstVideo(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return rowListItem.size();
    }


    //check whether the given package exists
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    class TextMyViewHolder extends RecyclerView.ViewHolder {
        TextView whatisit,occoursto,recognition,treatment,cautions;
        TextView doctorname,doctorSpecilazationtextView,Hospital_AddresstextView;
        CircleImageView doctorImage;
        ImageView imageView;
        public TextMyViewHolder(View itemView) {
            super(itemView);

            whatisit = (TextView) itemView.findViewById(R.id.whatisit);
            occoursto = (TextView) itemView.findViewById(R.id.occoursto);
            recognition = (TextView) itemView.findViewById(R.id.recognition);
            treatment = (TextView) itemView.findViewById(R.id.treatment);
            cautions = (TextView) itemView.findViewById(R.id.caution);

            doctorname= (TextView) itemView.findViewById(R.id.doctorname);
            doctorSpecilazationtextView= (TextView) itemView.findViewById(R.id.doctorSpecilazationtextView);
            Hospital_AddresstextView= (TextView) itemView.findViewById(R.id.Hospital_AddresstextView);
            doctorImage = (CircleImageView) itemView.findViewById(R.id.category_image);
            imageView = (ImageView) itemView.findViewById(R.id.deleVideoButton);
        }
    }


    /**
     * Shows the global progress dialog and posts the item's FirstAidTextId to
     * Doctor/DeleteFirstAidText. A true "result" removes the row. A false result only hides the
     * dialog, with no message shown.
     */
    private void deleteFirstVideo(final int delcurrentPosition) {

        LifeStyleFoodTextPojo pojo = rowListItem.get(delcurrentPosition);

        GlobalVar.showProgressDialog(context, false, "Deleting....");

        JSONObject jsonObject = new JSONObject();
        String url = GlobalVar.ServerAddress + "Doctor/DeleteFirstAidText";
        try {
            // A failure here is only printed, and the request is still sent with the JSON built so
            // far.
            jsonObject.put("FirstAidTextId", pojo.getFirstAidTextId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalVar.hideProgressDialog();
                        GlobalVar.errorLog(TAG, "DeleateRresponce :=>", response.toString());
                        try {
                            // A reply without a boolean "result" throws JSONException, which is
                            // caught, so the row stays in place.
                            boolean status = response.getBoolean("result");
                            GlobalVar.errorLog(TAG, "DeleateStatuse ", Boolean.toString(status));

                            if (status) {
                                removeAt(delcurrentPosition);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On any network or server error the progress dialog is closed and a red "Please
                // Try Again" snackbar is shown; the row is kept.
                GlobalVar.hideProgressDialog();
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Try Again", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                snackbar.show();
            }
        });

        // Adding request to request queue
        jsonObjReq.setTag("get");
        mQueue.add(jsonObjReq);

    }

    /**
     * Removes the item from the shared list, then notifies the RecyclerView.
     * notifyItemRangeChanged from the removed position onward rebinds the shifted rows so their
     * delete listeners get their new positions. It then shows a green confirmation snackbar.
     */
    public void removeAt(int position) {
        rowListItem.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, rowListItem.size());

        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Text Deleted. ", Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
        snackbar.show();
    }

}
