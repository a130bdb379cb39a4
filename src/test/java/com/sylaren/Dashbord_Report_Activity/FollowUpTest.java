/*
 * Drives the follow-up flow under Robolectric against the TestServer stub, from appointment
 * history through the report and treatment selection to the holiday calendar and the slot booking
 * screen. followUp and calendarAt open the screens step by step, waiting for each server reply.
 * nextDay, find, cell, tap and highlighted locate a date's cell inside the times-square calendar
 * by walking the view tree. The tests check the extras each screen passes on, which dates are
 * holidays for each hospital, and that a slot can be booked only once.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.MonthView;
import com.sylaren.Nav_Fragments.AppointmentsHistory;
import com.sylaren.Pojo.FollowUpTreatmentListPojo;
import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.HollydaysMangaeActivity;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.TreatmentSelectForFollowUpActivity;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps the lists' rows laid out as child views for the tests to find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FollowUpTest {

    @Rule
    public TestServer stub = new TestServer();

    private TreatmentSelectForFollowUpActivity followUp() {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_appointment_history, 0);
        AppointmentsHistory history = next(hub, AppointmentsHistory.class);
        RecyclerView list = history.findViewById(R.id.activity_appointments_historyRecycleView);
        // The history list has seven appointments; the patient in the third row is the one
        // followed up.
        await(() -> rows(list).size() == 7);
        list.getChildAt(2).findViewById(R.id.patientDetailsLayout).performClick();
        ReportActivity report = next(history, ReportActivity.class);
        report.findViewById(R.id.followUplayout).performClick();
        TreatmentSelectForFollowUpActivity select = next(report, TreatmentSelectForFollowUpActivity.class);
        // Waits for both replies: two hospitals, and the two fees of the first hospital, which is
        // selected by default.
        await(() -> ((Spinner) select.findViewById(R.id.hospitalSpinner)).getCount() == 2
                && ((ListView) select.findViewById(R.id.treatmentList)).getCount() == 2);
        return select;
    }

    /** The calendar for the patient's first treatment at a hospital (0 City Hospital, 1 Sunrise Clinic). */
    private HollydaysMangaeActivity calendarAt(int hospital) {
        TreatmentSelectForFollowUpActivity select = followUp();
        ((Spinner) select.findViewById(R.id.hospitalSpinner)).setSelection(hospital);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView fees = select.findViewById(R.id.treatmentList);
        // Ticks the hospital's first fee before Next is pressed.
        fees.performItemClick(fees.getChildAt(0), 0, 0);
        select.findViewById(R.id.next).performClick();
        HollydaysMangaeActivity calendar = next(select, HollydaysMangaeActivity.class);
        // Waits until the calendar has laid out its months.
        await(() -> ((CalendarPickerView) calendar.findViewById(R.id.calendar_view)).getChildCount() > 0);
        return calendar;
    }

    /**
     * Returns the first date strictly after today that falls on the given weekday; if today is
     * Sunday, nextDay(SUNDAY) is seven days ahead. The time of day is the current one, in the
     * default time zone.
     */
    private static Calendar nextDay(int weekday) {
        Calendar c = Calendar.getInstance();
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != weekday);
        return c;
    }

    /** Taps a date's cell on the calendar. */
    private static void tap(View view, Calendar day) {
        find(view, day, View::performClick);
    }

    /** Whether a date's cell shows as highlighted (a holiday). */
    private static boolean highlighted(View view, Calendar day) {
        // A one-element array is used because the lambda cannot assign a local; |= keeps the
        // result true once any drawable state is the highlighted one.
        final boolean[] found = {false};
        find(view, day, cell -> {
            for (int state : cell.getDrawableState()) {
                found[0] |= state == com.squareup.timessquare.R.attr.tsquare_state_highlighted;
            }
        });
        return found[0];
    }

    private interface CellAction {
        void on(CalendarCellView cell);
    }

    /**
     * Walks the view tree and, inside the MonthView whose title matches the date's month and year
     * as "MMMM yyyy" in the default locale, hands the matching cell to cell(). Other months are
     * skipped, so a day number is matched only within its own month.
     */
    private static void find(View view, Calendar day, CellAction action) {
        if (view instanceof MonthView) {
            String title = TestServer.find(view, android.widget.TextView.class).getText().toString();
            if (title.equals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day.getTime()))) {
                cell(view, String.valueOf(day.get(Calendar.DAY_OF_MONTH)), action);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), day, action);
            }
        }
    }

    /**
     * isCurrentMonth skips days shown from adjacent months, so a "1" in a month's last row that
     * belongs to the following month is not taken.
     */
    private static void cell(View view, String dayOfMonth, CellAction action) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()
                && ((CalendarCellView) view).getDayOfMonthTextView().getText().toString().equals(dayOfMonth)) {
            action.on((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cell(((ViewGroup) view).getChildAt(i), dayOfMonth, action);
            }
        }
    }

    @Test
    public void choosesTreatmentsAndAHospitalForThePatient() {
        TreatmentSelectForFollowUpActivity select = followUp();
        // Pressing Next with nothing ticked must be refused with a snackbar.
        select.findViewById(R.id.next).performClick();
        assertEquals("Please Select Treatment", snackbar(select));
        ((Spinner) select.findViewById(R.id.hospitalSpinner)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView fees = select.findViewById(R.id.treatmentList);
        assertEquals(1, fees.getCount());
        fees.performItemClick(fees.getChildAt(0), 0, 0);
        select.findViewById(R.id.next).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        // The patient id 1001 comes from the history row and travels as "familyid".
        assertEquals("1001", intent.getStringExtra("familyid"));
        assertEquals(2, intent.getIntExtra("hospitalId", 0));
        assertEquals("Sunrise Clinic", intent.getStringExtra("hospitalNameStr"));
        ArrayList<FollowUpTreatmentListPojo> treatments = intent.getParcelableArrayListExtra("doctorTreatmentList");
        // The first chosen treatment carries tid 4 and rowid 13 from the stub's data.
        assertEquals(4, treatments.get(0).getTid());
        assertEquals(13, treatments.get(0).getRowid());
    }

    @Test
    public void calendarKeepsTheChosenHospitalsHolidays() {
        HollydaysMangaeActivity city = calendarAt(0);
        // Holidays arrive asynchronously, so the test waits for City Hospital's Sunday to be
        // highlighted; Monday is not highlighted.
        await(() -> highlighted(city.findViewById(R.id.calendar_view), nextDay(Calendar.SUNDAY)));
        assertTrue(!highlighted(city.findViewById(R.id.calendar_view), nextDay(Calendar.MONDAY)));
        tap(city.findViewById(R.id.calendar_view), nextDay(Calendar.SUNDAY));
        // Tapping a holiday shows a snackbar and opens no booking screen.
        assertEquals("Date In AllReady bookedt", snackbar(city));
        assertNull(shadowOf(city).getNextStartedActivity());
        tap(city.findViewById(R.id.calendar_view), nextDay(Calendar.MONDAY));
        Intent booking = shadowOf(city).getNextStartedActivity();
        // The booking intent carries the hospital name under the key "userIdhospitalNameStr".
        assertEquals("City Hospital", booking.getStringExtra("userIdhospitalNameStr"));

        HollydaysMangaeActivity sunrise = calendarAt(1);
        // Sunrise Clinic has no Sunday holiday, so the same Sunday opens a booking for hospital 2
        // with the date in dd/MM/yyyy.
        assertTrue(!highlighted(sunrise.findViewById(R.id.calendar_view), nextDay(Calendar.SUNDAY)));
        tap(sunrise.findViewById(R.id.calendar_view), nextDay(Calendar.SUNDAY));
        booking = shadowOf(sunrise).getNextStartedActivity();
        assertEquals("Sunrise Clinic", booking.getStringExtra("userIdhospitalNameStr"));
        assertEquals(2, booking.getIntExtra("hospitalId", 0));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(nextDay(Calendar.SUNDAY).getTime()), booking.getStringExtra("booking_date"));
    }

    @Test
    public void booksAFreeSlotOnce() {
        HollydaysMangaeActivity calendar = calendarAt(0);
        tap(calendar.findViewById(R.id.calendar_view), nextDay(Calendar.TUESDAY));
        Intent booking = shadowOf(calendar).getNextStartedActivity();
        String server = com.sylaren.ServerUtil.GlobalVar.ServerAddress;
        // Port 9 on the loopback address is expected to refuse the connection, so the slot request
        // fails and the screen shows an error snackbar; the saved address is restored afterwards.
        com.sylaren.ServerUtil.GlobalVar.ServerAddress = "http://127.0.0.1:9/";
        New_Appoient_Activity unreachable = Robolectric.buildActivity(New_Appoient_Activity.class, booking).setup().get();
        await(() -> snackbar(unreachable) != null);
        unreachable.findViewById(R.id.getAppointmentButton).performClick();
        // With no slots loaded, booking asks for an appointment time.
        assertEquals("Please Select Appointment Time", snackbar(unreachable));
        com.sylaren.ServerUtil.GlobalVar.ServerAddress = server;

        // Two screens on the same booking load the same six free slots before either one books.
        New_Appoient_Activity first = Robolectric.buildActivity(New_Appoient_Activity.class, booking).setup().get();
        New_Appoient_Activity second = Robolectric.buildActivity(New_Appoient_Activity.class, booking).setup().get();
        RecyclerView slots = first.findViewById(R.id.appoinmentListRecyclerView);
        await(() -> rows(slots).size() == 6 && rows(second.findViewById(R.id.appoinmentListRecyclerView)).size() == 6);
        assertEquals("09:00 AM", rows(slots).get(0));
        first.findViewById(R.id.getAppointmentButton).performClick();
        // With slots loaded but none chosen, the message differs from the one shown when no slots
        // loaded.
        await(() -> "Please Select Booking Time".equals(snackbar(first)));

        // Slot 1 is 09:30 AM, the one after 09:00 AM, as the stored row then confirms.
        slots.getChildAt(1).findViewById(R.id.slotButton).performClick();
        first.findViewById(R.id.getAppointmentButton).performClick();
        await(() -> "Appointment Successfully Booked".equals(snackbar(first)));
        com.google.gson.JsonArray appointments = stub.server.table("appointments");
        JsonObject stored = appointments.get(appointments.size() - 1).getAsJsonObject();
        assertEquals("09:30 AM", stored.get("time").getAsString());
        assertEquals(1001, stored.get("uid").getAsInt());
        // The stored appointment belongs to patient 1001 and is marked as a follow-up.
        assertTrue(stored.get("isfollow").getAsBoolean());

        RecyclerView again = second.findViewById(R.id.appoinmentListRecyclerView);
        // The second screen still shows slot 1 from its earlier load, and booking it is refused
        // with "Already Booked".
        again.getChildAt(1).findViewById(R.id.slotButton).performClick();
        second.findViewById(R.id.getAppointmentButton).performClick();
        await(() -> "Already Booked".equals(snackbar(second)));
    }
}
