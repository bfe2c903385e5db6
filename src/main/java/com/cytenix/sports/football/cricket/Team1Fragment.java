/*
 * Loads the home side's squad and lists each player's common name with a goal count. onCreateView
 * reads the team ids from static fields of football_detail, builds a team request that includes
 * the squad and player records, and queues it on a queue owned by this fragment. The response
 * callback turns the squad array into playerModel rows and installs a new playerAdapter.
 * onDestroyView cancels and stops that queue, so each view lifetime has its own queue.
 */
package com.cytenix.sports.football.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team1Fragment extends Fragment {
    /**
     * Lives on the fragment, which can outlive its view, so it may still hold rows from an earlier
     * view until the response handler clears it.
     */
    ArrayList<playerModel> playerModelArrayList=new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Scratch values for the squad member being parsed; each loop pass overwrites them and uses
     * them only for the row it adds.
     */
    String goals;
    String localteam_id;
    String visitorteam_id,name;
    RequestQueue queue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmentteam1, container, false);

        recyclerView = view.findViewById(R.id.playerrecycler);

        // These static fields must already hold the current match's ids when the page is built.
        localteam_id = football_detail.localteam_id;
        visitorteam_id = football_detail.visitorteam_id;

        String apikey = getString(R.string.api_token);

        // Including squad.player nests each member's record as data.squad.data[i].player.data,
        // which is the path the parser walks below.
        String teamurl= "https://soccer.sportmonks.com/api/v2.0/teams/" + localteam_id + "?api_token=" + apikey + "&include=squad.player";

        // A queue per view, so onDestroyView can cancel everything on it without touching requests
        // from other screens.
        queue = Volley.newRequestQueue(getContext());
        Log.i("localteamid", localteam_id);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, teamurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    JSONObject squad=jsonObject.getJSONObject("squad");

                    JSONArray squaddata=squad.getJSONArray("data");

                    Log.i("playerdata", String.valueOf(squaddata));
                    // The view is re-created when the pager or a refresh brings the tab back, so
                    // the previous load is dropped first.
                    playerModelArrayList.clear();

                    // One row per squad entry, kept in response order.
                    for (int i = 0; i <squaddata.length() ; i++) {
                        JSONObject member=squaddata.getJSONObject(i);
                        String goalstext=member.getString("goals");
                        // A goals text containing "null" is shown as 0: a JSON null read with
                        // getString comes back as "null" and becomes "0", while "3" stays "3".
                        if (goalstext.contains("null")){
                            goals="0";
                        }else {
                            goals=goalstext;
                        }
                        JSONObject playerobj=member.getJSONObject("player");
                        JSONObject data=playerobj.getJSONObject("data");
                        name=data.getString("common_name");
                        Log.i("headings", member.getString("goals"));
                        playerModelArrayList.add(new playerModel(name,goals));
                    }
                    // The adapter is set only after the whole array parses, so a failure part-way
                    // leaves the view showing nothing new.
                    playerAdapter adapter=new playerAdapter(getContext(),playerModelArrayList);
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Fail to get data..", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the same message as a parse failure.
                Toast.makeText(getContext(), "Fail to get data..", Toast.LENGTH_SHORT).show();

            }

        });
        // Volley runs the request off the main thread and delivers both callbacks back on it,
        // after this method has returned the view.
        queue.add(objectRequest);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's request goes with it, so a late answer never reaches a detached fragment.
        queue.cancelAll(request -> true);
        // Stopping ends the queue's dispatcher threads; the next onCreateView builds a fresh
        // queue.
        queue.stop();
    }
}
