/*
 * Drives the alarm list: each row shows one alarm read from the parallel static arrays in Global,
 * and the row's switch, tap and overflow menu change those arrays, save them and reschedule
 * alarms. The static data list is only a display copy; refreshData rebuilds it from Global, so any
 * change to the arrays shows only after that rebuild. Deleting shifts every array down one slot
 * and keeps what undoDelete needs to shift them back: a snapshot of the removed alarm, a copy of
 * the sound profile array and the widgets it renumbered. Moving up or down swaps two neighbouring
 * slots and renumbers any WidgetAlarm instance tied to either slot, because each widget stores an
 * alarm index in shared preferences.
 */
package ixlatec.alarmclockxs;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import alarm.settings.SettingsStore;

public class VivzAdapterXs extends RecyclerView.Adapter<VivzAdapterXs.MyViewHolderSimple> {

    /**
     * Built once from the constructor's context; onCreateViewHolder inflates every row with it.
     */
    private LayoutInflater inflater;
    private VivzAdapterXs adapter;
    /**
     * Used for resources, shared preferences, system services and starting activities. The view
     * holders' listeners read this same field, so it has to stay valid for as long as the list is
     * shown.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Visibility flags for the overflow menu. They are reset to false each time the settings icon
     * is tapped and then recomputed for that row, so values from an earlier popup never carry
     * over.
     */
    private boolean showSkipNext, showCancelSkipNext, showCancelSnooze, showMoveDown, showMoveUp;
    /**
     * Copy of Global.AlarmSoundProfile that ReOrderList takes before the delete shift, so the
     * deleted alarm's profile can still be found at its old index. It stays null until the first
     * deletion, and undoDelete then leaves the restored slot's profile as shifted.
     */
    private int[] deletedSoundProfiles;
    /**
     * Widget ids whose stored position ReOrderList lowered during the latest deletion. The list is
     * cleared at the start of each deletion, and undoDelete reads it to raise those positions
     * again.
     */
    private final List<Integer> decrementedWidgetIds = new ArrayList<>();

    // initialize context and data
    public VivzAdapterXs(Context context, List<RecyclerViewIngredients> data) {
// The adapter keeps this context for the life of the list; it is used for inflation here and by
// every listener set up in the view holders.
this.context = context;
inflater = LayoutInflater.from(context);
        // The field is static, so this assignment replaces the list for every instance, not only
        // this one. The list passed in must be mutable, because refreshData, delete, update and
        // undoDelete call clear, add or remove on it.
        this.data = data;

    }

    /**
     * Static, so all instances and every holder's listeners share one list. Until a constructor
     * runs it is the immutable empty list, which holds no rows and rejects additions.
     */
    public static List<RecyclerViewIngredients> data = Collections.emptyList();


