package com.base.netWork;

/**
 * Base of the models whose calls hand back Disposables (see BaseObserver); the callers dispose
 * what they are given.
 */
public abstract class DisposableManager {
}
