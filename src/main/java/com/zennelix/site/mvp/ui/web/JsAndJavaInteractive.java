/*
 * Exposes native actions to pages shown in a ShopWebView. Page script calls each
 * @JavascriptInterface method on a WebView background thread, so most of them hop onto the UI
 * thread through activity.runOnUiThread before touching views, activities or dialogs. Results
 * reach the page in two ways: location data is pushed back by loading a javascript: URL that calls
 * rzObj.getLocation, and title-bar settings from popupWindow go to the registered CallBack.
 * Navigation either starts MainActivity with a MainActivity_Id extra or posts a MainEvent on RxBus
 * and pops the top activity. The shared locationClient and locationListener get no fix until
 * goLocation configures and starts the client.
 */
package com.zennelix.site.mvp.ui.web;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zennelix.site.app.APP;
import com.zennelix.site.app.Constants;
import com.zennelix.site.app.HtmlParams;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.base.fragment.MenuDialogFragment;
import com.zennelix.site.component.ActivityController;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.bean.AliPayEntity;
import com.zennelix.site.core.bean.GPSBean;
import com.zennelix.site.core.bean.LocationBean;
import com.zennelix.site.core.bean.WebTitleBean;
import com.zennelix.site.event.MainEvent;
import com.zennelix.site.mvp.ui.dialog.ShareDialogFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.mvp.ui.main.MapActivity;
import com.zennelix.site.mvp.ui.web.act.RecordVideoActivity;
import com.zennelix.site.mvp.ui.web.act.VideoListActivity;
import com.zennelix.site.mvp.ui.web.act.VideoPlayerActivity;
import com.zennelix.site.utils.ALiUtil;
import com.zennelix.site.utils.ApplyUtil;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.WeChatUtil;
import com.zennelix.site.weight.ShopWebView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

