/*
 * Walks the user through five guide panels, each advanced by its own image button, and then marks
 * the guide as seen through saveUserSplash. Buttons ib_01 to ib_04 hide the current panel and show
 * the next one. ib_05 opens a single-button dialog whose confirm saves the flag and finishes the
 * activity. The toolbar arrow, onBackPressedSupport and the back key all ask the user to confirm
 * quitting. onDestroy also saves the flag, so any exit that destroys the activity records it.
 */
package com.zennelix.site.mvp.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.activity.AbstractSimpleActivity;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;

public class SplashUserActivity extends AbstractSimpleActivity {

    /**
     * Each ib_0N button pairs with the rl_splash_0N panel it hides when clicked.
     */
    @BindView(R.id.ib_01)
    AppCompatImageButton mIb01;
    @BindView(R.id.rl_splash_01)
    RelativeLayout mRlSplash01;
    @BindView(R.id.ib_02)
    AppCompatImageButton mIb02;
    @BindView(R.id.rl_splash_02)
    RelativeLayout mRlSplash02;
    @BindView(R.id.ib_03)
    AppCompatImageButton mIb03;
    @BindView(R.id.rl_splash_03)
    RelativeLayout mRlSplash03;
    @BindView(R.id.ib_04)
    AppCompatImageButton mIb04;
    @BindView(R.id.rl_splash_04)
    RelativeLayout mRlSplash04;
    @BindView(R.id.ib_05)
    AppCompatImageButton mIb05;
    @BindView(R.id.rl_splash_05)
    RelativeLayout mRlSplash05;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    @BindView(R.id.iv_01)
    AppCompatImageView mIv01;
    @BindView(R.id.iv_02)
    AppCompatImageView mIv02;
    @BindView(R.id.iv_03)
    AppCompatImageView mIv03;
    @BindView(R.id.iv_04)
    AppCompatImageView mIv04;
    @BindView(R.id.iv_05)
    AppCompatImageView mIv05;
    @BindView(R.id.flag_04)
    AppCompatImageView mFlag04;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_user;
    }

    @Override
    protected void initEventAndData() {
        mToolbarTitle.setText("新手引导");
        // The toolbar arrow goes through the same confirmation dialog as the back key.
        mToolbarBack.setOnClickListener(view -> onBackPressedSupport());
    }

    @OnClick({R.id.ib_01, R.id.ib_02, R.id.ib_03, R.id.ib_04, R.id.ib_05})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_01:
                // Panels only move forward; no handler shows an earlier panel again.
                mRlSplash01.setVisibility(View.GONE);
                mRlSplash02.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_02:
                mRlSplash02.setVisibility(View.GONE);
                mRlSplash03.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_03:
                mRlSplash03.setVisibility(View.GONE);
                mRlSplash04.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_04:
                mRlSplash04.setVisibility(View.GONE);
                mRlSplash05.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_05:
                // Confirm saves the flag and finishes the activity. Cancel does nothing, so the
                // fifth panel stays on screen.
                ChooseDialogFragment.getInstance(null, null)
                        .setMessage("恭喜你完成新手引导")
                        .setSingleBtn()
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void confirm() {
                                APP.getAppComponent().getDataManager().saveUserSplash();
                                mActivity.finish();
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "splash_over_dialog");
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Shows the same dialog and tag as onKeyDown, so both exit paths behave the same way.
        ChooseDialogFragment.getInstance(null, null)
                .setMessage("确定要退出新手引导？")
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        APP.getAppComponent().getDataManager().saveUserSplash();
                        mActivity.finish();
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show(mActivity.getSupportFragmentManager(), "splash_user_dialog");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so default handling does not also close the
        // activity. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChooseDialogFragment.getInstance(null, null)
                    .setMessage("确定要退出新手引导？")
                    .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                        @Override
                        public void confirm() {
                            APP.getAppComponent().getDataManager().saveUserSplash();
                            mActivity.finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show(mActivity.getSupportFragmentManager(), "splash_user_dialog");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the flag is saved even when the user never reached the
        // last panel.
        APP.getAppComponent().getDataManager().saveUserSplash();
        super.onDestroy();
    }
}
