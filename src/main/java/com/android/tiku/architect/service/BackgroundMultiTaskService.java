package com.android.tiku.architect.service;

import android.app.IntentService;
import android.content.Intent;

import com.android.tiku.architect.storage.ChapterKnowledgeUpdateManager;
import com.android.tiku.architect.storage.sp.EduPrefStore;

/**
 * Refreshes the knowledge points of one chapter (extras "bookId" and "chapterId") of the current
 * box on its worker thread, then stops.
 */
public class BackgroundMultiTaskService extends IntentService {

    public BackgroundMultiTaskService() {
        super("BackgroundMultiTaskService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both extras arrive boxed (Integer and Long), so they are read back as Serializable.
        Long chapterId = intent == null ? null : (Long) intent.getSerializableExtra("chapterId");
        if (chapterId == null) {
            return;
        }
        ChapterKnowledgeUpdateManager.getInstance().updateChapter(EduPrefStore.getInstance().getCurrentBoxId(this),
                String.valueOf(intent.getSerializableExtra("bookId")), chapterId);
    }
}
