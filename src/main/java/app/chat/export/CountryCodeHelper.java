/*
 * Maps dialing codes from the server onto a CountryCodePicker. normalizeCountryCode gives a raw
 * code a leading plus. applyMasterCountries turns numeric dialing codes into ISO region codes with
 * libphonenumber, installs them as the picker's master list and selects a default.
 * loadCountryCodes requests the list on an IO thread and observes the result on the main thread.
 * None of these methods reads or writes the static lock and countryCodes fields.
 */
package app.chat.export;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.CallbackHandler;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.hbb20.CountryCodePicker;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 全局缓存国家/地区码列表，并将其应用到 CountryCodePicker。
 */
public final class CountryCodeHelper {

    public static final Object lock = new Object();
    public static List<CountryCodeItemVo> countryCodes;

    public interface CountryCodeCallback {
        void onCountryCodesLoaded(List list);
    }

    /**
     * 将国家码规范为带 "+" 前缀的形式。
     * @param rawCountryCode 原始值，如 "86"、"+86"、"852"
     * @return 带 "+" 前缀的字符串，如 "+86"、"+852"；为空时返回 "+86"
     */
    @NonNull
    public static String normalizeCountryCode(@Nullable String rawCountryCode) {
        // Null, empty or whitespace-only input falls back to +86. Otherwise only the surrounding
        // whitespace is stripped, so " 852 " becomes "+852" and "+86" is returned as is.
        if (rawCountryCode == null || rawCountryCode.trim().isEmpty()) {
            return "+86";
        }
        String s = rawCountryCode.trim();
        return s.startsWith("+") ? s : "+".concat(s);
    }

    /**
     * 将服务器返回的可用国家码写入 CCP 的「主列表」，供内置选择器展示（带国旗 + 名称）。
     * <p>
     * 国旗 ISO 由号码元数据按 {@code countryCode} 推断：唯一命中区域时取该区域，
     * 多地区共用同一拨号码（NANPA +1、俄罗斯 +7 等）时取列表中的首个区域。
     * 列表含 CN 时默认选中 CN，否则选中首个区域。
     */
    public static void applyMasterCountries(@NonNull CountryCodePicker ccp,
                                            @NonNull List<CountryCodeItemVo> serverCountries) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(ccp.getContext());
        ArrayList<String> regionCodes = new ArrayList<>();
        for (CountryCodeItemVo vo : serverCountries) {
            String iso = null;
            // The code is trimmed and one leading plus is dropped before parsing. Null entries,
            // empty strings and non-numeric text leave code at -1 and are skipped, so "+1" parses
            // to 1 while "abc" is ignored.
            String raw = vo != null ? vo.getCountryCode() : null;
            int code = -1;
            if (raw != null) {
                String digits = raw.trim();
                if (digits.startsWith("+")) {
                    digits = digits.substring(1);
                }
                if (!digits.isEmpty()) {
                    try {
                        code = Integer.parseInt(digits);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            if (code < 0) {
                continue;
            }
            // An unknown code yields an empty list and no region. When several regions share a
            // code, getRegionCodeForCountryCode returns libphonenumber's main region for that
            // code, not simply the first item of the list.
            List<String> regions = phoneUtil.getRegionCodesForCountryCode(code);
            if (regions != null && !regions.isEmpty()) {
                if (regions.size() == 1) {
                    iso = regions.get(0);
                } else {
                    iso = phoneUtil.getRegionCodeForCountryCode(code);
                }
            }
            // Two server entries that map to the same region add it only once, and first-seen
            // order is kept.
            if (iso == null || regionCodes.contains(iso)) {
                continue;
            }
            regionCodes.add(iso);
        }
        // If no entry gives a usable region, the picker is left as it was.
        if (regionCodes.isEmpty()) {
            return;
        }
        // Regions are lowercased and joined with commas, so CN then HK becomes "cn,hk".
        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < regionCodes.size(); i++) {
            if (i > 0) {
                csv.append(',');
            }
            csv.append(regionCodes.get(i).toLowerCase(Locale.ROOT));
        }
        ccp.setCustomMasterCountries(csv.toString());
        try {
            // The picker's private refreshCustomMasterList is invoked by reflection after the
            // master list is set. If that call throws, the exception is only logged and the
            // default selection below still runs.
            Method m = CountryCodePicker.class.getDeclaredMethod("refreshCustomMasterList");
            m.setAccessible(true);
            m.invoke(ccp);
        } catch (Exception e) {
            Log.w("CountryCodePickerHelper", "refreshCustomMasterList reflection failed; selection list may be stale", e);
        }
        // CN is chosen when present; otherwise the first region in server order is selected.
        if (regionCodes.contains("CN")) {
            ccp.setCountryForNameCode("cn");
        } else {
            ccp.setCountryForNameCode(regionCodes.get(0).toLowerCase(Locale.ROOT));
        }
    }

    /** 从服务器拉取国家码列表。 */
    public static void loadCountryCodes(@Nullable final Context context) {
        // A null context returns before any request is made.
        if (context == null) {
            return;
        }
        Observable<AppApiResult<List<CountryCodeItemVo>>> observable = AppApiClient.getInstance().getCommonApi().getCountryCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        androidx.core.view.k_2 dispatcher = new androidx.core.view.k_2(5);
        CallbackHandler handler = new CallbackHandler(5);
        // Completion and subscription hooks are empty here; the first handler receives the result
        // and the second any error.
        observable.subscribe(new LambdaObserver<>(dispatcher, handler, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

}
