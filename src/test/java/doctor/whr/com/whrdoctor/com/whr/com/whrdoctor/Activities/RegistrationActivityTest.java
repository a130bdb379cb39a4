/*
 * Drives doctor registration against the TestServer rule, reached from the login screen's register
 * button. The form lists hospitals and specializations that are ticked by tapping a row's check,
 * and a second tap unticks; hospitals can also be added or removed by hand through dialogs.
 * Registering stores a doctor record with the ticked and added names and also saves hand-added
 * hospitals. Field checks stop the request and name the first empty or invalid field. A new
 * registration stays unapproved, so login is refused.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylaren.activities.DoctorLoginActivity;
import com.sylaren.activities.DoctorRegistrationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Rule
    public TestServer stub = new TestServer();

    private RegistrationActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerButton).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The form is built from the intent the login screen started, so it is opened the same way
        // the app opens it.
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        // The screen is ready once its hospital list has all 14 entries.
        await(() -> ((ListView) a.findViewById(R.id.hospitalList)).getAdapter() != null
                && ((ListView) a.findViewById(R.id.hospitalList)).getAdapter().getCount() == 14);
        return a;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Only laid-out rows are searched, so the wanted name must be on screen. If it is not, the
     * test fails with that name.
     */
    private static void tick(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                row.findViewById(R.id.check).performClick();
                return;
            }
        }
        fail(name);
    }

    private static void addHospital(RegistrationActivity a, String name) {
        a.findViewById(R.id.addHospital).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.hospitalName, name);
        type(dialog, R.id.hospitalAddress, "1 Park Street");
        type(dialog, R.id.hospitalEmail, "desk@hospital.example");
        type(dialog, R.id.hospitalContact, "0209998887");
        dialog.findViewById(R.id.saveHospital).performClick();
    }

    /**
     * Only the email and the registration number vary. The mobile number given here passes the
     * form's check.
     */
    private static void fill(RegistrationActivity a, String regno, String email) {
        View root = a.getWindow().getDecorView();
        type(root, R.id.name, "Dr. Meera Iyer");
        type(root, R.id.regno, regno);
        type(root, R.id.cno, "9988776655");
        type(root, R.id.email, email);
        type(root, R.id.password, "meera9");
    }

    private JsonObject stored(String regno) {
        return stub.server.find("doctors", "regno", regno);
    }

    @Test
    public void registersAndThenAwaitsApproval() {
        RegistrationActivity a = open();
        ListView hospitals = a.findViewById(R.id.hospitalList);
        tick(hospitals, "City Hospital");
        tick(hospitals, "Sunrise Clinic");
        // The second tap unticks Sunrise Clinic, so it is missing from the stored list.
        tick(hospitals, "Sunrise Clinic");
        type(a.getWindow().getDecorView(), R.id.hospitalSearch, "lotus");
        // The search ignores case: "lotus" narrows the list to one row, and City Hospital's tick
        // survives the filter.
        await(() -> hospitals.getChildCount() == 1);
        tick(hospitals, "Lotus Care Centre");
        tick(a.findViewById(R.id.specializationList), "Cardiology");
        tick(a.findViewById(R.id.specializationList), "Cardiology");
        // Three taps leave Cardiology ticked.
        tick(a.findViewById(R.id.specializationList), "Cardiology");
        addHospital(a, "Hill Top Nursing Home");
        fill(a, "DR2001", "meera@example.com");
        a.findViewById(R.id.registerButton).performClick();
        await(() -> stored("DR2001") != null);
        JsonObject doctor = stored("DR2001");
        // Ticked hospitals come first, in tick order, then the one added by hand.
        assertEquals("[\"City Hospital\",\"Lotus Care Centre\",\"Hill Top Nursing Home\"]", doctor.get("hospitals").toString());
        assertEquals("[\"Cardiology\"]", doctor.get("specialization").toString());
        assertTrue(stub.server.find("hospitals", "name", "Hill Top Nursing Home") != null);
        await(() -> "Registered Successfully, please wait for approval".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameId)).setText("DR2001");
        ((EditText) login.findViewById(R.id.loginUserpassword)).setText("meera9");
        login.findViewById(R.id.loginButton).performClick();
        // A new registration can't log in until approved.
        await(() -> "You are not approved yet".equals(snackbar(login)));
    }

    @Test
    public void emptyRequiredFieldIsNamedAndNothingSent() {
        RegistrationActivity a = open();
        fill(a, "DR2002", "");
        a.findViewById(R.id.registerButton).performClick();
        // The email check fails while the mobile number is valid.
        assertEquals("Please Enter Email", snackbar(a));
        type(a.getWindow().getDecorView(), R.id.cno, "99887");
        a.findViewById(R.id.registerButton).performClick();
        // With a 5-digit number the mobile message appears even though the email is still empty,
        // so the mobile number is checked before the email.
        assertEquals("Please Enter Mobile Number", snackbar(a));
        assertNull(stored("DR2002"));
    }

    @Test
    public void removesAHospitalAddedByHand() {
        RegistrationActivity a = open();
        addHospital(a, "Hill Top Nursing Home");
        addHospital(a, "River Side Clinic");
        RecyclerView added = a.findViewById(R.id.addedHospitalList);
        // Idling the main looper lays out the added-hospital list, so the view holder at position
        // 0 exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        added.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.familyremovie).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Do You Want To Remove Hospital?", ((TextView) confirm.findViewById(R.id.maintext)).getText().toString());
        confirm.findViewById(R.id.yesBtn).performClick();
        // Confirming removes Hill Top, leaving one hand-added hospital.
        assertEquals(1, added.getAdapter().getItemCount());

        fill(a, "DR2003", "meera@example.com");
        a.findViewById(R.id.registerButton).performClick();
        await(() -> stored("DR2003") != null);
        assertEquals("[\"River Side Clinic\"]", stored("DR2003").get("hospitals").toString());
    }

    @Test
    public void bothLoginScreensOpenTheSameForm() {
        DoctorLoginActivity mobile = Robolectric.buildActivity(DoctorLoginActivity.class).setup().get();
        mobile.findViewById(R.id.txtReg).performClick();
        Intent intent = shadowOf(mobile).getNextStartedActivity();
        assertEquals(DoctorRegistrationActivity.class.getName(), intent.getComponent().getClassName());
        // The assignment compiles only because DoctorRegistrationActivity extends
        // RegistrationActivity; this path leads to the same form.
        RegistrationActivity form = Robolectric.buildActivity(DoctorRegistrationActivity.class, intent).setup().get();
        await(() -> ((ListView) form.findViewById(R.id.hospitalList)).getAdapter() != null);
        assertTrue(form.findViewById(R.id.registerButton).isShown());
        assertTrue(open().findViewById(R.id.registerButton).isShown());
    }
}
