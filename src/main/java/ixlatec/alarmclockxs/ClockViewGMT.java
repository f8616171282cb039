/*
 * Draws an analog clock face that follows the system time: an outer ring, twelve numerals, hour
 * and minute hands, a second hand, a centre dot and tick marks, all centred in the view and scaled
 * from the smaller of its width and height. The sizes and Paint objects are set up on the first
 * onDraw by initClock, since the view's size is only known after layout. Colours are read again on
 * every frame from the shared Global accent and theme settings. onDraw then calls the draw helpers
 * in a fixed order, so later shapes paint over earlier ones, and schedules another redraw. Hands
 * and ticks share one angle scale of 60 steps, where step 0 points to 12 o'clock.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClockViewGMT extends View {

    private int width = 0;
    private int padding = 0;
    private int fontSize = 0;
    private int fontSizeGMT = 0;
    private int numeralSpacing = 0;
    /**
     * Amount taken off the radius to get the hand length, so hands stop short of the numerals; set
     * to minSize / 14.
     */
    private int handTruncation;
    /**
     * Extra shortening that applies only to the hour hand; set to minSize / 7.
     */
    private int hourHandTruncation = 0;
    private int radius = 0;
    private int height;

    private Paint paintAkrepYelkovan;
    private Paint paintSaniye;
    private Paint paintOuterCircle;
    private Paint paintRakamlar;
    private Paint paintGradientCircle;
    private Paint paintMerkezDaire;
    private Paint paintGMT;
    private Paint paintOneMinTicks;
    private Paint paintFiveMinTicks;

    private Rect rect = new Rect();

    /**
     * Once true, initClock is not run again, so all sizes stay those computed on the first frame
     * drawn.
     */
    private boolean isInit;

    /**
     * Dial labels drawn by drawNumeral; each value also sets its own angle on the face.
     */
    private int[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    private double numeralTruncation;

    public ClockViewGMT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockViewGMT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClockViewGMT(Context context) {
        super(context);
    }

    /**
     * Reads the size with getWidth and getHeight, which are only valid after layout, so it is
     * called from onDraw and not from a constructor. Example for a 600 x 800 view: minSize 600,
     * fontSize (int)(600/12*1.2f) = 60, radius 300 - 25 = 275, handTruncation 42,
     * hourHandTruncation 85. minSize / 12 is integer division, so 610 gives 50 * 1.2 = 60 as well.
     */
    private void initClock() {
        height = getHeight();
        width = getWidth();

        padding = 25;

        int minSize = Math.min(height, width);
        fontSize = (int) (minSize /12 *1.2f);
        // Converts 10 sp to pixels using the display density and font scale.
        fontSizeGMT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

        radius = (minSize / 2) - padding;

        handTruncation = minSize / 14;

        numeralTruncation = (Math.min(height, width)/19);

        hourHandTruncation = minSize / 7;

        paintAkrepYelkovan = new Paint();
        paintSaniye = new Paint();
        paintOuterCircle = new Paint();
        paintRakamlar = new Paint();
        paintGMT = new Paint();
        paintMerkezDaire = new Paint();
        paintFiveMinTicks = new Paint();
        paintOneMinTicks = new Paint();
        paintGradientCircle = new Paint();

        isInit = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInit) {
            initClock();
        }

        // Accent index 0 to 6 colours both the second hand and the centre dot. Any other value
        // leaves those paints with their previous colour, which is the default black on the first
        // frame.
        switch(Global.selectedAccent) {
            case 0:  paintSaniye.setColor(getResources().getColor(R.color.accentColor0));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor0));
                break;
            case 1:  paintSaniye.setColor(getResources().getColor(R.color.accentColor1));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor1));
                break;
            case 2:  paintSaniye.setColor(getResources().getColor(R.color.accentColor2));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor2));
                break;
            case 3:  paintSaniye.setColor(getResources().getColor(R.color.accentColor3));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor3));
                break;
            case 4:  paintSaniye.setColor(getResources().getColor(R.color.accentColor4));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor4));
                break;
            case 5:  paintSaniye.setColor(getResources().getColor(R.color.accentColor5));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor5));
                break;
            case 6:  paintSaniye.setColor(getResources().getColor(R.color.accentColor6));
                paintMerkezDaire.setColor(getResources().getColor(R.color.accentColor6));
                break;

        }

        // In a dark theme the ticks, numerals and hands are drawn in cream on a grey ring. The
        // light branch sets no hand colour, so the hands keep whatever the two steps below or an
        // earlier frame set.
        if(Global.isThemeDark[Global.selectedTheme]) {
            paintFiveMinTicks.setColor(getResources().getColor(R.color.kremRengi));
            paintAkrepYelkovan.setColor(getResources().getColor(R.color.kremRengi));
            paintRakamlar.setColor(getResources().getColor(R.color.kremRengi));
            paintOneMinTicks.setColor(getResources().getColor(R.color.kremRengi));
            paintOuterCircle.setColor(getResources().getColor(R.color.grey400));
        } else {
            paintFiveMinTicks.setColor(getResources().getColor(R.color.OuterCircleRengi));
            paintOneMinTicks.setColor(getResources().getColor(R.color.OuterCircleRengi));
            paintRakamlar.setColor(getResources().getColor(R.color.RakamlarRengi));
            paintOuterCircle.setColor(getResources().getColor(R.color.acikgri));
        }

        // Order matters here: the theme switch below runs after this check and overrides it for
        // themes 1 to 8. Only theme 0 or an index above 8 keeps the colour from this step or the
        // dark branch.
        if(Global.isThemeWhite[Global.selectedTheme]){
            paintAkrepYelkovan.setColor(getResources().getColor(R.color.textFullBlack));
        }

        switch(Global.selectedTheme) {
            case 1:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor1));
                break;
            case 2:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor2));
                break;
            case 3:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor3));
                break;
            case 4:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor4));
                break;
            case 5:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor5));
                break;
            case 6:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor6));
                break;
            case 7:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor7));
                break;
            case 8:
                paintAkrepYelkovan.setColor(getResources().getColor(R.color.themeMainColor8));
                break;

        }

        paintGradientCircle.setStrokeWidth(((float) (radius *0.08)));
        Shader gradient = new RadialGradient(width/2, height/2, radius*(0.213f),
                getResources().getColor(R.color.grey400), getResources().getColor(R.color.acikgri),
                Shader.TileMode.REPEAT);
        paintGradientCircle.setShader(gradient);

        // Drawing order sets the layering: the ring first, then numerals, hands, the centre dot
        // over the point where the hands meet, and the ticks last.
        drawCircle(canvas);
        drawNumeral(canvas);
        drawHandsAkrepYelkovan(canvas);
        drawHandsSaniye(canvas);
        drawCenter(canvas);
        drawFiveMinTicks(canvas);
        // Asks for another frame after 500 ms, so the second hand moves on to the next second
        // without needing outside calls.
        postInvalidateDelayed(500);
        invalidate();
    }

    /**
     * Draws one hand from the centre plus a short tail pointing the other way. loc uses the
     * 60-step dial, and isHour picks the shorter length. The stroke style is set again on every
     * call because this paint is shared by both hands.
     */
    private void drawHandAkrepYelkovan(Canvas canvas, double loc, boolean isHour) {
        paintAkrepYelkovan.setStrokeWidth(((float) (radius * 0.06)));
        paintAkrepYelkovan.setStyle(Paint.Style.STROKE);
        paintAkrepYelkovan.setDither(true);
        paintAkrepYelkovan.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        paintAkrepYelkovan.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        paintAkrepYelkovan.setPathEffect(new CornerPathEffect(3));   // set the path effect when they join.
        paintAkrepYelkovan.setAntiAlias(true);

        // angle = pi*loc/30 - pi/2 puts loc 0 straight up. Example: loc 15 gives pi/2 - pi/2 = 0,
        // so the hand points right at 3 o'clock; loc 30 gives pi/2 and points down.
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        double angle_ters = angle - Math.PI;
        int handRadius = isHour ? radius - handTruncation - hourHandTruncation : radius - handTruncation;

        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle) * handRadius), (float) (height / 2 + Math.sin(angle)
                                * handRadius), paintAkrepYelkovan);

        // The tail runs opposite the hand (angle - pi) with a fixed length of 0.2 * radius, for
        // both hour and minute hands.
        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle_ters) * (radius*0.2f)), (float) (height / 2 + Math.sin(angle_ters)
                * (radius*0.2f)), paintAkrepYelkovan);

    }

    /**
     * The first loop draws 12 thicker ticks at every fifth step, from 0.99r to 0.92r. The second
     * loop draws 60 thin ticks from 0.99r to 0.96r, including thin ones at the five-step
     * positions, painted over the outer part of the thick ticks.
     */
    private void drawFiveMinTicks(Canvas canvas) {

        paintFiveMinTicks.setStrokeWidth((float) (radius * 0.025));
        paintOneMinTicks.setStrokeWidth((float) (radius * 0.015));

        paintFiveMinTicks.setAntiAlias(true);
        paintOneMinTicks.setAntiAlias(true);
        for (int i = 0; i < 60; i=i+5) {
            double rad = Math.PI * i / 30 - Math.PI / 2;
            canvas.drawLine((float) (width / 2 + Math.cos(rad) * (radius - radius * 0.01f)), (float) (height / 2 + Math.sin(rad)
                    * (radius - radius * 0.01f)), (float) (width / 2 + Math.cos(rad) * (radius - radius * 0.08f)), (float) (height / 2 + Math.sin(rad)
                    * (radius - radius * 0.08f)), paintFiveMinTicks);
        }
        for (int i = 0; i < 60; i=i+1) {
            double rad = Math.PI * i / 30 - Math.PI / 2;
            canvas.drawLine((float) (width / 2 + Math.cos(rad) * (radius - radius * 0.01f)), (float) (height / 2 + Math.sin(rad)
                    * (radius - radius * 0.01f)), (float) (width / 2 + Math.cos(rad) * (radius - radius * 0.04f)), (float) (height / 2 + Math.sin(rad)
                    * (radius - radius * 0.04f)), paintOneMinTicks);
        }
    }

    /**
     * Same angle formula as the hour and minute hands. The only caller passes false, so the length
     * is radius - handTruncation and the tail is 0.3 of that.
     */
    private void drawHandSaniye(Canvas canvas, double loc, boolean isHour) {
        paintSaniye.setStrokeWidth(((float) (radius * 0.015)));
        paintSaniye.setAntiAlias(true);

        double angle = Math.PI * loc / 30 - Math.PI / 2;
        double angle_ters = angle - Math.PI;

        int handRadius = isHour ? radius - handTruncation - hourHandTruncation : radius - handTruncation;
        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle) * handRadius), (float) (height / 2 + Math.sin(angle)
                * handRadius), paintSaniye);

        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle_ters) * (handRadius * 0.3f)), (float) (height / 2 + Math.sin(angle_ters)
                * (handRadius * 0.3f)), paintSaniye);
    }

    /**
     * Folds 24-hour time onto the dial: 13 becomes 1, while 0 stays 0 and points the same way as
     * 12. The hour hand moves within its hour: at 3:30 it sits at (3 + 30/60) * 5 = 17.5 steps.
     * The minute hand uses whole minutes, so it jumps once per minute.
     */
    private void drawHandsAkrepYelkovan(Canvas canvas) {

        Calendar c = Calendar.getInstance();
        float hour = c.get(Calendar.HOUR_OF_DAY);
        hour = hour > 12 ? hour - 12 : hour;
        drawHandAkrepYelkovan(canvas, (hour + c.get(Calendar.MINUTE) / 60.0) * 5.0, true);
        drawHandAkrepYelkovan(canvas, c.get(Calendar.MINUTE), false);
    }

    /**
     * Reads a fresh Calendar, so the second value can differ from the one the hour and minute
     * hands used on this frame. The hand moves in whole-second steps.
     */
    private void drawHandsSaniye(Canvas canvas) {

        Calendar c = Calendar.getInstance();
        c.get(Calendar.HOUR_OF_DAY);

        drawHandSaniye(canvas, (int) c.get(Calendar.SECOND), false);
    }

    /**
     * Places each label on a circle of 0.77 * radius. The angle pi/6 * (number - 3) puts 3 at 0
     * (right) and 12 at 3*pi/2 (up). The typeface is loaded from assets again on every frame.
     */
    private void drawNumeral(Canvas canvas) {

        paintRakamlar.setTextSize(fontSize);

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/0.ttf");
        paintRakamlar.setTypeface(tf);
        paintRakamlar.setAntiAlias(true);

        for (int number : numbers) {
            String tmp = Global.toLocale(number);
            paintRakamlar.getTextBounds(tmp, 0, tmp.length(), rect);

            double angle = Math.PI / 6 * (number - 3);
            // drawText puts y on the text baseline. Taking off half the measured width and adding
            // half the height centres each label on its point.
            int x = (int) (width / 2 + Math.cos(angle) * (radius - radius * 0.23f) - rect.width() / 2);
            int y = (int) (height / 2 + Math.sin(angle) * (radius - radius * 0.23f) + rect.height() / 2);
            canvas.drawText(tmp, x, y, paintRakamlar);
        }

        paintGMT.setTextSize(fontSizeGMT * radius * 0.01f);
        paintGMT.setColor(getResources().getColor(R.color.RakamlarRengi));
        paintGMT.setAntiAlias(true);
        int x = (int) (width / 2);
        int y = (int) (height / 2);
        SimpleDateFormat formatter = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        formatter.format(new Date());
    }

    /**
     * A filled dot of radius 0.05 * radius in the accent colour, drawn after the hands so it
     * covers the point where they join.
     */
    private void drawCenter(Canvas canvas) {

        paintMerkezDaire.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius * 0.05f, paintMerkezDaire);
    }

    /**
     * Draws a circle of 1.04 * radius with a stroke of 0.07 * radius. Only a dark theme switches
     * the paint to STROKE, so in other cases the default FILL style draws a solid disc behind the
     * face.
     */
    private void drawCircle(Canvas canvas) {

        paintOuterCircle.setStrokeWidth(((float) (radius * 0.07)));
        if(Global.isThemeDark[Global.selectedTheme]) {
            paintOuterCircle.setStyle(Paint.Style.STROKE);
        }

        paintOuterCircle.setShadowLayer(5.5f, 6.0f, 6.0f, 0x80000000);
        paintOuterCircle.setAntiAlias(true);

        canvas.drawCircle(width / 2, height / 2, radius+(radius * 0.04f), paintOuterCircle);
    }

    private void drawGradientCircle(Canvas canvas) {

        paintGradientCircle.setStyle(Paint.Style.STROKE);
        paintGradientCircle.setAlpha(120);
        paintGradientCircle.setAntiAlias(true);
        canvas.drawCircle(width / 2, height / 2, radius-(radius * 0.045f), paintGradientCircle);
    }

}
