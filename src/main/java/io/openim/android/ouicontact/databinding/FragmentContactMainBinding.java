/*
 * Wraps the contact main screen layout: a LinearLayout root with a title bar, a search entry bar,
 * a search input, a clear icon, a tab layout and a ViewPager2. inflate builds the view tree and
 * delegates to bind, which resolves all six children in a fixed order before the constructor
 * stores them in final fields. A binding therefore exists only once every child has been found;
 * after that each field is a plain reference and needs no further lookup.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.MainTabTitleBar;

public final class FragmentContactMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 contactViewPager;

  @NonNull
  public final MainTabTitleBar mainTitleBar;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final LinearLayout searchEntryBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentContactMainBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 contactViewPager, @NonNull MainTabTitleBar mainTitleBar,
      @NonNull ImageView searchClear, @NonNull LinearLayout searchEntryBar,
      @NonNull EditText searchInput, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contactViewPager = contactViewPager;
    this.mainTitleBar = mainTitleBar;
    this.searchClear = searchClear;
    this.searchEntryBar = searchEntryBar;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root; nothing is
    // attached at this step.
    View root = inflater.inflate(R.layout.fragment_contact_main, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID, so the
    // exception names the first missing child in lookup order; for example, if only searchInput is
    // absent, the four lookups before it succeed and the message names searchInput.
    missingId: {
      id = R.id.contactViewPager;
      ViewPager2 contactViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (contactViewPager == null) {
        break missingId;
      }

      id = R.id.mainTitleBar;
      MainTabTitleBar mainTitleBar = (MainTabTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBar == null) {
        break missingId;
      }

      id = R.id.searchClear;
      ImageView searchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.searchEntryBar;
      LinearLayout searchEntryBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchEntryBar == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root must also be a LinearLayout
      // or the cast throws.
      return new FragmentContactMainBinding((LinearLayout) rootView, contactViewPager,
          mainTitleBar, searchClear, searchEntryBar, searchInput, tabLayout);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
