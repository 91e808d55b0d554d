package com.ralnevio.lexianghuiyang.utils;

/**
 * Fills the {0}, {1} ... places of a string resource.
 */
public class ResourceFormat {

    public static String format(String text, String... args) {
        // Each place is replaced everywhere it occurs: format("{0} of {1}", "3", "5") gives "3 of
        // 5".
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", args[i]);
        }
        return text;
    }
}
