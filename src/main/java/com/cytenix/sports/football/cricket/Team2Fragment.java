/*
 * Loads the visiting side's squad and lists each player's common name with a goal count.
 * onCreateView reads the ids from static fields of football_detail, asks for the visitor team with
 * its squad and player records, and queues the request on a queue this fragment owns. The response
 * callback builds playerModel rows and sets a new playerAdapter. onDestroyView cancels and stops
 * the queue, so a new one is made for each view.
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

public class Team2Fragment extends Fragment {


    /**
     * Outlives a destroyed view along with the fragment, so the handler clears it before
     * refilling.
     */
    ArrayList<playerModel> playerModelArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Per-member scratch values, overwritten on every loop pass before the row is added.
     */
    String goals;
    String localteam_id;
    String visitorteam_id,name;
    RequestQueue queue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmentteam2, container, false);

        recyclerView=view.findViewById(R.id.playerrecycler);

        // Both ids must already be set on football_detail for the current match when this page is
        // created.
        localteam_id = football_detail.localteam_id;
        visitorteam_id = football_detail.visitorteam_id;

        String apikey = getString(R.string.api_token);

        // Same request shape as the home tab but keyed by the visitor id; including squad.player
        // yields the data.squad.data[i].player.data nesting read below.
        String teamurl= "https://soccer.sportmonks.com/api/v2.0/teams/" + visitorteam_id + "?api_token=" + apikey + "&include=squad.player";
        // Owned by this fragment, so cancelling everything on it affects only this page.
        queue = Volley.newRequestQueue(getContext());
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, teamurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

             try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    JSONObject squad=jsonObject.getJSONObject("squad");

                    JSONArray squaddata=squad.getJSONArray("data");

                 Log.i("playerdata", String.valueOf(squaddata));
                 // A re-created view loads again, so the previous load is dropped first.
                 playerModelArrayList.clear();

                 // Each squad entry becomes one row, in the order the response lists them.
                 for (int i = 0; i <squaddata.length() ; i++) {
                     JSONObject member=squaddata.getJSONObject(i);
                     String goalstext=member.getString("goals");
                     // getString turns a JSON null into the text "null", which is shown as "0";
                     // any other text, such as "2", is kept as is.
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
                    // Installed only after the full array parses, replacing any adapter from an
                    // earlier load.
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
                // Request failures show the same message as parse failures.
                Toast.makeText(getContext(), "Fail to get data..", Toast.LENGTH_SHORT).show();

            }

        });
       // Callbacks arrive on the main thread after onCreateView has already returned the view.
       queue .add(objectRequest);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's request goes with it, so a late answer never reaches a detached fragment.
        queue.cancelAll(request -> true);
        // Stopping ends the dispatcher threads; the next onCreateView builds its own queue.
        queue.stop();
    }
}
