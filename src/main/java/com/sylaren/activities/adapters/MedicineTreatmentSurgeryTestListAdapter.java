/*
 * Shows a mixed list of Medicine, TreatmentActivityPojo and Test objects in one RecyclerView, with
 * a different row layout for each kind. getItemViewType maps each element's runtime class to a
 * view-type constant, and onCreateViewHolder inflates the matching data-binding layout and holder
 * for that constant. onBindViewHolder then casts both the holder and the element back to that kind
 * before binding. The click listener in onClickItem is handed to each binding when its holder is
 * constructed, so setOnClickItem has to be called before holders are created.
 */
package com.sylaren.activities.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylaren.activities.prescription.Test;
import com.sylaren.models.Medicine;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemPrescriptionMedicineBinding;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemTestPrescriptionBinding;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemTreatmentPrescriptionBinding;

public class MedicineTreatmentSurgeryTestListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Both checks return false, so when a new list is submitted DiffUtil matches no old item to
     * any new one and every row is replaced and rebound. getChangePayload keeps the default, so no
     * partial-update payload is produced.
     */
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return false;

        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Object oldItem, @NonNull Object newItem) {
            return super.getChangePayload(oldItem, newItem);
        }
    };
    /**
     * View-type constants returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. They only need to differ from each other and from the -1 used for unknown
     * elements.
     */
    private final int MEDICINE = 1;
    private final int TREATMENT = 2;
    private final int TEST = 3;
    /**
     * Read only in the holder constructors, so a later setOnClickItem call does not reach holders
     * that already exist.
     */
    OnClickItem onClickItem;

    public MedicineTreatmentSurgeryTestListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null for any view type not matched below.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case MEDICINE:
                RecyclerItemPrescriptionMedicineBinding recyclerItemPrescriptionMedicineBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.recycler_item_prescription_medicine, parent, false);
                viewHolder = new MedicineViewHolder(recyclerItemPrescriptionMedicineBinding);
                break;
            case TREATMENT:
                RecyclerItemTreatmentPrescriptionBinding recyclerItemTreatmentPrescriptionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.recycler_item_treatment_prescription, parent, false);
                viewHolder = new TreatmentViewHolder(recyclerItemTreatmentPrescriptionBinding);
                break;
            case TEST:
                RecyclerItemTestPrescriptionBinding recyclerItemTestPrescriptionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.recycler_item_test_prescription, parent, false);
                viewHolder = new TestViewHolder(recyclerItemTestPrescriptionBinding);
                break;


            default:

                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's view type was computed from this same position, so each cast below matches
        // the class that getItemViewType tested.
        Object object = getItem(position);
        switch (holder.getItemViewType()) {
            case MEDICINE:
                ((MedicineViewHolder) holder).onBind((Medicine) object);
                break;
            case TREATMENT:
                ((TreatmentViewHolder) holder).onBind((TreatmentActivityPojo) object);
                break;
            case TEST:
                ((TestViewHolder) holder).onBind((Test) object);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are checked in the order Medicine, TreatmentActivityPojo, Test, and the first
        // instanceof match wins. For example, a Test element fails the first two checks and
        // returns TEST (3), while an element of any other class returns -1.
        if (getItem(position) instanceof Medicine) {
            return MEDICINE;
        }
        if (getItem(position) instanceof TreatmentActivityPojo) {
            return TREATMENT;
        }
        if (getItem(position) instanceof Test) {
            return TEST;
        }
        return -1;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Public access to the protected getItem, so code outside the adapter can read the element at
     * pos from the currently submitted list.
     */
    public Object getItemAt(int pos) {
        return getItem(pos);
    }

    /**
     * Its single method takes Object, so one listener can be handed to all three row layouts.
     */
    public interface OnClickItem {
        void click(Object object);
    }

    public class TreatmentViewHolder extends RecyclerView.ViewHolder {
        RecyclerItemTreatmentPrescriptionBinding recyclerItemTreatmentPrescriptionBinding;

        TreatmentViewHolder(RecyclerItemTreatmentPrescriptionBinding viewBinding) {
            super(viewBinding.getRoot());
            recyclerItemTreatmentPrescriptionBinding = viewBinding;
            // The listener is copied into the binding here, not at bind time. This is why
            // onClickItem must be set before this holder exists.
            recyclerItemTreatmentPrescriptionBinding.setOnClick(onClickItem);
        }

        /**
         * Sets the layout variable, then applies it at once. This makes a recycled row show the
         * new element now rather than briefly showing the previously bound one.
         */
        public void onBind(TreatmentActivityPojo pojo) {
            // generated data binding variable id
            recyclerItemTreatmentPrescriptionBinding.setVariable(BR.treatment, pojo);
            recyclerItemTreatmentPrescriptionBinding.executePendingBindings();
        }
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {

        RecyclerItemTestPrescriptionBinding recyclerItemTestPrescriptionBinding;

        TestViewHolder(RecyclerItemTestPrescriptionBinding viewBinding) {
            super(viewBinding.getRoot());
            recyclerItemTestPrescriptionBinding = viewBinding;
            recyclerItemTestPrescriptionBinding.setOnClick(onClickItem);
        }

        /**
         * Same pattern as the treatment holder: set the layout variable, then apply it
         * immediately.
         */
        public void onBind(Test test) {
            // generated data binding variable id
            recyclerItemTestPrescriptionBinding.setVariable(BR.test, test);
            recyclerItemTestPrescriptionBinding.executePendingBindings();
        }
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder {
        RecyclerItemPrescriptionMedicineBinding itemMedicineBinding;

        public MedicineViewHolder(@NonNull RecyclerItemPrescriptionMedicineBinding viewBinding) {
            super(viewBinding.getRoot());
            itemMedicineBinding = viewBinding;
            itemMedicineBinding.setOnClickItem(onClickItem);
        }

        /**
         * Binds the medicine through its generated variable id and flushes the binding at once.
         */
        void onBind(Medicine medicine) {
            // generated data binding variable id
            itemMedicineBinding.setVariable(BR.medicine, medicine);
            itemMedicineBinding.executePendingBindings();
        }
    }
}
