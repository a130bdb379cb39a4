/*
 * Checks under Robolectric that choosing FAQ in the logged-in hub's navigation drawer starts
 * NewFAQActivity, and that its list ends up showing the two questions held by the test server, in
 * order. Each row reads as question and answer joined by " | ", the form that rows() builds from a
 * row's visible text views.
 */
package com.sylaren.activities;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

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

/**
 * The tall screen qualifier lets the RecyclerView lay out every row as a child view, and rows()
 * reads only those children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FAQTest {

    @Rule
    public TestServer stub = new TestServer();

    @Test
    public void showsTheQuestionsWithTheirAnswers() {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_faq, 0);
        NewFAQActivity faq = next(hub, NewFAQActivity.class);
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        // await idles the main looper, where network replies arrive, until the whole list matches;
        // it fails after ten seconds.
        await(() -> rows(list).equals(Arrays.asList(
                "How do I add a clinic? | Open My Clinics from the menu and tap Add Clinic.",
                "When are payments shown? | Inventory lists every payment your patients made, newest first.")));
    }
}
