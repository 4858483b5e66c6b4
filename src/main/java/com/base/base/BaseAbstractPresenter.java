package com.base.base;

import androidx.lifecycle.LifecycleOwner;

import com.base.views.IView;

/**
 * Base of the presenters: made for one view, living as long as the screen (lifecycle owner) that
 * shows it. Subclasses keep their own typed view.
 */
public abstract class BaseAbstractPresenter {

    private final IView mView;
    private final LifecycleOwner mLifecycleOwner;

    public BaseAbstractPresenter(IView view, LifecycleOwner lifecycleOwner) {
        mView = view;
        mLifecycleOwner = lifecycleOwner;
    }
}
