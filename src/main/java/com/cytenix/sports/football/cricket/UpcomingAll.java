/*
 * Fetches football fixtures in a fixed date window, with the local team, visitor team and group
 * embedded in each, turns every fixture into an upcomingListModel and shows them in a vertical
 * list through upcomingAdapter. onCreate loads the banner ad, creates a request queue owned by
 * this activity and queues one GET. Volley hands the parsed JSON back on the main thread, where
 * the list is built and the adapter set. Network and parse failures both end in the same toast,
 * and onDestroy cancels the request and stops the queue.
 */
package com.cytenix.sports.football.cricket;

import android.os.Bundle;
import android.util.Log;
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

public class UpcomingAll extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Filled only by this instance's single response and never cleared, which works because
     * onCreate queues exactly one request per activity instance.
     */
    ArrayList<upcomingListModel> upcomingDataList = new ArrayList<>();
    /**
     * Scratch values rewritten on every pass of the parse loop; each row gets the current values
     * when it is added, so nothing carries over between fixtures.
     */
    String status,league_id,id,date,time,localteam,visitorteam,team1logo,team2logo,tempraturetext;
    ImageButton back;
    RecyclerView liverecyclerview;
    private AdView mAdView;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_upcoming_all);
        recyclerView = findViewById(R.id.upcomingdetailsrecycler);
        back = findViewById(R.id.backbutton);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Each name in include matches a key the loop reads as a nested object with its own data
        // field; dropping one makes getJSONObject throw for every fixture.
        String upcomingurl="https://soccer.sportmonks.com/api/v2.0/fixtures/between/2022-11-20/2022-12-01?api_token="+getString(R.string.api_token)+"&include=localTeam,visitorTeam,group";
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest upcomingobjectrequest= new JsonObjectRequest(Request.Method.GET, upcomingurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any missing key throws a JSONException, which ends the whole loop. Rows added
                // before that stay in the list, but the adapter below is never set, so the screen
                // stays empty and says so.
                try{
                    JSONArray dataArray= response.getJSONArray("data");
                    // Rows keep the order of the data array: three fixtures give three rows, with
                    // the first fixture on top.
                    for (int i=0; i<dataArray.length();i++){
                        JSONObject object = dataArray.getJSONObject(i);
                        Log.i("headings", object.getString("league_id"));
                        JSONObject timeobject = object.getJSONObject("time");
                        status = timeobject.getString("status");
                        league_id = object.getString("league_id");
                        id = object.getString("id");
                        JSONObject group = object.getJSONObject("group");
                        // A match outside a group stage comes with a group of {"data": null}.
                        JSONObject groupdata = group.optJSONObject("data");
                        // A group of {"data": null} gives "", so the row is still added, with a
                        // blank group.
                        String groupname = groupdata == null ? "" : groupdata.getString("name");
                        // starting_at is nested under the time object, so timeobject has to be read
                        // before the start time and date.
                        JSONObject starttime = timeobject.getJSONObject("starting_at");
                        time = starttime.getString("time");
                        date=starttime.getString("date");
                        JSONObject team1object = object.getJSONObject("localTeam");
                        JSONObject team2object = object.getJSONObject("visitorTeam");
                        JSONObject team1objectdata = team1object.getJSONObject("data");
                        JSONObject team2objectdata = team2object.getJSONObject("data");
                        localteam = team1objectdata.getString("name");
                        visitorteam = team2objectdata.getString("name");
                        team1logo = team1objectdata.getString("logo_path");
                        team2logo = team2objectdata.getString("logo_path");
                        Log.i("logo",team1logo+team2logo);
                        upcomingDataList.add(new upcomingListModel(id,localteam,visitorteam, team1logo,team2logo,time,date,groupname));
                    }

                    // The adapter is set once, after the loop, so the list appears complete; an
                    // empty data array still reaches here and shows an empty list without any
                    // toast.
                    upcomingAdapter adapter = new upcomingAdapter(UpcomingAll.this, upcomingDataList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpcomingAll.this, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UpcomingAll.this,"Fail to get data..", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures and error HTTP statuses; no retry is made, so the
                // list stays empty until the screen is opened again.
                Toast.makeText(UpcomingAll.this,"Fail to get data..", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(upcomingobjectrequest);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key, which by default finishes this activity.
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
