/*
 * Drives the doctor app's appointment screens under Robolectric against the TestServer rule, which
 * supplies the hub activity and a seeded data store that the tests read and change. Each test
 * reaches a screen through a drawer item or a home tile, waits with await for the list to load,
 * then works its menus, dialogs and search fields. It checks the rendered rows as strings, one per
 * row, with the row's texts joined by " | ". Expected dates come from day(offset), relative to the
 * day the test runs.
 */
package com.sylaren.Nav_Fragments;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylaren.Dashbord_Report_Activity.ReportActivity;
import com.sylaren.Drawer_Appoinments_Package.AllReportsActivity;
import com.sylaren.Fragments.ReffredDoctorFragment;
import com.sylaren.activities.AllAppointmentActivity;
import com.sylaren.activities.NavigationDrawerActivity;
import com.sylaren.activities.ReportTypeActivity;
import com.sylaren.models.UserList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.pickDate;
import static doctor.whr.com.whrdoctor.TestServer.pick;
import static doctor.whr.com.whrdoctor.TestServer.popupItem;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp tall screen lets each RecyclerView lay out more rows at once, which the getChildAt
 * and rows checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AppointmentsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own TestServer
     * and its own copy of the seeded tables.
     */
    @Rule
    public TestServer stub = new TestServer();

    /**
     * Calendar.add rolls over month and year ends, so an offset of -20 early in a month lands in
     * the previous month. Locale.US keeps the digits ASCII whatever the default locale is, so the
     * strings match the screens' dd/MM/yyyy text.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Fires the menu item as if it were tapped, with flags 0, so the drawer never has to be opened
     * or animated.
     */
    private static void drawer(NavigationDrawerActivity hub, int item) {
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Both drawer entries open AppointmentsHistory, and any type other than "todayAppointments"
     * picks the history entry. cachePatients runs before the item fires, so whatever it stores is
     * in place when the screen starts loading.
     */
    private AppointmentsHistory history(String type) {
        NavigationDrawerActivity hub = stub.hub();
        TestServer.cachePatients(hub);
        drawer(hub, type.equals("todayAppointments") ? R.id.nav_today_appointments : R.id.nav_appointment_history);
        return next(hub, AppointmentsHistory.class);
    }

    private static RecyclerView list(AppointmentsHistory a) {
        return a.findViewById(R.id.activity_appointments_historyRecycleView);
    }

    @Test
    public void homeTilesOpenTheReferredDoctorsAndAllReports() {
        // Shows that the referred doctors tile and the all reports tile each open their screen
        // from the hub and wire up their menus.
        NavigationDrawerActivity hub = stub.hub();
        hub.findViewById(R.id.reffredDoctorLayout).performClick();
        ReffredDoctorFragment referred = next(hub, ReffredDoctorFragment.class);
        List<String> rows = rows(referred.findViewById(R.id.reffredDoctorRecycleView));
        // The referred doctors list holds nine rows, and the first row's five country columns all
        // read Canada.
        assertEquals(9, rows.size());
        assertEquals("Canada | Canada | Canada | Canada | Canada | lhd", rows.get(0));
        // These two menu items only raise a toast; the assertions pin the toast texts they show.
        shadowOf(referred).clickMenuItem(R.id.datenewreffred);
        assertEquals("Settings Clicked", ShadowToast.getTextOfLatestToast());
        shadowOf(referred).clickMenuItem(R.id.doctorIdreffred);
        assertEquals("Add Clicked", ShadowToast.getTextOfLatestToast());
        shadowOf(referred).clickMenuItem(R.id.AdvanceSearchreffred);
        // Views inside a dialog are found through its window's decor view, since the dialog is not
        // part of the fragment's own layout.
        View advanced = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Advanced Search", ((TextView) advanced.findViewById(R.id.alterboxtitleBox)).getText().toString());
        assertEquals(View.VISIBLE, advanced.findViewById(R.id.doctorNameEdittextDialog).getVisibility());

        hub.findViewById(R.id.allReportLayout).performClick();
        AllReportsActivity reports = next(hub, AllReportsActivity.class);
        // Counting adapter items, not laid-out children, keeps the figure of 28 independent of how
        // many rows fit on screen.
        assertEquals(28, ((RecyclerView) reports.findViewById(R.id.reportFragmentrecyclerview)).getAdapter().getItemCount());
        shadowOf(reports).clickMenuItem(R.id.CustomIddatenewreffred);
        View custom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Custom Date Search", ((TextView) custom.findViewById(R.id.alterboxtitleBox)).getText().toString());
    }

    @Test
    public void todaysAppointmentsOfThisDoctorOnly() {
        AppointmentsHistory today = history("todayAppointments");
        // Today's list holds only doctor 30001's two appointments for the current day, with the
        // 11:00 AM one ahead of the 10:30 AM one.
        await(() -> rows(list(today)).size() == 2);
        assertTrue(rows(list(today)).get(0).startsWith("Sunita Patil | Cash | 11:00 AM | " + day(0)));
        assertTrue(rows(list(today)).get(1).startsWith("Ravi Kumar | Paid | 10:30 AM"));
        ((EditText) today.findViewById(R.id.editText)).setText("SUN");
        assertEquals(1, rows(list(today)).size());
        assertTrue(rows(list(today)).get(0).contains("Root Canal, ECG"));

        // Removes every appointment of doctor 30001 dated today straight from the server table.
        // Iterator.remove is used because removing through the array while looping over it would
        // break the loop.
        for (Iterator<JsonElement> it = stub.server.table("appointments").iterator(); it.hasNext(); ) {
            JsonObject a = it.next().getAsJsonObject();
            if (a.get("did").getAsInt() == 30001 && a.get("date").getAsString().equals(day(0))) {
                it.remove();
            }
        }
        // Reopening the screen fetches again, and an empty result is shown as a snackbar, not as
        // an empty list.
        AppointmentsHistory none = history("todayAppointments");
        await(() -> "No Appointment Available".equals(snackbar(none)));
    }

    @Test
    public void historySortsAndSearches() {
        AppointmentsHistory a = history("allAppointments");
        // The full history has seven rows and spans from 20 days back to two days ahead, as the
        // two sort checks below show.
        await(() -> rows(list(a)).size() == 7);
        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        popupItem("Oldest First");
        await(() -> rows(list(a)).get(0).contains(day(-20)));
        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        popupItem("Newest First");
        await(() -> rows(list(a)).get(0).contains(day(2)));

        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        popupItem("Custom Date");
        View custom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The custom date dialog checks its fields in order: the from date first, then the to
        // date. Each check is reported in the dialog's own snackbar.
        custom.findViewById(R.id.searchbutton).performClick();
        assertEquals("Please Select From Date", snackbar(custom));
        pickDate(custom, R.id.fromdateIconbtn, -6);
        custom.findViewById(R.id.searchbutton).performClick();
        assertEquals("Please Select To Date", snackbar(custom));
        // A to date of -10 lies before the from date of -6, so it is rejected and the to field
        // does not take day(-10).
        pickDate(custom, R.id.todateIconbtn, -10);
        assertNotEquals(day(-10), ((TextView) custom.findViewById(R.id.tocustomdialog_datetext)).getText().toString());
        pickDate(custom, R.id.todateIconbtn, -1);
        custom.findViewById(R.id.searchbutton).performClick();
        // The range from -6 to -1 holds two appointments, listed newest first: day(-2), then
        // day(-5).
        await(() -> rows(list(a)).size() == 2);
        assertTrue(rows(list(a)).get(0).contains(day(-2)) && rows(list(a)).get(1).contains(day(-5)));

        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        popupItem("Patient");
        android.app.Dialog patientDialog = ShadowDialog.getLatestDialog();
        View patient = patientDialog.getWindow().getDecorView();
        patient.findViewById(R.id.searchbutton).performClick();
        // The empty-name message for the patient dialog shows on the activity's snackbar, not in
        // the dialog.
        assertEquals("Please Enter Patient Name", snackbar(a));
        ((EditText) patient.findViewById(R.id.patientSearchReffredFromeditText)).setText("Meena");
        patient.findViewById(R.id.searchbutton).performClick();
        // A typed name alone is not accepted and the dialog stays open. The patient has to be
        // chosen from the suggestions, which pick does.
        assertTrue(patientDialog.isShowing());
        pick(patient.findViewById(R.id.patientSearchReffredFromeditText), "Meena");
        patient.findViewById(R.id.searchbutton).performClick();
        await(() -> rows(list(a)).size() == 2 && rows(list(a)).get(0).startsWith("Meena Joshi"));

        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        popupItem("Advanced Search");
        View advanced = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) advanced.findViewById(R.id.ReffredFromeditText)).setText("Ravi");
        pickDate(advanced, R.id.fromdateIconbtn, -3);
        pickDate(advanced, R.id.todateIconbtn, 0);
        advanced.findViewById(R.id.searchbutton).performClick();
        // As with the patient dialog, the typed name "Ravi" fails until a suggestion is picked,
        // though here the message shows inside the dialog.
        assertEquals("Please Enter User Name", snackbar(advanced));
        pick(advanced.findViewById(R.id.ReffredFromeditText), "Ravi");
        advanced.findViewById(R.id.searchbutton).performClick();
        // Between -3 and today Ravi has two appointments, with today's 10:30 AM one listed first.
        await(() -> rows(list(a)).size() == 2 && rows(list(a)).get(1).startsWith("Ravi Kumar"));
        assertTrue(rows(list(a)).get(0).startsWith("Ravi Kumar | Paid | 10:30 AM | " + day(0)));
    }

    @Test
    public void historyRowOpensThePatientsReportHub() {
        AppointmentsHistory a = history("allAppointments");
        await(() -> rows(list(a)).size() == 7);
        // Row 1 of the default newest-first order is Sunita Patil's. Tapping her details opens the
        // report hub with her id, name and birth date as string extras.
        list(a).getChildAt(1).findViewById(R.id.patientDetailsLayout).performClick();
        Intent hub = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("1002", hub.getStringExtra("userId"));
        assertEquals("Sunita Patil", hub.getStringExtra("userName"));
        assertEquals("03/09/1990", hub.getStringExtra("user_baithDath"));
    }

    @Test
    public void allAppointmentsListSearchSortFilterAndOpen() {
        NavigationDrawerActivity hub = stub.hub();
        drawer(hub, R.id.nav_all_appointments);
        AllAppointmentActivity a = next(hub, AllAppointmentActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerViewAppointment);
        await(() -> rows(list).size() == 7);
        // The all appointments rows read name | clinic | date and time | treatment, newest first,
        // so the appointment two days ahead leads.
        assertEquals("Meena Joshi | Sunrise Clinic | " + day(2) + " 12:00 PM | Scaling", rows(list).get(0));
        ((EditText) a.findViewById(R.id.edtSearch)).setText("ravi");
        // The search is case-insensitive and synchronous: "ravi" matches Ravi Kumar's two rows.
        // Clearing the text restores all seven.
        assertEquals(2, rows(list).size());
        ((EditText) a.findViewById(R.id.edtSearch)).setText("");

        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        // Choosing the oldest-date radio applies the order at once, with no apply button.
        ShadowDialog.getLatestDialog().findViewById(R.id.radioOldDate).performClick();
        await(() -> rows(list).size() == 7 && rows(list).get(0).contains(day(-20)));

        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        filter.findViewById(R.id.radioSearch).performClick();
        // Choosing the search radio shows the name and hospital fields, which stay hidden
        // otherwise.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.line1).getVisibility());
        pick(filter.findViewById(R.id.edtUName), "Ravi Kumar");
        pick(filter.findViewById(R.id.edtHName), "City Hospital");
        filter.findViewById(R.id.txtApply).performClick();
        // Ravi Kumar at City Hospital leaves two rows; the second is the one dated day(-2).
        await(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(1).startsWith("Ravi Kumar | City Hospital | " + day(-2)));

        list.getChildAt(0).findViewById(R.id.lineClick).performClick();
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportTypeActivity.class.getName(), menu.getComponent().getClassName());
        // The first filtered row opens ReportTypeActivity with a parcelled UserList, and the uid
        // 1001 is Ravi Kumar's.
        assertEquals("1001", ((UserList) menu.getParcelableExtra(ReportTypeActivity.KEY_USER)).getUid());

        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        View none = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        none.findViewById(R.id.radioSearch).performClick();
        pick(none.findViewById(R.id.edtUName), "Ravi Kumar");
        // Ravi Kumar has nothing at Sunrise Clinic. The dialog still closes, and the list is left
        // empty, so even "ravi" then finds no row.
        pick(none.findViewById(R.id.edtHName), "Sunrise Clinic");
        none.findViewById(R.id.txtApply).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.edtSearch)).setText("ravi");
        assertEquals(0, rows(list).size());
    }

    @Test
    public void bookedAppointmentsOfThisDoctor() {
        NavigationDrawerActivity hub = stub.hub();
        // This drawer item shows its content on the hub itself, so there is no next screen to wait
        // for. Idling the main looper runs the pending fragment work before the tap.
        drawer(hub, R.id.nav_booked_appointments);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        hub.findViewById(R.id.appoienmentDetails).performClick();
        // The dialog and its list may not exist yet while the bookings load, so each step is
        // null-checked before the count is read.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter().getCount() == 3);
        ListView booked = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Each booked entry reads as the time and the patient name on two lines, and this doctor
        // has three bookings.
        assertEquals("10:30 AM\nRavi Kumar", booked.getAdapter().getItem(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.botom).performClick();
        // Confirming with nothing selected only raises a toast.
        assertEquals("Please Select Appoitment", ShadowToast.getTextOfLatestToast());
    }
}
