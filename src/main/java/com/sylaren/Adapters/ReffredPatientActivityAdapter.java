/*
 * Lists doctor specializations as rows with a name and an optional picture loaded by Picasso.
 * Tapping a row starts DoctorListActivity for that specialization and passes on the user id and
 * name given to the constructor. The full list and the shown list start as the same reference.
 * getFilter replaces the shown list with a new one built from the full list, so the full list is
 * never narrowed and each later query starts from all entries.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sylaren.DoctorListPackage.DoctorListActivity;
import com.sylaren.Pojo.ReffredPatientPojo.DoctorSpecificationModel;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ReffredPatientActivityAdapter extends RecyclerView.Adapter<ReffredPatientActivityAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DoctorSpecificationModel> list;
    /**
     * The rows actually shown: the count, binding and clicks all read this list and never read
     * list directly.
     */
    private List<DoctorSpecificationModel> mFilterList;
    private String userId;
    private String userName;

    public ReffredPatientActivityAdapter(Context context, List<DoctorSpecificationModel> list,String userId,String userName) {
        this.context = context;
        this.list = list;
        this.mFilterList = this.list;
        this.inflater = LayoutInflater.from(context);
        this.userId = userId;
        this.userName =userName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.reffred_doctor_adapter_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Backslashes are stripped from the image path before loading, and no load is started for
        // a null or empty path.
        String img = mFilterList.get(holder.getLayoutPosition()).getImage();
        if (img != null) {
            if (img.length() > 0) {
                String url = img.replace("\\", "");
                if (url != null) {
                    Picasso.with(context).load(url).into(holder.Specifi_imageView);
                }
            }
        }
        holder.Main_Specification.setText(mFilterList.get(position).getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
            Intent intent = new Intent(context, DoctorListActivity.class);
            // The position is read when the row is tapped rather than when it was bound, so the id
            // matches the row as it is currently laid out.
            intent.putExtra("specializationId",mFilterList.get(holder.getLayoutPosition()).getId());
                intent.putExtra("userId",userId);
            intent.putExtra("userName",userName);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Main_Specification;
        ImageView Specifi_imageView;
        LinearLayout layout;
        Button charge;

        public MyViewHolder(View itemView) {
            super(itemView);
            Main_Specification = (TextView) itemView.findViewById(R.id.doctor_specilization_main_text);
            Specifi_imageView = (ImageView) itemView.findViewById(R.id.doctor_specification_imageView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    /**
     * A name matches when its lowercased form contains query exactly as passed in. For example,
     * with Cardiology and Dermatology, query logy keeps both, card keeps Cardiology and Card keeps
     * neither; an empty query keeps every entry.
     */
    public void getFilter(String query){
        this.mFilterList = new ArrayList<>();
        for (DoctorSpecificationModel model : list) {

            if (model.getName().toLowerCase().contains( query)) {

                mFilterList.add( model);

            }
        }

        // Needed because mFilterList now points to a different list object.
        notifyDataSetChanged();
    }
}
