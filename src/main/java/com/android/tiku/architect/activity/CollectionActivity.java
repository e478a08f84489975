package com.android.tiku.architect.activity;

/**
 * The questions handed over by ActUtils.toCollectionAct ("qIds", "type", "boxId").
 */
public class CollectionActivity extends BaseCollectionActivity {
}
