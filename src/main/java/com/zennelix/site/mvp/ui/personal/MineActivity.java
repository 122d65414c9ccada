/*
 * Lets a user view and edit their profile. On start, initData fills the form with values the data
 * manager returns by key, and onViewClicked handles the avatar, sex, birthday and save buttons. A
 * new avatar is taken or picked, uploaded through the presenter, and its URL lands in
 * mCacheImageUrl through showThumbCache. The save button then reads every field and passes them,
 * with that URL, to the presenter's updateUserInfo, so an avatar change reaches the profile only
 * after save.
 */
package com.zennelix.site.mvp.ui.personal;

import android.Manifest;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.app.Constants;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.mvp.contract.MineContract;
import com.zennelix.site.mvp.presenter.MinePresenter;
import com.zennelix.site.mvp.ui.dialog.TipDialogFragment;
import com.zennelix.site.utils.TimerUtils;
import com.zennelix.site.utils.UriUtil;
import com.zennelix.site.utils.glide.GlideUtils;
import com.utils.picker.picker.DatePicker;
import com.utils.picker.picker.SinglePicker;
import com.utils.takephoto.PhotoBean;
import com.utils.takephoto.PhotoResult;
import com.utils.takephoto.RxPhotos;
import com.utils.takephoto.TakePhotoListener;

import java.io.File;

public class MineActivity extends BaseMVPActivity<MinePresenter> implements MineContract.View {
    @BindView(R.id.toolbar_one)
    Toolbar mToolbarOne;
    @BindView(R.id.toolbar_tv_title_one)
    TextView mToolbarTvTitleOne;
    @BindView(R.id.mine_iv_thumb)
    ImageView mMineIvThumb;
    @BindView(R.id.mine_et_nickname)
    EditText mMineEtNickname;
    @BindView(R.id.mine_et_name)
    EditText mMineEtName;
    @BindView(R.id.mine_tv_sex)
    TextView mMineTvSex;
    @BindView(R.id.mine_et_tel)
    EditText mMineEtTel;
    @BindView(R.id.mine_et_qq)
    EditText mMineEtQq;
    @BindView(R.id.mine_tv_birth)
    TextView mMineTvBirth;
    @BindView(R.id.public_btn_bottom)
    TextView mPublicBtnBottom;
    @BindView(R.id.mine_et_fix_tel)
    EditText mMineEtFixTel;
    @BindView(R.id.mine_et_mail)
    EditText mMineEtMail;
    /**
     * Avatar URL sent on save. It starts as the stored headimg value and is replaced by
     * showThumbCache, so an upload without save leaves the stored profile unchanged.
     */
    private String mCacheImageUrl;//用户头像地址

    @Override
    protected void initEventAndData() {
        //初始化工具条
        setToolBar(mToolbarOne,mToolbarTvTitleOne,getString(R.string.personal_information));
        // The shared bottom button gets its save label here; its click is handled under
        // public_btn_bottom in onViewClicked.
        mPublicBtnBottom.setText(R.string.save_info);
        initData();
    }

