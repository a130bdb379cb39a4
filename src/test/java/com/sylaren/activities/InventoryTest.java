/*
 * Drives the inventory screen through its name search and its filter dialog, checking the row
 * count and the total text after each step. Patients are cached before the screen opens because
 * the patient filter's suggestion box reads that cached list. Each filter pass opens a new dialog
 * from the overflow menu, picks a radio option, and presses Apply. Some steps need a server reply
 * and wait with await; others are checked directly.
 */
package com.sylaren.activities;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.pick;
import static doctor.whr.com.whrdoctor.TestServer.pickDate;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InventoryTest {

    @Rule
    public TestServer stub = new TestServer();

    /**
     * Finds the dialog as the latest one shown, so the caller must use the returned view before
     * any other dialog opens.
     */
    private static View filter(InventoryActivity a, int option) {
        shadowOf(a).clickMenuItem(R.id.filter_overflow);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        filter.findViewById(option).performClick();
        return filter;
    }

    @Test
    public void collectionsInTotalByNameLastMonthDateRangeAndPatient() {
        NavigationDrawerActivity hub = stub.hub();
        TestServer.cachePatients(hub);
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_inventory, 0);
        InventoryActivity a = next(hub, InventoryActivity.class);
        RecyclerView list = a.findViewById(R.id.inventoryRecycleView);
        TextView total = a.findViewById(R.id.totalAmountText);
        // typing as the list arrives (every patient's name has an "a")
        ((EditText) a.findViewById(R.id.main_horizontal)).setText("a");
        // Four rows contain "a", and the total covers exactly those rows: ₹.3100.
        await(() -> rows(list).size() == 4);
        assertEquals("Total Collection ₹.3100", total.getText().toString());
        ((EditText) a.findViewById(R.id.main_horizontal)).setText("Ravi");
        // There is no await here, so narrowing to Ravi's two rows must finish by the time rows()
        // idles the looper.
        assertEquals(2, rows(list).size());
        ((EditText) a.findViewById(R.id.main_horizontal)).setText("");

        // The oldest-date option reloads the list: three rows totalling ₹.2800.
        filter(a, R.id.radioOldDate);
        await(() -> rows(list).size() == 3);
        assertEquals("Total Collection ₹.2800", total.getText().toString());

        View range = filter(a, R.id.radioNewDate);
        // Offsets count days from today, so the range runs from 25 days ago to 10 days ago and
        // leaves one row worth ₹.1500.
        pickDate(range, R.id.txtFromDate, -25);
        pickDate(range, R.id.txtToDate, -10);
        range.findViewById(R.id.txtApply).performClick();
        await(() -> rows(list).size() == 1);
        assertEquals("Total Collection ₹.1500", total.getText().toString());

        View patient = filter(a, R.id.radioSearch);
        // Pressing Apply with no patient chosen shows a snackbar instead of filtering.
        patient.findViewById(R.id.txtApply).performClick();
        assertEquals("Please Select Patient", snackbar(a));
        // A fresh dialog is opened for each try, and filter() always takes the latest one.
        patient = filter(a, R.id.radioSearch);
        pick(patient.findViewById(R.id.edtUName), "Sunita");
        patient.findViewById(R.id.txtApply).performClick();
        await(() -> "Total Collection ₹.800".equals(total.getText().toString()));
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).contains("Sunita Patil"));
        patient = filter(a, R.id.radioSearch);
        pick(patient.findViewById(R.id.edtUName), "Arjun");
        patient.findViewById(R.id.txtApply).performClick();
        // Arjun has no payments, so a snackbar reports it and the list is emptied.
        await(() -> "No Data Available".equals(snackbar(a)));
        assertEquals(0, rows(list).size());
    }
}
