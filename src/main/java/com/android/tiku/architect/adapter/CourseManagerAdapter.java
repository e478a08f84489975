/*
 * Drives an expandable course picker. Groups are the children of one Course, and each group's rows
 * are the QuestionBox list stored in a map under that group's id. Group rows show an expanded or
 * collapsed arrow, and child rows show a permission icon plus a highlight when the box's selected
 * flag is set. setChecked flips these flags on the map's own QuestionBox objects and redraws,
 * setRefreshData swaps the whole map, and getChildMap hands the current map back so callers can
 * read the selection.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.bean.Course;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.QuestionBox;

import java.util.List;
import java.util.Map;

public class CourseManagerAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;


    /**
     * Lookup from a group's CourseSecond id to its rows. A missing key counts as an empty group in
     * getChildrenCount. getChild, getGenericView and setChecked read the list without that check,
     * so they expect the group's entry to exist.
     */
    private Map<Long,List<QuestionBox>> childMap;
    private List<CourseSecond> groupArray ;

    /**
     * Groups are fixed from the course's children at construction. Only childMap can be replaced
     * later, through setRefreshData.
     */
    public CourseManagerAdapter(Context c,Course course,Map<Long,List<QuestionBox>> map) {
        mInflater = LayoutInflater.from(c);
        this.groupArray = course.getChildren();
        this.childMap = map;
    }


    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no map entry reports 0 rows instead of failing on the null list.
        return childMap.get(groupArray.get(groupPosition).getId()) == null ? 0:childMap.get(groupArray.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupArray.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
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
                             boolean b, View convertView, ViewGroup viewGroup) {
        return getGenericView(groupPosition, childPosition, b, convertView, viewGroup);

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private View getParentView(int groupPosition, boolean isExpanded,
                               View convertView, ViewGroup parent) {
        String groupName = groupArray.get(groupPosition).getName();
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_course_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvGroup.setText(groupName);
        //展开或者折叠
        if(isExpanded){
            holder.ivPic.setImageResource(R.mipmap.setting_coursemanager_expanded);
        }
        else {
            holder.ivPic.setImageResource(R.mipmap.setting_coursemanager_unexpanded);
        }
        return convertView;
    }

    /**
     * 选题标题部分
     * @param title
     * @return
     */
    private View getTitleView(String title){
        // Inflates a fresh title row each call and sets its text; no holder or recycling is
        // involved.
        View view = mInflater.inflate(R.layout.item_course_title, null);
        TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        return view;
    }

    /**
     * 添加不同状态图标
     * @param groupPosition
     * @param childPosition
     * @param b
     * @param convertView
     * @param parent
     * @return
     */
    private View getGenericView(final int groupPosition, final int childPosition, boolean b, View convertView,
                                ViewGroup parent) {
        final String childName =childMap.get(groupArray.get(groupPosition).getId()).get(childPosition).getName();

        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_course_manager, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView
                    .getTag();
            // If a recycled view has no holder tag, a new row is inflated and tagged instead, so
            // the calls below never run on a null holder.
            if(holder==null)
            {
                convertView = mInflater.inflate(R.layout.item_course_manager, null);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            }
        }

        holder.tvTitle.setText(childName);

        // Permission picks the trailing icon: 0 hides it but keeps its space, 1 shows the active
        // icon, and 2 shows the inactive one. Any other value leaves the icon as the row's
        // previous binding left it.
        int permission = childMap.get(groupArray.get(groupPosition).getId()).get(childPosition).getPermission();
        switch (permission){
            case 0:
                holder.ivArrow.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.ivArrow.setImageResource(R.mipmap.menu_active);
                break;
            case 2:
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.ivArrow.setImageResource(R.mipmap.menu_inactive);
                break;
            default:
                break;
        }

        // Selected rows get a colored title and a visible marker, and unselected rows revert to
        // black with the marker hidden. Both states are set explicitly because rows are recycled.
        if (childMap.get(groupArray.get(groupPosition).getId()).get(childPosition).getIsSelected()) {
            holder.tvTitle.setTextColor(Color.parseColor("#209e85"));
            holder.ivPic.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#000000"));
            holder.ivPic.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 功能：重置并且刷新界面
     * @param
     * @return
     */
    public void setRefreshData( Map<Long,List<QuestionBox>> map){
        // The groups stay the same, so the new map is expected to use the same group ids as keys.
        this.childMap = map;
        notifyDataSetChanged();
    }

    /**
     * 功能：取消其他组的选中，并切换当前项的选中状态
     * @param groupPosition
     * @param childPosition
     * @return
     */
    public void setChecked(int groupPosition, int childPosition) {

        // Clears the selection in every other group before toggling the tapped row; rows in the
        // tapped group keep their flags. Example: group 0 row 1 is selected and the user taps
        // group 2 row 0. Group 0 row 1 is cleared and group 2 row 0 becomes selected, and a second
        // tap on it deselects it.
        for (int i = 0; i < groupArray.size(); i++) {
            if (i == groupPosition) {
                continue;
            }
            List<QuestionBox> subIndexBean =  childMap.get(groupArray.get(i).getId());
            // Groups with no entry or an empty list are skipped, and null entries inside a list
            // are passed over.
            if(subIndexBean==null || subIndexBean.size()==0)
            {
                continue;
            }
            for (QuestionBox bean : subIndexBean) {
                if (null != bean) {
                    bean.setIsSelected(false);
                }
            }
        }

        if (childMap.get(groupArray.get(groupPosition).getId()).get(childPosition).getIsSelected()) {
            childMap.get(groupArray.get(groupPosition).getId()).get(childPosition).setIsSelected(false);
        } else {
            childMap.get(groupArray.get(groupPosition).getId()).get(childPosition).setIsSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前mChildMap
     * @return
     */
    public Map<Long,List<QuestionBox>> getChildMap(){
        // Returns the same map the adapter draws from, holding the same QuestionBox objects
        // setChecked mutates, so callers see the current selection flags.
        return childMap;
    }

    private class ViewHolder {
        TextView tvGroup;
        ImageView ivPic;

        public ViewHolder(View view) {
            tvGroup = (TextView) view.findViewById(R.id.group_text);
            ivPic = (ImageView) view.findViewById(R.id.img_arrow);
        }
    }

    /**
     * ivPic is the selection marker shown for selected rows, and ivArrow shows the permission
     * icon.
     */
    private class ChildViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        ImageView ivArrow;

        public ChildViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.img_active);
            tvTitle = (TextView) view.findViewById(R.id.ttx_text);
            ivArrow = (ImageView) view.findViewById(R.id.img_arrow);
        }
    }
}
