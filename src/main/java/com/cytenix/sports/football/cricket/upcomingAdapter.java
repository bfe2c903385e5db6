/*
 * Turns a list of fixtures into rows and makes each row open the match detail screen.
 * onBindViewHolder fills time and date itself. It leaves the team, logo, group and tap work to
 * bindMatch, which the live adapter also calls with its own holder. The list is typed with a
 * wildcard so the live adapter can pass in its list of live matches and reuse getItemCount.
 */
package com.cytenix.sports.football.cricket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds fixture rows: teams, logos, group, start time and date. A tap on a row opens
 * football_detail for that fixture.
 */
public class upcomingAdapter extends RecyclerView.Adapter<upcomingAdapter.Viewholder> {
    private Context context;
    /**
     * Through the wildcard this list is only read: rows are fetched from it by position and
     * nothing is added here.
     */
    private ArrayList<? extends upcomingListModel> upcomingDataList;

    public upcomingAdapter(Context context, ArrayList<? extends upcomingListModel> upcomingDataList) {
        this.context = context;
        this.upcomingDataList = upcomingDataList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_list, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        upcomingListModel upcoming = upcomingDataList.get(position);
        bindMatch(holder, upcoming);
        holder.time.setText(upcoming.getTime());
        holder.date.setText(upcoming.getDate());
    }

    /**
     * The part that live rows share: team names, logos, group and the tap that opens the detail
     * screen with the extras it reads.
     */
    void bindMatch(Viewholder holder, final upcomingListModel match) {
        holder.team1.setText(match.getLocalteam());
        holder.team2.setText(match.getVisitorteam());
        holder.group.setText(match.getGroup());
        // Logos load asynchronously by URL through Glide into the row's image views, so a recycled
        // row gets a new load for its new fixture.
        Glide.with(context).load(match.getTeam1logo()).into(holder.team1logo);
        Glide.with(context).load(match.getTeam2logo()).into(holder.team2logo);
        // A new listener is set on every bind and captures this match, so a recycled row never
        // opens the fixture it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, football_detail.class);
                // These five keys are the contract with the detail screen; renaming one here needs
                // the same change where the detail screen reads it.
                intent.putExtra("fixture_id", match.getId());
                intent.putExtra("team1", match.getLocalteam());
                intent.putExtra("team2", match.getVisitorteam());
                intent.putExtra("team1logo", match.getTeam1logo());
                intent.putExtra("team2logo", match.getTeam2logo());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return upcomingDataList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView team1, team2, group, time, date;
        ImageView team1logo, team2logo;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            team1 = itemView.findViewById(R.id.team1);
            team2 = itemView.findViewById(R.id.team2);
            group = itemView.findViewById(R.id.group);
            time = itemView.findViewById(R.id.time);
            date = itemView.findViewById(R.id.date);
            team1logo = itemView.findViewById(R.id.team1logo);
            team2logo = itemView.findViewById(R.id.team2logo);
        }
    }
}
