/*
 * Dialog for jumping to a page. newBundle packs the page count, current index and anchor x into
 * the arguments; onCreateView reads them to place the marker and set up the seek bar; onStart pins
 * the window at full width under the 48dp bar. The listener is held only in a field, not in the
 * arguments.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseDialogFragment;

/**
 * 跳题框：挂在标题栏下方，小三角指向触发它的按钮。拖动进度条选题号，松手后回调 onSeekTo 并关闭。
 */
public class PageSeekDialogFragment extends BaseDialogFragment {

    private PageSeekListener mPageSeekListener;

    /**
     * @param anchorCenterX 触发按钮中心在窗口里的横坐标
     */
    public static Bundle newBundle(int pageCount, int currentIndex, int anchorCenterX) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageCount", pageCount);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putInt("anchorCenterX", anchorCenterX);
        return bundle;
    }

    public void setPageSeekListener(PageSeekListener listener) {
        mPageSeekListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_page_seek, container, false);
        final int pageCount = getArguments().getInt("pageCount");
        int currentIndex = getArguments().getInt("currentIndex");
        View mark = view.findViewById(R.id.tv_seek_mark);
        ((LinearLayout.LayoutParams) mark.getLayoutParams()).leftMargin =
                Math.max(0, getArguments().getInt("anchorCenterX") - dp(8));
        final TextView tvPage = (TextView) view.findViewById(R.id.tv_seek_page);
        // Shows a 1-based page number: index 4 of 10 reads "5/10".
        tvPage.setText((currentIndex + 1) + "/" + pageCount);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.sb_seek_page);
        // The bar runs from 0 to pageCount - 1, so progress equals the page index; with 10 pages
        // max is 9.
        seekBar.setMax(pageCount - 1);
        seekBar.setProgress(currentIndex);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvPage.setText((progress + 1) + "/" + pageCount);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The index is reported only when the finger lifts, not on each move, and then the
                // dialog closes; dismissAllowingStateLoss still dismisses after the state has been
                // saved.
                if (mPageSeekListener != null)
                    mPageSeekListener.onSeekTo(seekBar.getProgress());
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴着 48dp 高的标题栏下沿，铺满屏幕宽度，小三角的横坐标才和窗口一致
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        // Shifts the window 48dp down from the top, e.g. 96px at density 2.
        params.y = dp(48);
        window.setAttributes(params);
    }

    private int dp(int dp) {
        // Converts dp to pixels and truncates: 5dp at density 1.5 is 7.5, giving 7px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public interface PageSeekListener {
        void onSeekTo(int pageIndex);
    }
}
