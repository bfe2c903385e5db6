/*
 * Shows a squad as a list of rows, each with a player's name and goal count taken straight from
 * the list it was given. The list is read by position on every bind and its size is the row count.
 * RecyclerView therefore needs to be notified whenever that list changes.
 */
package com.cytenix.sports.football.cricket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Binds squad rows: the player's name and goals.
 */
public class playerAdapter extends RecyclerView.Adapter<playerAdapter.Viewholder> {
    private Context context;
    private ArrayList<playerModel> playerModelArrayList;

    public playerAdapter(Context context, ArrayList<playerModel> playerModelArrayList) {
        this.context = context;
        this.playerModelArrayList = playerModelArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.palyer_adpter, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        playerModel player = playerModelArrayList.get(position);
        holder.name.setText(player.getName());
        holder.goals.setText(player.getGoals());
    }

    @Override
    public int getItemCount() {
        // Calling size() on a null list throws, so the list must be non-null; an empty list simply
        // gives zero rows.
        return playerModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, so rebinding a recycled row only sets text.
         */
        TextView name, goals;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            goals = itemView.findViewById(R.id.goals);
        }
    }
}
