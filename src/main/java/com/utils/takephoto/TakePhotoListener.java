/*
 * Lets a caller receive one of three outcomes: success, failure, or cancel.
 */
package com.utils.takephoto;

/**
 * 拍照 / 相册选图的结果回调
 */
public interface TakePhotoListener {
    void takeSuccess(PhotoResult result);

    void takeFail(PhotoResult result, String msg);

    void takeCancel();
}
