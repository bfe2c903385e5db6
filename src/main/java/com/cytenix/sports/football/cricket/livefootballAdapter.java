/*
 * Extends the fixture adapter so that live rows use their own layout and also fill in score,
 * venue, status, temperature and match number. The inherited bindMatch fills the shared team,
 * logo, group and tap parts first. The live fields are then set through a downcast holder. The
 * same list is handed to the superclass, so the inherited getItemCount always matches the rows
 * bound here.
 */
package com.cytenix.sports.football.cricket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Binds live match rows: the fixture row's teams, logos, group and tap, plus "a : b" goals, venue,
 * status, temperature and match number.
 */
public class livefootballAdapter extends upcomingAdapter {
    /**
     * This is the same list the superclass holds, kept here with its concrete type so the live
     * getters need no cast.
     */
    private ArrayList<livefootballModel> livefootballModelArrayList;

    public livefootballAdapter(Context context, ArrayList<livefootballModel> livefootballModelArrayList) {
        super(context, livefootballModelArrayList);
        this.livefootballModelArrayList = livefootballModelArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liverecycler_list, parent, false);
        return new LiveViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        livefootballModel live = livefootballModelArrayList.get(position);
        bindMatch(holder, live);
        // The cast holds because this adapter's onCreateViewHolder only ever creates
        // LiveViewholder rows; a holder from elsewhere would throw here.
        LiveViewholder liveholder = (LiveViewholder) holder;
        // Plain string joining, so scores "0" and "2" give "0 : 2".
        liveholder.goals.setText(live.getLocalteam_score() + " : " + live.getVisitorteam_score());
        liveholder.venue.setText(live.getVenue());
        liveholder.status.setText(live.getStatus());
        liveholder.temprature.setText(live.getTemperature());
        liveholder.match_no.setText(live.getDetails());
    }

    public class LiveViewholder extends Viewholder {
        TextView goals, venue, status, temprature, match_no;

        public LiveViewholder(@NonNull View itemView) {
            super(itemView);
            goals = itemView.findViewById(R.id.goals);
            venue = itemView.findViewById(R.id.venue);
            status = itemView.findViewById(R.id.status);
            temprature = itemView.findViewById(R.id.temprature);
            match_no = itemView.findViewById(R.id.match_no);
        }
    }
}
