/*
 * Feeds the home screen's function grid from a list of MenuItem, with one cell per item. Recycled
 * cells are rebound by overwriting every field they show. The list is held by reference, so
 * changes the caller makes to it appear on the next redraw.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.MenuItem;

import java.util.List;

/**
 * 首页功能格子：图标加标题，flagged 的格子在图标右上角加一个小圆点
 */
public class HomeMenuAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; its size and order decide the grid.
     */
    private List<MenuItem> items;
    private LayoutInflater mInflater;

    public HomeMenuAdapter(List<MenuItem> items, Context ctx) {
        this.items = items;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_menu_home, parent, false);
        MenuItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_menu_icon)).setImageResource(item.imageResId);
        ((TextView) convertView.findViewById(R.id.tv_menu_title)).setText(item.title);
        // Set to GONE or VISIBLE on every bind, because a recycled cell could still show the dot
        // of an earlier flagged item.
        convertView.findViewById(R.id.tv_menu_flag).setVisibility(item.flagged ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
