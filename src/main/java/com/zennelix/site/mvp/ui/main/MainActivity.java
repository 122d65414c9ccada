/*
 * Hosts the main screen: a bottom navigation bar that switches five tab fragments inside
 * main_container, and a left drawer holding a HomeLeftFragment. initEventAndData wires the bar,
 * builds the tab list, removes tab fragments restored by the system, shows the home tab and asks
 * the presenter for a version check. It also subscribes to bus events that ask for login, toggle
 * the drawer or pick a tab. mLastFgIndex is shared by every tab change: switchFragment hides the
 * fragment at that index and shows the new one. The fifth tab needs a stored token, and without
 * one a login prompt appears instead. A newer version reported by the presenter leads, once
 * storage permission is granted, to a download shown in a progress dialog.
 */
package com.zennelix.site.mvp.ui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.app.Constants;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.base.fragment.AbstractSimpleFragment;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.version.VersionUpdateConfig;
import com.zennelix.site.event.MainEvent;
import com.zennelix.site.event.MainLeftEvent;
import com.zennelix.site.event.MapEvent;
import com.zennelix.site.event.ToLoginEvent;
import com.zennelix.site.mvp.contract.MainContract;
import com.zennelix.site.mvp.presenter.MainPresenter;
import com.zennelix.site.mvp.ui.SplashUserActivity;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.mvp.ui.fg.HomeLeftFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.web.fg.ShopFragment;
import com.zennelix.site.mvp.ui.web.fg.XSFragment;
import com.zennelix.site.mvp.ui.web.fg.YHFragment;
import com.zennelix.site.mvp.ui.web.fg.YRFragment;
import com.zennelix.site.utils.CommonUtils;
import com.zennelix.site.utils.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements
    MainContract.View,
    BottomNavigationView.OnNavigationItemReselectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener {


  /**
   * Key of the int extra that onNewIntent reads as the tab index.
   */
  public static final String TAG = "MainActivity_Id";

  /**
   * Indexes into mFragments in the order initData adds them: home, YR, XS, shop, YH. GO_TO_NAV4 is
   * the tab that requires login.
   */
  public static final int GO_TO_MAIN = 0;
  public static final int GO_TO_NAV1 = 1;
  public static final int GO_TO_NAV2 = 2;
  public static final int GO_TO_NAV3 = 3;
  public static final int GO_TO_NAV4 = 4;

  /**
   * Last keyboard state seen by the layout listener: 0 before any layout, 1 while treated as
   * shown, 2 while hidden. It lets each change be acted on only once.
   */
  private int mSoftInput = 0;

  @BindView(R.id.main_drawer)
  DrawerLayout mainDrawer;
  @BindView(R.id.main_frame)
  LinearLayout mainFrame;
  @BindView(R.id.main_left)
  FrameLayout mainLeft;
  @BindView(R.id.main_container)
  FrameLayout mainContainer;
  @BindView(R.id.main_bnv_menu)
  BottomNavigationView mainBnvMenu;


  /**
   * Tab fragments by index. The order must match both the GO_TO constants and the order of the
   * bar's menu items, because onNewIntent and MainEvent index the menu with the same number.
   */
  private List<AbstractSimpleFragment> mFragments;
  private HomeTencentFragment mHomeFragment;
  private HomeLeftFragment mHomeLeftFragment;

  private YRFragment mYRFragment;
  private XSFragment mXSFragment;
  private ShopFragment mShopFragment;
  private YHFragment mYHFragment;

  /**
   * Index of the tab currently shown. It starts at 0, so the first switchFragment hides the home
   * fragment before it is added and then adds and shows it.
   */
  private int mLastFgIndex;

  /**
   * Time in ms of the last back press that showed the exit tip. 0 means no tip has been shown yet.
   */
  private long exitTime = 0;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent == null) {
      return;
    }
    Bundle bundle = intent.getExtras();
    if (bundle == null) {
      return;
    }

    // The tab index arrives in the extras under TAG and falls back to the home tab; intents
    // without extras change nothing. The bottom bar's item is checked without its selection
    // listener, which would ask for login on the fifth tab.
    int index = bundle.getInt(TAG, GO_TO_MAIN);
    switchFragment(index);
    mainBnvMenu.getMenu().getItem(index).setChecked(true);
  }

  @Override
  protected void initEventAndData() {
    CommonUtils.disableShiftMode(mainBnvMenu);
    initData();
    // Bus subscriptions go into the base class's disposable container. Each filter drops events
    // that arrive while the activity is finishing, so no dialog or tab change starts on an
    // activity that is closing.
    mCompositeDisposable.add(RxBus.getDefault().toFlowable(ToLoginEvent.class)
        .filter(it -> !MainActivity.this.isFinishing())
        .subscribe(toLoginEvent -> MainActivity.this.login()));

    mCompositeDisposable.add(RxBus.getDefault().toFlowable(MainLeftEvent.class)
        .filter(it -> !MainActivity.this.isFinishing())
        .subscribe(mainLeftEvent -> MainActivity.this.showDrawerLayout()));

    // Selecting by item id runs onNavigationItemSelected, so a MainEvent for the fifth tab still
    // goes through the token check.
    mCompositeDisposable.add(RxBus.getDefault().toFlowable(MainEvent.class)
        .filter(it -> !MainActivity.this.isFinishing())
        .subscribe(mainEvent -> mainBnvMenu.setSelectedItemId(
            mainBnvMenu.getMenu().getItem(mainEvent.getTab()).getItemId())));

    // Detects the soft keyboard from layout changes: if the decor view's bottom lies below the
    // visible display frame, part of the window is covered. For example, a bottom of 1920 with a
    // frame bottom of 1100 gives 820 > 0, which is state 1. When the frame grows back to 1920 the
    // difference is 0, which is state 2. A zero bottom, old or new, also counts as state 1.
    getWindow().getDecorView().addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
          Rect r = new Rect();
          MainActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
          if (bottom == 0 || oldBottom == 0 || bottom - r.bottom > 0) {
            // A repeated layout in the same state returns here, so the relayout and the MapEvent
            // happen only when the state changes.
            if (mSoftInput == 1) {
              return;
            }
            mSoftInput = 1;
          } else {
            if (mSoftInput == 2) {
              return;
            }
            mSoftInput = 2;
          }
          LogUtil.d("----", mSoftInput == 1 ? "弹出" : "隐藏");
          // Relays out the tab container and posts a MapEvent, so that subscribers can react to
          // the changed visible area.
          mainContainer.requestLayout();
          RxBus.getDefault().post(new MapEvent());
        });

    // The guide question is asked on each start until the user declines it. Declining stores the
    // flag, while accepting opens the guide screen without storing it here.
    boolean userSplash = mDataManager.getUserSplash();
    if (!userSplash) {
      ChooseDialogFragment.getInstance(null, null)
          .setMessage("是否进入新手引导？")
          .setConfirmMsg("是")
          .setCancelMsg("否")
          .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
            @Override
            public void confirm() {
              mActivity.startActivity(new Intent(getApplicationContext(), SplashUserActivity.class));
            }

            @Override
            public void cancel() {
              mDataManager.saveUserSplash();
            }
          })
          .show(mActivity.getSupportFragmentManager(), "dialog_user_splash");
    }
  }

  private void initData() {
    mainBnvMenu.setOnNavigationItemReselectedListener(this);
    mainBnvMenu.setOnNavigationItemSelectedListener(this);
    mFragments = new ArrayList<>();
    mHomeFragment = HomeTencentFragment.getInstance(null, null);
    mYRFragment = YRFragment.getInstance(null, null);
    mYHFragment = YHFragment.getInstance(null, null);
    mXSFragment = XSFragment.getInstance(null, null);
    mShopFragment = ShopFragment.getInstance(null, null);
    mFragments.add(mHomeFragment);
    mFragments.add(mYRFragment);
    mFragments.add(mXSFragment);
    mFragments.add(mShopFragment);
    mFragments.add(mYHFragment);
    // Tab fragments restored with a saved state are removed, the new ones take their place, and
    // the bar, which keeps no saved selection, starts on the home tab shown below. A restored
    // drawer fragment is kept and used.
    FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment.getId() == R.id.main_container) {
        restored.remove(fragment);
      }
    }
    restored.commit();
    mainBnvMenu.setSaveEnabled(false);
    // This is null on a fresh start, in which case showDrawerLayout creates the drawer fragment on
    // first use.
    mHomeLeftFragment = (HomeLeftFragment) getSupportFragmentManager().findFragmentById(R.id.main_left);
    switchFragment(GO_TO_MAIN);

    // The presenter's version check reports back through versionUpdate.
    mPresenter.checkVersion();
  }

  /**
   * 显示Drawer
   */
  private void showDrawerLayout() {
    //加载root fragment
    if (mHomeLeftFragment == null) {
      // The new fragment is loaded into main_left once. After that this branch is skipped and each
      // call only toggles the drawer.
      mHomeLeftFragment = HomeLeftFragment.getInstance(null, null);
      loadRootFragment(R.id.main_left, mHomeLeftFragment, false, true);
    }
    // Each call toggles the drawer: an open drawer is closed and a closed one is opened.
    boolean isOpen = mainDrawer.isDrawerOpen(Gravity.LEFT);
    if (!isOpen) {
      mainDrawer.openDrawer(Gravity.LEFT);
    } else {
      mainDrawer.closeDrawer(Gravity.LEFT);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  /**
   * 双击 退出
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      // A first press, or one more than 2000 ms after the last tip, only shows the tip and
      // restarts the window. A second press within 2000 ms sends the home-screen intent, so the
      // app goes to the background instead of finishing this activity. For example, presses at
      // 10000 and 11500 ms leave the app, while presses at 10000 and 12500 ms only show the tip
      // again.
      if (System.currentTimeMillis() - exitTime > 2000) {
        showTip("再按一次退出程序");
        exitTime = System.currentTimeMillis();
      } else {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
      }
      // The back press is consumed in both cases, so the default back handling never runs for it.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * With a reselect listener set, a tap on the current tab reaches this empty method instead of
   * onNavigationItemSelected, so nothing is reloaded.
   */
  @Override
  public void onNavigationItemReselected(@NonNull MenuItem item) {
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_1:
        switchFragment(GO_TO_MAIN);
        break;
      case R.id.action_2:
        switchFragment(GO_TO_NAV1);
        break;
      case R.id.action_3:
        switchFragment(GO_TO_NAV2);
        break;
      case R.id.action_4:
        switchFragment(GO_TO_NAV3);
        break;
      // Without a token, returning false leaves the previous item checked in the bar, and the
      // login prompt is shown instead of the tab.
      case R.id.action_5:
        //判断是否登录
        if (TextUtils.isEmpty(mDataManager.getToken())) {
          login();
          return false;
        } else {
          switchFragment(GO_TO_NAV4);
        }
        break;
    }
    // Returning true lets the bar mark the tapped item as checked.
    return true;
  }

  private void switchFragment(int index) {
    // Indexes past the end of the list are ignored.
    if (index >= mFragments.size()) {
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    AbstractSimpleFragment targetFragment = mFragments.get(index);
    AbstractSimpleFragment lastFragment = mFragments.get(mLastFgIndex);
    // The index is updated before the commit. When it equals the current one, the fragment is
    // hidden and shown again in the same transaction, so it stays visible.
    mLastFgIndex = index;
    transaction.hide(lastFragment);
    // Each tab fragment is added only once and afterwards only hidden or shown, so its views and
    // state survive tab switches.
    if (!targetFragment.isAdded()) {
      transaction.add(R.id.main_container, targetFragment);
    }
    transaction.show(targetFragment);
    // Allowing state loss means a switch that comes after the state is saved, for example from
    // onNewIntent or a bus event, does not throw.
    transaction.commitAllowingStateLoss();
  }

  /**
   * 登录
   */
  private void login() {
    ChooseDialogFragment.getInstance(null, null)
        .setMessage("请先登录账号")
        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
          @Override
          public void confirm() {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start LoginActivity from it.
            APP.getInstance().startActivity(new Intent(APP.getInstance(), LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
          }

          @Override
          public void cancel() {
          }
        })
        .show(getSupportFragmentManager(), "token_dialog");
  }

  @Override
  public void versionUpdate(String downloadSiteUrl, String version) {
    // Storage write permission is requested first. The update dialog is shown only when it is
    // granted, and confirming the dialog starts the download.
    RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
    rxPermissions
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            ChooseDialogFragment.getInstance(null, null)
                .setMessage("是否要更新到最新版本v" + version)
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                  @Override
                  public void confirm() {
                    update(downloadSiteUrl);
                  }

                  @Override
                  public void cancel() {

                  }
                })
                .show(MainActivity.this.getSupportFragmentManager(), "version_dialog");
          } else {
            showErrorMsg("请打开读写权限");
          }
        });
  }

  final void update(String downloadSiteUrl) {
    // A cancelable horizontal progress dialog is handed to VersionUpdateConfig, which drives it
    // while saving the file under Constants.DOWNLOAD_DIR. Its number format shows two integers
    // labelled kb.
    final ProgressDialog downLoadDialog = new ProgressDialog(this);
    downLoadDialog.setCancelable(true);
    downLoadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    downLoadDialog.setTitle("版本升级");
    downLoadDialog.setMessage("正在下载安装包，请稍后");
    downLoadDialog.setProgressNumberFormat("%1d kb/%2d kb");
    downLoadDialog.show();
    VersionUpdateConfig.getInstance()
        .setContext(this)
        .setDownLoadUrl(downloadSiteUrl)
        .setNotificationTitle("新版本下载中")
        .setFileSavePath(Constants.DOWNLOAD_DIR)
        .setDialogProgressbar(downLoadDialog)
        .startDownLoad();
  }
}
