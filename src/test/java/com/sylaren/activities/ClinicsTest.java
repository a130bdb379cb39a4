/*
 * Exercises the doctor's clinic screens against the TestServer store: weekly hours per clinic,
 * adding a hospital from a paged list, clinic photos through gallery and crop, treatment fees, and
 * removing a hospital from the profile. Each test opens its screen through a drawer item on the
 * hub and waits for the data to load. It then acts through views and dialogs and checks both the
 * screen and the server tables through stub.server.find and stub.server.table. The profile test
 * shows a deletion made on one screen is seen when another screen loads.
 */
package com.sylaren.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.find;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.pick;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClinicsTest {

    @Rule
    public TestServer stub = new TestServer();

    /**
     * Fires a drawer item on a fresh hub and returns the next started activity of the given type.
     */
    private <T extends Activity> T open(int item, Class<T> type) {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(hub, type);
    }

    private PersonalClinicScheduleActivity clinics() {
        PersonalClinicScheduleActivity a = open(R.id.nav_my_clinics, PersonalClinicScheduleActivity.class);
        // Waits for both the two hospital rows and the activity's personalClinic field, so that
        // the hours fields are filled before a test reads them.
        await(() -> rows(a.findViewById(R.id.recyclerHospital)).size() == 2 && a.personalClinic != null);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds a day's entry in a schedule's days array by name. If none matches it throws
     * AssertionError with that name, so the test fails naming the missing day.
     */
    private static JsonObject day(JsonObject schedule, String name) {
        for (com.google.gson.JsonElement d : schedule.getAsJsonArray("days")) {
            if (d.getAsJsonObject().get("day").getAsString().equals(name)) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void clinicsAndTheirHoursByDay() {
        PersonalClinicScheduleActivity a = clinics();
        assertEquals(Arrays.asList("City Hospital", "Sunrise Clinic"), rows(a.findViewById(R.id.recyclerHospital)));
        // The first clinic, City Hospital, is shown first, with a morning from of 09:00:00 and an
        // evening to of 18:00:00.
        assertEquals("09:00:00", text(a, R.id.edtMFrom));
        assertEquals("18:00:00", text(a, R.id.edtETo));
        a.findViewById(R.id.btnSun1).performClick();
        // Sunday shows 00:00:00, which is how a day without hours appears.
        assertEquals("00:00:00", text(a, R.id.edtMFrom));
        ((RecyclerView) a.findViewById(R.id.recyclerHospital)).getChildAt(1).performClick();
        // Tapping the second clinic loads Sunrise Clinic's hours asynchronously, hence the await
        // for its 10:00:00 morning start.
        await(() -> "10:00:00".equals(text(a, R.id.edtMFrom)));
    }

    @Test
    public void editsAndSavesTheWeeklyHours() {
        PersonalClinicScheduleActivity a = clinics();
        a.findViewById(R.id.btnEdit).performClick();
        ((EditText) a.findViewById(R.id.edtMFrom)).setText("8");
        ((EditText) a.findViewById(R.id.edtMTo)).setText("11:30");
        ((CheckBox) a.findViewById(R.id.checkWeekDays)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.checkSundayHoliday)).setChecked(true);
        a.findViewById(R.id.btnOk).performClick();
        await(() -> "Scheduled Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // hid 1 is City Hospital, the clinic being edited. Its night start of 17:00:00 was not
        // edited and is kept.
        JsonObject saved = stub.server.find("schedules", "hid", 1);
        assertEquals("08:00:00", day(saved, "Wed").get("morningFrom").getAsString());
        assertEquals("11:30:00", day(saved, "Wed").get("morningTo").getAsString());
        assertEquals("17:00:00", day(saved, "Wed").get("nightFrom").getAsString());
        assertEquals("00:00:00", day(saved, "Sun").get("morningFrom").getAsString());
        a.findViewById(R.id.btnFri1).performClick();
        await(() -> "08:00:00".equals(text(a, R.id.edtMFrom)));
    }

    @Test
    public void addsAnotherHospital() {
        PersonalClinicScheduleActivity a = clinics();
        a.findViewById(R.id.txtAddNewClinic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerViewHospital);
        // the first page of ten; the next one may already follow as the rows are laid out
        await(() -> list.getAdapter().getItemCount() >= 10);
        // Confirming with no hospital chosen only raises a toast.
        dialog.findViewById(R.id.txtSet).performClick();
        assertEquals("Please Select Atleast One Hospital", ShadowToast.getTextOfLatestToast());
        // Scrolling to the end of the list loads the rest, giving fourteen hospitals in all.
        list.scrollBy(0, 5000);
        await(() -> list.getAdapter().getItemCount() == 14);
        ((EditText) dialog.findViewById(R.id.edtSearch)).setText("or");
        // The search narrows the list to Orchid Hospital alone, so child 0 is that hospital.
        await(() -> rows(list).equals(Arrays.asList("Orchid Hospital")));
        list.getChildAt(0).performClick();
        dialog.findViewById(R.id.txtSet).performClick();
        await(() -> "Hospital Added".equals(ShadowToast.getTextOfLatestToast()));
        // Adding Orchid Hospital creates a schedule with hid 9, and the clinic list then shows it.
        assertTrue(stub.server.find("schedules", "hid", 9) != null);
        await(() -> rows(a.findViewById(R.id.recyclerHospital)).contains("Orchid Hospital"));
    }

    @Test
    public void uploadsAClinicPhotoThroughTheCropAndDeletesOne() throws Exception {
        // The permission is granted before the activity starts, so the gallery path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalClinicScheduleActivity a = clinics();
        ((RecyclerView) a.findViewById(R.id.recyclerHospital)).getChildAt(1).performClick();
        RecyclerView photos = a.findViewById(R.id.recyclerHospitalImages);
        // Sunrise Clinic starts with one photo.
        await(() -> photos.getChildCount() == 1);
        a.findViewById(R.id.frameLayout).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the gallery choice, which starts an activity for a result.
        choose.getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File picked = new File(a.getCacheDir(), "picked.png");
        // A stub image copied into the cache dir plays the picked file, and its file URI is
        // returned as the gallery result.
        Files.copy(Paths.get("stubs/server/files/clinic_30005_1.png"), picked.toPath());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The crop intent is run for real in UCropActivity, and its result code and intent are fed
        // back to the clinic screen, which then uploads.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> "Profile Image Updated Successfully".equals(ShadowToast.getTextOfLatestToast()) && photos.getChildCount() == 2);
        JsonArray images = stub.server.table("hospitalImages");
        // The stored path carries a "Files/" prefix; stripping it gives the key of the uploaded
        // bytes in server.files, whose length must equal the picked file's size.
        String stored = images.get(images.size() - 1).getAsJsonObject().get("path").getAsString().substring("Files/".length());
        assertEquals(Files.size(picked.toPath()), stub.server.files.get(stored).length);

        photos.getChildAt(0).findViewById(R.id.deleteImage).performClick();
        await(() -> photos.getChildCount() == 1);
        // The table held two images after the upload, and deleting the first photo leaves one in
        // both the list and the table.
        assertEquals(1, stub.server.table("hospitalImages").size());
    }

    private static List<String> fees(Activity a) {
        return rows(a.findViewById(R.id.TreatmentDoctorRecycleView));
    }

    @Test
    public void treatmentFeesListSearchAddEditDelete() {
        TreatmentActivity a = open(R.id.nav_treatment_fee, TreatmentActivity.class);
        // The fee rows read treatment | hospital | description | fee | discount | approval state.
        // Scaling leads, and "root" filters to one row synchronously.
        await(() -> fees(a).size() == 3);
        assertTrue(fees(a).get(0).startsWith("Scaling | City Hospital | Full mouth scaling | Fees : ₹ 500.0 | Discount 10% | Approved"));
        ((EditText) a.findViewById(R.id.edtSearch)).setText("root");
        assertEquals(1, fees(a).size());
        ((EditText) a.findViewById(R.id.edtSearch)).setText("");

        a.findViewById(R.id.uploadVideoButton).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The hospital spinner fills asynchronously; saving before it has a selection would test
        // the wrong check.
        await(() -> ((android.widget.Spinner) add.findViewById(R.id.hospitalSelectSpinner)).getSelectedItem() != null);
        add.findViewById(R.id.saveButton).performClick();
        // The add dialog checks the price first, then the treatment. A typed "EC" counts as no
        // treatment until "ECG" is picked from the suggestions.
        assertEquals("Please Enter Price", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.price)).setText("900");
        ((AutoCompleteTextView) add.findViewById(R.id.selecttest)).setText("EC");
        add.findViewById(R.id.saveButton).performClick();
        assertEquals("Please select Treatment", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.selecttest), "ECG");
        ((EditText) add.findViewById(R.id.adddiscount)).setText("10");
        ((EditText) add.findViewById(R.id.treatmentDescriptionEditBox)).setText("Resting ECG");
        add.findViewById(R.id.saveButton).performClick();
        await(() -> fees(a).size() == 4);
        assertEquals("Treatment Added", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edtSearch)).setText("ecg");
        // A newly added fee is shown as Approval Pending.
        assertTrue(fees(a).get(0).contains("Approval Pending"));
        ((EditText) a.findViewById(R.id.edtSearch)).setText("");
        assertEquals(4, fees(a).size());
        View first = ((RecyclerView) a.findViewById(R.id.TreatmentDoctorRecycleView)).getChildAt(0);
        // The edit and delete icons are found by position, as children 1 and 2 of the first row's
        // first child, so a layout change there moves them.
        ImageView edit = (ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup) first).getChildAt(0)).getChildAt(1);
        edit.performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        ((EditText) update.findViewById(R.id.price)).setText("650");
        update.findViewById(R.id.saveButton).performClick();
        await(() -> "Scaling update successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Fee id 11 is the Scaling entry being edited, and the server stores the new price as
        // 650.0.
        assertEquals(650.0, stub.server.find("fees", "id", 11).get("fee").getAsDouble(), 0);

        ImageView delete = (ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup) first).getChildAt(0)).getChildAt(2);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        await(() -> fees(a).size() == 3);
        assertEquals("Treatment Deleted", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edtSearch)).setText("sca");
        // After the delete, "sca" matches nothing, which shows the removed fee was Scaling.
        assertEquals(0, fees(a).size());
    }

    @Test
    public void profileShowsHoursByDayAndRemovesAHospital() {
        MyProfileActivity a = open(R.id.nav_my_profile, MyProfileActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The profile lists the doctor's two hospitals, each row with its own day buttons and
        // hours.
        await(() -> rows(list).size() == 2);
        assertEquals("Dr. Asha Rao", text(a, R.id.txtDoctorName));
        View sunrise = list.getChildAt(1);
        sunrise.findViewById(R.id.monBtn).performClick();
        assertEquals("10:00:00", ((TextView) sunrise.findViewById(R.id.morningFromTime)).getText().toString());
        // Sunrise Clinic's Monday has a morning start of 10:00:00 and no afternoon hours, shown as
        // 00:00:00.
        assertEquals("00:00:00", ((TextView) sunrise.findViewById(R.id.afternoonToTime)).getText().toString());

        list.getChildAt(0).findViewById(R.id.deleteHospital).performClick();
        assertEquals("Do You Want To Remove Hospital?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.maintext)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        await(() -> "Hospital Deleted".equals(snackbar(a)));
        assertEquals(1, rows(list).size());
        // Removing the first row, City Hospital, deletes its hid 1 schedule on the server.
        assertFalse(stub.server.find("schedules", "hid", 1) != null);
        PersonalClinicScheduleActivity clinics = open(R.id.nav_my_clinics, PersonalClinicScheduleActivity.class);
        // The clinics screen reloads from the server, so it now lists only Sunrise Clinic.
        await(() -> rows(clinics.findViewById(R.id.recyclerHospital)).equals(Arrays.asList("Sunrise Clinic")));
    }
}
