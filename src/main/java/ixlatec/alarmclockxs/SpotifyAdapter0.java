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

//This shows result of search from spotify
public class SpotifyAdapter0 extends RecyclerView.Adapter<SpotifyAdapter0.ViewHolder> {
    private List<Integer> mTracks;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    SpotifyAdapter0(Context context, List<Integer> MyTracks) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mTracks = MyTracks;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four Spotify adapters share the spotify_row1 layout and its view ids.
        View view = mInflater.inflate(R.layout.spotify_row1, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int songName = mTracks.get(position);

        // Picasso loads asynchronously. A recycled holder's new request replaces the pending one
        // for the same ImageView.
        Picasso.get().load(Global.spotifySearchResultImageURL[position]).into(holder.albumImage);
        holder.textTrackName.setText(Global.spotifySearchResultTrackName[position]);
        holder.textArtistName.setText(Global.spotifySearchResultArtist[position]);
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
            // getAdapterPosition can be NO_POSITION (-1) during layout changes, and it is passed
            // on unchecked.
            if (mClickListener != null) mClickListener.onItemClick0(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public int getItem(int id) {
        // Returns the mTracks value, not the Global data the row displays.
        return mTracks.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * The method name is unique per adapter so one class can implement all four listeners
         * without a clash.
         */
        void onItemClick0(View view, int position);
    }
}
