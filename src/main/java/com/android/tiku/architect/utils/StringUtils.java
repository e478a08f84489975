package com.android.tiku.architect.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * The key of a user's record for one box, e.g. user 5 and box 12 give "5_12".
     */
    public static String intToString(int userId, Long boxId) {
        return userId + "_" + boxId;
    }
}
