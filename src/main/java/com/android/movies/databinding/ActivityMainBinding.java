/*
 * Binds the activity_main layout's app bar, fragment container, spinner and centered toolbar to
 * typed final fields. inflate creates the tree and defers to bind. bind looks up each of the four
 * children in turn and throws with the resource name of the first missing one. On success, the
 * root and the four children go to the private constructor.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.android.movies.customized.CenterSpinnerToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView frgContainer;

  @NonNull
  public final AppCompatSpinner simpleSpinner;

  @NonNull
  public final CenterSpinnerToolbar toolbarMain;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FragmentContainerView frgContainer, @NonNull AppCompatSpinner simpleSpinner,
      @NonNull CenterSpinnerToolbar toolbarMain) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.frgContainer = frgContainer;
    this.simpleSpinner = simpleSpinner;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, while still using the
    // parent's layout parameters. Attaching, when asked, happens on the next line and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each null result breaks out with id still set to the ID just tried. For example, a layout
    // lacking both simpleSpinner and toolbar_main reports only simpleSpinner, since it is checked
    // first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.frgContainer;
      FragmentContainerView frgContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgContainer == null) {
        break missingId;
      }

      id = R.id.simpleSpinner;
      AppCompatSpinner simpleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (simpleSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      CenterSpinnerToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast after all the lookups
      // have passed.
      return new ActivityMainBinding((LinearLayout) rootView, appbar, frgContainer, simpleSpinner,
          toolbarMain);
    }
    // The numeric ID is turned into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
