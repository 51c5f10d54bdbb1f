/*
 * View binding for fragment_recharge_order. It keeps its LinearLayout root and the XRecyclerView
 * xrv_order, looked up once in bind.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellerio.account.R;
import com.bellerio.common.widget.recycler.refresh.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentRechargeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrvOrder;

  private FragmentRechargeOrderBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView xrvOrder) {
    this.rootView = rootView;
    this.xrvOrder = xrvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recharge_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeOrderBinding bind(@NonNull View rootView) {
    int id;
    // If xrv_order is absent, the break leaves this block and the code below throws, naming the
    // missing view's resource name.
    missingId: {
      id = R.id.xrv_order;
      XRecyclerView xrvOrder = rootView.findViewById(id);
      if (xrvOrder == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentRechargeOrderBinding((LinearLayout) rootView, xrvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
