// Stands in for the com.evsafen.ui library (its date tools).
package com.evsafen.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JieDateTools {

    public static String getTodayString(String format) {
        return getDateFromToday(0, format);
    }

    /**
     * The date days after today (before when negative) in the format.
     */
    public static String getDateFromToday(int days, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
    }

    /**
     * The date that the string gives in the format, null when it does not parse.
     */
    public static Date getDateFromString(String string, String format) {
        if (string == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(string);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date as "yyyy/MM/dd HH:mm" ("" for null).
     */
    public static String getStringFromDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(date);
    }

    /**
     * 1 when date1 is later than date2, -1 when earlier, 0 when the same or either does not parse.
     */
    public static int compareDate(String date1, String date2, String format) {
        Date d1 = getDateFromString(date1, format), d2 = getDateFromString(date2, format);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return Integer.signum(d1.compareTo(d2));
    }
}
