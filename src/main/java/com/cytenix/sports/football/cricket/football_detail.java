/*
 * Shows one fixture in detail: both teams with their logos, the score, venue, temperature, match
 * details, a readable status, and a tabbed pager below. The fixture id, team names and logo URLs
 * come from the launching intent and are kept in public static fields, which other classes read;
 * commentaryFragment reads the id. Because the fields are static, they hold whatever the most
 * recently created screen stored. getfixturebyid runs once from onCreate and again on each
 * swipe-to-refresh, all on one queue owned by the activity. A good response fills the header,
 * builds the pager and reveals the content; any failure goes through loadFailed, and onDestroy
 * cancels and stops the queue.
 */
package com.cytenix.sports.football.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class football_detail extends AppCompatActivity {

    TextView team1name,team2name,venue,goals,tempraturetext,matchno_text,statustext, group;
    /**
     * The score, stadium, status, temperature, details and team ids are overwritten by each
     * successful parse, so they reflect the latest load.
     */
    public static String team1,team2,team1logo,team2logo,id,team1goals,team2goals,stadium,status,temprature,match_number,localteam_id,visitorteam_id;
    TabLayout tabLayout;
    ImageView team1flag,team2flag;
    ImageButton back;
    ViewPager viewPager;
    private AdView mAdView;
    SpinKitView upcomingdetail_spin;
    SwipeRefreshLayout swipeContainer ;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_detail);
        team1name=findViewById(R.id.team1);
        team2name=findViewById(R.id.team2);
        team1flag=findViewById(R.id.team1logo);
        team2flag=findViewById(R.id.team2logo);
        venue=findViewById(R.id.venue);
        goals=findViewById(R.id.goals);
        tempraturetext=findViewById(R.id.temprature);
        matchno_text=findViewById(R.id.match_no);
        statustext=findViewById(R.id.status);
        back=findViewById(R.id.backbutton);
        upcomingdetail_spin=findViewById(R.id.spin_upcomingdetail);
        group=findViewById(R.id.group);

        Intent intent = getIntent();
        // fixture_id feeds every request URL; team names and logos are taken only from these
        // extras, not from the response.
        id=intent.getStringExtra("fixture_id");
        team1=intent.getStringExtra("team1");
        team2=intent.getStringExtra("team2");
        team1logo=intent.getStringExtra("team1logo");
        team2logo=intent.getStringExtra("team2logo");
        Log.i("fixid", id);

        viewPager=findViewById(R.id.viewPager);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // First load. The spinner stays until a response arrives.
        requestQueue = Volley.newRequestQueue(this);
        // getfixturebyid adds to requestQueue, so the queue must exist first. swipeContainer is
        // looked up only after this call, which works because the response is delivered on the
        // main thread after onCreate has returned.
        getfixturebyid();
        // Lookup the swipe container view
        swipeContainer = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull queues another full request; the indicator is cleared by a successful
                // parse or by loadFailed.
                getfixturebyid();
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void getfixturebyid(){
        // venue in include supplies the venue.data object read below; the id comes from the intent
        // extra, so 123 gives /fixtures/123.
        String fixtureurl="https://soccer.sportmonks.com/api/v2.0/fixtures/"+id+"?api_token="+getString(R.string.api_token)+"&include=venue,group";
        Log.i("url", fixtureurl);
        JsonObjectRequest fixturerequest= new JsonObjectRequest(Request.Method.GET, fixtureurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    // Here data is one fixture object, not an array as in the list screens.
                    JSONObject fixturedetail = response.getJSONObject("data");

                    Log.i("venue", String.valueOf(fixturedetail));
                    match_number = fixturedetail.getString("details");
                    JSONObject score = fixturedetail.getJSONObject("scores");
                    JSONObject venuedetail = fixturedetail.getJSONObject("venue");
                    // Scores stay text, so 2 and 1 show as "2 : 1" in the goals view below.
                    team1goals=score.getString("localteam_score");
                    team2goals=score.getString("visitorteam_score");
                    JSONObject venuedata = venuedetail.getJSONObject("data");
                    stadium = venuedata.getString("name");
                    JSONObject time = fixturedetail.getJSONObject("time");
                    status = time.getString("status");
                    localteam_id = fixturedetail.getString("localteam_id");
                    visitorteam_id = fixturedetail.getString("visitorteam_id");

                    // This is the same string-form null check as in the live list. Only a JSON
                    // null report counts as missing.
                    if(fixturedetail.getString("weather_report").equals("null"))
                        tempraturetext.setText("Not Available");
                    else{
                        JSONObject weatherreport = fixturedetail.getJSONObject("weather_report");
                        JSONObject temperature = weatherreport.getJSONObject("temperature");
                        temprature = temperature.getString("temp");
                        tempraturetext.setText(temprature+"°");
                    }

                    Log.i("datacheck", team1+team2+stadium+team1goals+team2goals);
                    // The names shown are the intent's, so they stay fixed across refreshes while
                    // score, venue and status update.
                    team1name.setText(team1);
                    team2name.setText(team2);
                    goals.setText(team1goals+" : "+team2goals);
                    venue.setText(stadium);
                    matchno_text.setText(match_number);

                    // Maps the short status code to a label; a code not listed here leaves the
                    // status view showing what it showed before, which on a refresh is the
                    // previous load's label.
                    if (status.equals("NS"))
                        statustext.setText("NOT STARTED");
                    else if (status.equals("LIVE"))
                        statustext.setText("LIVE");
                    else if (status.equals("HT"))
                        statustext.setText("HALF-TIME");
                    else if (status.equals("FT"))
                        statustext.setText("FULL-TIME");
                    else if (status.equals("ET"))
                        statustext.setText("EXTRA-TIME");
                    else if (status.equals("PEN_LIVE"))
                        statustext.setText("PENALTY SHOOTOUT");
                    else if (status.equals("AET"))
                        statustext.setText("Finished After Extra Time");
                    else if (status.equals("BREAK"))
                        statustext.setText("BREAK");
                    else if (status.equals("FT_PEN"))
                        statustext.setText("FULL TIME AFTER PENALTY");
                    else if (status.equals("CANCL"))
                        statustext.setText("CANCELED");
                    else if (status.equals("POSTP"))
                        statustext.setText("POSTPONDED");

                    // Glide loads each logo URL in the background and crops it to fill the image
                    // view.
                    Glide.with(football_detail.this ).load(team1logo).centerCrop().into(team1flag);
                    Glide.with(football_detail.this).load(team2logo).centerCrop().into(team2flag);

                    // A new pager adapter is built on every successful load, refreshes included,
                    // using the activity's fragment manager.
                    FootbalViewPagerAdapter adapter = new FootbalViewPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    tabLayout = findViewById(R.id.tabs);
                    // The tabs take their titles and count from the pager adapter.
                    tabLayout.setupWithViewPager(viewPager);

                    // The content is shown only on success. A failure stops the spinner and the
                    // refresh indicator too, so the user can pull again.
                    upcomingdetail_spin.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    LinearLayout upcoming_detail_view = findViewById(R.id.upcoming_detail_view);
                    // The detail layout is made visible only here, so it appears after the first
                    // successful load.
                    upcoming_detail_view.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                    e.printStackTrace();
                    loadFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and error HTTP statuses take the same path as unreadable JSON.
                loadFailed();
            }
        });
        requestQueue.add(fixturerequest);
    }

    /** A failed or unreadable load: says so and stops the spinner and the refresh indicator. */
    void loadFailed() {
        // Content already shown by an earlier success stays visible, so a failed refresh keeps the
        // last good data on screen.
        Toast.makeText(football_detail.this,"Fail to get data..", Toast.LENGTH_SHORT).show();
        upcomingdetail_spin.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen's requests go with it, and so do the queue's threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
