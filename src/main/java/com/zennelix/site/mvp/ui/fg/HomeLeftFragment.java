/*
 * Side-panel fragment that shows the signed-in user's stored profile and sends each menu tap to an
 * activity, a web page or a presenter action. initEventAndData fills the version label and calls
 * refresh, which reads the avatar, name, level text, medal and counters from mDataManager.
 * onResume asks the presenter to reload user data, but only when the fragment is visible and a
 * token is stored. refresh, showDialog and versionUpdate implement HomeLeftContract.View;
 * versionUpdate asks for storage permission and then confirmation before update starts the
 * download. Logging out clears stored user data and posts CloseEvent and MainLeftEvent on RxBus.
 */
package com.zennelix.site.mvp.ui.fg;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.app.Constants;
import com.zennelix.site.base.fragment.BaseMVPFragment;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.version.VersionUpdateConfig;
import com.zennelix.site.event.CloseEvent;
import com.zennelix.site.event.MainLeftEvent;
import com.zennelix.site.mvp.contract.HomeLeftContract;
import com.zennelix.site.mvp.presenter.HomeLeftPresenter;
import com.zennelix.site.mvp.ui.SplashUserActivity;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.mvp.ui.dialog.TipDialogFragment;
import com.zennelix.site.mvp.ui.personal.MineActivity;
import com.zennelix.site.mvp.ui.personal.UpdatePsdActivity;
import com.zennelix.site.mvp.ui.web.MenuOperaBean;
import com.zennelix.site.mvp.ui.web.WebOperaBean;
import com.zennelix.site.utils.ApplyUtil;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.SpannableStringUtils;
import com.zennelix.site.utils.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * mPresenter and mDataManager are inherited from BaseMVPFragment and are set by
 * HomeLeftFragment_MembersInjector when initInject runs.
 */
