/*
 * Renders an analog clock face as a bitmap. drawClockBitmapBlack converts the requested dp size to
 * pixels, stores the derived geometry and a fresh set of Paint objects in static fields, colors
 * those paints by a numeric style code, and then calls the drawing helpers on one Canvas. Every
 * helper reads the static width, height, radius and paints rather than taking them as arguments,
 * so its output is right only after drawClockBitmapBlack has set that state for the current
 * bitmap. Each later draw paints over earlier ones, so the call order within a style decides what
 * sits on top. Hour and minute come from the caller, while the second hand reads the system clock
 * at draw time.
 */
package ixlatec.alarmclockxs;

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

import java.util.Calendar;

/**
 * Holds all drawing state in static fields shared by every call, so a new call to
 * drawClockBitmapBlack overwrites the sizes and replaces the paints used by the previous one.
 */
public class DrawBlackClock {
    /**
     * Scratch rectangle reused by drawNumeral to measure each numeral's text bounds; its contents
     * only mean something right after getTextBounds fills it.
     */
    public static Rect rectRed = new Rect();
    /**
     * These paints are recreated on every drawClockBitmapBlack call, so colors or strokes set on
     * them do not carry over to the next call.
     */
    public static Paint paintAkrepYelkovanRed, paintSaniyeRed, paintFiveMinTicksRed, paintOneMinTicksRed, paintGradientCircleRed;
    public static Paint paintRakamlarRed, paintMerkezDaireRed, paintOuterCircleRed, paintInnerCircleRed, paintGMTRed;
    public static boolean isInitRed = false;
    /**
     * Dial numerals in drawing order; drawNumeral derives each one's angle from its value, so the
     * array order does not affect where they are placed.
     */
    public static int[] numbersRed = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Pixel geometry written by drawClockBitmapBlack; for example, a 200 by 200 px bitmap yields
     * padding 2, radius 98, fontSizeRed 16, fontSizeRedGMT 4 and both truncations 25.
     */
    public static int heightRed, widthRed, paddingRed, radiusRed, numeralSpacingRed, handTruncationRed, hourhandTruncationRed, fontSizeRed, fontSizeRedGMT;
    /**
     * Set from an integer division before widening to double, so a 200 px side gives 11.0, not
     * 11.11.
     */
    public static double numeralTruncationRed;

    /**
     * Converts dp to pixels as dp times screen density times the extra scale factor, adding 0.5
     * before the int cast so positive results round to nearest: 100 dp at density 2.0 and scale
     * 1.0 gives 200.5, stored as 200.
     */
    public static int dp2pxRed(Context context, float dp, float scaleRed) {
        return (int) (dp * context.getResources().getDisplayMetrics().density * scaleRed + 0.5f);
    }

