/*
 * Builds a launcher that opens SelectPicActivity for a result, from either an Activity or a
 * Fragment. A factory method stores the host or hosts as weak references together with the chosen
 * SelectEnum. Each startSelectPicture overload then packs the selection mode, the maximum count,
 * the crop flag and the crop sizes into Intent extras. It starts the Intent with the enum's
 * message type as the request code, so the caller's onActivityResult can match the reply.
 */
package com.common.widget.PicturePpicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.common.widget.PicturePpicker.views.activitys.SelectPicActivity;

import java.lang.ref.WeakReference;

public class PicturePicker {
    /**
     * Weak references keep the picker from holding its host alive, so either get() may return null
     * by the time a selection starts.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private SelectEnum selectEnum;

    public static String GET_SELECT_RESULT = "get_select_result";
    public static String GET_SELECT_RESULT_LIST = "get_select_result_list";

    public static PicturePicker create(Activity activity, SelectEnum selectEnum) {
        return new PicturePicker(activity, selectEnum);
    }

    public static PicturePicker create(Fragment fragment, SelectEnum selectEnum) {
        return new PicturePicker(fragment, selectEnum);
    }

    private PicturePicker(Activity activity, SelectEnum selectEnum) {
        this(activity, null, selectEnum);
    }

    private PicturePicker(Fragment fragment, SelectEnum selectEnum) {
        // The fragment's activity is read here at construction time, so a fragment that is not
        // attached yet stores a null activity reference.
        this(fragment.getActivity(), fragment, selectEnum);
    }

    private PicturePicker(Activity activity, Fragment fragment, SelectEnum selectEnum) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        this.selectEnum = selectEnum;
    }

    /**
     * 打开图片选择器
     */
    public void startSelectPicture() {
        // Zero crop and ratio values with a count of 1 ask for a single picture with no crop size.
        startSelectPicture(0, 0, 0, 0,1);
    }

    /**
     * 打开图片选择器
     */
    public void startSelectPicture(int count) {
        startSelectPicture(0, 0, 0, 0,count);
    }

    /**
     * 打开图片选择器  允许的最大选择数量
     */
    public void startSelectPicture(int cropWidth, int cropHeight, int ratioWidth, int ratioHeight,int maxCount) {
        Activity activity = mActivity.get();
        Fragment fragment = mFragment.get();
        Intent intent = new Intent(activity, SelectPicActivity.class);
        intent.putExtra("select_enum", selectEnum);
        intent.putExtra("max_count", maxCount);
        // is_crop is set only for the two cropping modes; for the other modes the extra is absent
        // rather than false.
        if (selectEnum.equals(SelectEnum.SELECT_CROP_REQUEST_CODE) || selectEnum.equals(SelectEnum.TAKE_PICTURES_CROP_REQUEST_CODE)) {
            intent.putExtra("is_crop",true);
        }
        intent.putExtra("crop_width", cropWidth);
        intent.putExtra("crop_Height", cropHeight);
        intent.putExtra("ratio_Width", ratioWidth);
        intent.putExtra("ratio_Height", ratioHeight);
        // Built from a Fragment, the result goes to that fragment, otherwise to the activity; both
        // use the enum's message type as the request code.
        if (fragment != null) {
            fragment.startActivityForResult(intent, selectEnum.getMessageType());
        } else {
            activity.startActivityForResult(intent, selectEnum.getMessageType());
        }
    }


}
