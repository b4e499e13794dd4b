/*
 * Holds typed references to the views of the activity_exo layout: app bar, fragment container,
 * poster, content area, player view, loading bar, toolbar and the unavailable-text view. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child, fails at
 * once with the resource name of the first one it cannot find, and otherwise passes them all to
 * the private constructor. The fields are final and all point into that one view tree, so they are
 * only meaningful while that tree is in use.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.android.movies.player.MyxoStyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityExoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarExo;

  @NonNull
  public final FragmentContainerView frgContainerExo;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final MyxoStyledPlayerView myxoPlayerView;

  @NonNull
  public final ProgressBar pbVideoLoading;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout rvlMain;

  @NonNull
  public final Toolbar toolbarExo;

  @NonNull
  public final TextView tvVideoNotAvailable;

  private ActivityExoBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarExo,
      @NonNull FragmentContainerView frgContainerExo, @NonNull ImageView ivPoster,
      @NonNull LinearLayout lyContent, @NonNull MyxoStyledPlayerView myxoPlayerView,
      @NonNull ProgressBar pbVideoLoading, @NonNull LinearLayout rvlMain,
      @NonNull Toolbar toolbarExo, @NonNull TextView tvVideoNotAvailable) {
    this.rootView = rootView;
    this.appbarExo = appbarExo;
    this.frgContainerExo = frgContainerExo;
    this.ivPoster = ivPoster;
    this.lyContent = lyContent;
    this.myxoPlayerView = myxoPlayerView;
    this.pbVideoLoading = pbVideoLoading;
    this.rvlMain = rvlMain;
    this.toolbarExo = toolbarExo;
    this.tvVideoNotAvailable = tvVideoNotAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is created without any container to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters for the root without adding it, so bind
    // always receives the layout's own root rather than the parent. Attaching happens below, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the ID just tried, so it names the missing view. Lookups run in field order, so if both
    // iv_poster and toolbar_exo are absent, only iv_poster is reported.
    missingId: {
      id = R.id.appbar_exo;
      AppBarLayout appbarExo = ViewBindings.findChildViewById(rootView, id);
      if (appbarExo == null) {
        break missingId;
      }

      id = R.id.frgContainerExo;
      FragmentContainerView frgContainerExo = ViewBindings.findChildViewById(rootView, id);
      if (frgContainerExo == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.myxo_player_view;
      MyxoStyledPlayerView myxoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (myxoPlayerView == null) {
        break missingId;
      }

      id = R.id.pb_video_loading;
      ProgressBar pbVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      // This is not a lookup: the root itself serves as this view, so id is left unchanged. A root
      // that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout rvlMain = (LinearLayout) rootView;

      id = R.id.toolbar_exo;
      Toolbar toolbarExo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExo == null) {
        break missingId;
      }

      id = R.id.tv_video_not_available;
      TextView tvVideoNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNotAvailable == null) {
        break missingId;
      }

      // This is reached only when all eight child lookups succeeded; the root is cast again for
      // the rootView field.
      return new ActivityExoBinding((LinearLayout) rootView, appbarExo, frgContainerExo, ivPoster,
          lyContent, myxoPlayerView, pbVideoLoading, rvlMain, toolbarExo, tvVideoNotAvailable);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
