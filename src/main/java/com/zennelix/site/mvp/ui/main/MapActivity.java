/*
 * Lets the user pick a location on a Baidu map and sends it back through the RxBus as an
 * AddressEvent. initEventAndData asks the presenter for the address of the stored coordinates and
 * drops a marker there. After that, a long press or a search in the text field moves the single
 * marker, and geocoding results arrive through the shared listener field. After construction only
 * placeMarker changes mLatitude and mLongitude. Confirming the dialog reads those fields together
 * with the text field, so the sent address is whatever the field holds at that moment, whether the
 * user typed it or reverse geocoding filled it in.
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

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the MapContract view for MapPresenter and as its own marker-click listener, which
 * initEventAndData registers on the map.
 */
public class MapActivity extends BaseMVPActivity<MapPresenter> implements MapContract.View,
        BaiduMap.OnMarkerClickListener {

    @BindView(R.id.baidu_map)
    TextureMapView mBaiduMap;
    @BindView(R.id.map_back)
    AppCompatImageView mMapBack;
    @BindView(R.id.map_et)
    AppCompatEditText mMapEt;
    @BindView(R.id.map_ok)
    AppCompatTextView mMapOk;

    /**
     * These are copied from the HomeTencentFragment statics when the activity is constructed, so
     * later changes to those statics are not seen here. placeMarker() overwrites both with each new
     * marker position.
     */
    private double mLatitude = HomeTencentFragment.mLatitude;
    private double mLongitude = HomeTencentFragment.mLongitude;
    private BaiduMap mMap;
    /**
     * Stays true until the first setPosition call, which zooms to level 15; later calls only
     * recenter, so any zoom the user has chosen is kept.
     */
    private boolean firstZoomPending = true;
    /**
     * Created at construction and released in onDestroy; its results reach the listener field,
     * which initEventAndData attaches.
     */
    private GeoCoder mGeoCoder = GeoCoder.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidump;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // listener is an instance field initialized at construction, so it is already non-null
        // here even though it is declared further down the class.
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        mBaiduMap.showZoomControls(false);
        mMap = mBaiduMap.getMap();
        mMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // The marker moves at once, and the field's text follows later, when
                // onGetReverseGeoCodeResult runs.
                placeMarker(latLng.latitude, latLng.longitude);
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMap.setOnMarkerClickListener(this);

        mMapEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup, with the trimmed text as the
                // address and the fixed city value; a match moves the marker through
                // onGetGeoCodeResult.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = mMapEt.getText().toString().trim();
                    mGeoCoder.geocode(new GeoCodeOption()
                            .city("福建")
                            .address(trim));
                    //隐藏软键盘
                    SoftInputUtil.hideSoftInput(mActivity, mMapEt);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search is sent.
                return false;
            }
        });

        // The coordinates are passed as strings built by concatenation, so 26.08 becomes "26.08".
        mPresenter.locationToAddress(""+mLatitude,""+mLongitude);

        // Drops the starting marker and centers the map on it; whichever setPosition call comes
        // first also zooms to level 15.
        placeMarker(mLatitude, mLongitude);
    }

    @OnClick({R.id.map_back, R.id.map_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_back:
                // Back closes the screen without posting any event.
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
                                // The text is read at confirm time, so it is the field's current
                                // content: typed by the user, a search query, or set by reverse
                                // geocoding.
                                String trim = mMapEt.getText().toString().trim();

                                LocationBean locationBean = new LocationBean();
                                locationBean.setMessage("定位成功");
                                // The bean is filled as a successful result however the point was
                                // chosen.
                                locationBean.setStatus(0);
                                LocationBean.ResultBean resultBean = new LocationBean.ResultBean();
                                resultBean.setLongitude(mLongitude + "");
                                resultBean.setLatitude(mLatitude + "");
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
    public void setPosition(final double latitude, final double longitude) {
        //位置改变，更新位置信息
        mMap.setMyLocationEnabled(true);

        Log.e("================", String.valueOf(latitude));
        Log.e("================", String.valueOf(longitude));

        //描述地图状态将要发生的变化通过当前的经纬度来使地图显示到该位置
        final LatLng point = new LatLng(latitude, longitude);
        MapStatus mapStatus;
        // First call: the status gets the target plus zoom 15 and the flag turns false. Every
        // later call builds a status with the target only, which moves the center and leaves the
        // zoom as it is.
        if (firstZoomPending) {
            firstZoomPending = false;
            mapStatus = new MapStatus.Builder().target(point).zoom(15f).build();
        } else {
            mapStatus = new MapStatus.Builder().target(point).build();
        }
        //描述地图状态将要发生的变化
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
        //改变地图状态，造成地图的缩放比例改变，地图的显示区域改变
        mMap.setMapStatus(msu);
    }

    @Override
    public void setLocationString(String locationString) {
        mMapEt.setText(locationString);
    }

    @Override
    protected void onResume() {
        // The map view gets each lifecycle change before the base activity handles it.
        mBaiduMap.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBaiduMap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the base activity's own onDestroy runs.
        mBaiduMap.onDestroy();
        // The geocoder's search resources and its listener go with the screen.
        mGeoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void placeMarker(final double latitude, final double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        // clear() removes every overlay, so the map holds at most one marker after each call.
        mMap.clear();
        List<OverlayOptions> list = new ArrayList<OverlayOptions>();
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.tan);
        OverlayOptions option = new MarkerOptions()
                .period(1)
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        list.add(option);
        mMap.addOverlays(list);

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
            LatLng location = result.getLocation();

            // Results arrive asynchronously and can come after the activity is destroyed; the map
            // is not touched in that case.
            if (isDestroyed()) {
                return;
            }
            // The point is used exactly as the geocoder returns it, with no conversion, unlike in
            // TencentMapActivity.
            placeMarker(location.latitude, location.longitude);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showTip( "没有找到检索结果");
                return;
            }

            if (isDestroyed()) {
                return;
            }

            LogUtil.e();

            String address = result.getAddress();
            String sematicDescription = result.getSematicDescription();
            // The semantic description is preferred, and the plain address is the fallback: an
            // empty description with the address "X Road 1" puts "X Road 1" in the field.
            setLocationString(TextUtils.isEmpty(sematicDescription) ? address : sematicDescription);
        }
    };

}
