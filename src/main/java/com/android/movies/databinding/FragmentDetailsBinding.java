/*
 * Ties R.layout.fragment_details to typed fields. inflate builds the layout and hands it to bind,
 * which looks up each required view by ID and either builds the binding or throws, naming the
 * first view that is absent. The root must be a LinearLayout, and the binding holds the found
 * views and no other state.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;

/**
 * Holds the views of R.layout.fragment_details once all of them have been found.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listmovies;

  @NonNull
  public final LinearLayout llSimilarMovies;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listmovies,
      @NonNull LinearLayout llSimilarMovies, @NonNull TextView tvDate, @NonNull TextView tvStory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listmovies = listmovies;
    this.llSimilarMovies = llSimilarMovies;
    this.tvDate = tvDate;
    this.tvStory = tvStory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. Attaching,
    // when asked for, is done by hand, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, with id still holding the
    // ID just tried.
    missingId: {
      id = R.id.listmovies;
      RecyclerView listmovies = ViewBindings.findChildViewById(rootView, id);
      if (listmovies == null) {
        break missingId;
      }

      id = R.id.ll_similar_movies;
      LinearLayout llSimilarMovies = ViewBindings.findChildViewById(rootView, id);
      if (llSimilarMovies == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_story;
      TextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDetailsBinding((LinearLayout) rootView, listmovies, llSimilarMovies,
          tvDate, tvStory, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
