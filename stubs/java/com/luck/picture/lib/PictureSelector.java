// Stand-in for PictureSelector v2's entry point. The pick is done by the device's gallery, an outside
// app: forResult starts it (ACTION_GET_CONTENT for images, multiple when more than one may be picked)
// and obtainMultipleResult reads the file URIs it answers with (the Intent's data or its ClipData).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /** The picked pictures, at most the pick's maxSelectNum, each compressed as the pick asked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel pick = PictureSelectionModel.sLastPick;
        int max = pick != null ? pick.maxSelectNum : uris.size();
        for (int i = 0; i < uris.size() && i < max; i++) {
            String path = uris.get(i).getPath();
            if (path != null) {
                result.add(new LocalMedia(pick != null ? pick.compress(path, i) : path));
            }
        }
        return result;
    }
}
