package com.calvelio.caishui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * "yyyy-M-d HH:mm:ss" (padding optional) in local time to epoch milliseconds, as text; "0"
     * when the text is not a date.
     */
    public static String getTime(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }
}
