/*
 * Shows a doctor's treatment fees as one card per TreatmentActivityPojo and lets each card be
 * deleted or edited on the server. onBindViewHolder fills a card and wires two flows: the delete
 * icon opens a confirmation whose Yes calls deleatTreatment, and a card tap opens an edit dialog
 * whose Save checks the input, works out a discounted price and calls addTreatmentFee. Both
 * methods show a blocking progress dialog and queue a JSON POST on the shared Volley queue. Their
 * callbacks close the dialogs held in the adapter's fields and, on a true "result", change the
 * shared list in place and notify the adapter.
 */
package com.sylaren.Adapters.ReportAdapterPackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Dashbord_Report_Activity.HospitalDiaglog;
import com.sylaren.Pojo.TreatmentList;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TreatmetAdapter extends RecyclerView.Adapter<TreatmetAdapter.MyViewHolder> {

    private ArrayList<HospitalDiaglog> hospitalLists;
    private List<TreatmentActivityPojo> list;
    private LayoutInflater inflater;
    private Context context;

    private ArrayList<TreatmentList> treatmentLists;
    /**
     * Holds the most recent delete confirmation, since each click builds a new one. Its close and
     * No buttons and both deleatTreatment callbacks dismiss it through this field.
     */
    private AlertDialog deleateDegreeAlertDialog;
    /**
     * Holds the most recent edit dialog so that Cancel, the close icon and a successful update can
     * dismiss it.
     */
    private AlertDialog testUpdateDialog;
    private AppCompatActivity activity;

    private RequestQueue mQueue;
    private ProgressDialog pDialog;
    private PreferenceUtils pref;
    private String selectedTreatmentId = "";
    private String selectedHospitalId = "";
    private CoordinatorLayout coordinatorLayout;

    /**
     * Keeps the caller's list object itself, so removals and edits made here show in the caller's
     * list and through getCheckListst.
     */
    public TreatmetAdapter(Context context, List<TreatmentActivityPojo> list, AppCompatActivity activity, CoordinatorLayout coordinatorLayout) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;

        // This dialog uses the activity as its context because a dialog needs a window to attach
        // to. The network methods build their own local progress dialogs instead.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        pref = new PreferenceUtils(context);
        treatmentLists = new ArrayList<>();
        this.coordinatorLayout = coordinatorLayout;
        hospitalLists = new ArrayList<>();
        mQueue = CustomVolleyRequestQueue.getInstance(activity.getApplicationContext())
                .getRequestQueue();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.tratment_adapter_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TreatmentActivityPojo current = list.get(position);

        // A null or empty name leaves the view as it was; the name is written again further down
        // in any case.
        if (list.get(position).getTname() != null && list.get(position).getTname().length() > 0) {
            holder.treatmentName.setText(list.get(position).getTname());
        }
        // With a null or empty hospital name the view is not touched, so a recycled holder keeps
        // the hospital text of the row it showed before.
        if (list.get(position).getHname() != null && list.get(position).getHname().length() > 0) {
            holder.hospitalName.setText(list.get(position).getHname());
        }

        holder.treatmentprice.setText(list.get(position).getFee() + " ₹");
        // Both branches set text and colour, so a recycled holder never keeps the previous row's
        // status colour. True gives green "Approved" and false gives red "Approval Pending".
        if (list.get(holder.getLayoutPosition()).isApprovestatus()) {
            holder.approvedStatusText.setText("Approved");
            holder.approvedStatusText.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            holder.approvedStatusText.setText("Approval Pending");
            holder.approvedStatusText.setTextColor(ContextCompat.getColor(context, R.color.red));
        }

        // The discounted-price view is hidden on every bind. Both branches of the discount test
        // write the same "Fee <fee> ₹" text, replacing the plain fee just set.
        holder.discounted_price.setVisibility(View.GONE);
        // A null, empty or decimal discount such as "12.5" is read as text, not parsed.
        if ("0".equals(list.get(holder.getLayoutPosition()).getDiscount())) {
            holder.treatmentprice.setText("Fee " + list.get(holder.getLayoutPosition()).getFee() + " ₹");
        } else {
            holder.treatmentprice.setText("Fee " + list.get(holder.getLayoutPosition()).getFee() + " ₹");
        }

        // Concatenating with "" turns a null description or name into the text "null". This name
        // write overrides the guarded one above.
        holder.discriptionTextid.setText("" + list.get(holder.getLayoutPosition()).getDescription());
        holder.treatmentName.setText("" + list.get(holder.getLayoutPosition()).getTname());
        // Shows the discount with a percent sign, so "10" becomes "10 %"; a null discount shows as
        // "null %".
        holder.adddiscount.setText(list.get(holder.getLayoutPosition()).getDiscount() + " %");

        // A new confirmation dialog is built on every tap and replaces the one held in the field.
        holder.deleteTreatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = activity.getLayoutInflater();
                // No root is given because the builder places the view into the dialog.
                View dialogView = inflater.inflate(R.layout.remove_holyday, null);
                builder.setView(dialogView);

                final Button yesButton = (Button) dialogView.findViewById(R.id.yesBtn);
                final Button noButton = (Button) dialogView.findViewById(R.id.nobtn);
                final TextView titleText = (TextView) dialogView.findViewById(R.id.alterboxtitleBox);
                final TextView alterboxTextid = (TextView) dialogView.findViewById(R.id.maintext);
                final ImageView fotgetclose = (ImageView) dialogView.findViewById(R.id.fotgetclose);

                titleText.setText("Remove Treatment");
                alterboxTextid.setText("Do You Want To Remove Treatment?");

                fotgetclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleateDegreeAlertDialog != null) {
                            if (deleateDegreeAlertDialog.isShowing()) {
                                deleateDegreeAlertDialog.dismiss();
                            }
                        }
                    }
                });
                // Yes does not close the dialog itself; deleatTreatment's callbacks dismiss it
                // once the server answers.
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when Yes is tapped, so it reflects the row's
                        // current place in the list rather than its position at bind time.
                        deleatTreatment(holder.getLayoutPosition());
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleateDegreeAlertDialog != null) {
                            if (deleateDegreeAlertDialog.isShowing()) {
                                deleateDegreeAlertDialog.dismiss();
                            }
                        }
                    }
                });
                deleateDegreeAlertDialog = builder.create();
                deleateDegreeAlertDialog.show();
            }
        });

        // Tapping the card opens an edit dialog filled in from the row currently at this holder's
        // position.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = inflater.inflate(R.layout.update_new_treatment_alert_box, null);
                builder.setView(dialogView);

                final EditText adapttreatmentprice = (EditText) dialogView.findViewById(R.id.price);

                final Button saveButton = (Button) dialogView.findViewById(R.id.saveButton);
                final Button cancleButton = (Button) dialogView.findViewById(R.id.cancleButton);
                final ImageView forgetpasswordclose = (ImageView) dialogView.findViewById(R.id.fotgetclose);

                final TextView treatmentSpinner = (TextView) dialogView.findViewById(R.id.TreatmentSelectspinnerList);
                final TextView hospitalSelectSpinner = (TextView) dialogView.findViewById(R.id.hospitalSelectSpinner);
                final EditText treatmentDescriptionEditBox = (EditText) dialogView.findViewById(R.id.treatmentDescriptionEditBox);
                final EditText adddiscount = (EditText) dialogView.findViewById(R.id.adddiscount);

                // Treatment and hospital are plain text views here, so they cannot be changed; the
                // update sends the row's own tid and hid.
                treatmentSpinner.setText(list.get(holder.getLayoutPosition()).getTname());
                hospitalSelectSpinner.setText(list.get(holder.getLayoutPosition()).getHname());
                adapttreatmentprice.setText("" + list.get(holder.getLayoutPosition()).getFee());
                if (list.get(holder.getLayoutPosition()).getDescription() != null) {
                    treatmentDescriptionEditBox.setText("" + list.get(holder.getLayoutPosition()).getDescription());

                } else {
                    treatmentDescriptionEditBox.setText("");
                }
                // the row's discount stays unless it is typed anew
                adddiscount.setText(list.get(holder.getLayoutPosition()).getDiscount());

                cancleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (testUpdateDialog != null) {
                            if (testUpdateDialog.isShowing()) {
                                testUpdateDialog.dismiss();
                            }
                        }
                    }
                });

                forgetpasswordclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (testUpdateDialog != null) {
                            if (testUpdateDialog.isShowing()) {
                                testUpdateDialog.dismiss();
                            }
                        }
                    }
                });

                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The price must be non-blank after trimming, but the description is
                        // checked untrimmed, so spaces alone pass. The snackbars use the dialog
                        // view so they appear inside the open dialog.
                        if (adapttreatmentprice.getText().toString().trim().length() < 1) {
                            Snackbar snackbar = Snackbar.make(dialogView, "Please Enter adapttreatmentprice", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                            snackbar.show();
                        } else if (treatmentDescriptionEditBox.getText().toString().length() < 1) {
                            Snackbar snackbar = Snackbar.make(dialogView, "Please Enter Discription", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                            snackbar.show();
                        } else {

                            // With an empty discount field, the discount is sent as "0" and the
                            // discounted price as 0.0, not as the fee.
                            String adddiscountStr = "0";
                            double discounted_prize = 0.0;

                            if (adddiscount.getText().toString().length() > 0) {
                                adddiscountStr = adddiscount.getText().toString();
                                String fee = adapttreatmentprice.getText().toString().trim();
                                String discount = adddiscount.getText().toString().trim();

                                // Example: fee "500" and discount "10" give 500 - (10 / 100 × 500)
                                // = 450.0. Text that parseDouble cannot read throws
                                // NumberFormatException, which nothing here catches. The parse
                                // uses the trimmed discount, but the untrimmed field text is what
                                // gets sent.
                                double price = Double.parseDouble(fee);
                                discounted_prize = price - ((Double.parseDouble(discount) / 100.0) * price);
                            } else {
                                adddiscountStr = "0";
                            }
                            // Row id, treatment id and hospital id come from the list item, not
                            // from the dialog, and they identify the record to update.
                            int rowId = list.get(holder.getLayoutPosition()).getId();
                            int tid = list.get(holder.getLayoutPosition()).getTid();
                            int hospitalId = list.get(holder.getLayoutPosition()).getHid();

                            Log.e("treatment_update", "" + rowId);
                            // The fee is sent as typed, untrimmed. The current position is passed
                            // so the response updates the same list element.
                            addTreatmentFee(adapttreatmentprice.getText().toString(), treatmentDescriptionEditBox.getText().toString(), adddiscountStr, rowId, discounted_prize, holder.getLayoutPosition(), dialogView, hospitalId, tid);
                        }
                    }
                });

                // Held in the field so Cancel, the close icon and a successful update can dismiss
                // it.
                testUpdateDialog = builder.create();
                testUpdateDialog.show();
            }
        });

    }

    /**
     * Deletes the fee record at the given list index on the server, then removes it from the list.
     * This local progress dialog shadows the pDialog field, and the callbacks dismiss the local
     * one.
     */
    private void deleatTreatment(final int position) {
        final ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        JSONObject object = new JSONObject();
        try {
            Log.e("deleatTreatment", pref.getDoctorId() + list.get(position).getTname());
            Log.e("deleatTreatmentRowId", "" + list.get(position).getId());
            // The body carries the doctor id from preferences and the record id. A JSONException
            // here is only logged, and the request is still sent.
            object.put("did", pref.getDoctorId());
            object.put("id", list.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/DelTreatmentFee";
        CustomJSONObjectRequest jor = new CustomJSONObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both the confirmation and the progress dialog are closed before the result is
                // read, whatever that result is.
                if (deleateDegreeAlertDialog != null) {
                    if (deleateDegreeAlertDialog.isShowing()) {
                        deleateDegreeAlertDialog.dismiss();
                    }
                }

                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                Log.e("DelTreatmentFee :=>", response.toString());
                try {
                    // getBoolean throws when "result" is missing or not a boolean. That is caught
                    // and logged, no message is shown and the list is left unchanged.
                    if (response.getBoolean("result")){
                        // notifyItemRemoved animates the removal, and the range change rebinds the
                        // rows from that index on.
                        list.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, list.size());
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Treatment Deleted", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Unable To Deleate Treatment Please try Again", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (deleateDegreeAlertDialog != null) {
                    if (deleateDegreeAlertDialog.isShowing()) {
                        deleateDegreeAlertDialog.dismiss();
                    }
                }
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        // The tag lets queued requests be cancelled together with RequestQueue.cancelAll("get").
        jor.setTag("get");
        mQueue.add(jor);

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a removal made by deleatTreatment is reflected at once.
        return list.size();
    }

    /**
     * Returns the same list object the adapter edits, including its deletions and updates.
     */
    public List<TreatmentActivityPojo> getCheckListst() {
        return list;
    }

    /**
     * Sends the edited fee record to the server and, on success, copies the returned record into
     * the list element at adapterPos. id is the record's own id and is sent as tfeeid. dialogView
     * anchors the retry message.
     */
    private void addTreatmentFee(final String fee,
                                 final String description, final String discount,
                                 int id,
                                 final double discounted_prize,
                                 final int adapterPos,
                                 final View dialogView,
                                 final int hospitalId,
                                 final int tid) {

        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        Log.e("selectedTreatmentId => ", fee + " = >adddiscountStr" + id);
        pDialog.show();

        JSONObject request = new JSONObject();
        try {
            // discountedPrice goes as a number, while fee and discount go as the typed strings. If
            // a put fails, the exception is only logged and the request is sent with the fields
            // put so far.
            request.put("tfeeid", id);
            request.put("hid", hospitalId);
            request.put("tid", tid);
            request.put("fee", fee);
            request.put("did", pref.getDoctorId());
            request.put("description", description);
            request.put("discount", discount);
            request.put("discountedPrice", discounted_prize);

            Log.e("UpdtTreatmentFee:=>", "tfeeid " + id + (" hospitalId = " + hospitalId) + " testid = " + id + "" +
                    " fee =  description = " + description +
                    " adddiscountStr = " + discount +
                    " discounted_prize = " + discounted_prize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = GlobalVar.ServerAddress + "Doctor/UpdtTreatmentFee";
        CustomJSONObjectRequest jor = new CustomJSONObjectRequest(Request.Method.POST, url, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();

                Log.e("UpdtTreatmentFee:=>", response.toString());
                try {
                    // On success, Gson reads the "treat" object and its fields are copied onto the
                    // existing element rather than replacing it. Hospital id and name are not
                    // copied, so the row keeps its hospital.
                    boolean res = response.getBoolean("result");
                    if (res) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1;
                        // getJSONObject throws when "treat" is absent; the catch below then leaves
                        // the edit dialog open with no message.
                        jsonObject1 = response.getJSONObject("treat");
                        if (jsonObject1.toString().length() > 0) {
                            TreatmentActivityPojo request = gson.fromJson(jsonObject1.toString(), TreatmentActivityPojo.class);
                            list.get(adapterPos).setId(request.getId());
                            list.get(adapterPos).setTid(request.getTid());
                            list.get(adapterPos).setTname(request.getTname());
                            list.get(adapterPos).setDescription(request.getDescription());
                            list.get(adapterPos).setDiscount(request.getDiscount());
                            list.get(adapterPos).setApprovestatus(request.isApprovestatus());
                            list.get(adapterPos).setFee(request.getFee());
                            list.get(adapterPos).setDiscountedprize(request.getDiscountedprize());

                            // A null value from the server is stored as an empty string.
                            if (request.getWhrDiscountedprice() != null) {
                                list.get(adapterPos).setWhrDiscountedprice(request.getWhrDiscountedprice());
                            } else {
                                list.get(adapterPos).setWhrDiscountedprice("");
                            }
                            // The second argument is a change payload object, not a count, so only
                            // this one row is rebound.
                            notifyItemChanged(adapterPos, list.size());
                            // The edit dialog closes only here, after a successful update; a false
                            // result keeps it open with a retry message.
                            if (testUpdateDialog != null) {
                                if (testUpdateDialog.isShowing()) {
                                    testUpdateDialog.dismiss();
                                }
                            }
                        }

                    } else {
                        Snackbar snackbar = Snackbar.make(dialogView, "Please Try Again", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        snackbar.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getMessage();
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the edit dialog stays open, so Save can be pressed again. The
                // message appears on the coordinator layout.
                pDialog.dismiss();

                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        }
        );
        jor.setTag("get");
        mQueue.add(jor);
    }

    /**
     * Finds every row view once per holder so onBindViewHolder can set them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView treatmentName, hospitalName;
        ImageView deleteTreatment;

        TextView treatmentprice;
        CardView mainlayout;
        TextView approvedStatusText, discountedPriceText, whrdiscountedPricetextview;
        TextView discounted_price;
        ImageView treatImage;
        TextView discriptionTextid, adddiscount;

        public MyViewHolder(View view) {
            super(view);
            treatmentName = (TextView) view.findViewById(R.id.treatmentNameTrxt);
            hospitalName = view.findViewById(R.id.hospitalName);
            treatmentprice = view.findViewById(R.id.adapttreatmentprice);
            approvedStatusText = view.findViewById(R.id.approvedStatusText);
            whrdiscountedPricetextview = view.findViewById(R.id.whrdiscountedPricetextview);
            discriptionTextid = view.findViewById(R.id.discriptionTextid);
            adddiscount = view.findViewById(R.id.adddiscount);
            discounted_price = view.findViewById(R.id.pathologyDiscountedPriceextview);
            deleteTreatment = view.findViewById(R.id.deleteTreatment);
            mainlayout = (CardView) view.findViewById(R.id.card_view);

            // Consume long clicks on the row
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

        }
    }
}
