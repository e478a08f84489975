/*
 * Stand-in for the push service's client, which no registry serves: there is no push server
 * here, so init registers nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
