/*
 * Lists prescription and report entries from PrescriptionReportListModel. Each row shows a patient
 * name, a doctor name and a date, with a left icon chosen by the entry type. Submitted lists are
 * diffed by id and doctor name. Each holder looks up its views once, binds by adapter position,
 * and on a tap forwards the entry at its current position to the registered OnClickPrescription.
 */
package com.sylaren.activities.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylaren.models.PrescriptionReportListModel;

import doctor.whr.com.whrdoctor.R;

public class PrescriptionListAdapter extends ListAdapter<PrescriptionReportListModel, PrescriptionListAdapter.MedicineViewHolder> {
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<PrescriptionReportListModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull PrescriptionReportListModel oldItem, @NonNull PrescriptionReportListModel newItem) {
            // Entries with equal ids count as the same item. getId is compared with equals, so a
            // null id on the old item throws.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull PrescriptionReportListModel oldItem, @NonNull PrescriptionReportListModel newItem) {
            // Contents count as equal when both id and doctor name match, so a change only to
            // patient name, date or type does not trigger a rebind. Example: same id and docname
            // but a new date gives true, and DiffUtil leaves the row as it was.
            return (oldItem.getId().equals(newItem.getId()) && oldItem.getDocname().equals(newItem.getDocname()));
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull PrescriptionReportListModel oldItem, @NonNull PrescriptionReportListModel newItem) {
            return super.getChangePayload(oldItem, newItem);
        }
    };
    /**
     * Read at click time rather than copied into the views, so setting or replacing it also
     * affects rows already on screen.
     */
    OnClickPrescription onClickPrescription;

    public PrescriptionListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public MedicineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_prescription_report, parent, false);
        return new MedicineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineViewHolder holder, int position) {
        holder.onBind();
    }

    /**
     * Public access to the protected getItem for code outside the adapter.
     */
    public PrescriptionReportListModel getMedicineAt(int position) {
        return getItem(position);
    }

    public OnClickPrescription getOnClickPrescription() {
        return onClickPrescription;
    }

    public void setOnClickPrescription(OnClickPrescription onClickPrescription) {
        this.onClickPrescription = onClickPrescription;
    }

    public interface OnClickPrescription {
        void onClickPrescription(PrescriptionReportListModel prescriptionReportListModel);
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtPatientName, txtDoctorName, txtDate;
        LinearLayout linearLayoutClick;

        public MedicineViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayoutClick = itemView.findViewById(R.id.linearLayoutClick);
            txtPatientName = itemView.findViewById(R.id.txtPatientName);
            txtDoctorName = itemView.findViewById(R.id.txtDoctorName);
            txtDate = itemView.findViewById(R.id.txtDate);

            // Only the linearLayoutClick view receives taps, not the whole row.
            linearLayoutClick.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns while the holder
            // has no current position, for example while its item is being removed. The guard
            // skips the callback in that case and also when no listener is set.
            if (onClickPrescription != null && getAdapterPosition() != -1) {
                PrescriptionReportListModel prescriptionReportListModel = getItem(getAdapterPosition());
                onClickPrescription.onClickPrescription(prescriptionReportListModel);
            }

        }

        void onBind() {
            int position = getAdapterPosition();
            PrescriptionReportListModel prescriptionReportListModel = getItem(position);
            String type = prescriptionReportListModel.getType();
            // Type matching ignores case: "report" in any case gets the file icon and
            // "Priscription" in any case gets the prescription icon. Any other type leaves
            // whatever left drawable the view already has.
            if (type.equalsIgnoreCase("report")) {
                txtPatientName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file, 0, 0, 0);
            } else if (type.equalsIgnoreCase("Priscription")) {
                txtPatientName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.prescription, 0, 0, 0);
            }

            // The three texts are set on every bind, so a recycled row always shows the current
            // entry's values.
            txtPatientName.setText(prescriptionReportListModel.getUname());
            txtDoctorName.setText(prescriptionReportListModel.getDocname());
            txtDate.setText(prescriptionReportListModel.getDate());
        }
    }
}
