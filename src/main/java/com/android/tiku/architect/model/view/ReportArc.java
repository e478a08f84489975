package com.android.tiku.architect.model.view;

/**
 * The numbers of the report's arc header.
 */
public class ReportArc {
    public int total;
    public int correct;
    public int wrong;
    public float score;
}
