/*
 * Keeps three profile toggles in step with three boolean options and a profile fetched from
 * ProfileApiService. The constructor attaches one shared change listener to all three toggles and
 * pushes the default values, all true, into them. The toggles stay disabled until loaded is true
 * and no load or save is running. loadProfile unwraps the API result, turns an empty response into
 * an error, applies the N.IOMain transformer and tracks the subscription in disposables.
 */
package com.lorvovo.chat.ui.user;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.ui.listeners2.SwitchCheckedChangeListener;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.ProfileApiService;

import io.openim.android.ouicore.net.RXRetrofit.N;

import io.reactivex.Observable;

import app.input.ActionDispatcher;

import app.callback.ResultDispatcher;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class ProfileSettingsController {
    public interface ErrorHandler {
        void onError(String message);
    }

    public final ProfileApiService profileApi;
    public final CompoundButton firstToggle;
    public final CompoundButton secondToggle;
    public final CompoundButton thirdToggle;
    public final ErrorHandler errorHandler;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean option1Checked = true;
    public boolean option2Checked = true;
    public boolean option3Checked = true;
    public boolean loaded;
    public boolean loading;
    public boolean saving;
    public boolean updatingUi;

    public ProfileSettingsController(ProfileApiService profileApi, CheckBox firstToggle, CheckBox secondToggle, CheckBox thirdToggle, ErrorHandler errorHandler) {
        this.profileApi = profileApi;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
        this.errorHandler = errorHandler;

        CompoundButton.OnCheckedChangeListener listener = new SwitchCheckedChangeListener(this, 2);
        firstToggle.setOnCheckedChangeListener(listener);
        secondToggle.setOnCheckedChangeListener(listener);
        thirdToggle.setOnCheckedChangeListener(listener);
        // This runs after the listeners are attached, so the initial setChecked calls happen while
        // updatingUi is true.
        syncCheckboxes();
    }

    public final void loadProfile() {
        // The loading and saving guards stop requests from overlapping. A disposed
        // CompositeDisposable would dispose any new observer immediately, so loading stops once
        // disposables is disposed.
        if (loading || saving || disposables.isDisposed()) {
            return;
        }
        // This is set before updateToggleEnabled so the toggles are disabled while the request is
        // running.
        loading = true;
        updateToggleEnabled();
        Observable profileSource = profileApi.getProfile()
                .compose(ApiResultMapper.unwrap());
        // An empty profile response is reported as an error
        Observable emptyFallback = Observable.error(new IllegalStateException("\u4e2a\u4eba\u8d44\u6599\u4e3a\u7a7a"));
        Observable request = profileSource.switchIfEmpty(emptyFallback).compose(N.IOMain());
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order. The
        // profile therefore goes to ActionDispatcher, and any failure, including the empty-profile
        // error, goes to ResultDispatcher; completion and subscription do nothing.
        LambdaObserver observer = new LambdaObserver<>(
                new ActionDispatcher(this, 17),
                new ResultDispatcher(this, 20), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        // Adding the observer lets disposables cancel the request later.
        disposables.add(observer);
    }

    public final void syncCheckboxes() {
        // updatingUi brackets the three programmatic setChecked calls, and each of them may fire
        // the shared change listener.
        updatingUi = true;
        firstToggle.setChecked(option1Checked);
        secondToggle.setChecked(option2Checked);
        thirdToggle.setChecked(option3Checked);
        updatingUi = false;
        updateToggleEnabled();
    }

    public final void updateToggleEnabled() {
        // For example, after a successful load (loaded true, loading and saving false) all three
        // toggles are enabled. If any flag blocks or the composite is disposed, all three stay
        // disabled.
        boolean enabled = loaded && !loading && !saving && !disposables.isDisposed();
        firstToggle.setEnabled(enabled);
        secondToggle.setEnabled(enabled);
        thirdToggle.setEnabled(enabled);
    }
}
