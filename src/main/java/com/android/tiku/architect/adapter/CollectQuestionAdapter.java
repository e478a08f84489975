/*
 * Feeds a two-level expandable list of collected questions. Each group row shows a CourseSecond
 * name, and each child row shows a QuestionBox name, its total and a button. Group i's children
 * come from entry i of the nested list, so the two lists given to the constructor are parallel and
 * indexed by the same group position. Rows are recycled through holders kept as view tags. Each
 * button tap is reported to the supplied OnChildBtnClickListner with the group and child
 * positions.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.QuestionBox;

import java.util.List;

public class CollectQuestionAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private OnChildBtnClickListner listener;


    private List<CourseSecond> courseSecondListForLv;
    /**
     * Children per group, aligned by index with courseSecondListForLv. It must hold a list for
     * every group, because getChildrenCount, getChild and getGenericView index it directly by
     * group position.
     */
    private List<List<QuestionBox>> expandableListViewDatas;


    /**
     * Both lists are kept by reference, so changes made to them later appear once the list is told
     * to redraw.
     */
    public CollectQuestionAdapter(Context c,OnChildBtnClickListner listener,List<CourseSecond> courseSecondList,List<List<QuestionBox>>  examples) {
        mInflater = LayoutInflater.from(c);
        this.listener = listener;
        courseSecondListForLv = courseSecondList;
        expandableListViewDatas = examples;
    }


    @Override
    public int getGroupCount() {
        return courseSecondListForLv.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return expandableListViewDatas.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseSecondListForLv.get(groupPosition);
    }

    @Override
    public QuestionBox getChild(int groupPosition, int childPosition) {
        return expandableListViewDatas.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups (every group's first child is
        // 0). This is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView,
                             ViewGroup viewGroup) {
        return getParentView(groupPosition, b, convertView, viewGroup);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup viewGroup) {
        return getGenericView(groupPosition, childPosition, isLastChild, convertView, viewGroup);

    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private View getParentView(int groupPosition, boolean isExpanded,
                               View convertView, ViewGroup parent) {
        CourseSecond group = courseSecondListForLv.get(groupPosition);
        ViewHolder holder = null;
        // A row is inflated only when there is nothing to recycle. A recycled row already carries
        // its holder as its tag, so the findViewById lookups are skipped.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_review_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //第一组不显示顶部分割线
        if (groupPosition == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.tvGroup.setText(group.getName());
        // Marks the row view as clickable, so the view itself handles taps on it.
        convertView.setClickable(true);
        return convertView;
    }

    private View getGenericView(final int groupPosition, final int childPosition, boolean b, View convertView,
                                ViewGroup parent) {
        final QuestionBox q = expandableListViewDatas.get(groupPosition).get(childPosition);


        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_review_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView
                    .getTag();
        }

        // The last child in its group gets the bold divider instead of the thin one. With 3
        // children, childPosition 2 gives 2 + 1 == 3. Both branches set both dividers because a
        // recycled row may carry the other state.
        if ((childPosition + 1) == expandableListViewDatas.get(groupPosition).size()) {
            holder.menu_divider.setVisibility(View.GONE);
            holder.menu_divider_bold.setVisibility(View.VISIBLE);
        } else {
            holder.menu_divider.setVisibility(View.VISIBLE);
            holder.menu_divider_bold.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(q.getName());
        // Shows the box's total followed by a fixed label, so a total of 5 reads "5道收藏".
        holder.tv_error_question_num.setText(q.total+"道收藏");
        // A new listener is attached on every bind. This makes a recycled button report this row's
        // positions, captured as final parameters, not those of the row it was first built for.
        holder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChildClick(view, groupPosition, childPosition);
            }
        });
        return convertView;
    }


    /**
     * Callback for the per-child button. It receives the tapped view plus the group and child
     * positions, which index back into the adapter's lists.
     */
    public interface OnChildBtnClickListner {
        void onChildClick(View view, int parentPostion, int positon);
    }

    private class ViewHolder {
        TextView tvGroup;
        ImageView ivPic;
        View divider;

        public ViewHolder(View view) {
            tvGroup = (TextView) view.findViewById(R.id.group_text);
            ivPic = (ImageView) view.findViewById(R.id.img_arrow);
            divider = view.findViewById(R.id.menu_divider);
        }
    }

    private class ChildViewHolder {
        TextView tv_error_question_num;
        TextView tvTitle;
        Button ivArrow;
        View menu_divider_bold;
        View menu_divider;

        public ChildViewHolder(View view) {
            tv_error_question_num=(TextView)  view.findViewById(R.id.tv_error_question_num);
            tvTitle = (TextView) view.findViewById(R.id.ttx_text);
            ivArrow = (Button) view.findViewById(R.id.btn_check);
            menu_divider_bold = view.findViewById(R.id.menu_divider_bold);
            menu_divider = view.findViewById(R.id.menu_divider);
        }
    }
}
