package com.base.managers;

import android.app.Activity;

import com.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the base stack, in the order they were opened, and the home screen's class.
 */
public class ActivityManager {

    /** 首页 */
    public static Class<?> homeActivity;

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }
}
