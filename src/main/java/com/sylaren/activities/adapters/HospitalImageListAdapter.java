/*
 * Lists hospital images from the caller's ArrayList of ScheduleModel.HospitalImages, loading each
 * with Picasso into a row that also carries a delete button. setPersonal decides whether the
 * delete button shows, then rebinds all rows. Both buttons carry the row's model as their tag, and
 * their click handlers read it back and hand it to the OnClickListener, which must be set before
 * any click.
 */
package com.sylaren.activities.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sylaren.models.ScheduleModel;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;

public class HospitalImageListAdapter extends RecyclerView.Adapter<HospitalImageListAdapter.MyViewHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<ScheduleModel.HospitalImages> hospitalModels;
    OnClickListener onClickListener;
    /**
     * Starts false, so delete buttons stay hidden until setPersonal(true) is called.
     */
    boolean isPersonal = false;

    public HospitalImageListAdapter(ArrayList<ScheduleModel.HospitalImages> hospitalModels, Context context) {
        this.hospitalModels = hospitalModels;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPersonal(boolean personal) {
        isPersonal = personal;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.recycler_item_hospital_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ScheduleModel.HospitalImages hospitalModel = hospitalModels.get(myViewHolder.getAdapterPosition());
        // The tags hold the bound model, so the click lambdas fetch the model the view currently
        // shows rather than one captured earlier.
        myViewHolder.hospitalImage.setTag(hospitalModel);
        myViewHolder.deleteImage.setTag(hospitalModel);

        // GONE rather than INVISIBLE frees the button's space when the list is not personal.
        if(isPersonal)
            myViewHolder.deleteImage.setVisibility(View.VISIBLE);
        else
            myViewHolder.deleteImage.setVisibility(View.GONE);

        // The image loads only when a path is present; otherwise the row shows the hospital
        // drawable. Picasso shows it while loading and on failure too.
        if (null != hospitalModel && !hospitalModel.getImagespath().isEmpty()) {
            Picasso.with(context).load(hospitalModel.getImagespath()).fit().placeholder(R.drawable.hospital).error(R.drawable.hospital).into(myViewHolder.hospitalImage);
        } else {
            // A null model also lands here, because the null check runs first and short-circuits
            // the path check.
            Picasso.with(context).load(R.drawable.hospital).into(myViewHolder.hospitalImage);
        }
        myViewHolder.hospitalImage.setOnClickListener(view -> {
            onClickListener.onClickItem((ScheduleModel.HospitalImages) myViewHolder.hospitalImage.getTag());
        });

        myViewHolder.deleteImage.setOnClickListener(view -> {
            onClickListener.onClickItemDelete((ScheduleModel.HospitalImages) myViewHolder.deleteImage.getTag());
        });

    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes the caller makes to it appear after a notify
        // call.
        return hospitalModels.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickItem(ScheduleModel.HospitalImages hospitalModel);

        void onClickItemDelete(ScheduleModel.HospitalImages hospitalModel);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView hospitalImage,deleteImage;

        public MyViewHolder(@NonNull View view) {

            super(view);
            hospitalImage = view.findViewById(R.id.hospitalImage);
            deleteImage = view.findViewById(R.id.deleteImage);
        }
    }
}
