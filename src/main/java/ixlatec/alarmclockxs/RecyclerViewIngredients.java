/*
 * Plain holder of one alarm list row's values, read and written directly as package-level fields,
 * with no methods.
 */
package ixlatec.alarmclockxs;

public class RecyclerViewIngredients {
    String rvAlarmName;
    boolean hasMath;
    boolean hasVibration;
    /**
     * Boxed Booleans start as null, unlike the primitive flags above.
     */
    Boolean alarmActive,AMPM,
            alarmRepeatMonRV,
            alarmRepeatTueRV,
            alarmRepeatWedRV,
            alarmRepeatThuRV,
            alarmRepeatFriRV,
            alarmRepeatSatRV,
            alarmRepeatSunRV;
    int IconId,DeleteIconId, rvTodayTomorrow;
    String title;

    int alarmFutureDay, alarmFutureMonth, alarmFutureYear;
    Boolean alarmFutureDateSelected;

    int alarmSoundType;
}
