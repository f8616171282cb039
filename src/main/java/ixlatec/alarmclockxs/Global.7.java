package ixlatec.alarmclockxs;
import android.content.Context;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

// Static hour and minute difference fields and helpers for time zone offsets,
// localized "behind or ahead" text, calendar sorting and number and day formatting.
public class Global {

    public static int hourDifference;

    public static int minuteDifference;

    // Insertion sort of the given times in ascending order
    public static void SortCalendars(long[] a) {
        int p, j;
        long m, prev;
        int[] array = new int[a.length];
        // An empty array throws here, because index 0 does not exist.
        array[0] = 0;

        // This sorts a in place and returns nothing. Arrays of one element are left as they are.
        for (p=1;p<a.length;p++) {
            for (j=p;j>=1;j--) {
                m=a[j];
                prev=a[j-1];
                // Stopping on equal values keeps equal times in their original order, and an
                // already sorted array needs only one comparison per element.
                if (m>=prev) {
                    break;
                }
                // The larger value moves one slot right and m one slot left, until m meets a value
                // not larger than itself.
                a[j]=prev;
                array[j]=array[j-1];
                a[j-1]=m;
            }
            array[j]=p;
        }
    }


    public static String toDigit(int time) {
        Locale locale = Locale.getDefault();
        String toOut;
        if (time<10) {
            // Both parts are formatted with the default locale, so the padding zero uses the same
            // digit set as the number. 7 becomes "07" and 12 stays "12".
            toOut = String.format(locale, "%d", 0) + String.format(locale, "%d", time);
        }
        else {
            toOut = String.format(locale, "%d", time);
        }
        return toOut;
    }

    public static String toLocale(int time) {
        // Digits follow the default locale's digit set, matching the padding in toDigit.
        return String.format(Locale.getDefault(), "%d", time);
    }

    public static int toDP(Context mContext, float dp) {
        // The cast truncates. 10 dp at density 1.5 gives 15, while 3 dp gives 4.5, which becomes
        // 4.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    public static String getDayName (int day) {
        // day is indexed like Calendar.SUNDAY (1) through Calendar.SATURDAY (7). Index 0 holds no
        // weekday, and values past 7 throw.
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[day];
    }

    public static String startWithUppercase(String name) {
        int len = name.length();
        // An empty name throws here. Only the first character is uppercased, using the default
        // locale's rules, and the rest is kept as given.
        String firstLeter = name.substring(0, 1);
        String nameWithoutFirt = name.substring(1, len);

        firstLeter = firstLeter.toUpperCase(Locale.getDefault());

        return firstLeter + nameWithoutFirt;
    }

    // Offset of the given time zone from UTC, in whole hours
    public static int getTimeZoneBehindAhead_Hour(String timezoneID) {
        //Set the local hour format (timezone)
        SimpleDateFormat main = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        SimpleDateFormat europe = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown ID
        // yields 0.
        europe.setTimeZone(TimeZone.getTimeZone(timezoneID));

        //proper hour for timezone
        long hours = System.currentTimeMillis();
        // The offset includes any daylight saving in effect right now.
        int europeMils = europe.getTimeZone().getOffset(hours);
        main.getTimeZone().getOffset(hours);

        // Integer division truncates toward zero and drops the minutes. UTC+5:30 is 19,800,000 ms
        // and gives 5, while UTC-3:30 gives -3.
        return europeMils/(1000*60*60);
    }

    public static int getTimeZoneBehindAhead_Minute(String timezoneID) {
        //Set the local hour format (timezone)
        SimpleDateFormat main = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        SimpleDateFormat europe = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        europe.setTimeZone(TimeZone.getTimeZone(timezoneID));

        //proper hour for timezone
        long hours = System.currentTimeMillis();
        int europeMils = europe.getTimeZone().getOffset(hours);
        // main keeps the device default time zone, so the result is relative to the device, not to
        // UTC.
        int mainMils = main.getTimeZone().getOffset(hours);

        //The difference between the local zone and the given zone
        int europeHours = mainMils - europeMils;
        //proper hour for timezone
        int dddd = europeHours/(1000*60);
        int ddd =  europeHours/(1000*60*60);

        Boolean kk = dddd == 0;
        // The remainder keeps the sign of the difference, which is the local offset minus the
        // given zone's offset. With the device on UTC and the zone at UTC+5:30, the difference is
        // -330 minutes, so this returns -30. Swapped, it returns 30. The hour method measures the
        // given zone from UTC instead, so the two results do not share a reference.
        return (dddd%60);
    }

