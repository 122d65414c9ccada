/*
 * Runs the account sign-up screen. It asks LoginPresenter to send a verification code to the
 * entered phone number, then submits the number, the code and both password entries for
 * registration. The presenter replies through the shared LoginContract.View callbacks: countDown
 * locks the code button for a 60-second countdown, registerSuccess sets a push alias and shows a
 * one-button dialog, and showErrorDialog shows its message the same way. Confirming either dialog
 * closes the screen.
 */
package com.zennelix.site.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.mvp.contract.LoginContract;
import com.zennelix.site.mvp.presenter.LoginPresenter;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.utils.SpannableStringUtils;
import com.zennelix.site.utils.encode.EncryptTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 注册
 */
public class RegisterActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar2)
    Toolbar mToolbar2;
    @BindView(R.id.register_input_tel)
    EditText mRegisterInputTel;
    @BindView(R.id.register_et_code_c)
    EditText mRegisterEtCodeC;
    @BindView(R.id.register_btn_code_c)
    TextView mRegisterBtnCodeC;
    @BindView(R.id.register_input_psd)
    EditText mRegisterInputPsd;
    @BindView(R.id.register_input_again_psd)
    EditText mRegisterInputAgainPsd;
    @BindView(R.id.register_btn_psd)
    TextView mRegisterBtnPsd;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;
    @BindView(R.id.register_agreement)
    AppCompatTextView mRegisterAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        // 注册协议
        mRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Tapping the agreement span opens AgreementActivity with its title in title_tag, and the
        // span responds only because LinkMovementMethod was set on the view just above.
        mRegisterAgreement.setText(SpannableStringUtils.getBuilder("点击注册，即表示已阅读并同意")
                .append("《注册协议》")
                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
                .setProportion(1.2f).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title_tag", "用户注册协议");
                        Intent intent = new Intent(mActivity.getApplicationContext(), AgreementActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                })
                .create());


        mToolbar2.setNavigationOnClickListener(view -> finish());
    }


    @OnClick({R.id.register_btn_psd, R.id.register_btn_code_c, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn_psd:
                // LoginActivity opens without this screen finishing, so registration stays on the
                // back stack beneath it.
                startActivity(new Intent(APP.getInstance(), LoginActivity.class));

                break;
            case R.id.register_btn_code_c:
                String tel = mRegisterInputTel.getText().toString().trim();
                // Sends the trimmed phone number as typed; the countdown starts only when the
                // presenter calls countDown.
                mPresenter.sendCode(tel, 1);

                break;
            case R.id.register_btn:
                String tel1 = mRegisterInputTel.getText().toString().trim();
                String code = mRegisterEtCodeC.getText().toString().trim();
                String psd = mRegisterInputPsd.getText().toString().trim();
                String againPsd = mRegisterInputAgainPsd.getText().toString().trim();

                // The first text argument is the app name followed by a random number from 0 to
                // 9999 (for example the app name plus 4821). Both password entries pass through
                // EncryptTool.encryptMD5ToString first, so the presenter receives only the encoded
                // strings.
                mPresenter.checkCommitInfo(1, getString(R.string.app_name) + new Random().nextInt(10000),
                        tel1, code, EncryptTool.encryptMD5ToString(psd), EncryptTool.encryptMD5ToString(againPsd));

                break;
        }
    }


    /**
     * The login callbacks belong to the shared contract but do nothing on this screen.
     */
    @Override
    public void loginSuccess(String token, String phone) {

    }

    @Override
    public void oauthSuccess() {

    }

    @Override
    public void countDown() {
        // Disabling the button first blocks another code request for the whole countdown.
        mRegisterBtnCodeC.setEnabled(false);
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one
        // per second, so the label reads 60 down to 1 (l = 0 gives 60, l = 59 gives 1). observeOn
        // moves each update to the main thread, and the completion step re-enables the button.
        // Disposing mCompositeDisposable before then stops the countdown and leaves the button
        // disabled.
        mCompositeDisposable.add(Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> mRegisterBtnCodeC.setText(String.format(getString(R.string.get_code_after), String.valueOf(60 - l))))
                .doOnComplete(() -> {
                    mRegisterBtnCodeC.setEnabled(true);
                    mRegisterBtnCodeC.setText(getString(R.string.get_code_again));
                })
                .subscribe());
    }

    @Override
    public void registerSuccess(String msg) {

        // The alias uses the token held by mDataManager and is skipped when that token is null or
        // empty.
        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            JPushInterface.setAlias(mActivity, 0, mDataManager.getToken());
        }

        // The dialog has a single button; confirming finishes the activity, and cancel does
        // nothing.
        ChooseDialogFragment.getInstance(null, null)
                .setMessage(msg)
                .setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getSupportFragmentManager(), "rs");


    }

    @Override
    public void showErrorDialog(String str) {
        // Errors appear in the same single-button dialog, and confirming it also finishes the
        // screen, just as after a successful registration.
        ChooseDialogFragment.getInstance(null, null)
                .setMessage(str)
                .setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getSupportFragmentManager(), "sed");
    }
}
