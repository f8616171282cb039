/*
 * Renders an analog clock face into a bitmap for a home-screen app widget. widgetBitmap converts
 * the requested size from dp to pixels and stores the derived dial geometry in static fields. It
 * also creates a new set of Paint objects and styles them from a theme number plus the widget
 * color, transparency and text-color settings held in AlarmState. It then calls the draw helpers
 * in a fixed order: background disc, outer ring, numerals, two text labels, hour and minute hands,
 * tick marks and center dot. The helpers take their geometry and paints from those static fields,
 * so widgetBitmap must have set them before any helper is called on its own. getMyWidth and
 * getMyHeight choose a pixel size from the widget's options bundle according to screen
 * orientation.
 */
package ixlatec.alarmclockxs;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/**
 * All members are static, so every clock drawn through this class shares one set of paints and one
 * geometry; each widgetBitmap call overwrites both before drawing.
 */
public class DrawAnalogClock {

    /**
     * Scratch rectangle for drawNumeral; getTextBounds overwrites it for every numeral, so it only
     * ever holds the bounds of the last text measured.
     */
    public static Rect rect = new Rect();


    /**
     * Paint for the background disc drawn by drawInnerCircle; its color, alpha and sometimes
     * shadow come from the theme branch in widgetBitmap.
     */
    public static Paint paintInnerCircle;
    /**
     * Stroke paint for the ring drawCircle draws, which appears only when smallCircleVisibility is
     * true.
     */
    public static Paint paintOuterCircle;
    /**
     * Fill paint for the small disc drawCenter paints last, over the point where both hands and
     * their tails meet.
     */
    public static Paint paintMerkezDaire;
    /**
     * Shared by the hour and the minute hand; drawHandAkrepYelkovan resets its stroke settings on
     * every call, so only its color and shadow vary with the theme.
     */
    public static Paint paintAkrepYelkovan;
    /**
     * Read only by drawHandSaniye, which takes its color from Global.selectedTheme instead of the
     * widget theme.
     */
    public static Paint paintSaniye;
    /**
     * Text paint for the twelve numerals; drawNumeral sets its size, typeface and anti-aliasing
     * just before drawing.
     */
    public static Paint paintRakamlar;
    /**
     * Paint for the short one-minute ticks, stroked at 0.03 of radiusAC.
     */
    public static Paint paintOneMinTicks;
    /**
     * Paint for the long five-minute ticks, stroked at 0.04 of radiusAC, so they are thicker than
     * the one-minute ticks.
     */
    public static Paint paintFiveMinTicks;
    /**
     * Text paint for the two strings drawDate places to the left and right of the dial center.
     */
    public static Paint paintGMT;


    // Widget boyutu hesaplamak icin
    public static int paddingAC;
    /**
     * Bitmap height in pixels, from dp2px applied to the height argument and scale; every helper
     * centers on heightAC / 2.
     */
    public static int heightAC;
    /**
     * Bitmap width in pixels; paddingAC is a tenth of this value even when the height is the
     * shorter side.
     */
    public static int widthAC;
    /**
     * Dial radius in pixels, half the shorter side minus paddingAC; most lengths drawn are
     * fractions of it. A 400 by 400 px bitmap gives padding 40 and radius 160.
     */
    public static int radiusAC;
    /**
     * A fortieth of the shorter side, cut from the dial radius for both hands: 10 px for a 400 px
     * bitmap, making the minute hand 150 px.
     */
    public static int handTruncation;
    /**
     * An eighth of the shorter side, cut from the hour hand on top of handTruncation: 50 px for a
     * 400 px bitmap, which makes the hour hand 100 px long.
     */
    public static int hourHandTruncation;
    public static double numeralTruncation;
    public static int numeralSpacing;


    /**
     * Numeral text size, a fifth of radiusAC: 32 px at radius 160.
     */
    public static int fontSize;
    /**
     * Label text size for drawDate, 15 percent of radiusAC: 24 px at radius 160.
     */
    public static int fontSizeGMT;

    // ilk defa
    public static boolean isInit;

