/*
 * Launch screen that takes one of two paths. When mDataManager.getSplash() is true, it shows a
 * logo for about a second and then opens MainActivity. Otherwise it shows a three-page guide with
 * one dot per page and a skip button on the last page. initEventAndData injects mDataManager
 * first, because both the push-alias step and the choice of path read it. Both paths fill mResImg,
 * which SplashPagerAdapter reads through its activity reference for the page count and page views.
 */
package com.zennelix.site.mvp.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.activity.AbstractSimpleActivity;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.dagger.component.DaggerActivityComponent;
import com.zennelix.site.dagger.module.ActivityModule;
import com.zennelix.site.mvp.ui.main.MainActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends AbstractSimpleActivity {

    @BindView(R.id.splash_pager)
    ViewPager mSplashPager;
    @BindView(R.id.splash_skip)
    Button mSplashSkip;
    @BindView(R.id.splash_point)
    LinearLayout mSplashPoint;

    /**
     * One guide page is built per entry, and its length also fixes the number of dots and the last
     * page index: 3 entries give dots 0 to 2 and last page 2.
     */
    private int[] mImageRes = {R.drawable.s_1, R.drawable.s_2, R.drawable.s_3};
    private int[] mImages = {R.drawable.splash};
    private List<ImageView> mResImg;
    private List<ImageView> mPointImg;
    /**
     * Index of the dot that is currently highlighted, so onPageSelected can reset it when another
     * page is chosen.
     */
    private int mPrePoint;

    private SplashPagerAdapter mSplashPagerAdapter;

    @Inject
    DataManager mDataManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        // Injection has to come before every read of mDataManager below.
        DaggerActivityComponent.builder()
                .appComponent(APP.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // The push alias is set only when a token is stored; a null or empty token skips it.
        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            JPushInterface.setAlias(mActivity, 0, mDataManager.getToken());
        }

        mResImg = new ArrayList<>();
        if (mDataManager.getSplash()) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.logo);
            mResImg.add(imageView);
            // The adapter is created after the logo image is added, so getCount returns 1 and the
            // pager shows only the logo.
            mSplashPagerAdapter = new SplashPagerAdapter(this);
            mSplashPager.setAdapter(mSplashPagerAdapter);
            // intervalRange(0, 2, 0, 1, SECONDS) emits 0 at once and 1 after one second, then
            // completes. So startMain runs about one second after start. Holding it in
            // mCompositeDisposable lets it be disposed with the others kept there.
            mCompositeDisposable.add(Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> startMain())
                    .subscribe());
        } else {
            mPointImg = new ArrayList<>();
            for (int i = 0; i < mImageRes.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(mImageRes[i]);
                mResImg.add(imageView);
                // initPoint runs once per guide image, so the dot container ends with exactly one
                // child per page, matching the indices that onPageSelected passes to getChildAt.
                initPoint();
            }
            mSplashPagerAdapter = new SplashPagerAdapter(this);
            mSplashPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mSplashPoint.getChildAt(position).setBackgroundResource(R.drawable.sp_point_n);
                    mSplashPoint.getChildAt(mPrePoint).setBackgroundResource(R.drawable.sp_point_u);
                    mPrePoint = position;
                    // On the last page (position 2 of 3) the dots hide and the skip button
                    // appears. On pages 0 and 1 the dots show and the button is hidden.
                    mSplashPoint.setVisibility(position == mImageRes.length - 1 ? View.GONE : View.VISIBLE);
                    mSplashSkip.setVisibility(position == mImageRes.length - 1 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mSplashPager.setAdapter(mSplashPagerAdapter);
            // The first dot is highlighted directly to agree with mPrePoint = 0 for the page the
            // pager starts on.
            mSplashPoint.getChildAt(0).setBackgroundResource(R.drawable.sp_point_n);
            mPrePoint = 0;
        }
    }

    /**
     * Finishing removes the splash from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void startMain() {
        startActivity(new Intent(APP.getInstance(), MainActivity.class));
        finish();
    }

    private void initPoint() {
        View point = new View(this);
        point.setBackgroundResource(R.drawable.sp_point_u);
        // Each dot is an 8dp square with a 3dp start margin, converted to pixels by screen
        // density. For example, a density of 2.0 gives a 16px square with a 6px margin.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                                getResources().getDisplayMetrics()));
        layoutParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        point.setLayoutParams(layoutParams);
        mSplashPoint.addView(point);
    }

    /**
     * Holds an explicit activity reference instead of an implicit outer one and reads mResImg on
     * every call, so it sees the list the activity filled.
     */
    static class SplashPagerAdapter extends PagerAdapter {

        private SplashActivity splashActivity;

        public SplashPagerAdapter(SplashActivity splashActivity) {
            this.splashActivity = splashActivity;
        }

        @Override
        public int getCount() {
            // Returns 0 while mResImg is still null.
            return splashActivity.mResImg != null ? splashActivity.mResImg.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so a page matches only its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView from mResImg is attached and returned as the key, and destroyItem
            // removes that same instance.
            container.addView(splashActivity.mResImg.get(position));
            return splashActivity.mResImg.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(splashActivity.mResImg.get(position));
        }
    }

    @OnClick({R.id.splash_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_skip://保存是否开启过APP
                // Reached only from the skip button, which is visible only on the last guide page.
                // The flag is saved before MainActivity starts.
                mDataManager.saveSplash(true);
                startActivity(new Intent(APP.getInstance(), MainActivity.class));
                finish();
                break;
        }
    }
}
