/*
 * Offers the same pick-a-location screen as MapActivity on a Tencent map view, and still uses
 * Baidu's GeoCoder for search and for address lookup. initEventAndData wires the geocoder
 * listener, the long press and the search field, sends the presenter a converted copy of the
 * stored point, and then places the marker. After construction only placeMarker changes mLatitude
 * and mLongitude, and confirm reads them together with the text field to build the AddressEvent.
 * Points passed between the two SDKs are rebuilt as the other SDK's LatLng, and a search result
 * goes through baidu_to_gaode before it reaches the map.
 */
package com.zennelix.site.mvp.ui.main;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.bean.LocationBean;
import com.zennelix.site.event.AddressEvent;
import com.zennelix.site.mvp.contract.MapContract;
import com.zennelix.site.mvp.presenter.MapPresenter;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.SoftInputUtil;
import com.zennelix.site.utils.TransBaiduGaodePoint;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class TencentMapActivity extends BaseMVPActivity<MapPresenter> implements MapContract.View,
        TencentMap.OnMarkerClickListener {
    @BindView(R.id.map_back)
    AppCompatImageView mMapBack;
    @BindView(R.id.map_et)
    AppCompatEditText mMapEt;
    @BindView(R.id.map_ok)
    AppCompatTextView mMapOk;
    @BindView(R.id.tencent_map)
    MapView mTencentMap;

    private TencentMap mMap;
    /**
     * A Baidu search object, created at construction and destroyed in onDestroy, that handles both
     * the search and the address lookup for this Tencent map.
     */
    private GeoCoder mGeoCoder=GeoCoder.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tencentmap;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        mMap = mTencentMap.getMap();

        // The Tencent point is copied into a Baidu LatLng with the same numbers because the Baidu
        // geocoder accepts only its own type; the marker uses the original values.
        mMap.setOnMapLongClickListener(latLng -> {

            com.baidu.mapapi.model.LatLng baiduLatLng = new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude);
            placeMarker(latLng.latitude,latLng.longitude);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(baiduLatLng));

        });
        mMap.setOnMarkerClickListener(this);

        mMapEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup, with the trimmed text and the
                // fixed city value; a match arrives in onGetGeoCodeResult.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = mMapEt.getText().toString().trim();
                    mGeoCoder.geocode(new GeoCodeOption()
                            .city("福建")
                            .address(trim));
                    //隐藏软键盘
                    SoftInputUtil.hideSoftInput(mActivity, mMapEt);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


        // Only the presenter request uses this converted point. placeMarker() below takes the stored
        // values as they are.
        LatLng latLng = TransBaiduGaodePoint.baidu_to_gaode(new com.baidu.mapapi.model.LatLng(mLatitude, mLongitude));



        // The converted coordinates are passed as strings built by concatenation, so 26.08 becomes
        // "26.08".
        mPresenter.locationToAddress(""+latLng.latitude,""+latLng.longitude);

        // Marks the stored point and moves the camera to it.
        placeMarker(mLatitude, mLongitude);
    }

    /**
     * Instance initializers run at construction wherever they sit in the class, so these fields
     * already hold the fragment's values when initEventAndData reads them.
     */
    private double mLatitude = HomeTencentFragment.mLatitude;
    private double mLongitude = HomeTencentFragment.mLongitude;
    @OnClick({R.id.map_back, R.id.map_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_back:
                finish();
                break;
            case R.id.map_ok:
                ChooseDialogFragment
                        .getInstance(null, null)
                        .setMessage("确定选择当前位置？")
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {
                                // The text is read at confirm time, so it is whatever the field
                                // holds now: typed, searched, or filled by reverse geocoding.
                                String trim = mMapEt.getText().toString().trim();

                                LocationBean locationBean = new LocationBean();
                                locationBean.setMessage("定位成功");
                                locationBean.setStatus(0);
                                LocationBean.ResultBean resultBean = new LocationBean.ResultBean();
                                resultBean.setLongitude(mLongitude+"");
                                resultBean.setLatitude(mLatitude+"");
                                resultBean.setAddress(trim);
                                locationBean.setResult(resultBean);

                                // The event is posted before finish(), so subscribers receive it
                                // while this screen still exists.
                                RxBus.getDefault().post(new AddressEvent(locationBean));
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager(), "choose_dialog");
                break;
        }
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        Log.e("================", String.valueOf(latitude));
        Log.e("================", String.valueOf(longitude));
        //腾讯地图中心点移动
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        // The update names only a target, so the center moves and the current zoom is kept, unlike
        // MapActivity's first zoom to level 15.
        mMap.moveCamera(cameraUpdate);

    }

    @Override
    public void setLocationString(String locationString) {
        mMapEt.setText(locationString);
    }

    @Override
    protected void onResume() {
        mTencentMap.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mTencentMap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the base activity's onDestroy runs.
        mTencentMap.onDestroy();
        if (mGeoCoder!=null){
            mGeoCoder.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void placeMarker(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        // Removing every marker first leaves at most one on the map after each call.
        mMap.clear();//清除所用标记

        // An anchor of (0.5, 0.5) centers the icon on the point itself rather than on its bottom
        // edge.
        MarkerOptions markerOption = new MarkerOptions(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.tan))
                .draggable(true);
        mMap.addMarker(markerOption);

        // The camera is moved with the fields just set, so it follows the newest marker.
        setPosition(mLatitude, mLongitude);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
    //=========================================================
    /**
     * 地理编码与反地理编码结果的监听接口
     */
    private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null result or any error code shows a tip and returns, so the marker stays where
            // it was.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showTip("没有找到检索结果");
                return;
            }
            com.baidu.mapapi.model.LatLng location = result.getLocation();
            // The Baidu result is converted before use, so both the marker and the stored fields
            // hold the converted point.
            LatLng latLng = TransBaiduGaodePoint.baidu_to_gaode(location);
            // Results arrive asynchronously and can come after the activity is destroyed; the map
            // is not touched then.
            if (isDestroyed()) {
                return;
            }
            placeMarker(latLng.latitude, latLng.longitude);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showTip("没有找到检索结果");
                return;
            }

            if (isDestroyed()) {
                return;
            }

            LogUtil.e();

            String address = result.getAddress();
            String sematicDescription = result.getSematicDescription();
            // The semantic description is preferred, with the plain address as the fallback when
            // the description is empty.
            setLocationString(TextUtils.isEmpty(sematicDescription) ? address : sematicDescription);
        }
    };

}
