/*
 * Walks the per-patient menu (ReportTypeActivity) as a user does, against a fresh seeded server
 * for each test. menuFor reaches the menu from a row of the all-appointments list and runs the
 * patient-list service by hand, because Robolectric only records started services and does not run
 * them. From there the tests cover a prescription built from typed, picked and searched items and
 * then sent; the reports list with its kind, order and date filters; one report's detail; and the
 * tiles that only show a toast. Screens are chained with next(), which takes the intent the
 * previous screen started. Dialogs are reached as the latest one shown.
 */
package com.sylaren.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylaren.activities.prescription.AddTestToPrescriptionActivity;
import com.sylaren.activities.prescription.AddTreatmentToPrescriptionActivity;
import com.sylaren.activities.prescription.PrescriptionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.find;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.pick;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PatientMenuTest {

    @Rule
    public TestServer stub = new TestServer();

    /** The patient menu for the patient of an all-appointments row, with the patient list fetched. */
    private ReportTypeActivity menuFor(String patient) {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_all_appointments, 0);
        AllAppointmentActivity all = next(hub, AllAppointmentActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerViewAppointment);
        // Waits for all seven appointment rows to load before it reads any of them.
        await(() -> rows(list).size() == 7);
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Only the first row whose text starts with the name is tapped. If none matches, no
            // screen is started and next() fails.
            if (rows.get(i).startsWith(patient)) {
                list.getChildAt(i).findViewById(R.id.lineClick).performClick();
                break;
            }
        }
        ReportTypeActivity menu = next(all, ReportTypeActivity.class);
        fetchPatients(menu);
        return menu;
    }

    /**
     * Runs UserListIntentService from the intent the menu recorded. It then waits until the
     * fetched list is stored under userList in the whr_doctor preferences, which the mobile-number
     * search reads. With no recorded service there is nothing to run.
     */
    private void fetchPatients(ReportTypeActivity menu) {
        Intent service = shadowOf(menu).getNextStartedService();
        if (service == null) {
            return;
        }
        assertEquals(UserListIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(UserListIntentService.class, service).create().handleIntent();
        await(() -> !menu.getSharedPreferences("whr_doctor", Context.MODE_PRIVATE).getString("userList", "").isEmpty());
    }

    /** Taps a menu tile: its ripple layout hands the tap to the view inside it. */
    private static void tile(Activity a, int id) {
        ((android.view.ViewGroup) a.findViewById(id)).getChildAt(0).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the latest dialog on every call, so after a new dialog opens it returns that one.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens a picker from the prescription, adds rows from it, and hands its result back. */
    private <T extends Activity> void addFromPicker(PrescriptionActivity prescription, int radio, Class<T> type,
                                                    String search, String emptyMessage) {
        prescription.findViewById(R.id.fabAddMedicine).performClick();
        dialog().findViewById(radio).performClick();
        // The request is only peeked, so next() can still take it. It is kept so the picker's
        // result can be delivered against it at the end.
        Intent request = shadowOf(prescription).peekNextStartedActivity();
        T picker = next(prescription, type);
        RecyclerView list = picker.findViewById(R.id.recyclerViewTreatment);
        // Waits for the picker's five rows and its first spinner to finish before pressing OK with
        // nothing chosen.
        await(() -> rows(list).size() == 5);
        await(() -> picker.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
        picker.findViewById(R.id.txtOk).performClick();
        // With no selection, OK shows only the empty message passed in and leaves the picker open.
        assertEquals(emptyMessage, ShadowToast.getTextOfLatestToast());
        find(list.getChildAt(0), TextView.class).performClick();
        ((EditText) picker.findViewById(R.id.edtSearch)).setText(search);
        // The search narrows the list to one row, and the second spinner tracks that search load.
        await(() -> rows(list).size() == 1);
        await(() -> picker.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        find(list.getChildAt(0), TextView.class).performClick();
        // The row picked before the search and the one picked after it give two, so the earlier
        // choice survives the search.
        assertEquals("View Selected(2)", text(picker, R.id.txtViewSelected));
        picker.findViewById(R.id.txtOk).performClick();
        // Robolectric does not pass results between activities on its own, so the picker's result
        // intent is handed to the prescription as RESULT_OK.
        shadowOf(prescription).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void picksThePatientFromTheRowOrByMobileNumber() {
        // Opened from an appointment row, the menu already names the patient and shows the Whr Id.
        ReportTypeActivity fromRow = menuFor("Ravi Kumar");
        assertEquals("Ravi Kumar", text(fromRow, R.id.txtUser));
        assertEquals("Whr Id : 1001", text(fromRow, R.id.txtWhrId));

        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_patient_reports, 0);
        ReportTypeActivity empty = next(hub, ReportTypeActivity.class);
        ((EditText) empty.findViewById(R.id.edtSearch)).setText("9000022222");
        assertEquals("Sunita Patil", text(empty, R.id.txtUser));
        assertEquals("Whr Id : 1002", text(empty, R.id.txtWhrId));

        // Clearing the cache and stopping the server makes the next menu start a fetch that cannot
        // reach the server.
        empty.getSharedPreferences("whr_doctor", Context.MODE_PRIVATE).edit().remove("userList").commit();
        stub.server.stop();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_patient_reports, 0);
        ReportTypeActivity offline = next(hub, ReportTypeActivity.class);
        // Counts toasts first, so the wait below passes only on a toast raised by the failed
        // fetch.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildIntentService(UserListIntentService.class, shadowOf(offline).getNextStartedService()).create().handleIntent();
        await(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void writesAndSendsAPrescription() throws Exception {
        ReportTypeActivity menu = menuFor("Meena Joshi");
        tile(menu, R.id.materialLayoutPrescription);
        PrescriptionActivity prescription = next(menu, PrescriptionActivity.class);
        prescription.findViewById(R.id.txtSendPrescription).performClick();
        // Sending with no items is refused with this toast.
        assertEquals("At least add one medicine!", ShadowToast.getTextOfLatestToast());

        prescription.findViewById(R.id.fabAddMedicine).performClick();
        dialog().findViewById(R.id.radioAddMedicine).performClick();
        // The add-medicine dialog opens after the radio is clicked, so the test waits until its
        // medicine field exists.
        await(() -> dialog().findViewById(R.id.edtMedicine) != null);
        View add = dialog();
        // Picking a suggestion takes its full name, so the item is stored as "Paracetamol 500".
        pick(add.findViewById(R.id.edtMedicine), "Paracetamol");
        ((EditText) add.findViewById(R.id.edtQty)).setText("10");
        ((EditText) add.findViewById(R.id.edtMorning)).setText("1");
        ((EditText) add.findViewById(R.id.edtNight)).setText("1");
        add.findViewById(R.id.txtAddMedicine).performClick();
        prescription.findViewById(R.id.fabAddMedicine).performClick();
        dialog().findViewById(R.id.radioAddMedicine).performClick();
        // Waits for a second add dialog, distinct from the first, because dialog() returns only
        // the latest one.
        await(() -> dialog() != add && dialog().findViewById(R.id.edtMedicine) != null);
        ((EditText) dialog().findViewById(R.id.edtMedicine)).setText("Vitamin C");
        ((EditText) dialog().findViewById(R.id.edtQty)).setText("5");
        dialog().findViewById(R.id.txtAddMedicine).performClick();

        addFromPicker(prescription, R.id.radioTreatment, AddTreatmentToPrescriptionActivity.class, "roo", "Selected At least one treatment");
        addFromPicker(prescription, R.id.radioAddTest, AddTestToPrescriptionActivity.class, "lip", "Selected At least one Test");
        RecyclerView items = prescription.findViewById(R.id.recyclerViewPrescription);
        // Two medicines, two treatments and two tests make six rows.
        assertEquals(6, rows(items).size());
        // Swiping the last row, position 5, removes it with a toast and leaves five items to send.
        swipe(items, 5);
        assertTrue(ShadowToast.showedToast("Removed...."));
        assertEquals(5, rows(items).size());

        prescription.findViewById(R.id.txtUpdateInfo).performClick();
        View info = dialog();
        ((EditText) info.findViewById(R.id.edtAge)).setText("52");
        ((EditText) info.findViewById(R.id.edtBp)).setText("130/85");
        ((EditText) info.findViewById(R.id.edtPr)).setText("76");
        info.findViewById(R.id.txtAddPatientInfo).performClick();
        prescription.findViewById(R.id.txtSendPrescription).performClick();
        await(() -> dialog().findViewById(R.id.txtTitle) != null);
        assertEquals("Prescription Send To User", ((TextView) dialog().findViewById(R.id.txtTitle)).getText().toString());
        // Reads the stored prescription from the server's prescriptions table by the chosen
        // patient's uid.
        JsonObject stored = stub.server.find("prescriptions", "uid", "1004");
        assertEquals("52", stored.get("age").getAsString());
        // The value typed into edtPr, 76, is stored under RR.
        assertEquals("76", stored.get("RR").getAsString());
        // Names are stored in the order the items were added, minus the swiped test.
        assertEquals("[Paracetamol 500, Vitamin C, Scaling, Root Canal, CBC]", names(stored));

        // The menu activity was never finished, so its tiles still start screens.
        tile(menu, R.id.materialAllReport);
        ReportListActivity reports = next(menu, ReportListActivity.class);
        RecyclerView list = reports.findViewById(R.id.recyclerViewPrescriptionReport);
        await(() -> rows(list).size() == 1);
        list.getChildAt(0).findViewById(R.id.linearLayoutClick).performClick();
        // A report row reopens PrescriptionActivity to show the sent items with its send button
        // hidden.
        PrescriptionActivity view = next(reports, PrescriptionActivity.class);
        await(() -> rows(view.findViewById(R.id.recyclerViewPrescription)).size() == 5);
        // Each row shows the quantity in brackets, here 10 for Paracetamol 500.
        assertTrue(rows(view.findViewById(R.id.recyclerViewPrescription)).get(0).startsWith("Paracetamol 500(10)"));
        assertEquals("130/85", text(view, R.id.txtBp));
        assertEquals(View.GONE, view.findViewById(R.id.txtSendPrescription).getVisibility());
    }

    private static String names(JsonObject prescription) {
        List<String> names = new java.util.ArrayList<>();
        // Collects each item's medicineName in stored order; List.toString gives the "[a, b]"
        // form.
        prescription.getAsJsonArray("items").forEach(i -> names.add(i.getAsJsonObject().get("medicineName").getAsString()));
        return names.toString();
    }

    /**
     * Today shifted by offset days (negative means past), formatted dd-MM-yyyy, the form in which
     * the report rows end.
     */
    private static String day(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(c.getTime());
    }

    /**
     * Takes the date field itself, where TestServer.pickDate takes a dialog and a field id. It
     * sets the date on the latest DatePickerDialog, presses OK, and idles so work posted by the
     * click runs.
     */
    private static void pickDate(View field, int offset) {
        field.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private ReportListActivity reportsOf(String patient) {
        ReportTypeActivity menu = menuFor(patient);
        tile(menu, R.id.materialAllReport);
        return next(menu, ReportListActivity.class);
    }

    @Test
    public void reportsListFiltersByKindDatesAndOrder() {
        ReportListActivity reports = reportsOf("Ravi Kumar");
        RecyclerView list = reports.findViewById(R.id.recyclerViewPrescriptionReport);
        // Ravi has three reports before any filter.
        await(() -> rows(list).size() == 3);

        shadowOf(reports).clickMenuItem(R.id.filter_overflow);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Clicks the prescription check box and the oldest-first option. Two rows remain, the
        // first dated twelve days ago.
        filter.findViewById(R.id.checkPrescription).performClick();
        filter.findViewById(R.id.radioOldDate).performClick();
        filter.findViewById(R.id.txtApply).performClick();
        await(() -> rows(list).size() == 2 && rows(list).get(0).endsWith(day(-12)));

        shadowOf(reports).clickMenuItem(R.id.filter_overflow);
        Dialog dates = ShadowDialog.getLatestDialog();
        dates.findViewById(R.id.radioCustomDate).performClick();
        // A range from five days ago to today leaves one report, dated three days ago.
        pickDate(dates.findViewById(R.id.txtFromDate), -5);
        pickDate(dates.findViewById(R.id.txtToDate), 0);
        dates.findViewById(R.id.txtApply).performClick();
        await(() -> rows(list).size() == 1 && rows(list).get(0).endsWith(day(-3)));

        // The rule gives each test a fresh server, so the prescription sent in another test is
        // absent and Meena has no reports.
        reportsOf("Meena Joshi");
        await(() -> "No Data Available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportRowOpensItsDetail() {
        ReportListActivity reports = reportsOf("Ravi Kumar");
        RecyclerView list = reports.findViewById(R.id.recyclerViewPrescriptionReport);
        await(() -> rows(list).size() == 3);
        // The second row is the report dated three days ago with a CBC test and an image.
        list.getChildAt(1).findViewById(R.id.linearLayoutClick).performClick();
        ReportDetailActivity detail = next(reports, ReportDetailActivity.class);
        assertEquals("Ravi Kumar", text(detail, R.id.txtPatientName));
        assertEquals("Dr. Asha Rao", text(detail, R.id.txtDoctorName));
        assertEquals(day(-3), text(detail, R.id.txtDate));
        // The test name is loaded after the screen opens, so the test waits for it.
        await(() -> "CBC".equals(text(detail, R.id.txtTestName)));
        ImageView image = detail.findViewById(R.id.reportImage);
        // Picasso hands decoded images over in batches on a delayed message, so let time pass
        await(() -> {
            // The clock moves 100 ms on each pass until the image is set with an intrinsic width
            // of 120.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100));
            return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 120;
        });
    }

    @Test
    public void menuItemsWithoutAScreenShowTheirMessages() {
        ReportTypeActivity menu = menuFor("Ravi Kumar");
        // These three tiles open no screen; each only toasts its own title.
        tile(menu, R.id.materialFollowUp);
        assertEquals("Follow Up", ShadowToast.getTextOfLatestToast());
        tile(menu, R.id.materialReferPatient);
        assertEquals("Refer Patient", ShadowToast.getTextOfLatestToast());
        tile(menu, R.id.materialGetPayment);
        assertEquals("Get Payment", ShadowToast.getTextOfLatestToast());
    }
}
