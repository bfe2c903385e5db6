/*
 * Loads the commentary for one fixture and lists it through commentaryAdapter. The fixture id is
 * read from football_detail's static id field, so that field has to be set before this fragment's
 * view is created. Each onCreateView makes its own request queue and queues one GET. The response,
 * delivered on the main thread, refills the shared list and sets a new adapter, and onDestroyView
 * cancels the request and stops that queue.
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

public class commentaryFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * This list belongs to the fragment instance. onCreateView runs again when the view is
     * re-created, so each response empties it before adding its entries.
     */
    ArrayList<commentaryModel> commentaryModelArrayList = new ArrayList<>();
    /**
     * Scratch values rewritten for each entry before it is added to the list.
     */
    String minutes,commentary;
    Boolean goal;
    String tag;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.commentary_fragment, container, false);
        recyclerView = rootview.findViewById(R.id.commentaryrecycler);


        // With football_detail.id set to 123 the path ends in /fixture/123; a null id is
        // concatenated as the text "null".
        String commentaryurl="https://soccer.sportmonks.com/api/v2.0/commentaries/fixture/"+ football_detail.id+"?api_token="+getString(R.string.api_token);
        Log.i("here", commentaryurl);
        // A new request queue is created each time the view is created and stopped with the view.
        requestQueue = Volley.newRequestQueue(getContext());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, commentaryurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    JSONArray commentaryarray = response.getJSONArray("data");
                    Log.i("playerdata", String.valueOf(commentaryarray));
                    commentaryModelArrayList.clear();
                    for (int i=0; i<commentaryarray.length(); i++){
                        JSONObject commentarydata = commentaryarray.getJSONObject(i);
                        Log.i("commantarydetail", String.valueOf(commentarydata));
                        // A missing or non-boolean goal value throws a JSONException, which ends
                        // the loop and shows the toast.
                        goal=commentarydata.getBoolean("goal");
                        commentary=commentarydata.getString("comment");
                        // The minute is kept as text, so 45 becomes "45" for the adapter's label.
                        minutes=commentarydata.getString("minute");
                        commentaryModelArrayList.add(new commentaryModel(commentary, goal, minutes));
                    }
                    // A fresh adapter is set on every response over the same list; getContext
                    // still returns the host here because the request is cancelled when the view
                    // goes, and a cancelled request's response is not delivered.
                    commentaryAdapter adapter = new commentaryAdapter(getContext(), commentaryModelArrayList);
                    // The default LinearLayoutManager lays rows out vertically, in the data
                    // array's order.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);

                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(getContext(),"Fail to get data..", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and error HTTP statuses leave the list as it was before this
                // request.
                Toast.makeText(getContext(),"Fail to get data..", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjectRequest);

        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's request goes with it, so a late answer never reaches a detached fragment.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
