/*
 * Keeps app-wide static settings (debug flag, disk cache folder, back-key counter) and builds the
 * Universal Image Loader configuration that both the application and each BaseActivity pass to
 * ImageLoader.init. onCreate switches debug on and configures the loader once when the process
 * starts.
 */
package custom.library;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

/*
 * 工程初始化设置类
 */
public abstract class InitApplication extends Application {

    public static int LIGHTMODELID = 1000;  //首页灯的模式id

    public static boolean isUseActivityManager = true;  //是否使用统一activity管理器

    /**
     * Shared with BaseActivity, which increments it on home back presses and resets it to 0 from a
     * timer or on return from the background.
     */
    public static int BackKeyCount = 0;   //退出计数器

    //图片缓存路径
    private static String CACHE_PATH = "/worldx/";

    private static boolean isDebug = true;

    public void onCreate() {
        super.onCreate();
        // Forces debug on at every start, overriding any earlier setIsDebug call.
        setIsDebug(true);
        ImageLoader.getInstance().init(getCon(getApplicationContext()));
    }

    public static ImageLoaderConfiguration getCon(Context context) {
        // Three loader threads at priority 3, one cached size per image in memory, disk files
        // named by MD5 of the URL, newest request served first; the cache folder is read here, so
        // setCACHE_PATH must come before this call.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                // 线程优先级
                .threadPriority(3)
                // 线程池内加载的数量
                .threadPoolSize(3)
                // 不缓存多尺寸
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(
                        new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, getCACHE_PATH())))
                // 设置文件保存方式
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                // tasksProcessingOrder
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        return config;
    }

    public void setIsDebug(boolean isDebug) {
        InitApplication.isDebug = isDebug;
    }

    public static boolean getIsDebug() {
        return isDebug;
    }

    /**
     * Affects only configurations built afterwards by getCon.
     */
    public static void setCACHE_PATH(String cACHE_PATHNew) {
        CACHE_PATH = cACHE_PATHNew;
    }

    public static String getCACHE_PATH() {
        return CACHE_PATH;
    }
}
