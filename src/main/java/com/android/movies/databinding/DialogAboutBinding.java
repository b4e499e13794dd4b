/*
 * Binds the dialog_about layout, whose MaterialCardView root is also exposed as mcvUpdate. inflate
 * creates the tree, and bind checks the root for null and casts it; no child lookups take place.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.movies.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as the root, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final MaterialCardView mcvUpdate;

  private DialogAboutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mcvUpdate) {
    this.rootView = rootView;
    this.mcvUpdate = mcvUpdate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the card itself rather than the parent; adding it to the parent
    // happens next only on request.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // Only null is checked here. A root of another type passes this check and surfaces as a
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView mcvUpdate = (MaterialCardView) rootView;

    return new DialogAboutBinding((MaterialCardView) rootView, mcvUpdate);
  }
}
