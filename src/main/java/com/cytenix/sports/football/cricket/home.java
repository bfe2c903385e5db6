/*
 * Runs the app's main screen: a horizontal list of live matches and a vertical list of upcoming
 * fixtures, each filled from its own API request through one shared Volley queue. Both requests
 * start in onCreate and again on a pull to refresh. Each success builds model rows from the JSON,
 * sets a new adapter and hides that list's spinner, while any failure goes to loadFailed. The two
 * "view all" links show the interstitial kept in splash.mInterstitialAd before opening their
 * screen, then load the next one. The screen also logs an analytics event, sets up push
 * notifications and loads a banner ad.
 */
package com.cytenix.sports.football.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class home extends AppCompatActivity {
    /**
     * recyclerView holds the upcoming fixtures and liverecyclerview the live matches; each is made
     * visible by its request's first success.
     */
    RecyclerView recyclerView, liverecyclerview;
    /**
     * These are scratch fields overwritten for every parsed match.
     */
    String league_id,id,status,group, time, date, team1logo, team2logo;
    /**
     * More scratch values for each parsed match; tempraturetext holds the live match's temperature
     * text.
     */
    String localteam,visitorteam, tempraturetext;
    /**
     * Both lists are owned by the activity and kept across refreshes; only onRefresh empties them,
     * and each response appends to them.
     */
    ArrayList<upcomingListModel> upcomingDataList = new ArrayList<>();
    ArrayList<livefootballModel> livefootballModelArrayList = new ArrayList<>();
    /**
     * Each spinner is hidden by its own request's success or failure, and is not shown again on
     * refresh.
     */
    SpinKitView livespin, upcomingspin;
    TextView upcomingview, liveallview ;
    private FirebaseAnalytics mFirebaseAnalytics;
    // admob
    private AdView mAdView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Card for the no-live state; it is hidden once any live match parses, and nothing here shows
     * it again.
     */
    CardView nolivelayout;
    /**
     * One queue for both list requests, created in onCreate and stopped in onDestroy; onRefresh
     * cancels everything in it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        recyclerView = findViewById(R.id.upcomingfootball);
        liverecyclerview = findViewById(R.id.livefootball);
        upcomingview = findViewById(R.id.upcomingviewall);
        liveallview = findViewById(R.id.liveallview);
        livespin = findViewById(R.id.spin_kit);
        upcomingspin = findViewById(R.id.spin_upcoming);
        nolivelayout=findViewById(R.id.nolive_layout);



        // Logs one SELECT_CONTENT event with the same fixed values each time onCreate runs,
        // including when the activity is re-created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "name");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Onesignal App ID
        final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // promptForPushNotifications will show the native Android notification permission prompt.
        OneSignal.promptForPushNotifications();
        // The queue must exist before the two requests below, which add to it, and before any
        // refresh.
        requestQueue = Volley.newRequestQueue(this);
        // The two requests run side by side; neither waits on the other, and each updates only its
        // own list and spinner.
        liveRequest();
        
        upcomingRequest();




        // admob
        mAdView = findViewById(R.id.adView);
        // The banner loads once per onCreate and is not reloaded by a refresh.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //ad

        AdRequest adRequest2 = new AdRequest.Builder().build();

       // The interstitial goes into a static field on splash rather than in this activity; a
       // failed load sets it to null, and the links below then skip the ad.
       InterstitialAd.load(this,getString(R.string.interstitial), adRequest2, new InterstitialAdLoadCallback() {
           @Override
           public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
               // The mInterstitialAd reference will be null until
               // an ad is loaded.
               splash.mInterstitialAd = interstitialAd;
           }

           @Override
           public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
               splash.mInterstitialAd = null;
           }
       }) ;






        // end admob





        liveallview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, the next screen opens only from the ad callbacks below, after
                // the ad is dismissed or fails to show; without one it opens at once.
                if (splash.mInterstitialAd != null) {
                    splash.mInterstitialAd.show(home.this);
                    splash.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // The screen opens first, then the used ad is dropped and a new one is
                            // loaded for the next click.
                            Intent intent = new Intent(home.this, activityLiveAll.class);
                            startActivity(intent);


                            // Set the ad reference to null so you don't show the ad a second time.

                            splash.mInterstitialAd = null;
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // The replacement is loaded right after dismissal, so the next click
                            // on either link can show it.
                            InterstitialAd.load(home.this,getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    splash.mInterstitialAd = interstitialAd;
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    splash.mInterstitialAd = null;
                                }
                            }) ;
                        }



                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.

                            // Set the ad reference to null so you don't show the ad a second time.
                            splash.mInterstitialAd = null;
                            // A failed show still opens the screen, so the click is not lost.
                            Intent intent = new Intent(home.this, activityLiveAll.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                          }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                         }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                         }
                    });



                } else {
                    // No ad is loaded, so the click goes straight to the live list screen.
                    Intent intent = new Intent(home.this, activityLiveAll.class);
                    startActivity(intent);
                }

            }
        });






        // Same ad flow as the live link above, but the destination is UpcomingAll.
        upcomingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (splash.mInterstitialAd != null) {
                    splash.mInterstitialAd.show(home.this);
                    splash.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Opens only after the ad is closed; the ad slot is then reloaded
                            // exactly as in the live link.
                            Intent intent = new Intent(home.this, UpcomingAll.class);
                            startActivity(intent);


                            // Set the ad reference to null so you don't show the ad a second time.

                            splash.mInterstitialAd = null;
                            AdRequest adRequest = new AdRequest.Builder().build();

                            InterstitialAd.load(home.this,getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    splash.mInterstitialAd = interstitialAd;
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    splash.mInterstitialAd = null;
                                }
                            }) ;
                        }





                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.

                            // Set the ad reference to null so you don't show the ad a second time.
                            splash.mInterstitialAd = null;
                            // Failure to show still opens UpcomingAll, so the click is not lost.
                            Intent intent = new Intent(home.this, UpcomingAll.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                          }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                         }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                         }
                    });



                } else {
                    // No ad ready: UpcomingAll opens directly.
                    Intent intent = new Intent(home.this, UpcomingAll.class);
                    startActivity(intent);
                }

            }
        });


        // Both requests were sent above, but Volley hands results to the main thread, which stays
        // busy until onCreate returns, so this field is set before any handler calls setRefreshing
        // on it.
        swipeRefreshLayout=findViewById(R.id.swipeContainer);


        // Requests still pending are dropped and both lists are emptied before refetching, so no
        // row is added twice. Each successful response then builds a new adapter over the same
        // list object. Whichever request ends first stops the refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // cancelAll with a filter that accepts every request drops both list requests, as
                // they are the only ones added to this queue.
                requestQueue.cancelAll(request -> true);
                upcomingDataList.clear();
                livefootballModelArrayList.clear();
                // The spinners stay hidden during a refresh; only the swipe indicator shows
                // progress until a response or failure stops it.
                upcomingRequest();
                liveRequest();


            }
        });

        // The refresh indicator cycles through these four colours while it spins.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);







    }


    /**
     * Appends one upcomingListModel per fixture to upcomingDataList and shows the list; it does
     * not clear the list itself, so each call after the first needs the clear that onRefresh does
     * first, or rows repeat.
     */
    public void upcomingRequest() {

        // The fixtures are asked for over a fixed date range, with team and group details included
        // in each fixture.
        String upcoming = "https://soccer.sportmonks.com/api/v2.0/fixtures/between/2022-11-20/2022-12-01?api_token="
               + getString(R.string.api_token) + "&include=localTeam,visitorTeam,group";

        // api token is kept out of the log
        Log.i("url", upcoming.substring(0, upcoming.indexOf('?')));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, upcoming, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any missing key or unparsable time aborts the rest of the loop. Items already
                // added stay in the list, but no adapter is set; the failure is reported as below.
                try {
                    // A response without a "data" array throws here, so nothing is added and
                    // loadFailed runs.
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject myobject = jsonArray.getJSONObject(i);
                        // league_id is read first for the log, so a fixture without it aborts
                        // before any other field is read.
                        Log.i("headings", myobject.getString("league_id"));
                        JSONObject timeobject = myobject.getJSONObject("time");
                        status=timeobject.getString("status");
                        league_id = myobject.getString("league_id");
                        id=myobject.getString("id");
                        // The raw start time in UTC, replaced below by the device-zone time.
                        time = timeobject.getJSONObject("starting_at").getString("time");



                        // The API gives the start date and time in UTC. They are parsed together as
                        // UTC and formatted in the device zone, so 2022-11-21 "20:00:00" becomes
                        // 2022-11-22 "01:30:00" at UTC+5:30.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        // One formatter does both steps: its zone is UTC while parsing and the
                        // device zone while formatting.
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // A date or time that does not match the pattern throws ParseException,
                        // caught with the JSON errors below.
                        Date utc = sdf.parse(timeobject.getJSONObject("starting_at").getString("date") + " " + time);

                        sdf.setTimeZone(TimeZone.getDefault());
                        // The formatted text follows "yyyy-MM-dd HH:mm:ss", 19 characters with a
                        // space at index 10, so index 11 onward is the time and indices 0 to 9 are
                        // the date.
                        time = sdf.format(utc).substring(11);
                        Log.i("timedata", time);
                        date = sdf.format(utc).substring(0, 10);

                        JSONObject teamhome = myobject.getJSONObject("localTeam");
                        JSONObject teamaway = myobject.getJSONObject("visitorTeam");
                        // A match outside a group stage comes with a group of {"data": null}.
                        JSONObject groupobject=myobject.getJSONObject("group");
                        JSONObject groupdata=groupobject.optJSONObject("data");
                        // An empty group name stands for no group in the row model.
                        group=groupdata == null ? "" : groupdata.getString("name");

                        // Team names and logos sit under each team's "data" object; a missing or
                        // null one aborts the loop.
                        localteam=teamhome.getJSONObject("data").getString("name");
                        visitorteam= teamaway.getJSONObject("data").getString("name");



                        team1logo=teamhome.getJSONObject("data").getString("logo_path");
                        team2logo=teamaway.getJSONObject("data").getString("logo_path");
                        Log.i("logo",team1logo+team2logo);



                        // The row gets the converted local time and date, not the API's UTC
                        // values.
                        upcomingDataList.add(new upcomingListModel(id,localteam,visitorteam,team1logo,team2logo,time,date,group));

                    }
                    // A new adapter and layout manager are set on every success, wrapping the same
                    // list object.
                    upcomingAdapter upcomingListAdapter = new upcomingAdapter(home.this, upcomingDataList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(home.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(upcomingListAdapter);
                    upcomingspin.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    recyclerView.setVisibility(View.VISIBLE);






                } catch (JSONException | ParseException ex) {
                    // Both malformed JSON and an unparsable start time end in the same failure
                    // path as a network error.
                    ex.printStackTrace();
                    loadFailed(upcomingspin);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a network error the spinner and the refresh indicator stop, so the user can
                // pull again.
                loadFailed(upcomingspin);
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Appends one livefootballModel per live match to livefootballModelArrayList and shows them in
     * a horizontal list; like upcomingRequest, it does not clear the list first.
     */
    public void liveRequest() {
        String live_matches = "https://soccer.sportmonks.com/api/v2.0/livescores?api_token="
                + getString(R.string.api_token) + "&include=localTeam,visitorTeam,venue,group";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, live_matches, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An empty "data" array skips the loop: the no-live card keeps the state it
                    // had, and an adapter with no rows is set.
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        Log.i("livedata", String.valueOf(response));
                        JSONObject myobject1 = jsonArray.getJSONObject(i);
                        Log.i("liveheadings", String.valueOf(myobject1));

                        // getString returns the text form of any value present, so "details" is
                        // passed on as text whatever JSON type it holds.
                        String matchid = myobject1.getString("id");
                        String live_details = myobject1.getString("details");

                        // Scores are read as text, so a number such as 2 becomes "2".
                        JSONObject livescores = myobject1.getJSONObject("scores");
                        String localteam_score = livescores.getString("localteam_score");
                        String visitorteam_score = livescores.getString("visitorteam_score");

                        // Every live match needs venue data with a name; without it the loop
                        // aborts and no adapter is set.
                        JSONObject venue = myobject1.getJSONObject("venue");
                        JSONObject venuedata = venue.getJSONObject("data");
                        String venue_name = venuedata.getString("name");
                        /// time & status
                        JSONObject timeobject = myobject1.getJSONObject("time");
                        status = timeobject.getString("status");

                        JSONObject groupobject = myobject1.getJSONObject("group");
                        JSONObject groupdata = groupobject.optJSONObject("data");
                        // Same group handling as upcomingRequest: no group data gives an empty
                        // name.
                        group = groupdata == null ? "" : groupdata.getString("name");

                        // A JSON null here reads back as the text "null", which is shown as
                        // "Not Available". A report with a null field inside still shows its
                        // temperature.
                        String value = myobject1.getString("weather_report");
                        if (value.equals("null")) {
                            tempraturetext = "Not Available";

                        } else {
                            JSONObject weather_report = myobject1.getJSONObject("weather_report");
                            JSONObject temperature = weather_report.getJSONObject("temperature");
                            String temp = temperature.getString("temp");
                            // The temperature text gets a degree sign, so "24" becomes "24°".
                            tempraturetext = temp + "°";

                        }


                        JSONObject teamhome = myobject1.getJSONObject("localTeam");
                        JSONObject teamaway = myobject1.getJSONObject("visitorTeam");


                        localteam = teamhome.getJSONObject("data").getString("name");
                        visitorteam = teamaway.getJSONObject("data").getString("name");

                        team1logo = teamhome.getJSONObject("data").getString("logo_path");
                        team2logo = teamaway.getJSONObject("data").getString("logo_path");


                        // Runs once for each parsed match, so the card is hidden whenever at least
                        // one match gets this far.
                        nolivelayout.setVisibility(View.GONE);
                        JSONObject starting_at = timeobject.getJSONObject("starting_at");
                        // Unlike upcoming rows, live rows keep the API's start time and date as
                        // received, with no time zone conversion.
                        livefootballModelArrayList.add(new livefootballModel(matchid, localteam, visitorteam, team1logo, team2logo, starting_at.getString("time"), starting_at.getString("date"), localteam_score, visitorteam_score, venue_name, status, tempraturetext,live_details, group));
                    }

                    livefootballAdapter livefootballAdapter = new livefootballAdapter(home.this, livefootballModelArrayList);
                  //adapter set
                    LinearLayoutManager layoutManager = new LinearLayoutManager(home.this, LinearLayoutManager.HORIZONTAL, false);

                    liverecyclerview.setLayoutManager(layoutManager);
                    liverecyclerview.setAdapter(livefootballAdapter);
                    livespin.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    liverecyclerview.setVisibility(View.VISIBLE);

                } catch (JSONException ex) {
                    // Only JSON errors are caught here, since no date is parsed for live matches.
                    ex.printStackTrace();
                    loadFailed(livespin);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same failure path as a parse error, passing the live spinner.
                loadFailed(livespin);
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /** A failed or unreadable load: says so and stops the list's spinner and the refresh indicator. */
    void loadFailed(SpinKitView spin) {
        // Both requests share this toast text, so it does not say which list failed.
        Toast.makeText(home.this, "Fail to get data..", Toast.LENGTH_SHORT).show();
        spin.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes every activity beneath this one in the task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen's requests go with it, and so do the queue's threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
