/*
 * Stretches a view to the visible height of its window, so the view shrinks when the soft keyboard
 * covers part of the screen and grows back when it closes. After setup, each global layout pass
 * measures the visible frame and, only when that height has changed, writes it into the view's
 * layout params and asks for a new layout.
 */
package com.zennelix.site.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 布局问题(键盘弹出时按窗口可视区域高度调整视图高度)
 */

public class AndroidBug54971Workaround {

    // To use this class, invoke assistActivity() with the view whose height should follow the visible window area.

    public static void assistActivity(View content) {
        // The instance is not kept here; the layout listener added in the constructor holds the
        // only reference to it.
        new AndroidBug54971Workaround(content);
    }
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always sets the view's
     * height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug54971Workaround(View content) {
        mChildOfContent = content;
        //全局布局变化监听
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        //可用高度变化时才调整视图高度
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // For example, a frame from top 0 to bottom 1920 sets 1920; if the keyboard then
            // raises the bottom to 1100, the height becomes 1100.
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();//请求重新布局才有效果
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);//获取当前窗口可视区域大小
        return (r.bottom - r.top);
    }

}
