/*
 * Draws the guide column for one tree row from state copied out of a Node. setLevel sets the width
 * and asks for a new layout, and setState reads leaf and expand and asks for a redraw. isStart and
 * isLast choose which connector halves are drawn, but they only set fields, so the redraw that
 * shows them comes from setState or a later layout. reset clears every flag and the level, so a
 * recycled row starts from a plain root-level state.
 */
package com.android.tiku.architect.common.ui.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 树形列表每行左侧的导航线：按层级缩进，在结点处画一个圆点，上下用竖线连接同级结点。
 * 有子结点的圆点是空心的，收起时画“+”、展开时画“-”；叶子结点画实心小圆点。
 */
public class HomeTreeNodeView extends View {

    /**
     * Every size below is given in dp and multiplied by this density to get pixels.
     */
    private final float mDensity = getResources().getDisplayMetrics().density;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLevel;
    private boolean mLast;
    private boolean mStart;
    private boolean mLeaf;
    private boolean mExpand;

    public HomeTreeNodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(mDensity);
    }

    public void reset() {
        mLevel = 0;
        mLast = false;
        mStart = false;
        mLeaf = false;
        mExpand = false;
    }

    public void setLevel(Node node) {
        mLevel = node.level;
        requestLayout();
    }

    public void isLast(boolean last) {
        mLast = last;
    }

    public void setState(Node node) {
        mLeaf = node.isLeaf();
        mExpand = node.expand;
        invalidate();
    }

    public void isStart(boolean start) {
        mStart = start;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width grows by 24 dp per level: level 2 at density 2 gives (2 + 1) * 24 * 2 = 144 px.
        // The height prefers 48 dp, and resolveSize lets the parent's spec cap or fix it.
        setMeasuredDimension((int) ((mLevel + 1) * 24 * mDensity),
                resolveSize((int) (48 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle sits in the middle of this level's 24 dp slot: level 1 at density 2 gives (24
        // + 12) * 2 = 72 px.
        float cx = (mLevel * 24 + 12) * mDensity;
        float cy = getHeight() / 2f;
        float r = (mLeaf ? 3 : 6) * mDensity;
        mPaint.setColor(Color.parseColor("#bcdbd4"));
        // The first sibling has no line above it. The line stops at the circle's edge so it does
        // not cross the circle.
        if (!mStart)
            canvas.drawLine(cx, 0, cx, cy - r, mPaint);
        // The line below is drawn unless this is a collapsed last sibling; an expanded node keeps
        // it so the line reaches its children.
        if (!mLast || mExpand)
            canvas.drawLine(cx, cy + r, cx, getHeight(), mPaint);
        mPaint.setColor(Color.parseColor("#209e85"));
        if (mLeaf) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, r, mPaint);
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, mPaint);
        // Each bar of the sign reaches half the radius out from the centre. The horizontal bar
        // alone makes the minus, and adding the vertical bar makes the plus.
        float arm = r / 2;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, mPaint);
        if (!mExpand)
            canvas.drawLine(cx, cy - arm, cx, cy + arm, mPaint);
    }
}
