package com.zennelix.site.mvp.ui.web.act;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.app.Constants;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.mvp.contract.VideoContract;
import com.zennelix.site.mvp.presenter.VideoPresenter;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.mvp.ui.web.act.video.TCVideoEditerMgr;
import com.zennelix.site.mvp.ui.web.act.video.TCVideoFileInfo;
import com.zennelix.site.utils.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.ugc.TXVideoEditer;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频选择列表
 */

public class VideoListActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View {

    @BindView(R.id.toolbar_one)
    Toolbar toolbarOne;
    @BindView(R.id.toolbar_tv_title_one)
    TextView toolbarTvTitleOne;
    @BindView(R.id.v_btn_confirm)
    Button vBtnConfirm;
    @BindView(R.id.v_list_rv)
    RecyclerView vListRv;
    private TXVideoEditer txVideoEditer;
    private VideoAdapter videoAdapter;
    private boolean permissionRefused;

    /**
     * super is not called, so no view or fragment state is saved for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is requested on every resume. When granted, the adapter's list is replaced by
        // all videos found. When denied, a single-button dialog offers only to close this screen,
        // and no resume asks again.
        if (permissionRefused) {
            return;
        }
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    videoAdapter.clear();
                    videoAdapter.addAll(TCVideoEditerMgr.getAllVideo(VideoListActivity.this));
                } else {
                    permissionRefused = true;
                    LogUtil.e("RxPermissions","ERROR");
                    ChooseDialogFragment.getInstance(null,null).setMessage("请打开读写权限").setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                        @Override
                        public void confirm() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(),"close__dialog");
                }
            }
        });



    }

    @Override
    protected void initEventAndData() {

        setToolBar(toolbarOne, toolbarTvTitleOne, "选择视频");
        txVideoEditer = new TXVideoEditer(this);
        videoAdapter = new VideoAdapter(this);
        // Grid of four columns.
        vListRv.setLayoutManager(new GridLayoutManager(this, 4));
        vListRv.setAdapter(videoAdapter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setImageUrl(String imageUrl) {

    }

    @Override
    public void setSign(String signature, String from) {

    }

    /**
     * Needs a selected video whose file still exists. Otherwise a tip is shown and nothing opens.
     */
    @OnClick(R.id.v_btn_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.v_btn_confirm) {
            TCVideoFileInfo videoFileInfo = videoAdapter.getSingleSelected();
            if (videoFileInfo == null) {
                showTip("请选择视频");
                return;
            } else {
                File file = new File(videoFileInfo.getFilePath());
                if (!file.exists()) {
                    showTip("该视频文件不存在");
                    return;
                }
                // A frame from the video is saved as a JPEG cover. coverPath is null if there is no
                // frame or writing fails, and it is passed on with the video path.
                String coverPath = bitmap2File(getVideoThumb(videoFileInfo.getFilePath()));
                CompressDialogFragment.getInstance(videoFileInfo.getFilePath(), coverPath).show(getSupportFragmentManager(), "list_up_dialog");
            }
        }
    }


    /**
     * Returns whatever frame the retriever picks with no time given, which may be null. The
     * retriever is released before returning.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);

        Bitmap bitmap = media.getFrameAtTime();
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    public static String bitmap2File(Bitmap bitmap) {
        // No frame gives no cover.
        if (bitmap == null) {
            return null;
        }
        // The name comes from the current time in millis, giving "<millis>.jpg" under
        // Constants.VIDEO_DIR (made if no video was recorded yet). Any existing file of that name is deleted first.
        File file = new File(Constants.VIDEO_DIR + File.separator + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100. Any IOException while opening, writing or closing returns null
            // instead of a path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();

    }
}
