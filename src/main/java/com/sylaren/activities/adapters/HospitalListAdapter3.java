/*
 * Shows a searchable list of hospitals with one row highlighted as selected, using one of two row
 * layouts chosen by the type passed to the constructor. hospitalsMain holds every loaded hospital
 * while hospitals holds the rows shown; getSearch rebuilds the shown list from hospitalsMain by
 * name. A row tap records the hospital as selectedObj, reports it to the OnClickListener and
 * repaints every row, so the old selection loses its highlight. Both holder classes bind the same
 * way and differ only in the layout they were inflated from.
 */
package com.sylaren.activities.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.models.HospitalModel;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;

public class HospitalListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * hospitals is the shown subset and hospitalsMain the full set used for searching;
     * selected_hospitals starts empty and is handed out by reference.
     */
    ArrayList<HospitalModel> hospitals, hospitalsMain, selected_hospitals;
    HospitalModel selectedObj;
    OnClickListener onClickListener;
    /**
     * 0 selects recycler_item_hospital2 with MyViewHolder; any other value selects
     * recycler_item_hospital with MyViewHolder2.
     */
    int type = 0;

    public HospitalListAdapter3(Context context, OnClickListener onClickListener, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
        hospitals = new ArrayList<>();
        hospitalsMain = new ArrayList<>();
        selected_hospitals = new ArrayList<>();
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(type == 0)
            return new HospitalListAdapter3.MyViewHolder(inflater.inflate(R.layout.recycler_item_hospital2, parent, false), onClickListener);
        else
            return new HospitalListAdapter3.MyViewHolder2(inflater.inflate(R.layout.recycler_item_hospital, parent, false), onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myViewHolder, int i) {
        // The cast matches onCreateViewHolder because both branch on the same type, which nothing
        // in this class changes after construction.
        if (type == 0)
            ((MyViewHolder) myViewHolder).onBind();
        else
            ((MyViewHolder2) myViewHolder).onBind();
    }

    @Override
    public int getItemCount() {
        return hospitals == null ? 0 : hospitals.size();
    }

    /**
     * Names are lowercased but the query is not, so callers should pass a lowercase query: "city"
     * matches "City Care" and "Citywide", while "City" matches nothing. An empty query matches
     * every hospital.
     */
    public void getSearch(String query) {
        hospitals = new ArrayList<>();
        for (HospitalModel obj : hospitalsMain) {
            if (obj.getName().toLowerCase().contains(query)) {
                hospitals.add(obj);
            }
        }
        notifyDataSetChanged();
    }

    public void loadItems(ArrayList<HospitalModel> items) {
        // Items are appended to both lists, so a later search also finds them; nothing is cleared
        // first.
        hospitals.addAll(items);
        hospitalsMain.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(HospitalModel obj) {
        hospitals.add(obj);
        hospitalsMain.add(obj);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Only the shown list is cleared; hospitalsMain keeps everything, so the next getSearch
        // brings rows back.
        hospitals.clear();
        notifyDataSetChanged();
    }

    public void selectedObject(HospitalModel obj) {
        // Passing null removes the highlight from all rows.
        selectedObj = obj;
        notifyDataSetChanged();
    }

    public ArrayList<HospitalModel> getSelected_hospitals() {
        return selected_hospitals;
    }

    public interface OnClickListener {
        void onClickItem(HospitalModel hospitalModel);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtHospitalName;
        OnClickListener onClickListener;
        public MyViewHolder(@NonNull View view, OnClickListener onClickListener) {

            super(view);
            txtHospitalName = view.findViewById(R.id.txtHospitalName);
            this.onClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedObj = hospitals.get(getAdapterPosition());
            onClickListener.onClickItem(selectedObj);
            // A full refresh is needed because the previously highlighted row, wherever it is,
            // must be repainted too.
            notifyDataSetChanged();
        }

        void onBind() {
            HospitalModel obj = hospitals.get(getAdapterPosition());
            txtHospitalName.setText(obj.getName());
            // The matching row gets white text on the primary colour; every other row, and every
            // row when nothing is selected, gets primary text on white.
            if (selectedObj != null) {
                if(selectedObj.equals(obj)) {
                    txtHospitalName.setTextColor(context.getResources().getColor(R.color.white));
                    txtHospitalName.setBackgroundColor(context.getResources().getColor(R.color.primary));
                } else {
                    txtHospitalName.setTextColor(context.getResources().getColor(R.color.primary));
                    txtHospitalName.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                txtHospitalName.setTextColor(context.getResources().getColor(R.color.primary));
                txtHospitalName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    class MyViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtHospitalName;
        OnClickListener onClickListener;
        public MyViewHolder2(@NonNull View view, OnClickListener onClickListener) {

            super(view);
            txtHospitalName = view.findViewById(R.id.txtHospitalName);
            this.onClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedObj = hospitals.get(getAdapterPosition());
            onClickListener.onClickItem(selectedObj);
            notifyDataSetChanged();
        }

        /**
         * Follows the same binding rules as MyViewHolder.onBind; only the layout differs.
         */
        void onBind() {
            HospitalModel obj = hospitals.get(getAdapterPosition());
            txtHospitalName.setText(obj.getName());
            if (selectedObj != null) {
                if(selectedObj.equals(obj)) {
                    txtHospitalName.setTextColor(context.getResources().getColor(R.color.white));
                    txtHospitalName.setBackgroundColor(context.getResources().getColor(R.color.primary));
                } else {
                    txtHospitalName.setTextColor(context.getResources().getColor(R.color.primary));
                    txtHospitalName.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                txtHospitalName.setTextColor(context.getResources().getColor(R.color.primary));
                txtHospitalName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }
}
