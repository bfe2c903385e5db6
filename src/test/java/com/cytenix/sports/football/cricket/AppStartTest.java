/*
 * Uses Robolectric to check that the app starts where it should: the launcher and its start
 * button, the creation of home, and the login form. Each test runs against a local API server that
 * is started before it from the sample data and stopped after it.
 */
package com.cytenix.sports.football.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sportsapi.SportsApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    SportsApiServer api;

    @Before
    public void serve() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void launcherIsSplashAndItsStartButtonOpensHome() {
        // Checks the launcher activity name reported by LocalApi before driving the screen itself.
        assertEquals(splash.class.getName(), LocalApi.launcher());

        splash screen = Robolectric.buildActivity(splash.class).setup().get();
        screen.findViewById(R.id.startbtn).performClick();
        // Under Robolectric the click starts nothing for real; the shadow records the intent, and
        // its component names the target class.
        assertEquals(home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCreatesWithAdsAnalyticsAndPushSignUp() {
        home screen = Robolectric.buildActivity(home.class).setup().get();
        // onCreate ran to its end: the refresh listener is set last, and the ad stand-in never fills
        assertNotNull(screen.swipeRefreshLayout);
        assertNull(splash.mInterstitialAd);
    }

    @Test
    public void loginShowsItsForm() {
        Login screen = Robolectric.buildActivity(Login.class).setup().get();
        EditText password = screen.findViewById(R.id.login_edit4);
        // The hint is compared as exact text, so any change to the layout's hint string breaks
        // this test.
        assertEquals("Password", password.getHint().toString());
        assertNotNull(screen.findViewById(R.id.login_btn));
    }
}
