/*
 * Exposes the splash layout's image, update card, two install buttons and four text views as final
 * fields. inflate builds the activity_splash tree and hands it to bind. bind resolves each of the
 * eight children in declaration order, stops at the first absent one with an exception naming it,
 * and then builds the binding around the RelativeLayout root. Every reference points into that
 * single tree.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The root type differs from most bindings here: the layout's top element is a RelativeLayout,
   * and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final MaterialCardView mcvUpdate;

  @NonNull
  public final MaterialButton mdbInstallFromAlt;

  @NonNull
  public final MaterialButton mdbInstallNow;

  @NonNull
  public final TextView tvDownloadingAlt;

  @NonNull
  public final TextView tvDownloadingOri;

  @NonNull
  public final TextView tvUpdateReleaseDate;

  @NonNull
  public final TextView tvUpdateReleaseInfo;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFg,
      @NonNull MaterialCardView mcvUpdate, @NonNull MaterialButton mdbInstallFromAlt,
      @NonNull MaterialButton mdbInstallNow, @NonNull TextView tvDownloadingAlt,
      @NonNull TextView tvDownloadingOri, @NonNull TextView tvUpdateReleaseDate,
      @NonNull TextView tvUpdateReleaseInfo) {
    this.rootView = rootView;
    this.ivFg = ivFg;
    this.mcvUpdate = mcvUpdate;
    this.mdbInstallFromAlt = mdbInstallFromAlt;
    this.mdbInstallNow = mdbInstallNow;
    this.tvDownloadingAlt = tvDownloadingAlt;
    this.tvDownloadingOri = tvDownloadingOri;
    this.tvUpdateReleaseDate = tvUpdateReleaseDate;
    this.tvUpdateReleaseInfo = tvUpdateReleaseInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind gets the layout root. It is added to the parent
    // afterwards only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before every lookup, so a break carries the failing ID out of the block. If
    // both mdb_install_now and tv_update_release_date are missing, the message names only
    // mdb_install_now, because it is checked earlier.
    missingId: {
      id = R.id.iv_fg;
      ImageView ivFg = ViewBindings.findChildViewById(rootView, id);
      if (ivFg == null) {
        break missingId;
      }

      id = R.id.mcv_update;
      MaterialCardView mcvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mcvUpdate == null) {
        break missingId;
      }

      id = R.id.mdb_install_from_alt;
      MaterialButton mdbInstallFromAlt = ViewBindings.findChildViewById(rootView, id);
      if (mdbInstallFromAlt == null) {
        break missingId;
      }

      id = R.id.mdb_install_now;
      MaterialButton mdbInstallNow = ViewBindings.findChildViewById(rootView, id);
      if (mdbInstallNow == null) {
        break missingId;
      }

      id = R.id.tv_downloading_alt;
      TextView tvDownloadingAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingAlt == null) {
        break missingId;
      }

      id = R.id.tv_downloading_ori;
      TextView tvDownloadingOri = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingOri == null) {
        break missingId;
      }

      id = R.id.tv_update_release_date;
      TextView tvUpdateReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_update_release_info;
      TextView tvUpdateReleaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateReleaseInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even after every child was found.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivFg, mcvUpdate, mdbInstallFromAlt,
          mdbInstallNow, tvDownloadingAlt, tvDownloadingOri, tvUpdateReleaseDate,
          tvUpdateReleaseInfo);
    }
    // This converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
