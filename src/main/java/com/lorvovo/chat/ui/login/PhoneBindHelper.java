/*
 * Opens an area-code picker and gives it a list: the shared cache in CountryCodeHelper when that
 * holds entries, otherwise a fresh fetch from the server. A successful fetch with entries fills
 * the cache under its lock. An empty, failed or errored fetch gives the picker a single fallback
 * entry and leaves the cache untouched, so the next call fetches again. The picker always receives
 * its own list and never the cached object.
 */
package com.lorvovo.chat.ui.login;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.common.CountryCodeItemVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.export.CountryCodeHelper;
import app.ui.listeners2.CountryPickerLoginCallback;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * The area-code picker of the phone forms: the server's list of area codes (kept once loaded) in
 * a bottom picker, with the current code selected.
 */
public final class PhoneBindHelper {

    /** Gets the area code picked. */
    public interface PhoneBindListener {
        /**
         * The listener is handed to CountryPickerLoginCallback together with the activity and the
         * current code.
         */
        void onCountryCodeSelected(CountryCodeItemVo vo);
    }

    /**
     * The private constructor stops instances from being made. Everything here is static.
     */
    private PhoneBindHelper() {
    }

    public static void pickCountryCode(Activity activity, String currentCode, PhoneBindListener listener) {
        CountryPickerLoginCallback picker = new CountryPickerLoginCallback(activity, currentCode, listener);
        List<CountryCodeItemVo> cached;
        // The cache reference is read under the same lock the fetch writes it with, then used
        // outside that lock.
        synchronized (CountryCodeHelper.lock) {
            cached = CountryCodeHelper.countryCodes;
        }
        // A null or empty cache means no earlier load succeeded, so the server is asked.
        if (cached != null && !cached.isEmpty()) {
            // The list is copied into a new ArrayList, so changes the picker makes to its list
            // cannot reach the shared cache.
            picker.onCountryCodesLoaded(new ArrayList<>(cached));
            return;
        }
        AppApiClient.getInstance().getCommonApi().getCountryCodes()
                .compose(N.IOMain())
                .subscribe(new LambdaObserver<>(value -> {
                    AppApiResult result = (AppApiResult) value;
                    // Only a non-null result that reports success and holds a non-empty list is
                    // cached. A null result, a failure flag or empty data all fall through to the
                    // fallback.
                    List list = result != null && result.isSuccess() ? (List) result.getData() : null;
                    if (list != null && !list.isEmpty()) {
                        synchronized (CountryCodeHelper.lock) {
                            CountryCodeHelper.countryCodes = list;
                        }
                        picker.onCountryCodesLoaded(new ArrayList<>(list));
                    } else {
                        // The fallback is a single-entry list, so the picker never gets an empty
                        // one.
                        picker.onCountryCodesLoaded(Collections.singletonList(CountryCodeItemVo.fallbackChina()));
                    }
                }, error -> {
                    // Errors are logged at debug level and then handled like an empty result.
                    Log.d("CountryCodePickerHelper", "loadCountryCodes failed", error);
                    picker.onCountryCodesLoaded(Collections.singletonList(CountryCodeItemVo.fallbackChina()));
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /** The picker's buttons: bold text, no caps. */
    public static void applyButtonStyle(View button) {
        // Views that are not TextViews are left unchanged. Fake bold thickens the text drawn by
        // the Paint without switching to a bold typeface.
        if (button instanceof TextView) {
            TextView text = (TextView) button;
            text.setAllCaps(false);
            text.getPaint().setFakeBoldText(true);
        }
    }
}
