/*
 * Draws a home-screen digital clock widget. updateAppWidget reloads the widget settings, picks one
 * of two layouts by text color, and formats the current hour, minute, AM/PM marker and a
 * language-specific weekday and date. It then colors the text and background and makes a tap open
 * MainActivity. onUpdate runs this for every widget id the system passes. onEnabled, which the
 * system calls when the first instance is placed, sets a one-shot exact alarm to CustomReceiver
 * just after the next minute and schedules a persisted periodic job with MyJobScheduler. The
 * widget shows fixed strings, so the time only advances when updateAppWidget runs again.
 */
package ixlatec.alarmclockxs;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WidgetDigitalS9 extends AppWidgetProvider {

    private PendingIntent service = null;


    public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
    public static String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";

    /**
     * Set and used only inside onEnabled; the system creates a new provider object for each
     * broadcast, so these fields do not carry over between callbacks.
     */
    private PendingIntent alarmIntent;
    private AlarmManager alarmMgr;

    /**
     * Builds a complete RemoteViews and pushes it for one widget id. Nothing is merged with an
     * earlier state, so every text, color and click target is set on each call.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {


        // Loads the widget settings into AlarmState first, because everything below reads
        // widgetTextColor, widgetColor, widgetTransparency and isClock12Hour.
        SettingsStore.loadWidgetSettings(context);
        SettingsStore.loadClockFormat(context);


        RemoteViews views;
        // Text colors 1 and 6 use the separate black layout. Every other value uses the default
        // layout.
        if (AlarmState.widgetTextColor == 1 || AlarmState.widgetTextColor == 6){ //black or brown text color
            views = new RemoteViews(context.getPackageName(), R.layout.widget_digital_s9_black);
        }else{
            views = new RemoteViews(context.getPackageName(), R.layout.widget_digital_s9);
        }


        //get time and date
        Calendar c = Calendar.getInstance();
        // HH gives a zero-padded hour from 00 to 23, while h below gives 1 to 12 without padding.
        // So 21:05 shows 9 plus the marker in 12-hour mode and 21 otherwise. These patterns use
        // the default locale.
        SimpleDateFormat df1 = new SimpleDateFormat("HH");
        SimpleDateFormat df2 = new SimpleDateFormat("mm");
        SimpleDateFormat dfDate1 = new SimpleDateFormat("LLLL d", Locale.getDefault());
        SimpleDateFormat dfDate2 = new SimpleDateFormat("LLL d", Locale.getDefault());
        // The default date puts the abbreviated stand-alone month before the day. The switch below
        // puts the day first for the listed languages, some with a dot after the day.
        SimpleDateFormat dfDate = new SimpleDateFormat("LLL d", Locale.getDefault());
        Locale loc = Locale.getDefault();
        // Takes the first two characters of the locale string, so de_AT and de both select "de".
        // The locale string must be at least two characters long.
        String lang = loc.toString().substring(0,2);

        //date format for different languages
        switch(lang){

            case "fr":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "de":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "hu":dfDate = new SimpleDateFormat("LLL d.,", Locale.getDefault());
                break;
            case "da":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "hr":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "nl":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "fi":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "tr":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "nb":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "it":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "ar":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "es":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "ru":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "sk":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "sr":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "cs":dfDate = new SimpleDateFormat("d. LLL", Locale.getDefault());
                break;
            case "pt":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
            case "sv":dfDate = new SimpleDateFormat("d LLL", Locale.getDefault());
                break;
        }

        Date dateJ = new Date();
        DateFormat dateFormatJ = DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale("ja"));
        String date11 = dateFormatJ.format(dateJ);

        SimpleDateFormat dfDay2010 = new SimpleDateFormat("EEEE", Locale.getDefault());
        SimpleDateFormat dfDay2 = new SimpleDateFormat("EEE", Locale.getDefault());
        SimpleDateFormat dfHour = new SimpleDateFormat("h");
        SimpleDateFormat dfAMPM = new SimpleDateFormat( "a" );


        String textAMPM = dfAMPM.format(c.getTime());
        String textTime1 = dfHour.format(c.getTime());
        String textTime1_24h = df1.format(c.getTime());
        String textTime2 = df2.format(c.getTime());
        String textDate1 = dfDate1.format(c.getTime());
        String textDate2 = dfDate.format(c.getTime());
        String textDayOfTheWeek = dfDay2010.format(c.getTime());


        // The abbreviated weekday, joined with textDate2 below to form the date line.
        String tracking = dfDay2.format(c.getTime());
        String showDateLang;


        //remove dots if language has them
        if (lang.equals("fr")) {
            // French and Spanish abbreviated weekdays may end in a dot, which is dropped so the
            // weekday reads as a plain word before the comma or space.
            if(tracking.endsWith("."))
                tracking = tracking.substring(0, tracking.length() - 1);
        }

        if (lang.equals("es")) {
            if(tracking.endsWith("."))
                tracking = tracking.substring(0, tracking.length() - 1);
            // Spanish and Russian abbreviated months may also end in a dot. Only one trailing dot
            // is removed.
            if(textDate2.endsWith("."))
                textDate2 = textDate2.substring(0, textDate2.length()-1);

        }
        if (lang.equals("ru")) {

            if(textDate2.endsWith("."))
                textDate2 = textDate2.substring(0, textDate2.length()-1);

        }



        // 12-hour mode pairs the unpadded h hour with the marker, and 24-hour mode shows the HH
        // hour with an empty marker.
        if (AlarmState.use12HourFormat) {
            views.setTextViewText(R.id.textTime1, textTime1);
            views.setTextViewText(R.id.textAMPM, textAMPM);

        }
        else {
            views.setTextViewText(R.id.textTime1, textTime1_24h);
            views.setTextViewText(R.id.textAMPM, "");
        }


        views.setTextViewText(R.id.textTime2, textTime2);



            // The default order is weekday, comma, date, for example "Tue, Mar 4" in English. The
            // lines after it override this per language.
            showDateLang = tracking + ", " + textDate2;

        //date format for different languages
       if (lang.equals("fr")) showDateLang = tracking + " " + textDate2;             //fr - Français
       if (lang.equals("da")) showDateLang = tracking + " " + textDate2;             //da - Dansk
       if (lang.equals("nb")) showDateLang = tracking + " " + textDate2;             //nb - Norsk (bokmål)
       if (lang.equals("fi")) showDateLang = tracking + " " + textDate2;             //fi - Suomi
       if (lang.equals("it")) showDateLang = tracking + " " + textDate2;             //it - Italiano
       if (lang.equals("es")) showDateLang = tracking + " " + textDate2;             //es - Español

       // Hungarian is the only language reordered, with the date first and the weekday last.
       // Languages without a line here keep the comma form.
       if (lang.equals("hu")) showDateLang = textDate2 + " " + tracking;             //hu - Magyar


       views.setTextViewText(R.id.textDate, showDateLang);

        // Text colors 0 to 6 each pick one color for all four text views. Any other value leaves
        // the colors defined in the chosen layout.
        switch (AlarmState.widgetTextColor) {
            case 0:

                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorWhite));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorWhite));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorWhite));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorWhite));
                break;
            case 1:
                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorBlack));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorBlack));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorBlack));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorBlack));
                break;
            case 2:
                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorRed));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorRed));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorRed));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorRed));
                break;
            case 3:
                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorBlue));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorBlue));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorBlue));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorBlue));
                break;
            case 4:
                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorGreen));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorGreen));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorGreen));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorGreen));
                break;
            case 5:
                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorYellow));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorYellow));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorYellow));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorYellow));
                break;
            case 6:
                views.setTextColor(R.id.textTime1, context.getResources().getColor(R.color.widgetTextColorBrown));
                views.setTextColor(R.id.textTime2, context.getResources().getColor(R.color.widgetTextColorBrown));
                views.setTextColor(R.id.textAMPM, context.getResources().getColor(R.color.widgetTextColorBrown));
                views.setTextColor(R.id.textDate, context.getResources().getColor(R.color.widgetTextColorBrown));
                break;
        }




        // The background tint and alpha go into the same RemoteViews, so they are applied in the
        // same push as the texts.
        setBackgroundColor(context, appWidgetId, views);

        Intent intentMainActivity = new Intent(context, MainActivity.class);
        intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent.
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from outside any app
        // task.
        PendingIntent pendingIntentMainActivity = PendingIntent.getActivity(context, appWidgetId, intentMainActivity, PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widgetBackLayout, pendingIntentMainActivity);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {

            // updateAppWidget reloads the settings each time, so a call with several ids repeats
            // that load once per id.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        //start AlarmManager
        //------------------------------------------------
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, CustomReceiver.class);
        // Request code 603 identifies this broadcast PendingIntent. Creating it again with the
        // same code and intent yields the same one, so a repeated onEnabled replaces the earlier
        // alarm rather than adding a second.
        alarmIntent = PendingIntent.getBroadcast(context, 603, intent, PendingIntent.FLAG_MUTABLE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Targets five seconds into the next minute: both 10:42:30 and 10:42:02 give 10:43:05,
        // after the minute digit has changed. Milliseconds keep their current value.
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 5);

        // RTC, unlike RTC_WAKEUP, does not wake a sleeping device; the alarm is delivered when the
        // device next wakes.
        alarmMgr.setExact(AlarmManager.RTC, calendar.getTimeInMillis(), alarmIntent);
        // MyJobScheduler refreshes the clock widget providers every 15 minutes, the shortest period.
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(603,
                new ComponentName(context, MyJobScheduler.class)).setPeriodic(15 * 60000L).setPersisted(true).build());
        //------------------------------------------------
    }

    @Override
    public void onDisabled(Context context) {



    }

    private static void setBackgroundColor (Context context, int appWidgetId, RemoteViews views) {



        // Converts a transparency percentage from 0 to 100 into an alpha from 0 to 255. 0 gives
        // fully opaque, 100 gives fully clear, and 40 gives 60 times 2.55, about 153 after the int
        // cast truncates.
        int alphaVal = (int)((100 - AlarmState.widgetTransparency)*2.55f);
        // Black is the default, so a widgetColor outside 0 to 5 still gets a background.
        int colorVal = context.getResources().getColor(R.color.widgetColorBlack);
        if (AlarmState.widgetColor == 0) colorVal = context.getResources().getColor(R.color.widgetColorBlack);
        else if(AlarmState.widgetColor == 1) colorVal = context.getResources().getColor(R.color.widgetColorBlue);
        else if(AlarmState.widgetColor == 2) colorVal = context.getResources().getColor(R.color.widgetColorGreen);
        else if(AlarmState.widgetColor == 3) colorVal = context.getResources().getColor(R.color.widgetColorRed);
        else if(AlarmState.widgetColor == 4) colorVal = context.getResources().getColor(R.color.widgetColorBrown);
        else if(AlarmState.widgetColor == 5) colorVal = context.getResources().getColor(R.color.fullWhite);

        // RemoteViews calls ImageView.setColorFilter(int) and setImageAlpha(int) by name in the
        // host process. This tints and fades the background image without changing the layout's
        // drawable.
        views.setInt(R.id.widget_background_image,"setColorFilter", colorVal);
        views.setInt(R.id.widget_background_image,"setImageAlpha", alphaVal);
    }


    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
