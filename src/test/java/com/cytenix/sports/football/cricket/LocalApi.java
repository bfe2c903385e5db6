/*
 * Test helpers shared by the app-level runs. serve starts the local server and reroutes every
 * https URL to it; sample and serve(JSONObject) let a run change the data before serving it.
 * launcher finds the first screen, and waitFor, row and pull drive Robolectric's main looper, a
 * list's adapter and a swipe-refresh listener. serve has to run before the app builds its https
 * URLs, because a URL keeps the handler it was created with.
 */
package com.cytenix.sports.football.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import sportsapi.SportsApiServer;

/**
 * Serves a data file through the sports data API stand-in on 127.0.0.1 and points the app's https
 * URLs at it: a JVM-wide URL handler opens each https URL's path and query on the base URL held in
 * the setting (system property) sportsapi.base. The data file is the sample unless -Dsportsapi.data
 * names another.
 */
final class LocalApi {
    /**
     * Paths.get resolves this against the working directory, so the default only works when the
     * run starts in the directory that holds stubs.
     */
    static final String DATA = System.getProperty("sportsapi.data", "stubs/sportsapi/sample-data.json");

    private LocalApi() {
    }

    static SportsApiServer serve(String dataFile) throws Exception {
        // Port 0 lets the system pick a free port, so runs don't clash, and start reports the port
        // it chose.
        SportsApiServer server = new SportsApiServer(dataFile, 0);
        // The handler reads this property on every connection, so a later serve in the same JVM
        // redirects to its own server even though the factory stays the one set first.
        System.setProperty("sportsapi.base", server.start());
        try {
            // The JDK throws an Error if a factory is already set, so a second serve ends in the
            // catch below.
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    // Returning null leaves http to the JDK's own handler, which the rerouted URL
                    // below needs; a handler here for http would send that URL back into this code
                    // again.
                    return !protocol.equals("https") ? null : new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL u) throws IOException {
                            return new URL(System.getProperty("sportsapi.base") + u.getFile()).openConnection();
                        }
                    };
                }
            });
        } catch (Error alreadyInstalled) {
            // once per JVM; the installed handler reads the setting on every connection
        }
        return server;
    }

    /** Serves data that a test makes from the sample. */
    static SportsApiServer serve(JSONObject data) throws Exception {
        // The server only reads data from a path, so the object is written to a temp file that is
        // removed when the JVM exits.
        File file = File.createTempFile("sportsapi", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return serve(file.getPath());
    }

    static JSONObject sample() throws Exception {
        // Reads the same file DATA names, so a test can edit the result and hand it to
        // serve(JSONObject).
        return new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
    }

    /** The activity that the manifest names for MAIN / LAUNCHER. */
    static String launcher() {
        // setPackage limits the match to this app's own manifest entries.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.APPLICATION_ID);
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
    }

    /** Runs the main looper, where Volley answers, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the looper by 20 ms of fake time, then sleeps 10 ms of real time so
        // Volley's network threads can post their results; the 10000 ms deadline is measured in
        // wall time.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Row i of a list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is never attached to the list, so no layout pass is needed and rows beyond
        // the visible ones can be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** What a pull on the layout does: calls the refresh listener that the screen set. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is a private field; setRefreshing(true) does not notify the listener, so
        // reflection reaches it and calls it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
