/*
 * Runs the app end to end on the JVM: the local server starts before any activity exists, and the
 * launcher activity's start button yields an Intent that is used to build home. The run waits
 * until both of home's lists have adapters, then prints the view tree depth first.
 */
package com.cytenix.sports.football.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README), not a test: under Robolectric it launches the manifest's launcher
 * activity against the API stand-in, taps the start button and prints what the home screen shows
 * once both lists have loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Marked as a test only so that the Robolectric runner provides the Android environment.
     */
    @Test
    public void start() throws Exception {
        // Must come before the first activity is built so its requests already reach the local
        // server; nothing stops the server afterwards.
        LocalApi.serve(LocalApi.DATA);
        // The class comes from the manifest, so the run follows whichever activity it declares.
        Activity first = Robolectric.buildActivity(Class.forName(LocalApi.launcher()).asSubclass(Activity.class)).setup().get();
        first.findViewById(R.id.startbtn).performClick();
        // Robolectric records the start instead of performing it, so home is built from that
        // Intent by hand and keeps its extras.
        Intent next = shadowOf(first).getNextStartedActivity();
        final home screen = Robolectric.buildActivity(home.class, next).setup().get();
        // An adapter on each list is taken as the sign that both loads have answered.
        LocalApi.waitFor(() -> screen.liverecyclerview.getAdapter() != null && screen.recyclerView.getAdapter() != null);
        System.out.println("== " + screen.getTitle() + ": " + next.getComponent().getShortClassName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks the ancestors, so a hidden group skips its whole subtree, and empty
        // texts are left out.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
