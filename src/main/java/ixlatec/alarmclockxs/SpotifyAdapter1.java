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

//This shows recently played tracks from spotify
public class SpotifyAdapter1 extends RecyclerView.Adapter<SpotifyAdapter1.ViewHolder> {
    private List<Integer> mTracks;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    SpotifyAdapter1(Context context, List<Integer> MyTracks) {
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

        // Picasso loads in the background. Rebinding a recycled holder supersedes the earlier
        // request for that ImageView.
        Picasso.get().load(Global.spotifyRecentlyPlayedTrackImageURL[position]).into(holder.albumImage);
        holder.textTrackName.setText(Global.spotifyRecentlyPlayedTrackName[position]);
        holder.textArtistName.setText(Global.spotifyRecentlyPlayedTrackArtist[position]);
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
            // The position may be NO_POSITION (-1) while rows change, and the listener receives it
            // as is.
            if (mClickListener != null) mClickListener.onItemClick1(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public int getItem(int id) {
        // Gives the mTracks entry, not the track name or artist shown.
        return mTracks.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * The distinct name onItemClick1 lets a single class implement every adapter's listener
         * interface.
         */
        void onItemClick1(View view, int position);
    }
}
