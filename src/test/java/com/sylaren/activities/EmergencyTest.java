/*
 * Checks the emergency request list. Read and unread requests get different row colours, the
 * location button opens Google Maps at the request's coordinates, and accepting updates the server
 * once, with a later tap reported as already accepted.
 */
package com.sylaren.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EmergencyTest {

    @Rule
    public TestServer stub = new TestServer();

    /**
     * The row's background must be a plain ColorDrawable, or the cast fails.
     */
    private static int background(RecyclerView list, int row) {
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.mainLayoutLinear).getBackground()).getColor();
    }

    @Test
    public void requestsShowUnreadOpenTheirPlaceAndAreAcceptedOnce() {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_emergency, 0);
        EmergencyActivity a = next(hub, EmergencyActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both requests are listed, Arjun Mehta's first, each with its patient id, address and
        // three actions.
        await(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("Arjun Mehta | 1003 | Station Road, Pune | Location | Accept | Decline",
                "Ravi Kumar | 1001 | FC Road, Pune | Location | Accept | Decline"), rows(list));
        assertEquals(ContextCompat.getColor(a, R.color.white), background(list, 0));
        // Row 0 stays white while row 1 uses the notification background colour, so the two states
        // render differently.
        assertEquals(ContextCompat.getColor(a, R.color.notification_background), background(list, 1));

        list.getChildAt(0).findViewById(R.id.viewReportBtn).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        // The location button targets the Google Maps package with a maps URL whose q=loc: value
        // holds the request's latitude and longitude.
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());
        assertTrue(map.getDataString().startsWith("http://maps.google.com/maps?q=loc:18.528,73.874"));

        // each tap fetches the status list and checks it once it is in; Ravi's is accepted already
        list.getChildAt(1).findViewById(R.id.viewAcceptBtn).performClick();
        await(() -> "Request Is Already Accepted".equals(snackbar(a)));

        list.getChildAt(0).findViewById(R.id.viewAcceptBtn).performClick();
        await(() -> "Request Accepted".equals(snackbar(a)));
        // Accepting request 1 sets its status to Accept and leaves its read flag false.
        JsonObject request = stub.server.find("emergencies", "noti_Id", 1);
        assertEquals("Accept", request.get("status").getAsString());
        assertEquals(false, request.get("noti_readFlag").getAsBoolean());
        // A second tap on the same request finds it accepted and only reports so.
        list.getChildAt(0).findViewById(R.id.viewAcceptBtn).performClick();
        await(() -> "Request Is Already Accepted".equals(snackbar(a)));
    }
}
