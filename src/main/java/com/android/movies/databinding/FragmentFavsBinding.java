/*
 * Ties R.layout.fragment_favs to a typed RecyclerView field. inflate builds the layout, and bind
 * checks that listmovies is present, throwing with its resource name when it is not.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;

/**
 * Holds the views of R.layout.fragment_favs once all of them have been found.
 */
public final class FragmentFavsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listmovies;

  private FragmentFavsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listmovies) {
    this.rootView = rootView;
    this.listmovies = listmovies;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind sees the layout's root. With attachToParent true the parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out to the throw below, with id naming the view that was not found.
    missingId: {
      id = R.id.listmovies;
      RecyclerView listmovies = ViewBindings.findChildViewById(rootView, id);
      if (listmovies == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragmentFavsBinding((FrameLayout) rootView, listmovies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
