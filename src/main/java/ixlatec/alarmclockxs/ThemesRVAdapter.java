/*
 * A RecyclerView adapter that draws one miniature preview card for each theme preset index in the
 * list it is given. The bind step turns a row position into a preset index, then reads
 * Global.isThemeDark and Global.themePresetAccent at that index to tint the text, icons and
 * simulated switches. Each ViewHolder passes its clicks to an optional ItemClickListener with the
 * row position, and getItem maps that position back to a preset index.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ThemesRVAdapter extends RecyclerView.Adapter<ThemesRVAdapter.ViewHolder> {

    /**
     * Preset indices into the Global theme arrays, not row positions. The constructor stores the
     * caller's list itself, so later edits to it must be followed by a RecyclerView notify call.
     */
    private List<Integer> mThemes;
    private LayoutInflater mInflater;
    private ThemesRVAdapter.ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    ThemesRVAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mThemes = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ThemesRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.themebox_column, parent, false);
        return new ThemesRVAdapter.ViewHolder(view);
    }

    // applies the theme preset's text, icon and accent colors to each row
    @Override
    public void onBindViewHolder(@NonNull ThemesRVAdapter.ViewHolder holder, int position) {
        // For example, with the list [3, 0], row 0 shows preset 3 and row 1 shows preset 0.
        int pos = mThemes.get(position);
        // Reset to GONE on every bind, so a view reused by RecyclerView starts with the stroke
        // hidden, whatever state it had before.
        holder.edgeStroke.setVisibility(View.GONE);

        //INITIALIZE
        if(Global.isThemeDark[pos]){
            holder.appNameText.setTextColor(context.getResources().getColor(R.color.fullWhite));
            holder.topLeftMenuIcon.setColorFilter(context.getResources().getColor(R.color.fullWhite), PorterDuff.Mode.SRC_IN);
            holder.topRightDreamIcon.setColorFilter(context.getResources().getColor(R.color.fullWhite), PorterDuff.Mode.SRC_IN);
        } else {
            holder.appNameText.setTextColor(context.getResources().getColor(R.color.fullBlackZero));
            holder.topLeftMenuIcon.setColorFilter(context.getResources().getColor(R.color.fullBlackZero), PorterDuff.Mode.SRC_IN);
            holder.topRightDreamIcon.setColorFilter(context.getResources().getColor(R.color.fullBlackZero), PorterDuff.Mode.SRC_IN);
        }
        // The same converted accent color tints the accent circle and all six switch parts. Each
        // call converts Global.themePresetAccent[pos] again.
        holder.boxAccentCircle.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
        holder.switchCircle1.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
        holder.switchCircle2.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
        holder.switchCircle3.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
        holder.switchBack1.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
        holder.switchBack2.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
        holder.switchBack3.setColorFilter(Global.ConvertToAccentColor(context, Global.themePresetAccent[pos]), PorterDuff.Mode.SRC_IN);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows the list length, not the number of presets in Global.
        return mThemes.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView themeBox;
        ImageView boxBackground;
        ImageView boxAccentCircle;
        ImageView switchCircle1;
        ImageView switchCircle2;
        ImageView switchCircle3;
        ImageView switchBack1;
        ImageView switchBack2;
        ImageView switchBack3;
        ImageView topLeftMenuIcon;
        ImageView topRightDreamIcon;
        TextView appNameText;
        ImageView edgeStroke;

        /**
         * Looks up each child view once per inflated row. The bind step then only recolors them.
         */
        ViewHolder(View itemView) {
            super(itemView);

            themeBox = itemView.findViewById(R.id.themeBox);
            boxBackground = itemView.findViewById(R.id.boxBackground);
            boxAccentCircle = itemView.findViewById(R.id.boxAccentCircle);
            switchCircle1 = itemView.findViewById(R.id.simSwitchCircle1);
            switchCircle2 = itemView.findViewById(R.id.simSwitchCircle2);
            switchCircle3 = itemView.findViewById(R.id.simSwitchCircle3);
            switchBack1 = itemView.findViewById(R.id.simSwitchBack1);
            switchBack2 = itemView.findViewById(R.id.simSwitchBack2);
            switchBack3 = itemView.findViewById(R.id.simSwitchBack3);
            topLeftMenuIcon = itemView.findViewById(R.id.topLeftMenuIcon);
            topRightDreamIcon = itemView.findViewById(R.id.topRightDreamIcon);
            appNameText = itemView.findViewById(R.id.appNameText);
            edgeStroke = itemView.findViewById(R.id.edgeStroke);

            // The whole card is clickable, not a single child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed or before layout, so the listener can receive -1.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public int getItem(int id) {
        // Turns a row position, such as the one passed to onItemClick, into the preset index shown
        // there.
        return mThemes.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ThemesRVAdapter.ItemClickListener itemClickListener) {
        // Optional. Passing null stops click delivery, because onClick checks for null.
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
