/*
 * Exercises the match detail screen the way a tapped row opens it, against a local API server
 * serving the sample data or an edited copy. Helpers open the screen with the five extras, move
 * the pager to a tab, and fetch a tab's fragment by its pager tag. Each wait ends only when the
 * awaited view or adapter exists, because responses arrive off the main thread. Tests cover the
 * header, tab titles, each tab's rows, player release, late failures, reload counts and status
 * labels.
 */
package com.cytenix.sports.football.cricket;

import static com.cytenix.sports.football.cricket.HomeTest.text;
import static com.cytenix.sports.football.cricket.LocalApi.row;
import static com.cytenix.sports.football.cricket.LocalApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sportsapi.SportsApiServer;

/** The match detail screen and its four tabs, opened as a row tap opens it, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    SportsApiServer api;

    @After
    public void stop() {
        api.stop();
    }

    static football_detail open(String fixture) throws Exception {
        // Passes the same five extras a row tap sends, with fixed team names and logo links for
        // the header.
        return open(Robolectric.buildActivity(football_detail.class, new Intent().putExtra("fixture_id", fixture)
                .putExtra("team1", "Qatar").putExtra("team2", "Ecuador")
                .putExtra("team1logo", "https://cdn.example.com/teams/1.png").putExtra("team2logo", "https://cdn.example.com/teams/2.png")));
    }

    static football_detail open(ActivityController<football_detail> controller) throws Exception {
        // setup() runs create, start and resume. A visible header is what callers rely on as the
        // sign that the fixture has loaded.
        final football_detail screen = controller.setup().get();
        waitFor(() -> screen.findViewById(R.id.upcoming_detail_view).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Moves the pager to a tab and waits for the list that the tab's request fills. */
    static RecyclerView tab(football_detail screen, int position, final Supplier<RecyclerView> list) throws Exception {
        // Tab position and page position are the same: 0 and 1 are the two squads, 2 is commentary
        // and 3 is highlights.
        screen.viewPager.setCurrentItem(position);
        // The supplier is asked again on each poll, because the fragment and its list may not
        // exist yet when the pager moves.
        waitFor(() -> list.get() != null && list.get().getAdapter() != null);
        return list.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T fragment(football_detail screen, int position) {
        // Uses the tag FragmentPagerAdapter gives a page, built from the pager's view id and the
        // position. The result is null for a page not yet made, and the unchecked cast fails at
        // the caller if T is the wrong fragment type.
        return (T) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    @Test
    public void headerShowsTheFixtureAndBackFinishes() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        football_detail screen = open("101");
        View header = screen.findViewById(R.id.upcoming_detail_view);
        assertEquals("Qatar|Ecuador|0 : 2|Al Bayt Stadium|28°|Match 1|LIVE", text(header, R.id.team1) + "|"
                + text(header, R.id.team2) + "|" + text(header, R.id.goals) + "|" + text(header, R.id.venue) + "|"
                + text(header, R.id.temprature) + "|" + text(header, R.id.match_no) + "|" + text(header, R.id.status));
        assertEquals(View.GONE, screen.upcomingdetail_spin.getVisibility());
        screen.back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tabsAreBothTeamsCommentaryAndHighlights() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        football_detail screen = open("101");
        String titles = "";
        for (int i = 0; i < screen.tabLayout.getTabCount(); i++)
            titles += screen.tabLayout.getTabAt(i).getText() + "|";
        // The comparison is exact, so the leading space in the last title is part of what is
        // checked.
        assertEquals("Qatar|Ecuador|Commentary| Highlights|", titles);
    }

    @Test
    public void squadsListNamesAndGoalsWithNullAsZero() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final football_detail screen = open("101");
        RecyclerView home = tab(screen, 0, () -> DetailTest.<Team1Fragment>fragment(screen, 0).recyclerView);
        // Two home players are expected: one with a goal count, and one whose missing count is
        // expected to show as 0.
        assertEquals(2, home.getAdapter().getItemCount());
        assertEquals("M. Muntari 1", text(row(home, 0), R.id.name) + " " + text(row(home, 0), R.id.goals));
        assertEquals("A. Afif 0", text(row(home, 1), R.id.name) + " " + text(row(home, 1), R.id.goals));
        RecyclerView visitor = tab(screen, 1, () -> DetailTest.<Team2Fragment>fragment(screen, 1).recyclerView);
        assertEquals("E. Valencia 2", text(row(visitor, 0), R.id.name) + " " + text(row(visitor, 0), R.id.goals));
    }

    @Test
    public void commentaryTagsAGoalBeforeACornerBeforeAFoul() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final football_detail screen = open("101");
        RecyclerView commentary = tab(screen, 2, () -> DetailTest.<commentaryFragment>fragment(screen, 2).recyclerView);
        // Four commentary rows are expected. The loop below reads each row's tag view and writes
        // "-" where the tag is hidden.
        assertEquals(4, commentary.getAdapter().getItemCount());
        String tags = "";
        for (int i = 0; i < 4; i++) {
            View row = row(commentary, i);
            tags += row.findViewById(R.id.tag).getVisibility() == View.VISIBLE ? text(row, R.id.tag) + "|" : "-|";
        }
        // Rows 0 to 2 carry the goal, corner and foul tags in that order, and row 3 has none.
        assertEquals("GOAL|Corner|Fouled|-|", tags);
        assertEquals("16 Minutes", text(row(commentary, 0), R.id.time));
    }

    @Test
    public void highlightsRowsPlayTheirClips() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final football_detail screen = open("101");
        RecyclerView highlights = tab(screen, 3, () -> DetailTest.<highlightsFragrment>fragment(screen, 3).recyclerView);
        assertEquals(2, highlights.getAdapter().getItemCount());
        // Each highlights row is itself a PlayerView, so the row view is cast directly and its
        // player's current item shows which clip it plays.
        PlayerView second = (PlayerView) row(highlights, 1);
        assertEquals("https://videos.example.com/101/second-goal.mp4",
                second.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void leavingTheHighlightsTabReleasesItsPlayers() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final football_detail screen = open("101");
        final RecyclerView highlights = tab(screen, 3, () -> DetailTest.<highlightsFragrment>fragment(screen, 3).recyclerView);
        waitFor(() -> highlights.getChildCount() > 0);
        // With, say, 2 rows and 5 playback threads in the process, the wait below needs the count
        // to drop to 3 or fewer, one thread per released player.
        final int rows = highlights.getChildCount(), players = playbackThreads();
        // Page 3 is then three pages from the current one, so its view is destroyed and its
        // fragment is expected to release its players.
        screen.viewPager.setCurrentItem(0);
        waitFor(() -> playbackThreads() <= players - rows);
    }

    static int playbackThreads() {
        int count = 0;
        // Counts live threads by the name ExoPlayer gives its playback thread; threads with any
        // other name are ignored.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            count += thread.getName().equals("ExoPlayer:Playback") ? 1 : 0;
        return count;
    }

    @Test
    public void tabRequestsThatFailAfterTheScreenClosedAreDropped() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        ActivityController<football_detail> controller = Robolectric.buildActivity(football_detail.class, new Intent().putExtra("fixture_id", "101"));
        final football_detail screen = open(controller);
        // Port 0 picks a free port. With a backlog of 50, connections queue up but are never
        // accepted, so requests neither succeed nor fail until the socket closes.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // the commentary and highlights requests wait on a server that never answers
            System.setProperty("sportsapi.base", "http://127.0.0.1:" + silent.getLocalPort());
            screen.viewPager.setCurrentItem(3);
            waitFor(() -> DetailTest.<highlightsFragrment>fragment(screen, 3).recyclerView != null);
            // Full teardown runs pause, stop and destroy in order, so both fragments are gone
            // before the socket closes at the end of this block.
            controller.pause().stop().destroy();
        }
        // closing the server fails both requests now that their fragments are gone
        Thread.sleep(500);
        // The sleep gives the failing requests time to come back; idling the main looper then runs
        // any callbacks they posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rowsAreNotDoubledAfterLeavingATabOrRefreshing() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        final football_detail screen = open("101");
        tab(screen, 2, () -> DetailTest.<commentaryFragment>fragment(screen, 2).recyclerView);
        tab(screen, 0, () -> DetailTest.<Team1Fragment>fragment(screen, 0).recyclerView);
        // page 2 is two pages away now: coming back re-creates its view and loads again
        RecyclerView commentary = tab(screen, 2, () -> DetailTest.<commentaryFragment>fragment(screen, 2).recyclerView);
        // Four again, not eight: the second load replaced the rows instead of adding to them.
        assertEquals(4, commentary.getAdapter().getItemCount());

        // a refresh sets a new pager adapter, which re-creates the first tab's view
        final Team1Fragment squad = fragment(screen, 0);
        final RecyclerView before = squad.recyclerView;
        LocalApi.pull(screen.swipeContainer);
        waitFor(() -> squad.recyclerView != before && squad.recyclerView.getAdapter() != null);
        assertEquals(2, squad.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void statusCodesGetTheirLabelsAndAnUnknownCodeNone() throws Exception {
        // Codes and labels are paired by index, and TBA is the code without a label, so it must
        // show empty text.
        String[] codes = {"NS", "LIVE", "HT", "FT", "ET", "PEN_LIVE", "AET", "BREAK", "FT_PEN", "CANCL", "POSTP", "TBA"};
        String[] labels = {"NOT STARTED", "LIVE", "HALF-TIME", "FULL-TIME", "EXTRA-TIME", "PENALTY SHOOTOUT",
                "Finished After Extra Time", "BREAK", "FULL TIME AFTER PENALTY", "CANCELED", "POSTPONDED", ""};
        JSONObject data = LocalApi.sample();
        JSONArray fixtures = data.getJSONArray("fixtures");
        for (int i = 0; i < codes.length; i++) {
            // Round-tripping through toString makes a deep copy, so editing the copy's nested time
            // object leaves fixture 0 untouched; the ids run from 200 to 211.
            JSONObject fixture = new JSONObject(fixtures.getJSONObject(0).toString()).put("id", 200 + i);
            fixture.getJSONObject("time").put("status", codes[i]);
            fixtures.put(fixture);
        }
        api = LocalApi.serve(data);
        for (int i = 0; i < codes.length; i++)
            assertEquals(codes[i], labels[i], open(String.valueOf(200 + i)).statustext.getText().toString());
    }

    @Test
    public void anUnknownFixtureShowsFailToGetData() throws Exception {
        api = LocalApi.serve(LocalApi.DATA);
        // Id 999 is absent from the sample data, so open() is not used here: it would wait for a
        // header that never appears.
        football_detail screen = Robolectric.buildActivity(football_detail.class, new Intent().putExtra("fixture_id", "999")).setup().get();
        // Polls for the toast because the failure arrives asynchronously; the spinner check then
        // confirms that the failure path hid the spinner.
        waitFor(() -> "Fail to get data..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.upcomingdetail_spin.getVisibility());
    }
}
