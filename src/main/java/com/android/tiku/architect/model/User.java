package com.android.tiku.architect.model;

/**
 * The signed-in user. Passport is the token the requests send.
 */
public class User {
    public int id;
    public String Name;
    public String Passport;
    public boolean IsMobileVerified;
    public long lastLoginTime;
}
