/*
 * Shows appointments in a RecyclerView through data binding, with ListAdapter and DiffUtil
 * deciding which rows change when a new list is submitted. Each row inflates
 * recycler_item_appointment, and its holder puts the item at its adapter position into the
 * binding's appointment variable, then flushes the binding at once. Row clicks go through the
 * binding to the OnAppointmentClickListener, which a holder reads only when it is created, so the
 * listener should be set before the first rows are built.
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

import com.sylaren.models.AppointmentModel;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemAppointmentBinding;

public class AppointmentListAdapter extends ListAdapter<AppointmentModel, AppointmentListAdapter.AppointmentViewHolder> {
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<AppointmentModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull AppointmentModel oldAppointment, @NonNull AppointmentModel newAppointment) {
            // Rows are matched by booking id alone, so an appointment whose other fields change
            // keeps its row.
            return oldAppointment.getBookingId().equals(newAppointment.getBookingId());
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull AppointmentModel oldItem, @NonNull AppointmentModel newItem) {
            // The default payload is null, so a changed row is rebound in full rather than
            // partially.
            return super.getChangePayload(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppointmentModel oldAppointment, @NonNull AppointmentModel newAppointment) {
            // Returning false marks every matched appointment as changed, so each submitted list
            // rebinds all rows that survive the diff.
            return false;
        }
    };
    OnAppointmentClickListener onAppointmentClickListener;

    public AppointmentListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public AppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemAppointmentBinding itemAppointmentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_item_appointment, parent, false);
        return new AppointmentViewHolder(itemAppointmentBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentViewHolder holder, int position) {
        holder.onBind();
    }

    public void setOnAppointmentClickListener(OnAppointmentClickListener onAppointmentClickListener) {
        this.onAppointmentClickListener = onAppointmentClickListener;
    }


    public interface OnAppointmentClickListener {
        void onAppointmentClick(AppointmentModel appointmentModel);
    }


    class AppointmentViewHolder extends RecyclerView.ViewHolder {
        RecyclerItemAppointmentBinding recyclerItemAppointmentBinding;

        AppointmentViewHolder(RecyclerItemAppointmentBinding recyclerItemAppointmentBinding) {
            super(recyclerItemAppointmentBinding.getRoot());
            this.recyclerItemAppointmentBinding = recyclerItemAppointmentBinding;
            // The listener is copied once here; a holder built before
            // setOnAppointmentClickListener keeps whatever value the field held at that time.
            this.recyclerItemAppointmentBinding.setOnAppointmentClickListener(onAppointmentClickListener);
        }

        public void onBind() {
            // 7 is the generated binding id of the appointment variable
            recyclerItemAppointmentBinding.setVariable(BR.appointment, getItem(getAdapterPosition()));
            // Flushing now makes the row show its data in this layout pass rather than on the next
            // frame.
            recyclerItemAppointmentBinding.executePendingBindings();
        }
    }
}
