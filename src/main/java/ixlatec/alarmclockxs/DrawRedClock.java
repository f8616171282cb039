/*
 * Renders an analog clock face into a new transparent ARGB bitmap sized from two dp values, using
 * static Paint objects and geometry fields that every helper reads. drawClockBitmap must run
 * first: it computes the centre, radius, font sizes and hand lengths, creates fresh paints, then
 * picks a colour scheme by clock_color and calls the helpers back to front (background, inner
 * disc, rings, numerals, hour and minute hands, centre dot, second hand, ticks). Each helper draws
 * one layer on the given Canvas around the shared centre (widthRed/2, heightRed/2), placing
 * everything at fractions of radiusRed. Angles use a sixty-step dial where step 0 points straight
 * up and steps grow clockwise, so one formula serves hands and ticks. All state is static and
 * rewritten on each render, so a helper always uses the sizes and paints of the latest
 * drawClockBitmap call.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import java.util.Calendar;

/**
 * Holds no instance state; every field is static and is overwritten by each drawClockBitmap call.
 */
public class DrawRedClock {

    /**
     * Stroke paint for the hour and minute hands; drawHandAkrepYelkovan draws both lines of each
     * hand with it.
     */
    public static Paint paintAkrepYelkovanRed;
    /**
     * Stroke paint for the second hand, including its short tail.
     */
    public static Paint paintSaniyeRed;
    /**
     * Text paint for the two strings of drawDate; only its size, anti-aliasing and centre
     * alignment are set there.
     */
    public static Paint paintGMTRed;
    /**
     * Fill paint for the disc behind the face; each scheme sets its colour and then its alpha.
     */
    public static Paint paintInnerCircleRed;
    /**
     * Stroke paint for the border ring drawn by drawCircle.
     */
    public static Paint paintOuterCircleRed;

    /**
     * Text paint for the dial numbers; drawNumeral sets its size and typeface.
     */
    public static Paint paintRakamlarRed;
    /**
     * Fill paint for the dot over the hand roots.
     */
    public static Paint paintMerkezDaireRed;


    /**
     * Stroke paints for the long and short ticks; the short ones use a thinner stroke (0.03r
     * against 0.04r).
     */
    public static Paint paintFiveMinTicksRed;
    public static Paint paintOneMinTicksRed;

    /**
     * Stroke paint carrying a repeating RadialGradient shader, used only for the ring drawn by
     * drawGradientCircle.
     */
    public static Paint paintGradientCircleRed;

    /**
     * Dial numbers in drawing order; each value fixes its own angle in drawNumeral, so the order
     * affects only which label is painted first.
     */
    public static int[] numbersRed = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
    /**
     * One eighteenth of the smaller bitmap side, computed with integer division before widening.
     */
    public static double numeralTruncationRed;

    /**
     * Dial radius in pixels: half the smaller bitmap side minus padding; rings, ticks, hands and
     * numerals all sit at fractions of it.
     */
    public static int radiusRed;
    /**
     * Subtracted from radiusRed for hand lengths: the minute and second hands subtract
     * handTruncationRed only, the hour hand subtracts both truncations.
     */
    public static int handTruncationRed;
    public static int hourhandTruncationRed;

    /**
     * Bitmap height and width in pixels; their halves give the dial centre used by every helper.
     */
    public static int heightRed;
    public static int widthRed;
    /**
     * One percent of the bitmap width, kept between the dial edge and the bitmap edge.
     */
    public static int paddingRed;
    /**
     * Numeral text size in pixels, chosen from AlarmState.dreamFontSize.
     */
    public static int fontSizeRed;
    /**
     * Text size for drawDate.
     */
    public static int fontSizeRedGMT;
    /**
     * Scratch rectangle reused for each numeral's text bounds; after drawNumeral it holds only the
     * last string measured.
     */
    public static Rect rectRed = new Rect();
    public static int numeralSpacingRed;
    /**
     * Set to true once drawClockBitmap has created the paints.
     */
    public static boolean isInitRed;

    /**
     * Converts a dp length to whole pixels scaled by alpha, adding 0.5 before the int cast so
     * positive results round to nearest; 101 dp at density 1.5 and alpha 1 gives 151.5 + 0.5 = 152
     * px.
     */
    public static int dp2pxRed(Context c, float dp, float alpha) {
        int px = (int) ((dp * c.getResources().getDisplayMetrics().density * alpha) + .5f);
        return px;
    }

