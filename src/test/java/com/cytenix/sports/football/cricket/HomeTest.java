/*
 * Drives the home screen and the two view-all screens under Robolectric against a local API
 * server, using the sample data or an edited copy. open() waits until both home lists have
 * adapters, since the data arrives off the main thread, and the text helper reads a row's texts by
 * view id. stop() shuts the server and restores the time zone saved when the test instance was
 * made, so a zone change in one test does not leak into later ones.
 */
package com.cytenix.sports.football.cricket;

import static com.cytenix.sports.football.cricket.LocalApi.row;
import static com.cytenix.sports.football.cricket.LocalApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sportsapi.SportsApiServer;

/** The home screen, live-all and upcoming-all, through the API stand-in with the sample data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new instance for each test, so this captures the default zone before any test
     * changes it.
     */
    final TimeZone zone = TimeZone.getDefault();
    SportsApiServer api;

    @After
    public void stop() {
        api.stop();
        TimeZone.setDefault(zone);
    }

    home open() throws Exception {
        final home screen = Robolectric.buildActivity(home.class).setup().get();
        // Both lists must have adapters; waiting on only one would let a test read the other
        // before it loads.
        waitFor(() -> screen.liverecyclerview.getAdapter() != null && screen.recyclerView.getAdapter() != null);
        return screen;
    }

    static String text(View view, int id) {
        // The view under that id must be a TextView, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void liveRowsShowScoreVenueTemperatureAndStatus() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        home screen = open();
        assertEquals(2, screen.liverecyclerview.getAdapter().getItemCount());
        View first = row(screen.liverecyclerview, 0);
        // All eight texts of the first live row are joined with "|", so a single assertion shows
        // every field on failure.
        assertEquals("Qatar|Ecuador|0 : 2|Al Bayt Stadium|28°|LIVE|Match 1|Group A", text(first, R.id.team1) + "|"
                + text(first, R.id.team2) + "|" + text(first, R.id.goals) + "|" + text(first, R.id.venue) + "|"
                + text(first, R.id.temprature) + "|" + text(first, R.id.status) + "|" + text(first, R.id.match_no)
                + "|" + text(first, R.id.group));
        View second = row(screen.liverecyclerview, 1);
        // The second live fixture is expected to show "Not Available" in place of a temperature.
        assertEquals("Not Available HT", text(second, R.id.temprature) + " " + text(second, R.id.status));
        // With live rows present, both the no-live card and the spinner are hidden.
        assertEquals(View.GONE, screen.nolivelayout.getVisibility());
        assertEquals(View.GONE, screen.livespin.getVisibility());
        // a live row carries its own start, not the last upcoming row's
        livefootballModel live = screen.livefootballModelArrayList.get(0);
        assertEquals("2022-11-20 16:00:00", live.getDate() + " " + live.getTime());
    }

    @Test
    public void noLiveCardStaysWhenNothingIsInPlay() throws Exception {
        JSONObject data = LocalApi.sample();
        JSONArray fixtures = data.getJSONArray("fixtures");
        for (int i = 0; i < fixtures.length(); i++)
            fixtures.getJSONObject(i).getJSONObject("time").put("status", "FT");
        api = LocalApi.serve(data);
        home screen = open();
        assertEquals(0, screen.liverecyclerview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.nolivelayout.getVisibility());
    }

    @Test
    public void upcomingRowsShowStartDateAndTimeInTheDeviceZone() throws Exception {
        // Kolkata keeps UTC+5:30 all year, so the expected local texts do not depend on the host's
        // zone or season.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        api = LocalApi.serve(LocalApi.DATA);
        home screen = open();
        // 2022-12-03 lies outside the requested range
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
        View late = row(screen.recyclerView, 2);
        assertEquals("Senegal Netherlands Group A", text(late, R.id.team1) + " " + text(late, R.id.team2) + " " + text(late, R.id.group));
        // 19:00 UTC on the 21st is half past midnight on the 22nd at UTC+5:30
        assertEquals("2022-11-22 00:30:00", text(late, R.id.date) + " " + text(late, R.id.time));
        assertEquals("2022-11-20 21:30:00", text(row(screen.recyclerView, 0), R.id.date) + " " + text(row(screen.recyclerView, 0), R.id.time));
        assertEquals(View.GONE, screen.upcomingspin.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsTheSameRowsAgain() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final home screen = open();
        final RecyclerView.Adapter<?> live = screen.liverecyclerview.getAdapter();
        final RecyclerView.Adapter<?> upcoming = screen.recyclerView.getAdapter();
        LocalApi.pull(screen.swipeRefreshLayout);
        // New adapter instances mark the end of the reload; the counts then show that it replaced
        // the rows rather than appending to them.
        waitFor(() -> screen.liverecyclerview.getAdapter() != live && screen.recyclerView.getAdapter() != upcoming);
        assertEquals(2, screen.liverecyclerview.getAdapter().getItemCount());
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Qatar", text(row(screen.recyclerView, 0), R.id.team1));
    }

    @Test
    public void viewAllLinksOpenTheirScreens() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        // There is no wait here: the links are clicked whatever state the lists are in.
        home screen = Robolectric.buildActivity(home.class).setup().get();
        screen.liveallview.performClick();
        assertEquals(activityLiveAll.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.upcomingview.performClick();
        assertEquals(UpcomingAll.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingARowOpensTheDetailWithItsFixture() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        home screen = open();
        // Row 2 of the upcoming list is fixture 103; its five extras are joined into one string
        // and compared.
        row(screen.recyclerView, 2).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(football_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("103 Senegal Netherlands https://cdn.example.com/teams/5.png https://cdn.example.com/teams/6.png",
                detail.getStringExtra("fixture_id") + " " + detail.getStringExtra("team1") + " " + detail.getStringExtra("team2")
                        + " " + detail.getStringExtra("team1logo") + " " + detail.getStringExtra("team2logo"));
        row(screen.liverecyclerview, 1).performClick();
        // A live row opens the detail screen the same way, here for fixture 102.
        assertEquals("102", shadowOf(screen).getNextStartedActivity().getStringExtra("fixture_id"));
    }

    @Test
    public void liveAllAndUpcomingAllListEveryMatchAndGoBack() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final activityLiveAll liveAll = Robolectric.buildActivity(activityLiveAll.class).setup().get();
        final UpcomingAll upcomingAll = Robolectric.buildActivity(UpcomingAll.class).setup().get();
        // Both screens are created first, so a single wait covers both of their adapters.
        waitFor(() -> liveAll.recyclerView.getAdapter() != null && upcomingAll.recyclerView.getAdapter() != null);
        assertEquals(2, liveAll.recyclerView.getAdapter().getItemCount());
        // Row 1 of live-all shows the home team name and the "a : b" goal text.
        assertEquals("England 3 : 0", text(row(liveAll.recyclerView, 1), R.id.team1) + " " + text(row(liveAll.recyclerView, 1), R.id.goals));
        assertEquals(4, upcomingAll.recyclerView.getAdapter().getItemCount());
        assertEquals("Qatar 2022-11-25", text(row(upcomingAll.recyclerView, 3), R.id.team1) + " " + text(row(upcomingAll.recyclerView, 3), R.id.date));
        liveAll.back.performClick();
        upcomingAll.back.performClick();
        // back is each screen's own back view, and both clicks must finish their activity.
        assertTrue(liveAll.isFinishing() && upcomingAll.isFinishing());
    }

    @Test
    public void aFailedRequestShowsFailToGetDataOnEveryListScreen() throws Exception {
        // a data file without records makes the stand-in answer 500 to every request
        api = LocalApi.serve(new JSONObject());
        home screen = Robolectric.buildActivity(home.class).setup().get();
        Robolectric.buildActivity(activityLiveAll.class).setup();
        Robolectric.buildActivity(UpcomingAll.class).setup();
        // Waiting for exactly four toasts makes sure every failing request on the three screens
        // has reported before the checks run.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Fail to get data..", ShadowToast.getTextOfLatestToast());
        // Both home spinners must be hidden on failure, not left running.
        assertEquals(View.GONE, screen.livespin.getVisibility());
        assertEquals(View.GONE, screen.upcomingspin.getVisibility());
    }

    @Test
    public void aLiveMatchThatCannotBeReadIsReportedAndStopsTheSpinner() throws Exception {
        JSONObject data = LocalApi.sample();
        // A venue_id of 0 on the first fixture is what makes that live match unreadable for the
        // app.
        data.getJSONArray("fixtures").getJSONObject(0).put("venue_id", 0);
        api = LocalApi.serve(data);
        home screen = Robolectric.buildActivity(home.class).setup().get();
        Robolectric.buildActivity(activityLiveAll.class).setup();
        // Two toasts are expected once both screens have read the live data.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Fail to get data..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.livespin.getVisibility());
    }
}
