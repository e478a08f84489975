package com.android.tiku.architect.utils;

import android.content.Context;

import com.android.tiku.architect.model.User;
import com.google.gson.Gson;

/**
 * The signed-in user, kept as JSON in preferences. With nobody signed in it is a visitor: id 0, no
 * name and no token.
 */
public class UserHepler {
    private static final String FILE_NAME = "user";
    private static final String KEY_USER = "user";

    public static User getUser(Context context) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_USER, null);
        return json == null ? new User() : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static int getUserId(Context context) {
        return getUser(context).id;
    }

    public static String getUserToken(Context context) {
        return getUser(context).Passport;
    }
}
