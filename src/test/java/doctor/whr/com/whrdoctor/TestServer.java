package doctor.whr.com.whrdoctor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.ServerUtil.GlobalVar;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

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
        shadowOf(Looper.getMainLooper()).idle();
        return newest(activity.getWindow().getDecorView());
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
