/*
 * Binds a list of doctor records to RecyclerView rows and wires each row's buttons to other
 * screens, sharing, phone calls, a map and a referral request. Records go from the constructor's
 * list into mFilterList, which getFilter can replace with a subset, and getItemCount and
 * onBindViewHolder both read it. Each bind loads the profile image and up to three clinic
 * thumbnails with Picasso, and tapping a thumbnail opens it in a dialog. The book button calls
 * ReferPatinonToDoctor, which shows a progress dialog kept in pd and posts JSON on the shared
 * Volley queue. Both of its callbacks dismiss pd and report the outcome in a Snackbar on
 * coordinatorLayout.
 */
package com.sylaren.Adapters.DoctorListActivityAdapterPackage;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.sylaren.DoctorListPackage.New_Insurance_Partner_Activity;
import com.sylaren.Pojo.DoctorListAdapterPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.DoctorChargeListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListActivityAdapter extends RecyclerView.Adapter<DoctorListActivityAdapter.MyViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Full set of records handed in by the caller; getFilter reads it but never changes it.
     */
    public List<DoctorListAdapterPojo> list;
    /**
     * Records the rows actually show; it starts as the same list object as list and is replaced by
     * a new list on each getFilter call.
     */
    public List<DoctorListAdapterPojo> mFilterList;
    private String userId;
    private String userName;
    private int specializationId;
    private double latitude = 0.0, longitude = 0.0;
    /**
     * Simple class name, used as the log tag for the referral URL and body.
     */
    String TAG = getClass().getSimpleName();
    private AppCompatActivity activity;
/**
 * Comes from the CustomVolleyRequestQueue singleton, and every referral request from this adapter
 * is queued on it.
 */
