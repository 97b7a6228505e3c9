/*
 * Binds the activity_speed_up layout to typed fields for its back arrow, animation image and
 * percent text. inflate builds the tree unattached, adds it to the parent only on request, then
 * calls bind. bind looks up the three required children by id in a fixed order and builds the
 * holder only when all three exist. The root also serves as container, so it must be a
 * ConstraintLayout.
 */
package com.calvorix.nettools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvorix.nettools.R;

/**
 * Holds the views of the activity_speed_up layout: the back arrow, the animation and the percent.
 */
public final class ActivitySpeedUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSpeedGif;

  @NonNull
  public final TextView tvSchedule;

  private ActivitySpeedUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBack,
      @NonNull ImageView ivSpeedGif, @NonNull TextView tvSchedule) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivSpeedGif = ivSpeedGif;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the result is the layout's own root whether or not it is then
    // added. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Any other root type fails here with ClassCastException before the lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_speed_gif;
      ImageView ivSpeedGif = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedGif == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      return new ActivitySpeedUpBinding((ConstraintLayout) rootView, container, ivBack, ivSpeedGif,
          tvSchedule);
    }
    // For example, if iv_back and iv_speed_gif are found but tv_schedule is not, the third break
    // leaves id at R.id.tv_schedule, and the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
