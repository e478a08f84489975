package com.android.tiku.architect.common.message;

/**
 * EventBus event posted when the day/night choice changes.
 */
public class ThemeMessage {
    public enum Type {
        CHANGETHEME
    }

    public Type type;

    public ThemeMessage(Type type) {
        this.type = type;
    }
}
