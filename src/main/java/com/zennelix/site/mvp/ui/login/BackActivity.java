/*
 * Password recovery screen: the user enters a phone number, asks for an SMS code, then submits the
 * code together with a new password typed twice. Requests go to the shared LoginPresenter with
 * type 2. The presenter answers through the LoginContract.View callbacks: countDown() locks the
 * code button, and showDialog or showErrorDialog report the outcome. Passwords leave this screen
 * only as MD5 strings from EncryptTool. The login, authorization and registration callbacks of the
 * shared contract do nothing here.
 */
package com.zennelix.site.mvp.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.mvp.contract.LoginContract;
import com.zennelix.site.mvp.presenter.LoginPresenter;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.utils.encode.EncryptTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码：短信验证码找回
 */
public class BackActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.back_et_code_c)
    EditText mBackEtCodeC;
    @BindView(R.id.back_btn_code_c)
    TextView mBackBtnCodeC;
    @BindView(R.id.back_input_tel)
    EditText mBackInputTel;
    @BindView(R.id.back_input_psd)
    EditText mBackInputPsd;
    @BindView(R.id.back_input_again_psd)
    EditText mBackInputAgainPsd;
    @BindView(R.id.back_btn)
    Button mBackBtn;
    @BindView(R.id.back_btn_psd)
    TextView mBackBtnPsd;

    @Override
    protected void initEventAndData() {
        mToolbar.setTitle("找回密码");
        // The toolbar back arrow finishes the activity, just like the back-to-login link.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.back_btn_code_c, R.id.back_btn, R.id.back_btn_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn_code_c://验证码接口。找回密码为2
                // The trimmed phone number is passed on even when it is empty; any checking is
                // left to the presenter.
                mPresenter.sendCode(mBackInputTel.getText().toString().trim(), 2);
                break;
            case R.id.back_btn://找回密码
                String phone = mBackInputTel.getText().toString().trim();
                String code = mBackEtCodeC.getText().toString().trim();
                String psd1 = mBackInputPsd.getText().toString().trim();
                String psd2 = mBackInputAgainPsd.getText().toString().trim();
                // Both passwords are trimmed and then hashed, so leading and trailing spaces never
                // count. The presenter sees only the two hashes, never the plain text.
                mPresenter.checkCommitInfo(2, "", phone, code, EncryptTool.encryptMD5ToString(psd1), EncryptTool.encryptMD5ToString(psd2));
                break;
            case R.id.back_btn_psd://回到登录
                finish();
                break;
        }
    }

    @Override
    public void countDown() {
        mBackBtnCodeC.setEnabled(false);
        mCompositeDisposable.add(Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> mBackBtnCodeC.setText(String.format(getString(R.string.get_code_after), String.valueOf(60 - l))))
                .doOnComplete(() -> {
                    mBackBtnCodeC.setEnabled(true);
                    mBackBtnCodeC.setText(getString(R.string.get_code_again));
                })
                .subscribe());
    }

    @Override
    public void showErrorDialog(String message) {
        // Errors use the same single-button dialog, so confirming an error also closes this
        // screen.
        showDialog(message);
    }

    //新密码设置成功，确认后回到登录
    @Override
    public void showDialog(String msg) {
        // The dialog has one button. Confirming finishes the activity; cancel does nothing.
        ChooseDialogFragment.getInstance(null, null).setMessage(msg).setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        }).show(getSupportFragmentManager(), "bd");
    }

    /**
     * Left empty because this screen does not log in, authorize or register.
     */
    @Override
    public void loginSuccess(String token, String phone) {

    }

    @Override
    public void oauthSuccess() {

    }

    @Override
    public void registerSuccess(String msg) {

    }
}