    // rakamların döndürülmesi için
    public static int[] numbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Returns the widget width in pixels from the options bundle kept for appWidgetId. It uses the
     * maximum width in landscape and the minimum width in portrait, multiplies by display density
     * and truncates. Example: minWidth 250 in portrait at density 2.75 gives 687.5, returned as
     * 687. When the bundle lacks the key, getInt yields 0 and so does the result.
     */
    public static int getMyWidth(AppWidgetManager manager, Context context, int appWidgetId) {

        Bundle opts = manager.getAppWidgetOptions(appWidgetId);
        int minWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int minHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int myWidth = minWidth;

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == ORIENTATION_LANDSCAPE) {
            // The int cast truncates instead of rounding, unlike dp2px, so any fractional pixel is
            // dropped.
            myWidth = (int) (maxWidth * context.getResources().getDisplayMetrics().density);
        } else
            myWidth = (int) (minWidth * context.getResources().getDisplayMetrics().density);

        return myWidth;
    }

    /**
     * Mirrors getMyWidth with the bounds swapped: minimum height in landscape and maximum height
     * in portrait. For one orientation, width and height are therefore taken from opposite ends of
     * the reported ranges.
     */
    public static int getMyHeight(AppWidgetManager manager, Context context, int appWidgetId) {

        Bundle opts = manager.getAppWidgetOptions(appWidgetId);
        int minWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int minHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int myHeight = maxHeight;

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == ORIENTATION_LANDSCAPE) {
            // Same density scaling and truncation as getMyWidth: minHeight 110 at density 2.0
            // gives 220.
            myHeight = (int) (minHeight * context.getResources().getDisplayMetrics().density);
        } else
            myHeight = (int) (maxHeight * context.getResources().getDisplayMetrics().density);

        return myHeight;
    }

    // dp to pixel donusumu
    public static int dp2px(Context context, float dip, float widgetScale) {
        // Converts dp to pixels by multiplying by display density and the caller's widget scale.
        // It adds 0.5 before the int cast, which rounds non-negative values to the nearest pixel.
        // Example: 110 dp at density 2.625 and scale 1 gives 288.75 + 0.5 = 289.25, returned as
        // 289.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density * widgetScale + 0.5f);
    }


    /**
     * Builds and returns a new bitmap showing the clock at hour and minute: it computes the
     * geometry, creates new paints, styles them by theme and then draws the layers. hour may run
     * from 0 to 23, because values above 12 are folded into 1 to 12 for the hour hand.
     * oneminVisibility and fiveminVisibility are tick steps in minutes, and zero or less hides
     * that tick set. gmtString and gmtString2 are drawn exactly as passed.
     */
    public static Bitmap widgetBitmap(int hour, int minute, int height, int width, float scale, int theme,
                           boolean numeralVisibility, int oneminVisibility, int fiveminVisibility,
                           boolean smallCircleVisibility, int outerCircleColor, String gmtString, String gmtString2,
                               AppWidgetManager manager, Context context, int appWidgetId) {

        float density = context.getResources().getDisplayMetrics().density;

        // Called before the theme switch, which reads AlarmState.widgetColor, widgetTransparency
        // and widgetTextColor.
        SettingsStore.loadTimerPrefs(context);


        // Every size below is derived from these two pixel values, and the draw helpers read them
        // through the static fields, so they have to be set first.
        heightAC = dp2px(context, height, scale);
        widthAC = dp2px(context, width, scale);
        // Because the padding depends only on the width, a wide, short widget loses more of its
        // height: 400 wide by 200 high gives padding 40 and radius 100 - 40 = 60.
        paddingAC = (int) (0.1f * widthAC);

        // Since paddingAC is a tenth of the width and the width is at least the shorter side, the
        // background disc at 1.2 times this radius stays within half the shorter side: a 400 px
        // square gives radius 160 and a 192 px disc inside the 200 px half-size.
        radiusAC = (Math.min(heightAC, widthAC) / 2) - paddingAC;
        // Both font sizes follow the radius, so the text scales with the dial: radius 160 gives 32
        // and 24.
        fontSize = (int) (0.2f * radiusAC);
        fontSizeGMT = (int) (0.15f * radiusAC);

        // Integer division on the shorter side; a 400 px side gives 10, 50 and 21. The last result
        // is truncated before it is widened to double.
        handTruncation = Math.min(heightAC, widthAC) / 40;
        hourHandTruncation = Math.min(heightAC, widthAC) / 8;
        numeralTruncation = Math.min(heightAC, widthAC) / 19;


        // New Paint objects on every call matter because each theme branch sets only some
        // properties (shadows, alpha, style). Reused objects would carry a previous theme's shadow
        // or alpha into this drawing.
        paintAkrepYelkovan = new Paint();
        paintSaniye = new Paint();
        paintGMT = new Paint();
        paintInnerCircle = new Paint();
        paintOuterCircle = new Paint();
        paintRakamlar = new Paint();
        paintMerkezDaire = new Paint();
        paintFiveMinTicks = new Paint();
        paintOneMinTicks = new Paint();

        isInit = true;

        // bitmap hazirliyor
        Bitmap icon;

        // Same dp2px inputs as widthAC and heightAC, so the bitmap matches the computed geometry
        // exactly; ARGB_8888 keeps an alpha channel so the clock can sit on a transparent
        // background.
        icon = Bitmap.createBitmap(dp2px(context, width, scale), dp2px(context, height, scale), Bitmap.Config.ARGB_8888);

        final Canvas canvasIcon = new Canvas(icon);
        // CLEAR mode writes zero to every pixel, leaving the whole bitmap fully transparent before
        // any layer is drawn.
        canvasIcon.drawColor(0, PorterDuff.Mode.CLEAR);



        // theme selects a palette. Values outside 0 to 9 fall to default and draw with the Paint
        // defaults, opaque black fill. Themes 4 to 9 share one pattern: one text color for hands,
        // ticks, numerals, ring and labels, a disc and center dot that both follow
        // AlarmState.widgetColor, and, except in theme 4, shadows only when widgetTextColor is 0.
        switch (theme) {
            case 0:
// renk ve ayarlama
                paintInnerCircle.setStyle(Paint.Style.FILL);
                // Theme 0 gives a transparent background disc, a ring in the caller's
                // outerCircleColor and white marks, each with a black shadow offset 2 px right and
                // down.
                paintInnerCircle.setAlpha(10);
                paintAkrepYelkovan.setColor(Color.WHITE);
                paintFiveMinTicks.setColor(Color.WHITE);
                paintOneMinTicks.setColor(Color.WHITE);
                paintRakamlar.setColor(Color.WHITE);
                paintMerkezDaire.setColor(Color.WHITE);
                paintInnerCircle.setColor(Color.TRANSPARENT);
                // The caller's outerCircleColor is used only in themes 0, 2 and 3; the other
                // themes pick the ring color themselves.
                paintOuterCircle.setColor(outerCircleColor);
                paintGMT.setColor(Color.WHITE);

                // Shadow radius 1.5 px, offset 2 px in x and y; the same values recur in most
                // themes below.
                paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintOuterCircle.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintAkrepYelkovan.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);


                break;


            case 1:
                // renk ve ayarlama
                paintAkrepYelkovan.setColor(Color.WHITE);
                paintFiveMinTicks.setColor(Color.WHITE);
                paintOneMinTicks.setColor(Color.WHITE);
                paintRakamlar.setColor(Color.WHITE);
                paintMerkezDaire.setColor(Color.WHITE);
                // Only widgetColor values 0 to 5 are handled; any other value leaves the disc at
                // the new Paint's default color.
                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }
                paintOuterCircle.setColor(Color.WHITE);
                paintGMT.setColor(Color.WHITE);

                paintMerkezDaire.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                // The hands get a 1.5 px shadow offset here, while the other marks use 2 px.
                paintAkrepYelkovan.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
                paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);

                paintInnerCircle.setStyle(Paint.Style.FILL);
                // setAlpha must follow setColor, because setColor replaces the whole ARGB value
                // including its alpha. widgetTransparency is read as a percentage: 0 gives alpha
                // 255, 40 gives 60 × 2.55 = 153, and 100 gives 0.
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));

                break;

            case 2:
