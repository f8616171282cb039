/*
 * Fills a list of night-theme preview cards, where each row holds an integer theme index that
 * selects entries from parallel arrays in Global: background, clock face, hands, accent colour,
 * overlays and font. onCreateViewHolder inflates a card whose child views ViewHolder looks up
 * once, and onBindViewHolder first clears tints and visibility left by an earlier bind, then
 * applies the chosen theme. A tap on a card reaches ViewHolder.onClick, which passes the adapter
 * position to the listener set through setClickListener. The caller can turn that position back
 * into a theme index with getItem.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Night Themes screen's RecyclerView Adapter class.
 */
public class NightThemesRVAdapter extends RecyclerView.Adapter<NightThemesRVAdapter.ViewHolder> {

    /**
     * Theme indices, one per row. Each value is used as an index into the Global.nightTheme*
     * arrays, so it must lie inside their bounds. The caller's list is kept by reference.
     */
    private List<Integer> mThemes;
    private LayoutInflater mInflater;
    /**
     * Stays null until setClickListener is called, and ViewHolder.onClick checks for null, so taps
     * before then do nothing.
     */
    private ItemClickListener mClickListener;
    /**
     * Used for colours, asset fonts, colour-mapping helpers and the legacy clock bitmap during
     * every bind.
     */
    private Context context;

