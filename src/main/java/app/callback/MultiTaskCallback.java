package app.callback;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.export.CountryCodeHelper;
import app.bootstrap.RoundedViewHelper;
import app.callbacks.CommentPostRunnable;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

import androidx.core.content.ContextCompat;



import io.reactivex.functions.Consumer;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.widget.BottomPopDialog;



import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;




import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 多用途回调，按实现的接口复用 host/argument/payload 三个字段：
 *
 * <ul>
 *   <li>showCountryCodePicker(List)：host=Activity，argument=当前国家码，payload=选择回调，弹出国家码选择器。</li>
 *   <li>accept(Object)：host=MyMomentsActivity，argument=文本，payload=评论输入框，
 *       把评论结果通过 {@link CommentPostRunnable} 交回 UI 线程。</li>
 *   <li>apply(Object)：host=事件存储，argument=事件，payload=传输上下文，把事件写入数据库。</li>
 *   <li>execute()：host=调度器，argument=传输上下文，payload=事件，保存事件并安排上传。</li>
 *   <li>onGranted()：host=OnKeyListener，argument=View，payload=BottomPopDialog。</li>
 * </ul>
 */
public final class MultiTaskCallback
    implements CountryCodeHelper.CountryCodeCallback, Consumer, HasPermissions.OnGrantedListener {
    /**
     * What each field holds depends on which interface method the object was built for. Calling
     * another method hits a mismatched cast and throws ClassCastException.
     */
    public final Object host;
    public final Object argument;
    public final Object payload;

    public MultiTaskCallback(Object host, Object argument, Object payload) {
        this.host = host;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * The list must hold CountryCodeItemVo elements.
     */
    public final void onCountryCodesLoaded(List list) {
        Activity activity = (Activity) this.host;
        String phoneCountryCode = (String) this.argument;
        PhoneBindHelper.PhoneBindListener selectCallback = (PhoneBindHelper.PhoneBindListener) this.payload;

        // The picker is not shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // A sorted copy is used, so the caller's list keeps its order. arrayList (items) and
        // arrayList2 (labels) share indices, and the picker relies on that.
        ArrayList arrayList = new ArrayList(list);
        Collections.sort(arrayList, new SortComparator(0));
        ArrayList arrayList2 = new ArrayList();
        for (CountryCodeItemVo item : (ArrayList<CountryCodeItemVo>)arrayList) {
            String formatted = CountryCodeHelper.normalizeCountryCode(item.getCountryCode());
            String countryName = item.getCountryName();
            if (!TextUtils.isEmpty(countryName)) {
                // An item with a name is labelled "name (code)". An empty or null name leaves only
                // the formatted code.
                formatted = countryName + " (" + formatted + ")";
            }
            arrayList2.add(formatted);
        }
        // Both sides go through formatCode, so codes with different raw forms match when they
        // format alike. If nothing matches, including on an empty list, index stays 0.
        String currentCode = CountryCodeHelper.normalizeCountryCode(phoneCountryCode);
        int index = 0;
        while (true) {
            if (index >= arrayList.size()) {
                index = 0;
                break;
            }
            String candidateCode = CountryCodeHelper.normalizeCountryCode(((CountryCodeItemVo) arrayList.get(index)).getCountryCode());
            if (currentCode.equals(candidateCode)) {
                break;
            }
            index++;
        }
        // The callback gets the same sorted list the labels were built from, so a picked position
        // maps back to the matching item.
        ResultCallback resultCallback = new ResultCallback(0, selectCallback, arrayList);
        int dialogBackgroundColor = ContextCompat.getColor(activity, R.color.moments_privacy_dialog_bg);
        int dividerColor = ContextCompat.getColor(activity, R.color.divider_line);
        int primaryTextColor = ContextCompat.getColor(activity, R.color.txt_black);
        int secondaryTextColor = ContextCompat.getColor(activity, R.color.txt_shallow);
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, resultCallback);
        builder.setLayoutRes(R.layout.pickerview_options_custom, view -> { });
        builder.setTitleText(activity.getString(R.string.country_code_select_title));
        builder.setCancelText(activity.getString(R.string.moments_post_cancel));
        builder.setSubmitText(activity.getString(R.string.moments_post_confirm));
        // The current country is preselected. The other columns are set to 0 because only one item
        // list is given.
        builder.setSelectOptions(index, 0, 0);
        builder.setTextColorCenter(primaryTextColor);
        builder.setTextColorOut(secondaryTextColor);
        builder.setBgColor(dialogBackgroundColor);
        builder.setDividerColor(dividerColor);
        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(arrayList2);
        ViewGroup root = pickerView.getDialogContainerLayout();
        if (root != null) {
            // The root becomes transparent and stops clipping its children and padding.
            root.setBackgroundColor(0);
            root.setClipToPadding(false);
            root.setClipChildren(false);
        }
        View titleView = pickerView.findViewById(R.id.tvTitle);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(activity.getString(R.string.country_code_select_title));
        }
        View cancelBtn = pickerView.findViewById(R.id.btnCancel);
        View submitBtn = pickerView.findViewById(R.id.btnSubmit);
        // Either button may be missing from the layout. Each is styled and wired only when it is
        // found.
        if (cancelBtn != null) {
            cancelBtn.setBackgroundResource(R.drawable.bg_dialog_moments_btn_cancel);
            PhoneBindHelper.applyButtonStyle(cancelBtn);
            cancelBtn.setOnClickListener(v -> pickerView.dismiss());
        }
        if (submitBtn != null) {
            submitBtn.setBackgroundResource(R.drawable.bg_moments_publish_btn);
            PhoneBindHelper.applyButtonStyle(submitBtn);
            // The submit listener receives the preselected index and the same resultCallback used
            // for the picker.
            submitBtn.setOnClickListener(v -> { pickerView.returnData(); pickerView.dismiss(); });
        }
        pickerView.show();
        RoundedViewHelper.applyRoundedOutline(pickerView.findViewById(R.id.pickerSheetRoot));
    }

    @Override
    public final void accept(Object o) {
        MyMomentsActivity activity = (MyMomentsActivity) this.host;
        String text = (String) this.argument;
        EditText commentInput = (EditText) this.payload;
        MomentCommentVo result = (MomentCommentVo) o;
        int i = MyMomentsActivity.INITIAL_INDEX;
        activity.getClass();
        // The result is posted with runOnUiThread, so this method may be called from any thread.
        activity.runOnUiThread(new CommentPostRunnable(commentInput, result, activity, text));
    }

    @Override
    public final void onGranted() {
        // Forwards the three fields unchanged.
        ((View.OnKeyListener) this.host).onKey((View) this.argument, 1, null);
        ((BottomPopDialog) this.payload).dismiss();
    }
}