// renk ve ayarlama
                paintAkrepYelkovan.setColor(Color.WHITE);
                paintFiveMinTicks.setColor(Color.WHITE);
                paintOneMinTicks.setColor(Color.WHITE);
                paintRakamlar.setColor(Color.WHITE);
                // Theme 2 pairs white marks with a black center dot on a disc in the textFullBlack
                // resource color.
                paintMerkezDaire.setColor(Color.BLACK);
                paintInnerCircle.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircle.setColor(outerCircleColor);
                paintGMT.setColor(Color.WHITE);

                paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintOuterCircle.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintAkrepYelkovan.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);

                // Same percentage-to-alpha mapping as theme 1; the disc style is not set here, so
                // it stays at the Paint default, FILL.
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));


                break;

            case 3:
                // white
                // renk ve ayarlama
                paintAkrepYelkovan.setColor(Color.BLACK);
                paintFiveMinTicks.setColor(Color.BLACK);
                paintOneMinTicks.setColor(Color.DKGRAY);
                paintRakamlar.setColor(Color.DKGRAY);
                paintMerkezDaire.setColor(Color.LTGRAY);
                paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                paintOuterCircle.setColor(outerCircleColor);
                paintGMT.setColor(Color.BLACK);

                paintInnerCircle.setShadowLayer(1.5f, 2, 2, Color.DKGRAY);
                paintInnerCircle.setAlpha(250);
                // Center dot at alpha 130 of 255, set after its color so it is not overwritten.
                paintMerkezDaire.setAlpha(130);


                break;
            case 4:
