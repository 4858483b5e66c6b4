/*
 * Contract for screens that can show and hide a loading indicator and expose their hosting
 * Activity.
 */
package com.base.views;

import android.app.Activity;

/**
 * @Description: View层(BaseActivity、BaseFragment)实现接口
 */

public interface IView {
    void showLoading();
    void hideLoading();
    Activity getActivity();
}
