/*
 * Renders a RecyclerView picker of background choices, where each entry is an integer index: 0 is
 * the hidden option, 1 to 6 are built-in icons (6 with a buy-premium label), 7 up to
 * AlarmState.monthCount - 1 are user images whose URIs sit in AlarmState.alarmNames, and
 * monthCount itself is an add-image tile. Binding reads shared static state (AlarmState,
 * ActivityBackgroundSelect.selectedBackground and the premium flag), so the adapter keeps no
 * selection of its own. Row and delete taps go to an OnItemActionListener; a delete also edits the
 * shared image array, saves it through SettingsStore and rebuilds the list in place.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import app.premium.PremiumHelperUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>{

    /**
     * The list passed in by the caller; the delete handler clears and refills this same object as
     * 0..monthCount, so afterwards each row's position equals its index.
     */
    private List<Integer> items;
    private LayoutInflater inflater;
    private OnItemActionListener listener;
    private Context context;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    BackgroundAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_background_select, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        // Every view is reset to its default before the branches below, because holders are
        // recycled and would otherwise keep the label, badge, mark, delete button or tint of an
        // earlier index.
        int i = items.get(position);
        holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.cardViewColor));
        holder.label.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        holder.selectedMark.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.icon.clearColorFilter();
        if (i == 0) {
            holder.icon.setImageResource(R.drawable.icon_none);
            holder.label.setText(context.getString(R.string.hidden));
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
        }
        if (i == 1) {
            holder.icon.setImageResource(R.drawable.icon_album_trans);
        }
        if (i == 2) {
            holder.icon.setImageResource(R.drawable.icon_bible);
        }
        if (i == 3) {
            holder.icon.setImageResource(R.drawable.icon_paper);
        }
        if (i == 4) {
            holder.icon.setImageResource(R.drawable.icon_break);
        }
        if (i == 5) {
            holder.icon.setImageResource(R.drawable.icon_cloud);
        }
        if (i == 6) {
            holder.icon.setImageResource(R.drawable.icon_palette);
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setTextColor(context.getResources().getColor(R.color.warningColor));
            holder.label.setText(context.getString(R.string.buy_premium));
        }
        // User-added images: show the image if its URI can still be opened
        if (i > 6 && i < AlarmState.monthCount && AlarmState.alarmNames[i] != null) {
            // The stream is opened only to test that the stored URI still resolves; a null stream
            // or any exception counts as missing, and the URI is parsed again for display.
            InputStream input = null;
            boolean error = false;
            try {
                input = context.getContentResolver().openInputStream(Uri.parse(AlarmState.alarmNames[i]));
            } catch (Exception e) {
                error = true;
            }
            if (input == null || error == true) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(R.string.not_found);
                holder.label.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
                holder.icon.setImageResource(R.drawable.icon_none);
            } else {
                holder.icon.setImageURI(Uri.parse(AlarmState.alarmNames[i]));
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            // Delete is offered on every user image, including ones that failed to load, so broken
            // entries can still be removed.
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // Compared against the static selection, so the mark moves only when rows are rebound, for
        // example by notifyDataSetChanged after a tap.
        if (i == ActivityBackgroundSelect.selectedBackground) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        }
        // The index one past the last user image is the add tile, the only row whose badge is made
        // visible.
        if (i == AlarmState.monthCount) {
            holder.label.setTextColor(context.getResources().getColor(R.color.warningColor));
            holder.icon.setImageResource(R.drawable.icon_palette);
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(context.getString(R.string.add_image));
            holder.badge.setVisibility(View.VISIBLE);
        }
        // The badge image is set on every bind but is seen only on the add tile: a red lock
        // without premium, a check with it.
        boolean premium = PremiumHelperUtils.isPremium();
        if (!premium) {
            holder.badge.setImageResource(R.drawable.icon_lock_red);
        } else {
            holder.badge.setImageResource(R.drawable.icon_check);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView card;
        ImageView icon, badge, selectedMark, deleteButton;
        TextView label;
        BackgroundViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
            badge = itemView.findViewById(R.id.badge);
            selectedMark = itemView.findViewById(R.id.selectedMark);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            itemView.setOnClickListener(this);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is used directly as the background index. Example with
                    // monthCount 10 and selection 9: deleting 8 moves the selection to 8, copies
                    // alarmNames[9] into slot 8, then monthCount becomes 9 and the list is rebuilt
                    // as 0..9 with 9 as the add tile.
                    int i = getAbsoluteAdapterPosition();
                    // A selection on the deleted image falls back to 1, and a selection on a later
                    // user image moves down with the shift.
                    if (ActivityBackgroundSelect.selectedBackground == i) {
                        ActivityBackgroundSelect.selectedBackground = 1;
                    } else if (ActivityBackgroundSelect.selectedBackground > i
                            && ActivityBackgroundSelect.selectedBackground < AlarmState.monthCount) {
                        ActivityBackgroundSelect.selectedBackground--;
                    }
                    // Shift the following images down over the removed one
                    while (i < AlarmState.monthCount - 1) {
                        AlarmState.alarmNames[i] = AlarmState.alarmNames[i+1];
                        i++;
                    }
                    // The listener runs before monthCount is decremented and receives the already
                    // adjusted selection.
                    if (listener != null) {
                        listener.onItemAction(view, getAdapterPosition(), ActivityBackgroundSelect.selectedBackground);
                    }
                    AlarmState.monthCount--;
                    // Saving runs after both the shift and the decrement, so it sees the final
                    // array and count.
                    SettingsStore.saveAlarmBackgrounds(context);
                    ArrayList<Integer> elements = new ArrayList<Integer>();
                    // monthCount + 1 entries: every regular index plus the add tile at monthCount.
                    for (int i2 = 0; i2 < AlarmState.monthCount + 1; i2++) {
                        elements.add(i2);
                    }
                    items.clear();
                    items.addAll(elements);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Row taps pass 0 as the selected position; this method changes no selection itself
            // and only rebinds afterwards, so check marks follow whatever
            // ActivityBackgroundSelect.selectedBackground then holds.
            if (listener != null) {
                listener.onItemAction(v, getAdapterPosition(), 0);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * position is the adapter position; selectedPosition is 0 for row taps or the adjusted
     * selection after a delete.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, int position, int selectedPosition);
    }
}
