package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.Data.User;
import stubserver.StubServer;

/**
 * Shared by the app's screen tests: the stand-in server on Constant.BASE_URL's port (one per test
 * JVM), waiting on the paused main looper for replies, and signing a user in through the server.
 * Several test JVMs on one machine each need their own loopback for port 8765:
 * unshare -n sh -c 'ip link set lo up; mvn -B -o test ...'
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    /** Loads the stand-in server outside Robolectric's sandboxes, so every sandbox shares the one instance. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Each sandbox has its own class loader; leaving stubserver out of it loads those
            // classes once from the parent, so a second server is never started on the same port.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubserver.").build();
        }
    }

    protected static StubServer server;
    private static int mobiles = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        // System properties are shared by every class loader in the JVM, unlike a static field in
        // a sandboxed test class, so the server is found again by later test classes.
        server = (StubServer) System.getProperties().get("stubserver");
        if (server == null) {
            // The port can be bound only once per loopback, so the server is started only when
            // none is recorded.
            server = StubServer.start(8765);
            System.getProperties().put("stubserver", server);
        }
    }

    /** Material's snackbar queue is a static singleton: a snackbar left by an earlier test would hold back the next. */
    @Before
    public void clearSnackbarQueue() throws Exception {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        // Setting the static field to null discards any snackbar state left behind by an earlier
        // test.
        manager.set(null, null);
    }

    /** Robolectric creates the manifest's content providers only on demand; Picasso's must exist before images load. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // There is a 10 s ceiling. A condition that is already true returns after one idle,
        // without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // On timeout the test fails here instead of looping forever.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The pause gives network threads time to post their replies to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, after waiting for one. */
    protected static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        // The array lets the lambda hand back its result. getNextStartedActivity consumes the
        // intent, so each call returns a later start.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next started activity, asserted to be the given screen. */
    protected static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the screen the intent starts, asserted to be the given one. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The latest alert dialog, after waiting for one. */
    protected static AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The number of rows in a list, or -1 before it has an adapter. */
    protected static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Lays the list out and returns the row at pos. */
    protected static View row(RecyclerView list, int pos) {
        // RecyclerView creates rows only during layout. The width is exactly 1080 and the height
        // may reach 20000, so every row can be laid out; a row that is not laid out has no view
        // holder, and the lookup below then fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static View row(Activity a, int list, int pos) {
        return row((RecyclerView) a.findViewById(list), pos);
    }

    /** The text of the TextView with this id. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types the value into the EditText with this id. */
    protected static void fill(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The server's record of a user. */
    protected static User user(String mobile) {
        synchronized (server) {
            return server.user(mobile);
        }
    }

    /** A fresh 10-digit mobile number, so each test has its own user. */
    protected static String newMobile() {
        // Microseconds plus a counter, taken mod 10^8 and padded to 8 digits. For example,
        // 1234567890123 gives 67890123 and so "9867890123". The counter keeps two calls in the
        // same microsecond apart.
        return "98" + String.format("%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000);
    }

    /** Signs a new user in on the server and stores the session as the OTP screen does; returns the mobile. */
    protected static String signIn() {
        String mobile = newMobile();
        String[] session = server.signIn(mobile);
        Utility.writeSharedPreferences(app(), "Id", session[0]);
        Utility.writeSharedPreferences(app(), "User-Token", session[1]);
        return mobile;
    }

    /** A form POST to the stand-in server, as the app's Volley helper sends it. */
    protected static JsonObject post(String path, String id, String token, String... params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Constant.BASE_URL + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Headers are sent only when given, so calls made without a session carry neither
            // header.
            if (id != null) c.setRequestProperty("Id", id);
            if (token != null) c.setRequestProperty("User-Token", token);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                // Params alternate name, value; only values are URL-encoded, and an odd count
                // throws, which surfaces as a RuntimeException.
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Saves an address in Pune for the signed-in user; the server's record of it. */
    protected static JsonObject addAddress(String firstName) {
        // The reply lists addresses newest first, so entry 0 is the one just saved.
        return postAsUser("add_order_address", "first_name", firstName, "last_name", "Kumar", "gender", "male",
                "mobile_no", "9876500000", "address", "B-12", "street", "FC Road", "landmark", "Camp", "city", "Pune",
                "state", "Maharashtra", "pincode", "411001", "type_of_address", "Home", "date_of_birth", "01-01-1990")
                .getAsJsonObject("data").getAsJsonArray("address").get(0).getAsJsonObject();
    }

    /** The same call with the stored session of the signed-in user. */
    protected static JsonObject postAsUser(String path, String... params) {
        // With no one signed in, the stored values are empty strings, so both headers are still
        // sent, with empty values.
        return post(path, Utility.getAppPrefString(app(), "Id"), Utility.getAppPrefString(app(), "User-Token"), params);
    }
}
