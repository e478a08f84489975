package com.android.tiku.architect.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the tasks of a screen's load: each task reports its bit, and the target is hit once
 * bits 0 to count - 1 have all arrived. A hit starts the next round from no bits.
 */
public class TargetUtils {
    private static Map<String, Integer> sTargets = new HashMap<>();

    public static synchronized boolean contributeTarget(String key, int taskBit, int taskCount) {
        Integer bits = sTargets.get(key);
        int now = (bits == null ? 0 : bits) | (1 << taskBit);
        if (now == (1 << taskCount) - 1) {
            sTargets.remove(key);
            return true;
        }
        sTargets.put(key, now);
        return false;
    }

    public static synchronized void removeTarget(String key) {
        sTargets.remove(key);
    }
}
