/*
 * Lists saved online radio stations and lets the user select, preview, edit or delete each one.
 * Every row is a RadioRVIngredients entry that must stay index-aligned with AlarmState.radioTitles
 * and radioUrls, so edits and deletes change both sides and then persist through
 * SettingsStore.saveRadios. Selection and playback live in Global.selectedRadio,
 * Global.playingRadio and Global.isRadioClicked. onBindViewHolder reads these fields to draw the
 * radio button and the play/pause icon, so the handlers update them before calling
 * notifyDataSetChanged. A single static MediaPlayer, mpR, streams the preview that the row icon
 * toggles.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

public class RadioRVAdapter extends RecyclerView.Adapter<RadioRVAdapter.MyRadioViewHolder> {

    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's list. Rows mirror AlarmState.radioTitles and radioUrls by
     * position.
     */
    List<RadioRVIngredients> data= Collections.emptyList();
    private Context context;
    /**
     * Static, so it outlives any single adapter. It is non-null only after the first preview
     * starts, and it is stopped or released by the icon toggle and by a successful edit while
     * playing.
     */
    public static MediaPlayer mpR;

    public RadioRVAdapter(Context context, List<RadioRVIngredients> data){
        this.context=context;
        inflater= LayoutInflater.from(context);
        // Kept by reference, so delete() also removes the row from the caller's list.
        this.data=data;
    }

    @Override
    public MyRadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.radio_selection_row, parent,false);

        MyRadioViewHolder holder=new MyRadioViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyRadioViewHolder holder, int position) {

        RadioRVIngredients current=data.get(position);
        holder.radioTitle.setText(current.radioTitle);

        // Only the row that is both the playing row and has playback flagged shows pause. For
        // example, with playingRadio 2 and isRadioClicked true, row 2 shows pause and every other
        // row shows play.
        if(Global.playingRadio == position && Global.isRadioClicked)
            holder.radioIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pause_icon_white));
        else
            holder.radioIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.play_icon_white));

        holder.radioURL.setText(current.radioURL);

        // Set in both branches because a recycled holder keeps its previous checked state.
        if(Global.selectedRadio == position)
            holder.radioSelectedButton.setChecked(true);
        else
            holder.radioSelectedButton.setChecked(false);

        // The current app theme chooses light text and icon colours for tinted themes, and dark
        // standard colours otherwise.
        if(AlarmState.tintedThemes[AlarmState.selectedTheme]) {
            holder.radioTitle.setTextColor(context.getResources().getColor(R.color.acikgri));
            holder.radioURL.setTextColor(context.getResources().getColor(R.color.kremRengi));
            holder.radioIcon.setColorFilter(ContextCompat.getColor(context, R.color.kremRengi), PorterDuff.Mode.SRC_IN);
        } else {
            holder.radioTitle.setTextColor(context.getResources().getColor(R.color.textFullBlack));
            holder.radioURL.setTextColor(context.getResources().getColor(R.color.StandardTextColor));
            holder.radioIcon.setColorFilter(ContextCompat.getColor(context, R.color.StandardTextColor), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void delete(int position) {
        // getAdapterPosition gives -1 for a row no longer bound, and that value is clamped to 0
        // here.
        if(position < 0)        position = 0;

        data.remove(position);
        // Must run before the decrement below, because ReOrderList bounds its loop with the old
        // AlarmState.radioCount.
        ReOrderList(position);       // Decrement other items.

        // The slot at the old last index is not cleared. radioCount alone marks where the valid
        // array entries end.
        AlarmState.radioCount--;
        // Animates the removal. The Delete menu handler also calls notifyDataSetChanged
        // afterwards.
        notifyItemRemoved(position);
        // Persists the shifted arrays and the new count.
        SettingsStore.saveRadios(context.getApplicationContext());
    }

    // Shift the following radio entries down by one to keep order.
    public void ReOrderList(int position) {

        // Example: with radioCount 4, deleting position 1 runs i = 1 and 2, moving entries 2 and 3
        // to slots 1 and 2, and slot 3 keeps its old values.
        for(int i=position; i<AlarmState.radioCount-1; ++i) {
            AlarmState.radioTitles[i] = AlarmState.radioTitles[i+1];
            AlarmState.radioUrls[i] = AlarmState.radioUrls[i+1];
        }
    }

    /**
     * Wires up four interactions for each row: a long-press menu, the play icon, a tap on the row
     * and the radio button.
     */
    class MyRadioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView radioTitle, radioURL;
        ImageView radioIcon;
        RadioButton radioSelectedButton;
        ConstraintLayout radioRvRow;

        public MyRadioViewHolder(View itemView) {
            super(itemView);

            radioTitle = itemView.findViewById(R.id.tvRadioTitle);
            radioIcon = itemView.findViewById(R.id.radioIcon);
            radioURL = itemView.findViewById(R.id.tvRadioURL);
            radioSelectedButton = itemView.findViewById(R.id.radioSelectionButton);
            radioRvRow = itemView.findViewById(R.id.rvSelectionRowLayout);

            // The long-press menu offers Edit and Delete. Both read getAdapterPosition when the
            // item is chosen, not when the menu is built.
            radioRvRow.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                    contextMenu.add(0, view.getId(), 0, R.string.strEdit).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The edit dialog holds two fields prefilled from the arrays at this
                            // row: the title first, then the URL.
                            LinearLayout layout = new LinearLayout(radioRvRow.getContext());
                            layout.setOrientation(LinearLayout.VERTICAL);

                            final EditText radiotitleBox = new EditText(radioRvRow.getContext());
                            radiotitleBox.setText(AlarmState.radioTitles[getAdapterPosition()]);
                            layout.addView(radiotitleBox);

                            final EditText URLBox = new EditText(radioRvRow.getContext());
                            URLBox.setText(AlarmState.radioUrls[getAdapterPosition()]);
                            layout.addView(URLBox);

                            AlertDialog.Builder builder = new AlertDialog.Builder(radioRvRow.getContext());
                            builder.setMessage(R.string.editOnlineRadioInfo);
                            builder.setCancelable(true);
                            builder.setView(layout);
                            builder.setPositiveButton(R.string.strOK,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The actual handling is set on the button after show().
                                        }
                                    });
                            builder.setNegativeButton(R.string.strCancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });

                            final AlertDialog dialog = builder.create();
                            // getButton returns the buttons only after show(). Replacing the
                            // positive button's listener means a click no longer closes the dialog
                            // automatically, so it stays open until validation passes.
                            dialog.show();
                            Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                            yes.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Boolean dismiss = false;

                                    // Both fields must be non-empty. Otherwise nothing is saved
                                    // and the dialog stays open.
                                    if(radiotitleBox.getText().length() > 0 && URLBox.getText().length() > 0) {
                                        AlarmState.radioTitles[getAdapterPosition()] = radiotitleBox.getText().toString();
                                        AlarmState.radioUrls[getAdapterPosition()] = URLBox.getText().toString();

                                        // Mirrors the new values into the row object so the redraw
                                        // shows them without rebuilding the list.
                                        RadioRVIngredients current = data.get(getAdapterPosition());
                                        current.radioTitle = AlarmState.radioTitles[getAdapterPosition()];
                                        current.radioURL = AlarmState.radioUrls[getAdapterPosition()];

                                        // The edited row becomes the selected one, any stream is
                                        // released and the playing flag is cleared.
                                        Global.selectedRadio = getAdapterPosition();
                                        if(Global.isRadioClicked && mpR != null)
                                            mpR.release();
                                        Global.isRadioClicked = false;
                                        current.radioRVButtonSelected = true;

                                        // Redraws every row, since both the selection and the play
                                        // icon may have changed.
                                        notifyDataSetChanged();
                                        dismiss = true;
                                        SettingsStore.saveRadios(context.getApplicationContext());
                                    }
                                    if(dismiss)
                                        dialog.dismiss();
                                }
                            });

                            Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            // The dismiss field below starts as true, so Cancel closes the dialog.
                            no.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if(dismiss)
                                        dialog.dismiss();
                                }
                                Boolean dismiss = true;
                            });
                            return true;
                        }
                    });

                    contextMenu.add(0, view.getId(), 0, R.string.strDelete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // With more than one radio, the selected index moves down one before
                            // the row is removed, unless it is already 0 or the row comes after it.
                            if(AlarmState.radioCount > 1) {
                                // Example: with selectedRadio 2, deleting row 1 or row 2 moves the
                                // selection to 1, while deleting row 3 leaves it at 2.
                                if(Global.selectedRadio == 0)
                                    Global.selectedRadio = 0;
                                else if(getAdapterPosition() <= Global.selectedRadio)
                                    Global.selectedRadio--;
                            }
                            delete(getAdapterPosition());
                            // Rebinds the remaining rows so their checked state reflects the
                            // adjusted selectedRadio.
                            notifyDataSetChanged();
                            return true;
                        }
                    });
                }
            });

            // The icon selects its row and toggles a stream preview.
            radioIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(position < 0)        position = 0;
                    RadioRVIngredients current = data.get(position);
                    // The row is selected and marked as playing before the toggle, and the later
                    // redraw picks up the flag set below.
                    Global.selectedRadio = position;
                    Global.playingRadio = Global.selectedRadio;
                    current.radioRVButtonSelected = true;
                    notifyDataSetChanged();
                    String urlString = AlarmState.radioUrls[position];
                    try{
                        // If any preview is active, this tap stops and releases it, whichever
                        // row's icon was tapped.
                        if(Global.isRadioClicked) {
                            mpR.stop();
                            mpR.release();
                            Global.isRadioClicked = false;
                        } else {
                            Toast.makeText(v.getContext(), R.string.connecting, Toast.LENGTH_LONG).show();
                            // A fresh player is built for each preview. prepareAsync returns at
                            // once, and playback starts in onPrepared once the stream is ready.
                            mpR = new MediaPlayer();
                            Log.d("radio", "radio preview playing...");
                            mpR.reset();
                            mpR.setDataSource(urlString);
                            mpR.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mpR.prepareAsync();
                            mpR.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                public void onPrepared(MediaPlayer mp) {
                                    mpR.start();
                                }
                            });
                            // Set before preparation finishes, so the row shows pause while the
                            // stream is still connecting.
                            Global.isRadioClicked = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(v.getContext(), v.getContext().getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
                        // When setting up or stopping the player throws, a connection-failed
                        // message is shown and the playing flag is cleared.
                        Global.isRadioClicked = false;
                    }
                }
            });

            // Tapping the row only changes the selection. It does not start or stop playback.
            radioRvRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(position < 0)        position = 0;
                    RadioRVIngredients current = data.get(position);
                    Global.selectedRadio = position;
                    current.radioRVButtonSelected = true;
                    notifyDataSetChanged();
                }
            });

            // Behaves the same as tapping the row.
            radioSelectedButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(position < 0)        position = 0;
                    RadioRVIngredients current = data.get(position);
                    Global.selectedRadio = position;
                    current.radioRVButtonSelected = true;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Empty, and never registered as a listener in this holder. Taps are handled by the
         * listeners set in the constructor.
         */
        @Override
        public void onClick(View view) {
        }
    }

}
