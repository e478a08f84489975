/*
 * Lists papers as rows showing a title, a difficulty rating and a lock icon. Whether a locked
 * paper shows the active or inactive icon depends on the single permission flag given to the
 * constructor, which applies to every row. The data list can be swapped with setData, and rows
 * reuse holders bound by ButterKnife.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.PaperInfo;

import java.util.List;

public class HistoryRealAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<PaperInfo> paperInfos;
    private boolean mPermission;

    public HistoryRealAdapter(Context c, List<PaperInfo> papers, boolean permission) {
        mInflater = LayoutInflater.from(c);
        this.paperInfos = papers;
        this.mPermission = permission;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, though getItem and getView still index the list
        // directly.
        return paperInfos != null ? paperInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return paperInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only the reference is swapped, so callers must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(List<PaperInfo> paperInfoList) {
        this.paperInfos = paperInfoList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view == null) {
            // Inflating against the parent without attaching lets the row keep the layout
            // parameters that the parent's type supplies.
            view = mInflater.inflate(R.layout.item_history_practice, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PaperInfo paper = paperInfos.get(i);

        holder.ttxTextName.setText(paper.title);
        //模拟题的level是从0,1,2开始算起的。
        holder.ratingBar.setRating(paper.level + 1);
        // Only is_lock 0 hides the icon. The default case falls into case 1, so any other value
        // shows the icon the same way a locked paper does.
        switch (paper.is_lock) {
            case 0:
                holder.imgStatus.setVisibility(View.INVISIBLE);
                break;
            default:
            case 1:
                holder.imgStatus.setVisibility(View.VISIBLE);
                if (mPermission) {
                    holder.imgStatus.setImageResource(R.mipmap.menu_active);
                }//有权限，可以解锁
                else {
                    holder.imgStatus.setImageResource(R.mipmap.menu_inactive);
                }//无权限，不可以解锁。
                break;
        }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.img_status)
        ImageView imgStatus;
        @Bind(R.id.rb_difficult)
        RatingBar ratingBar;
        @Bind(R.id.tv_quenum)
        TextView ttxCount;
        @Bind(R.id.tv_exercise_name)
        TextView ttxTextName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
