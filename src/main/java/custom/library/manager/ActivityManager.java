package custom.library.manager;

import android.app.Activity;
import android.content.Intent;

import custom.library.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens in the order they were opened (the last one is on top), the classes of
 * the bottom-tab screens and the home screen's class.
 */
public class ActivityManager {

    /** 首页 */
    public static Class<?> homeActivity;

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private final List<Class<?>> bottomActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        return instance;
    }

    public void add(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open screen but this one, which stays as the only screen (the login screen
     * opened without a caller to return to).
     */
    public void finish(BaseActivity activity) {
        List<Activity> others = new ArrayList<>(activities);
        others.remove(activity);
        activities.retainAll(java.util.Collections.singletonList(activity));
        for (Activity other : others) {
            if (!other.isFinishing()) {
                other.finish();
            }
        }
    }

    /**
     * Closes every open screen.
     */
    public void exit() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setBottomActivities(Class<?> activityClass) {
        if (activityClass != null && !bottomActivities.contains(activityClass)) {
            bottomActivities.add(activityClass);
        }
    }

    public boolean isBottomActivity(BaseActivity activity) {
        return bottomActivities.contains(activity.getClass());
    }

    /**
     * Back from a bottom-tab screen: the home screen comes to the front and the screens above it
     * close.
     */
    public void backIndex(BaseActivity activity) {
        if (homeActivity == null) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, homeActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
