/*
 * Ties R.layout.fragment_home to typed fields for the list, a ProgressBar and a failure TextView.
 * inflate builds the layout, then bind finds the three views in a fixed order and throws, naming
 * the first one that is absent.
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
 * Holds the views of R.layout.fragment_home once all of them have been found.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listmovies;

  @NonNull
  public final ProgressBar rvLoading;

  @NonNull
  public final TextView tvLoadingFailed;

  /**
   * Reached only from bind, so every field is a found, non-null view.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listmovies,
      @NonNull ProgressBar rvLoading, @NonNull TextView tvLoadingFailed) {
    this.rootView = rootView;
    this.listmovies = listmovies;
    this.rvLoading = rvLoading;
    this.tvLoadingFailed = tvLoadingFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind's root is the layout's own root. Attaching is done
    // afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in order: listmovies, rv_loading, tv_loading_failed. A break skips the return
    // and leaves id at the ID that failed.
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

      id = R.id.tv_loading_failed;
      TextView tvLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingFailed == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, listmovies, rvLoading,
          tvLoadingFailed);
    }
    // The message uses the ID's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
