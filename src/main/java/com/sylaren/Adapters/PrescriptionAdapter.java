/*
 * Shows each medicine of the prescription being written as a name line and a dose line, read
 * straight from the list the caller passes in.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.Pojo.OrderActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

// the medicines added to a prescription being written
public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.MedicineHolder> {

    private final Context context;
    /**
     * Holds the caller's list, not a copy; items the caller adds show only after the caller
     * notifies the adapter.
     */
    private final List<OrderActivityPojo> list;

    public PrescriptionAdapter(Context context, List<OrderActivityPojo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MedicineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicineHolder(LayoutInflater.from(context).inflate(R.layout.prescription_medicine_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MedicineHolder holder, int position) {
        OrderActivityPojo medicine = list.get(position);
        // The name line joins name and quantity: for example, name "Paracetamol" with quantity 10
        // gives "Paracetamol(10)".
        holder.name.setText(medicine.getMedicineName() + "(" + medicine.getQuantity() + ")");
        // The dose line lists the morning, afternoon and night amounts in that order, so 1, 0 and
        // 1 give "1 - 0 - 1".
        holder.dose.setText(medicine.getMorniingQty() + " - " + medicine.getAfternoonQty() + " - " + medicine.getNightQty());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MedicineHolder extends RecyclerView.ViewHolder {
        TextView name, dose;

        MedicineHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.medicineName);
            dose = itemView.findViewById(R.id.medicineDose);
        }
    }
}
