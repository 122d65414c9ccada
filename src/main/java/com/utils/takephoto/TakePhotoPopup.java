/*
 * Shows a bottom-anchored menu with one row per entry of mMethod, separated by thin lines, and
 * dims the host Activity while it is open. Tapping row i clears mCancelEvent, dismisses the menu,
 * and requests permission group mPermission[i]. If that group is granted, PhotoActivity starts
 * with i as "opera" along with the PhotoBean; rows whose label contains 拍照 also need
 * RootUtil.cameraIsCanUse to return true. Otherwise FailDialog appears and a failure is reported.
 * Any other dismissal reports a cancel to RxPhotos.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class TakePhotoPopup extends PopupWindow {
    private Context   mContext;
    private String[]   mMethod; //请求操作类型
    private String[][] mPermission; //请求权限
    private PhotoBean  mPhotoBean; //相机参数
    /**
     * Stays true until a menu row is tapped, so only dismissals not caused by a row count as a
     * cancellation; nothing here sets it back to true.
     */
    private boolean    mCancelEvent  = true; //是否触发popup的取消事件

    public TakePhotoPopup(Context context, String[] method, String[][] permission, PhotoBean bean) {
        super(context);
        this.mContext = context;
        this.mMethod = method;
        this.mPermission = permission;
        this.mPhotoBean = bean;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        setContentView(view);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a tap outside or the back key dismiss the
        // popup, and that path runs through the dismiss listener below.
        setFocusable(true);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_anim_menu); //加入动画

        //加入取消监听事件
        Button cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //popup显示消失的监听方法
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity on every dismissal, undoing the 0.5 dim applied in
                // show.
                setBackgroundAlpha(1);
                if (mCancelEvent) {
                    RxPhotos.getInstance(mContext).cancel();
                }
            }
        });

        //get自定义的操作容器
        LinearLayout container_layout = view.findViewById(R.id.menu_container);
        for (int i = 0; i < mMethod.length; i++) {
            final TextView temp = createTextView(i);
            container_layout.addView(temp);
            // Separators go only between rows, so 3 methods give row, line, row, line, row.
            if (i != mMethod.length - 1) {
                View line = createLine();
                container_layout.addView(line);
            }
        }

    }


    void show(View anchor) {
        setBackgroundAlpha(0.5f);
        // The dim is applied at once, but showAtLocation is posted to the anchor's queue so it
        // runs after the anchor is attached to its window.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }


    //设置背景透明度
    private void setBackgroundAlpha(float alpha) {
        // This changes the alpha of the whole window, so mContext must be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private TextView createTextView(final int pos) { //指定菜单宽高 背景颜色 字体大小位置
        TextView textView = new TextView(mContext);
        // Each row is 48dp tall, converted to pixels; at density 3 that is 144 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, mContext.getResources().getDisplayMetrics()));
        textView.setLayoutParams(params);
        textView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mMethod[pos]);

        //加入点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismiss because the dismiss listener runs inside dismiss and
                // would otherwise report a cancel for a chosen row.
                mCancelEvent = false;
                dismiss();
                // The camera check applies only to labels containing 拍照. The row index serves as
                // both the permission group index and the PhotoActivity opera code.
                requestPermissions(pos, mMethod[pos].contains("拍照"));
            }
        });
        return textView;
    }

    private View createLine() {
        View line = new View(mContext);
        // COMPLEX_UNIT_PX leaves the value unchanged, so the line is exactly one pixel high on any
        // screen.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, mContext.getResources().getDisplayMetrics()));
        line.setBackgroundColor(Color.parseColor("#cccccc"));
        line.setLayoutParams(params);
        return line;
    }

    private void intentAct(int code) { //启动PhotoActivity
        Intent intent = new Intent(mContext.getApplicationContext(), PhotoActivity.class);
        Bundle intentBundle = new Bundle();
        intentBundle.putInt("opera", code);
        intentBundle.putParcelable("bean", mPhotoBean);
        intent.putExtras(intentBundle);
        mContext.startActivity(intent);
    }

    private void requestPermissions(int code, boolean photo) {
        // Below Android 6, permissions are granted at install time, so the request step is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
            // mPermission needs an entry for each menu row. The emitted Boolean is true only when
            // every permission in that group is granted.
            rxPermissions.request(mPermission[code])
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                throughPermissions(code, photo);
                            } else {
                                unauthorizedAccess();
                            }
                        }
                    });
        } else {
            throughPermissions(code, photo);
        }
    }

    private void throughPermissions(int code, boolean photo) {
        if (!photo) {//非拍照操作直接启动
            intentAct(code);
        } else {//如果已经开启权限 再判断相机是否打开了
            if (RootUtil.cameraIsCanUse()) { //相机是否能够打开
                intentAct(code);
            } else {
                unauthorizedAccess();
            }
        }
    }

    private void unauthorizedAccess() {
        FailDialog.openSetting(mContext);
        // Ends the session: the listener hears the failure and the singleton is cleared.
        RxPhotos.getInstance(mContext).fail(new PhotoResult(null), "没有相机或读写权限");
    }

}
