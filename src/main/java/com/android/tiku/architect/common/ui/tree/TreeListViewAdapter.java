/*
 * Turns a flat list of beans into a tree of Nodes and shows the expanded part as list rows. The
 * constructor reads fields by reflection and links each node to the first other node whose id
 * equals its pId. It then lays the tree out in pre-order in mAllNodes with levels and sibling
 * flags, and derives mNodes from it. A row click toggles a non-leaf node and rebuilds mNodes from
 * mAllNodes, so mAllNodes stays fixed after construction while mNodes changes on each toggle.
 * Subclasses supply the row views through getConvertView and may override correctPosition.
 */
package com.android.tiku.architect.common.ui.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器。datas 的每个元素用反射读出 int 字段 id、pId 和数据对象 data，
 * pId 找不到对应 id 的是根结点。层级小于 defaultExpandLevel 的结点一开始展开。
 * 点击一行展开或收起该结点，再回调 OnTreeNodeClickListener。
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    /** 当前可见的结点 */
    protected List<Node> mNodes = new ArrayList<>();
    /** 按树的先序排好的全部结点 */
    protected List<Node> mAllNodes = new ArrayList<>();
    private OnTreeNodeClickListener mListener;

    public TreeListViewAdapter(ListView tree, Context ctx, List datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mInflater = LayoutInflater.from(ctx);
        List<Node> nodes = new ArrayList<>();
        for (Object bean : datas) {
            // A bean without one of these fields keeps the default: id 0, pId 0 or obj null.
            // getDeclaredFields sees only fields declared in the bean's own class, not inherited
            // ones.
            Node node = new Node(0, 0, null);
            for (Field field : bean.getClass().getDeclaredFields()) {
                // setAccessible lets private fields be read. A field named id or pId that cannot
                // be read as an int makes getInt throw IllegalArgumentException, which the
                // constructor passes on.
                field.setAccessible(true);
                if ("id".equals(field.getName()))
                    node.id = field.getInt(bean);
                else if ("pId".equals(field.getName()))
                    node.pId = field.getInt(bean);
                else if ("data".equals(field.getName()))
                    node.obj = field.get(bean);
            }
            nodes.add(node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            // Each node scans every other node. Example: beans (id 1, pId 0) and (id 2, pId 1)
            // make node 2 a child of node 1, and node 1 a root because no node has id 0. With
            // duplicate ids, the first match in list order wins.
            for (Node other : nodes) {
                if (other != node && other.id == node.pId) {
                    node.parent = other;
                    other.children.add(node);
                    break;
                }
            }
            if (node.parent == null)
                roots.add(node);
        }
        // Roots get level 0, so with defaultExpandLevel 1 the roots start expanded and every
        // deeper node starts collapsed.
        addSorted(roots, 0, defaultExpandLevel);
        filterVisible();

        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // correctPosition runs before the bounds check, so the check applies to the mNodes
                // index. Positions that map outside it, such as header rows after a subclass
                // subtracts them, are ignored.
                position = correctPosition(position);
                if (position < 0 || position >= mNodes.size())
                    return;
                Node node = mNodes.get(position);
                // Leaves do not toggle but still reach the listener, which receives the corrected
                // position.
                if (!node.isLeaf()) {
                    node.expand = !node.expand;
                    filterVisible();
                    notifyDataSetChanged();
                }
                if (mListener != null)
                    mListener.onClick(node, position);
            }
        });
    }

    private void addSorted(List<Node> siblings, int level, int defaultExpandLevel) {
        for (int i = 0; i < siblings.size(); i++) {
            Node node = siblings.get(i);
            node.level = level;
            // start and last are set per sibling list, so an only child is both start and last.
            node.start = i == 0;
            node.last = i == siblings.size() - 1;
            node.expand = level < defaultExpandLevel;
            mAllNodes.add(node);
            // The recursion finishes before the next sibling is handled, so each subtree follows
            // right after its node and mAllNodes comes out in pre-order.
            addSorted(node.children, level + 1, defaultExpandLevel);
        }
    }

    private void filterVisible() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            // The walk climbs while ancestors are expanded. It stops at the first collapsed
            // ancestor (p is not null, so the node is hidden) or runs past the root (p is null, so
            // the node is shown). Roots are always shown, and mNodes keeps the pre-order of
            // mAllNodes.
            Node p = node.parent;
            while (p != null && p.expand)
                p = p.parent;
            if (p == null)
                mNodes.add(node);
        }
    }

    /**
     * 把列表的行号换成 mNodes 的下标，列表有头部时子类要减去头部数
     */
    public int correctPosition(int pos) {
        // By default the row number is used unchanged.
        return pos;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }
}
