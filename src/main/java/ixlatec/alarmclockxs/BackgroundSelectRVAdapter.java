/*
 * Fills a grid of alarm background choices where each item is an integer index. Indices 0 to 6 are
 * built-in images, indices above 6 and below Global.alarmBackgroundCount are user images stored as
 * URI strings in Global.alarmBackgroundListUri, and the index equal to the count is drawn as the
 * add tile. The selected index lives in ActivityBackgroundSelect.currentBackground and places the
 * check mark. A tap reports its position to the listener, while delete shifts the shared URI
 * array, moves the selection, saves through SettingsStore and rebuilds the list as 0 to count.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import alarm.settings.SettingsStore;

public class BackgroundSelectRVAdapter extends RecyclerView.Adapter<BackgroundSelectRVAdapter.ViewHolder> {

    /**
     * The caller's list object itself is stored, so the clear and addAll done on delete also
     * change the list the caller passed in.
     */
    private List<Integer> mThemes;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;


    // data is passed into the constructor
    BackgroundSelectRVAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mThemes = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.background_select_column, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        CardView themeBox;
        ImageView boxBackground;
        TextView textAdd;
        ImageView imageAdd, imageMark;

        ImageView deleteImage;

        ViewHolder(View itemView) {
            super(itemView);

            themeBox = itemView.findViewById(R.id.themeBox);

            boxBackground = itemView.findViewById(R.id.boxBackground);
            textAdd = itemView.findViewById(R.id.textAdd);

            imageAdd = itemView.findViewById(R.id.imageAdd);
            imageMark = itemView.findViewById(R.id.selectedMark);
            deleteImage = itemView.findViewById(R.id.deleteImage);

            itemView.setOnClickListener(this);

            deleteImage.setOnClickListener(new View.OnClickListener()  {

                @Override
                public void onClick(View v) {

                    int clickedPosition = getAbsoluteAdapterPosition();

                    // remove the image from the array by shifting the following entries down
                    for (int i=clickedPosition; i<(Global.alarmBackgroundCount-1);i++)
                    {
                        Global.alarmBackgroundListUri[i] = Global.alarmBackgroundListUri[(i+1)];
                    }

                    // A deleted selection falls back to index 1, and a selection after the deleted
                    // slot moves down one, e.g. selection 9 with position 8 becomes 8.
                    if (ActivityBackgroundSelect.currentBackground == clickedPosition)
                        ActivityBackgroundSelect.currentBackground = 1;
                    else if (ActivityBackgroundSelect.currentBackground > clickedPosition)
                        ActivityBackgroundSelect.currentBackground -= 1;

                    // Index count-1 becomes the add tile's index once the count is decremented
                    // below, so a selection there is moved to 1.
                    if (ActivityBackgroundSelect.currentBackground == (Global.alarmBackgroundCount-1))
                        ActivityBackgroundSelect.currentBackground = 1;

                    // The listener is told before the count drops and receives the updated
                    // selection as its origin argument.
                    if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition(), ActivityBackgroundSelect.currentBackground);

                    Global.alarmBackgroundCount -= 1;

                    SettingsStore.saveAlarmBackgrounds(context);

                    List<Integer> newThemes = new ArrayList<>();

                    // Rebuilds indices 0 to count inclusive so the add tile stays last; count 9
                    // gives 0..9, ten items.
                    for (int i=0; i < (Global.alarmBackgroundCount + 1); i++)
                    {
                        newThemes.add(i);
                    }

                    mThemes.clear();
                    mThemes.addAll(newThemes);

                    // Every position after the deleted one now holds a different image, so the
                    // whole list is redrawn.
                    notifyDataSetChanged();

                }

            });

        }

        @Override
        public void onClick(View view) {

            // Origin 0 marks a plain tap; redrawing all items afterwards lets the check mark
            // follow whatever selection the listener stored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(), 0);
            notifyDataSetChanged();

        }

    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int currentTheme;

        currentTheme = mThemes.get(position);

        // Holders are recycled, so color, text, marks, delete icon and tint are reset before each
        // bind, or a previous item's state would remain.
        holder.themeBox.setCardBackgroundColor(context.getResources().getColor(R.color.acikgri));
        holder.textAdd.setVisibility(View.GONE);
        holder.imageAdd.setVisibility(View.GONE);
        holder.imageMark.setVisibility(View.GONE);
        holder.deleteImage.setVisibility(View.GONE);

        holder.boxBackground.clearColorFilter();

        if (currentTheme == 0)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen0);
            holder.textAdd.setText(context.getString(R.string.strBlack));
            holder.textAdd.setVisibility(View.VISIBLE);
            holder.textAdd.setTextColor(context.getResources().getColor(R.color.fullWhite));
        }

        if (currentTheme == 1)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen);
        }

        if (currentTheme == 2)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen2);
        }

        if (currentTheme == 3)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen3);
        }

        if (currentTheme == 4)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen4);
        }

        if (currentTheme == 5)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen5);
        }

        if (currentTheme == 6)
        {
            holder.boxBackground.setImageResource(R.drawable.firescreen6);
            // SRC_IN with white turns the image into a solid white shape for the white choice.
            holder.boxBackground.setColorFilter(ContextCompat.getColor(context, R.color.fullWhite), PorterDuff.Mode.SRC_IN);
            holder.textAdd.setVisibility(View.VISIBLE);
            holder.textAdd.setTextColor(context.getResources().getColor(R.color.textFullBlack));
            holder.textAdd.setText(context.getString(R.string.strWhite));
        }

        // User images only; a null URI slot gets no image and no delete icon.
        if (currentTheme > 6 && currentTheme < Global.alarmBackgroundCount && Global.alarmBackgroundListUri[currentTheme] != null)
        {

            boolean isUriPermissionOk = false;

            InputStream inputStream = null;
            // Opening a stream checks that the URI is still readable; a thrown exception or a null
            // stream counts as unreadable, and an opened stream is closed right away.
            try {  inputStream = context.getContentResolver().openInputStream(Uri.parse(Global.alarmBackgroundListUri[currentTheme])); }
            catch (Exception e) {
                isUriPermissionOk = false;
            }

            if (inputStream != null) {
                isUriPermissionOk = true;
                try { inputStream.close(); } catch (Exception e) { }
            }

            if (isUriPermissionOk) {
                holder.boxBackground.setImageURI(Uri.parse(Global.alarmBackgroundListUri[currentTheme]));
            } else {
                // An unreadable image shows the black background with the not-found text instead.
                holder.textAdd.setVisibility(View.VISIBLE);
                holder.textAdd.setText(R.string.image_not_found);
                holder.textAdd.setTextColor(context.getResources().getColor(R.color.fullWhite));
                holder.boxBackground.setImageResource(R.drawable.firescreen0);
            }

            // The delete icon appears for every user image, readable or not, so broken entries can
            // be removed.
            holder.deleteImage.setVisibility(View.VISIBLE);

        }

        if (currentTheme == ActivityBackgroundSelect.currentBackground) {
            holder.imageMark.setVisibility(View.VISIBLE);
        }

        // The add tile's index is the current count, one past the last user image.
        if (currentTheme == Global.alarmBackgroundCount)
        {
            // the last item is the "add" button
            holder.textAdd.setTextColor(context.getResources().getColor(R.color.textFullBlack));
            holder.boxBackground.setImageResource(R.drawable.firescreen6);

            holder.textAdd.setVisibility(View.VISIBLE);
            holder.textAdd.setText(context.getString(R.string.strAdd));
            holder.imageAdd.setVisibility(View.VISIBLE);
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mThemes.size();
    }


    // convenience method for getting data at click position
    public int getItem(int id) {
        return mThemes.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * origin is 0 for a plain tap and the new selected index after a delete.
         */
        void onItemClick(View view, int position, int origin);
    }

}
