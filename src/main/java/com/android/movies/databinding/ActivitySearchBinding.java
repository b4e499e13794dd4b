/*
 * Gives the search screen typed access to the app bar, fragment container and toolbar of the
 * activity_search layout. inflate produces the tree and calls bind. bind looks up the three
 * children in order, throws naming the first one that is absent, and otherwise stores them
 * together with the LinearLayout root.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarSr;

  @NonNull
  public final FragmentContainerView frgContainerSearch;

  @NonNull
  public final Toolbar toolbarSr;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarSr,
      @NonNull FragmentContainerView frgContainerSearch, @NonNull Toolbar toolbarSr) {
    this.rootView = rootView;
    this.appbarSr = appbarSr;
    this.frgContainerSearch = frgContainerSearch;
    this.toolbarSr = toolbarSr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the result is the layout root rather than the
    // parent. A true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the lookup in progress, so the code after the block can name whichever view was
    // missing; appbar_sr is checked first and toolbar_sr last.
    missingId: {
      id = R.id.appbar_sr;
      AppBarLayout appbarSr = ViewBindings.findChildViewById(rootView, id);
      if (appbarSr == null) {
        break missingId;
      }

      id = R.id.frgContainerSearch;
      FragmentContainerView frgContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (frgContainerSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_sr;
      Toolbar toolbarSr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSr == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast.
      return new ActivitySearchBinding((LinearLayout) rootView, appbarSr, frgContainerSearch,
          toolbarSr);
    }
    // The resource name of the last ID tried becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