private  RequestQueue mQueue;
    /**
     * Shared scratch array of clinic image paths, rebuilt on every bind and on every thumbnail
     * click, so it only holds the last record that was bound or clicked.
     */
    private String[] clinicArray;
    /**
     * Progress dialog of the most recent referral; the response and error callbacks dismiss it
     * only if it is still showing.
     */
    private ProgressDialog pd;
    /**
     * Parent view for every referral Snackbar.
     */
    private CoordinatorLayout coordinatorLayout;
    private PreferenceUtils pref;
    /**
     * mFilterList starts as the same object as list, so until getFilter runs every record is shown
     * in the caller's order.
     */
    public DoctorListActivityAdapter(Context context, List<DoctorListAdapterPojo> list, int specializationId, String userId, String userName,
                                     double latitude, double longitude, AppCompatActivity activity, CoordinatorLayout co) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        this.mFilterList = list;
        inflater = LayoutInflater.from(this.context);
        mQueue = CustomVolleyRequestQueue.getInstance(activity).getRequestQueue();
        this.userId = userId;
        this.userName = userName;
        this.specializationId = specializationId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinatorLayout=co;
        this.pref=new PreferenceUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.doctor_list_activity_adapter_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The profile image is loaded only when the path is non-null and non-empty; otherwise the
        // view keeps whatever it showed before.
        if (this.mFilterList.get(holder.getLayoutPosition()).getProfile_img() != null && this.mFilterList.get(holder.getLayoutPosition()).getProfile_img().length() > 0) {
            String imagepath = this.mFilterList.get(holder.getLayoutPosition()).getProfile_img();
            // Backslashes are removed and spaces are encoded, so "img\/a b.jpg" becomes
            // "img/a%20b.jpg" before Picasso loads it.
            String path = imagepath.replace("\\", "");
            if (imagepath.length() > 0) {
                path = path.replaceAll(" ", "%20");
                if (path != null) {
                    // fit() scales the image to the view's size, and the user drawable appears
                    // while loading and if the load fails.
                    Picasso.with(context).load(path).fit().error(R.drawable.user).placeholder(R.drawable.user).into(holder.category_Image);
                }
            }
        }

        // One slot per clinic image of this record, filled with that image's path in list order.
        this.clinicArray = new String[mFilterList.get(position).getClinicimages().size()];

        for (int i = 0; i < mFilterList.get(position).getClinicimages().size(); i++) {
            this.clinicArray[i] = mFilterList.get(position).getClinicimages().get(i).getImagespath();
        }

        // The branches below override this: with one or two images the layout ends up hidden, with
        // three or more it stays visible, and it stays visible whenever the first path is empty,
        // because that skips those branches.
        if (this.clinicArray.length >= 2) {
            holder.thirdImageViewLayout.setVisibility(View.VISIBLE);
        } else
        {
            holder.thirdImageViewLayout.setVisibility(View.GONE);
        }


        // A recycled row first lets go of the previous doctor's clinic images; with no clinic
        // images, none of the three image views is loaded here.
        for (ImageView clinicImage : new ImageView[]{holder.imafirst, holder.imasecond, holder.imagethird}) {
            Picasso.with(context).cancelRequest(clinicImage);
            clinicImage.setImageDrawable(null);
        }
        // Skipped when there are no clinic images or the first path is the empty string; a null
        // first path still enters.
        if (this.clinicArray.length > 0 && !("".equals(this.clinicArray[0]))) {
            // With one image only the first thumbnail is filled, and the second and third views
            // and the third layout are hidden.
            if (this.clinicArray.length == 1) {
                if (this.clinicArray[0] != null && this.clinicArray[0].length() > 0) {
                    String imagepath = this.clinicArray[0];
                    String path = imagepath.replace("\\", "");
                    if (imagepath.length() > 0) {
                        path = path.replaceAll(" ", "%20");
                        if (path != null) {
                            Picasso.with(context).load(path).fit().into(holder.imafirst);
                        }
                    }
                }
                holder.imasecond.setVisibility(View.GONE);
                holder.imagethird.setVisibility(View.GONE);
                holder.thirdImageViewLayout.setVisibility(View.GONE);
            } else if (this.clinicArray.length == 2) {
                holder.imasecond.setVisibility(View.VISIBLE);
                holder.imagethird.setVisibility(View.GONE);
                holder.thirdImageViewLayout.setVisibility(View.GONE);
                if (this.clinicArray[0] != null && this.clinicArray[0].length() > 0) {
                    String imagepath = this.clinicArray[0];
                    String path = imagepath.replace("\\", "");
                    if (imagepath.length() > 0) {
                        path = path.replaceAll(" ", "%20");
                        if (path != null) {
                            Picasso.with(context).load(path).fit().into(holder.imafirst);
                        }
                    }
                }
                if (this.clinicArray[1] != null && this.clinicArray[1].length() > 0) {
                    String imagepath = this.clinicArray[1];
                    String path = imagepath.replace("\\", "");
                    if (imagepath.length() > 0) {
                        path = path.replaceAll(" ", "%20");
                        if (path != null) {
                            Picasso.with(context).load(path).fit().into(holder.imasecond);
                        }
                    }
                }
            } else if (this.clinicArray.length >= 3) {
                holder.imasecond.setVisibility(View.VISIBLE);
                holder.imagethird.setVisibility(View.VISIBLE);
                if (this.clinicArray[0] != null && this.clinicArray[0].length() > 0) {
                    String imagepath = this.clinicArray[0];
                    String path = imagepath.replace("\\", "");
                    if (imagepath.length() > 0) {
                        path = path.replaceAll(" ", "%20");
                        if (path != null) {
                            Picasso.with(context).load(path).fit().into(holder.imafirst);
                        }
                    }
                }
                if (this.clinicArray[1] != null && this.clinicArray[1].length() > 0) {
                    String imagepath = this.clinicArray[1];
                    String path = imagepath.replace("\\", "");
                    if (imagepath.length() > 0) {
                        path = path.replaceAll(" ", "%20");
                        if (path != null) {
                            Picasso.with(context).load(path).fit().into(holder.imasecond);
                        }
                    }
                }
                if (this.clinicArray[2] != null && this.clinicArray[2].length() > 0) {
                    String imagepath = this.clinicArray[2];
                    String path = imagepath.replace("\\", "");
                    if (imagepath.length() > 0) {
                        path = path.replaceAll(" ", "%20");
                        if (path != null) {
                            Picasso.with(context).load(path).fit().into(holder.imagethird);
                        }
                    }
                }
            }
        }

        // Rebuilds clinicArray from the record at the position captured at bind time, then opens
        // the first clinic image full size in a dialog.
        holder.imafirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = 0;
                DoctorListActivityAdapter.this.clinicArray = new String[mFilterList.get(position).getClinicimages().size()];
                for (DoctorListAdapterPojo.Clinicimages sp :
                        mFilterList.get(position).getClinicimages()) {

                    DoctorListActivityAdapter.this.clinicArray[i] = sp.getImagespath();
                    i = i + 1;
                }
                LayoutInflater myinflater = activity.getLayoutInflater();
                // The parent is null because the dialog supplies the container once setView is
                // called.
                View myview = myinflater.inflate(R.layout.imageview, null);
                final AlertDialog.Builder mybuilder = new AlertDialog.Builder(
                        activity);
                mybuilder.setTitle("Clinic Images");
                mybuilder.setView(myview);
                mybuilder.setCancelable(true);
                FloatingActionButton cancel = (FloatingActionButton) myview.findViewById(R.id.cancel);
                ImageView img = (ImageView) myview.findViewById(R.id.imgview);
                ProgressBar bar = (ProgressBar) myview.findViewById(R.id.bar);
                // The spinner and the cancel button are both hidden, so the dialog closes through
                // its OK button or, since it is cancelable, through back or an outside tap.
                bar.setVisibility(View.GONE);
                // An empty or null first path leaves the dialog's image view blank.
                if (DoctorListActivityAdapter.this.clinicArray != null && DoctorListActivityAdapter.this.clinicArray.length > 0 &&
                        DoctorListActivityAdapter.this.clinicArray[0] != null && DoctorListActivityAdapter.this.clinicArray[0].length() > 0) {
                    if (DoctorListActivityAdapter.this.clinicArray[0].length() > 0) {
                        // cleaned as the row's thumbnail is
                        Picasso.with(context).load(clinicArray[0].replace("\\", "").replaceAll(" ", "%20")).fit().into(img);
                    }
                }

                cancel.setVisibility(View.GONE);
                // The handler is empty because AlertDialog already dismisses itself when a button
                // is pressed.
                mybuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = mybuilder.create();
                alertDialog.show();

            }
        });

        // Same as the first thumbnail's dialog, but for index 1, which the guard below requires to
        // exist.
        holder.imasecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = 0;
                DoctorListActivityAdapter.this.clinicArray = new String[mFilterList.get(position).getClinicimages().size()];
                for (DoctorListAdapterPojo.Clinicimages sp :
                        mFilterList.get(position).getClinicimages()) {

                    DoctorListActivityAdapter.this.clinicArray[i] = sp.getImagespath();
                    i = i + 1;
                }
                LayoutInflater myinflater = activity.getLayoutInflater();
                View myview = myinflater.inflate(R.layout.imageview, null);
                final AlertDialog.Builder mybuilder = new AlertDialog.Builder(
                        activity);
                mybuilder.setTitle("Clinic Images");
                mybuilder.setView(myview);
                mybuilder.setCancelable(true);
                FloatingActionButton cancel = (FloatingActionButton) myview.findViewById(R.id.cancel);
                ImageView img = (ImageView) myview.findViewById(R.id.imgview);
                ProgressBar bar = (ProgressBar) myview.findViewById(R.id.bar);
                bar.setVisibility(View.GONE);
                if (DoctorListActivityAdapter.this.clinicArray != null && DoctorListActivityAdapter.this.clinicArray.length > 1 &&
                        DoctorListActivityAdapter.this.clinicArray[1] != null && DoctorListActivityAdapter.this.clinicArray[1].length() > 0) {
                    if (DoctorListActivityAdapter.this.clinicArray[1].length() > 0) {
                        // cleaned as the row's thumbnail is
                        Picasso.with(context).load(clinicArray[1].replace("\\", "").replaceAll(" ", "%20")).fit().into(img);
                    }
                }

                cancel.setVisibility(View.GONE);
                mybuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = mybuilder.create();
                alertDialog.show();

            }
        });

        // REtrive Data of Object in string formate
        holder.category_HeadingText.setText(mFilterList.get(position).getName());
        holder.specilization.setText(mFilterList.get(position).getSpecial() + " ");
        // Likes and reviews are ints, so they go through Integer.toString before being set as
        // text.
        holder.likeText.setText(Integer.toString(mFilterList.get(position).getLikes()) + " ");
        holder.experinceText.setText(mFilterList.get(position).getExperience());
        holder.fees.setText(mFilterList.get(position).getFee() + " ");
        holder.fees.setText(mFilterList.get(position).getFee() + " ");
        if (mFilterList.get(position).getPearson_clinical_name() != null) {
            holder.persnalClinikName.setVisibility(View.VISIBLE);
            holder.persnalClinikName.setText(mFilterList.get(position).getPearson_clinical_name() + " ");
        }
        // Concatenating with "" turns the distance into text whatever its type.
        holder.distance.setText("" + mFilterList.get(holder.getLayoutPosition()).getDistance());
        holder.review.setText(Integer.toString(mFilterList.get(position).getReviews()) + " ");
        holder.address.setText(mFilterList.get(position).getAddress());
        holder.educationtextView.setText(mFilterList.get(position).getEducation() + " ");
        // A null clinic name hides the view, so a recycled row does not keep the previous doctor's
        // clinic name visible.
        if (mFilterList.get(position).getPearson_clinical_name() != null) {
            holder.persnalClinikName.setVisibility(View.VISIBLE);
            holder.persnalClinikName.setText(mFilterList.get(position).getPearson_clinical_name() + " ");
        } else {
            holder.persnalClinikName.setVisibility(View.GONE);
        }
        //////....................Set onClicklisterner ##############
        holder.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the referral targets the row's current
                // place in mFilterList.
                ReferPatinonToDoctor(holder.getLayoutPosition(),userId);
            }
        });
        holder.insurancePartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, New_Insurance_Partner_Activity.class);
                // The doctor record's id is passed under the "hospitalId" key.
                i.putExtra("hospitalId", mFilterList.get(holder.getLayoutPosition()).getId());
                // setFlags replaces any earlier flags on the intent with this single flag.
                i.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(i);
            }
        });

        holder.sahrebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares getAddr, not the getAddress value shown in the row.
                String name = mFilterList.get(position).getName();
                String address = mFilterList.get(position).getAddr();
                String education = mFilterList.get(position).getEducation();
                String experinve = mFilterList.get(position).getExperience();
                String sub = "Subject here";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
                // The fields are joined with no separators, so name "A" and address "B" give
                // "AAddress :=BEducation :=...".
                String text = name + "Address :=" + address + "Education :=" + education + "Experience :=" + experinve;
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                activity.startActivity(Intent.createChooser(sendIntent, "Sharing Option"));
            }
        });

        // The close icon marks a record that is already liked, and the like icon marks the rest.
        if (mFilterList.get(position).isLikeStatus()) {
            holder.likeButton.setBackgroundResource(R.drawable.ic_close_black_24dp);
        } else {
            holder.likeButton.setBackgroundResource(R.drawable.like);
        }
        //////....................Set onClicklisterner ##############
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TedPermission asks for CALL_PHONE when needed and then calls one of these two
                // methods.
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // A plus sign is always put before the stored number, so a number "12345"
                        // is dialled as "tel:+12345".
                        callIntent.setData(Uri.parse("tel:+" + mFilterList.get(position).getCno()));

                        // ACTION_CALL needs CALL_PHONE at launch, so the call is dropped silently
                        // if the permission is missing.
                        if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(),
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;

                        }
                        activity.startActivity(callIntent);

                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        // Lists the refused permissions, here only CALL_PHONE.
                        Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                new TedPermission(context)
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .check();

            }
        });


        holder.distanceFromUserLyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a "loc:lat,lng" query in which the text in parentheses labels the pin
                // with the name and experience; the label is not URL-encoded.
                String uri = "http://maps.google.com/maps?q=loc:"
                        + mFilterList.get(holder.getLayoutPosition()).getLatitute() + ","
                        + mFilterList.get(holder.getLayoutPosition()).getLongitute()
                        + " (" + mFilterList.get(holder.getLayoutPosition()).getName() + " Experience: " + mFilterList.get(holder.getLayoutPosition()).getExperience() + ")";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // Targets the maps app directly, and if that app is missing startActivity
                    // throws ActivityNotFoundException.
                    intent.setComponent(new ComponentName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity"));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        // First fallback is the maps app's store listing; if no store app handles
                        // market: links, the store's web page opens instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        activity.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                    }
                    e.printStackTrace();
                }
            }
        });

        // If user click on the charges show the charge
        holder.charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, DoctorChargeListActivity.class);
                Bundle b = new Bundle();
                // The doctor id travels in a Bundle under the "docterIdkey" key.
                b.putInt("docterIdkey", mFilterList.get(position).getId());
                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts filtered rows, so after a search only the matches are laid out.
        return this.mFilterList.size();
    }


    /**
     * Rebuilds mFilterList from the full list, keeping records whose lowercased name or decimal id
     * contains charText; for example "12" matches id 312, and an empty string matches every
     * record.
     */
    public void getFilter(String charText) {
        this.mFilterList = new ArrayList<>();
        for (DoctorListAdapterPojo Mainpojo : list) {
            // Only the name is lowercased, so an uppercase charText never matches a name and can
            // only match an id.
            if (Mainpojo.getName().toLowerCase().contains(charText) || String.valueOf(Mainpojo.getId()).contains(charText)) {
                mFilterList.add(Mainpojo);
            }
        }
        // A full refresh is needed because both the size and the order of visible rows can change.
        notifyDataSetChanged();
    }

    /**
     * Posts a referral to the SendReference endpoint built from GlobalVar.ServerAddress: uid is
     * the passed user id, rdid and rname come from the record at position, and dname and did come
     * from preferences.
     */
    private void ReferPatinonToDoctor(int position, String userId) {
        String url= GlobalVar.ServerAddress+"doctor/SendReference";
        String tag_string_req = "get";
        JSONObject obj=new JSONObject();
        // A failed put is only printed, and the request still goes out with whatever keys were
        // added before the failure.
        try {
            obj.put("uid",userId);
            obj.put("rdid",mFilterList.get(position).getId());
            obj.put("rname",mFilterList.get(position).getName());
            obj.put("dname",pref.getDoctorName());
            obj.put("did",pref.getDoctorId());
            GlobalVar.errorLog(TAG,"url",url);
            GlobalVar.errorLog(TAG,"obj",obj.toString());
        }catch (Exception ee)
        {
            ee.printStackTrace();
        }
        CustomJSONObjectRequest jsonObjReq=new CustomJSONObjectRequest(Request.Method.POST,url,obj,new
                Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.e("GetReports",response.toString());
                        // The progress dialog is closed before the result is read, so it goes away
                        // even if parsing fails.
                        if(pd!=null && pd.isShowing())
                        {
                            pd.dismiss();
                        }
                        Gson gson=new Gson();
                        try{
                            // A missing "result" key throws JSONException, which is printed and
                            // leaves the user with no Snackbar.
                            if(response.getBoolean("result"))
                            {
                                // Green Snackbar when the server returns result true; a false
                                // result gives the red retry message below.
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Successfully Referred", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                                snackbar.show();

                            }else
                            {
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Try Again", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();
                            }
                        }catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors also close the progress dialog before anything is
                // shown.
                if(pd!=null && pd.isShowing())
                {
                    pd.dismiss();
                }

                if(error.toString()!=null && error.toString().length()>0) {
                    // VolleyErrorHelper turns the error into readable text shown on a red
                    // Snackbar.
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });

        jsonObjReq.setTag(tag_string_req);
        // Creates and shows an indeterminate, non-cancelable dialog before the request is queued,
        // so pd is already set when either callback runs.
        pd = ProgressDialog.show(activity, "Loading", "Please wait", true, false);
        mQueue.add(jsonObjReq);
        pd.show();
    }

    /**
     * Finds every row view once per inflated row, so binds reuse these references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView category_Image;
        TextView category_HeadingText;
        TextView address;
        LinearLayout category_DetailsSecction, category_container;
        ImageView imafirst, imasecond, imagethird;
        ImageView likeButton;
        ImageView addToFavourite;
        ImageView sahrebutton;
        TextView likeText, experinceText, fees;
        TextView distance;
        TextView review;
        TextView specilization;
        TextView educationtextView;
        TextView persnalClinikName;
        RelativeLayout imageViewLayout, thirdImageViewLayout;
        LinearLayout distanceFromUserLyout;
        private Button book;
        private Button insurancePartner;
        private Button call;
        private Button charge;
        private ImageView show;
        private ImageView hide;

        public MyViewHolder(View itemView) {
            super(itemView);
            category_Image = (ImageView) itemView.findViewById(R.id.category_image);
            imafirst = (ImageView) itemView.findViewById(R.id.imafirst);
            imasecond = (ImageView) itemView.findViewById(R.id.imasecond);
            imagethird = (ImageView) itemView.findViewById(R.id.imagethird);
            likeButton = (ImageView) itemView.findViewById(R.id.likeImageButton);
            addToFavourite = (ImageView) itemView.findViewById(R.id.addtofavouritebutton);
            sahrebutton = (ImageView) itemView.findViewById(R.id.sahrebutton);
            category_HeadingText = (TextView) itemView.findViewById(R.id.CategoryHeadingNametextView);
            address = (TextView) itemView.findViewById(R.id.Hospital_AddresstextView);
            likeText = (TextView) itemView.findViewById(R.id.likeText);
            experinceText = (TextView) itemView.findViewById(R.id.experinceText);
            fees = (TextView) itemView.findViewById(R.id.fees);
            distance = (TextView) itemView.findViewById(R.id.distance);
            review = (TextView) itemView.findViewById(R.id.review);
            specilization = (TextView) itemView.findViewById(R.id.HospitalSpecilazationtextView);
            educationtextView = (TextView) itemView.findViewById(R.id.educationtextView);
            persnalClinikName = (TextView) itemView.findViewById(R.id.doctorpersionalHospitalName);
            category_DetailsSecction = (LinearLayout) itemView.findViewById(R.id.category_DetailsSecction);
            category_container = (LinearLayout) itemView.findViewById(R.id.category_container);
            distanceFromUserLyout = (LinearLayout) itemView.findViewById(R.id.googelmapActivityLayout);
            book = (Button) itemView.findViewById(R.id.bookAppoentmentbtn);
            insurancePartner = (Button) itemView.findViewById(R.id.insurancePartnerDeatailsPage);
            call = (Button) itemView.findViewById(R.id.call);
            charge = (Button) itemView.findViewById(R.id.cageButton);

            imageViewLayout = (RelativeLayout) itemView.findViewById(R.id.imageViewLayout);
            thirdImageViewLayout = (RelativeLayout) itemView.findViewById(R.id.thirdImageViewLayout);

            show = (ImageView) itemView.findViewById(R.id.show);
            hide = (ImageView) itemView.findViewById(R.id.hide);

            // Set once in the constructor, so these toggles act on whichever record the holder
            // shows at that moment, and the expanded or collapsed state stays when the row is
            // reused.
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Show button");
                    show.setVisibility(View.INVISIBLE);
                    hide.setVisibility(View.VISIBLE);
                    // Integer.MAX_VALUE removes the line limit, so the whole address is shown.
                    address.setMaxLines(Integer.MAX_VALUE);
                }
            });

            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Hide button");
                    hide.setVisibility(View.INVISIBLE);
                    show.setVisibility(View.VISIBLE);
                    // Collapses the address back to a single line and shows the expand button
                    // again.
                    address.setMaxLines(1);
                }
            });

        }
    }

}