    /**
     * Builds and returns a new width-by-height bitmap; dpIndex sets the height and dpIndex2 the
     * width. settingStyle selects one of the cases below, and a code with no case returns the
     * cleared bitmap with no face drawn. Only style 0 consults isShowingRakam and
     * isShowingTasBitis; every other style draws the numerals and the outer ring regardless.
     */
    public static Bitmap drawClockBitmapBlack(int hour, int minute, int dpIndex, int dpIndex2, float scaleRed, int settingStyle, boolean isShowingRakam, int isShowing1, int isShowing5, boolean isShowingTasBitis, int color, String sol, String sag, boolean isShowingSaniye, Context context) {
        final float densityRed = context.getResources().getDisplayMetrics().density;
        heightRed = dp2pxRed(context, dpIndex, scaleRed);
        widthRed = dp2pxRed(context, dpIndex2, scaleRed);
        // Padding is 1 percent of the width, truncated, so 200 px gives 2.
        paddingRed = (int) (widthRed * 0.01f);
        // The smaller side bounds the round face, so a wide bitmap still gets a circle that fits
        // its height.
        int yaricap = Math.min(heightRed, widthRed);
        // The radius is half the smaller side minus the padding, e.g. 200 / 2 - 2 = 98, which
        // leaves room for the outer ring's stroke.
        radiusRed = (yaricap / 2) - paddingRed;
         // Numeral size and hand shortening scale with the smaller side: 200 px gives font 16 and
         // hand truncation 25.
         fontSizeRed = yaricap / 12;
        fontSizeRedGMT = (int) (fontSizeRed * 0.3F);
          handTruncationRed = yaricap / 8;
        numeralTruncationRed = Math.min(heightRed, widthRed) / 18;
        // The hour hand is shortened by handTruncationRed twice, once here and once as for the
        // minute hand, so a radius of 98 gives a minute hand of 73 and an hour hand of 48.
        hourhandTruncationRed = handTruncationRed;
        // Fresh Paints on every call keep settings from an earlier style, such as the thinner
        // strokes of style 200, from leaking into this one.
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

        // Stroke widths are fractions of the radius so the face scales evenly; with radius 98 the
        // hands are 5.88 px and the outer ring 6.86 px wide.
        paintAkrepYelkovanRed.setStrokeWidth((float) (radiusRed * 0.06));
        paintAkrepYelkovanRed.setPathEffect(new CornerPathEffect(3.0f));
        paintFiveMinTicksRed.setStrokeWidth((radiusRed) * 0.04f);
        paintOneMinTicksRed.setStrokeWidth((radiusRed) * 0.03f);
        paintSaniyeRed.setStrokeWidth((float) (radiusRed * 0.015));
        paintOuterCircleRed.setStrokeWidth((float) (radiusRed * 0.07));
        paintGradientCircleRed.setStrokeWidth((float) (radiusRed * 0.08));

        // ARGB_8888 keeps an alpha channel, which style 200 relies on to leave the background
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(widthRed, heightRed, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // CLEAR mode zeroes every pixel including alpha, so every style starts from a fully
        // transparent bitmap.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Each case sets colors first and draws afterwards; the helpers use the paints at the
        // moment they draw, so all setColor and setAlpha calls must come before the helper calls.
        switch (settingStyle) {
            case 131: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);
                // The RadialGradient is centered on the face with a radius of about 0.21r and
                // REPEAT tiling, so the white-to-black transition repeats in rings outward;
                // drawGradientCircle shows only the band under its stroke at 0.9r.
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.211f,
                        context.getResources().getColor(R.color.fullWhite),
                        context.getResources().getColor(R.color.textFullBlack),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                // Black fills the whole bitmap, so the corners outside the round face are opaque
                // black in this style.
                canvas.drawColor(Color.BLACK);
               // The opaque white disc is drawn first, then the gradient band and outer ring;
               // numerals, hands and the center dot follow so they stay visible above the face.
               drawInnerCircle(canvas);
                drawGradientCircle(canvas);
                drawCircle(canvas);
                drawNumeral(canvas);
                // Hour hand position in minute units of the 60-step dial, (hour + minute / 60) *
                // 5, so 3:30 gives 17.5, a little past the 3 o'clock mark.
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                // Ticks are drawn last, so they sit above the hands wherever they overlap near the
                // rim.
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            // Style 200 uses thinner hands (0.05r) and a thinner outer ring (0.025r) than the
            // defaults set above, overriding them before any drawing.
            case 200: {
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
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.21f,
                        context.getResources().getColor(R.color.textFullBlack),
                        context.getResources().getColor(R.color.fullWhite),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                // 0x00AAAAAA has zero alpha, so under the default source-over mode this leaves the
                // cleared pixels unchanged and the background stays transparent.
                canvas.drawColor(0x00AAAAAA);
                // With no inner disc, the ring, gradient band, numerals and hands are drawn
                // straight onto the transparent background.
                drawCircle(canvas);
                drawGradientCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            // Style 0 is the only case whose outer ring and numerals the caller can switch off.
            case 0: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.21f,
                        context.getResources().getColor(R.color.textFullBlack),
                        context.getResources().getColor(R.color.bedtimecolor),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                if (isShowingTasBitis) {
                    drawCircle(canvas);
                }
                drawGradientCircle(canvas);
                if (isShowingRakam) {
                    drawNumeral(canvas);
                }
                // the hour hand uses a 12-hour value
                int resscheck;
                // Hours above 12 are reduced by 12, so 15 becomes 3 and loc is 15 + minute / 12.
                // The other styles pass 24-hour values directly, and those land on the same angle
                // because cos and sin repeat every 60 loc units, a full 2π.
                if (hour>12){
                    resscheck=hour-12;
                }
                else {
                    resscheck=hour;
                }
                drawHandAkrepYelkovan(canvas, ((resscheck) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;

            // Styles 10, 11, 12, 13 and 131 share one layout: an opaque white disc, black hands
            // and numerals, and an accent color for the center dot and outer ring (and, except in
            // 11, for the second hand), with the gradient band drawn before the outer ring.
            case 10: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.bedtimecolor));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);//for full white style top layer must be fully visible
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.211f,
                        context.getResources().getColor(R.color.fullWhite),
                        context.getResources().getColor(R.color.textFullBlack),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawGradientCircle(canvas);
                drawCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            // Styles 4, 2, 3 and 1 paint hands, ticks, numerals, second hand and the outer ring in
            // one accent color over black, use a half-transparent black disc (alpha 120), and draw
            // the outer ring before the gradient band.
            case 4: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockBlue));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.21f,
                        context.getResources().getColor(R.color.textFullBlack),
                        context.getResources().getColor(R.color.clockBlue),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawCircle(canvas);
                drawGradientCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            case 2: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockGreen));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.21f,
                        context.getResources().getColor(R.color.textFullBlack),
                        context.getResources().getColor(R.color.clockGreen),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawCircle(canvas);
                drawGradientCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            case 3: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockYellow));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.21f,
                        context.getResources().getColor(R.color.textFullBlack),
                        context.getResources().getColor(R.color.clockYellow),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawCircle(canvas);
                drawGradientCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            case 1: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.grey400));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.grey400));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.grey400));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.grey400));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.grey400));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.grey400));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintInnerCircleRed.setAlpha(120);
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.21f,
                        context.getResources().getColor(R.color.textFullBlack),
                        context.getResources().getColor(R.color.grey400),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawCircle(canvas);
                drawGradientCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            case 11: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.StandardTextColor));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.StandardTextColor));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);//for full white style top layer must be fully visible
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.211f,
                        context.getResources().getColor(R.color.fullWhite),
                        context.getResources().getColor(R.color.textFullBlack),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawGradientCircle(canvas);
                drawCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;


            case 12: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockDarkBlue));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.clockDarkBlue));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockDarkBlue));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);//for full white style top layer must be fully visible
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.211f,
                        context.getResources().getColor(R.color.fullWhite),
                        context.getResources().getColor(R.color.textFullBlack),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawGradientCircle(canvas);
                drawCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
            case 13: {
                paintAkrepYelkovanRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintFiveMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintOneMinTicksRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintSaniyeRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintRakamlarRed.setColor(context.getResources().getColor(R.color.textFullBlack));
                paintMerkezDaireRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintOuterCircleRed.setColor(context.getResources().getColor(R.color.clockBrown));
                paintInnerCircleRed.setColor(context.getResources().getColor(R.color.fullWhite));
                paintInnerCircleRed.setAlpha(255);//for full white style top layer must be fully visible
                Shader shader = new RadialGradient((widthRed) / 2,
                        (heightRed) / 2,
                        (radiusRed) * 0.211f,
                        context.getResources().getColor(R.color.fullWhite),
                        context.getResources().getColor(R.color.textFullBlack),
                        Shader.TileMode.REPEAT);
                paintGradientCircleRed.setShader(shader);
                canvas.drawColor(Color.BLACK);
               drawInnerCircle(canvas);
                drawGradientCircle(canvas);
                drawCircle(canvas);
                drawNumeral(canvas);
                drawHandAkrepYelkovan(canvas, ((hour) + (minute / 60.0)) * 5.0, true);
                drawHandAkrepYelkovan(canvas, (minute), false);
                drawCenter(canvas);
                if (isShowingSaniye) {
                    drawHandSaniye(canvas);
                }
                drawFiveMinTicks(canvas, isShowing1, isShowing5);
            }
            break;
        }
        // Returns the same bitmap the canvas drew into; the Canvas itself is not kept.
        return bitmap;
    }

    /**
     * Draws one hand as two round-capped lines from the center: a long stroke toward loc and a
     * short tail pointing the opposite way. loc is in minute units, where 0 is 12 o'clock and 15
     * is 3 o'clock, and isHour selects the shorter length.
     */
    public static void drawHandAkrepYelkovan(Canvas canvas, double loc, boolean isHour) {
        paintAkrepYelkovanRed.setStyle(Paint.Style.STROKE);
        paintAkrepYelkovanRed.setDither(true);
        paintAkrepYelkovanRed.setStrokeJoin(Paint.Join.ROUND);
        paintAkrepYelkovanRed.setStrokeCap(Paint.Cap.ROUND);
        paintAkrepYelkovanRed.setPathEffect(new CornerPathEffect(3.0f));
        paintAkrepYelkovanRed.setAntiAlias(true);
        // Subtracting π/2 turns loc 0 to straight up, because canvas y grows downward: loc 0 gives
        // sin = -1, a point above the center, and loc 15 gives angle 0, pointing right.
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        // Rotating by a further π points the tail directly opposite the hand.
        double angle2 = Math.PI * loc / 30 - Math.PI / 2 - Math.PI;
        int handRadius = isHour ? ((radiusRed - (handTruncationRed)) - (hourhandTruncationRed)) : radiusRed - (handTruncationRed);
        // Centers come from integer division, so an odd width such as 201 puts the center at x
        // 100.
        canvas.drawLine((widthRed) / 2,
                (heightRed) / 2,
                (float) ((widthRed) / 2 + Math.cos(angle) * handRadius),
                (float) ((heightRed) / 2 + Math.sin(angle) * handRadius),
                paintAkrepYelkovanRed);
        // The tail length is fixed at 0.15r for both hands, about 14.7 px at radius 98.
        canvas.drawLine((widthRed) / 2,
                (heightRed) / 2,
                (float) ((widthRed) / 2 + Math.cos(angle2) * (radiusRed * 0.15f)),
                (float) ((heightRed) / 2 + Math.sin(angle2) * (radiusRed * 0.15f)),
                paintAkrepYelkovanRed);
    }

    /**
     * Draws both tick sets. isShowing5 and isShowing1 are step sizes in minutes, and a value of
     * zero or less turns that set off; with steps 5 and 1 it draws 12 long ticks and 56 short
     * ones.
     */
    public static void drawFiveMinTicks(Canvas canvas, int isShowing1, int isShowing5) {
        paintFiveMinTicksRed.setAntiAlias(true);
        paintOneMinTicksRed.setAntiAlias(true);
        if (isShowing5 > 0) {
            // A step that does not divide 60 still works: 7 gives ticks at 0, 7, up to 56, and
            // none wraps past 60.
            for (int tick = 0; tick < 60; tick += isShowing5) {
                double angle = Math.PI * tick / 30 - Math.PI / 2;
                // Long ticks run radially from 0.9r inward to 0.83r, about 88.2 to 81.3 px at
                // radius 98.
                canvas.drawLine((float) ((widthRed) / 2 + Math.cos(angle) * (radiusRed - (radiusRed * 0.1f))),
                        (float) ((heightRed) / 2 + Math.sin(angle) * (radiusRed - (radiusRed) * 0.1f)),
                        (float) ((widthRed) / 2 + Math.cos(angle) * (radiusRed - (radiusRed) * 0.17f)),
                        (float) ((heightRed) / 2 + Math.sin(angle) * (radiusRed - (radiusRed) * 0.17f)),
                        paintFiveMinTicksRed);
            }
        }
        if (isShowing1 > 0) {
            for (int tick = 0; tick < 60; tick += isShowing1) {
                // The quarter positions are skipped so short ticks never land at 12, 3, 6 or 9
                // o'clock; other multiples of five are still drawn, on top of the wider long ticks
                // there.
                if (!(tick == 0 || tick == 15 || tick == 30 || tick == 45)) {
                    double angle = Math.PI * tick / 30 - Math.PI / 2;
                    // Short ticks span 0.9r to 0.85r, sharing the long ticks' outer edge but
                    // ending sooner.
                    canvas.drawLine((float) ((widthRed) / 2 + Math.cos(angle) * (radiusRed - (radiusRed) * 0.1f)),
                            (float) ((heightRed) / 2 + Math.sin(angle) * (radiusRed - (radiusRed) * 0.1f)),
                            (float) ((widthRed) / 2 + Math.cos(angle) * (radiusRed - (radiusRed) * 0.15f)),
                            (float) ((heightRed) / 2 + Math.sin(angle) * (radiusRed - (radiusRed) * 0.15f)),
                            paintOneMinTicksRed);
                }
            }
        }
    }

    /**
     * Takes the second from the current time rather than from a parameter, so the bitmap shows the
     * second at which it was rendered, not one matched to the passed hour and minute.
     */
    public static void drawHandSaniye(Canvas canvas) {
        double loc = Calendar.getInstance().get(Calendar.SECOND);
        paintSaniyeRed.setAntiAlias(true);
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        double angle2 = Math.PI * loc / 30 - Math.PI / 2 - Math.PI;
        // Starts from the minute-hand length and extends it by 6 percent: at radius 98 that is 73
        // * 1.06 = 77.38 px, with a tail of 21.9 px.
        int handRadius = (radiusRed - handTruncationRed);
        canvas.drawLine((widthRed) / 2,
                (heightRed) / 2,
                (float) ((widthRed) / 2 + Math.cos(angle) * handRadius * 1.06f),
                (float) ((heightRed) / 2 + Math.sin(angle) * handRadius * 1.06f),
                paintSaniyeRed);
        canvas.drawLine((widthRed) / 2,
                (heightRed) / 2,
                (float) ((widthRed) / 2 + Math.cos(angle2) * (handRadius * 0.3f)),
                (float) ((heightRed) / 2 + Math.sin(angle2) * (handRadius * 0.3f)),
                paintSaniyeRed);
    }

    /**
     * Places the numerals on a circle at 0.71r, centering each one by its measured text bounds.
     */
    public static void drawNumeral(Canvas canvas) {
        paintRakamlarRed.setTextSize(fontSizeRed);
        paintRakamlarRed.setAntiAlias(true);
        for (int number : numbersRed) {
            // Global.toLocale supplies the displayed text for each number; the bounds are measured
            // on that text, so the centering follows whatever characters it returns.
            String tmp = Global.toLocale(number);
            paintRakamlarRed.getTextBounds(tmp, 0, tmp.length(), rectRed);
            // Subtracting 3 puts 3 at angle 0 (right) and 12 at 1.5π (straight up), with each step
            // 30 degrees.
            double angle = Math.PI / 6 * (number - 3);
            // Shifting left by half the text width centers the numeral horizontally, with a
            // further 0.011r nudge left; at radius 98 the numeral's center sits 69.58 px from the
            // face center.
            int x = (int) ((widthRed) / 2 + Math.cos(angle) * (radiusRed - radiusRed * 0.29f) - rectRed.width() / 2 - radiusRed * 0.011f);
            // drawText's y is the baseline, so adding half the text height moves the numeral's
            // middle onto the circle.
            int y = (int) ((heightRed) / 2 + Math.sin(angle) * (radiusRed - radiusRed * 0.29f) + rectRed.height() / 2);
            canvas.drawText(tmp, x, y, paintRakamlarRed);
        }
    }

    /**
     * Writes sol left of the center and sag right of it, each centered on its x and just below the
     * horizontal midline; for a 200 px square that is x 60 and 142 at y 106.
     */
    public static void drawDate(Canvas canvas, String sol, String sag) {
        paintGMTRed.setTextSize(fontSizeRedGMT);
        paintGMTRed.setAntiAlias(true);
        paintGMTRed.setTextAlign(Paint.Align.CENTER);
        int x = (int) ((widthRed) / 4 + widthRed * 0.05f);
        int y = (int) ((heightRed) / 2 + heightRed * 0.03f);
        int x2 = (int) (3 * (widthRed) / 4 - widthRed * 0.04f);
        int y2 = (int) ((heightRed) / 2 + heightRed * 0.03f);
        canvas.drawText(sol, x, y, paintGMTRed);
        canvas.drawText(sag, x2, y2, paintGMTRed);
    }

    /**
     * Filled center dot of radius 0.05r, drawn after the hands so it covers the point where they
     * meet.
     */
    public static void drawCenter(Canvas canvas) {
        paintMerkezDaireRed.setStyle(Paint.Style.FILL);
        paintMerkezDaireRed.setAntiAlias(true);
        canvas.drawCircle((widthRed) / 2,
                (heightRed) / 2,
                (radiusRed) * 0.05f,
                paintMerkezDaireRed);
    }

    /**
     * Outline ring centered on 0.96r; with the default stroke of 0.07r its outer edge reaches
     * 0.995r, inside the radius.
     */
    public static void drawCircle(Canvas canvas) {
        paintOuterCircleRed.setStyle(Paint.Style.STROKE);
        paintOuterCircleRed.setAntiAlias(true);
        canvas.drawCircle((widthRed) / 2,
                (heightRed) / 2,
                (radiusRed) - (radiusRed) * 0.04f,
                paintOuterCircleRed);
    }

    /**
     * Ring at 0.9r whose colors come from the style's radial gradient; alpha 150 is set on each
     * draw and scales the shader's output, so the band is partly see-through.
     */
    public static void drawGradientCircle(Canvas canvas) {
        paintGradientCircleRed.setStyle(Paint.Style.STROKE);
        paintGradientCircleRed.setAlpha(150);
        paintGradientCircleRed.setAntiAlias(true);
        canvas.drawCircle((widthRed) / 2,
                (heightRed) / 2,
                (radiusRed) - (radiusRed) * 0.1f,
                paintGradientCircleRed);
    }

    /**
     * Filled disc of 0.95r using the paint's default fill style; its alpha, set per style, decides
     * whether it is opaque white or a dimmed layer over the black background.
     */
    public static void drawInnerCircle(Canvas canvas) {
        paintInnerCircleRed.setAntiAlias(true);
        canvas.drawCircle((widthRed) / 2,
                (heightRed) / 2,
                (radiusRed) - (radiusRed) * 0.05f,
                paintInnerCircleRed);
    }
}
