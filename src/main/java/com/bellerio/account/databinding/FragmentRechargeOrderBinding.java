package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellerio.account.R;
import com.bellerio.common.widget.recycler.refresh.XRecyclerView;

import d.b.i0;
import d.b.j0;
import d.d0.c_2;

public final class FragmentRechargeOrderBinding implements c_2 {
  @i0
  private final LinearLayout rootView;

  @i0
  public final XRecyclerView xrvOrder;

  private FragmentRechargeOrderBinding(@i0 LinearLayout rootView, @i0 XRecyclerView xrvOrder) {
    this.rootView = rootView;
    this.xrvOrder = xrvOrder;
  }

  @Override
  @i0
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0
  public static FragmentRechargeOrderBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0
  public static FragmentRechargeOrderBinding bind(@i0 View rootView) {
    int id;
    missingId: {
      id = R.id.xrv_order;
      XRecyclerView xrvOrder = rootView.findViewById(id);
      if (xrvOrder == null) {
        break missingId;
      }

      return new FragmentRechargeOrderBinding((LinearLayout) rootView, xrvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
