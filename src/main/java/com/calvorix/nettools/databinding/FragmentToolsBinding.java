/*
 * Gives typed access to the fifteen required child views of the fragment_tools layout, among them
 * two constraint Groups and two RecyclerViews. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves every id in alphabetical order and returns a populated
 * instance only when all are present. If one is missing it throws, naming the first missing id, so
 * a layout that lacks any of these views cannot produce a binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvorix.nettools.R;

public final class FragmentToolsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, which the Group fields
   * also rely on, since a Group works only inside a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAgainTest;

  /**
   * A ConstraintLayout Group propagates its visibility to the views it references, so
   * groupDetection and groupSuccess let callers show or hide whole sections with one call.
   */
  @NonNull
  public final Group groupDetection;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView ivDetection;

  /**
   * rvSafe and rvWifiInfo are only referenced here; this class sets neither an adapter nor a
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView rvSafe;

  @NonNull
  public final RecyclerView rvWifiInfo;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topContainer;

  @NonNull
  public final TextView tvSafeDesc;

  @NonNull
  public final TextView tvSafeProgress;

  @NonNull
  public final TextView tvSafeTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreSymbol;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvWifiInfoTitle;

  /**
   * Private so that every instance comes from bind, which guarantees that each of these fifteen
   * arguments was found under the root.
   */
  private FragmentToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAgainTest, @NonNull Group groupDetection,
      @NonNull Group groupSuccess, @NonNull ImageView ivDetection, @NonNull RecyclerView rvSafe,
      @NonNull RecyclerView rvWifiInfo, @NonNull View topContainer, @NonNull TextView tvSafeDesc,
      @NonNull TextView tvSafeProgress, @NonNull TextView tvSafeTitle, @NonNull TextView tvScore,
      @NonNull TextView tvScoreSymbol, @NonNull TextView tvSecurity, @NonNull TextView tvStart,
      @NonNull TextView tvWifiInfoTitle) {
    this.rootView = rootView;
    this.btnAgainTest = btnAgainTest;
    this.groupDetection = groupDetection;
    this.groupSuccess = groupSuccess;
    this.ivDetection = ivDetection;
    this.rvSafe = rvSafe;
    this.rvWifiInfo = rvWifiInfo;
    this.topContainer = topContainer;
    this.tvSafeDesc = tvSafeDesc;
    this.tvSafeProgress = tvSafeProgress;
    this.tvSafeTitle = tvSafeTitle;
    this.tvScore = tvScore;
    this.tvScoreSymbol = tvScoreSymbol;
    this.tvSecurity = tvSecurity;
    this.tvStart = tvStart;
    this.tvWifiInfoTitle = tvWifiInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only uses parent for layout params; the optional
    // attach happens on the next line.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order; the first failed lookup leaves the labelled block with
   * id set to that view's id.
   */
  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_again_test;
      MaterialButton btnAgainTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAgainTest == null) {
        break missingId;
      }

      // The Group lookups need a Group with the matching id inside the layout; another view type
      // under that id would throw ClassCastException from the typed lookup rather than producing
      // the missing-view error.
      id = R.id.group_detection;
      Group groupDetection = ViewBindings.findChildViewById(rootView, id);
      if (groupDetection == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.iv_detection;
      ImageView ivDetection = ViewBindings.findChildViewById(rootView, id);
      if (ivDetection == null) {
        break missingId;
      }

      id = R.id.rv_safe;
      RecyclerView rvSafe = ViewBindings.findChildViewById(rootView, id);
      if (rvSafe == null) {
        break missingId;
      }

      id = R.id.rv_wifi_info;
      RecyclerView rvWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiInfo == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_safe_desc;
      TextView tvSafeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeDesc == null) {
        break missingId;
      }

      id = R.id.tv_safe_progress;
      TextView tvSafeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeProgress == null) {
        break missingId;
      }

      id = R.id.tv_safe_title;
      TextView tvSafeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_symbol;
      TextView tvScoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSymbol == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_wifi_info_title;
      TextView tvWifiInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiInfoTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentToolsBinding((ConstraintLayout) rootView, btnAgainTest, groupDetection,
          groupSuccess, ivDetection, rvSafe, rvWifiInfo, topContainer, tvSafeDesc, tvSafeProgress,
          tvSafeTitle, tvScore, tvScoreSymbol, tvSecurity, tvStart, tvWifiInfoTitle);
    }
    // Turns the failing id into a package:id/entry name; for example, a missing rv_safe is
    // reported under a name ending in id/rv_safe.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so the error appears when bind runs rather
    // than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