    // data is passed into the constructor
    NightThemesRVAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mThemes = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the card's layout params are resolved against the list.
        View view = mInflater.inflate(R.layout.night_themebox_column, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Row position maps to a theme through the list. For example, the list [3, 0] binds theme
        // 3 at position 0 and theme 0 at position 1.
        int nSelectedTheme = mThemes.get(position);
        // Reset on every bind so a recycled card does not keep a colour set elsewhere.
        holder.themeBox.setCardBackgroundColor(context.getResources().getColor(R.color.fullBlackZero));

        // The date text is computed only when the row is bound, so it changes only when the row is
        // rebound.
        String dateText = Global.convertCalendarToBedClockFormat();
        holder.boxDate.setText(dateText);

        // Reset properties that were customized in the last binds.
        holder.boxClockFace.clearColorFilter();
        holder.boxHourHand.clearColorFilter();
        holder.boxMinuteHand.clearColorFilter();
        holder.boxSecondHand.clearColorFilter();
        // Recycled holders may carry tints and visibility from another theme. The theme-specific
        // steps below only set filters when a style is non-zero, so they depend on this reset
        // running first.
        holder.priceTag.setVisibility(View.GONE);

        if(position > 1 && 1 == 0) {
            holder.premiumImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.premiumImage.setVisibility(View.GONE);
        }
        if(AlarmState.use12HourFormat) {          //AM or PM is visible if clock format is 12 hour for current theme
            holder.boxAMPM.setVisibility(View.VISIBLE);
        }
        else {
            holder.boxAMPM.setVisibility(View.GONE);
        }


        // Bind custom properties of current theme to its preview row.
        holder.boxBackground.setImageResource(Global.nightThemeBackgroundArray[Global.nightThemeBackground[nSelectedTheme]]);
        // Logs the theme index bound to each row, for debugging.
        Log.d("night", "theme:"+nSelectedTheme);

        // Legacy themes hide the three hand views and show one bitmap produced by DrawRedClock,
        // tinted with the theme's accent colour. The visibility block further down keeps the hands
        // hidden for these themes.
        if(Global.nightThemeIsLegacy[nSelectedTheme]) {
            holder.boxHourHand.setVisibility(View.GONE);
            holder.boxMinuteHand.setVisibility(View.GONE);
            holder.boxSecondHand.setVisibility(View.GONE);

            holder.boxClockFace.setImageBitmap(DrawRedClock.drawClockBitmap(10, 10, 110, 110,
                    2.8f, 16,true, 5, 15,
                    true, 0, "12", "Agu", false,
                    0, Global.nightThemeAccentArray[Global.nightThemePresetAccentColor[nSelectedTheme]], context));

        }
        else {
            // Non-legacy themes take the face from their clock-face index. All three hands use the
            // same nightThemeHands index, so the hour, minute and second images come from one
            // matching set.
            holder.boxClockFace.setImageResource(Global.nightThemeClockFaceArray[Global.nightThemeClockFace[nSelectedTheme]]);
            holder.boxHourHand.setImageResource(Global.nightThemeHourHandsArray[Global.nightThemeHands[nSelectedTheme]]);
            holder.boxMinuteHand.setImageResource(Global.nightThemeMinuteHandsArray[Global.nightThemeHands[nSelectedTheme]]);
            holder.boxSecondHand.setImageResource(Global.nightThemeSecondHandsArray[Global.nightThemeHands[nSelectedTheme]]);
        }

        // Accent colour is a two-step lookup: the theme's preset accent index selects a colour in
        // nightThemeAccentArray. The time, AM/PM and date text all use the same colour.
        holder.boxTime.setTextColor(Global.nightThemeAccentArray[Global.nightThemePresetAccentColor[nSelectedTheme]]);
        holder.boxAMPM.setTextColor(Global.nightThemeAccentArray[Global.nightThemePresetAccentColor[nSelectedTheme]]);
        holder.boxDate.setTextColor(Global.nightThemeAccentArray[Global.nightThemePresetAccentColor[nSelectedTheme]]);

        // Style 0 means no backdrop, and setBackgroundResource(0) clears any backdrop left by a
        // recycled row. Any other style draws the clockbackground drawable and tints it with a
        // colour derived from the style and the accent index. SRC_IN keeps the drawable's shape
        // but replaces its colour.
        if(Global.nightThemeClockBackgroundStyle[nSelectedTheme] != 0) {
            holder.boxClockFace.setBackgroundResource(R.drawable.clockbackground);
            holder.boxClockFace.getBackground().setColorFilter(Global.mapClockBackgroundOverlay(context, Global.nightThemeClockBackgroundStyle[nSelectedTheme], Global.nightThemePresetAccentColor[nSelectedTheme]),
                    PorterDuff.Mode.SRC_IN);
        }
        else {
            holder.boxClockFace.setBackgroundResource(0);
        }

        // Hands are tinted only for a non-zero style. Otherwise they keep their drawable colours,
        // because of the clearColorFilter reset above.
        if(Global.nightHandStyle[nSelectedTheme] != 0) {
            holder.boxHourHand.setColorFilter(Global.mapNightClockHandsColor(context, Global.nightHandStyle[nSelectedTheme], Global.nightThemePresetAccentColor[nSelectedTheme]), PorterDuff.Mode.SRC_IN);
            holder.boxMinuteHand.setColorFilter(Global.mapNightClockHandsColor(context, Global.nightHandStyle[nSelectedTheme], Global.nightThemePresetAccentColor[nSelectedTheme]), PorterDuff.Mode.SRC_IN);
        }
        // The second hand has its own style, mapped without the accent index.
        if(Global.nightSecondHandStyle[nSelectedTheme] != 0)
            holder.boxSecondHand.setColorFilter(Global.mapNightClockSecondHandsColor(context, Global.nightSecondHandStyle[nSelectedTheme]), PorterDuff.Mode.SRC_IN);

        // Face overlay 0 leaves the face untinted. Any other value tints the face image in the
        // same way as the backdrop.
        if(Global.nightThemeClockFaceOverlay[nSelectedTheme] != 0)
            holder.boxClockFace.setColorFilter(Global.mapClockFaceOverlay(context, Global.nightThemeClockFaceOverlay[nSelectedTheme], Global.nightThemePresetAccentColor[nSelectedTheme]), PorterDuff.Mode.SRC_IN);


        // Set AM or PM based on current time
        if(AlarmState.use12HourFormat) {
            // The "a" pattern yields only the AM/PM marker for the device's default locale.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("a");
            String strDate = sdf.format(c.getTime());
            holder.boxAMPM.setText(strDate);
        }

        // Clock Face visibility
        if(Global.nightThemePresetDigitalStyle[nSelectedTheme] == 0) {
            holder.boxClockFace.setVisibility(View.GONE);
            holder.boxHourHand.setVisibility(View.GONE);
            holder.boxMinuteHand.setVisibility(View.GONE);
            holder.boxSecondHand.setVisibility(View.GONE);
        } else {
            holder.boxClockFace.setVisibility(View.VISIBLE);
            if(!Global.nightThemeIsLegacy[nSelectedTheme]) {
                holder.boxHourHand.setVisibility(View.VISIBLE);
                holder.boxMinuteHand.setVisibility(View.VISIBLE);
                holder.boxSecondHand.setVisibility(View.VISIBLE);
            }
        }


        // Ten asset fonts are loaded on every bind, and the theme's font index picks one for the
        // time, AM/PM and date. An index outside 0–9 matches no case, so the texts keep whatever
        // typeface the holder had before.
        Typeface tf0   = Typeface.createFromAsset(context.getAssets(), "fonts/0.ttf");
        Typeface tf1   = Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
        Typeface tf2   = Typeface.createFromAsset(context.getAssets(), "fonts/2.ttf");
        Typeface tf3   = Typeface.createFromAsset(context.getAssets(), "fonts/3.ttf");
        Typeface tf4   = Typeface.createFromAsset(context.getAssets(), "fonts/4.ttf");
        Typeface tf5   = Typeface.createFromAsset(context.getAssets(), "fonts/5.ttf");
        Typeface tf6   = Typeface.createFromAsset(context.getAssets(), "fonts/6.ttf");
        Typeface tf7   = Typeface.createFromAsset(context.getAssets(), "fonts/7.ttf");
        Typeface tf8   = Typeface.createFromAsset(context.getAssets(), "fonts/8.ttf");
        Typeface tf9   = Typeface.createFromAsset(context.getAssets(), "fonts/9.ttf");
        switch(Global.nightThemePresetFont[nSelectedTheme]) {
            case 0:
                holder.boxTime.setTypeface(tf0);
                holder.boxAMPM.setTypeface(tf0);
                holder.boxDate.setTypeface(tf0);
                break;
            case 1:
                holder.boxTime.setTypeface(tf1);
                holder.boxAMPM.setTypeface(tf1);
                holder.boxDate.setTypeface(tf1);
                break;
            case 2:
                holder.boxTime.setTypeface(tf2);
                holder.boxAMPM.setTypeface(tf2);
                holder.boxDate.setTypeface(tf2);
                break;
            case 3:
                holder.boxTime.setTypeface(tf3);
                holder.boxAMPM.setTypeface(tf3);
                holder.boxDate.setTypeface(tf3);
                break;
            case 4:
                holder.boxTime.setTypeface(tf4);
                holder.boxAMPM.setTypeface(tf4);
                holder.boxDate.setTypeface(tf4);
                break;
            case 5:
                holder.boxTime.setTypeface(tf5);
                holder.boxAMPM.setTypeface(tf5);
                holder.boxDate.setTypeface(tf5);
                break;
            case 6:
                holder.boxTime.setTypeface(tf6);
                holder.boxAMPM.setTypeface(tf6);
                holder.boxDate.setTypeface(tf6);
                break;
            case 7:
                holder.boxTime.setTypeface(tf7);
                holder.boxAMPM.setTypeface(tf7);
                holder.boxDate.setTypeface(tf7);
                break;
            case 8:
                holder.boxTime.setTypeface(tf8);
                holder.boxAMPM.setTypeface(tf8);
                holder.boxDate.setTypeface(tf8);
                break;
            case 9:
                holder.boxTime.setTypeface(tf9);
                holder.boxAMPM.setTypeface(tf9);
                holder.boxDate.setTypeface(tf9);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in the theme list.
        return mThemes.size();
    }

    // convenience method for getting data at click position
    public int getItem(int id) {
        // Returns the theme index at a list position, for example the position passed to
        // onItemClick.
        return mThemes.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener. Passing null stops taps from being forwarded.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * The position comes from getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while
         * the row is not bound to a current item.
         */
        void onItemClick(View view, int position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Dynamically bound elements (belong to preview row shown on Night Screen list)
        TextView boxTime, boxAMPM, boxDate, priceTag;
        /**
         * Image layers of the preview: backdrop, clock face and the three hand overlays.
         */
        ImageView boxBackground, boxClockFace, boxHourHand, boxMinuteHand, boxSecondHand, premiumImage;
        CardView themeBox;

        /**
         * Views are looked up once per holder, so binds do not search the view tree again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            themeBox = itemView.findViewById(R.id.themeBox);
            boxBackground = itemView.findViewById(R.id.boxBackground);
            boxClockFace = itemView.findViewById(R.id.boxClockFace);
            boxHourHand = itemView.findViewById(R.id.boxHourHand);
            boxMinuteHand = itemView.findViewById(R.id.boxMinuteHand);
            boxSecondHand = itemView.findViewById(R.id.boxSecondHand);
            boxTime = itemView.findViewById(R.id.boxTime);
            boxAMPM = itemView.findViewById(R.id.boxAMPM);
            boxDate = itemView.findViewById(R.id.boxDate);
            priceTag = itemView.findViewById(R.id.priceTag);
            premiumImage = itemView.findViewById(R.id.imagePremium);

            // The whole card is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap with the holder's current adapter position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
