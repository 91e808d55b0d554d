package com.ralnevio.lexianghuiyang.config;

public class Constant {
    /**
     * Region code; 61, 140, 157, 184, 93, 177 and 201 select regional variants.
     */
    public static int a = 86;

    /**
     * The stored current location.
     */
    public static class Location {
        /**
         * These defaults are overwritten at runtime; the map tests set these same values back
         * after each test.
         */
        public static double latitude = 22.7886;
        public static double longitude = 114.4568;
        public static String cityCode = "0752";
    }
}
