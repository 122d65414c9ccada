/*
 * Dialog shown while a video is being processed, with a title, a NumberProgressBar and a cancel
 * text, all built in code. Progress can be set before or after the view exists: setProgress always
 * stores the value and passes it to the bar only while the bar exists, and onCreateView applies
 * the stored value. Tapping cancel calls the listener from setOnClickStopListener, if one is set.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频处理中的进度对话框：标题、进度条和“取消”按钮
 */
public class VideoWorkProgressFragment extends DialogFragment {

    private View.OnClickListener mStopListener;
    private NumberProgressBar mProgressBar;
    /**
     * The last progress set, kept so a newly created view starts from it.
     */
    private int mProgress;

    public void setOnClickStopListener(View.OnClickListener listener) {
        mStopListener = listener;
    }

    /**
     * 对话框显示前设置的进度在视图创建时补上
     */
    public void setProgress(int progress) {
        mProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so the
        // no-title feature is requested only in dialog mode.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("视频处理中...");
        root.addView(title);

        mProgressBar = new NumberProgressBar(getContext());
        mProgressBar.setPadding(0, padding, 0, padding);
        mProgressBar.setProgress(mProgress);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView stop = new TextView(getContext());
        stop.setText("取消");
        stop.setGravity(Gravity.CENTER);
        stop.setOnClickListener(v -> {
            if (mStopListener != null) {
                mStopListener.onClick(v);
            }
        });
        root.addView(stop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onDestroyView() {
        // With the bar dropped, later setProgress calls only update mProgress until a new view is
        // created.
        mProgressBar = null;
        super.onDestroyView();
    }
}
