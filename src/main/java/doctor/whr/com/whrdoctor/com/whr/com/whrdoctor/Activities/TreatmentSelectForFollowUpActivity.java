package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.support.v7.app.AppCompatActivity;

// the treatments of a follow-up; filled by its own issue
public class TreatmentSelectForFollowUpActivity extends AppCompatActivity {
}
