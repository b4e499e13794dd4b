/*
 * Ties R.layout.movie_item_hrz to typed fields. inflate builds the layout, and bind looks up the
 * poster and the title by ID, throwing with the name of the first one missing. movieItemClick and
 * the root are the same LinearLayout, so listening on movieItemClick covers the whole item.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;

/**
 * Holds the views of R.layout.movie_item_hrz once all of them have been found.
 */
public final class MovieItemHrzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout movieItemClick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, once every lookup has succeeded.
   */
  private MovieItemHrzBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoster,
      @NonNull LinearLayout movieItemClick, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.movieItemClick = movieItemClick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieItemHrzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemHrzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself. With attachToParent true the
    // parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.movie_item_hrz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemHrzBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // When a lookup returns null, the break skips the return, and id still names the view that was
    // sought.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // movieItemClick is the root itself, not a child, so it needs no lookup.
      LinearLayout movieItemClick = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root was already cast once for movieItemClick above, so a root that is not a
      // LinearLayout throws before reaching here.
      return new MovieItemHrzBinding((LinearLayout) rootView, ivPoster, movieItemClick, tvTitle);
    }
    // The message names the missing view by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
