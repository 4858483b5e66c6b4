/*
 * Makes the com.common picture-source popup available under this package; the constructor only
 * forwards the Activity and click listener.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.view.View;

/**
 * 类名：SelectPicFromPopupWindow
 * 功能：从相册（lp_phone）或拍照（lp_photo）选择图片；与 com.common 的同名弹窗是同一个窗口。
 */
public class SelectPicFromPopupWindow extends com.common.views.popupwindows.SelectPicFromPopupWindow {

    public SelectPicFromPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }
}
