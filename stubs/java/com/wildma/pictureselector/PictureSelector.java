/*
 * Stand-in for wildma's PictureSelector (com.wildma.pictureselector), which no registry serves
 * (JitPack only): picks one picture from the gallery, crops it when asked, and returns it to the
 * caller's onActivityResult under the request code it gave, as a PictureBean in the extra
 * "picture_result". Nothing (no data) comes back when the user backs out.
 */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {

    /** The result extra holding the PictureBean. */
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** cut: crop the picture to a square around its centre. */
    public void selectPicture(boolean cut) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.EXTRA_CUT, cut);
        activity.startActivityForResult(intent, requestCode);
    }
}