    public static String getTimeZoneBehindAheadWithText(Context mContext, String timezoneID) {
        //Set the local hour format (timezone)
        SimpleDateFormat main = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        SimpleDateFormat europe = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        // America/Sao_Paulo is measured with the offset of America/Argentina/Buenos_Aires, so the
        // label shows that zone's current offset, not the offset of Sao Paulo itself.
        if (timezoneID.equals("America/Sao_Paulo"))
            europe.setTimeZone(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        else
            europe.setTimeZone(TimeZone.getTimeZone(timezoneID));

        //proper hour for timezone
        long hours = System.currentTimeMillis();
        // Offsets are taken at the current instant, so they include any daylight saving in force
        // now. The text can change when either zone switches.
        int europeMils = europe.getTimeZone().getOffset(hours);
        int mainMils = main.getTimeZone().getOffset(hours);

        //The difference between the local zone and the given zone
        int europeHours = mainMils - europeMils;
        //proper hour for timezone
        int dddd = europeHours/(1000*60);
        // dddd is the whole difference in minutes and ddd its whole hours, truncated toward zero.
        // With the device at UTC+3 and the zone at UTC-2:30, the difference is 5.5 hours, so dddd
        // is 330, ddd is 5 and entensi below is 30. A positive difference means the given zone is
        // behind the device.
        int ddd =  europeHours/(1000*60*60);

        Boolean kk = dddd == 0;
        // entensi has the same sign as the difference, so the branches show its absolute value.
        // When the difference is under an hour, only its sign picks behind or ahead.
        int entensi = dddd%60;

        String finalout = "";
        // Locale.toString gives forms such as "ru_RU". Only the first two characters pick the
        // branch, and a string shorter than two characters throws in substring.
        String display = Locale.getDefault().toString();
        boolean isRuLang = display.substring(0, 2).equals("ru");
        if (isRuLang)
        {
            // ddd picks the Russian word form for hours. A count of 1 uses the single form, 2 to 4
            // the up-to-five form, and every other count the more-than-five form.
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        // The Russian branch uses String.valueOf, so its numbers are plain ASCII
                        // digits, unlike the other branches, which go through toLocale.
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                    } else if (ddd > 1 && ddd < 5) {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                    } else{
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                    }
                } else {
                    if(ddd == 1){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + mContext.getString(R.string.behind);
                    }else if(ddd > 1 && ddd < 5){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + mContext.getString(R.string.behind);
                    }else    {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + mContext.getString(R.string.behind);
                    }

                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    // Ahead counts mirror the behind counts: -1 takes the single form, -2 to -4
                    // the up-to-five form, and the rest the more-than-five form.
                    if (ddd == -1) {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                    } else if (ddd < -1 && ddd > -5) {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                    } else{
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                    }
                } else {
                    if(ddd == -1){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + mContext.getString(R.string.ahead);
                    }else if(ddd < -1 && ddd > -5){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + mContext.getString(R.string.ahead);
                    }else    {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + mContext.getString(R.string.ahead);
                    }

                }
            } else if (ddd == 0) {
                if (entensi > 0) {
                    finalout = String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                } else if (entensi < 0) {
                    finalout = String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                }
            }
        }else if (display.substring(0, 2).equals("it")) {
            // Italian puts the behind or ahead word first, then hours, then minutes. A count of 1
            // takes the singular unit and any other count takes the plural.
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    } else {
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if(ddd == 1)
                        finalout = mContext.getString(R.string.behind)  + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower);
                    else
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower);
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    } else {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if(ddd == -1)
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower);
                    else
                        finalout = mContext.getString(R.string.ahead)  + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower);
                }
            } else if (ddd == 0) {
                if (entensi > 0) {
                    finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                } else if (entensi < 0) {
                    finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                }
            }
        } else if (display.substring(0, 2).equals("zh")) {
            // Chinese uses the Italian word order but passes each unit word through
            // startWithUppercase, which throws if a unit string is empty.
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    } else {
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    }
                } else {
                    if(ddd == 1)
                        finalout = mContext.getString(R.string.behind)  + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower));
                    else
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower));
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    } else {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    }
                } else {
                    if(ddd == -1)
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower));
                    else
                        finalout = mContext.getString(R.string.ahead)  + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower));
                }
            } else if (ddd == 0) {
                if (entensi > 0) {
                    finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                } else if (entensi < 0) {
                    finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                }
            }
        } else if (display.substring(0, 2).equals("ar")) {
            // Arabic has a separate string for exactly two hours. A count of 1 takes the singular,
            // 2 takes arabic_two_hours, and 3 or more takes the plural.
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    } else if (ddd == 2) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    }
                } else {
                    if(ddd == 1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.behind);
                    else if(ddd == 2)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + mContext.getString(R.string.behind);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.behind);
                }
            } else if (ddd < 0) {
                // Ahead counts are matched on -1 and -2 in the same way.
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    } else if (ddd == -2) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    }
                } else {
                    if(ddd == -1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.ahead);
                    else if(ddd == -2)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + mContext.getString(R.string.ahead);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.ahead);
                }
            } else if (ddd == 0) {
                if (entensi > 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                } else if (entensi < 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                }
            }
        } else {
            // All other languages put the number and unit first and the behind or ahead word last.
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    }
                } else {
                    if(ddd == 1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.behind);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.behind);
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    }
                } else {
                    if(ddd == -1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.ahead);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.ahead);
                }
            } else if (ddd == 0) {
                if (entensi > 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                } else if (entensi < 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                }
            }
        }
        // This stays empty when both zones have the same offset now, since no branch sets it for a
        // zero difference.
        return finalout;
    }

}