    // Inflate the layout when viewholder created
    @Override
    public MyViewHolderSimple onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = inflater.inflate(R.layout.custom_row_xs, parent, false);
        MyViewHolderSimple holder = new MyViewHolderSimple(view);
        return holder;
    }


    /**
     * Binds one row from its RecyclerViewIngredients entry and from per-index global state:
     * snooze, skip and the next-alarm index. Most view properties are set on both branches of each
     * check, because holders are recycled and would otherwise keep values from an alarm bound
     * earlier. The sound icon and the accent colour are left unchanged when their code falls
     * outside the handled cases.
     */
    @Override
    public void onBindViewHolder(final MyViewHolderSimple holder, final int position) {
        // The row object is a snapshot taken by refreshData, while snooze and skip state are read
        // straight from the global arrays by index. The position must therefore be valid in both.
        RecyclerViewIngredients current = (RecyclerViewIngredients) data.get(position);


        String hours;
        String minutes;
        // title is stored in 24-hour form, so the 12-hour text is derived here. The first two
        // characters are taken as the hour and characters 3 and 4 as the minutes. For "14:05" the
        // hour 14 becomes 2 and the text is the localized 2 plus ":05"; for "00:30" the hour 0
        // becomes 12.
        if(Global.isClock12Hour) {
            hours = current.title.substring(0, 2);
            minutes = current.title.substring(3, 5);
            int hour = Integer.parseInt(hours);
            if(hour == 0){
                hour = 12;
            }else {
                if(hour > 12){
                    hour = hour - 12;
                }
            }
            // Only the hour goes through Global.toLocale; the minute substring is shown exactly as
            // stored.
            String displayMessage = Global.toLocale(hour) + ":" + minutes;
            holder.title.setText(displayMessage);
        }else {
            holder.title.setText(current.title);
        }

        // Vibration and math icons use GONE rather than INVISIBLE, so a hidden icon takes no space
        // in the row.
        if(current.hasVibration){
            holder.vibrationIcon.setVisibility(View.VISIBLE);
        }else{
            holder.vibrationIcon.setVisibility(android.view.View.GONE);
        }

        if(current.hasMath){
            holder.mathIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mathIcon.setVisibility(android.view.View.GONE);
        }

        // The alarm type icon is hidden on every row, although it still receives a colour filter
        // below.
        holder.alarmTypeIcon.setVisibility(android.view.View.GONE);
        // Maps each sound type code from 0 to 6 to its own drawable. A code outside that range
        // matches no case, and a recycled holder then keeps whatever icon it showed last.
        switch(current.alarmSoundType){
            case 0:
                holder.soundTypeIcon.setImageResource(R.drawable.ic_silent);
                break;
            case 1:
                holder.soundTypeIcon.setImageResource(R.drawable.ic_bellringtone);
                break;
            case 2:
                holder.soundTypeIcon.setImageResource(R.drawable.ic_music_cd);
                break;
            case 3:
                holder.soundTypeIcon.setImageResource(R.drawable.ic_radio_black_24dp);
                break;
            case 4:
                holder.soundTypeIcon.setImageResource(R.drawable.ic_megaphone);
                break;
            case 5:
                holder.soundTypeIcon.setImageResource(R.drawable.music);
                break;
            case 6:
                holder.soundTypeIcon.setImageResource(R.drawable.ic_spotify_revised);
                break;
        }


        // Icon tint depends on both the theme and the active state. On a light theme, active
        // alarms get koyuGri and inactive ones normalGri; on a dark theme the two colours swap.
        if(!Global.isThemeDark[Global.selectedTheme]) {
            if (!current.alarmActive) {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }else{
            if (!current.alarmActive) {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

                // Formatting two fixed times, one hour before noon and one after, with the pattern
                // "a" yields the device locale's own AM and PM markers without hard-coding them.
                Calendar alarmCalendarAM = Calendar.getInstance();
                alarmCalendarAM.set(Calendar.HOUR_OF_DAY, 1);
                alarmCalendarAM.set(Calendar.MINUTE, 40);
                Calendar alarmCalendarPM = Calendar.getInstance();
                alarmCalendarPM.set(Calendar.HOUR_OF_DAY, 14);
                alarmCalendarPM.set(Calendar.MINUTE, 40);

                java.text.SimpleDateFormat formatterAM = new java.text.SimpleDateFormat("a");
                java.text.SimpleDateFormat formatterPM = new java.text.SimpleDateFormat("a");

                String tempstringAM = formatterAM.format(alarmCalendarAM.getTime());
                String tempstringPM = formatterPM.format(alarmCalendarPM.getTime());

                // AMPM true selects the PM marker and false the AM marker. In 24-hour mode the
                // label is emptied, so a recycled row shows nothing there.
                if (Global.isClock12Hour) {
                    if(!current.AMPM){
                        holder.textAlarmAMPM.setText(tempstringAM);
                    }else{
                        holder.textAlarmAMPM.setText(tempstringPM);
                    }

                }else{
                    holder.textAlarmAMPM.setText("");
                }



               // The name view is hidden only for a null or empty name, but the next check makes
               // it visible again on every row except the next alarm. In effect, only the next
               // alarm's row can hide an empty name.
               if(current.rvAlarmName != null && !current.rvAlarmName.equals("")){
                    holder.rvAlarmName.setVisibility(View.VISIBLE);
                }else{
                    holder.rvAlarmName.setVisibility(View.GONE);
                }
        if(Global.nextAlarmIndex != position) {
            holder.rvAlarmName.setVisibility(View.VISIBLE);
        }
                // A null name sets null text, which leaves the visible view empty.
                holder.rvAlarmName.setText(current.rvAlarmName);

        // Only year, month and day come from the alarm's stored future date. The time of day stays
        // at the current time, which affects neither the tomorrow check nor the format below.
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(Calendar.YEAR, current.alarmFutureYear);
        tempCal.set(Calendar.MONTH, current.alarmFutureMonth);
        tempCal.set(Calendar.DAY_OF_MONTH, current.alarmFutureDay);

        // The pattern gives an abbreviated weekday, an abbreviated month and the day of the month
        // in the device locale. It is used only for code 13 when the date is not tomorrow.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        String dateString = sdf.format(tempCal.getTime());

        Log.d("TODAYTOMORROW", "TT:" + current.rvTodayTomorrow);
        // rvTodayTomorrow is the day code copied from Global.AlarmTodayTomorrowFlag. 0 and 1 give
        // fixed text, 2 to 11 fixed repeat patterns, 12 a list built from the seven repeat flags,
        // and 13 a single stored date. Any other code leaves the text from the alarm last bound to
        // this holder.
        switch (current.rvTodayTomorrow) {
            case 0:
                holder.rvTodayTomorrow.setText(R.string.strToday);
                break;
            case 1:
                holder.rvTodayTomorrow.setText(R.string.strTomorrow);
                break;
            case 2:
                holder.rvTodayTomorrow.setText(R.string.strWeekdays);
                break;
            case 3:
                holder.rvTodayTomorrow.setText(R.string.strEveryday);
                break;
            case 4:
                holder.rvTodayTomorrow.setText(R.string.strWeekends);
                break;
            case 5:
                holder.rvTodayTomorrow.setText(R.string.strMondays);
                break;
            case 6:
                holder.rvTodayTomorrow.setText(R.string.strTuesdays);
                break;
            case 7:
                holder.rvTodayTomorrow.setText(R.string.strWednesdays);
                break;
            case 8:
                holder.rvTodayTomorrow.setText(R.string.strThursdays);
                break;
            case 9:
                holder.rvTodayTomorrow.setText(R.string.strFridays);
                break;
            case 10:
                holder.rvTodayTomorrow.setText(R.string.strSaturdays);
                break;
            case 11:
                holder.rvTodayTomorrow.setText(R.string.strSundays);
                break;
            case 12:
                // getSelectedDays needs at least one of the seven flags set; see that method for
                // the day order and the separator.
                holder.rvTodayTomorrow.setText(getSelectedDays(current.alarmRepeatMonRV, current.alarmRepeatTueRV, current.alarmRepeatWedRV, current.alarmRepeatThuRV, current.alarmRepeatFriRV, current.alarmRepeatSatRV, current.alarmRepeatSunRV));
                break;
            case 13:
                // A stored date that falls tomorrow still reads as the tomorrow text; any other
                // date, including today, is shown formatted.
                if (isTomorrow(tempCal)) {
                    holder.rvTodayTomorrow.setText(R.string.strTomorrow);
                } else {
                    holder.rvTodayTomorrow.setText(dateString);
                }
                break;


        }

                // Inactive rows use tabTextColor for every text view, and only the settings icon
                // varies with the theme. Active rows take the title, AM/PM and name colours from
                // the theme, and the day text colour from the accent below.
                if(!current.alarmActive){
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.tabTextColor));
                    holder.textAlarmAMPM.setTextColor(ContextCompat.getColor(context, R.color.tabTextColor));
                    holder.rvAlarmName.setTextColor(ContextCompat.getColor(context, R.color.tabTextColor));
                    holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.tabTextColor));
                    if(Global.isThemeDark[Global.selectedTheme]) {
                        holder.settingsIcon.setColorFilter(ContextCompat.getColor(context, R.color.tabTextColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    }else{
                        holder.settingsIcon.setColorFilter(ContextCompat.getColor(context, R.color.StandardTextColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    }
                }else{
                    if(Global.isThemeDark[Global.selectedTheme]) {
                        holder.title.setTextColor(ContextCompat.getColor(context, R.color.acikgri));
                        holder.textAlarmAMPM.setTextColor(ContextCompat.getColor(context, R.color.acikgri));
                        holder.rvAlarmName.setTextColor(ContextCompat.getColor(context, R.color.acikgri));
                        holder.settingsIcon.setColorFilter(ContextCompat.getColor(context, R.color.kremRengi), android.graphics.PorterDuff.Mode.SRC_IN);
                    }else{
                        holder.title.setTextColor(ContextCompat.getColor(context, R.color.textFullBlack));
                        holder.textAlarmAMPM.setTextColor(ContextCompat.getColor(context, R.color.textFullBlack));
                        holder.rvAlarmName.setTextColor(ContextCompat.getColor(context, R.color.StandardTextColor));
                        holder.settingsIcon.setColorFilter(ContextCompat.getColor(context, R.color.primary8), android.graphics.PorterDuff.Mode.SRC_IN);
                    }
                    // The day text of an active row takes the colour of the selected accent, 0 to
                    // 6. Any other accent index leaves the colour the recycled view already had.
                    switch(Global.selectedAccent){
                        case 0:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor0));
                            break;

                        case 1:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor1));
                            break;

                        case 2:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor2));
                            break;

                        case 3:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor3));
                            break;

                       case 4:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor4));
                            break;

                        case 5:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor5));
                            break;

                        case 6:
                            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.accentColor6));
                            break;

                    }
                }

                // The next-alarm label appears only on the row at Global.nextAlarmIndex, and only
                // while at least one alarm is active. The slide animation runs only when the label
                // goes from GONE to VISIBLE, so rebinding a row that already shows it does not
                // replay the animation.
                if(position == Global.nextAlarmIndex && Global.activeAlarmCount != 0){
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide);
                    if(holder.textViewNextAlarm.getVisibility() == View.GONE){
                        holder.textViewNextAlarm.setVisibility(View.VISIBLE);
                        holder.textViewNextAlarm.startAnimation(slide);
                    }
                }else{
                    holder.textViewNextAlarm.setVisibility(View.GONE);
                }
        // Repeats the active-count check for every row, so with no active alarms no row shows the
        // label, even if nextAlarmIndex still points at one.
        if(Global.activeAlarmCount == 0){
            holder.textViewNextAlarm.setVisibility(View.GONE);
        }
                // Snooze and skip override the day text and colour set above. Skip is applied
                // last, so an alarm flagged both snoozed and skipped shows the skip text. The
                // snooze text appends this index's snoozeMillis as converted by
                // Global.convertMillisToTimeString.
                if(Global.IsAlarmSnoozed[position]){
                    holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                    holder.rvTodayTomorrow.setText(context.getString(R.string.snoozed) + " (" + Global.convertMillisToTimeString(Global.snoozeMillis[position]) + ")");
                }

        if(Global.skipNext[position]){
            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            holder.rvTodayTomorrow.setText(R.string.skip_next);
        }

              // setChecked does not trigger the switch's click listener, so binding a row never
              // toggles the alarm; toggling happens only on a user click handled in the holder.
              holder.checkBox.setChecked(current.alarmActive);

    }

    /**
     * Compares this date with the current time plus one day. Calendar.add carries over month and
     * year ends, so on the last day of a month "tomorrow" is the first of the next. Only year,
     * month and day are compared, so the time of day is ignored.
     */
    private boolean isTomorrow(Calendar tempCal) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        return  (tempCal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                tempCal.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) &&
                tempCal.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH));

    }


    /**
     * Counts rows in the static list, which refreshData fills with one row per alarm up to
     * Global.AlarmCount.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one row's views and installs all row listeners once per holder. Each listener looks up
     * the adapter position at click time rather than capturing the bound position, because the
     * same holder is reused for different alarms.
     */
    class MyViewHolderSimple extends RecyclerView.ViewHolder {
                TextView title, textAlarmAMPM, rvAlarmName, rvTodayTomorrow, textViewNextAlarm;
                ImageView alarmTypeIcon, soundTypeIcon, vibrationIcon, mathIcon;
                SwitchCompat checkBox;
                ImageView settingsIcon;
                ConstraintLayout wholeRow;
                /**
                 * Working values for the time dialog in getKeyboardHourMin. The OK button reads
                 * outHour and outAMPM from here, and the AM/PM popup also changes outAMPM.
                 */
                private int outHour, outMin;
                private boolean outAMPM;

                        public MyViewHolderSimple(final View itemView) {
                            super(itemView);

                            // Each findViewById result is cast to a concrete widget type. The row
                            // layout must contain every id with a matching view class, or creating
                            // a row fails.
                            title = (TextView) itemView.findViewById(R.id.listText);
                            textAlarmAMPM = (TextView) itemView.findViewById(R.id.textAMPM);
                            alarmTypeIcon = (ImageView) itemView.findViewById(R.id.iconAlarmType);
                            soundTypeIcon = (ImageView) itemView.findViewById(R.id.iconSoundType);
                            vibrationIcon = (ImageView) itemView.findViewById(R.id.iconVibration);
                            mathIcon = (ImageView) itemView.findViewById(R.id.iconMathToStop);
                            checkBox = (SwitchCompat) itemView.findViewById(R.id.checkBox);
                            settingsIcon = (ImageView) itemView.findViewById(R.id.settingsIcon);
                            rvAlarmName = (TextView) itemView.findViewById(R.id.textViewAlarmName);
                            rvTodayTomorrow = (TextView) itemView.findViewById(R.id.textViewTodayTomorrow);
                            wholeRow = (ConstraintLayout)itemView.findViewById(R.id.rvCustom);
                            textViewNextAlarm = (TextView)itemView.findViewById(R.id.textViewNextAlarm);


                            String skipNextNormal = context.getString(R.string.strCancel) + " " + context.getString(R.string.skip_next);
                            String cancelSnooze = context.getString(R.string.strCancel) + " " + context.getString(R.string.strTitleSnooze);


                            // Toggling the switch flips the alarm's active state in Global and in
                            // the row object and clears any skip or snooze. It then recomputes the
                            // day code, saves the flags, reschedules, and finally rebuilds every
                            // row from Global.
                            checkBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = MyViewHolderSimple.this.getAdapterPosition();
                                    // getAdapterPosition returns -1 (NO_POSITION) while the holder
                                    // has no adapter position, for example during a layout change.
                                    // Listeners in this holder fall back to index 0 in that case,
                                    // except Delete, which does nothing.
                                    if(position < 0){
                                        position = 0;
                                    }
                                    RecyclerViewIngredients current = (RecyclerViewIngredients) data.get(position);
                                    // Global.AlarmActive and current.alarmActive are flipped
                                    // separately, so both must start equal for the saved value and
                                    // the scheduled state to agree.
                                    Global.AlarmActive[position] = !Global.AlarmActive[position];
                                    Global.skipNext[position] = false;
                                    // This check runs before current.alarmActive is flipped, so
                                    // false here means the alarm is being switched on; only then
                                    // are saveOrSwitchOn and AlarmNumberforToast set.
                                    if (!current.alarmActive) {
                                        Global.saveOrSwitchOn = true;
                                        Global.AlarmNumberforToast = position;
                                    }
                                    current.alarmActive = !current.alarmActive;
                                    Global.IsAlarmSnoozed[position] = false;
                                    // setMaxSnooze runs before the save below, so the
                                    // AlarmRemainingSnooze value written is the one it leaves for
                                    // this index.
                                    Global.setMaxSnooze(position);

                                    // DetermineTodayTomorrow must run before the flag is read
                                    // back; otherwise the row keeps the day code from before the
                                    // toggle.
                                    UpdateAlarms.DetermineTodayTomorrow(position);
                                    current.rvTodayTomorrow = Global.AlarmTodayTomorrowFlag[position];
                                    // Keys in the "AlarmPrefs" file end with the alarm index, for
                                    // example "AlarmActive_3" for the alarm at index 3.
                                    SharedPreferences AlarmInfoPrefs = context.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AlarmInfoPrefs.edit();
                                    editor.putBoolean("AlarmActive_" + String.valueOf(position), current.alarmActive);
                                    editor.putBoolean("IsAlarmSnoozed_" + String.valueOf(position), Global.IsAlarmSnoozed[position]);
                                    editor.putInt("AlarmRemainingSnooze_" + String.valueOf(position), Global.AlarmRemainingSnooze[position]);

                                    editor.apply();
                                    editor.commit();
                                    // UpdateAllAlarms runs after the flags are saved and before
                                    // refreshData, which rebuilds every row from the updated
                                    // global arrays and calls notifyDataSetChanged.
                                    UpdateAlarms.UpdateAllAlarms(context, true);
                                    refreshData();


                                }
                            });
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (buttonView.isPressed()) {

                                    }
                                }
                            });
                            // Tapping the row opens ActivitySubAlarm with AlarmInEdit set to this
                            // index and startActivityforUpdate true; Clone sets it false with a
                            // new index instead. startActivity only queues the launch, so the
                            // globals set right after the call are in place before the new
                            // activity runs.
                            wholeRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = getAdapterPosition();
                                    if (position < 0) {
                                        position = 0;
                                    }
                                    Intent startEditAlarm = new Intent(context, ActivitySubAlarm.class);
                                    context.startActivity(startEditAlarm);
                                    Global.startActivityforUpdate = true;
                                    Global.AlarmInEdit = position;
                                }
                            });

                            // Builds the overflow menu from popup_menu and removes entries that do
                            // not apply to this alarm. Every menu action is handled in the click
                            // listener installed below.
                            settingsIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View anchorView) {

                                    PopupMenu menu = new PopupMenu(context, anchorView);
                                    menu.getMenuInflater().inflate(R.menu.popup_menu, menu.getMenu());
                                    menu.show();
                                    Menu menuItem = menu.getMenu();
                                    showSkipNext = false;
                                    showCancelSkipNext = false;
                                    showCancelSnooze = false;
                                    showMoveUp = false;
                                    showMoveDown = false;
                                    int position = getAdapterPosition();
                                    if(position < 0){
                                        position = 0;
                                    }
                                    // Skip next and its cancel are offered only for an active
                                    // alarm with at least one repeat day; which one appears
                                    // depends on whether skipNext is already set. A non-repeating
                                    // or inactive alarm gets neither.
                                    if(Global.AlarmRepeatMon[position] || Global.AlarmRepeatTue[position] || Global.AlarmRepeatWed[position] ||
                                            Global.AlarmRepeatThu[position] || Global.AlarmRepeatFri[position] || Global.AlarmRepeatSat[position] || Global.AlarmRepeatSun[position]) {
                                        if (!Global.skipNext[position] && Global.AlarmActive[position]) {
                                            showSkipNext = true;
                                        } else if (Global.skipNext[position] && Global.AlarmActive[position]) {
                                            showCancelSkipNext = true;
                                        }
                                    }
                                    if(Global.IsAlarmSnoozed[position]){
                                        showCancelSnooze = true;
                                    }
                                    // Move up and Move down appear only when AlarmSorting is 0,
                                    // and never past either end of the list. With AlarmCount 3,
                                    // row 0 offers only Move down, row 1 offers both, and row 2
                                    // offers only Move up.
                                    if(position != 0 && Global.AlarmSorting == 0){
                                        showMoveUp = true;
                                    }
                                    if(position != Global.AlarmCount - 1 && Global.AlarmSorting == 0){
                                        showMoveDown = true;
                                    }


                                    if(!showSkipNext){
                                        menuItem.removeItem(R.id.menuSkipNext);
                                    }

                                    if(!showCancelSkipNext) {
                                        menuItem.removeItem(R.id.menuCancelSkipNext);
                                    }

                                    if(!showCancelSnooze){
                                        menuItem.removeItem(R.id.menuCancelSnooze);
                                    }

                                    if(!showMoveUp) {
                                        menuItem.removeItem(R.id.menuMoveUp);
                                    }

                                    if(!showMoveDown){
                                        menuItem.removeItem(R.id.menuMoveDown);
                                    }


                                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {

                                            // Delete re-reads the position at click time and gives
                                            // up on -1 instead of falling back to 0, so a holder
                                            // without a position cannot delete the first alarm.
                                            // The deletion happens at once; the Snackbar only
                                            // offers to restore the alarm through undoDelete.
                                            if (item.getItemId() == R.id.menuDelete) {
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if(position < 0){
                                                    return true;
                                                }
                                                delete(position);
                                                // Any exception while building, styling or showing
                                                // the Snackbar is only printed. The alarm stays
                                                // deleted, and no undo is offered in that case.
                                                try {
                                                    Snackbar snackbar = Snackbar.make(anchorView, R.string.alarm_deleted, Snackbar.LENGTH_LONG)
                                                            .setAction(R.string.strUndo, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    undoDelete();
                                                                }
                                                            });
                                                    snackbar.setActionTextColor(settingsIcon.getContext().getResources().getColor(R.color.clockBlue));
                                                    View sbView = snackbar.getView();
                                                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                                    textView.setTextColor(settingsIcon.getContext().getResources().getColor(R.color.fullWhite));


                                                    // The callback broadcasts "Shown" and "Dismissed" as
                                                    // plain action intents, limited to this app's
                                                    // package by setPackage. onDismissed fires on every
                                                    // dismissal, whether by timeout, swipe or the Undo
                                                    // action.
                                                    snackbar.addCallback(
                                                            new Snackbar.Callback() {
                                                                @Override
                                                                public void onDismissed(Snackbar snackbar, int event) {
                                                                    Log.d("SNACK", "SNACKBAR DISMISSED");
                                                                    Intent custom = new Intent("Dismissed");
                                                                    custom.setPackage(context.getPackageName());
                                                                    context.sendBroadcast(custom);
                                                                }

                                                                @Override
                                                                public void onShown(Snackbar snackbar) {
                                                                    Log.d("SNACK", "SNACKBAR DISPLAYED");
                                                                    Intent custom = new Intent("Shown");
                                                                    custom.setPackage(context.getPackageName());
                                                                    context.sendBroadcast(custom);
                                                                }
                                                            });


                                                    snackbar.show();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                return true;
                                            }
                                            // Settings does the same as tapping the row: it opens
                                            // ActivitySubAlarm with this index as AlarmInEdit and
                                            // startActivityforUpdate true. This branch has no
                                            // return of its own, so it ends at the final return
                                            // false.
                                            if (item.getItemId() == R.id.menuSettings) {
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if(position < 0){
                                                    position = 0;
                                                }
                                                Intent startEditAlarm = new Intent(context, ActivitySubAlarm.class);
                                                context.startActivity(startEditAlarm);
                                                Global.startActivityforUpdate = true;
                                                Global.AlarmInEdit = position;
                                            } else if(item.getItemId() == R.id.menuCancelSnooze){
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if(position < 0){
                                                    position = 0;
                                                }
                                                // An alarm with no repeat day is treated as
                                                // non-repeating. Both branches clear the snooze,
                                                // call setMaxSnooze, recompute the day code,
                                                // reschedule, save and update the greeting. The
                                                // non-repeating branch also writes 1 into
                                                // AlarmTodayTomorrowFlag before
                                                // DetermineTodayTomorrow runs.
                                                boolean isNonRepeat = false;
                                                if (!Global.AlarmRepeatMon[position] &&
                                                        !Global.AlarmRepeatTue[position] &&
                                                        !Global.AlarmRepeatWed[position] &&
                                                        !Global.AlarmRepeatThu[position] &&
                                                        !Global.AlarmRepeatFri[position] &&
                                                        !Global.AlarmRepeatSat[position] &&
                                                        !Global.AlarmRepeatSun[position])
                                                {
                                                    isNonRepeat = true;
                                                }

                                                if(!isNonRepeat) {
                                                    Global.IsAlarmSnoozed[position] = false;
                                                    Global.setMaxSnooze(position);
                                                    UpdateAlarms.DetermineTodayTomorrow(position);
                                                    UpdateAlarms.UpdateAllAlarms(settingsIcon.getContext(), true);
                                                    SettingsStore.saveAlarms(settingsIcon.getContext());
                                                    new MainActivity().updateGreeting(context);
                                                }else{
                                                    Global.AlarmTodayTomorrowFlag[position] = 1;
                                                    Global.IsAlarmSnoozed[position] = false;
                                                    Global.setMaxSnooze(position);
                                                    UpdateAlarms.DetermineTodayTomorrow(position);
                                                    UpdateAlarms.UpdateAllAlarms(settingsIcon.getContext(), true);
                                                    SettingsStore.saveAlarms(settingsIcon.getContext());
                                                    new MainActivity().updateGreeting(context);
                                                }

                                                // notifyDataSetChanged rebinds rows without
                                                // rebuilding them from Global. The snooze text
                                                // disappears because onBindViewHolder reads
                                                // IsAlarmSnoozed directly, while the day text still
                                                // comes from the row's stored rvTodayTomorrow.
                                                notifyDataSetChanged();
                                                return true;
                                            } else if(item.getItemId() == R.id.menuSkipNext){
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if(position < 0){
                                                    position = 0;
                                                }

                                                // Only the flag is set here. onBindViewHolder reads
                                                // skipNext directly, so the rebind below shows the
                                                // skip text. Notification id 0 is cancelled, the
                                                // same id delete cancels when the last alarm is
                                                // removed.
                                                Global.skipNext[position] = true;
                                                NotificationManager notificationManager = (NotificationManager)settingsIcon.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                                notificationManager.cancel(0);
                                                SettingsStore.saveAlarms(settingsIcon.getContext());
                                                new MainActivity().updateGreeting(context);
                                                notifyDataSetChanged();


                                                return true;
                                            } else if(item.getItemId() == R.id.menuCancelSkipNext){
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if(position < 0){
                                                    position = 0;
                                                }
                                                // Cancelling a skip clears the flag and reschedules
                                                // all alarms before saving, so the rebound row shows
                                                // its normal day text again.
                                                Global.skipNext[position] = false;
                                                UpdateAlarms.UpdateAllAlarms(settingsIcon.getContext(), true);
                                                SettingsStore.saveAlarms(settingsIcon.getContext());
                                                new MainActivity().updateGreeting(context);
                                                notifyDataSetChanged();
                                                return true;
                                            } else if (item.getItemId() == R.id.menuClone) {
                                                // Clone copies this alarm into the temp fields and
                                                // opens ActivitySubAlarm for a new alarm at index
                                                // AlarmCount, with startActivityforUpdate false. The
                                                // action is refused without notice when AlarmCount
                                                // is exactly 99. AlarmSoundProfile and the
                                                // future-date fields are not among the copied
                                                // values.
                                                if (Global.AlarmCount != 99) {
                                                    Intent startEditAlarm = new Intent(settingsIcon.getContext(), ActivitySubAlarm.class);
                                                    Global.AlarmInEdit = Global.AlarmCount;
                                                    Global.startActivityforUpdate = false;

                                                    int position = MyViewHolderSimple.this.getAdapterPosition();
                                                    if(position < 0){
                                                        position = 0;
                                                    }
                                                    Global.tempAlarmHour = Global.AlarmHour[position];
                                                    Global.tempAlarmMinute = Global.AlarmMinute[position];
                                                    Global.tempAlarmAMPM = Global.AlarmAMPM[position];
                                                    Global.tempAlarmName = Global.AlarmName[position];
                                                    Global.tempAlarmSoundType = Global.AlarmSoundType[position];
                                                    Global.tempAlarmRingtone = Global.AlarmRingtone[position];
                                                    Global.tempAlarmMedia = Global.AlarmMedia[position];
                                                    Global.tempAlarmSnooze = Global.AlarmSnooze[position];
                                                    Global.tempAlarmVolume = Global.AlarmVolume[position];
                                                    Global.tempAlarmVolumeCres = Global.AlarmVolumeCres[position];
                                                    Global.tempAlarmVibrate = Global.AlarmVibrate[position];
                                                    Global.tempAlarmRepeatMon = Global.AlarmRepeatMon[position];
                                                    Global.tempAlarmRepeatTue = Global.AlarmRepeatTue[position];
                                                    Global.tempAlarmRepeatWed = Global.AlarmRepeatWed[position];
                                                    Global.tempAlarmRepeatThu = Global.AlarmRepeatThu[position];
                                                    Global.tempAlarmRepeatFri = Global.AlarmRepeatFri[position];
                                                    Global.tempAlarmRepeatSat = Global.AlarmRepeatSat[position];
                                                    Global.tempAlarmRepeatSun = Global.AlarmRepeatSun[position];
                                                    Global.tempAlarmInSilentMode = Global.AlarmInSilentMode[position];
                                                    Global.tempAlarmMath =  Global.AlarmMath[position];
                                                    Global.tempAlarmRadio = Global.AlarmRadioTitle[position];
                                                    Global.tempAlarmRadioURL = Global.AlarmRadioURL[position];
                                                    Global.tempAlarmLoudTone = Global.AlarmLoudTone[position];
                                                    Global.tempSilenceAfter = Global.silenceAfter[position];
                                                    Global.tempAlarmBackGround = Global.alarmBackGround[position];
                                                    Global.tempAlarmMusicBox = Global.AlarmMusicBox[position];
                                                    Global.tempAlarmCheck = "something";
                                                    settingsIcon.getContext().startActivity(startEditAlarm);
                                                }
                                                return true;
                                            } else if (item.getItemId() == R.id.menuSetAsDefault) {
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if(position < 0){
                                                    position = 0;
                                                }
                                                // Set as default copies this alarm's settings into
                                                // the default fields, including AlarmSoundProfile
                                                // but not the name, and sets defaultInitialSet. This
                                                // branch makes no save call.
                                                Global.defaultAlarmHour = Global.AlarmHour[position];
                                                Global.defaultAlarmMinute = Global.AlarmMinute[position];
                                                Global.defaultAlarmAMPM = Global.AlarmAMPM[position];
                                                Global.defaultAlarmSoundType = Global.AlarmSoundType[position];
                                                Global.defaultAlarmRingtone = Global.AlarmRingtone[position];
                                                Global.defaultAlarmMedia = Global.AlarmMedia[position];
                                                Global.defaultAlarmSnooze = Global.AlarmSnooze[position];
                                                Global.defaultAlarmVolume = Global.AlarmVolume[position];
                                                Global.defaultAlarmVolumeCres = Global.AlarmVolumeCres[position];
                                                Global.defaultAlarmVibrate = Global.AlarmVibrate[position];
                                                Global.defaultAlarmRepeatMon = Global.AlarmRepeatMon[position];
                                                Global.defaultAlarmRepeatTue = Global.AlarmRepeatTue[position];
                                                Global.defaultAlarmRepeatWed = Global.AlarmRepeatWed[position];
                                                Global.defaultAlarmRepeatThu = Global.AlarmRepeatThu[position];
                                                Global.defaultAlarmRepeatFri = Global.AlarmRepeatFri[position];
                                                Global.defaultAlarmRepeatSat = Global.AlarmRepeatSat[position];
                                                Global.defaultAlarmRepeatSun = Global.AlarmRepeatSun[position];
                                                Global.defaultAlarmInSilentMode = Global.AlarmInSilentMode[position];
                                                Global.defaultAlarmMath = Global.AlarmMath[position];
                                                Global.defaultAlarmRadio = Global.AlarmRadioTitle[position];
                                                Global.defaultAlarmRadioURL = Global.AlarmRadioURL[position];
                                                Global.defaultAlarmLoudTone = Global.AlarmLoudTone[position];
                                                Global.defaultAlarmSoundProfile = Global.AlarmSoundProfile[position];
                                                Global.defaultAlarmBackGround = Global.alarmBackGround[position];
                                                Global.defaultAlarmMusicBox = Global.AlarmMusicBox[position];
                                                Global.defaultSilenceAfter = Global.silenceAfter[position];

                                                Global.defaultInitialSet = true;
                                                Toast.makeText(settingsIcon.getContext(), settingsIcon.getContext().getResources().getString(R.string.settedAsDefault), Toast.LENGTH_LONG).show();


                                                return true;
                                            } else if (item.getItemId() == R.id.menuMoveUp) {
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if (position < 0) {
                                                    position = 0;
                                                }
                                                // moveUp swaps this index with the one above; the
                                                // menu offers it only when the position is not 0.
                                                // Rows are rebuilt after rescheduling, and the
                                                // swapped arrays are saved last.
                                                moveUp(position);
                                                UpdateAlarms.UpdateAllAlarms(settingsIcon.getContext(), true);
                                                refreshData();
                                                SettingsStore.saveAlarms(settingsIcon.getContext());
                                                return true;

                                            } else if (item.getItemId() == R.id.menuMoveDown) {
                                                int position = MyViewHolderSimple.this.getAdapterPosition();
                                                if (position < 0) {
                                                    position = 0;
                                                }
                                                // moveDown swaps this index with the next one; the
                                                // menu offers it only when the position is below
                                                // AlarmCount - 1, so index + 1 exists.
                                                moveDown(position);
                                                UpdateAlarms.UpdateAllAlarms(context, true);
                                                refreshData();
                                                SettingsStore.saveAlarms(context);

                                                return true;
                                            }

                                            // Reached for Settings, which has no early return, and
                                            // for any item id not matched above.
                                            return false;
                                        }
                                    });
                                }
                            });

                        }

        /**
         * Shows a numeric hour and minute dialog for the alarm at alarmPos, prefilled from hour,
         * minute and the AM flag. On OK it writes the chosen time into Global, activates the
         * alarm, saves it and reschedules. The AM parameter follows Global.AlarmAMPM, where true
         * means PM, and seeds outAMPM after the reset at the top.
         */
        private void getKeyboardHourMin(final Context context, final int alarmPos, int hour, int minute, boolean AM){
            outHour = 0;
            outMin = 0;
            outAMPM = false;
            AlertDialog.Builder builder;
            // Themes 10 to 14 have their own dialog styles, applied through a ContextThemeWrapper;
            // every other theme uses the plain builder.
            switch(Global.selectedTheme){
                case 10:
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme10));
                    break;
                case 11:
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme11));
                    break;
                case 12:
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme12));
                    break;
                case 13:
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme13));
                    break;
                case 14:
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme14));
                    break;
                default:
                    builder = new AlertDialog.Builder(context);
                    break;
            }

            // Inflated with a null root because setView makes the view the dialog's content and
            // supplies its parent.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.time_input,
                    null);
            builder.setView(layout);




            // Same technique as in onBindViewHolder: fixed hours before and after noon, formatted
            // with "a", give the locale's AM and PM markers for the popup titles and the label.
            Calendar alarmCalendarAM = Calendar.getInstance();
            alarmCalendarAM.set(Calendar.HOUR_OF_DAY, 1);
            alarmCalendarAM.set(Calendar.MINUTE, 40);
            Calendar alarmCalendarPM = Calendar.getInstance();
            alarmCalendarPM.set(Calendar.HOUR_OF_DAY, 14);
            alarmCalendarPM.set(Calendar.MINUTE, 40);

            java.text.SimpleDateFormat formatterAM = new java.text.SimpleDateFormat("a");
            java.text.SimpleDateFormat formatterPM = new java.text.SimpleDateFormat("a");

            final String tempstringAM = formatterAM.format(alarmCalendarAM.getTime());
            final String tempstringPM = formatterPM.format(alarmCalendarPM.getTime());

            EditText editHour, editMinute;
            ImageView arrowImage;
            final TextView textAMPM;
            RelativeLayout arrowLayout;
            final TextView textTitle;

            editHour = (EditText)layout.findViewById(R.id.editHour);
            editMinute = (EditText)layout.findViewById(R.id.editMinute);
            arrowImage = (ImageView)layout.findViewById(R.id.imageArrow);
            textAMPM = (TextView)layout.findViewById(R.id.textAMPM);
            arrowLayout = (RelativeLayout)layout.findViewById(R.id.layoutArrow);
            textTitle = (TextView)layout.findViewById(R.id.textTitle);
            // In sleep-goal mode the AM/PM selector is hidden and the title changes. Otherwise the
            // selector shows only with the 12-hour clock.
            if(Global.isSleepGoalSelected){
                arrowLayout.setVisibility(View.GONE);
                textAMPM.setVisibility(View.GONE);;
                textTitle.setText(context.getString(R.string.sleep_goal));
            }else{
                textTitle.setText(context.getString(R.string.button_alarm_time));
                if(Global.isClock12Hour){
                    arrowLayout.setVisibility(View.VISIBLE);
                    textAMPM.setVisibility(View.VISIBLE);
                }else{
                    arrowLayout.setVisibility(View.GONE);
                    textAMPM.setVisibility(View.GONE);
                }
            }

            outAMPM = AM;

            // The AM/PM popup changes only outAMPM and the label; the chosen period is applied to
            // the hour when OK is pressed.
            arrowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    PopupMenu menu = new PopupMenu(context, v);
                    menu.getMenuInflater().inflate(R.menu.ampm_menu, menu.getMenu());
                    Menu menuItem = menu.getMenu();
                    menuItem.findItem(R.id.menuAM).setTitle(tempstringAM);
                    menuItem.findItem(R.id.menuPM).setTitle(tempstringPM);
                    menu.show();

                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            if (item.getItemId() == R.id.menuAM) {
                                outAMPM = false;
                                textAMPM.setText(tempstringAM);
                            }
                            if (item.getItemId() == R.id.menuPM) {
                                outAMPM = true;
                                textAMPM.setText(tempstringPM);
                            }

                            return true;
                        }
                    });

                }
            });

            // The initial label follows the AlarmAMPM meaning: true shows the PM marker, false the
            // AM marker.
            if(AM){
                textAMPM.setText(tempstringPM);
            }else{
                textAMPM.setText(tempstringAM);
            }
            // Prefills the hour in the current clock format. In 12-hour mode with the flag false,
            // 0 becomes 12 and 13 to 23 lose 12. With it true, only values above 12 lose 12, so 15
            // shows as 3 and 12 stays 12. In 24-hour mode the hour is shown unchanged.
            if(Global.isClock12Hour){
                if(!AM) {
                    if (hour == 0) {
                        editHour.setText(Global.toDigit(12));
                    }else if (hour > 12) {
                        editHour.setText(Global.toDigit(hour - 12));
                    } else {
                        editHour.setText(Global.toDigit(hour));
                    }
                }else{
                    if(hour > 12){
                        editHour.setText(Global.toDigit(hour - 12));
                    }else {
                        editHour.setText(Global.toDigit(hour));
                    }
                }
            }else{
                editHour.setText(Global.toDigit(hour));
            }



            editMinute.setText(Global.toDigit(minute));

            if(Global.isThemeDark[Global.selectedTheme]){
                editHour.setTextColor(context.getResources().getColor(R.color.fullWhite));
                editMinute.setTextColor(context.getResources().getColor(R.color.fullWhite));
                arrowImage.setColorFilter(ContextCompat.getColor(context, R.color.fullWhite), android.graphics.PorterDuff.Mode.SRC_IN);

            }




            // NO_EXTRACT_UI keeps the full-screen extract editor from covering the dialog in
            // landscape, and the number input type brings up a numeric keyboard.
            editHour.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editHour.setInputType(InputType.TYPE_CLASS_NUMBER);
            editMinute.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editMinute.setInputType(InputType.TYPE_CLASS_NUMBER);

            // InputFilterMinMax receives its bounds as strings: 1 to 12 for a 12-hour clock, 0 to
            // 23 for 24-hour, and 0 to 59 for minutes.
            if(Global.isClock12Hour) {
                editHour.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});
            }else{
                editHour.setFilters(new InputFilter[]{new InputFilterMinMax("0", "23")});
            }
            editMinute.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});



            editHour.requestFocus();

            editHour.setOnKeyListener(new View.OnKeyListener() {

                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Jump to the minute field once two hour digits are typed
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if(editHour.getText().length() > 1) {
                            editMinute.requestFocus();
                        }

                    }
                    // Returning false leaves the key event for the EditText to handle normally;
                    // the listener only moves focus.
                    return false;
                }
            });

            // Global.questionString becomes the dialog message above the custom view.
            builder.setMessage(Global.questionString);

            builder.setCancelable(true);


            // The builder's button listeners do nothing; the real handlers are installed on the
            // buttons after show. A listener set through getButton replaces the default one, which
            // would dismiss the dialog on any click, and getButton returns the buttons only once
            // the dialog is shown, so this order is required.
            builder.setPositiveButton(R.string.strOK,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {


                        }
                    });


            builder.setNegativeButton(R.string.strCancel,
                    new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            final AlertDialog dialog = builder.create();
            // The soft input mode is set before show, so the keyboard opens together with the
            // dialog for the focused hour field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // OK converts a 12-hour entry to the 24-hour Global.AlarmHour. With the AM period, 12
            // becomes 0; with PM, 12 stays 12 and other hours add 12, so 7 PM becomes 19. In
            // 24-hour mode the entered hour is stored unchanged.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    outHour = Integer.parseInt(editHour.getText().toString());
                    if(Global.isClock12Hour) {
                        if (!outAMPM) {
                            if(outHour == 12){
                                Global.AlarmHour[alarmPos] = 0;
                            }else {
                                Global.AlarmHour[alarmPos] = outHour;
                            }
                        } else {
                            if(outHour == 12){
                                Global.AlarmHour[alarmPos] = 12;
                            }else {
                                Global.AlarmHour[alarmPos] = outHour + 12;
                            }
                        }
                    }else{
                        Global.AlarmHour[alarmPos] = outHour;
                    }

                    // AlarmAMPM stores outAMPM even in 24-hour mode, where it still holds the
                    // value passed in as AM.
                    Global.AlarmMinute[alarmPos] = Integer.parseInt(editMinute.getText().toString());
                    Global.AlarmAMPM[alarmPos] = outAMPM;

                    RecyclerViewIngredients current = (RecyclerViewIngredients) data.get(alarmPos);

                    // Setting a time always leaves the alarm active and clears skip-next, so
                    // saveOrSwitchOn and AlarmNumberforToast are then always set.
                    if (!Global.AlarmActive[alarmPos]) {
                        Global.AlarmActive[alarmPos] = true;
                    }
                    Global.skipNext[alarmPos] = false;
                    current.alarmActive = Global.AlarmActive[alarmPos];

                    if (current.alarmActive) {
                        Global.saveOrSwitchOn = true;
                        Global.AlarmNumberforToast = alarmPos;

                    }

                    // As with the switch, the day code is recomputed before it is copied into the
                    // row.
                    UpdateAlarms.DetermineTodayTomorrow(alarmPos);
                    current.rvTodayTomorrow = Global.AlarmTodayTomorrowFlag[alarmPos];
                    // Saved under the same "AlarmPrefs" key scheme the switch uses; commit writes
                    // synchronously before rescheduling.
                    SharedPreferences AlarmInfoPrefs = context.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AlarmInfoPrefs.edit();
                    editor.putBoolean("AlarmActive_" + String.valueOf(alarmPos), current.alarmActive);

                    editor.putInt("AlarmMinute_" + String.valueOf(alarmPos), outMin);
                    editor.putInt("AlarmHour_" + String.valueOf(alarmPos), outHour);
                    editor.putBoolean("AlarmAMPM_" + String.valueOf(alarmPos), outAMPM);
                    editor.commit();

                    current.title = Global.toDigit(outHour) + ":" + Global.toDigit(outMin);
                    current.AMPM = Global.AlarmAMPM[alarmPos];

                    // refreshData rebuilds every row from Global, so the title and AMPM just
                    // written into this row are replaced by values derived from AlarmHour and
                    // AlarmMinute.
                    UpdateAlarms.UpdateAllAlarms(context, true);
                    refreshData();

                    dialog.dismiss();

                }
            });

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog; nothing in Global changes before OK is
                    // pressed.
                    dialog.dismiss();

                }
            });
        }

        private boolean isTomorrow(Calendar tempCal) {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);

            return  (tempCal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                    tempCal.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) &&
                    tempCal.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH));
        }

    }

    /**
     * Removes the alarm at position from the list and from every global array. ReOrderList must
     * run while AlarmCount still holds the old count, because its shift loop and widget checks
     * treat AlarmCount - 1 as the last index; only afterwards is the count lowered. undoDelete
     * depends on the snapshot ReOrderList leaves behind.
     */
    public void delete(int position) { //remove the item from recyclerview
        if(position < 0){
            position = 0;
        }
        // The row object is removed first, so the list size matches the count lowered below.
        data.remove(position);
        ReOrderList(position);
        // AlarmCount falls by one after the shift, which leaves the old last slot outside the
        // counted range.
        Global.AlarmCount--;

        UpdateAlarms.UpdateAllAlarms(context, true);
        // Notification id 0 is cancelled only when this deletion leaves no alarms.
        if(Global.AlarmCount == 0){
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
        }
        // notifyItemRemoved animates only the removed row instead of rebinding the whole list. The
        // row was already removed from data, so the adapter count and the notification agree.
        notifyItemRemoved(position);
        new MainActivity().applyPortraitLayout(context);
        // Saving happens after the shift and the count change, so the compacted arrays are
        // written.
        SettingsStore.saveAlarms(context);
    }


    /**
     * Rebuilds the static row list from the global arrays, one RecyclerViewIngredients per alarm
     * in index order, then rebinds all rows and updates the greeting. Edits to Global show in the
     * list only after this runs.
     */
    public void refreshData() {
        data.clear();
        // Each icon array has a single entry, so every row gets the same alarm and delete icon.
        int alarmIconId[] = {
                R.drawable.ic_new_alarm
        };
        int deleteIconId[] = {
                R.drawable.ic_delete
        };
        // Only the first AlarmCount slots are read; slots beyond them, such as the duplicate a
        // delete leaves at the old last index, are never shown.
        for (int n = 0; n < Global.AlarmCount; n++) {
            RecyclerViewIngredients current = new RecyclerViewIngredients();
            current.IconId = alarmIconId[0];
            // title is built as hour:minute from the 24-hour AlarmHour, which onBindViewHolder
            // splits at fixed character positions for 12-hour display.
            current.title = Global.toDigit(Global.AlarmHour[n]) + ":" + Global.toDigit(Global.AlarmMinute[n]);
            current.AMPM = Global.AlarmAMPM[n];
            current.alarmRepeatMonRV = Global.AlarmRepeatMon[n];
            current.alarmRepeatTueRV = Global.AlarmRepeatTue[n];
            current.alarmRepeatWedRV = Global.AlarmRepeatWed[n];
            current.alarmRepeatThuRV = Global.AlarmRepeatThu[n];
            current.alarmRepeatFriRV = Global.AlarmRepeatFri[n];
            current.alarmRepeatSatRV = Global.AlarmRepeatSat[n];
            current.alarmRepeatSunRV = Global.AlarmRepeatSun[n];
            current.alarmActive = Global.AlarmActive[n];
            current.DeleteIconId = deleteIconId[0];
            current.rvAlarmName = Global.AlarmName[n];
            current.rvTodayTomorrow = Global.AlarmTodayTomorrowFlag[n];
            current.alarmFutureDateSelected = Global.AlarmFutureDateSelected[n];
            current.alarmFutureYear = Global.AlarmFutureYear[n];
            current.alarmFutureMonth = Global.AlarmFutureMonth[n];
            current.alarmFutureDay = Global.AlarmFutureDay[n];
            current.alarmSoundType = Global.AlarmSoundType[n];
            // Any AlarmVibrate or AlarmMath value above 0 turns its icon on, so 0 and negative
            // values hide the icon.
            current.hasVibration = (Global.AlarmVibrate[n] > 0);
            current.hasMath = (Global.AlarmMath[n] > 0);


            data.add(current);
        }
        notifyDataSetChanged();
        new MainActivity().updateGreeting(context);


    }

    /**
     * Replaces the rows with the given list without touching Global. The next refreshData
     * overwrites them with rows built from Global again.
     */
    public void update(ArrayList<RecyclerViewIngredients> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();

    }

    /**
     * Restores the alarm removed by the latest delete. Entries from lastDeletedPos up move one
     * slot higher, the pseudo-field snapshot goes into lastDeletedPos, AlarmCount rises again, and
     * the rows and widget positions are rebuilt. moveUp and moveDown also write the pseudo fields,
     * so the restore uses whatever they hold when undo runs.
     */
    public void undoDelete(){
        // The loop runs downward from AlarmCount, the index just past the current last alarm, so
        // each slot is copied before it is overwritten. With AlarmCount 3 and lastDeletedPos 1,
        // slot 2 moves to 3, then slot 1 moves to 2, leaving slot 1 for the snapshot. The arrays
        // must have room for index AlarmCount.
        for(int i = Global.AlarmCount; i > Global.lastDeletedPos; i--){
                Global.AlarmFutureDateSelected[i] = Global.AlarmFutureDateSelected[i-1];
                Global.AlarmFutureYear[i] = Global.AlarmFutureYear[i-1];
                Global.AlarmFutureMonth[i] = Global.AlarmFutureMonth[i-1];
                Global.AlarmFutureDay[i] = Global.AlarmFutureDay[i-1];
                Global.AlarmHour[i] = Global.AlarmHour[i-1];
                Global.AlarmMinute[i] = Global.AlarmMinute[i-1];
                Global.AlarmAMPM[i] = Global.AlarmAMPM[i-1];
                Global.AlarmName[i] = Global.AlarmName[i-1];
                Global.AlarmSoundType[i] = Global.AlarmSoundType[i-1];
                Global.AlarmRingtone[i] = Global.AlarmRingtone[i-1];
                Global.AlarmMedia[i] = Global.AlarmMedia[i-1];
                Global.AlarmSnooze[i] = Global.AlarmSnooze[i-1];
                Global.AlarmVolume[i] = Global.AlarmVolume[i - 1];
                Global.AlarmVolumeCres[i] = Global.AlarmVolumeCres[i - 1];
                Global.AlarmVibrate[i] = Global.AlarmVibrate[i-1];
                Global.AlarmActive[i] = Global.AlarmActive[i-1];
                Global.AlarmMath[i] = Global.AlarmMath[i-1];
                Global.AlarmRadioTitle[i] = Global.AlarmRadioTitle[i-1];
                Global.AlarmRadioURL[i] = Global.AlarmRadioURL[i-1];
                Global.AlarmRepeatMon[i] = Global.AlarmRepeatMon[i-1];
                Global.AlarmRepeatTue[i] = Global.AlarmRepeatTue[i-1];
                Global.AlarmRepeatWed[i] = Global.AlarmRepeatWed[i-1];
                Global.AlarmRepeatThu[i] = Global.AlarmRepeatThu[i-1];
                Global.AlarmRepeatFri[i] = Global.AlarmRepeatFri[i-1];
                Global.AlarmRepeatSat[i] = Global.AlarmRepeatSat[i-1];
                Global.AlarmRepeatSun[i] = Global.AlarmRepeatSun[i-1];
                Global.AlarmTodayTomorrowFlag[i] = Global.AlarmTodayTomorrowFlag[i-1];
                Global.AlarmExactYear[i] = Global.AlarmExactYear[i-1];
                Global.AlarmExactMonth[i] = Global.AlarmExactMonth[i-1];
                Global.AlarmExactDay[i] = Global.AlarmExactDay[i-1];
                Global.IsAlarmSnoozed[i] = Global.IsAlarmSnoozed[i-1];
                Global.snoozeMillis[i] = Global.snoozeMillis[i-1];
                Global.AlarmRemainingSnooze[i] = Global.AlarmRemainingSnooze[i-1];
                Global.AlarmInSilentMode[i] = Global.AlarmInSilentMode[i-1];
                Global.AlarmLoudTone[i] = Global.AlarmLoudTone[i-1];
                Global.silenceAfter[i] = Global.silenceAfter[i-1];
                Global.alarmBackGround[i] = Global.alarmBackGround[i-1];
                Global.skipNext[i] = Global.skipNext[i-1];
                Global.AlarmMusicBox[i] = Global.AlarmMusicBox[i-1];
                // AlarmSoundProfile shifts with the other arrays, but the restored slot takes its
                // value from deletedSoundProfiles rather than from a pseudo field.
                Global.AlarmSoundProfile[i] = Global.AlarmSoundProfile[i-1];
            }

        Global.AlarmFutureDateSelected[Global.lastDeletedPos] = Global.pseudoAlarmFutureDateSelected;
        Global.AlarmFutureYear[Global.lastDeletedPos] = Global.pseudoFutureAlarmYear;
        Global.AlarmFutureMonth[Global.lastDeletedPos] = Global.pseudoFutureAlarmMonth;
        Global.AlarmFutureDay[Global.lastDeletedPos] = Global.pseudoFutureAlarmDay;
        Global.AlarmHour[Global.lastDeletedPos] = Global.pseudoAlarmHour;
        Global.AlarmMinute[Global.lastDeletedPos] = Global.pseudoAlarmMinute;
        Global.AlarmAMPM[Global.lastDeletedPos] = Global.pseudoAlarmAMPM;
        Global.AlarmName[Global.lastDeletedPos] = Global.pseudoAlarmName;
        Global.AlarmSoundType[Global.lastDeletedPos] = Global.pseudoAlarmSoundType;
        Global.AlarmRingtone[Global.lastDeletedPos] = Global.pseudoAlarmRingtone;
        Global.AlarmMedia[Global.lastDeletedPos] = Global.pseudoAlarmMedia;
        Global.AlarmSnooze[Global.lastDeletedPos] = Global.pseudoAlarmSnooze;
        Global.AlarmVolume[Global.lastDeletedPos] = Global.pseudoAlarmVolume;
        Global.AlarmVolumeCres[Global.lastDeletedPos] = Global.pseudoAlarmVolumeCres;
        Global.AlarmVibrate[Global.lastDeletedPos] = Global.pseudoAlarmVibrate;
        Global.AlarmActive[Global.lastDeletedPos] = Global.pseudoAlarmActive;
        Global.AlarmMath[Global.lastDeletedPos] = Global.pseudoAlarmMath;
        Global.AlarmRadioTitle[Global.lastDeletedPos] = Global.pseudoAlarmRadioTitle;
        Global.AlarmRadioURL[Global.lastDeletedPos] = Global.pseudoAlarmRadioURL;
        Global.AlarmRepeatMon[Global.lastDeletedPos] = Global.pseudoAlarmRepeatMon;
        Global.AlarmRepeatTue[Global.lastDeletedPos] = Global.pseudoAlarmRepeatTue;
        Global.AlarmRepeatWed[Global.lastDeletedPos] = Global.pseudoAlarmRepeatWed;
        Global.AlarmRepeatThu[Global.lastDeletedPos] = Global.pseudoAlarmRepeatThu;
        Global.AlarmRepeatFri[Global.lastDeletedPos] = Global.pseudoAlarmRepeatFri;
        Global.AlarmRepeatSat[Global.lastDeletedPos] = Global.pseudoAlarmRepeatSat;
        Global.AlarmRepeatSun[Global.lastDeletedPos] = Global.pseudoAlarmRepeatSun;
        Global.AlarmTodayTomorrowFlag[Global.lastDeletedPos] = Global.pseudoAlarmTodayTomorrowFlag;
        Global.AlarmExactYear[Global.lastDeletedPos] = Global.pseudoAlarmExactYear;
        Global.AlarmExactMonth[Global.lastDeletedPos] = Global.pseudoAlarmExactMonth;
        Global.AlarmExactDay[Global.lastDeletedPos] = Global.pseudoAlarmExactDay;
        Global.IsAlarmSnoozed[Global.lastDeletedPos] = Global.pseudoIsAlarmSnoozed;
        Global.snoozeMillis[Global.lastDeletedPos] = Global.pseudoSnoozeMillis;
        Global.AlarmRemainingSnooze[Global.lastDeletedPos] = Global.pseudoAlarmRemainingSnooze;
        Global.AlarmInSilentMode[Global.lastDeletedPos] = Global.pseudoAlarmInSilentMode;
        Global.AlarmLoudTone[Global.lastDeletedPos] = Global.pseudoAlarmLoudTone;
        Global.silenceAfter[Global.lastDeletedPos] = Global.pseudoAlarmSilenceAfter;
        Global.alarmBackGround[Global.lastDeletedPos] = Global.pseudoAlarmBackground;
        Global.skipNext[Global.lastDeletedPos] = Global.pseudoSkipNext;
        Global.AlarmMusicBox[Global.lastDeletedPos] = Global.pseudoAlarmMusicBox;
        // deletedSoundProfiles was copied before the delete shift, so index lastDeletedPos still
        // holds the deleted alarm's profile. If no delete has happened yet it is null, and the
        // slot keeps the shifted value.
        if (deletedSoundProfiles != null) {
            Global.AlarmSoundProfile[Global.lastDeletedPos] = deletedSoundProfiles[Global.lastDeletedPos];
        }




        // Rows are cleared before AlarmCount rises and rebuilt after rescheduling and saving, with
        // the same fields refreshData uses; updateGreeting is not called on this path.
        data.clear();
        // AlarmCount rises only after the shift loop, which used the pre-restore count as its top
        // index.
        Global.AlarmCount++;


        UpdateAlarms.UpdateAllAlarms(context, true);
        SettingsStore.saveAlarms(context);
        new MainActivity().applyPortraitLayout(context);
        int alarmIconId[] = {
                R.drawable.ic_new_alarm
        };
        int deleteIconId[] = {
                R.drawable.ic_delete
        };
        for (int n = 0; n < Global.AlarmCount; n++) {
            RecyclerViewIngredients current = new RecyclerViewIngredients();
            current.IconId = alarmIconId[0];
            current.title = Global.toDigit(Global.AlarmHour[n]) + ":" + Global.toDigit(Global.AlarmMinute[n]);
            current.AMPM = Global.AlarmAMPM[n];
            current.alarmRepeatMonRV = Global.AlarmRepeatMon[n];
            current.alarmRepeatTueRV = Global.AlarmRepeatTue[n];
            current.alarmRepeatWedRV = Global.AlarmRepeatWed[n];
            current.alarmRepeatThuRV = Global.AlarmRepeatThu[n];
            current.alarmRepeatFriRV = Global.AlarmRepeatFri[n];
            current.alarmRepeatSatRV = Global.AlarmRepeatSat[n];
            current.alarmRepeatSunRV = Global.AlarmRepeatSun[n];
            current.alarmActive = Global.AlarmActive[n];
            current.DeleteIconId = deleteIconId[0];
            current.rvAlarmName = Global.AlarmName[n];
            current.rvTodayTomorrow = Global.AlarmTodayTomorrowFlag[n];
            current.alarmFutureDateSelected = Global.AlarmFutureDateSelected[n];
            current.alarmFutureYear = Global.AlarmFutureYear[n];
            current.alarmFutureMonth = Global.AlarmFutureMonth[n];
            current.alarmFutureDay = Global.AlarmFutureDay[n];
            current.alarmSoundType = Global.AlarmSoundType[n];
            current.hasVibration = (Global.AlarmVibrate[n] > 0);
            current.hasMath = (Global.AlarmMath[n] > 0);

            data.add(current);
        }
        notifyDataSetChanged();


        // Moves widget positions back up after the restore, using the widget ids that
        // ReOrderList() recorded.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, WidgetAlarm.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        int widgetPos;
        for (int widgetId : appWidgetIds) {
            widgetPos = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).getInt("appwidget_" + widgetId, 0);
            // A widget lowered by the latest delete is raised by one; for example, a widget stored
            // at 2 after a delete at index 1 is written back as 3. AlarmWidgetDecremented goes
            // back to false whenever such a widget is found.
            if(decrementedWidgetIds.contains(widgetId)){
                widgetPos++;
                Global.AlarmWidgetDecremented = false;
            }

            if(Global.lastDeletedPos < 0){
                Global.lastDeletedPos = 0;
            }
            // Both branches write the same value, so every widget's position is rewritten whether
            // it changed or not, and the clamp above has no effect on the result.
            if(Global.lastDeletedPos < widgetPos){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetPos);
                editor.apply();
            }else{
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetPos);
                editor.apply();
            }
        }





    }


    /**
     * Swaps the alarm at postUp with the one at postUp - 1 across all global arrays and keeps
     * widgets on the alarms they showed. postUp must be at least 1. Rows are not rebuilt here; the
     * caller reschedules, calls refreshData and saves.
     */
    public void moveUp(int postUp) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, WidgetAlarm.class);
        // getAppWidgetIds returns the ids of every placed WidgetAlarm instance; with none placed,
        // the loop does nothing.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        int widgetNum;
        // Each widget's position is read once, so the two checks cannot both move it. A widget at
        // postUp goes to postUp - 1, and one at postUp - 1 goes to postUp, so each follows its
        // alarm.
        for (int widgetId : appWidgetIds) {
            widgetNum =  (context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).getInt("appwidget_" + widgetId, 0));
            if(widgetNum == postUp){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetNum - 1);
                editor.apply();
            }
            if(widgetNum == postUp - 1){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetNum + 1);
                editor.apply();
            }
        }


        // First of three swap steps, made through the Global pseudo fields. ReOrderList uses the
        // same fields as its undo snapshot, so after a move they hold this alarm instead of the
        // last deleted one.
        Global.pseudoAlarmFutureDateSelected = Global.AlarmFutureDateSelected[postUp];
        Global.pseudoFutureAlarmYear = Global.AlarmFutureYear[postUp];
        Global.pseudoFutureAlarmMonth = Global.AlarmFutureMonth[postUp];
        Global.pseudoFutureAlarmDay = Global.AlarmFutureDay[postUp];
        Global.pseudoAlarmHour = Global.AlarmHour[postUp];
        Global.pseudoAlarmMinute = Global.AlarmMinute[postUp];
        Global.pseudoAlarmAMPM = Global.AlarmAMPM[postUp];
        Global.pseudoAlarmName = Global.AlarmName[postUp];
        Global.pseudoAlarmSoundType = Global.AlarmSoundType[postUp];
        Global.pseudoAlarmRingtone = Global.AlarmRingtone[postUp];
        Global.pseudoAlarmMedia = Global.AlarmMedia[postUp];
        Global.pseudoAlarmSnooze = Global.AlarmSnooze[postUp];
        Global.pseudoAlarmVolume = Global.AlarmVolume[postUp];
        Global.pseudoAlarmVolumeCres = Global.AlarmVolumeCres[postUp];
        Global.pseudoAlarmVibrate = Global.AlarmVibrate[postUp];
        Global.pseudoAlarmActive = Global.AlarmActive[postUp];
        Global.pseudoAlarmMath = Global.AlarmMath[postUp];
        Global.pseudoAlarmRadioTitle = Global.AlarmRadioTitle[postUp];
        Global.pseudoAlarmRadioURL = Global.AlarmRadioURL[postUp];
        Global.pseudoAlarmRepeatMon = Global.AlarmRepeatMon[postUp];
        Global.pseudoAlarmRepeatTue = Global.AlarmRepeatTue[postUp];
        Global.pseudoAlarmRepeatWed = Global.AlarmRepeatWed[postUp];
        Global.pseudoAlarmRepeatThu = Global.AlarmRepeatThu[postUp];
        Global.pseudoAlarmRepeatFri = Global.AlarmRepeatFri[postUp];
        Global.pseudoAlarmRepeatSat = Global.AlarmRepeatSat[postUp];
        Global.pseudoAlarmRepeatSun = Global.AlarmRepeatSun[postUp];
        Global.pseudoAlarmTodayTomorrowFlag = Global.AlarmTodayTomorrowFlag[postUp];
        Global.pseudoAlarmExactYear = Global.AlarmExactYear[postUp];
        Global.pseudoAlarmExactMonth = Global.AlarmExactMonth[postUp];
        Global.pseudoAlarmExactDay = Global.AlarmExactDay[postUp];
        Global.pseudoIsAlarmSnoozed = Global.IsAlarmSnoozed[postUp];
        Global.pseudoSnoozeMillis = Global.snoozeMillis[postUp];
        Global.pseudoAlarmRemainingSnooze = Global.AlarmRemainingSnooze[postUp];
        Global.pseudoAlarmInSilentMode = Global.AlarmInSilentMode[postUp];
        Global.pseudoAlarmLoudTone = Global.AlarmLoudTone[postUp];
        Global.pseudoAlarmSilenceAfter = Global.silenceAfter[postUp];
        Global.pseudoAlarmBackground = Global.alarmBackGround[postUp];
        Global.pseudoSkipNext = Global.skipNext[postUp];
        Global.pseudoAlarmMusicBox = Global.AlarmMusicBox[postUp];


        // The entry above is copied down before the saved copy of postUp is written into postUp -
        // 1; doing these steps in another order would lose one of the two alarms.
        Global.AlarmFutureDateSelected[postUp] = Global.AlarmFutureDateSelected[postUp-1];
        Global.AlarmFutureYear[postUp] = Global.AlarmFutureYear[postUp-1];
        Global.AlarmFutureMonth[postUp] = Global.AlarmFutureMonth[postUp-1];
        Global.AlarmFutureDay[postUp] = Global.AlarmFutureDay[postUp-1];
        Global.AlarmHour[postUp] = Global.AlarmHour[postUp-1];
        Global.AlarmMinute[postUp] = Global.AlarmMinute[postUp-1];
        Global.AlarmAMPM[postUp] = Global.AlarmAMPM[postUp-1];
        Global.AlarmName[postUp] = Global.AlarmName[postUp-1];
        Global.AlarmSoundType[postUp] = Global.AlarmSoundType[postUp-1];
        Global.AlarmRingtone[postUp] = Global.AlarmRingtone[postUp-1];
        Global.AlarmMedia[postUp] = Global.AlarmMedia[postUp-1];
        Global.AlarmSnooze[postUp] = Global.AlarmSnooze[postUp-1];
        Global.AlarmVolume[postUp] = Global.AlarmVolume[postUp-1];
        Global.AlarmVolumeCres[postUp] = Global.AlarmVolumeCres[postUp-1];
        Global.AlarmVibrate[postUp] = Global.AlarmVibrate[postUp-1];
        Global.AlarmActive[postUp] = Global.AlarmActive[postUp-1];
        Global.AlarmMath[postUp] = Global.AlarmMath[postUp-1];
        Global.AlarmRadioTitle[postUp] = Global.AlarmRadioTitle[postUp-1];
        Global.AlarmRadioURL[postUp] = Global.AlarmRadioURL[postUp-1];
        Global.AlarmRepeatMon[postUp] = Global.AlarmRepeatMon[postUp-1];
        Global.AlarmRepeatTue[postUp] = Global.AlarmRepeatTue[postUp-1];
        Global.AlarmRepeatWed[postUp] = Global.AlarmRepeatWed[postUp-1];
        Global.AlarmRepeatThu[postUp] = Global.AlarmRepeatThu[postUp-1];
        Global.AlarmRepeatFri[postUp] = Global.AlarmRepeatFri[postUp-1];
        Global.AlarmRepeatSat[postUp] = Global.AlarmRepeatSat[postUp-1];
        Global.AlarmRepeatSun[postUp] = Global.AlarmRepeatSun[postUp-1];
        Global.AlarmTodayTomorrowFlag[postUp] = Global.AlarmTodayTomorrowFlag[postUp-1];
        Global.AlarmExactYear[postUp] = Global.AlarmExactYear[postUp-1];
        Global.AlarmExactMonth[postUp] = Global.AlarmExactMonth[postUp-1];
        Global.AlarmExactDay[postUp] = Global.AlarmExactDay[postUp-1];
        Global.IsAlarmSnoozed[postUp] = Global.IsAlarmSnoozed[postUp-1];
        Global.snoozeMillis[postUp] = Global.snoozeMillis[postUp-1];
        Global.AlarmRemainingSnooze[postUp] = Global.AlarmRemainingSnooze[postUp-1];
        Global.AlarmInSilentMode[postUp] = Global.AlarmInSilentMode[postUp-1];
        Global.AlarmLoudTone[postUp] = Global.AlarmLoudTone[postUp-1];
        Global.silenceAfter[postUp] = Global.silenceAfter[postUp-1];
        Global.alarmBackGround[postUp] = Global.alarmBackGround[postUp-1];
        Global.skipNext[postUp] = Global.skipNext[postUp-1];
        Global.AlarmMusicBox[postUp] = Global.AlarmMusicBox[postUp-1];

        Global.AlarmFutureDateSelected[postUp-1] = Global.pseudoAlarmFutureDateSelected;
        Global.AlarmFutureYear[postUp-1] = Global.pseudoFutureAlarmYear;
        Global.AlarmFutureMonth[postUp-1] = Global.pseudoFutureAlarmMonth;
        Global.AlarmFutureDay[postUp-1] = Global.pseudoFutureAlarmDay;
        Global.AlarmHour[postUp-1] = Global.pseudoAlarmHour;
        Global.AlarmMinute[postUp-1] = Global.pseudoAlarmMinute;
        Global.AlarmAMPM[postUp-1] = Global.pseudoAlarmAMPM;
        Global.AlarmName[postUp-1] = Global.pseudoAlarmName;
        Global.AlarmSoundType[postUp-1] = Global.pseudoAlarmSoundType;
        Global.AlarmRingtone[postUp-1] = Global.pseudoAlarmRingtone;
        Global.AlarmMedia[postUp-1] = Global.pseudoAlarmMedia;
        Global.AlarmSnooze[postUp-1] = Global.pseudoAlarmSnooze;
        Global.AlarmVolume[postUp-1] = Global.pseudoAlarmVolume;
        Global.AlarmVolumeCres[postUp-1] = Global.pseudoAlarmVolumeCres;
        Global.AlarmVibrate[postUp-1] = Global.pseudoAlarmVibrate;
        Global.AlarmActive[postUp-1] = Global.pseudoAlarmActive;
        Global.AlarmMath[postUp-1] = Global.pseudoAlarmMath;
        Global.AlarmRadioTitle[postUp-1] = Global.pseudoAlarmRadioTitle;
        Global.AlarmRadioURL[postUp-1] = Global.pseudoAlarmRadioURL;
        Global.AlarmRepeatMon[postUp-1] = Global.pseudoAlarmRepeatMon;
        Global.AlarmRepeatTue[postUp-1] = Global.pseudoAlarmRepeatTue;
        Global.AlarmRepeatWed[postUp-1] = Global.pseudoAlarmRepeatWed;
        Global.AlarmRepeatThu[postUp-1] = Global.pseudoAlarmRepeatThu;
        Global.AlarmRepeatFri[postUp-1] = Global.pseudoAlarmRepeatFri;
        Global.AlarmRepeatSat[postUp-1] = Global.pseudoAlarmRepeatSat;
        Global.AlarmRepeatSun[postUp-1] = Global.pseudoAlarmRepeatSun;
        Global.AlarmTodayTomorrowFlag[postUp-1] = Global.pseudoAlarmTodayTomorrowFlag;
        Global.AlarmExactYear[postUp-1] = Global.pseudoAlarmExactYear;
        Global.AlarmExactMonth[postUp-1] = Global.pseudoAlarmExactMonth;
        Global.AlarmExactDay[postUp-1] = Global.pseudoAlarmExactDay;
        Global.IsAlarmSnoozed[postUp-1] = Global.pseudoIsAlarmSnoozed;
        Global.snoozeMillis[postUp-1] = Global.pseudoSnoozeMillis;
        Global.AlarmRemainingSnooze[postUp-1] = Global.pseudoAlarmRemainingSnooze;
        Global.AlarmInSilentMode[postUp-1] = Global.pseudoAlarmInSilentMode;
        Global.AlarmLoudTone[postUp-1] = Global.pseudoAlarmLoudTone;
        Global.silenceAfter[postUp-1] = Global.pseudoAlarmSilenceAfter;
        Global.alarmBackGround[postUp-1] = Global.pseudoAlarmBackground;
        Global.skipNext[postUp-1] = Global.pseudoSkipNext;
        Global.AlarmMusicBox[postUp-1] = Global.pseudoAlarmMusicBox;
        // AlarmSoundProfile has no pseudo field, so it is swapped separately.
        swapSoundProfile(postUp, postUp - 1);
    }


    /**
     * Mirror of moveUp: swaps postUp with postUp + 1, which must be below AlarmCount, and
     * renumbers widgets at either index the same way.
     */
    public void moveDown(int postUp) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, WidgetAlarm.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        int widgetNum;
        // Same single-read rule as moveUp: a widget at postUp goes to postUp + 1, and one at
        // postUp + 1 goes to postUp.
        for (int widgetId : appWidgetIds) {
            widgetNum =  (context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).getInt("appwidget_" + widgetId, 0));
            if(widgetNum == postUp){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetNum + 1);
                editor.apply();
            }
            if(widgetNum == postUp + 1){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetNum - 1);
                editor.apply();
            }
        }
        // The pseudo snapshot is overwritten here as well, replacing any values kept for
        // undoDelete.
        Global.pseudoAlarmFutureDateSelected = Global.AlarmFutureDateSelected[postUp];
        Global.pseudoFutureAlarmYear = Global.AlarmFutureYear[postUp];
        Global.pseudoFutureAlarmMonth = Global.AlarmFutureMonth[postUp];
        Global.pseudoFutureAlarmDay = Global.AlarmFutureDay[postUp];
        Global.pseudoAlarmHour = Global.AlarmHour[postUp];
        Global.pseudoAlarmMinute = Global.AlarmMinute[postUp];
        Global.pseudoAlarmAMPM = Global.AlarmAMPM[postUp];
        Global.pseudoAlarmName = Global.AlarmName[postUp];
        Global.pseudoAlarmSoundType = Global.AlarmSoundType[postUp];
        Global.pseudoAlarmRingtone = Global.AlarmRingtone[postUp];
        Global.pseudoAlarmMedia = Global.AlarmMedia[postUp];
        Global.pseudoAlarmSnooze = Global.AlarmSnooze[postUp];
        Global.pseudoAlarmVolume = Global.AlarmVolume[postUp];
        Global.pseudoAlarmVolumeCres = Global.AlarmVolumeCres[postUp];
        Global.pseudoAlarmVibrate = Global.AlarmVibrate[postUp];
        Global.pseudoAlarmActive = Global.AlarmActive[postUp];
        Global.pseudoAlarmMath = Global.AlarmMath[postUp];
        Global.pseudoAlarmRadioTitle = Global.AlarmRadioTitle[postUp];
        Global.pseudoAlarmRadioURL = Global.AlarmRadioURL[postUp];
        Global.pseudoAlarmRepeatMon = Global.AlarmRepeatMon[postUp];
        Global.pseudoAlarmRepeatTue = Global.AlarmRepeatTue[postUp];
        Global.pseudoAlarmRepeatWed = Global.AlarmRepeatWed[postUp];
        Global.pseudoAlarmRepeatThu = Global.AlarmRepeatThu[postUp];
        Global.pseudoAlarmRepeatFri = Global.AlarmRepeatFri[postUp];
        Global.pseudoAlarmRepeatSat = Global.AlarmRepeatSat[postUp];
        Global.pseudoAlarmRepeatSun = Global.AlarmRepeatSun[postUp];
        Global.pseudoAlarmTodayTomorrowFlag = Global.AlarmTodayTomorrowFlag[postUp];
        Global.pseudoAlarmExactYear = Global.AlarmExactYear[postUp];
        Global.pseudoAlarmExactMonth = Global.AlarmExactMonth[postUp];
        Global.pseudoAlarmExactDay = Global.AlarmExactDay[postUp];
        Global.pseudoIsAlarmSnoozed = Global.IsAlarmSnoozed[postUp];
        Global.pseudoSnoozeMillis = Global.snoozeMillis[postUp];
        Global.pseudoAlarmRemainingSnooze = Global.AlarmRemainingSnooze[postUp];
        Global.pseudoAlarmInSilentMode = Global.AlarmInSilentMode[postUp];
        Global.pseudoAlarmLoudTone = Global.AlarmLoudTone[postUp];
        Global.pseudoAlarmSilenceAfter = Global.silenceAfter[postUp];
        Global.pseudoAlarmBackground = Global.alarmBackGround[postUp];
        Global.pseudoSkipNext = Global.skipNext[postUp];
        Global.pseudoAlarmMusicBox = Global.AlarmMusicBox[postUp];


        Global.AlarmFutureDateSelected[postUp] = Global.AlarmFutureDateSelected[postUp+1];
        Global.AlarmFutureYear[postUp] = Global.AlarmFutureYear[postUp+1];
        Global.AlarmFutureMonth[postUp] = Global.AlarmFutureMonth[postUp+1];
        Global.AlarmFutureDay[postUp] = Global.AlarmFutureDay[postUp+1];
        Global.AlarmHour[postUp] = Global.AlarmHour[postUp+1];
        Global.AlarmMinute[postUp] = Global.AlarmMinute[postUp+1];
        Global.AlarmAMPM[postUp] = Global.AlarmAMPM[postUp+1];
        Global.AlarmName[postUp] = Global.AlarmName[postUp+1];
        Global.AlarmSoundType[postUp] = Global.AlarmSoundType[postUp+1];
        Global.AlarmRingtone[postUp] = Global.AlarmRingtone[postUp+1];
        Global.AlarmMedia[postUp] = Global.AlarmMedia[postUp+1];
        Global.AlarmSnooze[postUp] = Global.AlarmSnooze[postUp+1];
        Global.AlarmVolume[postUp] = Global.AlarmVolume[postUp+1];
        Global.AlarmVolumeCres[postUp] = Global.AlarmVolumeCres[postUp+1];
        Global.AlarmVibrate[postUp] = Global.AlarmVibrate[postUp+1];
        Global.AlarmActive[postUp] = Global.AlarmActive[postUp+1];
        Global.AlarmMath[postUp] = Global.AlarmMath[postUp+1];
        Global.AlarmRadioTitle[postUp] = Global.AlarmRadioTitle[postUp+1];
        Global.AlarmRadioURL[postUp] = Global.AlarmRadioURL[postUp+1];
        Global.AlarmRepeatMon[postUp] = Global.AlarmRepeatMon[postUp+1];
        Global.AlarmRepeatTue[postUp] = Global.AlarmRepeatTue[postUp+1];
        Global.AlarmRepeatWed[postUp] = Global.AlarmRepeatWed[postUp+1];
        Global.AlarmRepeatThu[postUp] = Global.AlarmRepeatThu[postUp+1];
        Global.AlarmRepeatFri[postUp] = Global.AlarmRepeatFri[postUp+1];
        Global.AlarmRepeatSat[postUp] = Global.AlarmRepeatSat[postUp+1];
        Global.AlarmRepeatSun[postUp] = Global.AlarmRepeatSun[postUp+1];
        Global.AlarmTodayTomorrowFlag[postUp] = Global.AlarmTodayTomorrowFlag[postUp+1];
        Global.AlarmExactYear[postUp] = Global.AlarmExactYear[postUp+1];
        Global.AlarmExactMonth[postUp] = Global.AlarmExactMonth[postUp+1];
        Global.AlarmExactDay[postUp] = Global.AlarmExactDay[postUp+1];
        Global.IsAlarmSnoozed[postUp] = Global.IsAlarmSnoozed[postUp+1];
        Global.snoozeMillis[postUp] = Global.snoozeMillis[postUp+1];
        Global.AlarmRemainingSnooze[postUp] = Global.AlarmRemainingSnooze[postUp+1];
        Global.AlarmInSilentMode[postUp] = Global.AlarmInSilentMode[postUp+1];
        Global.AlarmLoudTone[postUp] = Global.AlarmLoudTone[postUp+1];
        Global.silenceAfter[postUp] = Global.silenceAfter[postUp+1];
        Global.alarmBackGround[postUp] = Global.alarmBackGround[postUp+1];
        Global.skipNext[postUp] = Global.skipNext[postUp+1];
        Global.AlarmMusicBox[postUp] = Global.AlarmMusicBox[postUp+1];

        Global.AlarmFutureDateSelected[postUp+1] = Global.pseudoAlarmFutureDateSelected;
        Global.AlarmFutureYear[postUp+1] = Global.pseudoFutureAlarmYear;
        Global.AlarmFutureMonth[postUp+1] = Global.pseudoFutureAlarmMonth;
        Global.AlarmFutureDay[postUp+1] = Global.pseudoFutureAlarmDay;
        Global.AlarmHour[postUp+1] = Global.pseudoAlarmHour;
        Global.AlarmMinute[postUp+1] = Global.pseudoAlarmMinute;
        Global.AlarmAMPM[postUp+1] = Global.pseudoAlarmAMPM;
        Global.AlarmName[postUp+1] = Global.pseudoAlarmName;
        Global.AlarmSoundType[postUp+1] = Global.pseudoAlarmSoundType;
        Global.AlarmRingtone[postUp+1] = Global.pseudoAlarmRingtone;
        Global.AlarmMedia[postUp+1] = Global.pseudoAlarmMedia;
        Global.AlarmSnooze[postUp+1] = Global.pseudoAlarmSnooze;
        Global.AlarmVolume[postUp+1] = Global.pseudoAlarmVolume;
        Global.AlarmVolumeCres[postUp+1] = Global.pseudoAlarmVolumeCres;
        Global.AlarmVibrate[postUp+1] = Global.pseudoAlarmVibrate;
        Global.AlarmActive[postUp+1] = Global.pseudoAlarmActive;
        Global.AlarmMath[postUp+1] = Global.pseudoAlarmMath;
        Global.AlarmRadioTitle[postUp+1] = Global.pseudoAlarmRadioTitle;
        Global.AlarmRadioURL[postUp+1] = Global.pseudoAlarmRadioURL;
        Global.AlarmRepeatMon[postUp+1] = Global.pseudoAlarmRepeatMon;
        Global.AlarmRepeatTue[postUp+1] = Global.pseudoAlarmRepeatTue;
        Global.AlarmRepeatWed[postUp+1] = Global.pseudoAlarmRepeatWed;
        Global.AlarmRepeatThu[postUp+1] = Global.pseudoAlarmRepeatThu;
        Global.AlarmRepeatFri[postUp+1] = Global.pseudoAlarmRepeatFri;
        Global.AlarmRepeatSat[postUp+1] = Global.pseudoAlarmRepeatSat;
        Global.AlarmRepeatSun[postUp+1] = Global.pseudoAlarmRepeatSun;
        Global.AlarmTodayTomorrowFlag[postUp+1] = Global.pseudoAlarmTodayTomorrowFlag;
        Global.AlarmExactYear[postUp+1] = Global.pseudoAlarmExactYear;
        Global.AlarmExactMonth[postUp+1] = Global.pseudoAlarmExactMonth;
        Global.AlarmExactDay[postUp+1] = Global.pseudoAlarmExactDay;
        Global.IsAlarmSnoozed[postUp+1] = Global.pseudoIsAlarmSnoozed;
        Global.snoozeMillis[postUp+1] = Global.pseudoSnoozeMillis;
        Global.AlarmRemainingSnooze[postUp+1] = Global.pseudoAlarmRemainingSnooze;
        Global.AlarmInSilentMode[postUp+1] = Global.pseudoAlarmInSilentMode;
        Global.AlarmLoudTone[postUp+1] = Global.pseudoAlarmLoudTone;
        Global.silenceAfter[postUp+1] = Global.pseudoAlarmSilenceAfter;
        Global.alarmBackGround[postUp+1] = Global.pseudoAlarmBackground;
        Global.skipNext[postUp+1] = Global.pseudoSkipNext;
        Global.AlarmMusicBox[postUp+1] = Global.pseudoAlarmMusicBox;
        // As in moveUp, the sound profile is swapped on its own, after the other fields.
        swapSoundProfile(postUp, postUp + 1);
    }

    /**
     * Plain swap of two AlarmSoundProfile entries; calling it with a equal to b leaves the array
     * unchanged.
     */
    private void swapSoundProfile(int a, int b) {
        int profile = Global.AlarmSoundProfile[a];
        Global.AlarmSoundProfile[a] = Global.AlarmSoundProfile[b];
        Global.AlarmSoundProfile[b] = profile;
    }

    /**
     * delete calls this before lowering AlarmCount. It records everything undoDelete needs: a
     * clone of AlarmSoundProfile, the deleted index, the deleted alarm in the pseudo fields, and
     * the widgets it renumbers. It then shifts every later alarm down one slot and adjusts widget
     * positions.
     */
    public void ReOrderList(int position) {



        // With no WidgetAlarm instances placed, the id array is empty and only the array shift
        // below has any effect.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, WidgetAlarm.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        int widgetPos;

        // clone gives an independent copy, so the shift below does not change it.
        // decrementedWidgetIds is cleared so that only this deletion's widgets are recorded.
        deletedSoundProfiles = Global.AlarmSoundProfile.clone();
        decrementedWidgetIds.clear();
        // lastDeletedPos and the pseudo fields are written before the shift, while the deleted
        // alarm is still at position.
        Global.lastDeletedPos = position;
        Global.pseudoAlarmFutureDateSelected = Global.AlarmFutureDateSelected[Global.lastDeletedPos];
        Global.pseudoFutureAlarmYear = Global.AlarmFutureYear[Global.lastDeletedPos];
        Global.pseudoFutureAlarmMonth = Global.AlarmFutureMonth[Global.lastDeletedPos];
        Global.pseudoFutureAlarmDay = Global.AlarmFutureDay[Global.lastDeletedPos];
        Global.pseudoAlarmHour = Global.AlarmHour[Global.lastDeletedPos];
        Global.pseudoAlarmMinute = Global.AlarmMinute[Global.lastDeletedPos];
        Global.pseudoAlarmAMPM = Global.AlarmAMPM[Global.lastDeletedPos];
        Global.pseudoAlarmName = Global.AlarmName[Global.lastDeletedPos];
        Global.pseudoAlarmSoundType = Global.AlarmSoundType[Global.lastDeletedPos];
        Global.pseudoAlarmRingtone = Global.AlarmRingtone[Global.lastDeletedPos];
        Global.pseudoAlarmMedia = Global.AlarmMedia[Global.lastDeletedPos];
        Global.pseudoAlarmSnooze = Global.AlarmSnooze[Global.lastDeletedPos];
        Global.pseudoAlarmVolume = Global.AlarmVolume[Global.lastDeletedPos];
        Global.pseudoAlarmVolumeCres = Global.AlarmVolumeCres[Global.lastDeletedPos];
        Global.pseudoAlarmVibrate = Global.AlarmVibrate[Global.lastDeletedPos];
        Global.pseudoAlarmActive = Global.AlarmActive[Global.lastDeletedPos];
        Global.pseudoAlarmMath = Global.AlarmMath[Global.lastDeletedPos];
        Global.pseudoAlarmRadioTitle = Global.AlarmRadioTitle[Global.lastDeletedPos];
        Global.pseudoAlarmRadioURL = Global.AlarmRadioURL[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatMon = Global.AlarmRepeatMon[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatTue = Global.AlarmRepeatTue[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatWed = Global.AlarmRepeatWed[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatThu = Global.AlarmRepeatThu[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatFri = Global.AlarmRepeatFri[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatSat = Global.AlarmRepeatSat[Global.lastDeletedPos];
        Global.pseudoAlarmRepeatSun = Global.AlarmRepeatSun[Global.lastDeletedPos];
        Global.pseudoAlarmTodayTomorrowFlag = Global.AlarmTodayTomorrowFlag[Global.lastDeletedPos];
        Global.pseudoAlarmExactYear = Global.AlarmExactYear[Global.lastDeletedPos];
        Global.pseudoAlarmExactMonth = Global.AlarmExactMonth[Global.lastDeletedPos];
        Global.pseudoAlarmExactDay = Global.AlarmExactDay[Global.lastDeletedPos];
        Global.pseudoIsAlarmSnoozed = Global.IsAlarmSnoozed[Global.lastDeletedPos];
        Global.pseudoSnoozeMillis = Global.snoozeMillis[Global.lastDeletedPos];
        Global.pseudoAlarmRemainingSnooze = Global.AlarmRemainingSnooze[Global.lastDeletedPos];
        Global.pseudoAlarmInSilentMode = Global.AlarmInSilentMode[Global.lastDeletedPos];
        Global.pseudoAlarmLoudTone = Global.AlarmLoudTone[Global.lastDeletedPos];
        Global.pseudoAlarmSilenceAfter = Global.silenceAfter[Global.lastDeletedPos];
        Global.pseudoAlarmBackground = Global.alarmBackGround[Global.lastDeletedPos];
        Global.pseudoSkipNext = Global.skipNext[Global.lastDeletedPos];
        Global.pseudoAlarmMusicBox = Global.AlarmMusicBox[Global.lastDeletedPos];


        // Copies i + 1 into i for i from position to AlarmCount - 2. With AlarmCount 4 and
        // position 1, slot 1 takes slot 2 and slot 2 takes slot 3; slot 3 keeps a duplicate of the
        // old last alarm, which falls outside the range once delete lowers AlarmCount. Deleting
        // the last alarm runs the loop zero times.
        for (int i = position; i < Global.AlarmCount - 1; i++) {

        Global.AlarmFutureDateSelected[i] = Global.AlarmFutureDateSelected[i+1];
        Global.AlarmFutureYear[i] = Global.AlarmFutureYear[i+1];
        Global.AlarmFutureMonth[i] = Global.AlarmFutureMonth[i+1];
        Global.AlarmFutureDay[i] = Global.AlarmFutureDay[i+1];
        Global.AlarmHour[i] = Global.AlarmHour[i+1];
        Global.AlarmMinute[i] = Global.AlarmMinute[i+1];
        Global.AlarmAMPM[i] = Global.AlarmAMPM[i+1];
        Global.AlarmName[i] = Global.AlarmName[i+1];
        Global.AlarmSoundType[i] = Global.AlarmSoundType[i+1];
        Global.AlarmRingtone[i] = Global.AlarmRingtone[i+1];
        Global.AlarmMedia[i] = Global.AlarmMedia[i+1];
        Global.AlarmSnooze[i] = Global.AlarmSnooze[i+1];
        Global.AlarmVolume[i] = Global.AlarmVolume[i+1];
        Global.AlarmVolumeCres[i] = Global.AlarmVolumeCres[i+1];
        Global.AlarmVibrate[i] = Global.AlarmVibrate[i+1];
        Global.AlarmActive[i] = Global.AlarmActive[i+1];
        Global.AlarmMath[i] = Global.AlarmMath[i+1];
        Global.AlarmRadioTitle[i] =  Global.AlarmRadioTitle[i+1];
        Global.AlarmRadioURL[i] =  Global.AlarmRadioURL[i+1];
        Global.AlarmRepeatMon[i] = Global.AlarmRepeatMon[i+1];
        Global.AlarmRepeatTue[i] = Global.AlarmRepeatTue[i+1];
        Global.AlarmRepeatWed[i] = Global.AlarmRepeatWed[i+1];
        Global.AlarmRepeatThu[i] = Global.AlarmRepeatThu[i+1];
        Global.AlarmRepeatFri[i] = Global.AlarmRepeatFri[i+1];
        Global.AlarmRepeatSat[i] = Global.AlarmRepeatSat[i+1];
        Global.AlarmRepeatSun[i] = Global.AlarmRepeatSun[i+1];
        Global.AlarmTodayTomorrowFlag[i] = Global.AlarmTodayTomorrowFlag[i+1];
        Global.AlarmExactYear[i] = Global.AlarmExactYear[i+1];
        Global.AlarmExactMonth[i] = Global.AlarmExactMonth[i+1];
        Global.AlarmExactDay[i] = Global.AlarmExactDay[i+1];
        Global.IsAlarmSnoozed[i] = Global.IsAlarmSnoozed[i+1];
        Global.snoozeMillis[i] = Global.snoozeMillis[i+1];
        Global.AlarmRemainingSnooze[i] = Global.AlarmRemainingSnooze[i+1];
        Global.AlarmInSilentMode[i] = Global.AlarmInSilentMode[i+1];
        Global.AlarmLoudTone[i] = Global.AlarmLoudTone[i+1];
        Global.silenceAfter[i] = Global.silenceAfter[i+1];
        // Unlike the pseudo snapshot, AlarmSoundProfile is shifted here; its deleted value
        // survives only in the clone taken above.
        Global.AlarmSoundProfile[i] = Global.AlarmSoundProfile[i+1];
        Global.alarmBackGround[i] = Global.alarmBackGround[i+1];
        Global.skipNext[i] = Global.skipNext[i+1];
        Global.AlarmMusicBox[i] = Global.AlarmMusicBox[i+1];
        }

        // Each widget's saved position is read from the "ixlatec.alarmclockxs.WidgetAlarm"
        // preferences under "appwidget_" plus its id, with 0 when the key is missing.
        for (int widgetId : appWidgetIds) {


            widgetPos =  (context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm" , Context.MODE_PRIVATE).getInt("appwidget_" + widgetId, 0));
            // Any widget that points past the deleted slot is moved down one index, so it keeps
            // following the same alarm after the shift. decrementedWidgetIds records which widgets
            // moved, and undoDelete() reads it to move them back.
            if(position < widgetPos){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm" , Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetPos - 1);
                editor.apply();
                Global.AlarmWidgetDecremented = true;
                decrementedWidgetIds.add(widgetId);
            }

            // A widget at the old last index, AlarmCount - 1, is also written as that index minus
            // one. When the deleted position is below it, both checks write the same value from
            // the single read, so it moves only once. When the last alarm itself is deleted, this
            // check alone moves the widget to the new last index, and the widget is not added to
            // decrementedWidgetIds.
            if(Global.AlarmCount - 1 == widgetPos){
                SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm" , Context.MODE_PRIVATE).edit();
                editor.putInt("appwidget_" + widgetId, widgetPos - 1);
                editor.apply();
            }
        }

    }

    /**
     * Returns the names of the selected days joined with ", ", in week order starting on Sunday or
     * Monday according to Global.isFirstDayofWeekSunday. Indices passed to Global.getDayName run
     * from 1 for Sunday to 7 for Saturday. With Monday and Friday selected, the result is the name
     * for 2, then ", ", then the name for 6, under either setting. At least one flag must be true;
     * with none, the final substring gets end index -2 and throws StringIndexOutOfBoundsException.
     */
    private String getSelectedDays(boolean med_monday, boolean med_tuesday, boolean med_wednesday, boolean med_thursday, boolean med_friday, boolean med_saturday, boolean med_sunday) {
        String selectedDays = "";

        // The branches differ only in where Sunday goes: first when the week starts on Sunday,
        // last otherwise.
        if(Global.isFirstDayofWeekSunday){
            if (med_sunday) {
                selectedDays += (Global.getDayName(1) + ", ");
            }

            if (med_monday) {
                selectedDays += (Global.getDayName(2) + ", ");
            }

            if (med_tuesday) {
                selectedDays += (Global.getDayName(3) + ", ");

            }

            if (med_wednesday) {
                selectedDays += (Global.getDayName(4) + ", ");

            }

            if (med_thursday) {
                selectedDays += (Global.getDayName(5) + ", ");

            }

            if (med_friday) {
                selectedDays += (Global.getDayName(6) + ", ");

            }

            if (med_saturday) {
                selectedDays += (Global.getDayName(7) + ", ");
            }
        }else{
            if (med_monday) {
                selectedDays += (Global.getDayName(2) + ", ");
            }

            if (med_tuesday) {
                selectedDays += (Global.getDayName(3) + ", ");

            }

            if (med_wednesday) {
                selectedDays += (Global.getDayName(4) + ", ");

            }

            if (med_thursday) {
                selectedDays += (Global.getDayName(5) + ", ");

            }

            if (med_friday) {
                selectedDays += (Global.getDayName(6) + ", ");

            }

            if (med_saturday) {
                selectedDays += (Global.getDayName(7) + ", ");
            }

            if (med_sunday) {
                selectedDays += (Global.getDayName(1) + ", ");
            }
        }

        // Truncate the last ", " from the string
        selectedDays = selectedDays.substring(0, selectedDays.length() - 2);
        return selectedDays;
    }

}
