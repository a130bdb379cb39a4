package doctor.whr.com.whrdoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.LoginActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port for one test and points the app at it. */
public class TestServer extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0, Paths.get("stubs/server/seed.json"));
        GlobalVar.ServerAddress = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (Volley answers on it). */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the newest snackbar on the screen, or null. */
    public static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    /** The text of the newest snackbar under a view (a dialog's, say), or null. */
    public static String snackbar(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return newest(root);
    }

    /** Logs the seed doctor in as a user does and opens the hub. */
    public NavigationDrawerActivity hub() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameId)).setText("DR1001");
        ((EditText) login.findViewById(R.id.loginUserpassword)).setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, NavigationDrawerActivity.class);
    }

    /**
     * Opens the patient menu from the hub's drawer as a user does, which fetches and caches the
     * patient list that the patient searches read, and comes back to the hub.
     */
    public static void cachePatients(NavigationDrawerActivity hub) {
        ((android.support.design.widget.NavigationView) hub.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_patient_reports, 0);
        Activity menu = next(hub, com.sylaren.activities.ReportTypeActivity.class);
        Intent service = shadowOf(menu).getNextStartedService();
        if (service != null) {
            Robolectric.buildIntentService(com.sylaren.activities.UserListIntentService.class, service).create().handleIntent();
            await(() -> !menu.getSharedPreferences("whr_doctor", Context.MODE_PRIVATE).getString("userList", "").isEmpty());
        }
        menu.finish();
    }

    /** Starts the screen the given one asked for, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the item of the open popup menu that has this title. */
    public static void popupItem(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /** The text of each row a list shows, its text views joined by " | ". */
    public static java.util.List<String> rows(ViewGroup list) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i)));
        }
        return out;
    }

    /** The texts of the visible text views under a view, joined by " | ". */
    public static String text(View view) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                String inner = child.getVisibility() == View.VISIBLE ? text(child) : "";
                if (!inner.isEmpty()) {
                    out.append(out.length() > 0 ? " | " : "").append(inner);
                }
            }
        }
        return out.toString();
    }

    /** Types into a suggestion box and picks the first suggestion that shows the typed text. */
    public static void pick(AutoCompleteTextView box, String typed) {
        box.setText(typed);
        await(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
        ListAdapter adapter = box.getAdapter();
        ListView list = new ListView(box.getContext());
        list.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text(row).toLowerCase().contains(typed.toLowerCase())) {
                box.getOnItemClickListener().onItemClick(list, row, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no suggestion " + typed);
    }

    /** Opens a date picker from a field of a dialog and takes the day this many days from today. */
    public static void pickDate(View dialog, int field, int offset) {
        dialog.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes a list row away, as the list's ItemTouchHelper would on a finger swipe. */
    public static void swipe(android.support.v7.widget.RecyclerView list, int position) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof android.support.v7.widget.helper.ItemTouchHelper) {
                java.lang.reflect.Field callback = android.support.v7.widget.helper.ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((android.support.v7.widget.helper.ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(position), android.support.v7.widget.helper.ItemTouchHelper.LEFT);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the list has no swipe");
    }

    /** The first view of a type under a root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String newest(View view) {
        String found = null;
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String inner = newest(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** The key last "sent by SMS" to a mobile number. */
    public int lastKey(String cno) {
        int key = -1;
        for (com.google.gson.JsonElement m : server.table("messages")) {
            if (m.getAsJsonObject().get("cno").getAsString().equals(cno)) {
                key = m.getAsJsonObject().get("key").getAsInt();
            }
        }
        return key;
    }
}
