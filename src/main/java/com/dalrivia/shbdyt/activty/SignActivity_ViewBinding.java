/*
 * Assigns SignActivity's top bar, SignatureView and banner container from the inflated layout by
 * id. The signature id must name a SignatureView in the layout, or construction fails. unbind
 * leaves all three fields set.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.view.SignatureView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SignActivity_ViewBinding implements Unbinder {

    public SignActivity_ViewBinding(SignActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.signatureView = Utils.findRequiredViewAsType(view, R.id.signature, "field 'signatureView'", SignatureView.class);
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
