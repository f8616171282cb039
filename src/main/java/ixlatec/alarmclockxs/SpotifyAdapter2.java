package ixlatec.alarmclockxs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the user's Spotify playlists. Row count comes from mTracks. Image, name and owner come
 * from Global playlist arrays by position, so those arrays must cover every index below
 * mTracks.size().
 */
public class SpotifyAdapter2 extends RecyclerView.Adapter<SpotifyAdapter2.ViewHolder> {
    private List<Integer> mTracks;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    SpotifyAdapter2(Context context, List<Integer> MyTracks) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mTracks = MyTracks;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.spotify_row1, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int songName = mTracks.get(position);

        // The image request is asynchronous. A recycled holder's new load replaces the older one
        // for the same view.
        Picasso.get().load(Global.spotifyUserPlaylistImageURL[position]).into(holder.albumImage);
        holder.textTrackName.setText(Global.spotifyUserPlaylistName[position]);
        // The owner goes into the view named for the artist, since the shared row layout is
        // reused.
        holder.textArtistName.setText(Global.spotifyUserPlaylistOwner[position]);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mTracks.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView albumImage;
        TextView textTrackName;
        TextView textArtistName;

        ViewHolder(View itemView) {
            super(itemView);
            albumImage = itemView.findViewById(R.id.albumImage);
            textTrackName = itemView.findViewById(R.id.textTrackName);
            textArtistName = itemView.findViewById(R.id.textArtistName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) during pending layout changes, and it is
            // forwarded unchecked.
            if (mClickListener != null) mClickListener.onItemClick2(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public int getItem(int id) {
        // Returns the mTracks value, not the playlist data shown.
        return mTracks.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Named onItemClick2 so it does not clash when one class implements all four listeners.
         */
        void onItemClick2(View view, int position);
    }
}
