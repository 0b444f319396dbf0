/*
 * Exposes the official-announcement activity layout's back ImageView, mark-all-read and title
 * TextViews, SwipeRefreshLayout and RecyclerView as final fields. The subclass constructor fills
 * them once from mapped views. The inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.activity_official_announcement. bind wraps a view that is already inflated, and
 * overloads without a component substitute DataBindingUtil.getDefaultComponent(). Callers work
 * with this type, while the concrete instance comes from the data binding library.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.openim.android.ouicontact.R;

public abstract class ActivityOfficialAnnouncementBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView markAllRead;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView title;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the concrete
     * subclass passes 0.
     */
    public ActivityOfficialAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , TextView markAllRead
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.markAllRead = markAllRead;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
    }

    @NonNull
    public static ActivityOfficialAnnouncementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; when attachToRoot is true the new view joins root, which
        // must then be non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityOfficialAnnouncementBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the returned view is detached and keeps only its layout's own
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityOfficialAnnouncementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters even when the view is not attached.
        return ViewDataBinding.<ActivityOfficialAnnouncementBinding>inflateInternal(inflater,R.layout.activity_official_announcement, root, attachToRoot, component);
    }
    
    @Deprecated
    @NonNull
    public static ActivityOfficialAnnouncementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to inflating with a null root and attachToRoot false.
        return ViewDataBinding.<ActivityOfficialAnnouncementBinding>inflateInternal(inflater, R.layout.activity_official_announcement, null, false, component);
    }
    
    public static ActivityOfficialAnnouncementBinding bind(@NonNull View view) {
        // Uses the default component for a view that already exists.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityOfficialAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the base bind returns for activity_official_announcement to this type.
        return (ActivityOfficialAnnouncementBinding)bind(component, view, R.layout.activity_official_announcement);
    }
}
