/*
 * Holds typed references to the cancellation layout's root and its two required children, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves each child by id and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bellerio.account.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final RelativeLayout rlMain;

  private ActivityCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainLeft, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.llMainLeft = llMainLeft;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching is done
    // separately, so a null parent is fine when attachToParent is false, but fails at addView when
    // it is true.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_main_left;
      LinearLayout llMainLeft = rootView.findViewById(id);
      if (llMainLeft == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      return new ActivityCancellationBinding((RelativeLayout) rootView, llMainLeft, rlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
