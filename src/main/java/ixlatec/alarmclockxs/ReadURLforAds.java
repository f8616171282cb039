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
 * Background task that reads one number, the ad display format, from a fixed file into
 * AlarmState.displayAdsFormat4.
 */
public class ReadURLforAds extends AsyncTask {

    @Override
    protected void  onPreExecute(){

    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {
            // Lang is only logged; the fetched file is the same for every language.
            String Lang = Locale.getDefault().toString().substring(0, 2);
            Log.d("qwe", "Locale:" + Lang);
            String URLaddress = ReadURL.noticesHost + "//messages//alarmclockxs//adformat4.txt";

            URL url = new URL(URLaddress);
            InputStream is = url.openConnection().getInputStream();
            try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line1 = reader.readLine(); //this is the ads display format
            try {
                // An empty response makes line1 null, which parseInt also rejects, so the old
                // format stays.
                AlarmState.displayAdsFormat4 = Integer.parseInt(line1);
            } catch (NumberFormatException nfe) {
                // keep the current format when the response isn't a number
            }

            Log.d("URL", "displayAdsFormat Received from URL:" + line1);

            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
