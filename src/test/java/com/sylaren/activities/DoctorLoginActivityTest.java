/*
 * Walks the doctor login from mobile number to signed-in hub. It checks the local number check,
 * the server's not-registered and not-approved answers, the OTP screen and its extras, a wrong
 * then a right OTP, and the doctor id saved afterwards. The OTP the server issued is read back
 * through stub.lastKey.
 */
package com.sylaren.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorLoginActivityTest {

    @Rule
    public TestServer stub = new TestServer();

    /**
     * Types the number and taps proceed; the result arrives as a toast or as a started activity.
     */
    private static void proceed(DoctorLoginActivity a, String mobile) {
        ((EditText) a.findViewById(R.id.edContactNumber)).setText(mobile);
        a.findViewById(R.id.btnProceeds).performClick();
    }

    private Intent otpScreen(DoctorLoginActivity a) {
        proceed(a, "9876543210");
        // The OTP screen starts only after the server answers, so this waits for the intent and
        // then consumes it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void mobileNumberLeadsToTheOtpScreen() {
        DoctorLoginActivity a = Robolectric.buildActivity(DoctorLoginActivity.class).setup().get();
        proceed(a, "98765");
        // "98765" is too short and is refused at once, with no server call to wait for.
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        proceed(a, "9000000000");
        // These two numbers are seeded as an unregistered doctor and an unapproved one, and each
        // refusal arrives from the server.
        await(() -> "You are not registered.".equals(ShadowToast.getTextOfLatestToast()));
        proceed(a, "9123456780");
        await(() -> "You are not approved yet.".equals(ShadowToast.getTextOfLatestToast()));

        Intent otp = otpScreen(a);
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The issued code is at least 1000. It is not passed as an extra, so the doctor must type
        // it.
        assertTrue(stub.lastKey("9876543210") >= 1000);
        assertFalse(otp.hasExtra("otp"));
        assertEquals("9876543210", otp.getStringExtra("contact"));
    }

    @Test
    public void rightOtpSignsTheDoctorIn() {
        DoctorLoginActivity login = Robolectric.buildActivity(DoctorLoginActivity.class).setup().get();
        Intent intent = otpScreen(login);
        OtpActivity a = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        EditText code = a.findViewById(R.id.edOtp);
        a.findViewById(R.id.btnVerify).performClick();
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        // Chooses a code that cannot be the issued one: 1001 if the key is 1000, otherwise 1000.
        code.setText(String.valueOf(stub.lastKey("9876543210") == 1000 ? 1001 : 1000));
        a.findViewById(R.id.btnVerify).performClick();
        await(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(String.valueOf(stub.lastKey("9876543210")));
        a.findViewById(R.id.btnVerify).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A right code signs the doctor in, storing id 30001 in the whr_doctor preferences.
        assertEquals(30001, a.getSharedPreferences("whr_doctor", Context.MODE_PRIVATE).getInt("doctorId", 0));
    }
}
