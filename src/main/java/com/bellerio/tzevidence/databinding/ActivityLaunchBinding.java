/*
 * Binds the launch layout to final typed fields: a RelativeLayout root holding two buttons, an
 * image and its LinearLayout container, and three text views. inflate creates the tree from
 * R.layout.activity_launch and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind checks seven ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Because the constructor is reached only after every check
 * passes, an existing binding never has a null field.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityLaunchBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, typed as RelativeLayout; it is the same object
     * that was passed to bind.
     */
    @NonNull

    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final TextView tvPlatformProtocol;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTips;

    private ActivityLaunchBinding(@NonNull RelativeLayout rootView,
                                  @NonNull Button btnCancel,
                                  @NonNull Button btnSure,
                                  @NonNull ImageView ivSelect,
                                  @NonNull LinearLayout llSelect,
                                  @NonNull TextView tvPlatformProtocol,
                                  @NonNull TextView tvPrivacyPolicy,
                                  @NonNull TextView tvTips) {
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
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root has no parent view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself rather
        // than the parent. Attaching happens next only when asked, and throws NullPointerException
        // if parent is null.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order of these lookups decides which id is reported when several are missing: a
            // layout lacking both btn_cancel and tv_tips reports btn_cancel.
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

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ActivityLaunchBinding((RelativeLayout) rootView, btnCancel, btnSure, ivSelect,
                    llSelect, tvPlatformProtocol, tvPrivacyPolicy, tvTips);
        }
        // Turns the numeric id kept from the failed lookup into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
