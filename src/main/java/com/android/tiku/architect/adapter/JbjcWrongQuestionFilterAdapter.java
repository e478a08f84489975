/*
 * Lists wrong-question filter options as single text rows, with the checked option in green and
 * the rest in black. The adapter keeps the page's list reference, so the page refills that same
 * list, and setChecked flips the flags on its items. Neither method calls notifyDataSetChanged, so
 * redrawing is up to the caller.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tiku.architect.R;

import java.util.ArrayList;

/**
 * 错题集筛选列表，选中的一项用主色显示。列表对象由页面清空后重新填充，这里一直持有同一个引用。
 */
public class JbjcWrongQuestionFilterAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<ICheckedModel> mData;

    public JbjcWrongQuestionFilterAdapter(Context context, ArrayList<ICheckedModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    /**
     * 单选：只有 position 这一项是选中的
     */
    public void setChecked(int position) {
        // Every item is rewritten, so an earlier check is cleared; a position outside the range
        // leaves all items unchecked.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(i == position);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_filter_wrong, parent, false);
        // The inflated root is cast straight to TextView, so item_filter_wrong must be a bare
        // TextView.
        TextView name = (TextView) convertView;
        ICheckedModel model = mData.get(position);
        name.setText(model.getName());
        name.setTextColor(model.isChecked() ? Color.parseColor("#209e85") : Color.BLACK);
        return convertView;
    }

    /**
     * Contract for the items the filter shows; this adapter never calls getId.
     */
    public interface ICheckedModel {
        String getName();

        long getId();

        void setChecked(boolean checked);

        boolean isChecked();
    }
}
