/*
 * Drives the first-aid screens end to end under Robolectric against the TestServer stub. burns()
 * opens the drawer's first-aid entry, checks the types list and opens the tab screen of the first
 * type, and tab() switches the pager to a page and returns its list. The tests read rows back as
 * text, then check the stub's tables and files after adding, sharing, playing and deleting texts,
 * video links and audio.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sylaren.Adapters.DoctorFirstAidPackage.FirstAidAudioAdapter;
import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets each RecyclerView lay out all the rows the tests read, since
 * off-screen rows would not exist as child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FirstAidTest {

    @Rule
    public TestServer stub = new TestServer();

    /** The first type's tabs, opened from the drawer's first-aid list, with their controller. */
    private ActivityController<FirstAidTabMainActivity> burns() {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_first_aid, 0);
        FirstAidTypeActivity types = next(hub, FirstAidTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() == 2);
        assertEquals("Choking", rows(list).get(1));
        list.getChildAt(0).findViewById(R.id.firstAid_layout).performClick();
        // Under Robolectric the row click only records the intent, so the tab activity is built
        // from that intent by hand and set up through resume.
        Intent intent = shadowOf(types).getNextStartedActivity();
        ActivityController<FirstAidTabMainActivity> controller = Robolectric.buildActivity(FirstAidTabMainActivity.class, intent).setup();
        // Waits until the pager has an adapter; reading tabs before that would find no pages.
        await(() -> pager(controller.get()).getAdapter() != null);
        // Returned as a controller so a test can drive the activity's lifecycle.
        return controller;
    }

    private static ViewPager pager(FirstAidTabMainActivity a) {
        return a.findViewById(R.id.viewpager);
    }

    /** The list of a tab, shown as a user would by choosing it. */
    private static RecyclerView tab(FirstAidTabMainActivity a, int position, int list) {
        pager(a).setCurrentItem(position);
        // Idling the main looper lets the pager create the chosen page before its list is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return pager(a).findViewById(list);
    }

    @Test
    public void aTypeShowsItsTextsVideosAndAudio() {
        FirstAidTabMainActivity a = burns().get();
        assertEquals("Burns", ((android.widget.TextView) a.findViewById(R.id.firstLifetabtoolbarText)).getText().toString());
        assertEquals("Text", pager(a).getAdapter().getPageTitle(0));
        assertTrue(rows(tab(a, 0, R.id.text_list)).get(0).startsWith("Dr. Asha Rao | 12 MG Road, Pune | Skin damage from heat"));
        assertEquals("Cooling a burn | 10/12/2026", rows(tab(a, 1, R.id.video_list)).get(0));
        assertEquals(2, rows(tab(a, 2, R.id.audio_list)).size());
        assertTrue(rows(tab(a, 2, R.id.audio_list)).get(1).startsWith("burns_care.wav | Uploaded On 11/12/2026"));
    }

    @Test
    public void addsATextAndDeletesOne() {
        ActivityController<FirstAidTabMainActivity> tabs = burns();
        RecyclerView texts = tab(tabs.get(), 0, R.id.text_list);
        ((View) texts.getParent()).findViewById(R.id.uploadTextButton).performClick();
        AddFirstAidText add = next(tabs.get(), AddFirstAidText.class);
        int[] fields = {R.id.edtWhatIsIt, R.id.edtOccursDueTo, R.id.edtRecognition, R.id.edtTreatment};
        for (int field : fields) {
            ((EditText) add.findViewById(field)).setText("Airway blocked");
        }
        // Only four of the five fields are filled, so the first save must be refused with the
        // fill-all message.
        add.findViewById(R.id.btnSaveText).performClick();
        assertEquals("Please Fill All Fields", snackbar(add));
        ((EditText) add.findViewById(R.id.edtCautions)).setText("Call for help");
        add.findViewById(R.id.btnSaveText).performClick();
        await(add::isFinishing);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        // Stopping and restarting the tab activity, as when returning from the add screen, makes
        // it load the texts again, now two.
        tabs.pause().stop().restart().start().resume();
        await(() -> rows(tab(tabs.get(), 0, R.id.text_list)).size() == 2);
        RecyclerView shown = tab(tabs.get(), 0, R.id.text_list);
        assertTrue(rows(shown).get(1).endsWith("Airway blocked | Airway blocked | Airway blocked | Airway blocked | Call for help"));
        // The text row's delete button carries the id deleVideoButton. Deleting row 0 leaves only
        // the new text, both on screen and in the server table.
        shown.getChildAt(0).findViewById(R.id.deleVideoButton).performClick();
        await(() -> rows(shown).size() == 1);
        assertEquals("Text Deleted. ", snackbar(tabs.get()));
        assertEquals(1, stub.server.table("firstAidTexts").size());
    }

    @Test
    public void addsAVideoLinkSharesPlaysAndDeletesOne() {
        FirstAidTabMainActivity a = burns().get();
        RecyclerView videos = tab(a, 1, R.id.video_list);
        ((View) videos.getParent()).findViewById(R.id.uploadVideoButton).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = dialog.findViewById(R.id.videoNameEditText);
        EditText url = dialog.findViewById(R.id.videoUrlEditText);
        // Each row holds a name, a URL and the expected snackbar: both empty, name missing, URL
        // missing, then a URL that is not a link.
        String[][] steps = {{"", "", "Please Enter Video Name and URL "}, {"", "https://youtu.be/x", "Please Enter Video Name. "},
                {"Recovery position", "", "Please Enter Video URL. "}, {"Recovery position", "not a link", "Please Enter Valid Video URL. "}};
        for (String[] step : steps) {
            name.setText(step[0]);
            url.setText(step[1]);
            dialog.findViewById(R.id.btnVideo_uplaod).performClick();
            assertEquals(step[2], snackbar(dialog));
        }
        // The name still holds the last step's "Recovery position", so only the URL changes for
        // the valid upload.
        url.setText("https://youtu.be/recovery1");
        dialog.findViewById(R.id.btnVideo_uplaod).performClick();
        await(() -> rows(tab(a, 1, R.id.video_list)).size() == 2);
        RecyclerView shown = tab(a, 1, R.id.video_list);
        // The new row shows its name and today's date in dd/MM/yyyy, as the stub formats it.
        assertEquals("Recovery position | " + stub.server.dateAfter(0, "dd/MM/yyyy"), rows(shown).get(1));

        shown.getChildAt(1).findViewById(R.id.shareimageView).performClick();
        // Share opens a chooser whose wrapped intent carries the video URL as EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("https://youtu.be/recovery1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shown.getChildAt(0).findViewById(R.id.btnYoutube_player).performClick();
        // Robolectric has no YouTube app installed, so playing shows the not-installed toast.
        assertEquals("You tube is not installed", ShadowToast.getTextOfLatestToast());

        shown.getChildAt(0).findViewById(R.id.deleVideoButton).performClick();
        await(() -> rows(shown).size() == 1);
        assertEquals("Video Deleted. ", snackbar(a));
        assertTrue(rows(shown).get(0).startsWith("Recovery position"));
    }

    /**
     * Reads the adapter's private mPlayer by reflection so the tests can check playback and the
     * data source.
     */
    private static MediaPlayer player(RecyclerView list) throws Exception {
        Field field = FirstAidAudioAdapter.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(list.getAdapter());
    }

    /**
     * Idling the looper after the click runs any work the click posted before the test checks
     * state.
     */
    private static void tap(RecyclerView list, int row, int button) {
        list.getChildAt(row).findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesStopsAndDeletesAudio() throws Exception {
        for (String file : new String[]{"burns.wav", "burns_care.wav"}) {
            // Registers both files at their stub URLs with a 60-second length and no preparation
            // delay; ShadowMediaPlayer can only play data sources it has info for.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stub.server.url("Files/" + file)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        FirstAidTabMainActivity a = burns().get();
        RecyclerView audio = tab(a, 2, R.id.audio_list);
        tap(audio, 0, R.id.play_btn);
        assertTrue(player(audio).isPlaying());
        assertEquals(DataSource.toDataSource(stub.server.url("Files/burns.wav")), shadowOf(player(audio)).getDataSource());
        assertEquals(View.VISIBLE, audio.getChildAt(0).findViewById(R.id.pause_btn).getVisibility());
        tap(audio, 0, R.id.pause_btn);
        assertTrue(!player(audio).isPlaying());
        tap(audio, 0, R.id.play_btn);
        assertTrue(player(audio).isPlaying());
        tap(audio, 0, R.id.stop_btn);
        assertTrue(!player(audio).isPlaying());
        assertEquals(View.VISIBLE, audio.getChildAt(0).findViewById(R.id.play_btn).getVisibility());

        // Deleting row 0 removes burns.wav from the stub's files, so row 0 now plays
        // burns_care.wav.
        tap(audio, 0, R.id.deleateAudioButton);
        await(() -> rows(audio).size() == 1);
        assertEquals("Audio Deleted Successful", snackbar(a));
        assertTrue(!stub.server.files.containsKey("burns.wav"));
        tap(audio, 0, R.id.play_btn);
        assertEquals(DataSource.toDataSource(stub.server.url("Files/burns_care.wav")), shadowOf(player(audio)).getDataSource());
        assertTrue(player(audio).isPlaying());
    }
}
