/*
 * Draws a compact minute-precision clock face: a center dot, thick hour and minute hands, and tick
 * marks at the quarters and at every five minutes. It uses the same center-based polar geometry as
 * the white face, with all sizes given as fractions of a radius taken from the smaller view side.
 * It has less padding, smaller text and heavier strokes. The view is measured once in initClock on
 * the first onDraw. Each frame then clears the background and draws the center, the hands and the
 * ticks, in that order.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;

public class ClockViewBlack extends View {

    /**
     * Created in initClock and restyled on every call, so each Paint is null until the first draw.
     */
    private Paint paintAkrepYelkovan, paintRakamlar, paintOuterCircle, paintMerkezDaire, paintSaniye, paintOneMinTicks, paintFiveMinTicks;
    /**
     * Set by initClock so the view is measured only once; the first size seen stays in use.
     */
    private boolean isInit;
    private int width = 0;
    private int height;
    private int padding = 0;
    private int fontSize = 0;
    private int numeralSpacing = 0;
    private int handTruncation;
    private int hourHandTruncation = 0;
    private int radius = 0;
    private Rect rect = new Rect();
    private int[] numbers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
    private double numeralTruncation;

    public ClockViewBlack(Context context) {
        super(context);

    }

    public ClockViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ClockViewBlack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * With a 300x300 view: min=300, radius=150-10=140, handTruncation=21 and
     * hourHandTruncation=42.
     */
    private void initClock() {
        height = (int) (getHeight());
        width = getWidth();
        padding = 10;
        fontSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics());
        int min = Math.min(height, width);
        // radius is the radius of the circle that will to used to draw the clock and the nubers.
        radius = min / 2 - padding;
        handTruncation = min / 14;
        numeralTruncation=Math.min(height,width)/19;
        hourHandTruncation = min / 7;
        paintAkrepYelkovan = new Paint();
        paintSaniye = new Paint();
        paintOuterCircle = new Paint();
        paintRakamlar = new Paint();
        paintMerkezDaire = new Paint();
        paintFiveMinTicks=new Paint();
        paintOneMinTicks=new Paint();
        isInit = true;
    }

    /**
     * The hands are drawn before the ticks, so the tick marks paint over any hand that crosses
     * them.
     */
    protected void onDraw(Canvas canvas) {
        if (!isInit) {
            initClock();
        }

        canvas.drawColor(0xAAAAAA);
        drawCenter(canvas);
        drawHandsAkrepYelkovan(canvas);
        drawFiveMinTicks(canvas);

        // Asks for the next frame a minute ahead, which matches the minute-level resolution of the
        // hands; invalidate also requests a redraw.
        postInvalidateDelayed(60000);
        invalidate();

    }

    /**
     * loc is a 0-60 minute-scale position; the hour hand is shortened by the extra
     * hourHandTruncation.
     */
    private void drawHandAkrepYelkovan(Canvas canvas, double loc, boolean isHour) {

        paintAkrepYelkovan.setColor(getResources().getColor(R.color.AkrepYelkovanRengiBlack));
        paintAkrepYelkovan.setStrokeWidth((float) (radius*.06));
        paintAkrepYelkovan.setStyle(Paint.Style.STROKE);
        paintAkrepYelkovan.setDither(true);
        paintAkrepYelkovan.setStrokeJoin(Paint.Join.ROUND);
        paintAkrepYelkovan.setStrokeCap(Paint.Cap.ROUND);
        paintAkrepYelkovan.setPathEffect(new CornerPathEffect(3));
        paintAkrepYelkovan.setAntiAlias(true);

        // Six degrees per unit, with -π/2 turning 0 toward 12 o'clock. For example, loc=30 gives
        // π/2, pointing down.
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        double angle2 = angle-Math.PI;

        // At radius 140 the minute hand is 140-21=119 px and the hour hand 119-42=77 px.
        int handRadius = isHour ? radius - handTruncation - hourHandTruncation : radius - handTruncation;

        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle) * handRadius),
                (float) (height / 2 + Math.sin(angle) * handRadius), paintAkrepYelkovan);
        // The counterweight tail is 15% of radius, 21 px at radius 140, opposite the hand.
        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle2) * (radius*.15f)),
                (float) (height / 2 + Math.sin(angle2) * (radius*.15f)), paintAkrepYelkovan);



    }


    /**
     * Draws two sets of marks, with both colors set each frame from the ring color resource.
     */
    private void drawFiveMinTicks(Canvas canvas){

        paintFiveMinTicks.setColor(getResources().getColor(R.color.OuterCircleRengiBlack));
        paintOneMinTicks.setColor(getResources().getColor(R.color.OuterCircleRengiBlack));
        paintFiveMinTicks.setStrokeWidth((float) (radius*.04));
        paintOneMinTicks.setStrokeWidth((float) (radius*.03));

        paintFiveMinTicks.setAntiAlias(true);
        paintOneMinTicks.setAntiAlias(true);


        //Tikleri Ciz
        //5 min ticks
        for (int i = 0; i < 60; i+=15) {
            // Math.PI değerine 5 min için 5 ile çarpma lazım 1 min için 1 ile çarpma lazım
            // dearece 360 derecelik daire üzerinde saat hanlerinden geçecek şekilde planlandı ayarlama 12:00 a göre yapılacak
            // bu yüzden -half pi oluyor.
            double ft = Math.PI * i / 30 - Math.PI / 2;
            float fromX = (float) (width / 2 + Math.cos(ft) * (radius - radius * .01f));
            float fromY = (float) (height / 2 + Math.sin(ft) * (radius - radius * .01f));
            float toX = (float) (width / 2 + Math.cos(ft) * (radius - radius * .17f));
            float toY = (float) (height / 2 + Math.sin(ft) * (radius - radius * .17f));
            canvas.drawLine(fromX, fromY, toX, toY, paintFiveMinTicks);
        }
        // Minute ticks
        for (int i = 0 ; i < 60; i+=5) {
            // Math.PI değerine 5 min için 5 ile çarpma lazım 1 min için 1 ile çarpma lazım
            // dearece 360 derecelik daire üzerinde saat hanlerinden geçecek şekilde planlandı ayarlama 12:00 a göre yapılacak
            // bu yüzden -half pi oluyor.
            double ft = Math.PI * i / 30 - Math.PI / 2;
            float fromX2 = (float) (width / 2 + Math.cos(ft) * (radius - radius * .1f));
            float fromY2= (float) (height / 2 + Math.sin(ft) * (radius - radius * .1f));
            float toX2 = (float) (width / 2 + Math.cos(ft) * (radius - radius * .15f));
            float toY2 = (float) (height / 2 + Math.sin(ft) * (radius - radius * .15f));
            canvas.drawLine(fromX2, fromY2, toX2, toY2, paintOneMinTicks);
        }



    }


    /**
     * Draws a second hand with a fixed color, using the same angle and length rules as the minute
     * hand.
     */
    private void drawHandSaniye(Canvas canvas, double loc, boolean isHour) {

        paintSaniye.setColor(getResources().getColor(R.color.SaniyeRengi));

        paintSaniye.setStrokeWidth((float) (radius*.015));

        paintSaniye.setAntiAlias(true);

        double angle = Math.PI * loc / 30 - Math.PI / 2;
        double angle2 = angle-Math.PI;

        int handRadius = isHour ? radius - handTruncation - hourHandTruncation : radius - handTruncation;

        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle) * handRadius),
                (float) (height / 2 + Math.sin(angle) * handRadius), paintSaniye);
        // The tail is 30% of the hand length, opposite the tip.
        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle2) * (handRadius*.3f)),
                (float) (height / 2 + Math.sin(angle2) * (handRadius*.3f)), paintSaniye);



    }


    /**
     * Reads the current time for each frame and converts the hour to the 0-60 scale.
     */
    private void drawHandsAkrepYelkovan(Canvas canvas) {
        Calendar calendar=Calendar.getInstance();
        float hourff = (float) calendar.get(Calendar.HOUR_OF_DAY);
        hourff=hourff>12?hourff-12:hourff;
        // For example, 21:45 folds to 9, and (9+0.75)·5=48.75 places the hand three quarters of
        // the way from the 9 to the 10.
        drawHandAkrepYelkovan(canvas, (hourff + calendar.get(Calendar.MINUTE)/60.0) * 5.0, true);

        drawHandAkrepYelkovan(canvas, calendar.get(Calendar.MINUTE), false);
    }

    private void drawHandsSaniye(Canvas canvas) {
        Calendar calendar=Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);
        // Uses the current second as the position, with minute-hand length.
        drawHandSaniye(canvas, calendar.get(Calendar.SECOND), false);
    }

    private void drawNumeral(Canvas canvas) {

        paintRakamlar.setTextSize(fontSize);
        paintRakamlar.setColor(getResources().getColor(R.color.RakamlarRengiBlack));
        paintRakamlar.setAntiAlias(true);

        for (int number : numbers) {

            String tmp = String.valueOf(number);
            paintRakamlar.getTextBounds(tmp, 0, tmp.length(), rect);
            // π/6 per hour, offset by 3 so numeral 12 points up and numeral 3 points right.
            double angle = Math.PI / 6 * (number - 3);
            // Text is centered on a circle at 0.77·radius by shifting it by half its measured
            // width and height.
            int x = (int) (width / 2 + (Math.cos(angle) * ((radius - radius * .23f)) - rect.width() / 2));
            int y = (int) (height / 2 + (Math.sin(angle) * ((radius - radius * .23f)) + rect.height() / 2));
            canvas.drawText(tmp, x, y, paintRakamlar);
        }

    }

    private void drawCenter(Canvas canvas) {
        paintMerkezDaire.setStyle(Paint.Style.FILL);
        paintMerkezDaire.setColor(getResources().getColor(R.color.MerkezDaireRengiBlack));
        paintMerkezDaire.setAntiAlias(true);
        // The dot radius is 5% of radius, 7 px at radius 140.
        canvas.drawCircle(width / 2, height / 2, radius*.05f, paintMerkezDaire);

    }


    private void drawCircle(Canvas canvas) {
        // reset drops settings left from an earlier frame before the ring is restyled.
        paintOuterCircle.reset();
        paintOuterCircle.setColor(getResources().getColor(R.color.OuterCircleRengiBlack));
        paintOuterCircle.setStrokeWidth((float) (radius*.03));
        paintOuterCircle.setStyle(Paint.Style.STROKE);
        paintOuterCircle.setAntiAlias(true);
        // This ring is inset to 0.96·radius, with a stroke of 3% of radius.
        canvas.drawCircle(width / 2, height / 2,radius-radius*.04f , paintOuterCircle);

    }


}
