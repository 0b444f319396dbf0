/*
 * Binds the dialog_photograph_album layout, a LinearLayout root with five TextView entries named
 * menu1 to menu5, to typed fields. inflate creates the layout and passes its root to bind. bind
 * resolves the five ids in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

public final class DialogPhotographAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu3;

  @NonNull
  public final TextView menu4;

  @NonNull
  public final TextView menu5;

  private DialogPhotographAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView menu1,
      @NonNull TextView menu2, @NonNull TextView menu3, @NonNull TextView menu4,
      @NonNull TextView menu5) {
    this.rootView = rootView;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.menu5 = menu5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotographAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotographAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which is what bind expects. When
    // attaching is requested, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_photograph_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotographAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id most recently searched, so after a break it names the entry that was not
    // found. For example, with menu1 to menu3 present and menu4 missing, menu5 is never searched
    // and the message reports menu4.
    missingId: {
      id = R.id.menu1;
      TextView menu1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      TextView menu2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      TextView menu3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      TextView menu4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.menu5;
      TextView menu5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menu5 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout.
      return new DialogPhotographAlbumBinding((LinearLayout) rootView, menu1, menu2, menu3, menu4,
          menu5);
    }
    // getResourceName supplies the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
