/*
 * Holds the total number of wrong questions.
 */
package com.android.tiku.architect.model;

public class TotalWrong {
    public int total;
}
