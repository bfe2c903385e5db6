package com.cytenix.sports.football.cricket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

/**
 * One video row per highlight. The adapter keeps the caller's list itself, not a copy, so the
 * caller's later changes show up here.
 */
public class highlightsAdapter extends RecyclerView.Adapter<highlightsAdapter.Viewholder> {


    private Context context;
    private ArrayList<highlightsModel> highlightsModelArrayList;



    public highlightsAdapter(Context context, ArrayList<highlightsModel> highlightsModelArrayList) {
        this.context = context;
        this.highlightsModelArrayList = highlightsModelArrayList;


    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.higlights_list, parent, false);

        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {

        // The position is always below getItemCount(), which is the current size of the shared
        // list.
        highlightsModel selectedHighlightsModel = highlightsModelArrayList.get(position);



        // Every bind builds its own player and attaches it to the row's view. The attach, detach
        // and recycle hooks below reach it through playerView.getPlayer().
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
        holder.playerView.setPlayer(exoPlayer);

        // Loading Video Over The Exo Player
        MediaItem mediaItem = MediaItem.fromUri(selectedHighlightsModel.getUrl());

        // Setting Media Item In The Exo Player
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.play();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Viewholder holder) {

        super.onViewAttachedToWindow(holder);

        // This resumes playback when the row comes back on screen. A holder that has not been
        // bound yet has no player, hence the null check.
        if (holder.playerView.getPlayer() != null)
            holder.playerView.getPlayer().play();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Viewholder holder) {
        super.onViewDetachedFromWindow(holder);

        // This pauses the video when the row scrolls off screen, so hidden rows do not keep
        // playing.
        if (holder.playerView.getPlayer() != null)
            holder.playerView.getPlayer().pause();
    }

    @Override
    public void onViewRecycled(@NonNull Viewholder holder) {
        super.onViewRecycled(holder);

        // A recycled row is bound again before it shows, and that bind builds a new player, so
        // the row's player is released here.
        holder.playerView.getPlayer().release();
        holder.playerView.setPlayer(null);
    }
    public class Viewholder extends  RecyclerView.ViewHolder{

       PlayerView playerView;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // higlights_list must contain exo_player_view. Otherwise playerView is null and
            // setPlayer fails in onBindViewHolder.
            playerView=itemView.findViewById(R.id.exo_player_view);

        }
    }



    @Override
    public int getItemCount() {
        return highlightsModelArrayList.size();
    }
}
