/*
 * Binds a RecyclerView of selectable icons whose rows are drawn from static tables in AlarmState.
 * The adapter position is mapped through AlarmState.convertIndex to pick the main image from
 * resIds, and for most entries AlarmState.getGroupIndex of that index selects two smaller images
 * from styleIds and drawableIds. Taps report only the adapter position to an OnIconClickListener,
 * leaving any mapping to a table index to the listener.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    /**
     * Supplies the row count; each row's images are derived from its position.
     */
    private List<Integer> items;
    private LayoutInflater inflater;
    private OnIconClickListener listener;
    private Context context;

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    IconAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_icon_select, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        int i = items.get(position);
        // The container tint depends only on the theme flag at AlarmState.selectedTheme, so every
        // row gets the same color.
        if (AlarmState.tintedThemes[AlarmState.selectedTheme]) {
            holder.container.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.warningColor), PorterDuff.Mode.SRC_IN);
        } else {
            holder.container.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.cardViewColor), PorterDuff.Mode.SRC_IN);
        }
        // Tints are cleared because holders are recycled; in this method only the container gets a
        // color filter.
        holder.icon.clearColorFilter();
        holder.subIconOne.clearColorFilter();
        holder.subIconTwo.clearColorFilter();
        holder.icon.setImageResource(AlarmState.resIds[AlarmState.convertIndex(position)]);
        // Converted index 27 has no sub-images, so both are hidden; every other index shows them,
        // and they are made visible again for rows recycled from index 27.
        if (AlarmState.convertIndex(position) == 27) {
            holder.subIconOne.setVisibility(View.GONE);
            holder.subIconTwo.setVisibility(View.GONE);
        } else {
            holder.subIconOne.setVisibility(View.VISIBLE);
            holder.subIconTwo.setVisibility(View.VISIBLE);
            holder.subIconOne.setImageResource(AlarmState.styleIds[AlarmState.getGroupIndex(AlarmState.convertIndex(position))]);
            holder.subIconTwo.setImageResource(AlarmState.drawableIds[AlarmState.getGroupIndex(AlarmState.convertIndex(position))]);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon, subIconOne, subIconTwo;
        ConstraintLayout container;
        IconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            subIconOne = itemView.findViewById(R.id.subIconOne);
            subIconTwo = itemView.findViewById(R.id.subIconTwo);
            container = itemView.findViewById(R.id.iconContainer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the adapter position, not the converted AlarmState index.
            if (listener != null) {
                listener.onIconClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnIconClickListener {
        void onIconClick(View view, int position);
    }
}
