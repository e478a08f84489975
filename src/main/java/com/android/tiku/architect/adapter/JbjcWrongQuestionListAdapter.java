/*
 * Chapter list of the wrong-question book. Each row shows the chapter name and a look button whose
 * tag is the row's WrongQuestion. The page passes in a single listener for all rows, and it reads
 * the tag of the clicked button to know which chapter was tapped.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.WrongQuestion;

import java.util.List;

/**
 * 错题集的章节列表：章节名加“查看”按钮，按钮的 tag 是这一行的 WrongQuestion，点击交给页面的监听
 */
public class JbjcWrongQuestionListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<WrongQuestion> mData;
    private View.OnClickListener mOnLookListener;

    public JbjcWrongQuestionListAdapter(Context context, List<WrongQuestion> data, View.OnClickListener onLookListener) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mOnLookListener = onLookListener;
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wrong_question, parent, false);
            // The listener is attached only when a row is inflated; recycled rows keep it, and it
            // is the same listener for every row.
            convertView.findViewById(R.id.btn_wrong_look).setOnClickListener(mOnLookListener);
        }
        WrongQuestion wrongQuestion = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_wrong_chapter)).setText(wrongQuestion.name);
        // The tag is reset on every bind, so a recycled button points at its current row and not
        // an earlier one.
        convertView.findViewById(R.id.btn_wrong_look).setTag(wrongQuestion);
        return convertView;
    }
}
