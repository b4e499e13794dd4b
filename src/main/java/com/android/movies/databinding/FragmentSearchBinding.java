/*
 * Ties R.layout.fragment_search to typed fields for the result list, a ProgressBar and a
 * no-results TextView. inflate builds the layout, and bind finds the three views in a fixed order,
 * throwing with the name of the first one it cannot find.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;

/**
 * Holds the views of R.layout.fragment_search once all of them have been found.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listmovies;

  @NonNull
  public final ProgressBar rvLoading;

  @NonNull
  public final TextView tvNoVideosFound;

  /**
   * Private, so bind is the only way to get an instance, and it does so only once all three views
   * have been found.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listmovies,
      @NonNull ProgressBar rvLoading, @NonNull TextView tvNoVideosFound) {
    this.rootView = rootView;
    this.listmovies = listmovies;
    this.rvLoading = rvLoading;
    this.tvNoVideosFound = tvNoVideosFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind works on its own root. With attachToParent true it
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in order: listmovies, rv_loading, tv_no_videos_found. Breaking out skips the
    // return and leaves id set to the first ID not found.
    missingId: {
      id = R.id.listmovies;
      RecyclerView listmovies = ViewBindings.findChildViewById(rootView, id);
      if (listmovies == null) {
        break missingId;
      }

      id = R.id.rv_loading;
      ProgressBar rvLoading = ViewBindings.findChildViewById(rootView, id);
      if (rvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_videos_found;
      TextView tvNoVideosFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVideosFound == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSearchBinding((FrameLayout) rootView, listmovies, rvLoading,
          tvNoVideosFound);
    }
    // The thrown message gives the missing view's resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
