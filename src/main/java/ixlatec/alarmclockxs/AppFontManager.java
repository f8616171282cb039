/*
 * Keeps the activity passed to the constructor and defines four font key constants; setFont only
 * rejects a null key and otherwise changes nothing.
 */
package ixlatec.alarmclockxs;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class AppFontManager {

    public static final String FONT1 = "FONT1";
    public static final String FONT2 = "FONT2";
    public static final String FONT3 = "FONT3";
    public static final String FONT4 = "FONT4";
    private AppCompatActivity appCompatActivity;

    public AppFontManager(AppCompatActivity appCompatActivity) {
       this.appCompatActivity=appCompatActivity;
    }



    public void setFont(String fontKey) {
        Objects.requireNonNull(fontKey);
    }
}
