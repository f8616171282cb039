/*
 * Binds a list of alarm entries to the rows of a RecyclerView on the widget configuration screen.
 * onCreateViewHolder inflates one custom row layout per holder, and onBindViewHolder fills it in.
 * Each bind reads the row's RecyclerViewIngredients together with global display state in
 * AlarmState: 12-hour mode, the selected theme and accent, and the per-position snooze and
 * skip-next flags. The entry list lives in a static field that the constructor overwrites, so
 * every instance of this adapter reads and counts whichever list was passed in last. Rows are
 * recycled, so each bind has to set every visible property it depends on.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VivzAdapterWidgetConfig extends RecyclerView.Adapter<VivzAdapterWidgetConfig.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an immutable empty list, so getItemCount returns 0 before any adapter is built.
     * Because it is static, it is shared by every instance and by any code that reads it directly.
     */
    public static List<RecyclerViewIngredients> data = Collections.emptyList();
    private RecyclerView recyclerView;
    private VivzAdapterWidgetConfig adapter;


    /**
     * Gets the LayoutInflater from the context once, so onCreateViewHolder does not fetch it per
     * row. The context is also kept for resolving colors during binding.
     */
    public VivzAdapterWidgetConfig(Context context, List<RecyclerViewIngredients> data){
        this.context=context;
        inflater= LayoutInflater.from(context);
        // Writes the shared static list, replacing the one any other instance was showing.
        this.data=data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params come from it.
        View view=inflater.inflate(R.layout.custom_row_xs_widget_configure,parent,false);
        MyViewHolder holder= new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The RecyclerView only passes positions below getItemCount, so position indexes data here
        // and, later, the AlarmState snooze and skip arrays.
        RecyclerViewIngredients current = data.get(position);

        if (AlarmState.use12HourFormat) {
            // Assumes title is in HH:mm form, with a two-digit hour at characters 0 to 1 and
            // minutes at 3 to 4. A shorter title throws StringIndexOutOfBoundsException, and a
            // non-numeric hour throws NumberFormatException.
            String hourToConvert = current.title.substring(0,2);
            String minToConvert = current.title.substring(3,5);
            int converted = Integer.parseInt(hourToConvert);
            // Maps 24-hour to 12-hour: "00:15" becomes 12:15, "13:05" becomes 1:05, and hours 1 to
            // 12 stay as they are. The minutes text is reused unchanged.
            if (converted == 0) converted = 12;
            else if (converted > 12) converted-=12;
            hourToConvert = Global.toLocale(converted);
            holder.title.setText(hourToConvert + ":" + minToConvert);
        }
        else {
            // In 24-hour mode the stored title is shown exactly as stored.
            holder.title.setText(current.title);
        }

        if (AlarmState.use12HourFormat) {
            // AMPM true means afternoon. The label is set to empty in 24-hour mode so a recycled
            // row does not keep an old AM or PM.
            if (current.AMPM == true)  holder.textAlarmAMPM.setText("PM");
            else holder.textAlarmAMPM.setText("AM");
        }
        else holder.textAlarmAMPM.setText("");


        holder.icon.setImageResource(current.IconId);
        holder.rvAlarmName.setText(current.rvAlarmName);

        // GONE rather than INVISIBLE, so hidden feature icons give up their space in the row.
        if (current.hasVibration)holder.vibrationIcon.setVisibility(View.VISIBLE);
        else holder.vibrationIcon.setVisibility(View.GONE);


        if (current.hasMath)holder.mathIcon.setVisibility(View.VISIBLE);
        else holder.mathIcon.setVisibility(View.GONE);

        // The alarm-type icon is hidden on every row, but it is still tinted below along with the
        // other three icons.
        holder.alarmTypeIcon.setVisibility(View.GONE);

        // Sound types 0 to 5 each pick a drawable. Any other value sets nothing, so a recycled row
        // keeps the image from its previous binding.
        switch(current.alarmSoundType) {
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
        }




        // tintedThemes is indexed by selectedTheme, so selectedTheme must lie inside that array. A
        // false entry takes the light-theme branch.
        if (!AlarmState.tintedThemes[AlarmState.selectedTheme]) {

            // Light theme
            if (!current.alarmActive) {
                // SRC_IN keeps each icon's shape and replaces its color. On a light background,
                // inactive rows use normalGri and active rows use koyuGri; the dark branch swaps
                // the two.
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
            }
            if (current.alarmActive) {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
            }
        }
        else {

            // Dark theme
            if (!current.alarmActive) {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.koyuGri), PorterDuff.Mode.SRC_IN);
            }
            if (current.alarmActive) {
                holder.alarmTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
                holder.soundTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
                holder.vibrationIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
                holder.mathIcon.setColorFilter(ContextCompat.getColor(context, R.color.normalGri), PorterDuff.Mode.SRC_IN);
            }
        }






        //Date text put
        Calendar futureDate = Calendar.getInstance();
        // Only year, month and day are replaced. Hour and minute stay at the current time, which
        // is harmless because only the weekday, month and day are formatted. Calendar.MONTH is
        // zero-based, so alarmFutureMonth 0 means January.
        futureDate.set(Calendar.YEAR,current.alarmFutureYear);
        futureDate.set(Calendar.MONTH,current.alarmFutureMonth);
        futureDate.set(Calendar.DAY_OF_MONTH,current.alarmFutureDay);
        SimpleDateFormat showDate;
        Date date = futureDate.getTime();

        //show day and month in local pattern:
        showDate = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());

        //format date:
        String formattedDate = showDate.format(date);


        // rvTodayTomorrow is a category code from 0 to 13 that chooses the label. A code outside
        // that range leaves the text from the row's previous binding.
        switch (current.rvTodayTomorrow){
            case 0:
                //ActionID: 0
                //Kategori: Bugün
                holder.rvTodayTomorrow.setText(R.string.strToday);
                break;
            case 1:
                //ActionID: 1
                //Kategori: Yarin
                holder.rvTodayTomorrow.setText(R.string.strTomorrow);
                break;
            case 2:
                //ActionID: 2
                //Kategori: Haftaici Gunlerde
                holder.rvTodayTomorrow.setText(R.string.strWeekdays);
                break;
            case 3:
                //ActionID: 3
                //Kategori: Her gun
                holder.rvTodayTomorrow.setText(R.string.strEveryday);
                break;
            case 4:
                //ActionID: 4
                //Kategori: Haftasonu
                holder.rvTodayTomorrow.setText(R.string.strWeekends);
                break;
            case 5:
                //ActionID: 5
                //Kategori: Pazartesi
                holder.rvTodayTomorrow.setText(R.string.strMondays);
                break;
            case 6:
                //ActionID: 6
                //Kategori: Sali
                holder.rvTodayTomorrow.setText(R.string.strTuesdays);
                break;
            case 7:
                //ActionID: 7
                //Kategori: Çarşamba
                holder.rvTodayTomorrow.setText(R.string.strWednesdays);
                break;
            case 8:
                //ActionID: 8
                //Kategori: Perşembe
                holder.rvTodayTomorrow.setText(R.string.strThursdays);
                break;
            case 9:
                //ActionID: 9
                //Kategori: Cuma
                holder.rvTodayTomorrow.setText(R.string.strFridays);
                break;
            case 10:
                //ActionID: 10
                //Kategori: Cumartesi
                holder.rvTodayTomorrow.setText(R.string.strSaturdays);
                break;
            case 11:
                //ActionID: 11
                //Kategori: Pazar
                holder.rvTodayTomorrow.setText(R.string.strSundays);
                break;
            // Builds the label from the seven per-weekday repeat flags, passed Monday first.
            case 12:
                //ActionID: 12
                //Kategori: Özel
                holder.rvTodayTomorrow.setText(
                        Global.getSelectedDays(
                                current.alarmRepeatMonRV,
                                current.alarmRepeatTueRV,
                                current.alarmRepeatWedRV,
                                current.alarmRepeatThuRV,
                                current.alarmRepeatFriRV,
                                current.alarmRepeatSatRV,
                                current.alarmRepeatSunRV));
                break;
            // A one-off date uses the weekday-and-date text formatted above.
            case 13:
                //ActionID: 13
                //Kategori: Belirli bir tarihte
                holder.rvTodayTomorrow.setText(formattedDate);
                break;
        }




        // Inactive rows use tabTextColor for all text and the main icon, whatever the theme, and
        // their day text gets no accent color.
        if (!current.alarmActive) {
            holder.title.setTextColor(ContextCompat.getColor(this.context, R.color.tabTextColor));
            holder.rvAlarmName.setTextColor(ContextCompat.getColor(this.context, R.color.tabTextColor));
            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.tabTextColor));
            holder.textAlarmAMPM.setTextColor(ContextCompat.getColor(this.context, R.color.tabTextColor));

            // This setColorFilter(int) overload applies SRC_ATOP, unlike the SRC_IN filters used
            // elsewhere in this method.
            holder.icon.setColorFilter(this.context.getResources().getColor(R.color.tabTextColor));
        }
        else {

            //if AlarmState.tintedThemes[AlarmState.selectedTheme] == true make text color Light


            if (AlarmState.tintedThemes[AlarmState.selectedTheme]){
                // On tinted themes, active text turns acikgri and the main icon kremRengi.
                // Otherwise the title and AM/PM use textFullBlack, while the alarm name and icon
                // share StandardTextColor.
                holder.title.setTextColor(ContextCompat.getColor(this.context, R.color.acikgri));
                holder.textAlarmAMPM.setTextColor(ContextCompat.getColor(this.context, R.color.acikgri));
                holder.rvAlarmName.setTextColor(ContextCompat.getColor(this.context, R.color.acikgri));

                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.kremRengi), PorterDuff.Mode.SRC_IN);
            } else {
                holder.title.setTextColor(ContextCompat.getColor(this.context, R.color.textFullBlack));
                holder.textAlarmAMPM.setTextColor(ContextCompat.getColor(this.context, R.color.textFullBlack));
                holder.rvAlarmName.setTextColor(ContextCompat.getColor(this.context, R.color.StandardTextColor));

                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.StandardTextColor), PorterDuff.Mode.SRC_IN);
            }

            // Only active rows get the accent color on the day text. selectedAccent 0 to 6 maps to
            // accentColor0 to accentColor6; any other value keeps whatever color the recycled row
            // had.
            switch(AlarmState.selectedAccent){
                case 0: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor0));
                    break;
                case 1: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor1));
                    break;
                case 2: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor2));
                    break;
                case 3: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor3));
                    break;
                case 4: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor4));
                    break;
                case 5: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor5));
                    break;
                case 6: holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.accentColor6));
                    break;
            }
        }



        //snoozed status replaces the day text
        if(AlarmState.isAlarmSnoozed[position] == true){
            // The green color and status text overwrite both the category text and the accent or
            // inactive color set above.
            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.colorGreen));
            holder.rvTodayTomorrow.setText(R.string.snoozed);
        }
        //skip-next status is applied last so it takes precedence
        if(AlarmState.skipNext[position] == true){
            holder.rvTodayTomorrow.setTextColor(ContextCompat.getColor(this.context, R.color.colorGreen));
            holder.rvTodayTomorrow.setText(R.string.skip_next);
        }

    }



    @Override
    public int getItemCount() {
        // Counts the shared static list, so the count reflects the last list handed to any
        // constructor.
        return data.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only has to set values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder  {


        TextView title;
        TextView textAlarmAMPM;
        ImageView icon;
        ImageView alarmTypeIcon;
        ImageView soundTypeIcon;
        ImageView vibrationIcon;
        ImageView mathIcon;
        TextView tvRepeatDaysMonRV;
        TextView tvRepeatDaysTueRV;
        TextView tvRepeatDaysWedRV;
        TextView tvRepeatDaysThuRV;
        TextView tvRepeatDaysFriRV;
        TextView tvRepeatDaysSatRV;
        TextView tvRepeatDaysSunRV;
        TextView rvAlarmName;
        TextView rvTodayTomorrow;
        TextView alarmDays;
        ConstraintLayout wholeRow;

        public MyViewHolder(View itemView) {

            super(itemView);
            // The casts assume the ids in custom_row_xs_widget_configure have these view types. A
            // missing id leaves the field null, and the first bind that uses it throws
            // NullPointerException.
            title= (TextView) itemView.findViewById(R.id.listText);
            textAlarmAMPM= (TextView) itemView.findViewById(R.id.textAMPM);
            icon= (ImageView) itemView.findViewById(R.id.listIcon);
            alarmTypeIcon= (ImageView) itemView.findViewById(R.id.iconAlarmType);
            soundTypeIcon= (ImageView) itemView.findViewById(R.id.iconSoundType);
            vibrationIcon= (ImageView) itemView.findViewById(R.id.iconVibration);
            mathIcon= (ImageView) itemView.findViewById(R.id.iconMathToStop);
            rvAlarmName= (TextView) itemView.findViewById(R.id.textViewAlarmName);
            rvTodayTomorrow = (TextView) itemView.findViewById(R.id.textViewTodayTomorrow);
            wholeRow = (ConstraintLayout)itemView.findViewById(R.id.rvCustom);
        }
    }
}