public class HomeLeftFragment extends BaseMVPFragment<HomeLeftPresenter>
    implements HomeLeftContract.View {

  /**
   * Butter Knife binds these views from the layout returned by getLayout; refresh writes the
   * avatar, name, level text, counters and medal image, and initEventAndData writes the version
   * label.
   */
  @BindView(R.id.fg_home_left_iv_thumb)
  ImageView fgHomeLeftIvThumb;
  @BindView(R.id.fg_home_left_tv_name)
  TextView fgHomeLeftTvName;
  @BindView(R.id.fg_home_left_tv_des)
  TextView fgHomeLeftTvDes;
  @BindView(R.id.fg_home_left_tv_score)
  TextView fgHomeLeftTvScore;
  @BindView(R.id.fg_home_left_tv_focus)
  TextView fgHomeLeftTvFocus;
  @BindView(R.id.fg_home_left_tv_fans)
  TextView fgHomeLeftTvFans;
  @BindView(R.id.fg_home_left_iv_bottom)
  ImageView fgHomeLeftIvBottom;
  @BindView(R.id.fg_home_left_nsv)
  NestedScrollView fgHomeLeftNsv;
  @BindView(R.id.fg_home_left_tv_version_update)
  TextView mFgHomeLeftTvVersionUpdate;

  /**
   * Both strings are stored in the argument bundle under the keys param1 and param2, so they are
   * kept when Android re-creates the fragment.
   */
  public static HomeLeftFragment getInstance(String param1, String param2) {
    HomeLeftFragment fragment = new HomeLeftFragment();
    Bundle bundle = new Bundle();
    bundle.putString("param1", param1);
    bundle.putString("param2", param2);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initEventAndData() {
    // Only the first element of the array from getAppVersionName is used; it is inserted into the
    // version_update format string.
    String versionName = ApplyUtil.getAppVersionName(getContext())[0];
    mFgHomeLeftTvVersionUpdate.setText(
        String.format(getString(R.string.version_update), versionName));
    // Fills the profile views from locally stored data right away, without waiting for a network
    // reload.
    refresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The reload is skipped when no token is stored (for example after logout) or when the
    // fragment is not the visible one.
    if (isSupportVisible() && !TextUtils.isEmpty(mDataManager.getToken())) {
      LogUtil.e("--->", "--homeLeft->");
      mPresenter.getUserData();
    }
  }

  @Override
  protected void initInject() {
    // Dagger injection here sets mPresenter and mDataManager, which every other method depends on.
    getFragmentComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.fg_home_left;
  }

  /**
   * One handler serves every listed id; an id added here also needs a case in the switch, or it
   * reaches the empty default.
   */
  @OnClick({
      R.id.fg_home_left_iv_thumb,
      R.id.fg_home_left_tv_fans,
      R.id.fg_home_left_tv_focus,
      R.id.fg_home_left_tv_gold_notes,
      R.id.fg_home_left_tv_my_address,
      R.id.fg_home_left_tv_my_article,
      R.id.fg_home_left_tv_my_collection,
      R.id.fg_home_left_tv_my_comment,
      R.id.fg_home_left_tv_my_fishing,
      R.id.fg_home_left_tv_my_mood,
      R.id.fg_home_left_tv_my_news,
      R.id.fg_home_left_tv_my_splash,
      R.id.fg_home_left_tv_offer_notes,
      R.id.fg_home_left_tv_out_login,
      R.id.fg_home_left_tv_score_notes,
      R.id.fg_home_left_tv_update_password,
      R.id.fg_home_left_tv_version_update
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fg_home_left_iv_thumb:
        // The avatar opens MineActivity directly; the splash and password items below also start
        // activities rather than web pages.
        startActivity(new Intent(_mActivity.getApplicationContext(), MineActivity.class));
        break;
      case R.id.fg_home_left_tv_fans:
        // Single-page entries pass one address to JudgeUtils.judgeToWeb.
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myfan.aspx");
        break;
      case R.id.fg_home_left_tv_focus:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myfocus.aspx");
        break;
      case R.id.fg_home_left_tv_gold_notes:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/mygold.aspx");
        break;
      case R.id.fg_home_left_tv_my_address:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myaddress.aspx");
        break;
      case R.id.fg_home_left_tv_my_article:
        // Builds a two-tab web screen: the same list page with IsElite=0 and IsElite=1, each tab
        // carrying a one-item menu for publishing an article.
        ArrayList<WebOperaBean> articleList = new ArrayList<>();
        articleList.add(new WebOperaBean(
            "普通",
            "http://www.angler-portal.example/webapp06/myarticle.aspx?IsElite=0",
            getMenu(new MenuOperaBean(
                "文章发布",
                R.drawable.icos_bs01,
                "http://www.angler-portal.example/webapp06/article_fabu.aspx"
            ))));
        articleList.add(new WebOperaBean(
            "精华",
            "http://www.angler-portal.example/webapp06/myarticle.aspx?IsElite=1",
            getMenu(new MenuOperaBean(
                "文章发布",
                R.drawable.icos_bs01,
                "http://www.angler-portal.example/webapp06/article_fabu.aspx"
            ))));
        JudgeUtils.judgeToWebSpa(_mActivity, articleList);
        break;
      case R.id.fg_home_left_tv_my_collection:
        ArrayList<WebOperaBean> collectionList = new ArrayList<>();
        // Collection tabs pass null as the menu, unlike the article tabs, which pass a one-item
        // list.
        collectionList.add(new WebOperaBean("商品", "http://www.angler-portal.example/webapp06/mycollectproducts.aspx", null));
        collectionList.add(new WebOperaBean("渔场", "http://www.angler-portal.example/webapp06/mycollectfish.aspx", null));
        JudgeUtils.judgeToWebSpa(_mActivity, collectionList);
        break;
      case R.id.fg_home_left_tv_my_comment:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myarticlecomment.aspx");
        break;
      case R.id.fg_home_left_tv_my_fishing:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myfish.aspx");
        break;
      case R.id.fg_home_left_tv_my_mood:
        // Mood uses judgeToWebMenu, which takes a single page address plus a one-item menu list
        // built by getMenu.
        ArrayList<MenuOperaBean> moodList = getMenu(new MenuOperaBean(
            "心情发布",
            R.drawable.icos_bs03,
            "http://www.angler-portal.example/webapp06/mood_fabu.aspx"));
        JudgeUtils.judgeToWebMenu(_mActivity, moodList, "http://www.angler-portal.example/webapp06/mymood.aspx");
        break;
      case R.id.fg_home_left_tv_my_news:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/message_center.aspx");
        break;
      case R.id.fg_home_left_tv_my_splash:
        startActivity(new Intent(_mActivity.getApplicationContext(), SplashUserActivity.class));
        break;
      case R.id.fg_home_left_tv_offer_notes:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myreward.aspx");
        break;
      case R.id.fg_home_left_tv_out_login:
        // Logout needs confirmation first; cancel does nothing.
        ChooseDialogFragment.getInstance(null, null)
            .setMessage("退出登录将清除所有用户信息，是否确认退出登录？")
            .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
              @Override
              public void confirm() {
                // Stored user data is cleared before the two events are posted, so subscribers
                // that react to CloseEvent or MainLeftEvent see the cleared state.
                mDataManager.clearUserData();
                RxBus.getDefault().post(new CloseEvent());
                RxBus.getDefault().post(new MainLeftEvent());
              }

              @Override
              public void cancel() {

              }
            })
            .show(_mActivity.getSupportFragmentManager(), "choose_dialog");
        break;
      case R.id.fg_home_left_tv_score_notes:
        JudgeUtils.judgeToWeb(_mActivity, "http://www.angler-portal.example/webapp06/myscores.aspx");
        break;
      case R.id.fg_home_left_tv_update_password:
        startActivity(new Intent(_mActivity.getApplicationContext(), UpdatePsdActivity.class));
        break;
      case R.id.fg_home_left_tv_version_update:
        // The tap only delegates to the presenter; this class does nothing else for it.
        mPresenter.checkVersion();
        break;
      default:
    }
  }

  @Override
  public void showDialog(String message) {
    // The tip dialog's click listener is empty, so the dialog only displays the message.
    TipDialogFragment.getInstance(null, null)
        .setMessage(message, Gravity.NO_GRAVITY)
        .setTipOnClickListener(() -> {
          //do nothing
        })
        .show(_mActivity.getSupportFragmentManager(), "tip_dialog");
  }

  @Override
  public void refresh() {
    // Loads the stored headimg value as a circular image into the avatar view, passing rz_default
    // for both drawable arguments.
    GlideUtils.loadCircleImage(
        getContext(),
        mDataManager.getRzShopUser("headimg"),
        fgHomeLeftIvThumb,
        R.drawable.rz_default,
        R.drawable.rz_default);

    fgHomeLeftTvName.setText(mDataManager.getRzShopUser("nickname"));
    fgHomeLeftTvDes.setText(mDataManager.getRzShopUser("integralName"));
    // Medal "1" shows medal_2 and "2" shows medal_1; any other value, null included, leaves the
    // current image unchanged.
    String medal = mDataManager.getRzShopUser("medal");
    if ("1".equals(medal)) {
      fgHomeLeftIvBottom.setImageResource(R.drawable.medal_2);
    } else if ("2".equals(medal)) {
      fgHomeLeftIvBottom.setImageResource(R.drawable.medal_1);
    }
    String integral = mDataManager.getRzShopUser("integral");
    String focusCount = mDataManager.getRzShopUser("focusCount");
    String fanCount = mDataManager.getRzShopUser("fanCount");
    // Each counter is built from the stored number with colorAccent set on the builder, then a
    // newline and a label, so the number sits above its label.
    fgHomeLeftTvScore.setText(SpannableStringUtils.getBuilder(integral)
        .setForegroundColor(ContextCompat.getColor(_mActivity, R.color.colorAccent))
        .append("\n积分")
        .create());

    fgHomeLeftTvFocus.setText(SpannableStringUtils.getBuilder(focusCount)
        .setForegroundColor(ContextCompat.getColor(_mActivity, R.color.colorAccent))
        .append("\n关注")
        .create());
    fgHomeLeftTvFans.setText(SpannableStringUtils.getBuilder(fanCount)
        .setForegroundColor(ContextCompat.getColor(_mActivity, R.color.colorAccent))
        .append("\n粉丝")
        .create());
  }

  @Override
  public void versionUpdate(String downloadUrl, String versionName) {
    // Write-storage permission is requested first because the download is saved to
    // Constants.DOWNLOAD_DIR; if it is denied, an error message is shown and nothing downloads.
    new RxPermissions(_mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            // The confirmation names the new version, and only confirm passes the download address
            // to update.
            ChooseDialogFragment.getInstance(null, null)
                .setMessage("是否要更新到最新版本v" + versionName)
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                  @Override
                  public void confirm() {
                    update(downloadUrl);
                  }

                  @Override
                  public void cancel() {

                  }
                }).show(_mActivity.getSupportFragmentManager(), "version_dialog");
          } else {
            showErrorMsg("请打开读写权限");
          }
        });
  }

  /**
   * Returns a new mutable list of the given beans; a null or empty argument gives an empty list,
   * never null.
   */
  private ArrayList<MenuOperaBean> getMenu(MenuOperaBean... beans) {
    ArrayList<MenuOperaBean> list = new ArrayList<>();
    if (beans != null && beans.length > 0) {
      list.addAll(Arrays.asList(beans));
    }
    return list;
  }

  /**
   * Shows a cancelable horizontal progress dialog and passes it to VersionUpdateConfig so the
   * download can report progress in it.
   */
  final void update(String url) {
    ProgressDialog dialog = new ProgressDialog(_mActivity);
    dialog.setCancelable(true);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    dialog.setTitle("版本升级");
    dialog.setMessage("正在下载安装包，请稍后");
    dialog.setProgressNumberFormat("%1d kb/%2d kb");
    dialog.show();
    // The shared downloader is given its context, address, notification title, save directory and
    // dialog before startDownLoad, so every setting must come before that last call.
    VersionUpdateConfig.getInstance().
        setContext(_mActivity)
        .setDownLoadUrl(url)
        .setNotificationTitle("新版本下载中")
        .setFileSavePath(Constants.DOWNLOAD_DIR)
        .setDialogProgressbar(dialog)
        .startDownLoad();
  }
}
