/*
 * Shows a non-cancelable tip with a message, an icon chosen by type, and a close button that calls
 * an optional confirm listener before dismissing. Callers chain getInstance with setMessage and
 * setTipOnClickListener. These store plain fields rather than arguments, and initEventAndData
 * reads the message and type from them to fill the view.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.fragment.AbstractSimpleDialogFragment;

public class TipDialogFragment extends AbstractSimpleDialogFragment {

    @BindView(R.id.dialog_message)
    TextView mDialogMessage;
    private String message;
    /**
     * A value of 0 selects alert_icon1, 1 selects alert_icon2, and any other value shows no icon.
     */
    private int mType;
    private TipOnConfirmClickListener mTipOnClickListener;

    public TipDialogFragment setTipOnClickListener(TipOnConfirmClickListener tipOnClickListener) {
        mTipOnClickListener = tipOnClickListener;
        return this;
    }

    /**
     * Replaces the message given to getInstance, and sets the icon type, which otherwise stays at
     * 0.
     */
    public TipDialogFragment setMessage(String message, int type) {
        mType = type;
        this.message = message;
        return this;
    }

    public static TipDialogFragment getInstance(String title, String message) {
        TipDialogFragment fragment = new TipDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", message);
        fragment.setArguments(args);
        // The message is also copied into the field, so the text appears even when setMessage is
        // never called.
        fragment.message = message;
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, process restore), it has lost its message, type and
        // listener, so it closes rather than show the layout's text.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initEventAndData() {
        // The icon goes in the left slot of the TextView. For example, type 2 passes null and
        // leaves the message without an icon.
        mDialogMessage.setCompoundDrawablesWithIntrinsicBounds(null, mType == 0 ?
                getResources().getDrawable(R.drawable.alert_icon1) : mType == 1 ? getResources().getDrawable(R.drawable
                .alert_icon2) : null, null, null);

        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            mDialogMessage.setText(message);
        }
    }

    @OnClick({R.id.dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                // The listener runs before dismiss, and a null listener just closes the dialog.
                if (mTipOnClickListener != null) {
                    mTipOnClickListener.confirm();
                }
                dismiss();
                break;
        }
    }

    public interface TipOnConfirmClickListener {
        void confirm();
    }
}
