/*
 * Shows one button per time slot and keeps the tapped free slot as the pick, which callers read
 * back through getselectedBookingTime and bookedButton. Booked times are copied into a plain
 * string list once, in the constructor. A slot counts as booked only when its time string equals a
 * booking time exactly.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sylaren.Pojo.AppoinmentBookingPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's time slots as buttons. A booked slot is grey and cannot be picked; picking a free slot
 * marks it and remembers its time and button.
 */
public class AppoinmentBookingAdapter extends RecyclerView.Adapter<AppoinmentBookingAdapter.SlotHolder> {

    private final Context context;
    private final List<AppoinmentBookingPojo.TimeList> timeList;
    private final List<String> bookedTimes = new ArrayList<>();
    /**
     * Stays an empty string until a free slot is tapped, so a caller that reads it before any tap
     * gets "".
     */
    private String selectedBookingTime = "";
    public Button bookedButton;
    /**
     * Each free slot's button is added here when it is bound. A tap repaints every listed button
     * white before marking its own, which clears the previous pick's colour.
     */
    public List<Button> buttonList = new ArrayList<>();

    public AppoinmentBookingAdapter(Context context, List<AppoinmentBookingPojo.TimeList> timeList,
                                    List<AppoinmentBookingPojo.BookedDates> bookedDates) {
        this.context = context;
        this.timeList = timeList;
        for (AppoinmentBookingPojo.BookedDates booked : bookedDates) {
            bookedTimes.add(booked.getBookingTime());
        }
    }

    public String getselectedBookingTime() {
        return selectedBookingTime;
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(context).inflate(R.layout.appoinment_booking_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, int position) {
        final String time = timeList.get(position).getTime();
        final Button button = holder.slot;
        button.setText(time);
        // A booked slot is drawn grey and gets no listener. Clearing the listener matters because
        // a recycled button may still carry the tap handler of a free slot it showed before.
        if (bookedTimes.contains(time)) {
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
            button.setOnClickListener(null);
            return;
        }
        // Rebinding keeps the pick visible: the slot whose time equals selectedBookingTime is
        // drawn in the accent colour, and the others are drawn white.
        button.setBackgroundColor(ContextCompat.getColor(context, time.equals(selectedBookingTime) ? R.color.colorAccent : R.color.white));
        buttonList.add(button);
        button.setOnClickListener(v -> {
            for (Button other : buttonList) {
                other.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            selectedBookingTime = time;
            bookedButton = button;
        });
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    class SlotHolder extends RecyclerView.ViewHolder {
        Button slot;

        SlotHolder(View itemView) {
            super(itemView);
            slot = itemView.findViewById(R.id.slotButton);
        }
    }
}
