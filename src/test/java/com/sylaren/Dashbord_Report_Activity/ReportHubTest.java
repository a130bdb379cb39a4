/*
 * Robolectric tests for the patient report hub and the screens it opens: patient search,
 * prescription writing, report lists and downloads, report and prescription viewers, treatment and
 * test suggestions, and payments. hubFor() runs TestServer.cachePatients on the drawer activity,
 * opens appointment history and taps the first row whose text starts with the given patient name.
 * Several tests read the TestServer tables back to check what a screen sent. One test edits a
 * table between steps to check how rows are ordered.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylaren.Adapters.PrescriptionViewActivity;
import com.sylaren.Nav_Fragments.AppointmentsHistory;
import com.sylaren.ReportsPackage.NewReportActivity;
import com.sylaren.ReportsPackage.ReportViewActivity;
import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.pick;
import static doctor.whr.com.whrdoctor.TestServer.popupItem;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReportHubTest {

    /**
     * Each test method gets its own TestServer, so table edits made in one test do not carry into
     * the next.
     */
    @Rule
    public TestServer stub = new TestServer();

    /** The report hub for a patient, opened from an appointment-history row. */
    private ReportActivity hubFor(String patient) {
        NavigationDrawerActivity hub = stub.hub();
        TestServer.cachePatients(hub);
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_appointment_history, 0);
        AppointmentsHistory history = next(hub, AppointmentsHistory.class);
        RecyclerView list = history.findViewById(R.id.activity_appointments_historyRecycleView);
        // History is expected to hold seven rows before the texts are scanned.
        await(() -> rows(list).size() == 7);
        List<String> rows = rows(list);
        // The scan taps the first row whose text starts with the name and stops there. If no row
        // matches, nothing is tapped before next() is asked for the report screen.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(patient)) {
                list.getChildAt(i).findViewById(R.id.patientDetailsLayout).performClick();
                break;
            }
        }
        return next(history, ReportActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Uses the decor view of the newest dialog, so lookups reach that dialog's content rather than
     * the activity's.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Lets time pass while Picasso hands an image over, until the view shows one this wide. */
    private static void awaitImage(ImageView image, int width) {
        // The wait requires a drawable of the given intrinsic width, not just any drawable. Each
        // poll moves the clock 100 ms so that pending work can run. For example, the prescription
        // header and footer must reach width 320.
        await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == width;
        });
    }

    private static <T extends Fragment> RecyclerView tab(SuggestedTestTabActivity tabs, Class<T> type) {
        // Only fragments already attached are searched. If none matches, the test fails with an
        // AssertionError, so callers first wait for both tabs to attach.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.suggestRecyclerView);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void opensForAPatientAndSearchesAnother() {
        ReportActivity hub = hubFor("Sunita Patil");
        assertEquals("Sunita Patil", text(hub, R.id.userNametext));
        assertEquals("1002", text(hub, R.id.whrIdText));
        // pick() is used on the search box with a name prefix and then with an id. After each pick
        // the hub header shows the chosen patient's name and id.
        pick(hub.findViewById(R.id.srch), "Meen");
        assertEquals("Meena Joshi", text(hub, R.id.userNametext));
        assertEquals("1004", text(hub, R.id.whrIdText));
        pick(hub.findViewById(R.id.srch), "1001");
        assertEquals("Ravi Kumar", text(hub, R.id.userNametext));
    }

    @Test
    public void writesAndSendsAPrescriptionWithVitals() {
        ReportActivity hub = hubFor("Sunita Patil");
        hub.findViewById(R.id.preascription_page).performClick();
        PreascriptionActivityWithMedicineName p = next(hub, PreascriptionActivityWithMedicineName.class);
        // Both letterhead images must finish loading at width 320 before the form is driven.
        awaitImage(p.findViewById(R.id.headerimg), 320);
        awaitImage(p.findViewById(R.id.footerimg), 320);
        // The age field is prefilled from the birth date through CommanUtils.getAge. The expected
        // text therefore follows the current date rather than a fixed number.
        assertEquals(String.valueOf(com.sylaren.Utils.CommanUtils.getAge("03/09/1990")), text(p, R.id.ageEdittext));
        int[] fields = {R.id.bllodPluseText, R.id.weightText, R.id.ageEdittext, R.id.rrText, R.id.bslRbsText};
        String[] values = {"118/76", "61", "36", "70", "98"};
        String[] messages = {"Please Enter Blood Pressure", "Please Enter Weight", "Please Enter Age", "Please Enter Pulse Rate", "Please Enter RBS"};
        ((EditText) p.findViewById(R.id.ageEdittext)).setText("");
        // Each save reports only the first empty vital, in the order blood pressure, weight, age,
        // pulse rate, RBS. Fields are filled one per pass. For example, on the second pass blood
        // pressure is already set and the weight message is expected.
        for (int i = 0; i < fields.length; i++) {
            p.findViewById(R.id.save).performClick();
            assertEquals(messages[i], snackbar(p));
            ((EditText) p.findViewById(fields[i])).setText(values[i]);
        }
        // With all five vitals filled, saving is still refused until at least one medicine is
        // added.
        p.findViewById(R.id.save).performClick();
        assertEquals("Please Add At least One Medicine", snackbar(p));

        p.findViewById(R.id.discriptionButton).performClick();
        ((EditText) dialog().findViewById(R.id.discriptionTextView)).setText("Drink warm water");
        dialog().findViewById(R.id.save).performClick();
        // The add button is tapped twice. dialog() takes the newest dialog, so the second tap's
        // dialog is the one driven below.
        p.findViewById(R.id.addmore).performClick();
        p.findViewById(R.id.addmore).performClick();
        View add = dialog();
        AutoCompleteTextView box = add.findViewById(R.id.medicineBox);
        // The medicine box offers four entries. Adding is refused first without a name and then
        // without a quantity.
        assertEquals(4, box.getAdapter().getCount());
        add.findViewById(R.id.addmedicineButton).performClick();
        assertEquals("Enter Medicine Name", snackbar(add));
        pick(box, "Amoxicillin");
        add.findViewById(R.id.addmedicineButton).performClick();
        assertEquals("Enter Quantity Of Dose", snackbar(add));
        ((EditText) add.findViewById(R.id.qty)).setText("6");
        ((EditText) add.findViewById(R.id.Morning)).setText("1");
        add.findViewById(R.id.addmedicineButton).performClick();
        // With quantity 6 and only the morning dose set, the row reads "name strength(6) | 1 -  -
        // ". The other dose slots stay blank.
        assertEquals("Amoxicillin 250(6) | 1 -  - ", rows(p.findViewById(R.id.prescriptionrecyclerview)).get(0));

        p.findViewById(R.id.save).performClick();
        await(() -> "Prescription Send To User".equals(snackbar(p)));
        // The stored prescription is found by the patient id as a string. Its first item must
        // carry medicineId 12 for the picked medicine, alongside the description and the
        // blood-pressure text.
        JsonObject stored = stub.server.find("prescriptions", "uid", "1002");
        assertEquals("Drink warm water", stored.get("description").getAsString());
        assertEquals("118/76", stored.get("bloodpulse").getAsString());
        assertEquals(12, stored.getAsJsonArray("items").get(0).getAsJsonObject().get("medicineId").getAsInt());
    }

    private NewReportActivity reportsOf(String patient) {
        ReportActivity hub = hubFor(patient);
        hub.findViewById(R.id.allReportLayout).performClick();
        return next(hub, NewReportActivity.class);
    }

    @Test
    public void allReportsInBothModesWithFilters() {
        NewReportActivity reports = reportsOf("Ravi Kumar");
        RecyclerView list = reports.findViewById(R.id.reportFragmentrecyclerview);
        // The report list first shows a single CBC report. Choosing Pending and pressing show
        // replaces it with the pending Blood Sugar report.
        await(() -> rows(list).size() == 1 && rows(list).get(0).contains("CBC"));
        reports.findViewById(R.id.Pending).performClick();
        reports.findViewById(R.id.showReportButton).performClick();
        await(() -> rows(list).size() == 1 && rows(list).get(0).contains("Blood Sugar"));

        reports.findViewById(R.id.PrescriptionButton).performClick();
        await(() -> rows(list).size() == 1 && rows(list).get(0).contains("Dr. Asha Rao"));
        // The stored prescription is copied directly into the server table as a second row, given
        // id 7 and an older date. After "Oldest First" is chosen, the two rows must come back with
        // that older date first.
        stub.server.table("prescriptions").add(stub.server.find("prescriptions", "id", 1).deepCopy());
        stub.server.table("prescriptions").get(1).getAsJsonObject().addProperty("id", 7);
        stub.server.table("prescriptions").get(1).getAsJsonObject().addProperty("date", "01-01-2020");
        shadowOf(reports).clickMenuItem(R.id.filter_overflow);
        popupItem("Oldest First");
        await(() -> rows(list).size() == 2 && rows(list).get(0).contains("01-01-2020"));

        shadowOf(reports).clickMenuItem(R.id.filter_overflow);
        popupItem("Custom Date");
        View custom = dialog();
        // Searching with the custom-date dialog before a start date is picked is refused with a
        // snackbar.
        custom.findViewById(R.id.searchbutton).performClick();
        assertEquals("Please Select From Date", snackbar(custom));

        // A second patient with nothing stored opens the same screen and gets "No Data Found".
        NewReportActivity none = reportsOf("Meena Joshi");
        await(() -> "No Data Found".equals(snackbar(none)));
    }

    @Test
    public void viewsAndDownloadsALabReportAndViewsAPrescription() {
        ReportActivity hubActivity = hubFor("Ravi Kumar");
        hubActivity.findViewById(R.id.allReportLayout).performClick();
        // The screen is built through an ActivityController rather than next(), so the test can
        // destroy it at the end.
        ActivityController<NewReportActivity> screen = Robolectric.buildActivity(NewReportActivity.class, shadowOf(hubActivity).getNextStartedActivity()).setup();
        NewReportActivity reports = screen.get();
        RecyclerView list = reports.findViewById(R.id.reportFragmentrecyclerview);
        await(() -> rows(list).size() == 1);
        // a device with an SD card
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        list.getChildAt(0).findViewById(R.id.downloadbtnrow).performClick();
        DownloadManager downloads = (DownloadManager) reports.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one DownloadManager request is queued, and it points at the report file on the
        // test server.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(stub.server.url("Files/report_1.png"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // DOWNLOAD_COMPLETE is broadcast and the main looper idled so that the screen can handle
        // it. Afterwards no receiver may remain registered for that action.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        reports.sendBroadcast(done);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(reports.getApplication()).getReceiversForIntent(done).isEmpty());
        // a second download is still running when the screen closes below
        list.getChildAt(0).findViewById(R.id.downloadbtnrow).performClick();
        list.getChildAt(0).findViewById(R.id.viewbtnrow).performClick();
        // The view button opens the lab report with patient, lab and test text, and then the
        // report image at width 120.
        ReportViewActivity view = next(reports, ReportViewActivity.class);
        assertEquals("Ravi Kumar", text(view, R.id.patientName));
        assertEquals("Lab : City Lab", text(view, R.id.labName));
        assertEquals("CBC", text(view, R.id.testName));
        awaitImage(view.findViewById(R.id.reportImage), 120);

        // Prescription mode reuses the same list. Its viewer shows each medicine as "name
        // strength(qty) | morning - noon - night" along with the stored vitals.
        reports.findViewById(R.id.PrescriptionButton).performClick();
        await(() -> rows(list).size() == 1 && rows(list).get(0).contains("Dr. Asha Rao"));
        list.getChildAt(0).findViewById(R.id.viewbtnrow).performClick();
        PrescriptionViewActivity prescription = next(reports, PrescriptionViewActivity.class);
        RecyclerView medicines = prescription.findViewById(R.id.prescriptionrecyclerview);
        await(() -> rows(medicines).size() == 1);
        assertEquals("Paracetamol 500(10) | 1 - 0 - 1", rows(medicines).get(0));
        assertEquals("120/80", text(prescription, R.id.bllodPluseText));
        assertEquals("110", text(prescription, R.id.bslRbsText));
        screen.destroy();
        assertTrue(shadowOf(reports.getApplication()).getReceiversForIntent(done).isEmpty());
    }

    @Test
    public void suggestsTreatmentsThatShowInTheTreatmentTab() {
        ReportActivity hub = hubFor("Ravi Kumar");
        hub.findViewById(R.id.treatmentLayout).performClick();
        TreatmentListToPatient suggest = next(hub, TreatmentListToPatient.class);
        RecyclerView list = suggest.findViewById(R.id.showDoctorListActivityRecycleView);
        await(() -> rows(list).size() == 5);
        // Submitting with nothing checked is refused. The search then narrows the five treatments
        // to one match each for "root" and "ecg", and the single visible row is checked each time.
        suggest.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Treatment First", snackbar(suggest));
        ((EditText) suggest.findViewById(R.id.auto_complete_textview)).setText("root");
        assertEquals(1, rows(list).size());
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();
        ((EditText) suggest.findViewById(R.id.auto_complete_textview)).setText("ecg");
        assertEquals(1, rows(list).size());
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();
        suggest.findViewById(R.id.submit).performClick();
        // After submitting, the treatment tab of the suggestion screen is expected to list two
        // rows, one of them Root Canal.
        await(() -> "Treatment Are Suggested To Patient".equals(snackbar(suggest)));

        hub.findViewById(R.id.SuggestTestLayoutSecondRowColoumn).performClick();
        SuggestedTestTabActivity tabs = next(hub, SuggestedTestTabActivity.class);
        // tab() only sees attached fragments, so the test waits for both tabs before reading them.
        await(() -> tabs.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals(2, rows(tab(tabs, SuggesteedTreatmentFragment.class)).size());
        assertTrue(rows(tab(tabs, SuggesteedTreatmentFragment.class)).toString().contains("Root Canal"));
    }

    @Test
    public void suggestsTestsThatShowInTheTestTab() {
        ReportActivity hub = hubFor("Ravi Kumar");
        hub.findViewById(R.id.suggestTestLAyoutFirstRowLAyout).performClick();
        Report_TreatmentActivity suggest = next(hub, Report_TreatmentActivity.class);
        RecyclerView list = suggest.findViewById(R.id.testRecyclerView);
        await(() -> rows(list).size() == 5);
        // Submitting with no test checked is refused with a snackbar, but success below is
        // reported by a toast.
        suggest.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Test First", snackbar(suggest));
        // Picking a pathology lab narrows the five tests to three. The third row carries a price
        // of 600.0 ₹ and is the one checked and submitted.
        pick(suggest.findViewById(R.id.pathologySearch), "City");
        await(() -> rows(list).size() == 3 && rows(list).get(2).contains("600.0 ₹"));
        list.getChildAt(2).findViewById(R.id.checkBox).performClick();
        suggest.findViewById(R.id.submit).performClick();
        await(() -> "Test Are Suggested To Patient".equals(ShadowToast.getTextOfLatestToast()));

        hub.findViewById(R.id.SuggestTestLayoutSecondRowColoumn).performClick();
        SuggestedTestTabActivity tabs = next(hub, SuggestedTestTabActivity.class);
        await(() -> tabs.getSupportFragmentManager().getFragments().size() == 2);
        // The test tab then lists two rows, the second being Lipid Profile.
        List<String> tests = rows(tab(tabs, SuggesteedTestFragment.class));
        assertEquals(2, tests.size());
        assertTrue(tests.get(1).contains("Lipid Profile"));
    }

    @Test
    public void showsThePatientsPayments() {
        ReportActivity hub = hubFor("Ravi Kumar");
        hub.findViewById(R.id.getPayment).performClick();
        GetPaymentActivity payments = next(hub, GetPaymentActivity.class);
        RecyclerView list = payments.findViewById(R.id.paymentRecyclerView);
        // The payment screen lists two payments, and its total reads ₹.2000 with one row for
        // Scaling.
        await(() -> rows(list).size() == 2);
        assertEquals("Total Paid ₹.2000", text(payments, R.id.totalAmountText));
        assertTrue(rows(list).get(0).contains("Scaling"));
    }
}
