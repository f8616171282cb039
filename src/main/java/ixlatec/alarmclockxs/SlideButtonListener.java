/*
 * Single-method callback interface; implementers supply handleSlide, which takes no arguments and
 * returns nothing.
 */
package ixlatec.alarmclockxs;

public interface SlideButtonListener
{
    void handleSlide();
}
