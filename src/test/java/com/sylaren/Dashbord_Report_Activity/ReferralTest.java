/*
 * Robolectric tests that go from the navigation drawer through appointment history into the report
 * hub, then to a list of specialisations and the doctors filed under one of them. hub() grants
 * fine-location permission and sets a last-known GPS fix before any screen opens, because the
 * doctor list shows a distance column. dentists() builds on hub(): it narrows the specialisation
 * list to a single entry and opens that entry's doctors. Each test starts from that doctor list
 * and checks the referral, insurance, charge, call, map, share and clinic-image actions against
 * the data held by the TestServer rule.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sylaren.DoctorListPackage.DoctorListActivity;
import com.sylaren.DoctorListPackage.New_Insurance_Partner_Activity;
import com.sylaren.Nav_Fragments.AppointmentsHistory;
import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.DoctorChargeListActivity;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReferralTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own TestServer.
     * The server lookups below read back what the app wrote during that same test.
     */
    @Rule
    public TestServer stub = new TestServer();

    /** The report hub of Ravi Kumar on a phone that knows where it is (in Pune). */
    private ReportActivity hub() {
        // The permission, the enabled provider and the last fix must all be in place before the
        // screen chain starts. The "0.2 km" distance asserted later depends on all three.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // This fix differs from the clinic point in the map intent by about 0.0008° of latitude
        // and 0.0014° of longitude. That is roughly 0.17 km, which fits the 0.2 km shown on the
        // first doctor row.
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The rule supplies the drawer activity, and the drawer item then opens appointment
        // history.
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_appointment_history, 0);
        AppointmentsHistory history = next(hub, AppointmentsHistory.class);
        RecyclerView list = history.findViewById(R.id.activity_appointments_historyRecycleView);
        // History must hold seven rows before a row is tapped. Index 2 is the patient whose id,
        // 1001, later appears on the stored referral.
        await(() -> rows(list).size() == 7);
        list.getChildAt(2).findViewById(R.id.patientDetailsLayout).performClick();
        return next(history, ReportActivity.class);
    }

    /**
     * Opens ReffredPatientActivity from the hub, which lists five specialisations. Typing the
     * uppercase fragment "DENT" leaves only "Dentist", so the filter matches part of a name
     * regardless of case.
     */
    private DoctorListActivity dentists(ReportActivity hub) {
        hub.findViewById(R.id.reffredPatientLayout).performClick();
        ReffredPatientActivity specials = next(hub, ReffredPatientActivity.class);
        RecyclerView list = specials.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() == 5);
        ((EditText) specials.findViewById(R.id.edtSearch)).setText("DENT");
        assertEquals(java.util.Arrays.asList("Dentist"), rows(list));
        // Tapping that single remaining row opens the doctor list. Callers rely on its two doctors
        // being loaded before the method returns.
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        DoctorListActivity doctors = next(specials, DoctorListActivity.class);
        await(() -> rows(doctors.findViewById(R.id.recyclerView)).size() == 2);
        return doctors;
    }

    /**
     * The doctor, insurance, charge and referred-doctor screens all use the same recyclerView id,
     * so one lookup serves all of them.
     */
    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    @Test
    public void specialisationLeadsToItsDoctorsWithFeeClinicAndDistance() {
        // The first row joins name, specialisation, degrees, experience and clinic with " | ". The
        // fee and the distance are checked with contains because other fields sit between them.
        DoctorListActivity doctors = dentists(hub());
        String neha = rows(list(doctors)).get(0);
        assertTrue(neha, neha.startsWith("Dr. Neha Kulkarni | Dentist  | BDS, MDS  | 8 Years | Smile Dental Studio"));
        assertTrue(neha, neha.contains("600.0 ") && neha.contains("Distance :  | 0.2 km"));
        ((EditText) doctors.findViewById(R.id.edtSearch)).setText("priya");
        assertEquals(1, rows(list(doctors)).size());
    }

    @Test
    public void refersThePatientAndShowsTheReferral() {
        ReportActivity hub = hub();
        DoctorListActivity doctors = dentists(hub);
        // Referring from the first row stores a referral whose rdid is 30003. Its uid is the
        // patient picked in hub(), and its dname is the name that also leads the referred-doctor
        // row.
        list(doctors).getChildAt(0).findViewById(R.id.bookAppoentmentbtn).performClick();
        await(() -> "Successfully Referred".equals(snackbar(doctors)));
        JsonObject referral = stub.server.find("referrals", "rdid", 30003);
        assertEquals("1001", referral.get("uid").getAsString());
        assertEquals("Dr. Asha Rao", referral.get("dname").getAsString());

        // The same hub instance is reused. The referred-doctor screen must therefore show exactly
        // the one new referral, and that row ends with the date the server stored.
        hub.findViewById(R.id.reffredDoctorLayout).performClick();
        RefffredDoctorActivity referred = next(hub, RefffredDoctorActivity.class);
        await(() -> rows(list(referred)).size() == 1);
        assertTrue(rows(list(referred)).get(0).startsWith("Dr. Asha Rao  | Dr. Neha Kulkarni | "));
        assertTrue(rows(list(referred)).get(0).endsWith(referral.get("date").getAsString()));
    }

    @Test
    public void aDoctorsInsurancePartnersAndCharges() {
        DoctorListActivity doctors = dentists(hub());
        // The insurance button and the charge button sit on the same doctor row but open separate
        // screens. The doctor list stays open, so its row can be tapped again for the charges.
        list(doctors).getChildAt(0).findViewById(R.id.insurancePartnerDeatailsPage).performClick();
        New_Insurance_Partner_Activity insurance = next(doctors, New_Insurance_Partner_Activity.class);
        await(() -> rows(list(insurance)).size() == 2);
        assertEquals(java.util.Arrays.asList("Star Health", "HDFC Ergo"), rows(list(insurance)));
        list(doctors).getChildAt(0).findViewById(R.id.cageButton).performClick();
        DoctorChargeListActivity charges = next(doctors, DoctorChargeListActivity.class);
        await(() -> rows(list(charges)).size() == 2);
        // Index 1 is the second of the two charge rows, formatted as "name | amount".
        assertEquals("Root Canal | 4500", rows(list(charges)).get(1));
    }

    @Test
    public void callMapShareAndClinicImage() {
        DoctorListActivity doctors = dentists(hub());
        // Without CALL_PHONE the tap only shows a toast naming the missing permission. After the
        // grant, the same tap starts an ACTION_CALL intent to the doctor's tel: number.
        list(doctors).getChildAt(0).findViewById(R.id.call).performClick();
        assertEquals("Permission Denied\n[android.permission.CALL_PHONE]", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list(doctors).getChildAt(0).findViewById(R.id.call).performClick();
        Intent call = shadowOf(doctors).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+9811122233", call.getDataString());

        // The map intent is aimed at the Google Maps package, with a loc: query built from the
        // clinic's latitude and longitude.
        list(doctors).getChildAt(0).findViewById(R.id.googelmapActivityLayout).performClick();
        Intent map = shadowOf(doctors).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());
        assertTrue(map.getDataString().startsWith("http://maps.google.com/maps?q=loc:18.5196,73.8553"));
        list(doctors).getChildAt(0).findViewById(R.id.sahrebutton).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does. The shared
        // text is therefore read from the wrapped intent.
        Intent share = shadowOf(doctors).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dr. Neha KulkarniAddress :=22 FC Road, Pune"));

        // The second doctor's clinic image opens a dialog. Each poll advances the clock by 100 ms
        // so that delayed work can set the drawable.
        list(doctors).getChildAt(1).findViewById(R.id.imafirst).performClick();
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.imgview);
        await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
    }
}
