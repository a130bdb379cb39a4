/*
 * Shows a calendar spanning from today to one year ahead in which the user can select several
 * dates, with today highlighted via getHolidays. Each date tap opens a "New Event" dialog whose
 * from-date, to-date and time fields are filled through the platform date and time pickers. The
 * dialog's views are kept in activity fields and reassigned on each tap, so the picker callbacks
 * always write to the most recently opened dialog.
 */
package com.sylaren.DashbordFragments.NewTodasys;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.squareup.timessquare.CalendarPickerView;

import doctor.whr.com.whrdoctor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HollydaysMangaeFragment extends AppCompatActivity {

    AlertDialog alertDialog;
    TextView fromDate;
    TextView toDate;
    ImageView ftomImage;
    ImageView toImage;
    /**
     * Set when a dialog opens; both date pickers and the time picker start from this moment.
     */
    private Calendar currentdaste;
    private TextView fromtimetextview;
    TimePickerDialog timepickerdialog;
    /**
     * Copied from currentdaste just before the time picker is built and used as its starting hour
     * and minute.
     */
    int CalendarHour, CalendarMinute;
    /**
     * Holds the AM or PM suffix chosen in the time callback for the text being built.
     */
    String format;
    private TextView eventDiscription;

    Context context;

/*calender declaration*/
    private CalendarPickerView calendar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hollydays_mangae_fragment);
       init();
    }

    private void init() {
        context = this;
        /*calendar view*/
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        Date date = new Date();
        calendar.init(date, nextYear.getTime())
                .withSelectedDate(date)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE);
        // Highlighting is separate from selection, so the highlighted date stays marked even after
        // it is unselected.
        calendar.highlightDates(getHolidays());


        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date) {

                // A fresh dialog is built on every tap; nothing in this method closes an earlier
                // one.
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                View mView = getLayoutInflater().inflate(R.layout.calender_hollydays_alert_box, null);
                mBuilder.setView(mView);
                // These assignments overwrite the fields, so listeners created for an earlier
                // dialog now write into this one's views.
                fromDate = (TextView) mView.findViewById(R.id.from_customdialog_datetext);
                toDate = (TextView) mView.findViewById(R.id.calendertodateid);
                TextView title = (TextView) mView.findViewById(R.id.calenderalterboxtitleBox);
                fromtimetextview = (TextView) mView.findViewById(R.id.fromtimeSettext);
                eventDiscription = (TextView) mView.findViewById(R.id.Eventdiscriptionedittext);


                ftomImage = (ImageView) mView.findViewById(R.id.calanderfromdateIconbtn);
                toImage = (ImageView) mView.findViewById(R.id.calandertodateIconbtn);
                ImageView imageView = (ImageView) mView.findViewById(R.id.fromtimeImageView);

                title.setText("New Event");

                // Taken once per dialog, so reopening a picker within the same dialog still starts
                // from the time the dialog opened.
                currentdaste = Calendar.getInstance();

                ftomImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, hence the +1: a monthOfYear of
                                // 2 (March) shows as 3, with the text in day-month-year order.
                                fromDate.setText( dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                String currentDate = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }, currentdaste.get(currentdaste.YEAR), currentdaste.get(currentdaste.MONTH), currentdaste.get(currentdaste.DAY_OF_MONTH));
                        datePickerDialog.show();

                    }
                });

                toImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                                // Same conversion as the from date, shown in the to-date field.
                                toDate.setText( dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                String currentDate = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }, currentdaste.get(currentdaste.YEAR), currentdaste.get(currentdaste.MONTH), currentdaste.get(currentdaste.DAY_OF_MONTH));
                        datePickerDialog.show();

                    }
                });


                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        CalendarHour = currentdaste.get(Calendar.HOUR_OF_DAY);
                        CalendarMinute = currentdaste.get(Calendar.MINUTE);

                        // The last argument false asks for a 12-hour clock display in the picker.
                        timepickerdialog = new TimePickerDialog(HollydaysMangaeFragment.this,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view1, int hourOfDay, int minute) {

                                        //Update Time
                                        if (hourOfDay == 0) {

                                            hourOfDay += 12;
                                            format = "AM";
                                        }
                                        else if (hourOfDay == 12) {
                                            format = "PM";
                                        }
                                        else if (hourOfDay > 12) {
                                            hourOfDay -= 12;
                                            format = "PM";
                                        }
                                        else {
                                            format = "AM";
                                        }
                                        // The minute is concatenated as a plain int with no space
                                        // before the suffix, so 14:30 shows as 2:30PM.
                                        fromtimetextview.setText(hourOfDay + ":" + minute + format);

                                    }
                                }, CalendarHour, CalendarMinute, false);

                        timepickerdialog.show();
                    }
                });
                // show() on the builder creates and displays the dialog in one call.
                mBuilder.show();



            }

            // Unselecting a date does nothing, so no dialog opens and no data changes.
            @Override
            public void onDateUnselected(Date date) {

            }

        });
    }

    /**
     * Returns a one-element list holding today's date with the time of day removed.
     */
    private ArrayList<Date> getHolidays() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        // Formatting with a date-only pattern and parsing back discards hours, minutes and
        // seconds, leaving midnight of today.
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        Date date1 = null;

        try {
            date1 = sdf.parse(currentDateandTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<Date> arrayList = new ArrayList<>();
        // If parsing threw, date1 would still be null and that null is what gets added.
        arrayList.add(date1);

        return arrayList;
    }
}