// renk ve ayarlama
                paintAkrepYelkovan.setColor(context.getResources().getColor(R.color.widgetTextColorBlack));
                paintFiveMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorBlack));
                paintOneMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorBlack));
                paintRakamlar.setColor(context.getResources().getColor(R.color.widgetTextColorBlack));

                // The center dot and the disc take the same widgetColor hue in two matching
                // switches; only the disc then gets the transparency alpha, so the dot stays
                // opaque.
                switch (AlarmState.widgetColor) {
                    case 0:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }
                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }
                // Ring and labels use the same text color as the hands and numerals.
                paintOuterCircle.setColor(context.getResources().getColor(R.color.widgetTextColorBlack));
                paintGMT.setColor(context.getResources().getColor(R.color.widgetTextColorBlack));

                paintInnerCircle.setStyle(Paint.Style.FILL);
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));

                break;

            case 5:

// renk ve ayarlama

                paintAkrepYelkovan.setColor(context.getResources().getColor(R.color.widgetTextColorRed));
                paintFiveMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorRed));
                paintOneMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorRed));

                paintRakamlar.setColor(context.getResources().getColor(R.color.widgetTextColorRed));


                switch (AlarmState.widgetColor) {
                    case 0:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }

                paintOuterCircle.setColor(context.getResources().getColor(R.color.widgetTextColorRed));

                paintGMT.setColor(context.getResources().getColor(R.color.widgetTextColorRed));


                // With widgetTextColor 0 every mark gets a black shadow; any other value draws
                // them flat.
                if(AlarmState.widgetTextColor==0) {
                    paintMerkezDaire.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintAkrepYelkovan.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
                    paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                }
                // Theme 5 alone dims the ring, to alpha 80 of 255; this comes after setColor so
                // the alpha survives.
                paintOuterCircle.setAlpha(80);

                paintInnerCircle.setStyle(Paint.Style.FILL);
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));


                break;

            case 6:

// renk ve ayarlama

                paintAkrepYelkovan.setColor(context.getResources().getColor(R.color.widgetTextColorBlue));
                paintFiveMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorBlue));
                paintOneMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorBlue));
                paintRakamlar.setColor(context.getResources().getColor(R.color.widgetTextColorBlue));

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }

                paintOuterCircle.setColor(context.getResources().getColor(R.color.widgetTextColorBlue));

                paintGMT.setColor(context.getResources().getColor(R.color.widgetTextColorBlue));


                if(AlarmState.widgetTextColor==0) {
                    paintMerkezDaire.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintAkrepYelkovan.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
                    paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                }

                paintInnerCircle.setStyle(Paint.Style.FILL);
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));


                break;

            case 7:


