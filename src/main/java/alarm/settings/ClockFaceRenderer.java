/*
 * Renders an analog clock face for a given hour and minute into a new ARGB bitmap, sized from dp
 * values, a scale fraction and the screen density. renderFace computes the geometry into static
 * fields and builds fresh paints coloured by the palette number fone. It then calls draw helpers
 * back to front: background, inner circle, rings, numerals, hands, centre dot, an optional second
 * hand, and tick marks last. The helpers read every size and paint from those static fields, so
 * they work only after renderFace has set them. Numeral size and typeface follow static AlarmState
 * settings.
 */
package alarm.settings;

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
 * Every member is static, so one set of paints and sizes is shared by all callers, and each
 * renderFace call overwrites the sizes and paints left by the previous one.
 */
public class ClockFaceRenderer {

    /**
     * These paints start null and are replaced with new instances on each renderFace call.
     * hourPaint strokes both the hour and minute hands, minuteTickPaint the major ticks and
     * minorTickPaint the minor ticks.
     */
    public static Paint hourPaint, secondPaint, auxPaint, textPaint,
            innerCirclePaint, outerRingPaint, ringPaint, minuteTickPaint,
            minorTickPaint, centerDotPaint;

    /**
     * Pixel sizes derived in renderFace from the smaller bitmap side. radius is the face radius in
     * pixels, and most drawn lengths are fractions of it.
     */
    public static int faceWidth, faceHeight, radius, hourInset, minuteInset,
            numeralSize, markerSize, borderWidth;
    /**
     * Becomes true on the first renderFace call, after the paints are created, and is never set
     * back to false in this class.
     */
    public static boolean initialized = false;
    /**
     * Scratch rectangle that drawNumerals fills with each numeral's measured bounds before
     * centring it, so no rectangle is allocated per numeral.
     */
    public static Rect textBounds = new Rect();
    /**
     * Hour labels 1 to 12. Each value sets its own angle in drawNumerals, so the order of the
     * array does not affect placement.
     */
    public static int numerals[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public static double scale;

    // Converts dp to pixels, scaled by the given fraction.
    public static int toPixels(Context context, float dpi, float fraction) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. For
        // example, 100 dp at density 2.625 and fraction 0.5 gives 131.25 + 0.5 = 131.75, truncated
        // to 131, while 131.5 would become 132.
        return (int) (dpi * context.getResources().getDisplayMetrics().density * fraction + 0.5f);
    }

    /**
     * Fills a disc of radius 0.05 × radius at the bitmap centre. renderFace draws it after both
     * hands so it covers their joined ends. Integer division puts the centre on a whole pixel, so
     * a width of 401 gives 200.
     */
    public static void drawCenterDot(Canvas canvas) {
        centerDotPaint.setStyle(Paint.Style.FILL);
        centerDotPaint.setAntiAlias(true);
        canvas.drawCircle(
                faceWidth / 2,
                faceHeight / 2,
                radius * 0.05f,
                centerDotPaint
        );
    }


    /**
     * Strokes a circle at 0.96 × radius. With the default stroke width of 0.07 × radius, the band
     * spans about 0.925 to 0.995 × radius, so it stays inside the bitmap edge and overlaps the
     * gradient ring at 0.86 to 0.94 × radius.
     */
    public static void drawOuterRing(Canvas canvas) {
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setAntiAlias(true);
        canvas.drawCircle(
                faceWidth / 2,
                faceHeight / 2,
                radius - radius * 0.04f,//рамка

                outerRingPaint
        );
    }

