/*
 * Shows a share panel whose buttons pass strings from the fragment's arguments to ShareUtils for
 * WeChat, QQ or Qzone sharing, or copy one of them to the clipboard. getInstance puts the title
 * under "param1" and the message under "param2" and makes the dialog non-cancelable, so back
 * presses and outside touches do not close it. Every button goes through onViewClicked. The WeChat
 * branches first load the image at "param4" with Glide and share from its callback, with or
 * without a bitmap, while the QQ branches pass all four strings straight on. After any click the
 * dialog dismisses itself when it is shown as a dialog.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.fragment.AbstractSimpleDialogFragment;
import com.zennelix.site.utils.BitmapUtils;
import com.zennelix.site.utils.CommonUtils;
import com.zennelix.site.utils.ShareUtils;

public class ShareDialogFragment extends AbstractSimpleDialogFragment {

    @BindView(R.id.share_wx_friend)
    TextView mShareWxFriend;
    @BindView(R.id.share_wx_circle)
    TextView mShareWxCircle;
    @BindView(R.id.share_sina)
    TextView mShareSina;
    @BindView(R.id.share_qq)
    TextView mShareQq;
    @BindView(R.id.share_qq_circle)
    TextView mShareQqCircle;
    @BindView(R.id.share_copy)
    TextView mShareCopy;

    /**
     * The arguments bundle survives fragment recreation, so the strings are read back with
     * getArguments at click time instead of being held in fields.
     */
    public static ShareDialogFragment getInstance(String title, String message) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", message);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * The window only exists once the dialog has started, so sizing it here takes effect. When the
     * fragment is used embedded rather than as a dialog, getDialog returns null and nothing is
     * changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the display width, truncated, and the height follows the
            // content: a 1080-pixel display gives (int)(1080 * 0.8) = 864.
            int dialogWidth = (int) (dm.widthPixels * 0.8);
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 去掉dialog的边角
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share;
    }

    /**
     * Nothing is prepared up front, because each click reads what it needs from the arguments.
     */
    @Override
    protected void initEventAndData() {

    }


    @OnClick({R.id.share_wx_friend, R.id.share_wx_circle, R.id.share_sina, R.id.share_qq, R.id.share_qq_circle,
            R.id.share_copy, R.id.share_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wx_friend:
                // The install check comes before any image load, so no Glide request starts
                // without WeChat; the break falls through to the dismiss at the end.
                if (!APP.sIWXAPI.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "未安装微信", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Sharing happens in the Glide callback rather than here, so it may run after the
                // dialog has already been dismissed below.
                Glide.with(getActivity()).load(getArguments().getString("param4")).into(new SimpleTarget<Drawable>
                        () {
                    // Set on the first failure so that a second onLoadFailed call does not send
                    // the share again.
                    boolean flag;

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Log.e("onResourceReady: ", "share_wx_friend");
                        // The loaded drawable is converted to a Bitmap before it is handed to
                        // ShareUtils.
                        ShareUtils.shareH5ToWeChat(getArguments().getString("param3"), BitmapUtils.drawableToBitmap
                                (resource), getArguments().getString("param1"), getArguments().getString("param2"));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (flag) {
                            return;
                        }flag = true;
                        // If the image cannot be loaded, the share still goes out, with a null
                        // bitmap.
                        ShareUtils.shareH5ToWeChat(getArguments().getString("param3"), null,
                                getArguments().getString("param1"), getArguments().getString("param2"));
                    }
                });
                break;
            case R.id.share_wx_circle:
                if (!APP.sIWXAPI.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "未安装微信", Toast.LENGTH_SHORT).show();
                    break;
                }
                Glide.with(getActivity()).load(getArguments().getString("param4")).into(new SimpleTarget<Drawable>
                        () {
                    boolean flag;
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Log.e("onResourceReady: ", "share_wx_circle");
                        ShareUtils.shareH5ToWxCircle(getArguments().getString("param3"), BitmapUtils.drawableToBitmap
                                (resource), getArguments().getString("param1"), getArguments().getString("param2"));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (flag)return;
                        Log.e("onLoadFailed: ", "share_wx_circle");
                        ShareUtils.shareH5ToWxCircle(getArguments().getString("param3"), null, getArguments()
                                .getString("param1"), getArguments().getString("param2"));
                    }
                });
                break;
            // Has no share action, but still reaches the dismiss after the switch.
            case R.id.share_sina:
                break;
            case R.id.share_qq:
                if (!APP.sTencent.isQQInstalled(getActivity())) {
                    Toast.makeText(getActivity(), "未安装QQ", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Arguments are passed in the order param1, param2, param3, param4, and the image
                // string goes on unloaded, unlike the WeChat branches.
                ShareUtils.qqShare(getActivity(), getArguments().getString("param1"),
                        getArguments().getString("param2"), getArguments().getString("param3"), getArguments()
                                .getString("param4"));
                break;
            case R.id.share_qq_circle:
                if (!APP.sTencent.isQQInstalled(getActivity())) {
                    Toast.makeText(getActivity(), "未安装QQ", Toast.LENGTH_SHORT).show();
                    break;
                }
                ShareUtils.qqQzoneShare(getActivity(), getArguments().getString("param1"),
                        getArguments().getString("param2"), getArguments().getString("param3"), getArguments()
                                .getString("param4"));
                break;
            // Copies the "param3" string, then confirms it with a toast.
            case R.id.share_copy:
                CommonUtils.copyWord(getContext(), getArguments().getString("param3"));
                Toast.makeText(getContext(), "内容已复制到剪切板上", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_close:
                dismiss();
                break;
        }
        // Every case reaches this line, so any button press closes a dialog. getShowsDialog is
        // false when the fragment is hosted as a plain fragment, and then it stays visible.
        if (getShowsDialog()) {
            dismiss();
        }
    }
}