// renk ve ayarlama

                paintAkrepYelkovan.setColor(context.getResources().getColor(R.color.widgetTextColorGreen));
                paintFiveMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorGreen));
                paintOneMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorGreen));
                paintRakamlar.setColor(context.getResources().getColor(R.color.widgetTextColorGreen));

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }


                paintOuterCircle.setColor(context.getResources().getColor(R.color.widgetTextColorGreen));

                paintGMT.setColor(context.getResources().getColor(R.color.widgetTextColorGreen));


                if(AlarmState.widgetTextColor==0) {
                    paintMerkezDaire.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintAkrepYelkovan.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
                    paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                }

                paintInnerCircle.setStyle(Paint.Style.FILL);
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));


                break;

            case 8:

// renk ve ayarlama

                paintAkrepYelkovan.setColor(context.getResources().getColor(R.color.widgetTextColorYellow));
                paintFiveMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorYellow));
                paintOneMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorYellow));
                paintRakamlar.setColor(context.getResources().getColor(R.color.widgetTextColorYellow));

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }

                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }


                paintOuterCircle.setColor(context.getResources().getColor(R.color.widgetTextColorYellow));

                paintGMT.setColor(context.getResources().getColor(R.color.widgetTextColorYellow));


                if(AlarmState.widgetTextColor==0) {
                    paintMerkezDaire.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintAkrepYelkovan.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
                    paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                }

                paintInnerCircle.setStyle(Paint.Style.FILL);
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));


                break;

            case 9:
// renk ve ayarlama
                paintAkrepYelkovan.setColor(context.getResources().getColor(R.color.widgetTextColorBrown));
                paintFiveMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorBrown));
                paintOneMinTicks.setColor(context.getResources().getColor(R.color.widgetTextColorBrown));

                paintRakamlar.setColor(context.getResources().getColor(R.color.widgetTextColorBrown));


                switch (AlarmState.widgetColor) {
                    case 0:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintMerkezDaire.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }
                switch (AlarmState.widgetColor) {
                    case 0:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlack));
                        break;
                    case 1:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBlue));
                        break;
                    case 2:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorGreen));
                        break;
                    case 3:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorRed));
                        break;
                    case 4:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.widgetColorBrown));
                        break;
                    case 5:
                        paintInnerCircle.setColor(context.getResources().getColor(R.color.fullWhite));
                        break;
                }
                paintOuterCircle.setColor(context.getResources().getColor(R.color.widgetTextColorBrown));

                paintGMT.setColor(context.getResources().getColor(R.color.widgetTextColorBrown));

                if(AlarmState.widgetTextColor==0) {
                    paintMerkezDaire.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintRakamlar.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintAkrepYelkovan.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
                    paintGMT.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintOneMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                    paintFiveMinTicks.setShadowLayer(1.5f, 2, 2, Color.BLACK);
                }

                paintInnerCircle.setStyle(Paint.Style.FILL);
                paintInnerCircle.setAlpha((int) ((100 - AlarmState.widgetTransparency) * 2.55f));


                break;

            // Unknown themes skip all styling, so every layer below uses the default opaque black
            // paint.
            default:
                break;
        }


// ic daire cizme
        drawInnerCircle(context, canvasIcon);
        // dis daire cizme

        if (smallCircleVisibility == true) {


            // Drawn after the background disc so the ring lies on top of it.
            drawCircle(context, canvasIcon);
        }
        // rakamlari yazdirma

        if (numeralVisibility == true) {drawNumeral(context, canvasIcon);}


        // Saat (GMT) yazdiriliyor
        drawDate(context, canvasIcon, gmtString, gmtString2);

// akrep ve yelkovan cizdiriliyor

        drawHandAkrepYelkovan(context, canvasIcon, (hour > 12 ? hour - 12 : hour) * 5.0 + minute / 60.0 * 5.0, true);
        // The hour call above converts its time to the same 0 to 60 dial scale as minutes: 14:30
        // becomes 2 × 5 + 30 / 60 × 5 = 12.5, halfway between numerals 2 and 3. Hour 12 gives 60,
        // the same angle as 0. minute arrives as an int, so the minute hand moves in whole-minute
        // steps.
        drawHandAkrepYelkovan(context, canvasIcon, minute, false);