    /**
     * Builds and returns the clock bitmap. width and height are in dp and are multiplied by
     * fraction, and fone picks the palette. showNumerals and edg take effect only in cases 0 and
     * 15. linewidth and linewidthk are the minor and major tick steps for drawTicks, and second
     * adds a hand for the current system second. numR picks the numeral typeface, and wcol is a
     * colour int used by cases 15 and 16. An unknown fone returns a fully transparent bitmap with
     * nothing drawn.
     */
    public static Bitmap renderFace(int hour,
                                    int minute, int width, int height,
                                    float fraction, int fone, boolean showNumerals,
                                    int linewidth, int linewidthk, boolean edg,
                                    int variant, String mew, String namer, boolean second,
                                    int numR,
                                    int wcol,
                                    Context context) {

        float density = context.getResources().getDisplayMetrics().density;


        // Both sides use the same rounding as the bitmap allocated below, so faceWidth and
        // faceHeight equal the bitmap's pixel size, and their halves give its centre.
        faceWidth = toPixels(context, width, fraction);
        faceHeight = toPixels(context, height, fraction);

        // Worked example: 200 × 200 dp at fraction 1 and density 2 gives a 400 × 400 face,
        // borderWidth (int) 4.0 = 4, dim 400 and radius 200 − 4 = 196. The border is taken from
        // the height even when the width is the smaller side.
        borderWidth = (int) (faceHeight * 0.01f);

        int dim = Math.min(faceWidth, faceHeight);
        radius = (dim / 2) - borderWidth;




        // dreamFontSize 0 or 1 gives dim / 11 (36 px for dim 400), and 2 or 3 gives dim / 9 (44
        // px). Any other value leaves numeralSize at whatever the previous call stored, or 0
        // before any call, since the field is static.
        if (AlarmState.dreamFontSize == 0 || AlarmState.dreamFontSize == 1) {
            numeralSize = (int) (dim / 11);
        }

        if (AlarmState.dreamFontSize == 2 || AlarmState.dreamFontSize == 3) {
            numeralSize = (int) (dim / 9);
        }

        markerSize = (int) (dim / 12 * 0.3f);
        // Both hand lengths are cut back by this inset, which is 50 for dim 400. The minute hand
        // then reaches 196 − 50 = 146 px, and the hour hand, cut by both insets, reaches 196 − 100
        // = 96 px.
        hourInset = (int) ((dim / 8));
        scale = Math.min(faceWidth, faceHeight) / 18;
        minuteInset = hourInset;

        // Creating fresh paints on every call drops any colour, shader, alpha or stroke left by an
        // earlier palette, such as the thinner strokes set by case 200.
        hourPaint = new Paint();
        secondPaint = new Paint();
        auxPaint = new Paint();
        innerCirclePaint = new Paint();
        outerRingPaint = new Paint();
        textPaint = new Paint();
        centerDotPaint = new Paint();
        minuteTickPaint = new Paint();
        minorTickPaint = new Paint();
        ringPaint = new Paint();

        initialized = true;

        // Default stroke widths as fractions of radius. For radius 196: hands about 11.8 px, major
        // ticks 7.8, minor ticks 5.9, second hand 2.9, outer ring 13.7 and gradient ring 15.7.
        // Case 200 overrides two of these later.
        hourPaint.setStrokeWidth((float) (radius * 0.06));
        hourPaint.setPathEffect(new CornerPathEffect(3f));
        minuteTickPaint.setStrokeWidth(radius * 0.04f);

        minorTickPaint.setStrokeWidth(radius * 0.03f);

        secondPaint.setStrokeWidth((float) (radius * 0.015));

        outerRingPaint.setStrokeWidth((float) (radius * 0.07));
        ringPaint.setStrokeWidth((float) (radius * 0.08));
        // Allocated with the same toPixels calls as faceWidth and faceHeight, so 200 dp at density
        // 2 and fraction 1 gives a 400 × 400 ARGB_8888 bitmap.
        Bitmap output = Bitmap.createBitmap(toPixels(context, width, fraction),
                toPixels(context, height, fraction),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Clears every pixel to fully transparent. This is all the default branch returns, and
        // case 200 keeps it as its background.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        // Each case sets colours, paints a background, then draws the parts. Cases 0 and 15 draw
        // the outer ring only when edg is set and numerals only when showNumerals is set; every
        // other case draws both regardless.
        switch (fone) {
            case 0: {
                hourPaint.setColor(context.getResources().getColor(2131099762));
                minuteTickPaint.setColor(context.getResources().getColor(2131099762));
                minorTickPaint.setColor(context.getResources().getColor(2131099762));
                secondPaint.setColor(context.getResources().getColor(2131099762));
                textPaint.setColor(context.getResources().getColor(2131099762));
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(context.getResources().getColor(2131099762));
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                // Alpha 120 of 255 makes the inner-circle fill partly see-through over the black
                // background. Calling setAlpha after setColor replaces the colour's own alpha.
                innerCirclePaint.setAlpha(120);

                // The gradient runs from the inner-circle colour at the centre to the hand colour
                // at 0.21 × radius, and REPEAT restarts it every 0.21 × radius. The ring at 0.86
                // to 0.94 × radius therefore shows about 0.10 to 0.48 of the fifth repeat (0.86 /
                // 0.21 ≈ 4.10, 0.94 / 0.21 ≈ 4.48).
                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.21f, context.getResources().getColor(2131100651), context.getResources().getColor(2131099762), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                // Opaque black covers the cleared bitmap, and everything after this is drawn over
                // it.
                canvas.drawColor(Color.BLACK);

                // Back to front: inner circle, then outer ring, then the gradient ring. In this
                // case the gradient ring is painted over the band it shares with the outer ring.
                drawInnerCircle(canvas);
                if (edg) {
                    drawOuterRing(canvas);
                }

                drawRing(canvas);
                if (showNumerals) {
                    drawNumerals(context, canvas, numR);
                }

                // Hours past 12 are folded onto the dial, so 15:30 gives 3 + 0.5 = 3.5. Both 12
                // and 0 stay as they are, and both point to the top.
                double hours = (hour > 12 ? hour - 12 : hour) + minute / 60.0;
                // drawHand takes a position in minute marks (0 to 60), so hours are multiplied by
                // 5. For example, 3.5 hours becomes 17.5 marks, halfway between 3 and 4.
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            // Cases 1 to 4 differ from case 0 only in the colour resource for the hands, ticks,
            // numerals, second hand, outer ring and gradient edge. They also always draw the outer
            // ring and numerals.
            case 1: {
                hourPaint.setColor(context.getResources().getColor(2131099892));
                minuteTickPaint.setColor(context.getResources().getColor(2131099892));
                minorTickPaint.setColor(context.getResources().getColor(2131099892));
                secondPaint.setColor(context.getResources().getColor(2131099892));
                textPaint.setColor(context.getResources().getColor(2131099892));
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(context.getResources().getColor(2131099892));
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setAlpha(120);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.21f, context.getResources().getColor(2131100651), context.getResources().getColor(2131099892), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawOuterRing(canvas);
                drawRing(canvas);
                drawNumerals(context, canvas, numR);

                // There is no folding here, but drawHand's angle repeats every 60 marks. Hour 15
                // and minute 30 give 15.5 × 5 = 77.5 marks, the same direction as 17.5, so the
                // hand still points halfway between 3 and 4.
                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 2: {
                hourPaint.setColor(context.getResources().getColor(2131099788));
                minuteTickPaint.setColor(context.getResources().getColor(2131099788));
                minorTickPaint.setColor(context.getResources().getColor(2131099788));
                secondPaint.setColor(context.getResources().getColor(2131099788));
                textPaint.setColor(context.getResources().getColor(2131099788));
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(context.getResources().getColor(2131099788));
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setAlpha(120);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.21f, context.getResources().getColor(2131100651), context.getResources().getColor(2131099788), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawOuterRing(canvas);
                drawRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 3: {
                hourPaint.setColor(context.getResources().getColor(2131099791));
                minuteTickPaint.setColor(context.getResources().getColor(2131099791));
                minorTickPaint.setColor(context.getResources().getColor(2131099791));
                secondPaint.setColor(context.getResources().getColor(2131099791));
                textPaint.setColor(context.getResources().getColor(2131099791));
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(context.getResources().getColor(2131099791));
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setAlpha(120);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.21f, context.getResources().getColor(2131100651), context.getResources().getColor(2131099791), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawOuterRing(canvas);
                drawRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 4: {
                hourPaint.setColor(context.getResources().getColor(2131099785));
                minuteTickPaint.setColor(context.getResources().getColor(2131099785));
                minorTickPaint.setColor(context.getResources().getColor(2131099785));
                secondPaint.setColor(context.getResources().getColor(2131099785));
                textPaint.setColor(context.getResources().getColor(2131099785));
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(context.getResources().getColor(2131099785));
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setAlpha(120);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.21f, context.getResources().getColor(2131100651), context.getResources().getColor(2131099785), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawOuterRing(canvas);
                drawRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            // Cases 10 to 13 share hand, tick and numeral colours, an opaque inner circle and a
            // 0.211 × radius gradient. They differ only in the resource used for the second hand,
            // centre dot and outer ring; in case 11 the second hand takes the hand colour.
            case 10: {
                hourPaint.setColor(context.getResources().getColor(2131100651));
                minuteTickPaint.setColor(context.getResources().getColor(2131100651));
                minorTickPaint.setColor(context.getResources().getColor(2131100651));
                secondPaint.setColor(context.getResources().getColor(2131099762));
                textPaint.setColor(context.getResources().getColor(2131100651));
                centerDotPaint.setColor(context.getResources().getColor(2131099762));
                outerRingPaint.setColor(context.getResources().getColor(2131099762));
                innerCirclePaint.setColor(context.getResources().getColor(2131099884));
                // Alpha 255 makes the inner circle fully opaque in this palette, unlike the 120
                // used by cases 0 to 4.
                innerCirclePaint.setAlpha(255);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.211f, context.getResources().getColor(2131099884), context.getResources().getColor(2131100651), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                // Here the outer ring is drawn after the gradient ring, so it covers their shared
                // band, the reverse of cases 0 to 4.
                drawRing(canvas);
                drawOuterRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 11: {
                hourPaint.setColor(context.getResources().getColor(2131100651));
                minuteTickPaint.setColor(context.getResources().getColor(2131100651));
                minorTickPaint.setColor(context.getResources().getColor(2131100651));
                secondPaint.setColor(context.getResources().getColor(2131100651));
                textPaint.setColor(context.getResources().getColor(2131100651));
                centerDotPaint.setColor(context.getResources().getColor(2131099657));
                outerRingPaint.setColor(context.getResources().getColor(2131099657));
                innerCirclePaint.setColor(context.getResources().getColor(2131099884));
                innerCirclePaint.setAlpha(255);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.211f, context.getResources().getColor(2131099884), context.getResources().getColor(2131100651), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawRing(canvas);
                drawOuterRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 12: {
                hourPaint.setColor(context.getResources().getColor(2131100651));
                minuteTickPaint.setColor(context.getResources().getColor(2131100651));
                minorTickPaint.setColor(context.getResources().getColor(2131100651));
                secondPaint.setColor(context.getResources().getColor(2131099787));
                textPaint.setColor(context.getResources().getColor(2131100651));
                centerDotPaint.setColor(context.getResources().getColor(2131099787));
                outerRingPaint.setColor(context.getResources().getColor(2131099787));
                innerCirclePaint.setColor(context.getResources().getColor(2131099884));
                innerCirclePaint.setAlpha(255);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.211f, context.getResources().getColor(2131099884), context.getResources().getColor(2131100651), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawRing(canvas);
                drawOuterRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 13: {
                hourPaint.setColor(context.getResources().getColor(2131100651));
                minuteTickPaint.setColor(context.getResources().getColor(2131100651));
                minorTickPaint.setColor(context.getResources().getColor(2131100651));
                secondPaint.setColor(context.getResources().getColor(2131099786));
                textPaint.setColor(context.getResources().getColor(2131100651));
                centerDotPaint.setColor(context.getResources().getColor(2131099786));
                outerRingPaint.setColor(context.getResources().getColor(2131099786));
                innerCirclePaint.setColor(context.getResources().getColor(2131099884));
                innerCirclePaint.setAlpha(255);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.211f, context.getResources().getColor(2131099884), context.getResources().getColor(2131100651), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                drawRing(canvas);
                drawOuterRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            // Hands, ticks and numerals in the user's colour.
            case 15: {
                // wcol is used directly as a colour int, not as a resource id. Apart from it, this
                // case matches case 0, including the edg and showNumerals checks and the hour
                // folding, and the second hand keeps case 0's resource colour.
                hourPaint.setColor(wcol);
                minuteTickPaint.setColor(wcol);
                minorTickPaint.setColor(wcol);
                secondPaint.setColor(context.getResources().getColor(2131099762));
                textPaint.setColor(wcol);
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(wcol);
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setAlpha(120);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, 0.21f * radius, context.getResources().getColor(2131100651), wcol, Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);
                if (edg) {
                    drawOuterRing(canvas);
                }
                drawRing(canvas);
                if (showNumerals) {
                    drawNumerals(context, canvas, numR);
                }

                double hours = (hour > 12 ? hour - 12 : hour) + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);
                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            // Centre dot and outer ring in the user's colour.
            case 16: {
                hourPaint.setColor(context.getResources().getColor(2131100651));
                minuteTickPaint.setColor(context.getResources().getColor(2131100651));
                minorTickPaint.setColor(context.getResources().getColor(2131100651));
                secondPaint.setColor(context.getResources().getColor(2131099762));
                textPaint.setColor(context.getResources().getColor(2131100651));
                // Only the centre dot and outer ring take wcol; every other colour, the gradient
                // and the draw order match case 10.
                centerDotPaint.setColor(wcol);
                outerRingPaint.setColor(wcol);
                innerCirclePaint.setColor(context.getResources().getColor(2131099884));
                innerCirclePaint.setAlpha(255);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.211f, context.getResources().getColor(2131099884), context.getResources().getColor(2131100651), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                canvas.drawColor(Color.BLACK);

                drawInnerCircle(canvas);

                drawRing(canvas);

                drawOuterRing(canvas);

                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            case 111: {
                hourPaint.setColor(context.getResources().getColor(2131100651));
                minuteTickPaint.setColor(context.getResources().getColor(2131100651));
                minorTickPaint.setColor(context.getResources().getColor(2131100651));
                secondPaint.setColor(context.getResources().getColor(2131099692));
                textPaint.setColor(context.getResources().getColor(2131100651));
                centerDotPaint.setColor(context.getResources().getColor(2131099692));
                outerRingPaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setColor(context.getResources().getColor(2131099884));
                innerCirclePaint.setAlpha(255);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.211f, context.getResources().getColor(2131099884), context.getResources().getColor(2131100651), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                // This is the only palette with a white background. Its layout and draw order
                // match cases 10 to 13, the second hand and centre dot share one resource, and the
                // outer ring uses the hand colour.
                canvas.drawColor(Color.WHITE);

                drawInnerCircle(canvas);
                drawRing(canvas);
                drawOuterRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            // Thinner strokes on a transparent background, without the inner circle.
            case 200: {
                hourPaint.setColor(context.getResources().getColor(2131099884));
                // These overrides come after the default widths set earlier, so they win: hands
                // are 0.05 × radius instead of 0.06, and the outer ring is 0.025 × radius instead
                // of 0.07.
                hourPaint.setStrokeWidth((float) (radius * 0.05));
                minuteTickPaint.setColor(context.getResources().getColor(2131099884));
                minorTickPaint.setColor(context.getResources().getColor(2131099884));
                secondPaint.setColor(context.getResources().getColor(2131099884));
                textPaint.setColor(context.getResources().getColor(2131099884));
                centerDotPaint.setColor(context.getResources().getColor(2131100651));
                outerRingPaint.setColor(context.getResources().getColor(2131099884));
                outerRingPaint.setStrokeWidth((float) (radius * 0.025));
                innerCirclePaint.setColor(context.getResources().getColor(2131100651));
                innerCirclePaint.setAlpha(120);

                RadialGradient gr2 = new RadialGradient(faceWidth / 2, faceHeight / 2, radius * 0.21f, context.getResources().getColor(2131100651), context.getResources().getColor(2131099884), Shader.TileMode.REPEAT);
                ringPaint.setShader(gr2);

                // A colour with zero alpha, drawn in the default source-over mode, changes no
                // pixel, so the background stays transparent from the earlier clear.
                canvas.drawColor(0x00AAAAAA);

                // No inner circle is drawn, so the transparent background shows through the whole
                // face. The outer ring is drawn first and the gradient ring over it.
                drawOuterRing(canvas);
                drawRing(canvas);
                drawNumerals(context, canvas, numR);

                double hours = hour + minute / 60.0;
                drawHand(canvas, hours * 5, true);
                drawHand(canvas, minute, false);

                drawCenterDot(canvas);

                if (second) {
                    drawSecondHand(canvas);
                }
                break;
            }

            // Unknown palette numbers return at once and skip drawTicks, so the caller gets the
            // cleared, fully transparent bitmap.
            default:
                return output;
        }



        //рисуем деления

            drawTicks(canvas, linewidth, linewidthk);



        // Reached only after a handled case and the drawTicks call, so tick marks are drawn last.
        // They sit over the gradient ring, which they overlap between 0.86 and 0.90 × radius.
        return output;
    }



    /**
     * Draws radial tick marks at up to 60 positions. k is the step between major ticks, drawn with
     * minuteTickPaint from 0.83 to 0.90 × radius. step is the step between minor ticks, drawn with
     * minorTickPaint from 0.85 to 0.90 × radius. For example, k = 5 draws 12 major ticks, and step
     * = 1 draws 56 minor ticks because the four quarter positions are skipped.
     */
    public static void drawTicks(Canvas canvas, int step, int k) {

        minuteTickPaint.setAntiAlias(true);
        minorTickPaint.setAntiAlias(true);


        // The positive check stops the loop from running forever with a step of 0, and skips major
        // ticks entirely for 0 or negative values.
        if (k > 0) {
            for (int tickIndex = 0; tickIndex < 60; tickIndex += k) {

                // Each index is one sixtieth of a turn, π/30 radians. Subtracting π/2 puts index 0
                // at the top, and because canvas y grows downward, rising angles go clockwise:
                // index 15 gives angle 0, the 3 o'clock position.
                double tickRotation = (double) (tickIndex) * Math.PI / (30);
                float innerTickRadius = radius - radius * 0.17f;
                float outerTickRadius = radius - radius * 0.1f;
                canvas.drawLine((float) (faceWidth / 2 + Math.cos(tickRotation - Math.PI / 2) * outerTickRadius),
                        (float) (faceHeight / 2 + Math.sin(tickRotation - Math.PI / 2) * outerTickRadius),
                        (float) (faceWidth / 2 + Math.cos(tickRotation - Math.PI / 2) * innerTickRadius),
                        (float) (faceHeight / 2 + Math.sin(tickRotation - Math.PI / 2) * innerTickRadius),
                        minuteTickPaint);
            }
        }


        if (step > 0) {
            for (int tickIndex = 0; tickIndex < 60; tickIndex += step) {
                // Quarter positions 0, 15, 30 and 45 get no minor tick, whatever the step. With
                // step 5, the minor ticks land on 5, 10, 20, 25, 35, 40, 50 and 55.
                if (tickIndex != 0 && tickIndex != 15 && tickIndex != 30 && tickIndex != 45) {
                    double tickRotation = (double) (tickIndex) * Math.PI / (30);
                    float innerTickRadius = radius - radius * 0.15f;
                    float outerTickRadius = radius - radius * 0.1f;
                    canvas.drawLine((float) (faceWidth / 2 + Math.cos(tickRotation - Math.PI / 2) * outerTickRadius),
                            (float) (faceHeight / 2 + Math.sin(tickRotation - Math.PI / 2) * outerTickRadius),
                            (float) (faceWidth / 2 + Math.cos(tickRotation - Math.PI / 2) * innerTickRadius),
                            (float) (faceHeight / 2 + Math.sin(tickRotation - Math.PI / 2) * innerTickRadius),
                            minorTickPaint);
                }
            }
        }

    }





    // Draws the gradient ring just inside the outer border.
    public static void drawRing(Canvas canvas) {
        // Strokes a circle at 0.9 × radius with the shader set by renderFace; at the default width
        // of 0.08 × radius, it spans 0.86 to 0.94 × radius. Alpha 150 of 255 fades the whole ring,
        // shader included, so layers beneath show through.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAlpha(150);
        ringPaint.setAntiAlias(true);
        canvas.drawCircle(
                faceWidth / 2,
                faceHeight / 2,
                radius - radius * .1f,//рамка
                ringPaint);
    }

    /**
     * Draws one hand from the centre to loc minute marks, plus a short tail in the opposite
     * direction. The hour and minute hands both use hourPaint, so they share width and colour, and
     * isHour only shortens the hand. Style, cap and path effect are set again on every call, each
     * time with a new CornerPathEffect.
     */
    public static void drawHand(Canvas canvas, double loc, boolean isHour) {
        hourPaint.setStyle(Paint.Style.STROKE);
        hourPaint.setDither(true);
        hourPaint.setStrokeJoin(Paint.Join.ROUND);
        hourPaint.setStrokeCap(Paint.Cap.ROUND);
        hourPaint.setPathEffect(new CornerPathEffect(3f));
        hourPaint.setAntiAlias(true);

        // loc 0 points up and loc 15 gives angle 0, pointing right. loc 30 gives π/2, which points
        // down because canvas y grows downward.
        double angle = loc * Math.PI / 30 - Math.PI / 2;
        double angle2 = angle -  Math.PI ;
        // The hour hand is cut by both insets and the minute hand by one. With radius 196 and
        // insets of 50, the lengths are 96 and 146 px.
        int handRadius = isHour ? (radius - hourInset) - minuteInset : radius - hourInset;
        canvas.drawLine(faceWidth / 2,
                faceHeight / 2,
                (float) (faceWidth / 2 + Math.cos(angle) * handRadius),
                (float) (faceHeight / 2 + Math.sin(angle) * handRadius),
                hourPaint);
        // The tail is 0.15 × radius (29.4 px for radius 196) and points the other way, so it
        // reaches beyond the centre dot's 9.8 px radius.
        canvas.drawLine(faceWidth / 2,
                faceHeight / 2,
                (float) (faceWidth / 2 + Math.cos(angle2) * (radius * 0.15f)),
                (float) (faceHeight / 2 + Math.sin(angle2) * (radius * 0.15f)),
                hourPaint);
    }

    // Draws the second hand for the current second.
    public static void drawSecondHand(Canvas canvas) {
        // The second comes from the system clock at draw time, not from renderFace's arguments, so
        // it can disagree with the hour and minute passed in.
        int second = Calendar.getInstance().get(Calendar.SECOND);
        secondPaint.setAntiAlias(true);

        double angle = (double) (second) * Math.PI / 30 - Math.PI / 2;
        double angle2 = angle -  Math.PI ;
        // The main line is 1.06 × (radius − hourInset), which is 154.8 px for radius 196 and inset
        // 50, longer than the minute hand's 146 px. The tail is 0.3 of the base length, or 43.8
        // px.
        int handRadius = radius - hourInset;
        canvas.drawLine(
                faceWidth / 2,
                faceHeight / 2,
                (float) (faceWidth / 2 + Math.cos(angle) * handRadius * 1.06f),
                (float) (faceHeight / 2 + Math.sin(angle) * handRadius * 1.06f),
                secondPaint
        );
        canvas.drawLine(
                faceWidth / 2,
                faceHeight / 2,
                (float) (faceWidth / 2 + Math.cos(angle2) * (handRadius * 0.3f)),
                (float) (faceHeight / 2 + Math.sin(angle2) * (handRadius * 0.3f)),
                secondPaint
        );

    }

    /**
     * Fills a disc of 0.95 × radius. The paint's style is never set, so it keeps Paint's default
     * FILL. It lies under the rings and numerals because renderFace draws it first.
     */
    public static void drawInnerCircle(Canvas canvas) {
        innerCirclePaint.setAntiAlias(true);
        canvas.drawCircle(
                faceWidth / 2,
                faceHeight / 2,
                radius - radius * 0.05f,
                innerCirclePaint
        );
    }

    // Draws the twelve hour numerals on the clock face.
    public static void drawNumerals(Context context, Canvas canvas, int numR) {
        // Text size in pixels comes from renderFace, for example 36 px for dim 400 with
        // dreamFontSize 0 or 1.
        textPaint.setTextSize(numeralSize);

        // All ten fonts are loaded from the app's assets on every call, although at most one is
        // used. createFromAsset throws when an asset is missing, so each listed path must exist.
        Typeface tf0 = Typeface.createFromAsset(context.getAssets(), "fonts/0.ttf");
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
        Typeface tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/2.ttf");
        Typeface tf3 = Typeface.createFromAsset(context.getAssets(), "fonts/3.ttf");
        Typeface tf4 = Typeface.createFromAsset(context.getAssets(), "fonts/4.ttf");
        Typeface tf5 = Typeface.createFromAsset(context.getAssets(), "fonts/5.ttf");
        Typeface tf6 = Typeface.createFromAsset(context.getAssets(), "fonts/6.ttf");
        Typeface tf7 = Typeface.createFromAsset(context.getAssets(), "fonts/7.ttf");
        Typeface tf8 = Typeface.createFromAsset(context.getAssets(), "fonts/8.ttf");
        Typeface tf9 = Typeface.createFromAsset(context.getAssets(), "fonts/9.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");




        // numR 0 picks the asset font numbered by AlarmState.dreamFont. A dreamFont outside 0 to 9
        // sets nothing, which leaves the default typeface of the fresh textPaint. numR 1 selects
        // the default explicitly, and any other numR also leaves it.
        if (numR == 0) {
            if (AlarmState.dreamFont == 0) {
                textPaint.setTypeface(tf0);
            }
            if (AlarmState.dreamFont == 1) {
                textPaint.setTypeface(tf1);
            }
            if (AlarmState.dreamFont == 2) {
                textPaint.setTypeface(tf2);
            }
            if (AlarmState.dreamFont == 3) {
                textPaint.setTypeface(tf3);
            }
            if (AlarmState.dreamFont == 4) {
                textPaint.setTypeface(tf4);
            }
            if (AlarmState.dreamFont == 5) {
                textPaint.setTypeface(tf5);
            }
            if (AlarmState.dreamFont == 6) {
                textPaint.setTypeface(tf6);
            }
            if (AlarmState.dreamFont == 7) {
                textPaint.setTypeface(tf7);
            }
            if (AlarmState.dreamFont == 8) {
                textPaint.setTypeface(tf8);
            }
            if (AlarmState.dreamFont == 9) {
                textPaint.setTypeface(tf9);
            }

        } else if (numR == 1) {
            textPaint.setTypeface(null);
        }

        textPaint.setAntiAlias(true);
        for (int numeral : numerals) {
            String tmp = AlarmState.formatNumber(numeral);
            // Measures the numeral's ink box in the current typeface and size. The typeface is
            // chosen above, before this call, so the centring matches the drawn glyphs.
            textPaint.getTextBounds(tmp, 0, tmp.length(), textBounds);
            // Numeral 3 gets angle 0 (right), 6 gets π/2 (down on canvas) and 12 gets 3π/2 (up),
            // with each hour step being π/6. The trailing − 0 has no effect.
            double angle = ((numeral - 3) * (Math.PI / 6)) - 0;
            // The label's centre sits 0.69 × radius from the face centre, which is 135.2 px for
            // radius 196. Subtracting half the text width centres it horizontally, and a further
            // 0.011 × radius shifts it slightly left.
            int x = (int) (faceWidth / 2 + (Math.cos(angle) * (radius - radius * 0.31f)
                    - textBounds.width() / 2 - radius * 0.011f));
            // drawText treats y as the baseline, so adding half the text height lowers the
            // baseline to centre the glyphs vertically. For numeral 12 with radius 196 and text
            // height 30, y = 200 − 135.2 + 15 ≈ 79.
            int y = (int) (faceHeight / 2 + (Math.sin(angle) * (radius - radius * 0.31f)
                    + textBounds.height() / 2));
            canvas.drawText(tmp, x, y, textPaint);
        }
    }


}
