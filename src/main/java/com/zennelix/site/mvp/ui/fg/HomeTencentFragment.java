/*
 * Shows the home screen's map. It locates the device once, moves the camera to that fix with a
 * user marker, asks the presenter for nearby fishing spots and draws one marker per spot.
 * location() asks for permissions and registers mLocationListener, which handles a single
 * callback: it converts the fix to Baidu coordinates for the presenter and keeps the raw fix for
 * the map. Spots come back through setFishLocal, which stores each spot's list position as its
 * marker tag, so an info-window tap can find the spot's page. The static mLatitude and mLongitude
 * serve as the fallback position whenever location is refused or fails.
 */
package com.zennelix.site.mvp.ui.fg;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.zennelix.site.R;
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
import com.zennelix.site.utils.TransBaiduGaodePoint;
import com.zennelix.site.utils.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as HomePresenter's view through HomeContract and as the map's marker and info-window click
 * listener. The presenter and data manager arrive through initInject.
 */
public class HomeTencentFragment extends BaseMVPFragment<HomePresenter> implements HomeContract.View,
        TencentMap.OnMarkerClickListener, TencentMap.OnInfoWindowClickListener {
    @BindView(R.id.fg_home_map)
    MapView fgHomeMap;
    @BindView(R.id.fg_home_weather)
    TextView fgHomeWeather;
    @BindView(R.id.fg_home_iv_message)
    ImageView fgHomeIvMessage;
    @BindView(R.id.fg_home_iv_left)
    ImageView fgHomeIvLeft;
    /**
     * The spots behind the current markers. A marker's int tag is its index in this list, so the
     * list is only replaced together with the markers.
     */
    private List<FishBean> mFishBeans;
    /**
     * The spot markers now on the map, removed when the next spot list replaces mFishBeans.
     */
    private List<com.tencent.tencentmap.mapsdk.maps.model.Marker> mFishMarkers;
    /**
     * Taken from fgHomeMap in initEventAndData. setPosition and setFishLocal both use it, so
     * neither may run before then.
     */
    private TencentMap mTencentMap;
    /**
     * Static, so these values are shared by every instance and survive fragment recreation. They
     * start as the default position; after a successful fix they hold the Baidu-converted
     * coordinates, which every fallback branch then reuses.
     */
    public static double mLatitude = 26.083478;
    public static double mLongitude = 119.314240;
    /**
     * String forms of the position sent by pushLocation. They are built from the statics when the
     * instance is created, e.g. "" + 119.314240 gives "119.31424", and are updated only on a
     * successful fix.
     */
    private String lng = "" + mLongitude;
    private String lat = "" + mLatitude;

    public HomeTencentFragment() {
    }

    /**
     * Stores both strings in the arguments bundle under "param1" and "param2". The empty public
     * constructor above lets the system recreate the fragment and restore these arguments.
     */
    public static HomeTencentFragment getInstance(String param1, String param2) {
        HomeTencentFragment fragment = new HomeTencentFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_home_tencent;
    }

    @Override
    protected void initEventAndData() {
        // Bus subscriptions go into mCompositeDisposable. Each filter drops events once the
        // fragment is detached or a view field is null, so no subscriber touches a null view. A
        // MapEvent only makes the map lay itself out again.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(MapEvent.class)
                .filter(mapEvent -> !isDetached() && fgHomeMap != null)
                .subscribe(mapEvent -> fgHomeMap.requestLayout()));
        // A CloseEvent reloads the avatar from the stored head image, with the nof drawable as
        // both placeholder and error image.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(CloseEvent.class)
                .filter(closeEvent -> !isDetached() && fgHomeIvLeft != null)
                .subscribe(closeEvent -> GlideUtils.loadCircleImage(
                    _mActivity,
                    mDataManager.getRzShopUser("headimg"),
                    fgHomeIvLeft,
                    R.drawable.nof,
                    R.drawable.nof
                )
            ));
        // Both lists must exist before any setPosition call, because setPosition copies mFishBeans
        // and setFishLocal clears mFishMarkers.
        mFishBeans = new ArrayList<>();
        mFishMarkers = new ArrayList<>();
        mTencentMap = fgHomeMap.getMap();
        mTencentMap.setTrafficEnabled(true);
        mTencentMap.setMapType(TencentMap.MAP_TYPE_SATELLITE);
        mTencentMap.setOnMarkerClickListener(this);
        mTencentMap.setOnInfoWindowClickListener(this);
        // Fixed placeholder values, shown until the presenter answers getWeather through
        // setWeather.
        fgHomeWeather.setText(String.format(getString(R.string.weather), "多云", "低温15.0℃", "高温 26.0℃"));
        // no network: use the default position instead of locating
        if (InternetUtils.getNetworkState(_mActivity) == InternetUtils.NETWORK_NONE) {
            // The presenter takes longitude first and then latitude, the reverse of setPosition's
            // order.
            mPresenter.fish(mLongitude + "", mLatitude + "");
            setPosition(mLatitude, mLongitude);
        } else {
            location();
        }
        // Weather is requested in both branches, independent of location.
        mPresenter.getWeather();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * All six ids share this handler. The message and avatar buttons need a non-empty token;
     * without one they post ToLoginEvent instead of opening anything.
     */
    @OnClick({R.id.fg_home_btn_location, R.id.fg_home_iv_message, R.id.fg_home_iv_left, R.id.fg_home_btn_fishing, R.id.fg_home_tv_search_fishing,R.id.fg_home_weather})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_btn_location:
                location();
                break;
            case R.id.fg_home_iv_message:
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    JudgeUtils.judgeToWeb(_mActivity, "http://www.anglerhub.example/webapp06/message_center.aspx");
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            case R.id.fg_home_iv_left:
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new MainLeftEvent());
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            case R.id.fg_home_btn_fishing:
                JudgeUtils.judgeToWeb(_mActivity, "http://www.anglerhub.example/webapp06/fish.aspx?gear=1");
                break;
            case R.id.fg_home_tv_search_fishing:
                JudgeUtils.judgeToWebSearch(_mActivity, "http://www.anglerhub.example/webapp06/search.aspx?t=fish");
                break;
            case R.id.fg_home_weather:
                JudgeUtils.judgeToWeb(_mActivity, "https://xw.tianqi.qq.com/");
                break;
            default:
                break;
        }
    }

    @Override
    public void onInfoWindowClickLocation(int x, int y, int bottom, int right) {

    }

    /**
     * The avatar is reloaded on every resume, so a changed head image appears after returning from
     * another screen. The map view needs its lifecycle calls forwarded. A logged-in user's
     * position is pushed each time, using lng and lat, which stay at the defaults until a fix
     * arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlideUtils.loadCircleImage(
                _mActivity,
                mDataManager.getRzShopUser("headimg"),
                fgHomeIvLeft,
                R.drawable.nof,
                R.drawable.nof
        );
        fgHomeMap.onResume();
        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            mPresenter.pushLocation(lng, lat);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fgHomeMap.onPause();
    }

    /**
     * The map is stopped before super.onStop, the reverse of onResume and onPause, which call
     * super first.
     */
    @Override
    public void onStop() {
        fgHomeMap.onStop();
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // The map is destroyed before the fragment's view is torn down. A location request still
        // waiting for its fix and the bus subscriptions end with the view.
        TencentLocationManager.getInstance(_mActivity).removeUpdates(mLocationListener);
        fgHomeMap.onDestroy();
        super.onDestroyView();
    }

    /**
     * Called at start when a network is available, and by the location button. The result comes
     * asynchronously, so the map is positioned later, either in mLocationListener or in the denied
     * branch.
     */
    @Override
    public void location() {
        // Both permissions are requested together. granted is true only when both are granted;
        // otherwise the default position is used.
        new RxPermissions(_mActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        // Uses a default request. The listener removes itself after its first
                        // callback, so each location() call yields at most one fix.
                        TencentLocationRequest locationRequest = TencentLocationRequest.create();
                        TencentLocationManager locationManager = TencentLocationManager.getInstance(_mActivity);
                        locationManager.requestLocationUpdates(locationRequest, mLocationListener);
                    } else {
                        mPresenter.fish(mLongitude + "", mLatitude + "");
                        setPosition(mLatitude, mLongitude);
                    }
                });
    }

    /**
     * Kept in a field so the same instance can be registered, can remove itself and can be removed
     * in onDestroyView.
     */
    private TencentLocationListener mLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            LogUtil.e("code_location",error+"");
            if(error==TencentLocation.ERROR_OK){
                if(tencentLocation!=null){
                    // The fix is wrapped as a Tencent LatLng and converted with gaode_to_baidu.
                    // The presenter, the statics and lng/lat get Baidu coordinates, while
                    // setPosition gets the raw fix; spot markers are converted the other way in
                    // setFishLocal.
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng gaodeLatLng =
                            new com.tencent.tencentmap.mapsdk.maps.model.LatLng(tencentLocation.getLatitude()
                                    , tencentLocation.getLongitude());
                    LatLng baiduLatLng = TransBaiduGaodePoint.gaode_to_baidu(gaodeLatLng);
                    mPresenter.fish(baiduLatLng.longitude+"",baiduLatLng.latitude+"");
                    setPosition(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                    lng = baiduLatLng.longitude+"";
                    lat = baiduLatLng.latitude+"";
                    mLatitude = baiduLatLng.latitude;
                    mLongitude = baiduLatLng.longitude;
                }else{
                    mPresenter.fish(mLongitude + "", mLatitude + "");
                    setPosition(mLatitude, mLongitude);
                }

                // Runs after both the non-null and the null branch; with a null location it pushes
                // whatever lng and lat held before.
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    mPresenter.pushLocation(lng, lat);
                }
            }else{
                // Any error code other than ERROR_OK falls back to the stored position.
                mPresenter.fish(mLongitude + "", mLatitude + "");
                setPosition(mLatitude, mLongitude);
            }
            // Reached in every branch, which makes the listener one-shot.
            TencentLocationManager locationManager = TencentLocationManager.getInstance(_mActivity);
            locationManager.removeUpdates(mLocationListener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };

    /**
     * Called from every location outcome, latitude first. The user marker gets tag -1, so
     * onInfoWindowClick can tell it apart from spot markers, whose tags start at 0.
     */
    @Override
    public void setPosition(double latitude, double longitude) {
        // Clears every marker, then re-adds the spot markers and the user marker. setFishLocal gets
        // a copy, as it clears mFishBeans before refilling it from its argument.
        mTencentMap.clear();
        // On the first call mFishBeans is still empty, so setFishLocal returns at once and only
        // the user marker is drawn.
        setFishLocal(new ArrayList<>(mFishBeans));
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newLatLng(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude, longitude));
        mTencentMap.moveCamera(cameraUpdate);
        mTencentMap.addMarker(new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(
                new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude, longitude))
                .tag(-1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.me))
                .draggable(true));
    }

    @Override
    public void setFishLocal(List<FishBean> list) {
        // A null or empty list returns before anything is removed, so the previous spots and
        // markers stay.
        if (list == null || list.size() == 0) return;
        // The previous spots' markers go first, so no marker keeps an index into the old list.
        for (com.tencent.tencentmap.mapsdk.maps.model.Marker marker : mFishMarkers) {
            marker.remove();
        }
        mFishMarkers.clear();
        mFishBeans.clear();
        mFishBeans.addAll(list);
        // A spot whose latitude or longitude fails to parse is skipped; the other spots are still
        // shown.
        for (int i = 0; i < mFishBeans.size(); i++) {
            // Tags use the list index i, not the count of markers added. With three spots where
            // the second has a bad latitude, the markers get tags 0 and 2, and both still point at
            // the right bean.
            try {
                // Latitude and longitude arrive as strings in Baidu coordinates and are converted
                // with baidu_to_gaode for the map. A null or malformed string throws here and is
                // caught below.
                LatLng baiduLatLng = new LatLng(Double.parseDouble(mFishBeans.get(i).getLatitude()), Double.parseDouble(mFishBeans.get(i).getLongitude()));
                com.tencent.tencentmap.mapsdk.maps.model.LatLng gaodeLatLng = TransBaiduGaodePoint.baidu_to_gaode(baiduLatLng);
                com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new
                        com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(gaodeLatLng)
                        .title(mFishBeans.get(i).getName())
                        .tag(i)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.tan))
                        .draggable(true);
                // The marker returned by addMarker is kept so the next list can remove exactly
                // these markers.
                mFishMarkers.add(mTencentMap.addMarker(markerOptions));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Moves without animation and keeps the current zoom, since newLatLng changes only the centre.
     */
    @Override
    public void showCenterClickPosition(double latitude, double longitude) {
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newLatLng(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude, longitude));
        mTencentMap.moveCamera(cameraUpdate);
    }

    @Override
    public void setWeather(WeatherBean bean) {
        // R.string.weather takes the weather type, the low and the high, in that order; bean is
        // dereferenced, so it must not be null.
        fgHomeWeather.setText(String.format(getString(R.string.weather), bean.getWealthType(), bean.getLow(), bean.getHigh()));
    }

    @Override
    public boolean onMarkerClick(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
        // Centres the map on the tapped marker and opens its info window. Returning true marks the
        // click as handled, so the map's default marker handling does not also run.
        showCenterClickPosition(marker.getPosition().latitude, marker.getPosition().longitude);
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void onInfoWindowClick(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
        // The marker tag is cast back to int and used as an index into mFishBeans; setFishLocal
        // replaces the spot markers together with the list. The user's own marker (tag -1) has no
        // page.
        if ((int) marker.getTag() < 0) return;
        JudgeUtils.judgeToWeb(_mActivity, "http://www.anglerhub.example/webapp06/fish_detail.aspx?id=" + mFishBeans.get((int) marker.getTag()).getId());
    }
}
