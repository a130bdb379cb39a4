package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.app.AppCompatActivity;

// the registration form; filled by its own issue
public class RegistrationActivity extends AppCompatActivity {
}