    /**
     * Returns a new bitmap Kenardosyasi dp wide and clocksize dp tall (both scaled by alpha)
     * showing the time h:m. clock_color picks a colour scheme; a value with no case returns the
     * cleared, fully transparent bitmap. Only schemes 0 and 15 read circleBorder and Rakamlar; the
     * others always draw the border and numerals. seconds and fiveMinTicks are the step sizes
     * handed to drawFiveMinTicks, and alarmColor tints schemes 15 and 16.
     */
    public static Bitmap drawClockBitmap(int h, int m, int clocksize, int Kenardosyasi, float alpha, int clock_color,
                                         boolean Rakamlar, int seconds, int fiveMinTicks, boolean circleBorder, int circleWidth,
                                         String santre, String sonbottom, boolean secondHand, int numeralFont, int alarmColor, Context context) {

        final float density = context.getResources().getDisplayMetrics().density;

        // Both sides use the same conversion as the bitmap below, so (widthRed/2, heightRed/2) is
        // the bitmap's centre.
        heightRed = dp2pxRed(context, clocksize, alpha);
        widthRed = dp2pxRed(context, Kenardosyasi, alpha);
        // For a 600 x 600 px bitmap, padding is 6 and radiusRed is 600 / 2 - 6 = 294.
        paddingRed = (int) (widthRed * 0.01f);
        int width = Math.min(heightRed, widthRed);
        radiusRed = (width / 2) - paddingRed;

        // Values 0 and 1 give width / 11 and values 2 and 3 give width / 9 (54 or 66 px at width
        // 600); any other value leaves fontSizeRed as the previous call set it, or 0 before any
        // call.
        if(AlarmState.dreamFontSize==0) {fontSizeRed = width / 11;}
        else if(AlarmState.dreamFontSize==1) {fontSizeRed = width / 11;}
        else if(AlarmState.dreamFontSize==2) {fontSizeRed = width / 9;}
        else if(AlarmState.dreamFontSize==3) {fontSizeRed = width / 9;}

        // width / 12 is integer division done before the float conversion, so at width 600 the GMT
        // size is 50 * 0.3 = 15.
        float fontsizex = width / 12;
        fontSizeRedGMT = (int) (fontsizex * 0.3f);


        // At width 600 both truncations are 75, so the minute hand is 294 - 75 = 219 px and the
        // hour hand 294 - 150 = 144 px long.
        handTruncationRed = width / 8;
        hourhandTruncationRed = width / 8;
        // At a smaller side of 600 this is 33.0.
        numeralTruncationRed = Math.min(heightRed, widthRed) / 18;


        // Fresh paints on every call, so no colour, alpha, shader or typeface from an earlier
        // scheme carries over.
        paintAkrepYelkovanRed = new Paint();

        paintSaniyeRed = new Paint();
        paintGMTRed = new Paint();

        paintInnerCircleRed = new Paint();
        paintOuterCircleRed = new Paint();
        paintRakamlarRed = new Paint();
        paintMerkezDaireRed = new Paint();

        paintFiveMinTicksRed = new Paint();
        paintOneMinTicksRed = new Paint();
        paintGradientCircleRed = new Paint();
        isInitRed = true;

        // Stroke widths scale with the radius; at radiusRed 294 the hands are about 17.6 px, the
        // long ticks 11.8 px and the border ring 20.6 px wide.
        paintAkrepYelkovanRed.setStrokeWidth((float) (radiusRed * 0.06));
        paintAkrepYelkovanRed.setPathEffect(new CornerPathEffect(3f));

        paintFiveMinTicksRed.setStrokeWidth(radiusRed * 0.04f);
        paintOneMinTicksRed.setStrokeWidth(radiusRed * 0.03f);

        paintSaniyeRed.setStrokeWidth((float) (radiusRed * 0.015));

        paintOuterCircleRed.setStrokeWidth((float) (radiusRed * 0.07));

        // The gradient ring is centred at 0.9r, so this 0.08r stroke spans 0.86r to 0.94r.
        paintGradientCircleRed.setStrokeWidth((float) (radiusRed * 0.08));

        // Same dp conversions as widthRed and heightRed, so the bitmap and the geometry fields
        // agree.
        Bitmap ClockBitmap = Bitmap.createBitmap(dp2pxRed(context, Kenardosyasi, alpha), dp2pxRed(context, clocksize, alpha), Bitmap.Config.ARGB_8888);
        Canvas li = new Canvas(ClockBitmap);
        // Clears every pixel to transparent; a clock_color with no case returns the bitmap in this
        // state.
        li.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);




