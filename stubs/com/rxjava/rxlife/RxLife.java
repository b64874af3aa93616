package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for RxLife, which no registry serves: ties an Observable to a lifecycle owner.
 */
public final class RxLife {

    private RxLife() {
    }

    /** Results arrive on the main thread; the subscription is disposed when the owner is destroyed. */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
