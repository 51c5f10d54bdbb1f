package com.bellerio.tzevidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.tzevidence.R;

import d.b.i0;
import d.b.j0;
import d.d0.c_2;

/**
 * Only bind creates instances, and it returns one only after all seven views are found, so no
 * field is ever null.
 */
public final class ActivityLaunchBinding implements c_2 {

    @i0

    private final RelativeLayout rootView;

    @i0
    public final Button btnCancel;

    @i0
    public final Button btnSure;

    @i0
    public final ImageView ivSelect;

    @i0
    public final LinearLayout llSelect;

    @i0
    public final TextView tvPlatformProtocol;

    @i0
    public final TextView tvPrivacyPolicy;

    @i0
    public final TextView tvTips;

    private ActivityLaunchBinding(@i0 RelativeLayout rootView,
                                  @i0 Button btnCancel,
                                  @i0 Button btnSure,
                                  @i0 ImageView ivSelect,
                                  @i0 LinearLayout llSelect,
                                  @i0 TextView tvPlatformProtocol,
                                  @i0 TextView tvPrivacyPolicy,
                                  @i0 TextView tvTips) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.ivSelect = ivSelect;
        this.llSelect = llSelect;
        this.tvPlatformProtocol = tvPlatformProtocol;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTips = tvTips;
    }

    @Override
    @i0
    public RelativeLayout getRoot() {
        return rootView;
    }

    @i0
    public static ActivityLaunchBinding inflate(@i0 LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root, so its layout_
        // attributes are ignored until a parent assigns its own.
        return inflate(inflater, null, false);
    }

    @i0
    public static ActivityLaunchBinding inflate(@i0 LayoutInflater inflater,
                                                @j0 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; passing parent still yields matching layout params. attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @i0
    public static ActivityLaunchBinding bind(@i0 View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss. id keeps that miss so the message
        // below names it.
        missingId:
        {
            id = R.id.btn_cancel;
            // Each lookup throws ClassCastException when the view carrying the id has another
            // type, instead of reporting a missing view.
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_select;
            LinearLayout llSelect = rootView.findViewById(id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.tv_platform_protocol;
            TextView tvPlatformProtocol = rootView.findViewById(id);
            if (tvPlatformProtocol == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException unless the layout root is a
            // RelativeLayout.
            return new ActivityLaunchBinding((RelativeLayout) rootView, btnCancel, btnSure, ivSelect,
                    llSelect, tvPlatformProtocol, tvPrivacyPolicy, tvTips);
        }
        // getResourceName throws Resources.NotFoundException if the id cannot be resolved,
        // replacing the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
