/*
 * Renders the rows of a chapter and knowledge-point tree in a ListView, building each row from a
 * Node. The TreeListViewAdapter base supplies the mInflater, mNodes and mAllNodes used here. Each
 * row takes its indent and state from the node, a background and divider from its place among the
 * visible nodes, and a title style from whether its object is a chapter or a knowledge point. Leaf
 * rows show a practice button that reports the node's parent id, object and row position to an
 * optional listener. clear empties both node lists and redraws.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.tree.HomeTreeNodeView;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.common.ui.tree.TreeListViewAdapter;
import com.android.tiku.architect.model.view.ExerciseTreeModel;

import java.util.List;

public class HomeTreeAdapter extends TreeListViewAdapter {

    public HomeTreeAdapter(ListView mTree, Context context, List datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_tree, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rl_home_tree_item = (RelativeLayout) convertView.findViewById(R.id.rl_home_tree_item);
            viewHolder.nodeView = (HomeTreeNodeView) convertView.findViewById(R.id.rlyt_navi);
            viewHolder.iv_practice = (ImageView) convertView.findViewById(R.id.iv_practice);
            viewHolder.dividing_line = convertView.findViewById(R.id.dividing_line);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The reset comes first, so a recycled node view drops the previous node's state before
        // this node's level, last, state and start flags are applied.
        viewHolder.nodeView.reset();
        viewHolder.nodeView.setLevel(node);
        viewHolder.nodeView.isLast(node.isLast());
        viewHolder.nodeView.setState(node);
        viewHolder.nodeView.isStart(node.isStart());
        // Every node's object must be a ChapterOrKnowledge; any other type fails this cast.
        final ExerciseTreeModel.ChapterOrKnowledge obj = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();

        if (node.isLast()) {
            viewHolder.dividing_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividing_line.setVisibility(View.GONE);
        }

        //最后一级才有iv_practice
        if (node.isLeaf()) {
            viewHolder.iv_practice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_practice.setVisibility(View.GONE);
        }

        // With more than one visible node, row 0 takes the upper background. A single-node list
        // keeps the plain selector here.
        if (mNodes != null && mNodes.size() > 1 && position == 0) {
            viewHolder.rl_home_tree_item.setBackgroundResource(R.drawable.selector_home_tree_item_up_bg);
        } else {
            viewHolder.rl_home_tree_item.setBackgroundResource(R.drawable.selector_text_bg);
        }
        //layout设置的问题,true最后的话，背景和line设置都有变化
        if (mNodes != null && mNodes.size() > 1 && mNodes.size() - 1 == position) {
            if (node.isLast()) {
                viewHolder.dividing_line.setVisibility(View.GONE);
                viewHolder.rl_home_tree_item.setBackgroundResource(R.drawable.selector_home_tree_item_bellow_bg);
            } else {
                viewHolder.rl_home_tree_item.setBackgroundResource(R.drawable.selector_text_bg);
            }
        }
        if (!obj.isKnowledge()) {//如果是章节
            if (obj.isFirstChapter()) {
                viewHolder.title.setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.title.setTypeface(null, Typeface.NORMAL);
            }
            viewHolder.title.setSingleLine(false);
            // Chapter titles may wrap over several lines, and only the first chapter is bold.
            viewHolder.title.setText(obj.name);
        } else {
            viewHolder.title.setTypeface(null, Typeface.NORMAL);
            // Knowledge points stay on one line, are cut with an ellipsis at the end, and are
            // prefixed with a fixed label.
            viewHolder.title.setSingleLine(true);
            viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.title.setText("知识点 " + obj.name);
        }
        // A listener is attached on each bind, but mOnPracticeClickListener is read only at tap
        // time, so it may be set after the rows are drawn.
        viewHolder.iv_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPracticeClickListener != null) {
                    mOnPracticeClickListener.onPracticeClick(node.getpId(), obj, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Optional; while it is null, practice taps do nothing.
     */
    private OnPracticeClickListener mOnPracticeClickListener;

    public void setOnPracticeClickListener(OnPracticeClickListener onPracticeClickListener) {
        this.mOnPracticeClickListener = onPracticeClickListener;
    }

    private final class ViewHolder {
        HomeTreeNodeView nodeView;
        ImageView iv_practice;
        TextView title;
        View dividing_line;
        RelativeLayout rl_home_tree_item;
    }

    /**
     * 清除之前的所有结点
     */
    public void clear(){
        // Both the full and the visible node lists are emptied before the redraw.
        mAllNodes.clear();
        mNodes.clear();
        notifyDataSetChanged();
    }

    @Override
    public int correctPosition(int pos) {
        //这里有一个真实的item位置（view）相对于数据需要优化的过程
        return pos - 1;
    }

    public interface OnPracticeClickListener {
        void onPracticeClick(int pId, ExerciseTreeModel.ChapterOrKnowledge obj, int position);
    }
}
