/*
 * Fetches the matches currently in play, with both teams, the venue and the group embedded, and
 * shows one row per match through livefootballAdapter. For each match the loop reads the score,
 * stadium, status, details, group name, start time and date, and a temperature text built from the
 * weather report, then adds a livefootballModel. The request goes out once from onCreate on a
 * queue owned by this activity. Its response is parsed on the main thread, and onDestroy cancels
 * it and stops the queue. Network errors and unreadable JSON both end in the same toast, with the
 * list left unset.
 */
package com.cytenix.sports.football.cricket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activityLiveAll extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Scratch fields rewritten per match; tempraturetext is assigned in both branches of the
     * weather check, so a match never shows the previous match's temperature.
     */
    String status,league_id,id,date,time,localteam,visitorteam,team1logo,team2logo,tempraturetext;
    ArrayList<livefootballModel> livefootballModelArrayList = new ArrayList<>();
    ImageButton back;
    private AdView mAdView;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_all);

        recyclerView=findViewById(R.id.liveallfootballrecycler);
        back = findViewById(R.id.backbutton);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The loop reads venue.data, group.data, localTeam.data and visitorTeam.data, which come
        // from these include names; dropping one makes getJSONObject throw for every match.
        String livematchurl="https://soccer.sportmonks.com/api/v2.0/livescores?api_token="+getString(R.string.api_token)+"&include=localTeam,visitorTeam,venue,group";
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, livematchurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");

                    for(int i=0; i<jsonArray.length(); i++){
                        String team1goals,team2goals,stadium;
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // This local id hides the field of the same name; the model receives the
                        // local value.
                        String id = jsonObject.getString("id");
                        String matchNo = jsonObject.getString("details");
                        JSONObject score = jsonObject.getJSONObject("scores");
                        // Scores are read as text, so a numeric 2 becomes "2" and is passed on
                        // without any arithmetic.
                        team1goals=score.getString("localteam_score");
                        team2goals=score.getString("visitorteam_score");
                        JSONObject venue = jsonObject.getJSONObject("venue");

                        // Venue data is required: a missing or null data object makes
                        // getJSONObject throw, which ends the parse through the catch below and
                        // leaves the list unset.
                        JSONObject venuedata = venue.getJSONObject("data");
                        stadium = venuedata.getString("name");
                        JSONObject timeobject = jsonObject.getJSONObject("time");
                        status = timeobject.getString("status");
                        JSONObject group = jsonObject.getJSONObject("group");
                        JSONObject groupdata = group.optJSONObject("data");
                        String groupname = groupdata == null ? "" : groupdata.getString("name");

                        // weather_report is checked through its string form. A JSON null becomes
                        // "null" and shows "Not Available".
                        if(jsonObject.getString("weather_report").equals("null"))
                            tempraturetext="Not Available";
                        else{
                            // A non-null report must hold temperature.temp; the value is used as
                            // given, so a temp of 18.5 shows "18.5°".
                            JSONObject weatherreport = jsonObject.getJSONObject("weather_report");
                            JSONObject temperature = weatherreport.getJSONObject("temperature");
                            String temprature = temperature.getString("temp");
                            tempraturetext=temprature+"°";
                        }

                        JSONObject team1object = jsonObject.getJSONObject("localTeam");
                        JSONObject team2object = jsonObject.getJSONObject("visitorTeam");
                        JSONObject team1objectdata = team1object.getJSONObject("data");
                        JSONObject team2objectdata = team2object.getJSONObject("data");
                        localteam = team1objectdata.getString("name");
                        visitorteam = team2objectdata.getString("name");
                        team1logo = team1objectdata.getString("logo_path");
                        team2logo = team2objectdata.getString("logo_path");
                        // timeobject, read earlier for the status, also carries starting_at, so no
                        // second lookup of time is needed.
                        JSONObject starttime = timeobject.getJSONObject("starting_at");
                        time = starttime.getString("time");
                        date = starttime.getString("date");
                        // One row per entry in data, in the same order; when no match is live the
                        // array is empty, the adapter is set on an empty list, and no toast
                        // appears.
                        livefootballModelArrayList.add(new livefootballModel(id,localteam,visitorteam, team1logo,team2logo,time,date,team1goals,team2goals,stadium,status,tempraturetext,matchNo,groupname));
                    }

                    livefootballAdapter adapter = new livefootballAdapter(activityLiveAll.this,livefootballModelArrayList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityLiveAll.this, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    // On a parse failure the adapter is never set.
                    e.printStackTrace();
                    Toast.makeText(activityLiveAll.this,"Fail to get data..", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures and error HTTP statuses; nothing is retried, so the list
                // stays empty.
                Toast.makeText(activityLiveAll.this,"Fail to get data..", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjectRequest);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen's requests go with it, and so do the queue's threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
