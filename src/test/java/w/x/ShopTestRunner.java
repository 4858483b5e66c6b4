package w.x;

import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Method;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runner of the app's tests. Before any app class loads, it starts the stand-in shop server once per JVM
 * on a free loopback port and points the app at it (worldx.server); plain-HTTP hosts the code names elsewhere (the
 * Aliyun OSS bucket) go through it as a proxy, so nothing leaves this machine.
 */
public class ShopTestRunner extends RobolectricTestRunner {

    static {
        if (System.getProperty("worldx.server") == null) {
            ShopServer server = ShopServer.start(0);
            // the server object itself, for the warehouse's part no screen does (ShopServer.ship); tests reach it
            // through the system properties because they run in Robolectric's own class loader
            System.getProperties().put("worldx.shopserver", server);
            System.setProperty("worldx.server", server.baseUrl());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("http.nonProxyHosts", "127.0.0.1|localhost");
        }
    }

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The stand-in server's classes stay outside the sandbox, so a test reaches the running server's state. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("shopserver.")
                .build();
    }

    /** Every test starts logged out, with the app's stores and routes of this test (LoginFlow.freshStores). */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ClassLoader app = sandbox.getRobolectricClassLoader();
        app.loadClass("w.x.LoginFlow").getMethod("freshStores").invoke(null);
        // ARouter sets itself up once per process, with the Application of the first test; its routes start from it
        java.lang.reflect.Field router = app.loadClass("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null));
    }

    /** Runs the main looper (and so the app's network answers) until the condition holds, for at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** What a SwipeRefreshLayout does when a pull is let go (a drag can't be played here): spin, then tell its listener. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the network down: every call of the base stack fails as a lost connection does. */
    public static void withNetworkDown(Step step) throws Exception {
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2.") ? Observable.error(new IOException()) : o);
        try {
            step.run();
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null);
        }
    }
}
