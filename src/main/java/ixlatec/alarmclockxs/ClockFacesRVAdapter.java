/*
 * Fills a list of clock face previews, each drawn as a face image with separate hour and minute
 * hand images taken from Global's night theme arrays. The rounded card background is tinted by
 * whether the selected theme is dark. Each item's images are picked from its adapter position
 * through Global.mapBoxWithClockFace, and a tap passes that position to the registered listener.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ClockFacesRVAdapter extends RecyclerView.Adapter<ClockFacesRVAdapter.ViewHolder> {

    private List<Integer> mClockFaces;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;


    // data is passed into the constructor
    ClockFacesRVAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mClockFaces = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.clockfaces_column, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView boxClockFace;
        ImageView boxHourHand;
        ImageView boxMinuteHand;
        ConstraintLayout curvedLayout;

        ViewHolder(View itemView) {
            super(itemView);

            boxClockFace = itemView.findViewById(R.id.boxClockFace);
            boxHourHand = itemView.findViewById(R.id.boxHourHand);
            boxMinuteHand = itemView.findViewById(R.id.boxMinuteHand);

            curvedLayout = itemView.findViewById(R.id.curvedLayout);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item is no longer in
            // the adapter.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

        }

    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int currentClockFace;

        currentClockFace = mClockFaces.get(position);

        // SRC_IN keeps the background drawable's rounded shape and only recolors it: black for
        // dark themes, light grey otherwise.
        if (Global.isThemeDark[Global.selectedTheme]) {
            holder.curvedLayout.getBackground().setColorFilter(ContextCompat.getColor(context
                , R.color.textFullBlack), PorterDuff.Mode.SRC_IN);
        } else {
            holder.curvedLayout.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.acikgri), PorterDuff.Mode.SRC_IN);
        }

        // Clearing filters keeps a recycled holder from carrying over a previous tint.
        holder.boxClockFace.clearColorFilter();
        holder.boxHourHand.clearColorFilter();
        holder.boxMinuteHand.clearColorFilter();

        // The face index comes from the position passed through Global.mapBoxWithClockFace, and
        // the hand images use Global.mapHandsWithClockFace applied to that face index.
        holder.boxClockFace.setImageResource(Global.nightThemeClockFaceArray[Global.mapBoxWithClockFace(position)]);

        // Face index 27 is drawn without hands; the else branch sets both hands visible again,
        // since a recycled holder may have had them hidden.
        if (Global.mapBoxWithClockFace(position) == 27)
        {
            holder.boxHourHand.setVisibility(View.GONE);
            holder.boxMinuteHand.setVisibility(View.GONE);
        } else {

            holder.boxHourHand.setVisibility(View.VISIBLE);
            holder.boxMinuteHand.setVisibility(View.VISIBLE);

            holder.boxHourHand.setImageResource(Global.nightThemeHourHandsArray[Global.mapHandsWithClockFace(Global.mapBoxWithClockFace(position))]);
            holder.boxMinuteHand.setImageResource(Global.nightThemeMinuteHandsArray[Global.mapHandsWithClockFace(Global.mapBoxWithClockFace(position))]);

        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mClockFaces.size();
    }


    // convenience method for getting data at click position
    public int getItem(int id) { return mClockFaces.get(id); }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * position is the adapter position of the tapped item, not the face index it maps to.
         */
        void onItemClick(View view, int position);
    }

}
