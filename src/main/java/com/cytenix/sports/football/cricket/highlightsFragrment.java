/*
 * Shows the video highlights of one fixture as a vertical list of players. Each view creation
 * fetches the highlights for the fixture id held in football_detail.id, turns each entry's
 * "location" into a highlightsModel, and hands the list to a new highlightsAdapter. A parse
 * failure and a network error end in the same short toast.
 */
package com.cytenix.sports.football.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class highlightsFragrment extends Fragment {
    /**
     * Reassigned on each view creation, and read by the response handler to set the layout manager
     * and adapter.
     */
    RecyclerView recyclerView;
    /**
     * Holds the last location read; each one is also copied into the list.
     */
    String video_url;
    /**
     * This list belongs to the fragment, not the view. Each response empties it before adding its
     * entries, so a re-created view does not show them twice.
     */
    ArrayList<highlightsModel> highlightsModelArrayList=new ArrayList<>();
    /**
     * Set in onCreateView and read in onDestroyView, so the view must have been created before it
     * is destroyed.
     */
    RequestQueue queue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.highlight_fragment, container, false);
        recyclerView = view.findViewById(R.id.highlightsrecycl);
        // The fixture id is read from football_detail when the view is built, so it must be set
        // before this fragment's view is created.
        String url=  "https://soccer.sportmonks.com/api/v2.0/highlights/fixture/"+football_detail.id+"?api_token="+getString(R.string.api_token);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without a "data" array throws here and ends in the failure toast,
                    // with the list left as it was and no adapter set.
                    JSONArray jsonArray = response.getJSONArray("data");
                  Log.i("playerdata",String.valueOf(jsonArray));
                  highlightsModelArrayList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject myobject = jsonArray.getJSONObject(i);
                         // An entry without a "location" throws and skips the adapter step, so the
                         // entries added so far are not shown.
                         video_url=myobject.getString("location");
                        Log.i("url",video_url);
                        highlightsModelArrayList.add(new highlightsModel(video_url));

                    }

                           // A new adapter over the same list is set on every successful response;
                           // an empty "data" array gives an adapter with no rows.
                           highlightsAdapter highlightsAdapter=new highlightsAdapter(getContext(),highlightsModelArrayList);
                        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
                        // Leaving the screen recycles the rows, which releases their players.
                        linearLayoutManager.setRecycleChildrenOnDetach(true);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(highlightsAdapter);



                    } catch(JSONException e){

                        e.printStackTrace();
                        Toast.makeText(getContext(), "Fail to get data..", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse (VolleyError error){
                        Toast.makeText(getContext(), "Fail to get data..", Toast.LENGTH_SHORT).show();

                    }
                });
            // Every view creation builds a fresh request queue, stopped with the view, and sends one
            // request.
            queue = Volley.newRequestQueue(getContext());
            queue.add(jsonObjectRequest);
            return view;
        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's request goes with it, so a late answer never reaches a detached fragment.
        queue.cancelAll(request -> true);
        queue.stop();
    }
}
