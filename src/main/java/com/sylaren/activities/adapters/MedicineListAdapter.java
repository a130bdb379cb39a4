/*
 * Shows medicines with data binding under ListAdapter, where DiffUtil matches rows by medicine id
 * and treats a row as changed when its name differs. Each holder sets the item at its adapter
 * position on the binding and gives the binding the OnClickItem current at holder creation, so
 * setOnClickItem should be called before rows are built. getMedicineAt lets callers read an item
 * of the currently submitted list by position.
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

import com.sylaren.models.Medicine;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemMedicineBinding;

public class MedicineListAdapter extends ListAdapter<Medicine, MedicineListAdapter.MedicineViewHolder> {
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<Medicine>() {
        @Override
        public boolean areItemsTheSame(@NonNull Medicine medicine, @NonNull Medicine t1) {
            return medicine.getMedicineId().equals(t1.getMedicineId());
        }



        @Override
        public boolean areContentsTheSame(@NonNull Medicine medicine, @NonNull Medicine t1) {
            // Only id and name are compared, so a change in any other field of a Medicine with the
            // same id and name leaves the row showing its old data.
            return medicine.getMedicineId().equals(t1.getMedicineId())
                    && medicine.getMedicineName().equals(t1.getMedicineName());
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Medicine oldItem, @NonNull Medicine newItem) {
            return super.getChangePayload(oldItem, newItem);
        }
    };
    OnClickItem onClickItem;

    public MedicineListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public MedicineListAdapter.MedicineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemMedicineBinding medicineBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_item_medicine, parent, false);
        return new MedicineViewHolder(medicineBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineListAdapter.MedicineViewHolder holder, int position) {
        holder.onBind();
    }

    public Medicine getMedicineAt(int position) {
        // Position indexes the list last submitted, so it must lie between zero and getItemCount()
        // minus one.
        return getItem(position);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }


    public interface OnClickItem {
         void click(Medicine medicine);
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder {

        RecyclerItemMedicineBinding itemMedicineBinding;

        public MedicineViewHolder(@NonNull RecyclerItemMedicineBinding itemMedicineBinding) {
            super(itemMedicineBinding.getRoot());
            this.itemMedicineBinding = itemMedicineBinding;
            // Copied once; clicks on this holder's row go to the listener that was set before the
            // holder was created.
            this.itemMedicineBinding.setOnClickItem(onClickItem);
        }

        void onBind() {
            // Without a flush here, the binding applies the medicine on its next scheduled pass
            // rather than immediately.
            itemMedicineBinding.setMedicine(getItem(getAdapterPosition()));
        }
    }
}
