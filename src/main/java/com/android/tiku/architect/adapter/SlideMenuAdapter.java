/*
 * Backs the side menu's list of question banks. setCheckItem marks one bank as selected, and
 * setData swaps in a new list; both call notifyDataSetChanged. getView reads the selection flag
 * and the permission value from each QuestionBox on every bind, so colors and marks follow the
 * current data.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.bean.QuestionBox;

import java.util.List;

/**
 * 侧滑菜单的题库列表：题库名、权限标记（0 无，1 可激活，2 无权限），当前题库高亮
 */
public class SlideMenuAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<QuestionBox> mData;

    public SlideMenuAdapter(Context context, List<QuestionBox> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setCheckItem(int position) {
        // Every box is rewritten, so the earlier selection is cleared; a position outside the
        // range clears all of them.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsSelected(i == position);
        }
        notifyDataSetChanged();
    }

    public void setData(List<QuestionBox> data) {
        // Replaces the reference; selection flags live on the boxes, so a new list brings its own
        // flags.
        mData = data;
        notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.item_slide_menu, parent, false);
        QuestionBox box = mData.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_slide_name);
        name.setText(box.getName());
        // A selected bank gets green text on a light green row, and the others get black on
        // transparent. Both are reset on each bind for recycled rows.
        name.setTextColor(box.getIsSelected() ? Color.parseColor("#209e85") : Color.BLACK);
        convertView.setBackgroundColor(box.getIsSelected() ? Color.parseColor("#bcdbd4") : Color.TRANSPARENT);
        ImageView mark = (ImageView) convertView.findViewById(R.id.iv_slide_permission);
        // Permission 0 uses INVISIBLE rather than GONE, so the mark still takes its space in the
        // row.
        if (box.getPermission() == 0) {
            mark.setVisibility(View.INVISIBLE);
        } else {
            mark.setVisibility(View.VISIBLE);
            // Any value other than 1 shows the inactive icon, for example 2 or 5.
            mark.setImageResource(box.getPermission() == 1 ? R.mipmap.menu_active : R.mipmap.menu_inactive);
        }
        return convertView;
    }
}
