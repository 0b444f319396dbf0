/*
 * Holds typed references to the views of the chat search screen: a search input with clear and
 * cancel controls, a panel of quick search buttons split by divider views, two guidelines, a title
 * and a result list. Callers get an instance from inflate, which builds the view tree from the
 * layout resource, or from bind, which wraps a tree already inflated. Both routes end in the data
 * binding library, which returns the concrete subclass registered for this layout. The shorter
 * overloads supply the default component from DataBindingUtil and pass on to the overloads that
 * take one.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;

/**
 * Abstract so the library can return a layout-specific subclass; every field is final and set once
 * in the constructor, so it keeps the view found when the tree was bound.
 */
public abstract class ActivityChatSearchContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnQuickDate;
    @NonNull
    public final TextView btnQuickImage;
    @NonNull
    public final TextView btnQuickMember;
    @NonNull
    public final TextView btnQuickVideo;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final View dateDivider;
    @NonNull
    public final Guideline firstHistoryColumn;
    @NonNull
    public final TextView historySearchTitle;
    @NonNull
    public final View memberDivider;
    @NonNull
    public final LinearLayout quickSearchButtons;
    @NonNull
    public final LinearLayout quickSearchPanel;
    @NonNull
    public final LinearLayout quickSecondRow;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView searchClear;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final Guideline secondHistoryColumn;
    @NonNull
    public final View videoDivider;

    /**
     * The constructor only stores views that were already resolved, and they must arrive in this
     * parameter order, which is alphabetical by name rather than the order the views sit in the
     * layout. _localFieldCount goes to the base class as the number of observable fields it
     * tracks.
     */
    public ActivityChatSearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnQuickDate, TextView btnQuickImage, TextView btnQuickMember, TextView btnQuickVideo,
            TextView cancel, View dateDivider, Guideline firstHistoryColumn, TextView historySearchTitle,
            View memberDivider, LinearLayout quickSearchButtons, LinearLayout quickSearchPanel,
            LinearLayout quickSecondRow, RecyclerView recyclerView, ImageView searchClear, EditText searchInput,
            Guideline secondHistoryColumn, View videoDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnQuickDate = btnQuickDate;
        this.btnQuickImage = btnQuickImage;
        this.btnQuickMember = btnQuickMember;
        this.btnQuickVideo = btnQuickVideo;
        this.cancel = cancel;
        this.dateDivider = dateDivider;
        this.firstHistoryColumn = firstHistoryColumn;
        this.historySearchTitle = historySearchTitle;
        this.memberDivider = memberDivider;
        this.quickSearchButtons = quickSearchButtons;
        this.quickSearchPanel = quickSearchPanel;
        this.quickSecondRow = quickSecondRow;
        this.recyclerView = recyclerView;
        this.searchClear = searchClear;
        this.searchInput = searchInput;
        this.secondHistoryColumn = secondHistoryColumn;
        this.videoDivider = videoDivider;
    }

    /**
     * Passes the default component to the four-argument overload; root and attachToRoot keep their
     * LayoutInflater meaning.
     */
    @NonNull
    public static ActivityChatSearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static ActivityChatSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityChatSearchContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Carries out the inflation: the library inflates activity_chat_search_content and binds the
     * result to the binding type for that layout id.
     */
    @Deprecated
    @NonNull
    public static ActivityChatSearchContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatSearchContentBinding>inflateInternal(inflater, R.layout.activity_chat_search_content, root, attachToRoot, component);
    }

    /**
     * Same inflation with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityChatSearchContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityChatSearchContentBinding>inflateInternal(inflater, R.layout.activity_chat_search_content, null, false, component);
    }

    /**
     * The lookup is keyed by this layout's resource id, and the result is cast to this type.
     */
    @Deprecated
    @NonNull
    public static ActivityChatSearchContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityChatSearchContentBinding)bind(component, view, R.layout.activity_chat_search_content);
    }
}
