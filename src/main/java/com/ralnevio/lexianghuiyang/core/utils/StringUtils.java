package com.ralnevio.lexianghuiyang.core.utils;

public class StringUtils {

    /**
     * True for null, an empty string or one of white space only.
     */
    public static boolean isEmpty(CharSequence text) {
        // trim drops only characters up to U+0020, so other Unicode spaces count as text.
        return text == null || text.toString().trim().length() == 0;
    }
}
