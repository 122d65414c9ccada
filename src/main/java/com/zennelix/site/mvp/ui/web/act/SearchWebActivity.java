/*
 * Shows a web page in a ShopWebView with a search box above it. initEventAndData takes the address
 * from the "app_url" extra, adds a token parameter through updateUrl and loads it. Pull-to-refresh
 * reloads the same address with refresh=true added. Pressing search in the box opens an article or
 * fish results page, chosen by markers in mLoadingUrl, and sends the word to the presenter when a
 * token exists. The lifecycle overrides pause, resume and finally destroy the web view in step
 * with the activity.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.contract.WebActivityContract;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

import javax.inject.Inject;

public class SearchWebActivity extends BaseMVPActivity<WebActivityPresenter> implements WebActivityContract.View {


    /**
     * This class declares its own field in addition to the base class's one. The code here reads
     * this field, which the injector fills separately.
     */
    @Inject
    DataManager mDataManager;
    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;
    @BindView(R.id.fg_home_tv_search_fishing)
    EditText mFgHomeTvSearchFishing;
    @BindView(R.id.search_web)
    ShopWebView mSearchWeb;
    @BindView(R.id.search_refresh)
    SmartRefreshLayout mSearchRefresh;

    /**
     * The address from the intent, kept without the token so that each load or refresh rebuilds it
     * with the current token. It also decides which search page opens.
     */
    private String mLoadingUrl;


    /**
     * Tears down the web view and unregisters the "android" bridge before the base class runs its
     * own destroy steps.
     */
    @Override
    protected void onDestroy() {
        if (mSearchWeb != null) {
            mSearchWeb.stopLoading();
            mSearchWeb.removeJavascriptInterface("android");
            mSearchWeb.removeAllViews();
            mSearchWeb.destroy();
            mSearchRefresh.removeView(mSearchWeb);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_web;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSearchWeb.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSearchWeb.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not passed to setIntent, so getIntent() and mLoadingUrl keep their
        // values from launch.
        super.onNewIntent(intent);
    }


    @Override
    protected void initEventAndData() {
        mSearchWeb.addJavascriptInterface(new JsAndJavaInteractive(this, mSearchWeb), "android");
        mSearchWeb.setCallBack(new ShopWebView.CallBack() {
            @Override
            public void title(String title) {
            }

            @Override
            public void upload(File file) {

            }
        });

        mLoadingUrl = this.getIntent().getStringExtra("app_url");

        mSearchRefresh.setOnRefreshListener(refreshlayout -> {
            mSearchWeb.setUseCache(false);
            // With token abc, a?t=fish#x becomes a?t=fish&token=abc#x and then
            // a?t=fish&token=abc&refresh=true#x. Testing mLoadingUrl for '#' gives the same answer
            // as testing refreshUrl, because updateUrl keeps the '#'.
            StringBuilder refreshUrl = new StringBuilder(updateUrl(mLoadingUrl));
            // 刷新参数放在 # 之前，服务器才收得到
            int end = mLoadingUrl.contains("#") ? refreshUrl.lastIndexOf("#") : refreshUrl.length();
            mSearchWeb.webLoad(refreshUrl.insert(end, "&refresh=true").toString());
            // Ends the refresh indicator after a 1000 ms delay, whether or not the page has
            // finished loading.
            mSearchRefresh.finishRefresh(1000);
        });

        mSearchWeb.setUseCache(false);
        mSearchWeb.webLoad(updateUrl(mLoadingUrl));

        mFgHomeTvSearchFishing.setOnEditorActionListener((v, actionId, event) -> {
           if (actionId == EditorInfo.IME_ACTION_SEARCH){
               InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
               im.hideSoftInputFromWindow(v.getWindowToken(),0);
               String word = v.getText().toString().trim();
               if (TextUtils.isEmpty(word)) {
                   Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
               } else {
                   // The marker in mLoadingUrl picks the page, and Uri.encode percent-encodes the
                   // word. If neither marker matches, no page opens, but the word is still
                   // recorded below.
                   if (mLoadingUrl.contains("?t=article")) {
                       JudgeUtils.judgeToWeb(this, "http://www.angler.example/webapp06/article.aspx?name=" + Uri.encode(word));
                   } else if (mLoadingUrl.contains("?t=fish")) {
                       JudgeUtils.judgeToWeb(this, "http://www.angler.example/webapp06/fish.aspx?name=" + Uri.encode(word));
                   }
                   //表示已经登录了
                   if (!TextUtils.isEmpty(mDataManager.getToken())) {
                       mPresenter.addSearch(word);
                   }

               }

           }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });




    }


    /**
     * Puts the token before the last '#' so any fragment stays at the end. With token abc: p.aspx
     * gives p.aspx?token=abc, p.aspx?t=fish gives p.aspx?t=fish&token=abc, and p.aspx#top gives
     * p.aspx?token=abc#top.
     */
    private String updateUrl(String loadingUrl) {
        if (loadingUrl.contains("?")) {
            if (loadingUrl.contains("#")) {
                StringBuilder sb = new StringBuilder(loadingUrl);
                return sb.insert(sb.lastIndexOf("#"), "&".concat(tokenParam())).toString();
            } else {
                return loadingUrl.concat("&").concat(tokenParam());
            }

        } else {
            if (loadingUrl.contains("#")) {
                StringBuilder sb = new StringBuilder(loadingUrl);
                return sb.insert(sb.lastIndexOf("#"), "?".concat(tokenParam())).toString();
            } else {
                return loadingUrl.concat("?").concat(tokenParam());
            }
        }
    }

    /**
     * Reads the token at call time, so each load uses the current login. A null or empty token
     * yields the parameter with no value.
     */
    private String tokenParam() {
        String token = mDataManager.getToken();
        return "token=".concat(TextUtils.isEmpty(token) ? "" : token);
    }


    @Override
    public void setH5Image(String image) {

    }


    @OnClick(R.id.fg_home_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fg_home_iv_left:

                finish();

                break;
            default:
                break;

        }
    }
}
