/*
 * Holds the total number of answered questions.
 */
package com.android.tiku.architect.model;

public class TotalAnswer {
    public int total;
}
