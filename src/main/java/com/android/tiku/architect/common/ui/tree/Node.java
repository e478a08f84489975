/*
 * Holds one tree entry. TreeListViewAdapter fills its package-private fields directly (parent,
 * children, level, expand, start and last), and the views read them. isLeaf depends only on
 * children, so a node is a leaf until some other node names it as its parent.
 */
package com.android.tiku.architect.common.ui.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个结点，由 TreeListViewAdapter 按数据的 id/pId 建立父子关系
 */
public class Node {

    int id;
    int pId;
    Object obj;
    Node parent;
    List<Node> children = new ArrayList<>();
    /** 根结点为 0 */
    int level;
    boolean expand;
    /** 兄弟结点中的第一个 / 最后一个 */
    boolean start;
    boolean last;

    Node(int id, int pId, Object obj) {
        this.id = id;
        this.pId = pId;
        this.obj = obj;
    }

    public int getpId() {
        return pId;
    }

    public Object getObj() {
        return obj;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isStart() {
        return start;
    }

    public boolean isLast() {
        return last;
    }
}
