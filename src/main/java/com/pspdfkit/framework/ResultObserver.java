package com.pspdfkit.framework;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A single-result observer that only reports the outcome.
 */
public abstract class ResultObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onSuccess(T result);

    @Override
    public abstract void onError(Throwable e);
}
