/*
 * Drives the login screen against the TestServer rule: sign-in with its field checks and server
 * replies, the keep-logged-in checkbox, the forgotten-password flow and the terms dialog. Each
 * call to start builds a new LoginActivity, and SharedPreferences persist across those calls
 * within a test, so a later start behaves as a later launch of the app. awaitStarted consumes the
 * intent it returns, so each call sees the next started activity. The password reset runs through
 * three dialogs in turn: user id and mobile, then OTP, then the new password.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TestServer stub = new TestServer();

    /**
     * setup() runs the full create, start and resume lifecycle, so the form is visible on return.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields from the window's decor view and taps login. Empty strings reach the
     * screen's own checks.
     */
    private static void login(LoginActivity a, String regno, String pwd) {
        type(a.getWindow().getDecorView(), R.id.userNameId, regno);
        type(a.getWindow().getDecorView(), R.id.loginUserpassword, pwd);
        a.findViewById(R.id.loginButton).performClick();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Peeking leaves the intent queued while waiting; getNextStartedActivity then removes it.
     */
    private static Intent awaitStarted(LoginActivity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void logsInWithRegistrationNumberAndPassword() {
        LoginActivity a = start();
        login(a, "", "");
        // The id is checked before the password, and both are checked without a request, so no
        // await is needed.
        assertEquals("Please Enter Login Id", snackbar(a));
        login(a, "DR1001", "");
        assertEquals("Please Enter Password", snackbar(a));
        login(a, "DR1001", "wrong");
        // A wrong password and an unapproved doctor are both refused only after the server
        // replies.
        await(() -> "Enable to login please try again".equals(snackbar(a)));
        login(a, "DR1002", "secret2");
        await(() -> "You are not approved yet".equals(snackbar(a)));

        login(a, "DR1001", "secret1");
        Intent hub = awaitStarted(a);
        assertEquals(NavigationDrawerActivity.class.getName(), hub.getComponent().getClassName());
        SharedPreferences prefs = a.getSharedPreferences("whr_doctor", Context.MODE_PRIVATE);
        // A successful login stores the doctor's id, name, mobile and email in the whr_doctor
        // preferences.
        assertEquals(30001, prefs.getInt("doctorId", 0));
        assertEquals("Dr. Asha Rao", prefs.getString("name", null));
        assertEquals("9876543210", prefs.getString("mobile", null));
        assertEquals("asha.rao@example.com", prefs.getString("email", null));
        // Building the hub from the started intent shows the drawer layout.
        assertTrue(Robolectric.buildActivity(NavigationDrawerActivity.class, hub).setup().get()
                .findViewById(R.id.drawer_layout).isShown());
    }

    @Test
    public void keepMeLoggedInSkipsTheFormOnTheNextStart() {
        LoginActivity a = start();
        login(a, "DR1001", "secret1");
        awaitStarted(a);
        // Without the checkbox ticked, the next start still shows the form.
        LoginActivity next = start();
        assertFalse(next.isFinishing());
        assertTrue(next.findViewById(R.id.loginButton).isShown());

        ((CheckBox) next.findViewById(R.id.checkBox)).setChecked(true);
        login(next, "DR1001", "secret1");
        awaitStarted(next);
        LoginActivity third = start();
        // With it ticked, a later start finishes at once and starts the hub itself.
        assertTrue(third.isFinishing());
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    private View requestOtp(LoginActivity a) {
        a.findViewById(R.id.forgot).performClick();
        View forgot = dialog();
        type(forgot, R.id.uid, "DR1001");
        type(forgot, R.id.cno, "98765");
        forgot.findViewById(R.id.forgotsubmit).performClick();
        // A 5-digit mobile number is refused locally; the snackbar is read without waiting.
        assertEquals("Please Enter User Id and Registered Mobile Number", snackbar(a));
        type(forgot, R.id.cno, "9123456780");
        forgot.findViewById(R.id.forgotsubmit).performClick();
        // A well-formed number that is not the doctor's registered one is refused by the server.
        await(() -> "Wrong  Credentials".equals(snackbar(a)));
        type(forgot, R.id.cno, "9876543210");
        forgot.findViewById(R.id.forgotsubmit).performClick();
        await(() -> dialog().findViewById(R.id.otp) != null);
        return dialog();
    }

    @Test
    public void resetsAForgottenPassword() {
        LoginActivity a = start();
        View otp = requestOtp(a);
        type(otp, R.id.otp, "12");
        otp.findViewById(R.id.otpConformBtn).performClick();
        await(() -> otp.findViewById(R.id.wrongotpText).getVisibility() == View.VISIBLE);
        // lastKey returns the OTP the server issued for this mobile number.
        type(otp, R.id.otp, String.valueOf(stub.lastKey("9876543210")));
        otp.findViewById(R.id.otpConformBtn).performClick();
        await(() -> dialog().findViewById(R.id.newPassword) != null);

        View password = dialog();
        password.findViewById(R.id.newpasswordforgotsubmit).performClick();
        // An empty password is refused first, then a confirmation that differs (fresh77 against
        // fresh78).
        assertEquals("Password Can not be Empty", snackbar(a));
        type(password, R.id.newPassword, "fresh77");
        type(password, R.id.conformPassword, "fresh78");
        password.findViewById(R.id.newpasswordforgotsubmit).performClick();
        assertEquals("Password Mismatch", snackbar(a));
        type(password, R.id.conformPassword, "fresh77");
        password.findViewById(R.id.newpasswordforgotsubmit).performClick();
        await(() -> dialog().findViewById(R.id.passwordText) != null);
        // After the reset, a dialog shows the user name and the new password.
        assertEquals("User Name :DR1001", ((TextView) dialog().findViewById(R.id.userIdText)).getText().toString());
        assertEquals("Password : fresh77", ((TextView) dialog().findViewById(R.id.passwordText)).getText().toString());

        login(a, "DR1001", "fresh77");
        // The new password works at once for a normal login.
        assertEquals(NavigationDrawerActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    @Test
    public void resentOtpIsTheOneAccepted() {
        LoginActivity a = start();
        View otp = requestOtp(a);
        int first = stub.lastKey("9876543210");
        otp.findViewById(R.id.resendOtp).performClick();
        await(() -> "OTP Resend".equals(snackbar(a)));
        int second = stub.lastKey("9876543210");
        // A resend may issue the same key again, so rejection of the first key is checked only
        // when the two differ.
        if (first != second) {
            type(otp, R.id.otp, String.valueOf(first));
            otp.findViewById(R.id.otpConformBtn).performClick();
            await(() -> otp.findViewById(R.id.wrongotpText).getVisibility() == View.VISIBLE);
        }
        type(otp, R.id.otp, String.valueOf(second));
        otp.findViewById(R.id.otpConformBtn).performClick();
        await(() -> dialog().findViewById(R.id.newPassword) != null);
    }

    @Test
    public void termsOpenInAWebViewAndClose() {
        LoginActivity a = start();
        a.findViewById(R.id.termsandCondiutionTectView).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        WebView web = terms.findViewById(R.id.webview);
        // The terms dialog loads this page into its WebView, and cancel closes the dialog.
        assertEquals("http://doctor.clinic-portal.example/Home/TermsAndCondition", shadowOf(web).getLastLoadedUrl());
        terms.findViewById(R.id.cancel).performClick();
        assertFalse(terms.isShowing());
    }
}
