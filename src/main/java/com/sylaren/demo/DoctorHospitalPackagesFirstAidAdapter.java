/*
 * Shows a mixed list of doctors and hospitals in a RecyclerView, where each item is either a
 * DoctorModel or a HospitalModel. Submitted lists go through ListAdapter, which diffs them with
 * DIFF_CALLBACK by matching rows on class plus id and comparing contents with equals.
 * getItemViewType picks a view type from the item's class, onCreateViewHolder inflates the
 * matching data-binding layout, and onBindViewHolder hands the item to that holder. Row taps go to
 * whatever ClickLister was set last.
 */
package com.sylaren.demo;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemDoctorBinding;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemHospitalDemoBinding;

/**
 * This adapter will be used to have list of hospitals and doctors listing in the recyclerview
 *
 */
public class DoctorHospitalPackagesFirstAidAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    private static final String TAG = DoctorHospitalPackagesFirstAidAdapter.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType and matched in both switches, so the two values
     * must stay distinct.
     */
    private final int DOCTOR = 2;
    private final int HOSPITAL = 3;


    /**
     * Read when a row is tapped, not when it is bound, so a listener set after rows are shown
     * still takes effect; while it is null, taps do nothing.
     */
    private ClickLister clickLister;

    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object obj1, @NonNull Object obj2) {
            //Item properties may have changed if reloaded from the DB, but ID is fixed
            if (obj1 instanceof HospitalModel && obj2 instanceof HospitalModel) {
                if (((HospitalModel) obj1).getId() == ((HospitalModel) obj2).getId()) {
                    return true;
                }
            } else if (obj1 instanceof DoctorModel && obj2 instanceof DoctorModel) {
                if (((DoctorModel) obj1).getId() == ((DoctorModel) obj2).getId()) {
                    return true;
                }
            }
            // Reached for differing ids or mixed classes, so a doctor and a hospital that share an
            // id are still different rows.
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object obj1, @NonNull Object obj2) {
            //NOTE: if you use equals, your object must properly override Object#equals()
            //Incorrectly returning false here will result in too many animations.
            if (obj1 instanceof HospitalModel && obj2 instanceof HospitalModel) {
                // Relies on the model's equals; with Object's default identity equals, a reloaded
                // but unchanged item counts as changed and is rebound.
                return obj1.equals(obj2);
            } else if (obj1 instanceof DoctorModel && obj2 instanceof DoctorModel) {
                return obj1.equals(obj2);
            }
            return false;
        }

        // Returning the default, which is null, makes a changed row rebind in full rather than
        // with a partial payload.
        @Nullable
        @Override
        public Object getChangePayload(@NonNull Object oldItem, @NonNull Object newItem) {
            //If you have some complex items and know exactly what will change, you can return that
            //information here. It will be passed to bind, in the payloads parameter.
            return super.getChangePayload(oldItem, newItem);
        }
    };

    public DoctorHospitalPackagesFirstAidAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewValueType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewValueType) {
            case DOCTOR:
                RecyclerItemDoctorBinding recyclerItemDoctorBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_item_doctor, parent, false);
                viewHolder = new DoctorViewHolder(recyclerItemDoctorBinding);
                break;
            case HOSPITAL:
                RecyclerItemHospitalDemoBinding recyclerItemHospitalDemoBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_item_hospital_demo, parent, false);
                viewHolder = new HospitalViewHolder(recyclerItemHospitalDemoBinding);
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // The holder's type was fixed from the same item class when it was created, so each cast
        // matches the item.
        switch (holder.getItemViewType()) {
            case HOSPITAL:
                ((HospitalViewHolder) holder).onBind((HospitalModel) item);
                break;
            case DOCTOR:
                ((DoctorViewHolder) holder).onBind((DoctorModel) item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a DoctorModel item yields 2, which onCreateViewHolder maps to the
        // recycler_item_doctor layout.
        if (getItem(position) instanceof DoctorModel) {
            return DOCTOR;
        } else if (getItem(position) instanceof HospitalModel) {
            return HOSPITAL;
        }

        return -1;
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder {

        RecyclerItemDoctorBinding doctorBinding;

        DoctorViewHolder(RecyclerItemDoctorBinding itemdoctorBinding) {
            super(itemdoctorBinding.getRoot());
            this.doctorBinding = itemdoctorBinding;
        }

        public void onBind(DoctorModel doctorModel) {
            // A new click listener replaces the one from the holder's previous item, so a recycled
            // row reports the doctor it now shows.
            doctorBinding.setVariable(BR.doctor, doctorModel);
            // a tap on the row opens the doctor's detail through the screen's listener
            itemView.setOnClickListener(v -> {
                if (clickLister != null) {
                    clickLister.doctorDetailClick(doctorModel);
                }
            });
            // Applies the binding now instead of on the next frame, so a recycled row is not
            // measured or drawn with the old item's values.
            doctorBinding.executePendingBindings();


        }

    }

    public class HospitalViewHolder extends RecyclerView.ViewHolder {

        RecyclerItemHospitalDemoBinding hospitalDemoBinding;

        HospitalViewHolder(RecyclerItemHospitalDemoBinding itemDemoBinding) {
            super(itemDemoBinding.getRoot());
            this.hospitalDemoBinding = itemDemoBinding;
        }

        public void onBind(HospitalModel hospitalModel) {
            // The lambda below captures this hospitalModel, so each rebind reports the current
            // hospital.
            hospitalDemoBinding.setVariable(BR.h, hospitalModel);
            itemView.setOnClickListener(v -> {
                if (clickLister != null) {
                    clickLister.hospitalDetailClick(hospitalModel);
                }
            });
            hospitalDemoBinding.executePendingBindings();

        }
    }

    /**
     * Row action callbacks; within this adapter, only the two detail methods are called, on a tap
     * anywhere on the row.
     */
    public interface ClickLister {
        void doctorDetailClick(DoctorModel doctorModel);

        void doctorBookClick(DoctorModel doctorModel);

        void hospitalDetailClick(HospitalModel hospitalModel);

        void hospitalBookClick(HospitalModel hospitalModel);

        void hospitalSurgeryClick(HospitalModel hospitalModel);


    }

    public void setClickLister(ClickLister clickListener) {
        this.clickLister = clickListener;
    }
}
