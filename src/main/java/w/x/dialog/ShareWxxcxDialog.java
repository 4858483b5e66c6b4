/*
 * Shows an advert image next to a QR code fetched from the server, and lets the user save both as
 * one picture to the gallery. onCreate builds a request object from the advert code, the current
 * user id and the type "advert". It serializes that to JSON, URL-encodes it and appends it as the
 * param query of the api/qrcode endpoint. Both images load through the host activity's image
 * loader, but only the QR load sets isLoadComplete, and the save button checks that flag before
 * capturing allLayout as a bitmap. show is overridden to stretch the window across the screen
 * width.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import w.x.R;
import w.x.bean.SolrAdvert;
import w.x.bean.XBizWxQRCode;
import w.x.hepler.UserInfo;
import w.x.tools.Tools;

/**
 * ShareWxxcxDialog
 * 类描述：分享指定商品二维码
 */
public class ShareWxxcxDialog extends Dialog {

    private ImageView imageView;
    private ImageView wxxcxImage;
    private TextView save;
    /**
     * Set only when the QR bitmap arrives non-null; the advert image load never touches it.
     */
    private boolean isLoadComplete;
    private BaseActivity activity;
    private SolrAdvert solrAdvert;
    private LinearLayout allLayout;

    /**
     * Always uses the fixed dialog style. The context must be a BaseActivity for the cast to
     * succeed.
     */
    public ShareWxxcxDialog(Context context, SolrAdvert solrAdvert) {
        super(context, R.style.dialog);

        this.solrAdvert = solrAdvert;
        activity = (BaseActivity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_wxxcx_image);

        wxxcxImage = (ImageView) findViewById(R.id.swi_wxxcx_icon);
        imageView = (ImageView) findViewById(R.id.swi_image);
        save = (TextView) findViewById(R.id.swi_save);
        allLayout = (LinearLayout) findViewById(R.id.swi_all);


        XBizWxQRCode xBizWxQRCode = new XBizWxQRCode();
        xBizWxQRCode.setAdvertCode(solrAdvert.getAdvertCode());
        xBizWxQRCode.setUserId(UserInfo.getUserId(activity));
        xBizWxQRCode.setType("advert");
        String qrCodeUrl = "";
        try {
            // URL-encoding lets the JSON's braces, quotes and colons travel as a single query
            // value.
            String param = URLEncoder.encode(JacksonParser.getInstance().toJson(xBizWxQRCode), "UTF-8");
            // The base address comes from the worldx.server system property, with a built-in
            // fallback. If encoding throws, qrCodeUrl stays empty.
            qrCodeUrl = System.getProperty("worldx.server", "http://test.shop.example/") + "api/qrcode?param=" + param;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogPrinter.debugError("url == " + qrCodeUrl);

        activity.imageLoader.displayImage(solrAdvert.getImageIdxUrl(),
                imageView,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                BaseImageAdapter.getAnimateFirstListener());

        activity.imageLoader.displayImage(qrCodeUrl,
                wxxcxImage,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A null bitmap leaves the flag false, so a later save shows the
                        // not-loaded toast.
                        if (loadedImage == null) {
                            return;
                        }
                        isLoadComplete = true;
                        ImageView imageView = (ImageView) view;
                        imageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the flag is checked, so it closes whether or not
                // the image gets saved.
                ShareWxxcxDialog.this.cancel();
                if (!isLoadComplete) {
                    ToastUtil.getInstance(activity).show(activity.getString(R.string.tupianweijiazaiwanc));
                } else {
                    // Captures the whole layout, advert and QR code together, as one bitmap. A
                    // null capture skips saving without any message.
                    Bitmap bitmap = Tools.getCacheBitmapFromView(allLayout);
                    if (bitmap != null) {
                        Tools.saveImageToGallery(activity, bitmap, "wxxcx_screenShot");
                    }
                }
            }
        });

    }


    @Override
    public void show() {
        // The attributes are applied after super.show(), once the window is displayed. Zero
        // padding on the decor view lets MATCH_PARENT span the full screen width.
        super.show();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
