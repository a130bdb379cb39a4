/*
 * Drives the indoor-patient and direct-patient screens, which the drawer opens, against the
 * TestServer rule's tables. Admission and update go through dialogs whose save buttons check the
 * patient, ward, bed and date fields in that order and show a snackbar for the first one that
 * fails. A patient counts as chosen only when picked from the field's suggestions, and any later
 * edit clears that choice. Discharge opens a second dialog, removes the row and starts the report
 * screen for that patient.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylaren.Dashbord_Report_Activity.ReportActivity;
import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.pick;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lets every list row be laid out, which getChildAt needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IndoorPatientTest {

    @Rule
    public TestServer stub = new TestServer();

    /**
     * Pass patients as true when a test picks from the patient suggestions; the patients are then
     * cached in the hub before the drawer item runs.
     */
    private <T extends Activity> T open(int item, Class<T> type, boolean patients) {
        NavigationDrawerActivity hub = stub.hub();
        if (patients) {
            TestServer.cachePatients(hub);
        }
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(hub, type);
    }

    private static RecyclerView list(IndoorPatientActivity a) {
        return a.findViewById(R.id.reffredDoctorRecycleView);
    }

    /**
     * Returns whichever dialog is latest, so call it only after the click that opens the wanted
     * dialog.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the date picker from a dialog's date field and takes today. */
    private static String pickToday(View dialog) {
        TestServer.pickDate(dialog, R.id.idooerpatientDate, 0);
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    private static void set(View dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void listsFiltersByNameAndSaysWhenThereAreNone() {
        IndoorPatientActivity a = open(R.id.nav_indoor_patients, IndoorPatientActivity.class, false);
        await(() -> rows(list(a)).size() == 2);
        // A row shows name, ward, bed and admission date.
        assertEquals("Sunita Patil | Ward no 3 | Bed no 12 | 2026-12-10", rows(list(a)).get(0));
        ((EditText) a.findViewById(R.id.editText)).setText("MEENA");
        assertEquals(1, rows(list(a)).size());
        assertTrue(rows(list(a)).get(0).startsWith("Meena Joshi | Ward no 1 | Bed no 4"));

        // Removing index 0 twice empties the two-row table, so a newly opened screen reports no
        // data and lays out no rows.
        stub.server.table("indoor").remove(0);
        stub.server.table("indoor").remove(0);
        IndoorPatientActivity empty = open(R.id.nav_indoor_patients, IndoorPatientActivity.class, false);
        await(() -> "No Data Available".equals(snackbar(empty)));
        assertEquals(0, list(empty).getChildCount());
    }

    @Test
    public void admitsAPatientAfterCheckingEachField() {
        IndoorPatientActivity a = open(R.id.nav_indoor_patients, IndoorPatientActivity.class, true);
        await(() -> rows(list(a)).size() == 2);
        a.findViewById(R.id.indoor_fab).performClick();
        View add = dialog();
        add.findViewById(R.id.saveIndoor).performClick();
        // Saving an empty dialog fails on the patient check first.
        assertEquals("Please Select Patient", snackbar(add));
        // a name typed but never picked from the suggestions has no patient id
        set(add, R.id.PatientId, "Somebody");
        add.findViewById(R.id.saveIndoor).performClick();
        assertEquals("Please Select Patient", snackbar(add));
        // Picking "Ravi" chooses Ravi Kumar, which gets past the patient check to the ward check.
        pick(add.findViewById(R.id.PatientId), "Ravi");
        add.findViewById(R.id.saveIndoor).performClick();
        assertEquals("Please Enter Ward Number", snackbar(add));
        // a name edited after the pick is no longer the picked patient
        set(add, R.id.PatientId, "Ravi K");
        add.findViewById(R.id.saveIndoor).performClick();
        assertEquals("Please Select Patient", snackbar(add));
        pick(add.findViewById(R.id.PatientId), "Ravi");
        set(add, R.id.bedNumber, "2");
        add.findViewById(R.id.saveIndoor).performClick();
        // The field with id bedNumber already holds 2, yet the bed check still fails until
        // wardNumber is filled.
        assertEquals("Please Enter Bed Number", snackbar(add));
        set(add, R.id.wardNumber, "7");
        add.findViewById(R.id.saveIndoor).performClick();
        assertEquals("Please Select Date", snackbar(add));
        String today = pickToday(add);
        add.findViewById(R.id.saveIndoor).performClick();
        await(() -> rows(list(a)).size() == 3);
        // The new admission is added as the third row. The value typed into bedNumber (2) shows as
        // the ward and wardNumber (7) as the bed.
        assertEquals("Ravi Kumar | Ward no 2 | Bed no 7 | " + today, rows(list(a)).get(2));
    }

    @Test
    public void updatesAnAdmissionThenDischargesThePatientToTheReportHub() {
        IndoorPatientActivity a = open(R.id.nav_indoor_patients, IndoorPatientActivity.class, true);
        await(() -> rows(list(a)).size() == 2);
        // Tapping an existing row opens the update dialog. Its patient check still fails until a
        // patient is picked.
        list(a).getChildAt(0).findViewById(R.id.iteamClick).performClick();
        View update = dialog();
        update.findViewById(R.id.Updatendoor).performClick();
        assertEquals("Please Select Patient", snackbar(update));
        set(update, R.id.PatientId, "Sun");
        update.findViewById(R.id.Updatendoor).performClick();
        assertEquals("Please Select Patient", snackbar(update));
        set(update, R.id.PatientId, "Suni");
        android.widget.AutoCompleteTextView patient = update.findViewById(R.id.PatientId);
        // "Suni" narrows the suggestions to a single patient before the pick; "Sun" typed alone
        // counted as no choice.
        await(() -> patient.getAdapter().getCount() == 1);
        pick(patient, "Sunita");
        update.findViewById(R.id.Updatendoor).performClick();
        assertEquals("Please Enter Ward Number", snackbar(update));
        set(update, R.id.PatientId, "Sunita P");
        update.findViewById(R.id.Updatendoor).performClick();
        assertEquals("Please Select Patient", snackbar(update));
        pick(patient, "Sunita");
        set(update, R.id.bedNumber, "5");
        set(update, R.id.wardNumber, "9");
        String today = pickToday(update);
        update.findViewById(R.id.Updatendoor).performClick();
        await(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // As on admission, bedNumber (5) shows as the ward and wardNumber (9) as the bed, and the
        // server record for pid 1002 stores ward 5.
        assertEquals("Sunita Patil | Ward no 5 | Bed no 9 | " + today, rows(list(a)).get(0));
        assertEquals("5", stub.server.find("indoor", "pid", 1002).get("ward").getAsString());

        list(a).getChildAt(0).findViewById(R.id.iteamClick).performClick();
        // The update dialog's discharge button opens a second dialog with a button of the same id,
        // so dialog() is read again.
        dialog().findViewById(R.id.DischargeIndoor).performClick();
        View discharge = dialog();
        discharge.findViewById(R.id.DischargeIndoor).performClick();
        assertEquals("Please Select Discharge Reasons", snackbar(discharge));
        ((Spinner) discharge.findViewById(R.id.dischargeResonSpinner)).setSelection(1);
        discharge.findViewById(R.id.DischargeIndoor).performClick();
        assertEquals("Please Select Date", snackbar(discharge));
        pickToday(discharge);
        discharge.findViewById(R.id.DischargeIndoor).performClick();
        await(() -> "Discharge Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Discharge removes Sunita's row, leaving Meena Joshi.
        assertEquals(1, rows(list(a)).size());
        assertTrue(rows(list(a)).get(0).startsWith("Meena Joshi"));
        ReportActivity hub = next(a, ReportActivity.class);
        // The report screen receives the discharged patient's pid, 1002, as userId.
        assertEquals("1002", hub.getIntent().getStringExtra("userId"));
    }

    @Test
    public void listsDirectPatientsAndRemovesOne() {
        DirectPatientActivity a = open(R.id.nav_direct_patients, DirectPatientActivity.class, false);
        RecyclerView list = a.findViewById(R.id.directPatientRecycleView);
        await(() -> rows(list).size() == 2);
        // A direct-patient row shows name, id, treatment and a dd-MM-yyyy date, with trailing
        // spaces kept in the texts.
        assertEquals("Ravi Kumar | 1001  | Scaling  | 10-12-2026 ", rows(list).get(0));
        list.getChildAt(0).findViewById(R.id.closeBtn).performClick();
        await(() -> "Removed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Closing a row removes it both from the list and from the server's direct table, taking
        // each from 2 to 1.
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).startsWith("Arjun Mehta"));
        assertEquals(1, stub.server.table("direct").size());
    }
}
