/*
 * Holds one app-wide CompositeDisposable so subscriptions can be collected and disposed together.
 */
package cn.xngapp.lib.collect.rx;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Subscriptions that live as long as the app's main screen; it disposes them when it closes.
 */
public class RxManager {
    private static final RxManager INSTANCE = new RxManager();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxManager getInstance() {
        return INSTANCE;
    }

    public CompositeDisposable getDisposables() {
        // After dispose, this same container disposes anything added later at once.
        return disposables;
    }
}
