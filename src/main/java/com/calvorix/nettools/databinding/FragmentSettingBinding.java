/*
 * Binds the two text views of the fragment_setting layout to typed fields on an immutable holder.
 * The inflate overloads create the layout, attach it if asked, and then call bind. bind looks up
 * tv_agreement and then tv_update, and throws naming the first one missing. Otherwise it returns
 * an instance whose root is the given ConstraintLayout.
 */
package com.calvorix.nettools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvorix.nettools.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvUpdate;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAgreement, @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true; it is still passed to the
   * inflater with attach false so the root receives the parent's layout params.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_agreement before tv_update, so if both are absent only tv_agreement appears in the
   * error.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here even though both children were found.
      return new FragmentSettingBinding((ConstraintLayout) rootView, tvAgreement, tvUpdate);
    }
    // id holds the failed lookup, resolved to a package:id/entry name for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
