/*
 * Holds one booked appointment as read from JSON: the patient, the hospital, two dates, a booking
 * id and a list of treatments. It also supplies two data binding adapters that render such data in
 * views. The treatment-list adapter joins the treatment names into one line of text. The image
 * adapter loads a profile picture through Picasso and falls back to a bundled drawable. The class
 * has no setters, so every value is fixed by the constructor or written by Gson.
 */
package com.sylaren.models;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class AppointmentModel {

    private String uid,uname;
    /**
     * The JSON key differs from the field name, so the annotation maps profile_img here; fields
     * without the annotation must match their JSON keys exactly.
     */
    @SerializedName("profile_img")
    private String profileImg;

    private String hospname;
    @SerializedName("AppointmentDate")
    private String appointmentDate;
    @SerializedName("TransactionDate")
    private String transactionDate;
    private String bookingId;
    private List<Treatlist> treatlist;

    public AppointmentModel(String uid, String uname, String profileImg, String hospname, String appointmentDate, String transactionDate, String bookingId, List<Treatlist> treatlist) {
        this.uid = uid;
        this.uname = uname;
        this.profileImg = profileImg;
        this.hospname = hospname;
        this.appointmentDate = appointmentDate;
        this.transactionDate = transactionDate;
        this.bookingId = bookingId;
        this.treatlist = treatlist;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getHospname() {
        return hospname;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getBookingId() {
        return bookingId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this model.
     */
    public List<Treatlist> getTreatlist() {
        return treatlist;
    }

    @Override
    public String toString() {
        return "AppointmentModel{" +
                "uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", profileImg='" + profileImg + '\'' +
                ", hospname='" + hospname + '\'' +
                ", appointmentDate='" + appointmentDate + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", bookingId='" + bookingId + '\'' +
                ", treatlist=" + treatlist +
                '}';
    }

    /**
     * Bound to android:text where the value is a treatment list, it joins each tname with a comma
     * and a space, so names A and B give "A, B". The list must not be null, since the loop would
     * throw. An empty list leaves the view's current text untouched rather than clearing it.
     */
    @BindingAdapter("android:text")
    public static void setTreatListText(TextView view, List<Treatlist> item) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Treatlist each : item) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(each.getTname());
            }
            else {
                stringBuilder.append(", ");
                stringBuilder.append(each.getTname());
            }
        }
        if (stringBuilder.length() != 0) {
            view.setText(stringBuilder);
        }
    }


    /**
     * Spaces in the URL are escaped as %20 before loading, so a b.jpg becomes a%20b.jpg, and fit()
     * scales the image to the view's measured size. The same drawable stands in while loading and
     * on error. A null or empty URL loads that drawable directly.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        if (url != null && !url.isEmpty()) {
            String urls = url.replaceAll(" ", "%20");
            Picasso.with(imageView.getContext())
                    .load(urls)
                    .error(R.drawable.user_profile_large)
                    .placeholder(R.drawable.user_profile_large)
                    .fit()
                    .into(imageView);
        } else {
            Picasso.with(imageView.getContext())
                    .load(R.drawable.user_profile_large)
                    .fit()
                    .into(imageView);
        }
    }

    /**
     * One treatment attached to an appointment; only tname is read by the text adapter above.
     */
    public static class Treatlist{
        private int tid;
        private String tname;

        public Treatlist(int tid, String tname) {
            this.tid = tid;
            this.tname = tname;
        }

        public int getTid() {
            return tid;
        }

        public String getTname() {
            return tname;
        }
    }
}
