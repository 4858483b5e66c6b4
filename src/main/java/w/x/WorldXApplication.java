/*
 * Configures process-wide libraries once at startup. onCreate runs the parent setup, turns debug
 * mode off, and records the context and cache path. It then initialises routing and installs image
 * loaders for the media selector, through ImageLoaderUtils, and for the Unicorn SDK, through
 * Universal Image Loader. That loader is initialised afterwards with the configuration from
 * getCon, and the push service is started last with the api_key meta-data value. attachBaseContext
 * installs MultiDex before onCreate runs, and options() builds the Unicorn UI and notification
 * settings passed to Unicorn.init.
 */
package w.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.android.pushservice.PushManager;
import com.base.base.BaseApplication;
import com.base.singletons.ImageLoaderUtils;
import com.garmerio.library.media.MediaSelectorManager;
import com.garmerio.library.media.common.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;

import custom.library.InitApplication;
import custom.library.adapter.BaseImageAdapter;
import custom.library.tools.LogPrinter;
import custom.library.tools.SDCardHelper;

import w.x.activity.PersonalCenterActivity;

public class WorldXApplication extends InitApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //是否是测试状态
        setIsDebug(false);
        BaseApplication.setContext(this);
        //存储地址
        BaseApplication.setCachePath(SDCardHelper.getInstance().getSDPath());
        //实例化路由
        ARouter.init(this);
        //图片选择框架
        MediaSelectorManager.getInstance().initImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String s, ImageView imageView) {
                LogPrinter.debugError("path == " + s);
                if (s.contains("http://") || s.contains("https://")) {
                    ImageLoaderUtils.getInstance().loadImageViewLoding(WorldXApplication.this, s, imageView, R.drawable.default_product_image, R.drawable.default_product_image);
                }else if(s.contains("drawable://")){
                    int resId = Integer.parseInt(s.replace("drawable://", ""));
                    imageView.setImageResource(resId);
                } else {
                    ImageLoaderUtils.getInstance().loadImageViewLoding(WorldXApplication.this, s, imageView, R.drawable.default_product_image, R.drawable.default_product_image);
                }
            }
        });
        //万象图片加载
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new UnicornImageLoader() {
            @Override
            public Bitmap loadImageSync(String uri, int width, int height) {
                LogPrinter.debugError("uri == " + uri);
                // 注意此处为同步加载
                return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(uri);
            }

            @Override
            public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
                ImageSize imageSize = null;
                // A target size is made only when both sides are positive; otherwise null is
                // passed and no size is requested.
                if (width > 0 && height > 0) {
                    imageSize = new ImageSize(width, height);
                }
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri, imageSize,
                        BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image),
                        new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // The listener may be null, so each callback checks it before forwarding.
                        if (listener != null) {
                            listener.onLoadComplete(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        if (listener != null) {
                            // Only the Throwable inside FailReason is forwarded, not the
                            // FailReason itself.
                            listener.onLoadFailed(failReason.getCause());
                        }
                    }
                });
            }
        });
        //实例化图片加载库
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(getCon(getApplicationContext()));
        //百度推送
        PushManager.startWork(getApplicationContext(), 0,
                Utils.getMetaValue(getApplicationContext(),"api_key"));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded during startup.
        MultiDex.install(this);
    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        UICustomization customization = new UICustomization();
        customization.rightAvatar = "drawable://2131231438";
        options.uiCustomization = customization;
        //点击通知中心跳转到指定的Activity
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = PersonalCenterActivity.class;
        options.statusBarNotificationConfig = config;
        return options;
    }

}
