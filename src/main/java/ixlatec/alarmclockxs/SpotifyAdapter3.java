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
 * Shows the user's top Spotify tracks. mTracks decides the row count. Image, name and artist come
 * from Global top-track arrays by position, which must be at least mTracks.size() long.
 */
public class SpotifyAdapter3 extends RecyclerView.Adapter<SpotifyAdapter3.ViewHolder> {
    private List<Integer> mTracks;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    SpotifyAdapter3(Context context, List<Integer> MyTracks) {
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

        // Loaded asynchronously. A recycled holder's new request replaces the earlier one for that
        // ImageView.
        Picasso.get().load(Global.spotifyUserTopTrackImageURL[position]).into(holder.albumImage);
        holder.textTrackName.setText(Global.spotifyUserTopTrackName[position]);
        holder.textArtistName.setText(Global.spotifyUserTopTrackArtist[position]);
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
            // The position can be NO_POSITION (-1) while the adapter is changing, and it is passed
            // through unchecked.
            if (mClickListener != null) mClickListener.onItemClick3(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public int getItem(int id) {
        // Returns the mTracks entry, not the Global track data in the row.
        return mTracks.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * The unique name onItemClick3 allows one class to implement all adapter listeners
         * together.
         */
        void onItemClick3(View view, int position);
    }
}