// dakika noktalari cizme
        drawFiveMinTicks(context, canvasIcon, oneminVisibility, fiveminVisibility);

// merkez daire cizme
        drawCenter(context, canvasIcon);


        // Layers stack in call order, so ticks overlay the hand tips that reach them, and the
        // center dot, drawn last, covers the round caps where the hands and tails meet.
        return icon;

    }

    private void drawHandsAkrepYelkovan(Context context, final Canvas canvas) {
    }

    // Akrep veya yelkovan cizilmesi
    public static void drawHandAkrepYelkovan(Context context, final Canvas canvas, double minute, boolean isHour) {

        // Draws one hand as a line from the center at angle π × minute / 30 − π / 2 on a 0 to 60
        // dial scale: 0 points up and 15 points right, since canvas y grows downward. A second
        // line of 0.2 × radiusAC runs the opposite way as a tail. At radius 160 the stroke is 11.2
        // px, the minute hand 150 px and the hour hand 100 px.
        paintAkrepYelkovan.setStrokeWidth((float) (radiusAC * 0.07));
        paintAkrepYelkovan.setStyle(Paint.Style.STROKE);
        paintAkrepYelkovan.setDither(true);
        paintAkrepYelkovan.setStrokeJoin(Paint.Join.ROUND);
        paintAkrepYelkovan.setStrokeCap(Paint.Cap.ROUND);
        paintAkrepYelkovan.setPathEffect(new CornerPathEffect(3));
        paintAkrepYelkovan.setAntiAlias(true);
        final double angle = Math.PI * minute / 30 - Math.PI / 2;

        // Adding π turns the direction around, so the tail always points directly away from the
        // hand tip.
        final double shadowAngle = angle - Math.PI;
        final int handRadiusAC =
                isHour ? radiusAC - handTruncation - hourHandTruncation : radiusAC - handTruncation;
        canvas.drawLine(widthAC / 2, heightAC / 2,
                (float) (widthAC / 2 + Math.cos(angle) * handRadiusAC),
                (float) (heightAC / 2 + Math.sin(angle) * handRadiusAC),
                paintAkrepYelkovan);

        canvas.drawLine(widthAC / 2, heightAC / 2,
                (float) (widthAC / 2 + Math.cos(shadowAngle) * (radiusAC * 0.2f)),
                (float) (heightAC / 2 + Math.sin(shadowAngle) * (radiusAC * 0.2f)),
                paintAkrepYelkovan);

    }

    public static void drawHandsSaniye(final Canvas canvas) {
    }

