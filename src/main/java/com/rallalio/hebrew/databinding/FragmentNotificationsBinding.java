/*
 * Inflates fragment_notifications and resolves fifteen child views of its ScrollView root once, in
 * the constructor, so callers reach them as public final fields instead of looking them up again.
 * Attaching to a parent is done by hand after inflation, and the root's type is fixed by the cast
 * in inflate.
 */
package com.rallalio.hebrew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rallalio.hebrew.R;

public final class FragmentNotificationsBinding implements ViewBinding {

    private final ScrollView rootView;
    public final ImageView imgUserIcon;
    public final TextView tvLoginState;
    public final TextView mTvExpiredTime;
    public final TextView tvLoginOut;
    /**
     * vipLayout, adRemoveLayout, privacyLayout and userAgreementLayout are TextViews, while
     * tuiJianLayout and customerLayout are LinearLayouts. Each field type must match the element
     * with that id in the layout.
     */
    public final TextView vipLayout;
    public final TextView adRemoveLayout;
    public final ImageView imgSlide;
    public final LinearLayout tuiJianLayout;
    public final ImageView tuiJianSlide;
    public final LinearLayout customerLayout;
    public final TextView tvCustomerService;
    public final TextView privacyLayout;
    public final TextView userAgreementLayout;
    public final TextView tvVersion;
    public final TextView zhanghaozhuxiao;

    private FragmentNotificationsBinding(ScrollView rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root. An id the layout lacks leaves its
        // field null, and a view of another type throws ClassCastException on assignment.
        imgUserIcon = rootView.findViewById(R.id.imgUserIcon);
        tvLoginState = rootView.findViewById(R.id.tvLoginState);
        mTvExpiredTime = rootView.findViewById(R.id.mTvExpiredTime);
        tvLoginOut = rootView.findViewById(R.id.tvLoginOut);
        vipLayout = rootView.findViewById(R.id.vipLayout);
        adRemoveLayout = rootView.findViewById(R.id.adRemoveLayout);
        imgSlide = rootView.findViewById(R.id.imgSlide);
        tuiJianLayout = rootView.findViewById(R.id.tuiJianLayout);
        tuiJianSlide = rootView.findViewById(R.id.tuiJianSlide);
        customerLayout = rootView.findViewById(R.id.customerLayout);
        tvCustomerService = rootView.findViewById(R.id.tvCustomerService);
        privacyLayout = rootView.findViewById(R.id.privacyLayout);
        userAgreementLayout = rootView.findViewById(R.id.userAgreementLayout);
        tvVersion = rootView.findViewById(R.id.tvVersion);
        zhanghaozhuxiao = rootView.findViewById(R.id.zhanghaozhuxiao);
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root. addView
        // below does the attaching when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentNotificationsBinding((ScrollView) root);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
