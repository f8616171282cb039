package ixlatec.alarmclockxs;

/**
 * One radio row; RadioRVAdapter keeps title and URL matched with AlarmState arrays.
 */
public class RadioRVIngredients {

    String radioTitle;
    int radioIconID;
    String radioURL;
    boolean radioRVButtonSelected;

}
