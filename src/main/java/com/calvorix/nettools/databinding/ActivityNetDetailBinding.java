/*
 * Binds the activity_net_detail layout to typed fields for its back arrow and app list. inflate
 * builds the tree unattached, adds it to the parent only when asked, and hands it to bind. bind
 * checks each required child by id in order, so the first one absent decides the error message.
 * The root is kept twice, as rootView and as container.
 */
package com.calvorix.nettools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvorix.nettools.R;

/**
 * Holds the views of the activity_net_detail layout: the back arrow and the list of apps.
 */
public final class ActivityNetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvApps;

  private ActivityNetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvApps) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.rvApps = rvApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes give no layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This never attaches, so the returned root is the layout's root. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_net_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      return new ActivityNetDetailBinding((ConstraintLayout) rootView, container, ivBack, rvApps);
    }
    // For example, with iv_back present and rv_apps missing, id holds R.id.rv_apps here and the
    // exception message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
