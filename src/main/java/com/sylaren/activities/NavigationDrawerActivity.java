/*
 * Sets up the doctor's main screen: a toolbar with a drawer toggle, the drawer's menu wired to
 * this activity, and the appointments fragment in the content frame on a fresh start. Picking a
 * drawer item closes the drawer and then either starts another screen or, for booked appointments,
 * swaps the content fragment and adds a back-stack entry. The back key closes an open drawer
 * before doing anything else, so the drawer field set in onCreate is shared by all three
 * callbacks.
 */
package com.sylaren.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.sylaren.DashaBordFirstAidPAckage.FirstAidTypeActivity;
import com.sylaren.DashbordFragments.TodaysAppointmentPackage.MondayAppopimentFragment;
import com.sylaren.Nav_Fragments.AppointmentsFragment;
import com.sylaren.Nav_Fragments.AppointmentsHistory;
import com.sylaren.Nav_Fragments.EmergencyContactFragment;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.DirectPatientActivity;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.EquipmentOrderActivity;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.IndoorPatientActivity;

// the doctor's hub: a toolbar and a drawer leading to the top-level screens
public class NavigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept from onCreate so the item handler and the back key can close the drawer without looking
     * it up again.
     */
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle turns the toolbar's home icon into the drawer button, and the two strings are
        // its accessibility descriptions for opening and closing. Registering it as a drawer
        // listener lets it animate with the drawer, and syncState makes the icon match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // This runs only on a fresh start. After recreation, such as a rotation, the fragment
        // manager restores the shown fragment itself, and replacing it here would throw that
        // fragment away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new AppointmentsFragment()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        // Both items open the same screen, and the extra under "AppointmentsHistory" tells it
        // which list to show. For example, today's item sends "todayAppointments" and the history
        // item sends "allAppointments".
        if (id == R.id.nav_today_appointments || id == R.id.nav_appointment_history) {
            startActivity(new Intent(this, AppointmentsHistory.class).putExtra("AppointmentsHistory",
                    id == R.id.nav_today_appointments ? "todayAppointments" : "allAppointments"));
        } else if (id == R.id.nav_all_appointments) {
            startActivity(new Intent(this, AllAppointmentActivity.class));
        } else if (id == R.id.nav_patient_reports) {
            startActivity(new Intent(this, ReportTypeActivity.class));
        } else if (id == R.id.nav_indoor_patients) {
            startActivity(new Intent(this, IndoorPatientActivity.class));
        } else if (id == R.id.nav_direct_patients) {
            startActivity(new Intent(this, DirectPatientActivity.class));
        } else if (id == R.id.nav_inventory) {
            startActivity(new Intent(this, InventoryActivity.class));
        } else if (id == R.id.nav_first_aid) {
            startActivity(new Intent(this, FirstAidTypeActivity.class));
        } else if (id == R.id.nav_equipment_order) {
            startActivity(new Intent(this, EquipmentOrderActivity.class));
        } else if (id == R.id.nav_faq) {
            startActivity(new Intent(this, NewFAQActivity.class));
        } else if (id == R.id.nav_emergency) {
            startActivity(new Intent(this, EmergencyActivity.class));
        } else if (id == R.id.nav_emergency_contacts) {
            startActivity(new Intent(this, EmergencyContactFragment.class));
        } else if (id == R.id.nav_my_clinics) {
            startActivity(new Intent(this, PersonalClinicScheduleActivity.class));
        } else if (id == R.id.nav_treatment_fee) {
            startActivity(new Intent(this, TreatmentActivity.class));
        } else if (id == R.id.nav_my_profile) {
            startActivity(new Intent(this, MyProfileActivity.class));
        } else if (id == R.id.nav_booked_appointments) {
            // Unlike the other items, this one stays in the activity. addToBackStack lets the back
            // key return to the previous content fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new MondayAppopimentFragment()).addToBackStack(null).commit();
        }
        // Returns true for every item, including ids no branch matches, which marks the item as
        // handled and selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
