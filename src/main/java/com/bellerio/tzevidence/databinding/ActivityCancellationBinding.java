/*
 * Binds the cancellation layout's RelativeLayout root and two children, a LinearLayout and a
 * RelativeLayout, to final fields. The tree comes from inflate, or from bind on a tree inflated
 * elsewhere. bind looks up ll_main_left and then rl_main. The private constructor is called only
 * after both lookups succeed, so every field of an existing binding is non-null.
 */
package com.bellerio.tzevidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bellerio.tzevidence.R;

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
                                        @NonNull LinearLayout llMainLeft,
                                        @NonNull RelativeLayout rlMain) {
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
        // With a null parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancellationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it still holds
        // the id that failed. If both views are missing, ll_main_left is the one reported.
        missingId:
        {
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

            // The cast assumes the root passed in is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ActivityCancellationBinding((RelativeLayout) rootView, llMainLeft, rlMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
