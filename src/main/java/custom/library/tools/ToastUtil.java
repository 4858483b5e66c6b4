package custom.library.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the application context; an empty text shows nothing.
 */
public class ToastUtil {

    private final Context mContext;

    private ToastUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Bound to the context's application each time, so it never outlives the running app.
     */
    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Callers also toast from worker threads (the OSS helpers' callbacks): the toast is shown on the main one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows text, or defaultText when the server gave no text.
     */
    public void show(String text, String defaultText) {
        show(TextUtils.isEmpty(text) ? defaultText : text);
    }
}
