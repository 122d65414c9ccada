/*
 * Shows a message with confirm and cancel buttons, or with confirm only, and reports the choice to
 * a listener. The caller builds it with getInstance, then chains the setters for the message,
 * button texts, single-button mode and listener before showing it. initEventAndData copies those
 * fields onto the bound views, and onViewClicked calls the listener and closes the dialog. The
 * setters only fill fields, so their values do not survive recreation, which onCreate handles by
 * closing the dialog.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.fragment.AbstractSimpleDialogFragment;

public class ChooseDialogFragment extends AbstractSimpleDialogFragment {

    @BindView(R.id.choose_tv_msg)
    TextView mChooseTvMsg;
    @BindView(R.id.choose_btn_cancel)
    TextView mChooseBtnCancel;
    @BindView(R.id.choose_btn_confirm)
    TextView mChooseBtnConfirm;
    @BindView(R.id.choose_tv_tag)
    View mChooseTvTag;

    private String message;
    private String confirmMsg;
    private String cancelMsg;
    /**
     * When true, initEventAndData hides the cancel button and mChooseTvTag, leaving only confirm.
     */
    private boolean singleBtn;
    private ChooseClickListener mChooseClickListener;

    public ChooseDialogFragment() {

    }

    public ChooseDialogFragment setSingleBtn() {
        singleBtn = true;
        return this;
    }

    public ChooseDialogFragment setChooseListener(ChooseClickListener l) {
        mChooseClickListener = l;
        return this;
    }

    public ChooseDialogFragment setMessage(final String message) {
        this.message = message;
        return this;
    }

    public ChooseDialogFragment setConfirmMsg(final String msg) {
        confirmMsg = msg;
        return this;
    }

    public ChooseDialogFragment setCancelMsg(final String msg) {
        cancelMsg = msg;
        return this;
    }

    public static ChooseDialogFragment getInstance(final String param1, final String param2) {
        ChooseDialogFragment fragment = new ChooseDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        // Not cancelable, so the back key and touches outside leave it open and the user must
        // press a button.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.alert_dialog);
        // Recreated by the system (rotation, process restore), it has lost its texts and the
        // caller's listener, so it closes rather than answer nobody; the caller can ask again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Converts 300dp to pixels for this screen, for example 600px at a density of 2.0. The
        // attribute object is changed in place before super.onStart shows the dialog.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        super.onStart();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_choose;
    }

    @Override
    protected void initEventAndData() {
        // Empty or null texts keep whatever the layout defines, so each setter only overrides the
        // layout when given real text.
        if (!TextUtils.isEmpty(message)) {
            mChooseTvMsg.setText(message);
        }

        if (!TextUtils.isEmpty(confirmMsg)) {
            mChooseBtnConfirm.setText(confirmMsg);
        }

        if (!TextUtils.isEmpty(cancelMsg)) {
            mChooseBtnCancel.setText(cancelMsg);
        }

        if (singleBtn) {
            mChooseBtnCancel.setVisibility(View.GONE);
            mChooseTvTag.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.choose_btn_cancel, R.id.choose_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_btn_cancel:
                // For either button the listener runs before dismiss, and with no listener the
                // dialog just closes.
                if (mChooseClickListener != null) {
                    mChooseClickListener.cancel();
                }
                dismiss();
                break;
            case R.id.choose_btn_confirm:
                if (mChooseClickListener != null) {
                    mChooseClickListener.confirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ChooseClickListener {
        void confirm();

        void cancel();
    }
}