        // Each case sets the paint colours, then the shader, then draws layers back to front;
        // later layers cover earlier ones, so the ticks lie above the hands and the centre dot
        // above the hand roots.
        switch (clock_color) {
            case 0:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                // setAlpha must come after setColor, since setColor also replaces the alpha with
                // the colour's own; 120 of 255 leaves the inner disc partly see-through over the
                // black background.
                paintInnerCircleRed.setAlpha(120);
                // The gradient repeats every 0.21 * radiusRed outward from the centre; the ring
                // from 0.86r to 0.94r covers about 4.10 to 4.48 repeats, so it shows roughly the
                // first half of one band.
                RadialGradient radial0 = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), context.getResources().getColor(R.color.bedtimecolor), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radial0);
                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                if (circleBorder) drawCircle(li);
                drawGradientCircle(li);
                if (Rakamlar) drawNumeral(context, li, numeralFont);
                int sureff;
                // The hour is brought into 1 to 12 here; the other cases pass h unchanged, which
                // lands on the same angle because 60 steps is a full turn: 14:30 gives 72.5 steps,
                // the same direction as 2:30's 12.5.
                if (h > 12) sureff = h - 12;
                else sureff = h;
                // The hour hand moves within its hour: 3:30 gives (3 + 0.5) * 5 = 17.5 steps,
                // halfway between the 3 and the 4. m / 60.0 divides in floating point; integer m /
                // 60 would drop the minutes.
                drawHandAkrepYelkovan(li, (sureff + m / 60.0) * 5f, true);
                // The minute hand uses m directly as its step, so it moves a whole minute at a
                // time.
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                // The second hand goes after the centre dot, so it runs across it.
                if (secondHand) drawHandSaniye(li);
                // Ticks go last so they stay visible over the rings and the hands.
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Light face: an opaque white disc on black with black hands and numerals; here the
            // gradient ring is drawn before the border, so the border (0.925r to 0.995r) covers
            // the ring's outer edge from 0.925r to 0.94r, while in case 0 the order is reversed.
            case 11:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.StandardTextColor));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.StandardTextColor));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                RadialGradient radial = new RadialGradient(widthRed / 2, heightRed / 2, 0.211f * radiusRed, context.getResources().getColor(R.color.fullWhite), context.getResources().getColor(R.color.textFullBlack), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radial);

                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawGradientCircle(li);
                drawCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Same layout as case 11, with the second hand, centre dot and border in
            // clockDarkBlue.
            case 12:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockDarkBlue));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.clockDarkBlue));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockDarkBlue));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                RadialGradient radial12 = new RadialGradient(widthRed / 2, heightRed / 2, 0.211f * radiusRed, context.getResources().getColor(R.color.fullWhite), context.getResources().getColor(R.color.textFullBlack), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radial12);

                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawGradientCircle(li);
                drawCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Same layout as case 11, with the second hand, centre dot and border in clockBrown.
            case 13:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                RadialGradient radia13 = new RadialGradient(widthRed / 2, heightRed / 2, 0.211f * radiusRed, context.getResources().getColor(R.color.fullWhite), context.getResources().getColor(R.color.textFullBlack), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radia13);

                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawGradientCircle(li);
                drawCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Same layout as case 11, with the second hand, centre dot and border in bedtimecolor.
            case 10:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                RadialGradient radia10 = new RadialGradient(widthRed / 2, heightRed / 2, 0.211f * radiusRed, context.getResources().getColor(R.color.fullWhite), context.getResources().getColor(R.color.textFullBlack), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radia10);

                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawGradientCircle(li);
                drawCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Dark schemes 1 to 4 follow case 0 with a different tint, but always draw the border
            // and numerals and pass h without bringing it into 1 to 12.
            case 1: // Grey Clock
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.grey400));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.grey400));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.grey400));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.grey400));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.grey400));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.grey400));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                RadialGradient radia1 = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), context.getResources().getColor(R.color.grey400), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radia1);
                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawCircle(li);
                drawGradientCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            case 2: // Green Clock
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                RadialGradient radia2 = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), context.getResources().getColor(R.color.clockGreen), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radia2);
                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawCircle(li);
                drawGradientCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            case 3: // Yellow Clock
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                RadialGradient radia3 = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), context.getResources().getColor(R.color.clockYellow), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radia3);
                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawCircle(li);
                drawGradientCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Like case 0, but hands, ticks, numerals, border and gradient use the caller's
            // alarmColor while the second hand keeps bedtimecolor.
            case 15:
                paintAkrepYelkovanRed.setColor(alarmColor);
                paintFiveMinTicksRed.setColor(alarmColor);
                paintOneMinTicksRed.setColor(alarmColor);
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintRakamlarRed.setColor(alarmColor);
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(alarmColor);
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                RadialGradient radialRed = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), alarmColor, Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radialRed);
                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                if (circleBorder) drawCircle(li);
                drawGradientCircle(li);
                if (Rakamlar) drawNumeral(context, li, numeralFont);

                int sure15;
                if (h > 12) sure15 = h - 12;
                else sure15 = h;
                drawHandAkrepYelkovan(li, (sure15 + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);

                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Light layout of case 11 with the border and centre dot in the caller's alarmColor
            // and a bedtimecolor second hand.
            case 16:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(alarmColor);
                paintOuterCircleRed.setColor(alarmColor);
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                RadialGradient radial16 = new RadialGradient(widthRed / 2, heightRed / 2, 0.211f * radiusRed, context.getResources().getColor(R.color.fullWhite), context.getResources().getColor(R.color.textFullBlack), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radial16);

                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawGradientCircle(li);
                drawCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Overrides the hand and border stroke widths set above (0.05r and 0.025r instead of
            // 0.06r and 0.07r); the change lasts only for this render because the next call builds
            // new paints.
            case 200:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintAkrepYelkovanRed.setStrokeWidth((float) (radiusRed * 0.05));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintOuterCircleRed.setStrokeWidth((float) (radiusRed * 0.025));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                RadialGradient radialZZ = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), context.getResources().getColor(R.color.fullWhite), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radialZZ);
                li.drawColor(0xaaaaaa);
                // No inner disc is drawn in this scheme, so whatever the background leaves shows
                // inside the rings.
                drawCircle(li);
                drawGradientCircle(li);
                drawNumeral(context, li, numeralFont);

                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);

                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // White background; the layers match the light schemes, with accent3 for the second
            // hand and centre dot.
            case 111: // TEXT BLACK Clock
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.accent3));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.accent3));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                RadialGradient radialg = new RadialGradient(widthRed / 2, heightRed / 2, 0.211f * radiusRed, context.getResources().getColor(R.color.fullWhite), context.getResources().getColor(R.color.textFullBlack), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radialg);
                li.drawColor(Color.WHITE);
                drawInnerCircle(li);
                drawGradientCircle(li);
                drawCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
            // Dark scheme like case 1 in clockBlue.
            case 4:
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                RadialGradient radial5 = new RadialGradient(widthRed / 2, heightRed / 2, 0.21f * radiusRed, context.getResources().getColor(R.color.textFullBlack), context.getResources().getColor(R.color.clockBlue), Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(radial5);
                li.drawColor(Color.BLACK);
                drawInnerCircle(li);
                drawCircle(li);
                drawGradientCircle(li);
                drawNumeral(context, li, numeralFont);
                drawHandAkrepYelkovan(li, (h + m / 60.0) * 5f, true);
                drawHandAkrepYelkovan(li, m, false);
                drawCenter(li);
                if (secondHand) drawHandSaniye(li);
                drawFiveMinTicks(li, seconds, fiveMinTicks);
                break;
        }

        // The canvas draws straight into ClockBitmap, so the returned bitmap already holds every
        // layer.
        return ClockBitmap;
    }


    /**
     * Draws one hand as two round-capped lines from the dial centre: the main stroke toward step
     * loc (60 steps per turn, fractions allowed) and a counterweight 0.15 * radiusRed long
     * pointing the opposite way. drawClockBitmap must have run first, since it creates the paint
     * and sets the geometry.
     */
    public static void drawHandAkrepYelkovan(Canvas canvas, double loc, boolean isHour) {
        paintAkrepYelkovanRed.setStyle(Paint.Style.STROKE);
        paintAkrepYelkovanRed.setDither(true);
        paintAkrepYelkovanRed.setStrokeJoin(Paint.Join.ROUND);
        paintAkrepYelkovanRed.setStrokeCap(Paint.Cap.ROUND);
        paintAkrepYelkovanRed.setPathEffect(new CornerPathEffect(3f));
        paintAkrepYelkovanRed.setAntiAlias(true);


        // Step 0 gives -pi/2, which points up because canvas y grows downward; step 15 gives 0,
        // pointing right at the 3.
        double angle = Math.PI * loc / 30 - Math.PI / 2;

        // Subtracting pi turns the angle halfway round, giving the tail direction.
        double angle2 = angle - Math.PI;

        // At radiusRed 294 and truncations of 75 this is 144 px for the hour hand and 219 px for
        // the minute hand.
        int handRadius = isHour ? radiusRed - handTruncationRed - hourhandTruncationRed : radiusRed - handTruncationRed;
        canvas.drawLine(widthRed / 2, heightRed / 2, (float) (widthRed / 2 + Math.cos(angle) * handRadius), (float) (heightRed / 2 + Math.sin(angle) * handRadius), paintAkrepYelkovanRed);

        canvas.drawLine(widthRed / 2, heightRed / 2, (float) (widthRed / 2 + Math.cos(angle2) * (radiusRed * 0.15f)),
                (float) (heightRed / 2 + Math.sin(angle2) * (radiusRed * 0.15f)), paintAkrepYelkovanRed);

    }




    /**
     * Draws long ticks every fivehand steps and short ticks every onehand steps near the dial
     * edge; a step of 0 or less skips that set, which also keeps its loop from never advancing.
     * Both start at 0.9r; long ticks reach in to 0.83r and short ones to 0.85r, so at r 294 a long
     * tick spans about 264.6 to 244.0 px from the centre.
     */
    public static void drawFiveMinTicks(Canvas canvas, int onehand, int fivehand) {
        paintFiveMinTicksRed.setAntiAlias(true);
        paintOneMinTicksRed.setAntiAlias(true);
        // With fivehand 5 the loop draws 12 ticks at steps 0, 5, up to 55.
        if (fivehand > 0) {
            for (int tick = 0; tick < 60; tick += fivehand) {
                final double angle = Math.PI * tick / 30 - Math.PI / 2;
                canvas.drawLine((float) (widthRed / 2 + Math.cos(angle) * (radiusRed - (radiusRed * 0.1f))), (float) (heightRed / 2 + Math.sin(angle) * (radiusRed - (radiusRed * 0.1f))), (float) (widthRed / 2 + Math.cos(angle) * (radiusRed - (radiusRed * 0.17f))), (float) (heightRed / 2 + Math.sin(angle) * (radiusRed - (radiusRed * 0.17f))), paintFiveMinTicksRed);
            }
        }

        if (onehand > 0) {
            // With onehand 1 this draws 56 ticks; with onehand 7 it visits 0, 7, up to 56 and
            // skips only 0, leaving 8.
            for (int tick = 0; tick < 60; tick += onehand) {
                // quarter positions are left out of the one-minute ticks
                if (tick == 0 || tick == 15 || tick == 30 || tick == 45) continue;
                final double angle = Math.PI * tick / 30 - Math.PI / 2;
                // Short ticks are drawn after the long ones, so they lie on top where both share a
                // step.
                canvas.drawLine((float) (widthRed / 2 + Math.cos(angle) * (radiusRed - (radiusRed * 0.1f))), (float) (heightRed / 2 + Math.sin(angle) * (radiusRed - (radiusRed * 0.1f))), (float) (widthRed / 2 + Math.cos(angle) * (radiusRed - (radiusRed * 0.15f))), (float) (heightRed / 2 + Math.sin(angle) * (radiusRed - (radiusRed * 0.15f))), paintOneMinTicksRed);
            }
        }
    }


    /**
     * Points at the current second of the device clock, read when called, not at any time passed
     * to drawClockBitmap; the value is a whole second, so the hand moves in one-second jumps.
     */
    public static void drawHandSaniye(Canvas canvas) {
        double loc = Calendar.getInstance().get(Calendar.SECOND);
        paintSaniyeRed.setAntiAlias(true);
        final double angle = Math.PI * loc / 30 - Math.PI / 2;
        final double angle2 = angle - Math.PI;
        // The main stroke reaches 1.06 times the minute-hand length (219 * 1.06 ≈ 232 px at radius
        // 294) and the tail 0.3 times it (≈ 66 px).
        int handRadius = radiusRed - handTruncationRed;
        canvas.drawLine(widthRed / 2, heightRed / 2,
                (float) (widthRed / 2 + Math.cos(angle) * handRadius * 1.06f),
                (float) (heightRed / 2 + Math.sin(angle) * handRadius * 1.06f),
                paintSaniyeRed);
        canvas.drawLine(widthRed / 2, heightRed / 2,
                (float) (widthRed / 2 + Math.cos(angle2) * (handRadius * 0.3f)),
                (float) (heightRed / 2 + Math.sin(angle2) * (handRadius * 0.3f)),
                paintSaniyeRed);
    }


    /**
     * Draws the twelve dial numbers at 0.69 * radiusRed from the centre in fontSizeRed.
     * numeralFont 0 picks one of ten asset typefaces by AlarmState.dreamFont, and 1 sets the
     * default typeface; any other numeralFont, or a dreamFont outside 0 to 9, keeps the paint's
     * current typeface, which is the default on the fresh paint from drawClockBitmap.
     */
    public static void drawNumeral(Context context, Canvas canvas, int numeralFont) {
        paintRakamlarRed.setTextSize(fontSizeRed);

        // All ten typefaces are loaded from assets on every call, before one is chosen.
        Typeface typeface0 = Typeface.createFromAsset(context.getAssets(), "fonts/0.ttf");
        Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
        Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/2.ttf");
        Typeface typeface3 = Typeface.createFromAsset(context.getAssets(), "fonts/3.ttf");
        Typeface typeface4 = Typeface.createFromAsset(context.getAssets(), "fonts/4.ttf");
        Typeface typeface5 = Typeface.createFromAsset(context.getAssets(), "fonts/5.ttf");
        Typeface typeface6 = Typeface.createFromAsset(context.getAssets(), "fonts/6.ttf");
        Typeface typeface7 = Typeface.createFromAsset(context.getAssets(), "fonts/7.ttf");
        Typeface typeface8 = Typeface.createFromAsset(context.getAssets(), "fonts/8.ttf");
        Typeface typeface9 = Typeface.createFromAsset(context.getAssets(), "fonts/9.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");

        if (numeralFont == 0) {

            if (AlarmState.dreamFont == 0) {
                paintRakamlarRed.setTypeface(typeface0);
            }
            if (AlarmState.dreamFont == 1) {
                paintRakamlarRed.setTypeface(typeface1);
            }
            if (AlarmState.dreamFont == 2) {
                paintRakamlarRed.setTypeface(typeface2);
            }
            if (AlarmState.dreamFont == 3) {
                paintRakamlarRed.setTypeface(typeface3);
            }
            if (AlarmState.dreamFont == 4) {
                paintRakamlarRed.setTypeface(typeface4);
            }
            if (AlarmState.dreamFont == 5) {
                paintRakamlarRed.setTypeface(typeface5);
            }
            if (AlarmState.dreamFont == 6) {
                paintRakamlarRed.setTypeface(typeface6);
            }
            if (AlarmState.dreamFont == 7) {
                paintRakamlarRed.setTypeface(typeface7);
            }
            if (AlarmState.dreamFont == 8) {
                paintRakamlarRed.setTypeface(typeface8);
            }
            if (AlarmState.dreamFont == 9) {
                paintRakamlarRed.setTypeface(typeface9);
            }

        } else if (numeralFont == 1) {
            paintRakamlarRed.setTypeface(null);
        }


        paintRakamlarRed.setAntiAlias(true);
        // Each label is measured into rectRed before it is placed, so the centring uses that
        // string's own size.
        for (int number : numbersRed) {
            String tmp = Global.toLocale(number);
            paintRakamlarRed.getTextBounds(tmp, 0, tmp.length(), rectRed);
            // Number 3 gives angle 0 (right) and 12 gives 3pi/2 (up); each number sits 30 degrees
            // clockwise of the one before.
            double angle = Math.PI / 6 * (number - 3);
            // x moves left by half the text width plus 0.011r to centre the label on its point; at
            // r 294 the 3 starts near 300 + 202.9 - w / 2 - 3.2.
            int x = (int) (widthRed / 2 + (Math.cos(angle) * (radiusRed - (radiusRed * 0.31f)) - rectRed.width() / 2 - (radiusRed * 0.011f)));
            // drawText takes y as the baseline, so adding half the text height lowers the baseline
            // and centres the glyphs vertically on their point.
            int y = (int) (heightRed / 2 + (Math.sin(angle) * (radiusRed - (radiusRed * 0.31f)) + rectRed.height() / 2));
            canvas.drawText(tmp, x, y, paintRakamlarRed);
        }
    }


    /**
     * Draws two strings centred on a shared baseline just below the dial centre, the first at 0.30
     * of the width and the second at 0.71, in fontSizeRedGMT. At 600 x 600 px they are centred at
     * x 180 and 426 with baseline y 318.
     */
    public static void drawDate(Canvas canvas, String santre, String sonbottom) {
        paintGMTRed.setTextSize(fontSizeRedGMT);
        paintGMTRed.setAntiAlias(true);
        paintGMTRed.setTextAlign(Paint.Align.CENTER);

        int x1 = (int) (widthRed / 4 + (0.05f * widthRed));
        int y1 = (int) (heightRed / 2 + (0.03f * heightRed));

        // widthRed * 3 is multiplied before the division by 4, so at 600 it gives exactly 450
        // before the 0.04 shift.
        int x2 = (int) (widthRed * 3 / 4 - (0.04f * widthRed));
        int y2 = (int) (heightRed / 2 + (0.03f * heightRed));

        canvas.drawText(santre, x1, y1, paintGMTRed);
        canvas.drawText(sonbottom, x2, y2, paintGMTRed);
    }

    /**
     * Filled dot of radius 0.05r (about 14.7 px at 294); callers draw it after the hour and minute
     * hands so it hides where they meet.
     */
    public static void drawCenter(Canvas canvas) {
        paintMerkezDaireRed.setStyle(Paint.Style.FILL);
        paintMerkezDaireRed.setAntiAlias(true);
        canvas.drawCircle(widthRed / 2, heightRed / 2, radiusRed * .05f, paintMerkezDaireRed);
    }


    /**
     * Border ring centred at 0.96r; half the default 0.07r stroke reaches 0.995r, so the ring
     * stays inside radiusRed and the padding keeps it off the bitmap edge.
     */
    public static void drawCircle(Canvas canvas) {
        paintOuterCircleRed.setStyle(Paint.Style.STROKE);
        paintOuterCircleRed.setAntiAlias(true);
        canvas.drawCircle(widthRed / 2, heightRed / 2, radiusRed - (radiusRed * 0.04f), paintOuterCircleRed);
    }

    /**
     * Sets alpha 150 on each call, and the paint's alpha is applied over the gradient shader; the
     * default 0.08r stroke makes the ring span 0.86r to 0.94r.
     */
    public static void drawGradientCircle(Canvas canvas) {
        paintGradientCircleRed.setStyle(Paint.Style.STROKE);
        paintGradientCircleRed.setAlpha(150);
        paintGradientCircleRed.setAntiAlias(true);
        canvas.drawCircle(widthRed / 2, heightRed / 2, radiusRed - (radiusRed * 0.1f), paintGradientCircleRed);
    }

    /**
     * Paint's default style is fill and this paint never changes it, so this draws a solid disc of
     * 0.95r behind the face with the alpha set by the scheme.
     */
    public static void drawInnerCircle(Canvas canvas) {
        paintInnerCircleRed.setAntiAlias(true);
        canvas.drawCircle(widthRed / 2, heightRed / 2, radiusRed - (radiusRed * 0.05f), paintInnerCircleRed);
    }


}
