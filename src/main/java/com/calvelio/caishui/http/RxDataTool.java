package com.calvelio.caishui.http;

/**
 * Small checks used by the request helpers.
 */
public class RxDataTool {

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
