/*
 * Binds the dialog_feedback layout, whose MaterialCardView root is also exposed as mcvUpdate.
 * inflate creates the tree, and bind checks the root for null and casts it, without looking up any
 * children.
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

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This holds the root itself, not a child, so it always refers to the same object that getRoot()
   * returns.
   */
  @NonNull
  public final MaterialCardView mcvUpdate;

  private DialogFeedbackBinding(@NonNull MaterialCardView rootView,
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
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the card rather than the parent; attaching afterwards needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Only a null root is rejected. A non-card root fails at the cast, since there is no ID lookup
    // to report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView mcvUpdate = (MaterialCardView) rootView;

    return new DialogFeedbackBinding((MaterialCardView) rootView, mcvUpdate);
  }
}
