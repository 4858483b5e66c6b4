package w.x.tools;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import custom.library.BaseActivity;

/**
 * Turns the screen with the phone: held sideways the activity goes landscape, held upright
 * portrait, unless the orientation is locked.
 */
public class CLOrientationDetector extends OrientationEventListener {

    private final BaseActivity mActivity;
    private boolean isLock;
    private int mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public CLOrientationDetector(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * While locked the phone's position no longer turns the screen.
     */
    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (isLock || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int requested;
        if (orientation > 350 || orientation < 10) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation > 80 && orientation < 100) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation > 260 && orientation < 280) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (requested != mCurrentOrientation) {
            mCurrentOrientation = requested;
            mActivity.setRequestedOrientation(requested);
        }
    }
}
