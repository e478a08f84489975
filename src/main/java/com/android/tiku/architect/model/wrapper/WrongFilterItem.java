package com.android.tiku.architect.model.wrapper;

import com.android.tiku.architect.adapter.JbjcWrongQuestionFilterAdapter;

/**
 * An entry of the wrong-question filters: type 0 is a question box, type 1 a book; id is the
 * box or book id.
 */
public class WrongFilterItem implements JbjcWrongQuestionFilterAdapter.ICheckedModel {
    public String name;
    public int type;
    public long id;
    private boolean mChecked;

    public WrongFilterItem(String name, int type, long id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }
}
