/*
 * Shows the text passed as param2 and, when that text is tapped, hands the activity and param1 to
 * JudgeUtils.judgeToWeb. Both values come from the arguments set by getInstance, so they survive
 * recreation of the fragment.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.fragment.AbstractSimpleDialogFragment;
import com.zennelix.site.utils.JudgeUtils;

public class MarkerDialogFragment extends AbstractSimpleDialogFragment {

    @BindView(R.id.fg_tv_marker)
    TextView mFgTvMarker;

    public MarkerDialogFragment() {

    }

    public static MarkerDialogFragment getInstance(String param1, String param2) {
        MarkerDialogFragment fragment = new MarkerDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_marker;
    }

    @Override
    protected void initEventAndData() {
        Bundle args = getArguments();
        mFgTvMarker.setText(args.getString("param2"));
    }

    @OnClick(R.id.fg_tv_marker)
    public void onViewClicked() {
        Bundle args = getArguments();
        // This method does not dismiss the dialog.
        JudgeUtils.judgeToWeb(getActivity(), args.getString("param1"));
    }
}
