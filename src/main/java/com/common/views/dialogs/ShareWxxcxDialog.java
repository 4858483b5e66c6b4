/*
 * Shows an advert image beside a QR code fetched for it, and lets the user save the combined view
 * to the gallery. onCreate builds an XBizWxQRCode from the advert code, the user id and the type
 * advert. It serialises that to JSON, URL-encodes it and sends it as the param query of api/qrcode
 * on the server base. Glide loads that URL into the code image and sets isLoadComplete, which the
 * save button checks before capturing the root layout as a bitmap. show also stretches the window
 * to full width.
 */
package com.common.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.base.base.BaseActivity;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.XBizWxQRCode;
import com.base.sharedPreferencess.UserInfo;
import com.base.singletons.GsonUtils;
import com.base.singletons.ImageLoaderUtils;
import com.base.tools.Tools;
import com.base.utils.LogPrinter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareWxxcxDialog extends Dialog {
    /**
     * 上下文
     */
    private BaseActivity activity;
    /**
     * 布局根部
     */
    private LinearLayout allLayout;
    /**
     * 判断图片是否加载完成
     */
    private boolean isLoadComplete;
    /**
     * ===================相关控件========================
     */
    private ImageView wxxcxImage;
    private ImageView imageView;
    private TextView save;
    /**
     * 分享实体
     */
    private SolrAdvert solrAdvert;

    public ShareWxxcxDialog(@NonNull Context context, SolrAdvert solrAdvert) {
        super(context, R.style.dialog);
        this.solrAdvert = solrAdvert;
        // The context must be a BaseActivity, otherwise the cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_wxxcx_image);
        wxxcxImage = findViewById(R.id.swi_wxxcx_icon);
        imageView = findViewById(R.id.swi_image);
        save = findViewById(R.id.swi_save);
        allLayout = findViewById(R.id.swi_all);
        XBizWxQRCode xBizWxQRCode = new XBizWxQRCode();
        xBizWxQRCode.setAdvert_code(solrAdvert.getAdvert_code());
        xBizWxQRCode.setUserId(UserInfo.getUserId(activity));
        xBizWxQRCode.setType("advert");
        String url = "";
        try {
            // The base comes from the worldx.server system property, with a built-in fallback. The
            // JSON is URL-encoded so it survives as a single query parameter value.
            url = System.getProperty("worldx.server", "http://test.app.example/") + "api/qrcode?param=" + (URLEncoder.encode(GsonUtils.getInstance().toJson(xBizWxQRCode), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogPrinter.debugError("url == " + url);
        ImageLoaderUtils.getInstance().loadImageViewLoding(activity, solrAdvert.getImage_index_url(), imageView, R.drawable.default_product_image, R.drawable.default_product_image);
        Glide.with(activity).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Only a non-null drawable marks the code as loaded; until then, saving is
                // refused.
                if (resource == null) return;
                isLoadComplete = true;
                wxxcxImage.setImageDrawable(resource);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled first, so it closes whether or not the save goes ahead.
                cancel();
                if (!isLoadComplete) {
                    Toast.makeText(activity, "图片未加载完成，请稍后", Toast.LENGTH_LONG).show();
                    return;
                }
                // Captures the whole root layout, so the advert and the code land in one image. A
                // null capture is skipped without notice.
                Bitmap cache = Tools.getCacheBitmapFromView(allLayout);
                if (cache != null) {
                    Tools.saveImageToGallery(activity, cache, "wxxcx_screenShot");
                }
            }
        });


    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the window is centred, full width and content height. The
        // decor view's padding is cleared so the width reaches the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


}