    /**
     * 初始化用户信息
     */
    private void initData() {
        mCacheImageUrl = mDataManager.getRzShopUser("headimg");
        GlideUtils.loadCircleImage(this, mCacheImageUrl, mMineIvThumb, R.drawable.rz_default, R.drawable.rz_default);
        mMineEtName.setText(mDataManager.getRzShopUser("name"));
        mMineEtNickname.setText(mDataManager.getRzShopUser("nickname"));
        // Stored sex "1" shows 男 and "2" shows 女. Any other value, including a missing one, shows
        // the prompt 请选择性别. updateUserInfo maps these labels back to 1, 2 and 0.
        mMineTvSex.setText(TextUtils.equals(mDataManager.getRzShopUser("sex"), "1") ? "男" : TextUtils.equals(mDataManager.getRzShopUser("sex"), "2") ? "女" : "请选择性别");
        mMineEtTel.setText(mDataManager.getRzShopUser("phone"));
        mMineEtFixTel.setText(mDataManager.getRzShopUser("tel"));
        mMineEtMail.setText(mDataManager.getRzShopUser("email"));
        mMineEtQq.setText(mDataManager.getRzShopUser("qq"));
        mMineTvBirth.setText(mDataManager.getRzShopUser("birthday").trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    //点击
    @OnClick({R.id.mine_btn_thumb, R.id.mine_btn_sex, R.id.mine_btn_birth, R.id.public_btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_btn_thumb://拍照上传
                takePhoto();
                break;
            case R.id.mine_btn_sex://选择性别
                setSexPick();
                break;
            case R.id.mine_btn_birth://选择生日
                setBirthdayPick();
                break;
            case R.id.public_btn_bottom://提交更改的信息
                updateUserInfo();
                break;
        }
    }

    /**
     * 上传用户信息
     */
    private void updateUserInfo() {
        String mineTvNickname = mMineEtNickname.getText().toString().trim();
        String mineEtName = mMineEtName.getText().toString().trim();
        String mineTvSex = mMineTvSex.getText().toString().trim();
        // Reverses initData's mapping: 男 gives 1 and 女 gives 2. The prompt text, or 请选择 from the
        // sex picker, gives 0.
        int sex = TextUtils.equals("男", mineTvSex) ? 1 : TextUtils.equals("女", mineTvSex) ? 2 : 0;
        String mineEtTel = mMineEtTel.getText().toString().trim();
        String mineEtFixTel = mMineEtFixTel.getText().toString().trim();
        String mineEtMail = mMineEtMail.getText().toString().trim();
        String mineEtQq = mMineEtQq.getText().toString().trim();
        String mineTvBirth = mMineTvBirth.getText().toString().trim();

        // No field is checked here, so empty strings reach the presenter unchanged.
        mPresenter.updateUserInfo(mCacheImageUrl, mineTvNickname, mineEtName, sex, mineEtTel, mineEtFixTel, mineEtMail, mineEtQq, mineTvBirth);
    }

    //上传用户头像
    private void uploadPhoto(File file) {
        mPresenter.uploadImage(this, file);
    }

    @Override
    public void showDialog(String msg) {
        // The tip dialog's button closes the activity, so any message shown this way ends the
        // screen.
        TipDialogFragment.getInstance(null,null).setMessage(msg,0).setTipOnClickListener(this::finish).show(getSupportFragmentManager(),"tip_dialog");
    }

    @Override
    public void resetUserInfo() {

    }

    //拍照工具类
    @Override
    public void takePhoto() {
        PhotoBean bean = new PhotoBean(Constants.PHOTO_DIR, 300, 300, true, true);
        RxPhotos.getInstance(this)
                .requestType(new String[]{"拍照", "从相册选择"})
                .requestPermission(new String[][]{{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, {Manifest.permission.WRITE_EXTERNAL_STORAGE}})
                .requestBean(bean)
                .setTakePhotoResultListener(new TakePhotoListener() {
                    @Override
                    public void takeSuccess(PhotoResult result) {
                        // Turns the result URI into a filesystem path before wrapping it in a File
                        // for upload.
                        File file = new File(UriUtil.getRealFilePath(MineActivity.this, result.getUri()));
                        uploadPhoto(file);
                    }

                    @Override
                    public void takeFail(PhotoResult result, String msg) {
                        showErrorMsg(msg);
                    }

                    @Override
                    public void takeCancel() {
                        // Cancelling only logs, so the avatar and the cached URL stay as they
                        // were.
                        Log.e("takeCancel: ", "用户取消了拍照");
                    }
                }).createPopup();
    }

    //生日选择器工具类
    @Override
    public void setBirthdayPick() {
        // The values are used as year, month and day, matching the order setRangeEnd takes them in
        // below.
        int[] date = TimerUtils.getSystemData();
        DatePicker picker = new DatePicker(this);
        picker.setWeightEnable(false);

        // If the current year is Y, the range runs from January 1 of Y-80 through today, so future
        // dates cannot be picked.
        picker.setRangeStart(date[0]-80, 1, 1);
        picker.setRangeEnd(date[0], date[1], date[2]);
        // The picker opens on today's date.
        picker.setSelectedItem(date[0], date[1], date[2]);
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_343434));

        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Joins the picked values with hyphens. updateUserInfo later sends this exact text as
            // the birthday.
            mMineTvBirth.setText(year + "-" + month + "-" + day);
        });
        picker.show();
    }

    //性别选择器工具类
    @Override
    public void setSexPick() {
        // Index 0 is a placeholder. Picking it puts 请选择 in the sex field, which updateUserInfo
        // maps to 0.
        String[] sex = new String[]{"请选择","男", "女"};
        SinglePicker<String> picker = new SinglePicker<>(this, sex);
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_9e9e9e));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_343434));
        picker.setItemMatch();
        picker.setOnItemPickListener((index, item) -> mMineTvSex.setText(item));
        picker.show();
    }

    //显示头像上传成功
    @Override
    public void showThumbCache(String url) {
        // The preview changes at once, but the stored profile only takes the new URL when save
        // sends it, as the tip tells the user.
        mCacheImageUrl = url;
        GlideUtils.loadCircleImage(this, mCacheImageUrl, mMineIvThumb, R.drawable.rz_default, R.drawable.rz_default);
        showTip("图片上传成功，点击保存信息才能修改头像");
    }
}
