/*
 * Shows a single image in a scrollable dialog. Types 1 to 9 pick a bundled drawable. Any other
 * type loads urlImage through ImageLoaderUtils, with the default product image as both placeholder
 * and error image. Types 3 to 9 also attach the optional click listener to the image, and a tap on
 * the outer layout dismisses. showWindow shows the dialog and then sizes it to the display.
 */
package com.common.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.singletons.ImageLoaderUtils;
import com.base.widget.loadingdialog.UIHelper;
import com.common.R;

public class ImageExhibitionDialog extends Dialog {

    private Activity context;
    /**
     * 图片类型，1~9显示本地图片，其余加载网络图片
     */
    private int type;

    /**
     * 主要显示控件
     */
    private ImageView ied_image;
    private LinearLayout layoutAll;
    private ScrollView scrollView;
    /**
     * 网址
     */
    private String urlImage;
    private View.OnClickListener onClickListener;


    /**
     * Leaves onClickListener null, so types 3 to 9 set a null listener on the image.
     */
    public ImageExhibitionDialog(Context context, int theme, int type, String urlImage) {
        super(context, theme);
        // The context must be an Activity, or the cast throws ClassCastException. It is used later
        // for image loading and for the display size.
        this.context = (Activity) context;
        this.type = type;
        this.urlImage = urlImage;
    }

    public ImageExhibitionDialog(Context context, int theme, int type, String urlImage, View.OnClickListener onClickListener) {
        super(context, theme);
        this.context = (Activity) context;
        this.type = type;
        this.urlImage = urlImage;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.common.R.layout.image_exhibition_dialog);
        ied_image = (ImageView) findViewById(com.common.R.id.ied_image);
        layoutAll = (LinearLayout) findViewById(R.id.ie_layout_all);
        scrollView = (ScrollView) findViewById(R.id.ied_scroll);
        // Requests scrolling to the top before any image is set.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        switch (type) {
            case 1:
                ied_image.setImageResource(com.common.R.drawable.fanli1);
                break;
            case 2:
                ied_image.setImageResource(com.common.R.drawable.fanli2);
                break;
            case 3:
                ied_image.setImageResource(com.common.R.drawable.wx109_03_new);
                ied_image.setOnClickListener(onClickListener);
                break;
            case 4:
                ied_image.setImageResource(com.common.R.drawable.yaoq_tip);
                ied_image.setOnClickListener(onClickListener);
                break;
            case 5:
                ied_image.setImageResource(com.common.R.drawable.dy);
                ied_image.setOnClickListener(onClickListener);
                break;
            case 6:
                ied_image.setImageResource(com.common.R.drawable.link_1);
                ied_image.setOnClickListener(onClickListener);
                break;
            case 7:
                ied_image.setImageResource(com.common.R.drawable.link_2);
                ied_image.setOnClickListener(onClickListener);
                break;
            case 8:
                ied_image.setImageResource(R.drawable.bilibili);
                ied_image.setOnClickListener(onClickListener);
                break;
            case 9:
                ied_image.setImageResource(R.drawable.ks);
                ied_image.setOnClickListener(onClickListener);
                break;
            // urlImage is only read in this default branch, and the same drawable serves as
            // loading and failure image.
            default:
                ImageLoaderUtils.getInstance().loadImageViewLoding(context, urlImage, ied_image, R.drawable.default_product_image, R.drawable.default_product_image);
                break;
        }
        layoutAll.setOnClickListener(view -> dismiss());
    }

    public void showWindow() {
        show();
        // These attributes are applied after show(), setting width and height to the display size
        // reported by UIHelper for the stored activity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = UIHelper.getDisplayWidth(context);
        params.height = UIHelper.getDisplayHeight(context);
        getWindow().setAttributes(params);
    }


    /**
     * 隐藏软键盘
     */
    public void HideKeyBoard(Activity activity) {
        // Uses the dialog's own focused view rather than the activity's. The keyboard is therefore
        // hidden only when something inside the dialog has focus; with no focus nothing happens.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到当前获得焦点的控件
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