// js与java互相调用
public class JsAndJavaInteractive {
    private static final String TAG = "JsAndJavaInteractive";
    /**
     * Built once per bridge with the application context. goLocation configures and starts it, and
     * locationListener stops it after its first callback, so each goLocation call produces one
     * report to the page.
     */
    private LocationClient locationClient = new LocationClient(APP.getInstance());
    /**
     * Receives popupWindow's title-bar settings. While it is null, popupWindow still parses the
     * JSON but passes nothing on.
     */
    private CallBack mCallBack;
    BaseMVPActivity activity;
    /**
     * Target of reload, takePhoto and the javascript: calls that return location results to the
     * page.
     */
    private ShopWebView webView;

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public JsAndJavaInteractive(BaseMVPActivity activity, ShopWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void goBack(String call_count) {
        // call_count is only logged; it does not change how many screens close.
        Log.e(TAG, "goBack: " + call_count);
        activity.finish();
    }

    @JavascriptInterface
    public void gotoMain() {
        Log.i(TAG, "gotoMain: ");
        // Starts MainActivity with GO_TO_MAIN stored under the MainActivity_Id key of its extras
        // bundle.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MainActivity_Id", MainActivity.GO_TO_MAIN);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void gotoShopCar() {
        Log.i(TAG, "gotoShopCar: ");
        // Starts no activity: it posts a MainEvent carrying GO_TO_NAV3 on RxBus for a subscriber
        // to handle, then removes the top activity through ActivityController.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(new MainEvent(MainActivity.GO_TO_NAV3));
                ActivityController.getInstance().removeTopActivity();
            }
        });
    }

    public void gotoNav1() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MainActivity_Id", MainActivity.GO_TO_NAV1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Variant of gotoNav1 carrying GO_TO_NAV2.
     */
    public void gotoNav2() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MainActivity_Id", MainActivity.GO_TO_NAV2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    public void gotoNav3() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MainActivity_Id", MainActivity.GO_TO_NAV3);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Variant of gotoNav1 carrying GO_TO_NAV4; compare gotoPersonCenter, which reaches the same
     * target by an RxBus event instead of a new intent.
     */
    public void gotoNav4() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MainActivity_Id", MainActivity.GO_TO_NAV4);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void gotoPersonCenter() {
        Log.i(TAG, "gotoPersonCenter: ");
        // Same event-then-pop pattern as gotoShopCar, here with GO_TO_NAV4.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(new MainEvent(MainActivity.GO_TO_NAV4));
                ActivityController.getInstance().removeTopActivity();
            }
        });
    }

    @JavascriptInterface
    public void refresh() {//刷新
        // WebView methods must run on the UI thread, which is why reload is posted rather than
        // called directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    @JavascriptInterface
    public void login(String returnUrl) {//判断跳转
        LogUtil.e("other-login");
        // Passes returnUrl unchanged to the activity's tokenError handler; BaseMVPActivity decides
        // what happens next.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tokenError(returnUrl);
            }
        });
    }

    @JavascriptInterface
    public void weChatPay(String result) {//调用微信APP支付
        LogUtil.e("weChatPay", result);
        // result is not parsed here; it goes to WeChatUtil.sendPay as is. If the payment app is
        // missing, a toast is shown and the host activity is finished, which closes the page.
        if (APP.sIWXAPI.isWXAppInstalled()) {//判断是否已经安装了微信
            WeChatUtil.sendPay(result);//调用微信支付
        } else {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @JavascriptInterface
    public void aliPay(String result) {//调用阿里APP支付
        LogUtil.e("aliPay", result);
        // Any exception from parsing or from starting the payment is caught and ignored, so a
        // malformed result produces no payment and no message.
        try {
            AliPayEntity aliPayEntity = new Gson().fromJson(result, AliPayEntity.class);
            // The URLs are kept in HtmlParams statics rather than captured by the listener, so the
            // listener opens whatever those fields hold when the result arrives.
            HtmlParams.PAY_SUCCESS = aliPayEntity.getReturnUrl();//支付成功web加载URL
            HtmlParams.PAY_FAIL = aliPayEntity.getQuitUrl();//支付失败web加载URL
            // For either outcome the listener pops the top activity and then opens the matching
            // stored URL through JudgeUtils.judgeToWeb, both on the UI thread.
            new ALiUtil(activity, 999, new ALiUtil.PayResultListener() {
                @Override
                public void paySuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityController.getInstance().removeTopActivity();
                            JudgeUtils.judgeToWeb(activity, HtmlParams.PAY_SUCCESS);//支付成功web加载URL
                        }
                    });
                }

                @Override
                public void payFail() {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityController.getInstance().removeTopActivity();
                            JudgeUtils.judgeToWeb(activity, HtmlParams.PAY_FAIL);//支付失败web加载URL
                        }
                    });
                }
            }).sendPay(aliPayEntity.getAlipySignUrlStr());//调用阿里支付
        } catch (Exception e) {
        }
    }

    /**
     * 分享图文链接
     *
     * @param data
     */
    @JavascriptInterface
    public void goshare(String data) {
        Log.e("goshare: ", data + "");
        try {

            Gson gson = new Gson();
            // data is JSON with title, content, url and imgUrl. Title and content go through
            // getInstance, while url and imgUrl are added afterwards to the fragment's arguments
            // as param3 and param4, so this relies on getInstance having set an arguments bundle.
            // A parse failure or a missing bundle falls into the catch and shows an error message.
            ShareJson shareJson = gson.fromJson(data, ShareJson.class);
            ShareDialogFragment instance = ShareDialogFragment.getInstance(shareJson.getTitle(), shareJson.getContent());
            instance.getArguments().putString("param3", shareJson.getUrl());
            instance.getArguments().putString("param4", shareJson.getImgUrl());
            instance.show(activity.getSupportFragmentManager(), "share_dialog");
        } catch (Exception e) {
            activity.showErrorMsg("分享数据异常");
        }

    }

    //--------------上传功能
    @JavascriptInterface
    public void uploadBase64(String choice) {
        activity.runOnUiThread(() -> {
            // choice is saved before takePhoto runs, so it is already stored when the photo flow
            // starts.
            APP.getAppComponent().getDataManager().saveJSIndex(choice);
            webView.takePhoto();
        });
    }

    //获取定位
    @JavascriptInterface
    public void goLocation() {
        Log.e(TAG, "goLocation: ");
        // Fine location and phone state are requested together, and RxPermissions emits a single
        // combined boolean. If either is denied, a failure is reported to the page with
        // HomeTencentFragment's cached mLongitude and mLatitude instead of a fresh fix.
        activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                    if (aBoolean){
                        // Asks for bd09ll coordinates with address details in battery-saving mode.
                        // The scan span of 1000 * 60 = 60000 ms would repeat a fix every minute,
                        // but locationListener stops the client after its first callback.
                        LocationClientOption option = new LocationClientOption();
                        option.setIsNeedAddress(true);
                        option.setCoorType("bd09ll");
                        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                        option.setScanSpan(1000 * 60);
                        locationClient.setLocOption(option);
                        locationClient.registerLocationListener(locationListener);
                        locationClient.start();
                    } else {
                        setLocationBean("定位失败", 0, "" + HomeTencentFragment.mLongitude, "" + HomeTencentFragment.mLatitude);
                    }
                })
        );
    }

    /**
     * Builds a LocationBean of message, status and a result holding longitude and latitude,
     * serialises it with Gson, and calls the page function rzObj.getLocation with the JSON inside
     * single quotes. Every caller passes status 0, for success and failure alike, so only message
     * tells the two apart.
     */
    private void setLocationBean(String message, int status, String longitude, String latitude) {
        LocationBean locationBean = new LocationBean();
        locationBean.setMessage(message);
        locationBean.setStatus(status);
        LocationBean.ResultBean resultBean = new LocationBean.ResultBean();
        resultBean.setLongitude(longitude);
        resultBean.setLatitude(latitude);
        locationBean.setResult(resultBean);
        // Coordinates are sent as strings, because each caller has already turned its doubles into
        // text, for example 116.404 + "" gives "116.404".
        webView.loadUrl("javascript:rzObj.getLocation('" + new Gson().toJson(locationBean) + "')");
    }

    /**
     * The Baidu location SDK calls this with a fix. A null location falls back to
     * HomeTencentFragment's cached coordinates. Stopping the client at the end means each start
     * delivers one report.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.e("onReceiveLocation","bdLocation");
            if (bdLocation != null) {
                setLocationBean("定位成功", 0, bdLocation.getLongitude() + "", bdLocation.getLatitude() + "");
            } else {
                setLocationBean("定位失败", 0, HomeTencentFragment.mLongitude + "", HomeTencentFragment.mLatitude + "");
            }
            locationClient.stop();
        }
    };


    public void getBDLocation(ShopWebView shopWebView) {

    }


    @JavascriptInterface
    public void goTakeSmallVideo(String phone) {
        LogUtil.e("goTakeSmallVideo");
        // Opens the record-or-pick menu from dialogChoice on the UI thread.
        activity.runOnUiThread(() -> dialogChoice());
    }

    @JavascriptInterface
    public void goVodPlayer(String url) {
        LogUtil.e("goVodPlayer", url);
        // Passes url to VideoPlayerActivity unchanged, as the extra param1.
        activity.runOnUiThread(() -> activity.startActivity(new Intent(activity.getApplication(), VideoPlayerActivity.class).putExtra("param1", url)));
    }

    /**
     * Position 0 needs storage write, camera and audio permissions before RecordVideoActivity
     * starts; position 1 needs only storage read before VideoListActivity starts. Each denial
     * shows a tip instead, and any other position does nothing.
     */
    private void dialogChoice() {
        MenuDialogFragment.getInstance(new String[]{"拍摄短视频上传", "选择短视频上传"}).setCallBack(new MenuDialogFragment.CallBack() {
            @Override
            public void onItemClick(int position, String item) {
                switch (position) {
                    case 0:
                        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                LogUtil.e(aBoolean + "");
                                if (aBoolean) {
                                    activity.startActivity(new Intent(activity.getApplicationContext(), RecordVideoActivity.class));
                                } else {
                                    activity.showTip("请打开读写、相机和录音权限");
                                }
                            }
                        });
                        break;
                    case 1:
                        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                            if (aBoolean) {
                                activity.startActivity(new Intent(activity.getApplicationContext(), VideoListActivity.class));
                            } else {
                                activity.showTip("请打开读写权限");
                            }
                        });

                        break;
                }
            }
        }).show(activity.getSupportFragmentManager(), "menu_video");
    }


    /**
     * 判断定位服务是否开启
     *
     * @return 返回true表示GPS或网络定位已开启
     */
    public static final boolean isOPen(final Context cx) {
        // Either provider is enough: with GPS off but network location on, the result is still
        // true.
        LocationManager locationManager
                = (LocationManager) cx.getSystemService(Context.LOCATION_SERVICE);
        // GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Implemented by the host screen to receive popupWindow's title-bar settings, one WebTitleBean
     * string per setter.
     */
    public static interface CallBack {
        void setRightTitle(String rightTitle);

        void setLeftClick(String leftClick);

        void setRightClick(String rightClick);

    }

    /**
     * 运行在webview 线程上
     *
     * @param json
     */
    @JavascriptInterface
    public void popupWindow(String json) {
        LogUtil.e("popupWindow", json);
        LogUtil.e("popupWindow", json);
        activity.runOnUiThread(() -> {
            WebTitleBean bean;
            // A string of at most one character, such as "" or "0", skips parsing and uses a
            // default WebTitleBean. Its values are still handed to the CallBack in the order left
            // click, right click, right title.
            if (json.length() <= 1) {
                bean = new WebTitleBean();
            } else {
                bean = new Gson().fromJson(json, WebTitleBean.class);
            }
            if (mCallBack != null) {
                mCallBack.setLeftClick(bean.getLeftFun());
                mCallBack.setRightClick(bean.getRightFun());
                mCallBack.setRightTitle(bean.getRightText());
            }
        });

    }

    //调起淘宝
    @JavascriptInterface
    public void goTaoBao(String taobaoAddress) {
        LogUtil.e("goTaoBao", taobaoAddress);
        String name = "com.taobao.taobao";
        // Checks that the shopping app's package is installed. If it is absent, a toast is shown
        // and no intent is built.
        Boolean flag = ApplyUtil.isApkAvilible(activity, name);
        if (name.equals("") || !flag) {
            Toast.makeText(activity, "手机未安装淘宝", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.runOnUiThread(() -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // taobaoAddress becomes the id query value, and the intent is pinned to one activity
            // class inside that package rather than resolved by the system.
            intent.setData(Uri.parse("taobao://item.taobao.com/item.htm?id=" + taobaoAddress));
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            activity.startActivity(intent);
        });
    }

    //导航
    @JavascriptInterface
    public void goMapNavigation(String json) {
        LogUtil.e("goMapNavigation", json);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gson returns null for empty input, so an empty json skips the map chooser
                // without error.
                GPSBean gpsBean = new Gson().fromJson(json, GPSBean.class);
                if (gpsBean != null) {
                    mapChoice(gpsBean);
                }
            }
        });
    }

    /**
     * Position 0 opens the first map app with the coordinates as given in BD09. Position 1 first
     * converts them from BD09LL with CoordinateConverter, then opens the second app's viewMap with
     * the converted point. Each branch checks that the package is installed and shows a tip if it
     * is not.
     */
    private void mapChoice(GPSBean gpsBean) {
        MenuDialogFragment.getInstance(new String[]{"使用百度地图打开", "使用高德地图打开"}).setCallBack((position, item) -> {
            switch (position) {
                case 0:
                    //baidu
                    if (ApplyUtil.isApkAvilible(activity, "com.baidu.BaiduMap")) {
                        activity.showTip("即将用百度地图打开导航");
                        // location is latitude first and longitude second, for example 39.9,116.4
                        // for gpsBean latitude 39.9 and longitude 116.4.
                        Uri uri = Uri.parse("baidumap://map/marker?location=" + gpsBean.getLatitude() + "," + gpsBean.getLongitude() + "&title=Marker&content=makeamarker&traffic=on&coord_type=BD09&src=andr.baidu.openAPIdemo");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        activity.showTip("请先安装百度地图");
                    }
                    break;
                case 1:
                    //gaode
                    if (ApplyUtil.isApkAvilible(activity, "com.autonavi.minimap")) {
                        activity.showTip("即将用高德地图打开导航");
                        // The bean's values are boxed through Double.valueOf so that they can
                        // build the LatLng that the converter takes as its source.
                        Double newLatitude = Double.valueOf(gpsBean.getLatitude());
                        Double newLongitude = Double.valueOf(gpsBean.getLongitude());
                        LatLng sourceLatLng = new LatLng(newLatitude, newLongitude);
                        // 将百度地图经纬度转化成可以用高德地图的经纬度
                        CoordinateConverter converter = new CoordinateConverter();
                        // 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.BD09LL);
                        // sourceLatLng待转换坐标点 LatLng类型
                        converter.coord(sourceLatLng);
                        // 执行转换操作
                        LatLng desLatLng = converter.convert();
                        // Uses desLatLng, the converted point, not the bean's original
                        // coordinates.
                        Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=&poiname=&lat=" + desLatLng.latitude + "&lon=" + desLatLng.longitude + "&dev=0");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        activity.showTip("请先安装高德地图");
                    }
                    break;
                default:

                    break;
            }
        }).show(activity.getSupportFragmentManager(), "menu_map");


    }

    //拍照或选择图片
    @JavascriptInterface
    public void goPhotos(String number) {
        LogUtil.e("goPhotos---" + number);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // number is the maximum selection count as text. With "3" the user may pick up to
                // three images; with "abc", parseInt throws, the catch ignores it and nothing
                // opens.
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {

                            try {
                                takePhoto2(Integer.parseInt(number));

                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(activity, "请打开读写权限", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });

    }

    //打开图片选择器（可拍照）
    private void takePhoto2(int max) {

        // PHOTO_DIR is created first because compressSavePath writes there. A max of 0 or less
        // returns after the directory check, without opening the picker.
        File file = new File(Constants.PHOTO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (max <= 0) {
            return;
        }
        // The picker returns its result to the host activity under request code
        // PictureConfig.CHOOSE_REQUEST; this method itself returns nothing to the page.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)// 最大图片选择数量 int

                .minSelectNum(1)// 最小选择数量 int

                .imageSpanCount(4)// 每行显示个数 int

                .selectionMode(PictureConfig.MULTIPLE)// 多选

                .previewImage(true)// 是否可预览图片 true or false

                .isCamera(true)// 是否显示拍照按钮 true or false

                .imageFormat(".JPEG")// 拍照保存图片格式后缀

                .isZoomAnim(true)// 图片列表点击 缩放效果

                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效

                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径

                .enableCrop(false)// 是否裁剪 true or false

                .compress(true)// 是否压缩 true or false

                .isGif(false)


                .compressSavePath(Constants.PHOTO_DIR)//压缩图片保存地址

                .minimumCompressSize(100)// 小于100kb的图片不压缩

                .synOrAsy(true)//同步true或异步false 压缩

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //地图定位
    @JavascriptInterface
    public void goMapLocation() {
        LogUtil.e("-------goMapLocation");
        activity.runOnUiThread(() -> {
            // Starts MapActivity; this call returns no location to the page.
            activity.startActivity(new Intent(activity.getApplicationContext(), MapActivity.class));
        });
    }

    @JavascriptInterface
    public void goWeather() {
        LogUtil.e("-------goWeather");
        // Opens a fixed weather page through JudgeUtils.judgeToWeb, called directly on the bridge
        // thread with no UI-thread hop.
        JudgeUtils.judgeToWeb(activity, "https://xw.tianqi.qq.com/");
    }

}
