/*
 * Lists lessons as rows with a title and one of five icons chosen by row position, so icons repeat
 * every five rows instead of coming from the lesson. The list can be replaced with setData, and
 * rows reuse holders bound by ButterKnife.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.TempLesson;

import java.util.List;

public class HotVedioAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * The list must not be null, because getCount, getItem and getView use it directly.
     */
    private List<TempLesson> items;

    public HotVedioAdapter(Context c, List<TempLesson> vedioItemModels) {
        mInflater = LayoutInflater.from(c);
        this.items = vedioItemModels;
    }

    public void setData(List<TempLesson> izipsVideos) {
        // Only the reference changes, so callers need notifyDataSetChanged to redraw.
        this.items = izipsVideos;
    }

    /**
     * 列表项图标，按位置循环使用
     */
    private int[] vedioItemImgs = new int[]{
            R.mipmap.vedio_item_icon_1, R.mipmap.vedio_item_icon_2, R.mipmap.vedio_item_icon_3,
            R.mipmap.vedio_item_icon_4, R.mipmap.vedio_item_icon_5
    };

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TempLesson getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The item is read by position before the row view is chosen, so a recycled row always
        // shows the current position's lesson.
        final TempLesson item = items.get(i);

        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_hot_videos, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }

        holder.tv_video_item_title.setText(item.title);
        // The 5 matches the table's five entries, so position 7 uses index 2, the third icon. The
        // divisor and the table length have to stay equal, or the index leaves the array.
        holder.iv_video_item_pic.setImageResource(vedioItemImgs[i % 5]);
        return view;
    }

    class ViewHolder {
        @Bind(R.id.iv_video_item_pic)
        ImageView iv_video_item_pic;
        @Bind(R.id.tv_video_item_title)
        TextView tv_video_item_title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
