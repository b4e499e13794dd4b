/*
 * Binds the activity_update layout's numbered progress bar, two buttons and four text views to
 * final fields. inflate builds the tree and passes its root to bind. bind resolves the seven
 * children in a fixed order, throws naming the first one missing, and otherwise hands them with
 * the LinearLayout root to the private constructor. Callers reach these views through this object
 * instead of searching the tree again.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.android.movies.customized.HorizontalNumberProgressBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a HorizontalNumberProgressBar, so the layout must declare hn_progress_bar
   * with that class for the typed lookup to match.
   */
  @NonNull
  public final HorizontalNumberProgressBar hnProgressBar;

  @NonNull
  public final MaterialButton mdbOpenBrowser;

  @NonNull
  public final MaterialButton mdbUpdateNow;

  @NonNull
  public final TextView tvAutoUpdateNotice;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvUpdateLog;

  @NonNull
  public final TextView tvVerNameSize;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalNumberProgressBar hnProgressBar, @NonNull MaterialButton mdbOpenBrowser,
      @NonNull MaterialButton mdbUpdateNow, @NonNull TextView tvAutoUpdateNotice,
      @NonNull TextView tvReleaseDate, @NonNull TextView tvUpdateLog,
      @NonNull TextView tvVerNameSize) {
    this.rootView = rootView;
    this.hnProgressBar = hnProgressBar;
    this.mdbOpenBrowser = mdbOpenBrowser;
    this.mdbUpdateNow = mdbUpdateNow;
    this.tvAutoUpdateNotice = tvAutoUpdateNotice;
    this.tvReleaseDate = tvReleaseDate;
    this.tvUpdateLog = tvUpdateLog;
    this.tvVerNameSize = tvVerNameSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters for the root while returning the root
    // itself. An attach request then adds it explicitly, so the parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run from hn_progress_bar through tv_ver_name_size. On any null, control leaves the
    // block with id naming that view, so later views are not checked and are not reported.
    missingId: {
      id = R.id.hn_progress_bar;
      HorizontalNumberProgressBar hnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hnProgressBar == null) {
        break missingId;
      }

      id = R.id.mdb_open_browser;
      MaterialButton mdbOpenBrowser = ViewBindings.findChildViewById(rootView, id);
      if (mdbOpenBrowser == null) {
        break missingId;
      }

      id = R.id.mdb_update_now;
      MaterialButton mdbUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (mdbUpdateNow == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_notice;
      TextView tvAutoUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateNotice == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_update_log;
      TextView tvUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLog == null) {
        break missingId;
      }

      id = R.id.tv_ver_name_size;
      TextView tvVerNameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVerNameSize == null) {
        break missingId;
      }

      // This is only reached with all seven children non-null; the root must also be a
      // LinearLayout or this cast throws.
      return new ActivityUpdateBinding((LinearLayout) rootView, hnProgressBar, mdbOpenBrowser,
          mdbUpdateNow, tvAutoUpdateNotice, tvReleaseDate, tvUpdateLog, tvVerNameSize);
    }
    // The resource name of the failed ID is looked up here to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