// dakika noktalari cizilmesi
    public static void drawFiveMinTicks(Context context, final Canvas canvas, int oneminVisibility, int fiveminVisibility) {

        // Tick strokes scale with the dial: 6.4 px for long ticks and 4.8 px for short ones at
        // radius 160.
        paintFiveMinTicks.setStrokeWidth((float) (radiusAC * 0.04f));
        paintOneMinTicks.setStrokeWidth((float) (radiusAC * 0.03f));

        paintFiveMinTicks.setAntiAlias(true);
        paintOneMinTicks.setAntiAlias(true);

        // fiveminVisibility is the step between long ticks, and zero or less skips the loop, which
        // also avoids a zero step. Step 5 gives 12 ticks at 0, 5, …, 55, and step 15 gives only
        // the four quarter marks. Long ticks run from 0.9 to 1.03 of radiusAC, across the ring.
        if (!(fiveminVisibility <= 0)) {
            for (int tickIndex = 0; tickIndex < 60; tickIndex = tickIndex + fiveminVisibility) {

                // Same angle formula as the hands, so tick index 0 lands at the top of the dial
                // and 15 at the right.
                final double angle = Math.PI * tickIndex / 30 - Math.PI / 2;
                canvas.drawLine(
                        (float) (widthAC / 2 + Math.cos(angle) * (radiusAC - radiusAC * 0.1f)),
                        (float) (heightAC / 2 + Math.sin(angle) * (radiusAC - radiusAC * 0.1f)),
                        (float) (widthAC / 2 + Math.cos(angle) * (radiusAC + radiusAC * 0.03f)),
                        (float) (heightAC / 2 + Math.sin(angle) * (radiusAC + radiusAC * 0.03f)),
                        paintFiveMinTicks);


            }
        }

        // Short ticks run from 0.97 to 1.03 of radiusAC, stepping by oneminVisibility and skipping
        // 0, 15, 30 and 45. Step 1 leaves 56 ticks, and step 2 visits 0, 2, …, 58 and loses only 0
        // and 30, leaving 28. Other five-minute positions still get a short tick, drawn on top of
        // the long one.
        if (!(oneminVisibility <= 0)) {
            for(int tickIndex = 0; tickIndex < 60; tickIndex=tickIndex+oneminVisibility){
                // ceyrek saat noktalari atlaniyor
                if((tickIndex != 0) && (tickIndex != 15) && (tickIndex != 30) && (tickIndex != 45)) {

                    final double angle = Math.PI * tickIndex / 30 - Math.PI / 2;
                    canvas.drawLine(
                            (float) (widthAC / 2 + Math.cos(angle) * (radiusAC - radiusAC * 0.03f)),
                            (float) (heightAC / 2 + Math.sin(angle) * (radiusAC - radiusAC * 0.03f)),
                            (float) (widthAC / 2 + Math.cos(angle) * (radiusAC + radiusAC * 0.03f)),
                            (float) (heightAC / 2 + Math.sin(angle) * (radiusAC + radiusAC * 0.03f)),
                            paintOneMinTicks);
                }
            }
        }
    }

    /**
     * Draws a hand with paintSaniye using the same angle math as drawHandAkrepYelkovan, but
     * thicker at 0.115 of radiusAC. Its tail is 0.3 of the hand's own length rather than 0.2 of
     * the radius: at radius 160 that is an 18.4 px stroke and a 45 px tail behind a 150 px hand.
     */
    public static void drawHandSaniye(Context context,final Canvas canvas, double minute, boolean isHour) {


        // Only Global.selectedTheme values 0 to 9 set a color; any other value keeps whatever
        // color paintSaniye already had.
        switch (Global.selectedTheme) {
            case 0:
                paintSaniye.setColor(context.getResources().getColor(R.color.colorAccent));
                break;
            case 1:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent1));
                break;
            case 2:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent2));
                break;
            case 3:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent3));
                break;
            case 4:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent4));
                break;
            case 5:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent5));
                break;
            case 6:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent6));
                break;
            case 7:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent7));
                break;
            case 8:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent8));
                break;
            case 9:
                paintSaniye.setColor(context.getResources().getColor(R.color.accent9));
                break;
        }


        paintSaniye.setStrokeWidth((float) (radiusAC * 0.115));
        paintSaniye.setAntiAlias(true);

        final double angle = Math.PI * minute / 30 - Math.PI / 2;
        final double shadowAngle = angle - Math.PI;
        final int handRadius = isHour ? radiusAC - handTruncation - hourHandTruncation : radiusAC - handTruncation;
        canvas.drawLine(widthAC / 2, heightAC / 2,
                (float) (widthAC / 2 + Math.cos(angle) * handRadius),
                (float) (heightAC / 2 + Math.sin(angle) * handRadius),
                paintSaniye);

        // The tail scales with handRadius, so a hand drawn with isHour true also gets a shorter
        // tail.
        canvas.drawLine(widthAC / 2, heightAC / 2,
                (float) (widthAC / 2 + Math.cos(shadowAngle) * (handRadius * 0.3f)),
                (float) (heightAC / 2 + Math.sin(shadowAngle) * (handRadius * 0.3f)),
                paintSaniye);

    }



    /**
     * Places each numeral on a circle of 0.79 × radiusAC, 126.4 px at radius 160. The angle π / 6
     * × (n − 3) puts 3 at angle 0 (right), 6 at π / 2 (down) and 12 at 3π / 2 (up).
     */
    public static void drawNumeral(Context context, final Canvas canvas) {
        paintRakamlar.setTextSize(fontSize);
        // The typeface is loaded from assets again on every call, before any numeral is measured,
        // because getTextBounds depends on it.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/0.ttf");
        paintRakamlar.setTypeface(typeface);
        paintRakamlar.setAntiAlias(true);

        for (int number: numbers) {
            // Measuring the string from Global.toLocale, not the int, keeps the centering right
            // for whatever digits are actually drawn.
            String tmpNumber = Global.toLocale(number);
            paintRakamlar.getTextBounds(tmpNumber, 0, tmpNumber.length(), rect);
            double angle = Math.PI / 6 * (number - 3);
            // x subtracts half the text width to center it horizontally, plus a 0.012 × radiusAC
            // nudge left. y adds half the bounds height because drawText's y is the baseline,
            // which roughly centers the glyphs on the circle point.
            canvas.drawText(tmpNumber, (int) (widthAC / 2 + Math.cos(angle) * (radiusAC - (radiusAC * 0.21f)) - (rect.width() / 2) - (radiusAC * 0.012f)), (int) (heightAC / 2 + Math.sin(angle) * (radiusAC - (radiusAC * 0.21f)) + rect.height() / 2), paintRakamlar);

        }
    }




    /**
     * Draws two labels centered horizontally, because Align.CENTER makes x the text's midpoint.
     * The left label sits at w / 4 + 0.05 w and the right at 3w / 4 − 0.04 w, both on the baseline
     * h / 2 + 0.022 h. A 400 by 400 px bitmap gives x 120 and 284 and y 208.
     */
    public static void drawDate(Context context, final Canvas canvas, String gmtString, String gmtString2) {
        paintGMT.setTextSize(fontSizeGMT);
        paintGMT.setAntiAlias(true);
        paintGMT.setTextAlign(Paint.Align.CENTER);

        int xPos = (int) ((widthAC / 4) + (widthAC * 0.05f));

        int yPos = (int) ((heightAC / 2) + (heightAC * 0.022f));

        // widthAC * 3 is computed before the division by 4, so no precision is lost: a 401 px
        // width gives 300, not 3 × 100.
        int xPos2 = (int) ((widthAC * 3 / 4) - (widthAC * 0.04f));

        int yPos2 = (int) ((heightAC / 2) + (heightAC * 0.022f));

        canvas.drawText(gmtString, xPos, yPos  , paintGMT );
        canvas.drawText(gmtString2, xPos2, yPos2  , paintGMT );



    }


    /**
     * Filled disc of 0.05 × radiusAC, 8 px at radius 160; its style is set here because the theme
     * branches never set it.
     */
    public static void drawCenter(Context context, Canvas canvas) {

        paintMerkezDaire.setStyle(Paint.Style.FILL);
        paintMerkezDaire.setAntiAlias(true);
        canvas.drawCircle(widthAC / 2, heightAC / 2, radiusAC * 0.05f, paintMerkezDaire);
    }

    public static void drawCircle(Context context, Canvas canvas) {
        // Ring radius 1.1 × radiusAC with a stroke of 0.08 × radiusAC centered on that circle: at
        // radius 160 it spans 169.6 to 182.4 px from the center.
        paintOuterCircle.setStrokeWidth((float) (radiusAC * 0.08));
        paintOuterCircle.setStyle(Paint.Style.STROKE);
        paintOuterCircle.setAntiAlias(true);


        canvas.drawCircle(widthAC / 2, heightAC / 2,
                (float) (radiusAC + (radiusAC * 0.1f)),
                paintOuterCircle);
    }


    /**
     * Disc of 1.2 × radiusAC (192 px at radius 160), wide enough to sit under the ring and ticks;
     * its style and alpha come from the theme branch.
     */
    public static void drawInnerCircle(Context context, Canvas canvas) {
        paintInnerCircle.setAntiAlias(true);

        canvas.drawCircle(widthAC / 2, heightAC / 2,
                (float) (radiusAC + (radiusAC * 0.2f)),
                paintInnerCircle);

    }

}
