/*
 * Resets an account password through phone verification. The code button asks the presenter for a
 * code with purpose 3. The submit button sends the phone, the code and both passwords, MD5-hashed,
 * with the same purpose. Through LoginContract.View methods, countDown locks the code button for a
 * minute, and showDialog and showErrorDialog show a one-button dialog that closes the screen.
 */
package com.zennelix.site.mvp.ui.personal;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.mvp.contract.LoginContract;
import com.zennelix.site.mvp.presenter.LoginPresenter;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.utils.encode.EncryptTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class UpdatePsdActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {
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
        // The toolbar's navigation icon just closes the screen.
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
            case R.id.back_btn_code_c://验证码接口。更改密码为3
                String phone = mBackInputTel.getText().toString().trim();
                // The phone is sent trimmed but not checked. checkCommitInfo below gets the same
                // value 3, so both requests match.
                mPresenter.sendCode(phone, 3);
                break;
            case R.id.back_btn://修改密码
                String phone1 = mBackInputTel.getText().toString().trim();
                String rzShopCode = mBackEtCodeC.getText().toString().trim();
                String psd_1 = mBackInputPsd.getText().toString().trim();
                String psd_2 = mBackInputAgainPsd.getText().toString().trim();
                // Both passwords are turned into MD5 strings before they leave the activity, so
                // the presenter never sees the typed text.
                mPresenter.checkCommitInfo(3, "", phone1, rzShopCode, EncryptTool.encryptMD5ToString(psd_1), EncryptTool.encryptMD5ToString(psd_2));
                break;
            case R.id.back_btn_psd://跳到登录
                // This screen is not finished, so pressing back from login returns here.
                startActivity(new Intent(APP.getInstance(), LoginActivity.class));
                break;
        }
    }

    //验证码倒计时
    @Override
    public void countDown() {
        // The button is disabled first so no second code can be requested while the countdown
        // runs.
        mBackBtnCodeC.setEnabled(false);
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59 one second apart, starting at
        // once. Tick 0 shows 60 and tick 59 shows 1. Completion follows the last tick straight
        // away, so the re-enabled "again" label replaces 1 almost at once. The disposable goes
        // into the composite so it can be disposed with the others.
        mCompositeDisposable.add(Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> mBackBtnCodeC.setText(String.format(getString(R.string.get_code_after), String.valueOf(60 - aLong)))).doOnComplete(() -> {
            mBackBtnCodeC.setEnabled(true);
            mBackBtnCodeC.setText(getString(R.string.get_code_again));
        }).subscribe());
    }


    //错误信息返回
    @Override
    public void showErrorDialog(String message) {
        ChooseDialogFragment.getInstance(null, null).setMessage(message)
                .setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
            @Override
            public void confirm() {
                // Confirming an error also closes the screen; the single-button dialog offers no
                // way to stay.
                finish();
            }

            @Override
            public void cancel() {
            }
        }).show(getSupportFragmentManager(), "sed");
    }

    //提示信息返回
    @Override
    public void showDialog(String msg) {
        // Same dialog as showErrorDialog, shown under a different fragment tag.
        ChooseDialogFragment.getInstance(null, null).setMessage(msg).setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        }).show(getSupportFragmentManager(), "sd");
    }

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
