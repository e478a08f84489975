package com.android.tiku.architect.model;

/**
 * 知识点详情. extension is the HTML body.
 */
public class KnowledgeDetails {
    public String name;
    public String extension;
}
