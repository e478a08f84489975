package com.android.tiku.architect.common.message;

/**
 * EventBus event of the payment screen.
 */
public class PayMessage {
    public enum Type {
        PAY_SUCCESS
    }

    public Type type;
}
