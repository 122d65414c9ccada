/*
 * Turns one camera or album request into a single outcome. onCreate launches the other app, and
 * onActivityResult turns what comes back into a file Uri, optionally cropped. It then reports
 * success, failure or cancel and finishes. The PhotoBean from the starting intent supplies the
 * directory, the crop size and the crop and compress flags.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Started by TakePhotoPopup with "opera" (0 拍照, otherwise 从相册选择) and "bean": opens the
 * camera or album app, saves / crops the picture into the bean's directory and hands the result
 * to RxPhotos.
 */
public class PhotoActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private PhotoBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the early return, so a recreated activity still has the bean when the result
        // arrives.
        mBean = getIntent().getParcelableExtra("bean");
        // On recreation the request is already under way; launching again would open a second
        // camera or album screen.
        if (savedInstanceState != null) {
            return;
        }
        try {
            if (getIntent().getIntExtra("opera", 0) == 0) {
                // Without EXTRA_OUTPUT the camera app answers the picture as the "data" Bitmap.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        } catch (ActivityNotFoundException e) {
            // No app handles the intent, so this is reported as a failure with a null Uri.
            RxPhotos.getInstance(this).fail(new PhotoResult(null), "没有可用的相机或相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back-out or an empty answer counts as a cancel, not as a failure.
        if (resultCode != RESULT_OK || data == null) {
            RxPhotos.getInstance(this).cancel();
            finish();
            return;
        }
        try {
            Uri uri;
            if (requestCode == REQUEST_CAMERA) {
                // This Bitmap is the camera app's reduced picture; it is written to a file so that
                // both paths continue with a Uri.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    throw new IOException("拍照失败");
                }
                uri = save(bitmap);
            } else {
                uri = data.getData();
                if (uri == null) {
                    throw new IOException("选择图片失败");
                }
            }
            if (mBean.isCrop()) {
                // The picture is decoded below twice 1080 per side before cropping, and the crop
                // is then saved as a new file.
                uri = save(crop(CompressUtils.getBitmapFromUri(this, uri, 1080f, 1080f)));
            }
            RxPhotos.getInstance(this).handlerPhoto(new PhotoResult(uri), mBean.isCompress());
        } catch (Exception e) {
            // Any error, including the IOExceptions thrown above, is reported as a failure with
            // its message.
            RxPhotos.getInstance(this).fail(new PhotoResult(null), e.getMessage());
        }
        finish();
    }

    //裁剪出中间 outputX:outputY 的部分并缩放到 outputX * outputY
    private Bitmap crop(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Compares aspect ratios by cross-multiplying: a 1200x800 source for a 300x300 output is
        // wider, so width becomes 800 and the crop starts 200 pixels from the left.
        if (width * mBean.getOutputY() > height * mBean.getOutputX()) {
            width = height * mBean.getOutputX() / mBean.getOutputY();
        } else {
            height = width * mBean.getOutputY() / mBean.getOutputX();
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // The centred crop is then scaled to exactly outputX by outputY.
        return Bitmap.createScaledBitmap(cropped, mBean.getOutputX(), mBean.getOutputY(), true);
    }

    private Uri save(Bitmap bitmap) throws IOException {
        File dir = new File(mBean.getSavePath());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // The file name is the current time in milliseconds plus .jpg, and the picture is written
        // as JPEG at quality 90.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
