/*
 * Draws a live analog clock face on a white background: an outer ring with a drop shadow, a center
 * dot, the numerals 1 to 12, hour and minute hands, a second hand tinted by the selected theme,
 * and one-minute and five-minute tick marks. onDraw measures the view once through initClock, then
 * calls the draw helpers in a fixed order so later shapes paint over earlier ones. Every position
 * is polar around the view center, with angle 0 at 3 o'clock and -π/2 at 12. Sizes are fractions
 * of radius, so the face scales with the smaller view side.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;

public class ClockView extends View {

    /**
     * Each Paint is created in initClock and restyled inside its draw method on every frame, so
     * all of them are null until the first onDraw has run.
     */
    private Paint paintAkrepYelkovan, paintRakamlar, paintOuterCircle, paintMerkezDaire, paintSaniye, paintOneMinTicks, paintFiveMinTicks;
    /**
     * Guards initClock so the size is read only on the first draw; later size changes keep the
     * first measured values.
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

    public ClockView(Context context) {
        super(context);

    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Derives all geometry from the smaller side. For example, a 400x600 view gives min=400,
     * radius=200-20=180, handTruncation=28 and hourHandTruncation=57.
     */
    private void initClock() {
        height = (int) (getHeight());
        width = getWidth();
        padding = 20;
        // 18sp is converted to pixels with the display density, so numerals keep the same physical
        // size on different screens.
        fontSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18,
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
     * Draw order matters: the background first clears the previous frame, and the ticks come last,
     * so they sit on top of anything drawn before them.
     */
    protected void onDraw(Canvas canvas) {
        if (!isInit) {
            initClock();
        }

        canvas.drawColor(Color.WHITE);
        drawCircle(canvas);
        drawCenter(canvas);
        drawNumeral(canvas);
        drawHandsAkrepYelkovan(canvas);
        drawHandsSaniye(canvas);
        drawFiveMinTicks(canvas);

        // Schedules the next frame half a second ahead so the second hand keeps moving; invalidate
        // additionally requests a redraw.
        postInvalidateDelayed(500);
        invalidate();

    }

    /**
     * loc is a position on a 0-60 minute scale for both hands; isHour only shortens the hand.
     */
    private void drawHandAkrepYelkovan(Canvas canvas, double loc, boolean isHour) {

        paintAkrepYelkovan.setColor(getResources().getColor(R.color.AkrepYelkovanRengi));
        paintAkrepYelkovan.setStrokeWidth((float) (radius*.04));
        paintAkrepYelkovan.setStyle(Paint.Style.STROKE);
        paintAkrepYelkovan.setDither(true);
        paintAkrepYelkovan.setStrokeJoin(Paint.Join.ROUND);
        paintAkrepYelkovan.setStrokeCap(Paint.Cap.ROUND);
        paintAkrepYelkovan.setPathEffect(new CornerPathEffect(3));
        paintAkrepYelkovan.setAntiAlias(true);

        // One unit of loc is π/30 (6 degrees), and subtracting π/2 moves 0 to 12 o'clock because
        // canvas y grows downward. For example, loc=15 gives angle 0, pointing right.
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        double angle2 = angle-Math.PI;

        // With radius 180, the minute hand is 180-28=152 px long and the hour hand 180-28-57=95
        // px.
        int handRadius = isHour ? radius - handTruncation - hourHandTruncation : radius - handTruncation;

        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle) * handRadius),
                (float) (height / 2 + Math.sin(angle) * handRadius), paintAkrepYelkovan);
        // Adds a short counterweight tail, 0.2·radius long, pointing the opposite way (angle minus
        // π).
        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle2) * (radius*.2f)),
                (float) (height / 2 + Math.sin(angle2) * (radius*.2f)), paintAkrepYelkovan);



    }


    /**
     * Both loops place marks on the same angle formula as the hands, and every mark starts just
     * inside the rim at 0.99·radius.
     */
    private void drawFiveMinTicks(Canvas canvas){

        paintFiveMinTicks.setColor(getResources().getColor(R.color.OuterCircleRengi));
        paintFiveMinTicks.setStrokeWidth((float) (radius*.025));
        paintOneMinTicks.setStrokeWidth((float) (radius*.015));

        paintFiveMinTicks.setAntiAlias(true);
        paintOneMinTicks.setAntiAlias(true);


        //Tikleri Ciz
        //5 min ticks
        for (int i = 0; i < 60; i+=5) {
            // Math.PI değerine 5 min için 5 ile çarpma lazım 1 min için 1 ile çarpma lazım
            // dearece 360 derecelik daire üzerinde saat hanlerinden geçecek şekilde planlandı ayarlama 12:00 a göre yapılacak
            // bu yüzden -half pi oluyor.
            double ft = Math.PI * i / 30 - Math.PI / 2;
            // Five-minute marks run from 0.99r to 0.92r, about 13 px long at radius 180.
            float fromX = (float) (width / 2 + Math.cos(ft) * (radius - radius * .01f));
            float fromY = (float) (height / 2 + Math.sin(ft) * (radius - radius * .01f));
            float toX = (float) (width / 2 + Math.cos(ft) * (radius - radius * .08f));
            float toY = (float) (height / 2 + Math.sin(ft) * (radius - radius * .08f));
            canvas.drawLine(fromX, fromY, toX, toY, paintFiveMinTicks);
        }
        // Minute ticks
        for (int i = 0 ; i < 60; i++) {
            // Math.PI değerine 5 min için 5 ile çarpma lazım 1 min için 1 ile çarpma lazım
            // dearece 360 derecelik daire üzerinde saat hanlerinden geçecek şekilde planlandı ayarlama 12:00 a göre yapılacak
            // bu yüzden -half pi oluyor.
            double ft = Math.PI * i / 30 - Math.PI / 2;
            // One-minute marks run only to 0.96r and are drawn at all 60 positions, including the
            // five-minute ones, where they overlap the longer marks.
            float fromX2 = (float) (width / 2 + Math.cos(ft) * (radius - radius * .01f));
            float fromY2= (float) (height / 2 + Math.sin(ft) * (radius - radius * .01f));
            float toX2 = (float) (width / 2 + Math.cos(ft) * (radius - radius * .04f));
            float toY2 = (float) (height / 2 + Math.sin(ft) * (radius - radius * .04f));
            canvas.drawLine(fromX2, fromY2, toX2, toY2, paintOneMinTicks);
        }



    }


    /**
     * Draws the second hand; loc is the current second on the same 0-60 scale as the other hands.
     */
    private void drawHandSaniye(Canvas canvas, double loc, boolean isHour) {

        // Maps theme indexes 0-9 to accent colors; any other value leaves the paint's previous
        // color in place.
        switch (Global.selectedTheme){
            case 0:
                paintSaniye.setColor(getResources().getColor(R.color.colorAccent));
                break;
            case 1:
                paintSaniye.setColor(getResources().getColor(R.color.accent1));
                break;
            case 2:
                paintSaniye.setColor(getResources().getColor(R.color.accent2));
                break;
            case 3:
                paintSaniye.setColor(getResources().getColor(R.color.accent3));
                break;
            case 4:
                paintSaniye.setColor(getResources().getColor(R.color.accent4));
                break;
            case 5:
                paintSaniye.setColor(getResources().getColor(R.color.accent5));
                break;
            case 6:
                paintSaniye.setColor(getResources().getColor(R.color.accent6));
                break;
            case 7:
                paintSaniye.setColor(getResources().getColor(R.color.accent7));
                break;
            case 8:
                paintSaniye.setColor(getResources().getColor(R.color.accent8));
                break;
            case 9:
                paintSaniye.setColor(getResources().getColor(R.color.accent9));
                break;



        }

        paintSaniye.setStrokeWidth((float) (radius*.015));

        paintSaniye.setAntiAlias(true);

        double angle = Math.PI * loc / 30 - Math.PI / 2;
       double angle2 = angle-Math.PI;

        int handRadius = isHour ? radius - handTruncation - hourHandTruncation : radius - handTruncation;

        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle) * handRadius),
                (float) (height / 2 + Math.sin(angle) * handRadius), paintSaniye);
        // The tail here is 30% of the hand length, so at radius 180 it is 0.3·152 ≈ 46 px.
        canvas.drawLine(width / 2, height / 2, (float) (width / 2 + Math.cos(angle2) * (handRadius*.3f)),
                (float) (height / 2 + Math.sin(angle2) * (handRadius*.3f)), paintSaniye);



    }


    /**
     * Reads the wall clock fresh on each frame.
     */
    private void drawHandsAkrepYelkovan(Canvas canvas) {
        Calendar calendar=Calendar.getInstance();
        float hourff = (float) calendar.get(Calendar.HOUR_OF_DAY);
        // Folds 13-23 into 1-11; 0 and 12 stay as they are, and both land at the top, because
        // 12·5=60 is a full turn.
        hourff=hourff>12?hourff-12:hourff;
        // Converts hours to the minute scale with the fraction of the hour added. For example,
        // 14:30 gives (2+0.5)·5=12.5, halfway between the 2 and the 3.
        drawHandAkrepYelkovan(canvas, (hourff + calendar.get(Calendar.MINUTE)/60.0) * 5.0, true);

        drawHandAkrepYelkovan(canvas, calendar.get(Calendar.MINUTE), false);
    }

    private void drawHandsSaniye(Canvas canvas) {
        Calendar calendar=Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);
        // Passes isHour=false, so the second hand takes the minute-hand length.
        drawHandSaniye(canvas, calendar.get(Calendar.SECOND), false);
    }

    private void drawNumeral(Canvas canvas) {

        paintRakamlar.setTextSize(fontSize);
        paintRakamlar.setColor(getResources().getColor(R.color.RakamlarRengi));
        paintRakamlar.setAntiAlias(true);

        for (int number : numbers) {

            String tmp = String.valueOf(number);
            paintRakamlar.getTextBounds(tmp, 0, tmp.length(), rect);
            // Numeral 3 gives angle 0 and numeral 12 gives 3π/2 (straight up), so each number sits
            // at its hour position.
            double angle = Math.PI / 6 * (number - 3);
            // Places text on a circle of 0.77·radius, shifted left by half its width and down by
            // half its height, so each number is centered on that point rather than anchored at
            // its baseline start.
            int x = (int) (width / 2 + (Math.cos(angle) * ((radius- radius*.23f)) - rect.width() / 2));
            int y = (int) (height / 2 + (Math.sin(angle) * ((radius-  radius*.23f) ) + rect.height() / 2));
            canvas.drawText(tmp, x, y, paintRakamlar);
        }

    }

    private void drawCenter(Canvas canvas) {
        paintMerkezDaire.setStyle(Paint.Style.FILL);
        paintMerkezDaire.setColor(getResources().getColor(R.color.MerkezDaireRengi));
        // Center dot radius is 5% of radius, 9 px at radius 180.
        canvas.drawCircle(width / 2, height / 2, radius*.05f, paintMerkezDaire);

    }


    private void drawCircle(Canvas canvas) {
        // reset clears the shadow and other settings from the previous frame before they are
        // reapplied.
        paintOuterCircle.reset();
        paintOuterCircle.setColor(getResources().getColor(R.color.OuterCircleRengi));
        paintOuterCircle.setStrokeWidth((float) (radius*.06));
        paintOuterCircle.setStyle(Paint.Style.STROKE);

        // A 6 px offset shadow gives the ring depth; the shadow color is semi-transparent black.
        paintOuterCircle.setShadowLayer(5.5f, 6.0f, 6.0f, 0x80000000);
        paintOuterCircle.setAntiAlias(true);
        // The ring sits just outside radius at 1.05·radius, using the room left by the 20 px
        // padding.
        canvas.drawCircle(width / 2, height / 2,radius+radius*.05f , paintOuterCircle);

    }


}
