/*
 * Binds a list of commentaryModel entries to commentary_list rows. Each row shows the comment, its
 * minute with " Minutes" after it, and an optional tag chosen from the goal flag or words in the
 * comment.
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

public class commentaryAdapter extends RecyclerView.Adapter<commentaryAdapter.Viewholder> {
    private Context context;
    /**
     * The caller's list itself, not a copy, so getItemCount and binding see its current contents.
     */
    private ArrayList<commentaryModel> commentaryModelArrayList;

    public commentaryAdapter(Context context, ArrayList<commentaryModel> commentaryModelArrayList) {
        this.context = context;
        this.commentaryModelArrayList = commentaryModelArrayList;
    }

    @NonNull
    @Override
    public commentaryAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentary_list,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull commentaryAdapter.Viewholder holder, int position) {
        commentaryModel commentary = commentaryModelArrayList.get(position);
        holder.commentary.setText(commentary.getCommantary());
        // A minute of "45" shows as "45 Minutes".
        holder.time.setText(commentary.getMinutes()+" Minutes");
        // Checks run in this order and the first match wins: a goal entry whose text mentions
        // Corner shows GOAL. The word checks are case-sensitive, so "corner" gets no tag and
        // "Fouled " needs the trailing space.
        if(commentary.getGoal()){
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText("GOAL");
        }
        else if(commentary.getCommantary().contains("Corner")){
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText("Corner");
        }
        else if(commentary.getCommantary().contains("Fouled ")){
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText("Fouled");
        }
        else
            holder.tag.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return commentaryModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView tag,commentary,time;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            tag = itemView.findViewById(R.id.tag);
            commentary = itemView.findViewById(R.id.commentary);
            time = itemView.findViewById(R.id.time);
        }
    }
}
