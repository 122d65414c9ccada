/*
 * Hosts shop pages in a WebView with a thin progress bar that fades out at the end of each load.
 * It routes every link tap by URL to the dialer, QQ chat, app navigation events or another web
 * screen, and answers page file-upload requests with a photo picker. Failed main-page loads are
 * replaced with an error page. Progress events from the chrome client drive the bar and share
 * `isAnimStart` and `curProgress` with the two animations. `mValueCallback` holds the one pending
 * file chooser between `onShowFileChooser` and the photo result, and worker threads fetch HTML
 * text for callers through `OnDownloadFinishListener`.
 */
package com.zennelix.site.weight;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zennelix.site.R;
import com.zennelix.site.app.Constants;
import com.zennelix.site.component.ActivityController;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.event.MainEvent;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.utils.FileUtils;
import com.zennelix.site.utils.InternetUtils;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.utils.UriUtil;
import com.zennelix.site.utils.encode.EncryptTool;
import com.utils.takephoto.PhotoBean;
import com.utils.takephoto.PhotoResult;
import com.utils.takephoto.RxPhotos;
import com.utils.takephoto.TakePhotoListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShopWebView extends WebView {
    
    private static final String TAG = "ShopWebView";

    private ProgressBar mProgressBar;
    /**
     * True while the fade-out runs, so a second 100% progress event does not start another fade;
     * cleared when the fade ends.
     */
    private boolean isAnimStart;
    /**
     * Bar value read at each progress event before the bar is updated; the grow animation starts
     * from it.
     */
    private int curProgress;
    /**
     * Read by the long-press listener on every press; when false the listener consumes the press.
     */
    private boolean mAllowLongClick;
    private boolean mUseCache = false;

    /**
     * Receives page titles and, when no file chooser is pending, picked photos.
     */
    private CallBack mCallBack;
    private AlertCallBack mAlertCallBack;

    public void setAlertCallBack(AlertCallBack alertCallBack) {
        mAlertCallBack = alertCallBack;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Builds a plain WebView: no progress bar, settings or clients are installed, so the routing,
     * progress and upload behaviour below applies only to views built by the two-argument
     * constructor.
     */
    public ShopWebView(Context context) {
        super(context);
    }

    public ShopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is created before the clients are installed, because the chrome client
        // dereferences `mProgressBar` on every progress event.
        initProgressbar();
        initSetting();
        setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    public ShopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true from the listener consumes the long press, which stops the WebView's default
     * long-press handling such as text selection. Returning false lets it through. The field is
     * kept in step with the listener.
     */
    public void setAllowLongClick(boolean allowLongClick) {
        mAllowLongClick = allowLongClick;
        setOnLongClickListener(v -> !allowLongClick);
    }

    private void initProgressbar() {
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // `WebView` is an `AbsoluteLayout` subclass, so these params pin the bar full width and 5
        // px tall at (0,0) over the page.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5, 0, 0));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.web_progress);
        mProgressBar.setProgressDrawable(drawable);
        addView(mProgressBar, 0);
    }

    /**
     * Fades alpha from 1 to 0 over 1000 ms while filling the remainder as progress + (100 −
     * progress) × fraction. For example, from 80 at fraction 0.5 the bar reads 80 + 20 × 0.5 = 90.
     * When called from `onProgressChanged` the bar is already at 100, so only the fade is visible.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1000); // 动画时长
        anim.setInterpolator(new DecelerateInterpolator()); // 减速
        anim.addUpdateListener(animation -> {
            // 0.0f -> 1.0f
            float fraction = animation.getAnimatedFraction();
            mProgressBar.setProgress((int) (progress + (100 - progress) * fraction));
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset to 0, opaque, and hide so the next load starts from empty and shows.
                // Clearing isAnimStart lets the next finished load fade again.
                mProgressBar.setProgress(0);
                mProgressBar.setAlpha(1.0f);
                mProgressBar.setVisibility(GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * The bar has just been set to `newProgress`, so this animation jumps it back to `curProgress`
     * and grows it over 300 ms. For example, a move from 30 to 60 is shown as a slide rather than
     * a jump.
     */
    private void startProgressAnimation(int newProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", curProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        mWebSettings = getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read content from other origins, though plain file
        // access stays on.
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setMediaPlaybackRequiresUserGesture(true);
        // Lets page script call `window.open` without a user tap.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Reads the field at press time, so the setting applies before any `setAllowLongClick`
        // call replaces this listener.
        setOnLongClickListener(v -> !mAllowLongClick);
        mShopWebChromeClient = new ShopWebChromeClient();
        mShopWebViewClient = new ShopWebViewClient();
        setWebChromeClient(mShopWebChromeClient);
        setWebViewClient(mShopWebViewClient);
    }

    /**
     * `parentUrl` becomes the base URL, so relative links and scripts in `data` resolve against
     * it; the history URL is left null.
     */
    public void webLoadData(String parentUrl, String data) {
        Log.e("webLoadData: ", parentUrl + "");
        loadDataWithBaseURL(parentUrl, data, "text/html", "UTF-8", null);
    }

    public void webLoad(String url) {
        Log.e("load-url", url + "");
        loadUrl(url);
    }

    /**
     * 重新加载原始参数（之前的参数）
     */
    public void webOriginalReload() {
        Log.e("reOriginal-url", getOriginalUrl() + "");
        loadUrl(getOriginalUrl());
    }

    /**
     * 重新加载（当前的参数）
     */
    public void webReload() {
        Log.e("reload-url", getUrl() + "");
        loadUrl(getUrl());
    }

    /**
     * Shows a two-choice popup, camera or album. The permission groups are matched to the choices
     * by position: camera plus storage for the first, storage only for the second. The result
     * either answers a pending page file chooser or goes to `mCallBack`, and failure or cancel
     * releases the chooser with null.
     */
    public void takePhoto() {
        PhotoBean photoBean = new PhotoBean(Constants.PHOTO_DIR, 300, 300, false, true);
        RxPhotos.getInstance(getContext())
                .requestType(new String[]{"拍照", "从相册选择"})
                .requestPermission(new String[][]{new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}})
                .requestBean(photoBean)
                .setTakePhotoResultListener(new TakePhotoListener() {
                    @Override
                    public void takeSuccess(PhotoResult result) {
                        // The photo goes to mCallBack.upload only when no file chooser is waiting.
                        // Otherwise it answers the pending chooser, which is then cleared so it is
                        // answered only once. With neither set, the photo is dropped.
                        if (mValueCallback == null && mCallBack != null) {
                            mCallBack.upload(new File(UriUtil.getRealFilePath(getContext(), result.getUri())));
                        } else if (mValueCallback != null) {
                            mValueCallback.onReceiveValue(new Uri[]{result.getUri()});
                            mValueCallback = null;
                        }
                    }

                    @Override
                    public void takeFail(PhotoResult result, String msg) {
                        Log.e("takeCancel: ", "takeFail");
                        cancelFilePathCallback();
                    }

                    @Override
                    public void takeCancel() {
                        Log.e("takeCancel: ", "用户取消了拍照");
                        cancelFilePathCallback();
                    }
                })
                .createPopup();
    }
    
    /**
     * Answering with null tells the page nothing was chosen, and clearing the field ensures the
     * callback is answered at most once.
     */
    private void cancelFilePathCallback() {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }

    private WebSettings mWebSettings;
    private WebChromeClient mShopWebChromeClient;
    private WebViewClient mShopWebViewClient;
    /**
     * The page's pending file-chooser callback, set in `onShowFileChooser` and answered by the
     * photo result, `cancelFilePathCallback` or the next chooser request.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private String mFileParent;

    private class ShopWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only to whitelisted origins. The final `false` means the answer
            // is not retained, so the check repeats on each request.
            boolean allow = origin != null && Constants.checkWhiteListUrl(origin);
            callback.invoke(origin, allow, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Tells `mAlertCallBack` that a prompt appeared, without passing its text, then leaves
            // the prompt to default handling.
            if (mAlertCallBack != null) {
                mAlertCallBack.setResult();
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Trace: at 40 with the bar hidden, the bar is shown, set to 40 and animated from the
         * prior value. At 100 with no fade running, the fade starts. A further 100 event during
         * the fade takes the else branch, which only sets the bar to 100 again.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            curProgress = mProgressBar.getProgress();
            if (newProgress >= 100 && !isAnimStart) {
                isAnimStart = true;
                mProgressBar.setProgress(newProgress);
                startDismissAnimation(mProgressBar.getProgress());
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(newProgress);
                startProgressAnimation(newProgress);
            }
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle: " + title);
            if (mCallBack != null) {
                mCallBack.title(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.e(TAG, "onShowFileChooser: ");
            // An earlier chooser still pending is answered with null first, so it is not
            // overwritten unanswered.
            cancelFilePathCallback();
            mValueCallback = filePathCallback;
            takePhoto();
            // Returning true tells the WebView the app will call `filePathCallback` itself.
            // `fileChooserParams` is not read, so accept types and multiple selection are ignored.
            return true;
        }

    }

    private class ShopWebViewClient extends WebViewClient {

        /**
         * Every branch returns true, so the WebView never navigates on its own. Order matters: the
         * tel, QQ and partner-page checks come before the whitelist so those URLs work even though
         * they are not whitelisted. Non-whitelisted URLs are dropped silently, and two shop pages
         * close this screen instead of opening.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("load-url: ", url);
            if (url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no app handles `tel:`; the page stays where it is.
                    Toast.makeText(getContext(), "未找到拨号应用", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("mqqwpa://im/chat") || url.startsWith("http://wpa.qq.com/")) {
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(getContext(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            if (url.equals("http://m.partner-site.example/generalize.html")) {
                JudgeUtils.judgeToRzWeb(getContext(), url);
                return true;
            }
            if (!Constants.checkWhiteListUrl(url)) {
                return true;
            }
            if (url.equals("http://www.shop-site.example/webapp06/index.aspx")) {
                // Posts the navigation event first, then pops the top activity, which is
                // presumably the one holding this view.
                RxBus.getDefault().post(new MainEvent(MainActivity.GO_TO_MAIN));
                ActivityController.getInstance().removeTopActivity();
                return true;
            } else if (url.equals("http://www.shop-site.example/webapp06/zhibo.aspx")) {
                RxBus.getDefault().post(new MainEvent(MainActivity.GO_TO_NAV2));
                ActivityController.getInstance().removeTopActivity();
                return true;
            }
            // Every remaining whitelisted URL is handed to `JudgeUtils.judgeToWeb` rather than
            // loaded here.
            JudgeUtils.judgeToWeb(getContext(), url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and above, the request-based overload below runs, and its super call can reach
            // this method for main-frame errors. Returning here keeps the error page from being
            // loaded twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            loadDataWithBaseURL("http://www.shop-site.example/webapp06/", "网页错误", "text/html", "utf-8", null);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only errors for the current page URL replace the content; failing images, scripts
            // and other sub-resources leave the page alone.
            if (TextUtils.equals(request.getUrl().toString(), getUrl())) {
                Log.e(TAG, "onReceivedError: " + error.getErrorCode());
                loadDataWithBaseURL("http://www.shop-site.example/webapp06/", "网页错误", "text/html", "utf-8", null);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode() + request.getUrl().toString());
            if (TextUtils.equals(request.getUrl().toString(), getUrl())) {
                // Only 404 and 500 for the current page swap in the error page; other error
                // statuses keep whatever the server returned.
                if (errorResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND || errorResponse.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    loadDataWithBaseURL("http://www.shop-site.example/webapp06/", "<html><title>编译错误</title><body>网页错误</body></html>", "text/html", "utf-8", null);
                }
            }
        }


    }

    private boolean checkPermission() {
        // True only when storage write permission is granted; any other result returns false.
        int result = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkNetWork() {
        // Any state other than `NETWORK_NONE`, whatever the connection type, counts as online.
        if (InternetUtils.getNetworkState(getContext()) == InternetUtils.NETWORK_NONE) {
            return false;
        }
        return true;
    }

    // 缓存文件名为地址的 MD5
    private File createCacheFile(File parent, String url) {
        // The same URL always maps to the same file name under `parent`; `parent` itself is not
        // created here.
        String fileName = EncryptTool.encryptMD5ToString(url);
        return new File(parent, fileName);
    }

    private File checkParentFile() {
        return null;
    }

    public void setUseCache(boolean useCache) {
    }

    public void checkCache(String url, String dir) {
        loadUrl(url);
    }

    /**
     * Returns null when the file is missing, is 1024 bytes or smaller, or cannot be opened.
     * Otherwise the open stream passes to the `WebResourceResponse`, whose reader owns closing it.
     * The MIME type comes from the URL, not the file contents.
     */
    private WebResourceResponse getRes(File file, String url) {
        try {
            if (file.exists() && file.length() > 1024) {
                String mime = FileUtils.getFileMimeType(url);
                return new WebResourceResponse(mime, "UTF-8", new FileInputStream(file));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empties an existing file by deleting and recreating it. A missing file is not created, an
     * `IOException` is only printed, and the same `File` is returned either way.
     */
    private File fileOpera(File file) {
        try {
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

     /**
      * Each call starts a new thread, and the listener runs on that thread, not the UI thread, so
      * callers must switch threads before touching views.
      */
     public void downloadHtml(String url, OnDownloadFinishListener listener) {
        new DownTextThread(url, listener).start();
     }

    class DownFileThread extends Thread {

        private String url;
        private File file;

        public DownFileThread(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            HttpURLConnection httpConn;
            try {
                // `getInputStream` throws for 4xx and 5xx statuses, so only success bodies reach
                // the file. On any `IOException` the partly written file is deleted.
                httpConn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream inputStream = httpConn.getInputStream();
                     DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
                    // The body is copied in 2048-byte chunks until `read` returns -1 at end of
                    // stream.
                    byte[] buffer = new byte[2048];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        dos.write(buffer, 0, count);
                    }
                    dos.flush();
                }
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    class DownTextThread extends Thread {
        private String url;
        private OnDownloadFinishListener listener;

        public DownTextThread(String url, OnDownloadFinishListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            HttpURLConnection httpConn;
            try {
                httpConn = (HttpURLConnection) new URL(url).openConnection();
                // Sent as POST with no body. Only 200 counts as success.
                httpConn.setRequestMethod("POST");
                int nRC = httpConn.getResponseCode();
                if (nRC == HttpURLConnection.HTTP_OK) {
                    StringBuilder sb = new StringBuilder();
                    // The reader uses the platform default charset, and `readLine` strips line
                    // breaks, so "a\nb" comes back as "ab".
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                    }
                    if (listener != null) {
                        listener.onFinish(sb.toString());
                    }
                } else {
                    if (listener != null) {
                        // A non-200 status or an `IOException` yields "", which callers cannot
                        // tell apart from an empty 200 body.
                        listener.onFinish("");
                    }
                }
            } catch (IOException e) {
                if (listener != null) {
                    listener.onFinish("");
                }
            }
        }
    }

    public interface OnDownloadFinishListener {
        void onFinish(String message);
    }

    /**
     * Called with no arguments each time a page opens a JavaScript prompt.
     */
    public interface AlertCallBack {
        void setResult();
    }

    /**
     * `upload` receives a picked photo's real file path when no page chooser is waiting; `title`
     * receives each page title.
     */
    public interface CallBack {

        void upload(File file);

        void title(String title);
    }

    /**
     * Serializable record of one cached page: the address it came from, its file name under the
     * cache directory, and its MIME type.
     */
    private class CacheBean implements Serializable {
        private String trueAddress;
        private String fileName;
        private String mimeType;
        // 最后修改时间
        private long updateTime;

        public CacheBean() {
        }

        public CacheBean(String trueAddress, String fileName, String mimeType, long updateTime) {
            this.trueAddress = trueAddress;
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.updateTime = updateTime;
        }

        public String getTrueAddress() {
            return trueAddress;
        }

        public void setTrueAddress(String trueAddress) {
            this.trueAddress = trueAddress;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
