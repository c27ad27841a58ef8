package com.calvelio.caishui.utils;

public class StringUtil {

    /**
     * True for null and for "". Callers trim first where blanks count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
