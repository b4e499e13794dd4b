/*
 * Wraps the adapter_loading layout, whose ConstraintLayout root is the only view this binding
 * keeps; no children are looked up. inflate creates the tree, and bind just checks and casts the
 * root.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.movies.R;

public final class AdapterLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the layout root is returned; it is attached only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadingBinding bind(@NonNull View rootView) {
    // This null check is the only guard because there are no child lookups. A root that is not a
    // ConstraintLayout passes it and fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterLoadingBinding((ConstraintLayout) rootView);
  }
}
