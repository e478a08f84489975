package com.android.tiku.architect.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that parses question and knowledge HTML off the UI thread.
 */
public class HtmlParseExecutor {
    private static HtmlParseExecutor sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private HtmlParseExecutor() {
    }

    /**
     * Creates the shared executor unless it already exists; screens call this in onCreate.
     */
    public static synchronized HtmlParseExecutor create() {
        if (sInstance == null) {
            sInstance = new HtmlParseExecutor();
        }
        return sInstance;
    }

    /**
     * The shared executor, made anew after destory(), so a second destory() finds one too.
     */
    public static HtmlParseExecutor getInstance() {
        return create();
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }

    /**
     * Stops the thread once queued work is done. A later create() starts a new one.
     */
    public void destory() {
        mExecutor.shutdown();
        synchronized (HtmlParseExecutor.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
