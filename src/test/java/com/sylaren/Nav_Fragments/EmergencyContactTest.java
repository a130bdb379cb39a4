/*
 * Checks the emergency contact fragment. The speciality chooser is a grouped list in a dialog, a
 * save without a mobile number is blocked, and a full save adds a row of name, number and the
 * chosen speciality.
 */
package com.sylaren.Nav_Fragments;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EmergencyContactTest {

    @Rule
    public TestServer stub = new TestServer();

    @Test
    public void addsAContactWithATenDigitNumberAndOpensTheSpecialities() {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_emergency_contacts, 0);
        // The drawer item opens EmergencyContactFragment, which next fetches from the hub.
        EmergencyContactFragment contacts = next(hub, EmergencyContactFragment.class);
        contacts.findViewById(R.id.doctorspecility).performClick();
        ExpandableListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.lvExp);
        // The chooser has three speciality groups; the one at index 2 is Cardiology.
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("Cardiology", groups.getExpandableListAdapter().getGroup(2));
        groups.expandGroup(1);
        // Flat positions count group headers and expanded children. With only group 1 expanded,
        // position 0 is group 0, position 1 is group 1 and positions 2 to 4 are its first three
        // children, so 4 selects its third child, "dravya guna".
        groups.performItemClick(null, 4, 0);
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) contacts.findViewById(R.id.EnterName)).setText("Asha Rao");
        contacts.findViewById(R.id.savebtton).performClick();
        // A name alone is refused with a toast asking for the mobile number.
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        ((EditText) contacts.findViewById(R.id.enterPhone)).setText("9876543210");
        contacts.findViewById(R.id.savebtton).performClick();
        RecyclerView list = contacts.findViewById(R.id.addemergencyrecyclelist);
        // The valid save adds exactly one row, with the speciality picked earlier as its last
        // column.
        assertEquals(Arrays.asList("Asha Rao | 9876543210 | dravya guna"), rows(list));
    }
}
