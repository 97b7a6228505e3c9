/*
 * Holds typed references to the views of the fragment_home layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each required child id in turn and builds an instance only when all sixteen are
 * found. Otherwise it throws, naming the first id it could not find. The fields are final, and
 * getRoot returns the same ConstraintLayout that bind received.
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

import com.google.android.material.button.MaterialButton;
import com.calvorix.nettools.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNetDetail;

  @NonNull
  public final MaterialButton btnStartSpeed;

  @NonNull
  public final ImageView ivSpeedPointer;

  /**
   * line1, line2 and viewSpeed are bound as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvDownloadMbps;

  @NonNull
  public final TextView tvIntranetIp;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvNetDelayed;

  @NonNull
  public final TextView tvNetSigh;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvUploadMbps;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final View viewSpeed;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNetDetail, @NonNull MaterialButton btnStartSpeed,
      @NonNull ImageView ivSpeedPointer, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvDownloadMbps, @NonNull TextView tvIntranetIp,
      @NonNull TextView tvMacAddress, @NonNull TextView tvNetDelayed, @NonNull TextView tvNetSigh,
      @NonNull TextView tvNetSpeed, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedTitle,
      @NonNull TextView tvUploadMbps, @NonNull TextView tvWifiName, @NonNull View viewSpeed) {
    this.rootView = rootView;
    this.btnNetDetail = btnNetDetail;
    this.btnStartSpeed = btnStartSpeed;
    this.ivSpeedPointer = ivSpeedPointer;
    this.line1 = line1;
    this.line2 = line2;
    this.tvDownloadMbps = tvDownloadMbps;
    this.tvIntranetIp = tvIntranetIp;
    this.tvMacAddress = tvMacAddress;
    this.tvNetDelayed = tvNetDelayed;
    this.tvNetSigh = tvNetSigh;
    this.tvNetSpeed = tvNetSpeed;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvUploadMbps = tvUploadMbps;
    this.tvWifiName = tvWifiName;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching, if requested, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and returns a binding only if none is missing;
   * a root that is not a ConstraintLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of their resource names, so if both tv_speed and
    // tv_wifi_name are absent, the error names tv_speed and the later lookups never run.
    missingId: {
      id = R.id.btn_net_detail;
      MaterialButton btnNetDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnNetDetail == null) {
        break missingId;
      }

      id = R.id.btn_start_speed;
      MaterialButton btnStartSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSpeed == null) {
        break missingId;
      }

      id = R.id.iv_speed_pointer;
      ImageView ivSpeedPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedPointer == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_download_mbps;
      TextView tvDownloadMbps = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMbps == null) {
        break missingId;
      }

      id = R.id.tv_intranet_ip;
      TextView tvIntranetIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIntranetIp == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_net_delayed;
      TextView tvNetDelayed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDelayed == null) {
        break missingId;
      }

      id = R.id.tv_net_sigh;
      TextView tvNetSigh = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSigh == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_mbps;
      TextView tvUploadMbps = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMbps == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.view_speed;
      View viewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeed == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so every argument passed here is non-null.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnNetDetail, btnStartSpeed,
          ivSpeedPointer, line1, line2, tvDownloadMbps, tvIntranetIp, tvMacAddress, tvNetDelayed,
          tvNetSigh, tvNetSpeed, tvSpeed, tvSpeedTitle, tvUploadMbps, tvWifiName, viewSpeed);
    }
    // id still holds the lookup that failed; getResourceName turns it into a package:id/entry
    // string such as one ending in id/tv_speed, or throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers need no throws
    // clause and the failure surfaces at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
