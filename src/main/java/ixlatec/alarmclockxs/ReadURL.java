package ixlatec.alarmclockxs;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;

import alarm.settings.AlarmState;

/**
 * Background task that downloads a message file chosen by device language and copies its lines, by
 * position, into AlarmState emergency fields.
 */
public class ReadURL extends AsyncTask {

    /** Host of the notice files (and of ReadURLforAds' file): this machine; a test points it at its own server. */
    public static String noticesHost = "http://localhost:8080";

    @Override
    protected void  onPreExecute (){

    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {
            // The first two characters of the default locale string pick the file, e.g. "en_US"
            // gives "en", so "message-en.txt".
            String Lang = Locale.getDefault().toString().substring(0, 2);
            Log.d("qwe", "Locale:" + Lang);

            String URLaddress = noticesHost + "//messages//alarmclockxs//message-" + Lang + ".txt";

            URL url = new URL(URLaddress);
            InputStream is = url.openConnection().getInputStream();
            try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line1 = reader.readLine(); //this is current emergency message level
            // Reset to 0 first. readLine returns null at end of stream and parseInt throws on
            // null, so a missing or non-numeric line leaves 0.
            AlarmState.currentEmergencyLevel = 0;
            try {
                AlarmState.currentEmergencyLevel = Integer.parseInt(line1);
            } catch(NumberFormatException nfe) {
                AlarmState.currentEmergencyLevel = 0;
            }
            Log.d("qwe", "Current Emergency message level:" + AlarmState.currentEmergencyLevel);

            String line2 = reader.readLine(); //this is current emergency message in perferred language (link name)
            // A short file leaves this and the later string fields null.
            AlarmState.emergencyTitle = line2;

            String line3 = reader.readLine(); //this is current emergency message in perferred language (title)
            AlarmState.emergencyText = line3;

            String line4 = reader.readLine(); //this is current emergency message in perferred language (Link text)
            AlarmState.emergencyActionText = line4;

            String line5 = reader.readLine(); //this is current emergency message in perferred language (real URL)
            AlarmState.emergencyUrl = line5;

            String line6 = reader.readLine(); //this is current emergency update notification on/off
            AlarmState.emergencyIsUpdateReminder = 0;
            try {
                AlarmState.emergencyIsUpdateReminder = Integer.parseInt(line6);
            } catch(NumberFormatException nfe) {
                AlarmState.emergencyIsUpdateReminder = 0;
            }

            AlarmState.emergencyUpdateCode = 0;
            String line7 = reader.readLine(); //this is current emergency update Code (number)
            try {
                AlarmState.emergencyUpdateCode = Integer.parseInt(line7);
            } catch(NumberFormatException nfe) {
                AlarmState.emergencyUpdateCode = 0;
            }

            // After an IOException, fields assigned before the failure keep their new values.
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
