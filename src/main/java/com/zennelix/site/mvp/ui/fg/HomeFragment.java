/*
 * Home screen that shows a satellite map with the user's position, fishing-spot markers and a
 * weather line, with the queries made through HomePresenter. On start it either locates the device
 * or, with no network, uses the stored coordinates. Each fix feeds the presenter's spot query and,
 * for a logged-in user, a location upload. setFishLocal and setWeather draw the spot list and the
 * weather they are handed. Markers carry a 1-based period that indexes mFishBeans, so the list and
 * the overlays must be replaced together. Bus events relayout the map or reload the avatar, and
 * taps open web pages or post login and side-panel events.
 */
package com.zennelix.site.mvp.ui.fg;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.fragment.BaseMVPFragment;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.bean.FishBean;
import com.zennelix.site.core.bean.WeatherBean;
import com.zennelix.site.event.CloseEvent;
import com.zennelix.site.event.MainLeftEvent;
import com.zennelix.site.event.MapEvent;
import com.zennelix.site.event.ToLoginEvent;
import com.zennelix.site.mvp.contract.HomeContract;
import com.zennelix.site.mvp.presenter.HomePresenter;
import com.zennelix.site.utils.InternetUtils;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.UnitsUtils;
import com.zennelix.site.utils.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BaseMVPFragment<HomePresenter> implements HomeContract.View,
        BaiduMap.OnMarkerClickListener {
    @BindView(R.id.fg_home_iv_left)
    ImageView fgHomeIvLeft;
    @BindView(R.id.fg_home_iv_message)
    ImageView fgHomeIvMessage;
    @BindView(R.id.fg_home_map)
    TextureMapView fgHomeMap;
    @BindView(R.id.fg_home_weather)
    TextView fgHomeWeather;

    /**
     * Assigned in initEventAndData; setPosition, setFishLocal, showCenterClickPosition and
     * onMarkerClick all draw on it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Last known position, starting at built-in coordinates and overwritten on each non-null fix.
     * It is the fallback when offline, when permission is refused or when a fix is null, and being
     * static it outlives this fragment instance.
     */
    public static double mLatitude = 26.083478;
    public static double mLongitude = 119.31424;
    /**
     * String copies sent by pushLocation. They are taken from the statics when the instance is
     * created and change only on a non-null fix, so onResume uploads the latest fix or the
     * starting value.
     */
    private String lng = "" + mLongitude;
    private String lat = "" + mLatitude;
    /**
     * Spots behind the current markers; a marker's period minus one is its index here.
     */
    private List<FishBean> mFishBeans;
    /**
     * Built on the application context and reused by every location() call.
     */
    private LocationClient locationClient = new LocationClient(APP.getInstance());
    /**
     * Handles a fix by querying spots, centering the map and uploading for a logged-in user, then
     * stops the client, so each start yields one fix and a new one needs another location() call.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.e("onReceiveLocation", "bdLocation");
            if (bdLocation != null) {
                mPresenter.fish(bdLocation.getLongitude() + "", bdLocation.getLatitude() + "");
                setPosition(bdLocation.getLatitude(), bdLocation.getLongitude());
                // The strings change before the upload below, so pushLocation sends this fix
                // rather than the previous one.
                lng = "" + bdLocation.getLongitude();
                lat = "" + bdLocation.getLatitude();
                mLatitude = bdLocation.getLatitude();
                mLongitude = bdLocation.getLongitude();
            } else {
                // A null fix queries and centers on the stored position, and lng and lat keep
                // their old values.
                mPresenter.fish(mLongitude + "", mLatitude + "");
                setPosition(mLatitude, mLongitude);
            }

            // An empty token means no logged-in user, so nothing is uploaded.
            if (!TextUtils.isEmpty(mDataManager.getToken())) {
                mPresenter.pushLocation(lng, lat);
            }

            locationClient.stop();
        }
    };

    /**
     * Puts both strings into the arguments under the keys "param1" and "param2".
     */
    public static HomeFragment getInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // The filters skip events once the fragment is detached or unbind() has nulled the view
        // fields.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(MapEvent.class)
                .filter(mapEvent -> !isDetached() && fgHomeMap != null)
                .subscribe(mapEvent -> {
                    fgHomeMap.requestLayout();
                }));

        // Reloads the avatar from the stored "headimg" user value, with nof as both placeholder
        // and error image.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(CloseEvent.class)
                .filter(closeEvent -> !isDetached() && fgHomeIvLeft != null)
                .subscribe(closeEvent -> {
                    GlideUtils.loadCircleImage(_mActivity, mDataManager.getRzShopUser("headimg"),
                            fgHomeIvLeft, R.drawable.nof, R.drawable.nof);
                }));

        // Created here, before any setFishLocal or onMarkerClick can touch it.
        mFishBeans = new ArrayList<>();
        fgHomeMap.showZoomControls(false);
        mBaiduMap = fgHomeMap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        mBaiduMap.setOnMarkerClickListener(this);

        // Fixed text is shown until setWeather replaces it.
        fgHomeWeather.setText(String.format(getString(R.string.weather), "多云", "低温15.0℃", "高温 26.0℃"));

        // A network state of NETWORK_NONE skips locating and queries with the stored coordinates.
        if (InternetUtils.getNetworkState(_mActivity) == InternetUtils.NETWORK_NONE) {
            mPresenter.fish(mLongitude + "", mLatitude + "");
            setPosition(mLatitude, mLongitude);
        } else {
            location();
        }
        // Weather is requested in both branches, whatever the network state.
        mPresenter.getWeather();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_home;
    }

    @OnClick({R.id.fg_home_iv_left, R.id.fg_home_iv_message, R.id.fg_home_btn_location, R.id
            .fg_home_btn_fishing, R.id.fg_home_tv_search_fishing, R.id.fg_home_weather})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_iv_left:
                // 已登录打开侧边栏，否则去登录
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new MainLeftEvent());
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            case R.id.fg_home_iv_message:
                // 进入消息列表
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    JudgeUtils.judgeToWeb(_mActivity, "http://www.site-host.example/webapp06/message_center.aspx");
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            case R.id.fg_home_btn_location:
                // 定位到自己位置
                location();
                break;
            case R.id.fg_home_btn_fishing:
                // 钓点
                JudgeUtils.judgeToWeb(_mActivity, "http://www.site-host.example/webapp06/fish.aspx?gear=1");
                break;
            case R.id.fg_home_tv_search_fishing:
                // 搜索钓点
                JudgeUtils.judgeToWebSearch(_mActivity, "http://www.site-host.example/webapp06/search" +
                        ".aspx?t=fish");
                break;
            case R.id.fg_home_weather:
                JudgeUtils.judgeToWeb(_mActivity, "https://xw.tianqi.qq.com/");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so a change made while the screen was away shows
        // up.
        GlideUtils.loadCircleImage(_mActivity, mDataManager.getRzShopUser("headimg"), fgHomeIvLeft,
                R.drawable.nof, R.drawable.nof);
        // TextureMapView has to receive the host's resume, pause and destroy; onResume, onPause
        // and onDestroyView forward them.
        fgHomeMap.onResume();

        // Every resume uploads lng and lat for a logged-in user, even without a new fix.
        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            mPresenter.pushLocation(lng, lat);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fgHomeMap.onPause();
    }

    @Override
    public void onDestroyView() {
        // Runs before the superclass call, while fgHomeMap is still set; unbind() nulls it. A fix
        // still awaited and the bus subscriptions end with the view.
        locationClient.stop();
        fgHomeMap.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void location() {
        // RxPermissions emits true only when both permissions are granted.
        new RxPermissions(_mActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        // Asks for addresses and bd09ll coordinates in battery-saving mode; the
                        // 60-second scan span matters only while the client runs.
                        LocationClientOption option = new LocationClientOption();
                        option.setIsNeedAddress(true);
                        option.setCoorType("bd09ll");
                        option.setLocationMode(LocationClientOption.LocationMode
                                .Battery_Saving);
                        option.setScanSpan(60 * 1000);// 间隔时间
                        locationClient.setLocOption(option);
                        locationClient.registerLocationListener(locationListener);
                        locationClient.start();
                    } else {
                        // On refusal only the spot query runs, with the stored coordinates, and
                        // the map is not moved.
                        mPresenter.fish(mLongitude + "", mLatitude + "");
                    }
                });
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        // The my-location layer must be on before the data set below is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        Log.e("================", String.valueOf(latitude));
        Log.e("================", String.valueOf(longitude));
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(latitude)
                .longitude(longitude)
                .build();

        // Only the zoom is set here; the FOLLOWING configuration below keeps the map centered on
        // the location data.
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(15)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        mBaiduMap.setMyLocationData(locData);
        // Uses the default location icon with direction shown; the two ARGB values color the
        // accuracy circle's fill and stroke.
        MyLocationConfiguration config
                = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null, 0xAAFFFF88, 0xAA00FF00);
        mBaiduMap.setMyLocationConfiguration(config);
    }

    @Override
    public void setFishLocal(List<FishBean> fishs) {
        // Null or empty input returns early and keeps the existing markers and list untouched.
        if (fishs == null || fishs.size() == 0) {
            return;
        }
        // The previous spots' markers and info window go first, so no marker keeps an index into
        // the old list.
        mBaiduMap.clear();
        mFishBeans.clear();
        mFishBeans.addAll(fishs);

        List<OverlayOptions> options = new ArrayList<OverlayOptions>();

        // Period i + 1 links each marker to its spot; for example, the third spot (i = 2) gets
        // period 3, and onMarkerClick reads mFishBeans.get(2) for it.
        for (int i = 0; i < mFishBeans.size(); i++) {
            try {
                LatLng ll = new LatLng(Double.parseDouble(mFishBeans.get(i).getLatitude()),
                        Double.parseDouble(mFishBeans.get(i).getLongitude()));
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.tan);
                //创建OverlayOptions属性
                OverlayOptions option = new MarkerOptions()
                        .period(i + 1)
                        .position(ll)
                        .icon(bitmap);
                //加入待添加到地图的Marker列表
                options.add(option);
            } catch (Exception e) {

            }
        }
        // A spot whose latitude or longitude fails to parse gets no marker; the others keep their
        // periods.
        mBaiduMap.addOverlays(options);
    }

    /**
     * Moves the map center to the given point; onMarkerClick uses it to center on a tapped marker.
     */
    @Override
    public void showCenterClickPosition(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public void setWeather(WeatherBean weather) {
        // Formats the weather string with type, low and high from the bean.
        fgHomeWeather.setText(String.format(getString(R.string.weather), weather.getWealthType(),
                weather.getLow(), weather.getHigh()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The map is centered on the marker before its info window opens.
        showCenterClickPosition(marker.getPosition().latitude, marker.getPosition().longitude);

        TextView button = new TextView(_mActivity.getApplicationContext());
        button.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_FFFFFF));
        button.setCompoundDrawablePadding(UnitsUtils.dp2px(_mActivity, 10));
        button.setPadding(UnitsUtils.dp2px(_mActivity, 5), UnitsUtils.dp2px(_mActivity, 5),
                UnitsUtils.dp2px(_mActivity, 5), UnitsUtils.dp2px(_mActivity, 5));
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                .getDrawable(_mActivity, R.drawable.btn_next), null);
        // The period minus one indexes mFishBeans; this holds because setFishLocal cleared the old
        // markers when it replaced the list.
        button.setText(mFishBeans.get(marker.getPeriod() - 1).getName());
        // A tap on the window opens the detail page for that spot's id.
        button.setOnClickListener(v -> {
            JudgeUtils.judgeToWeb(_mActivity, "http://www.site-host.example/webapp06/fish_detail.aspx?id="
                    + mFishBeans.get(marker.getPeriod() - 1).getId());
        });
        //定义用于显示该InfoWindow的坐标点
        LatLng llc = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(button, llc, -60);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
        // Returning true marks the click as handled.
        return true;
    }
}
