/*
 * Background task that fetches a frame and a duration text for a video URL through
 * Tools.getNetVideoBitmap, then fills the given ImageView and TextView on the UI thread.
 */
package w.x.request;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import w.x.bean.VideoBean;
import w.x.tools.Tools;

/**
 * Reads a video's first frame and its length off the UI thread, then shows them:
 * execute(ImageView icon, TextView time, String videoUrl).
 */
public class LoadVideoFristBitmap extends AsyncTask<Object, Void, VideoBean> {

    private final BaseActivity mActivity;
    private ImageView icon;
    private TextView time;

    public LoadVideoFristBitmap(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    protected VideoBean doInBackground(Object... params) {
        // The views are captured here and used in onPostExecute; the parameter order is fixed, and
        // a wrong type at any index throws ClassCastException.
        icon = (ImageView) params[0];
        time = (TextView) params[1];
        return Tools.getNetVideoBitmap(mActivity, (String) params[2]);
    }

    @Override
    protected void onPostExecute(VideoBean videoBean) {
        // With no result the views keep whatever they showed before.
        if (videoBean == null) {
            LogPrinter.debugError("LoadVideoFristBitmap -- no frame");
            return;
        }
        icon.setImageBitmap(videoBean.getBitmap());
        time.setText(videoBean.getTime());
    }
}
