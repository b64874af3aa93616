/*
 * Looks up each view PhoneMsgActivity uses in the inflated layout by resource id and stores it in
 * the activity's fields. Utils.findRequiredViewAsType fails when an id is absent or the view is of
 * another class, and the quoted field text is what its error message names.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PhoneMsgActivity_ViewBinding implements Unbinder {

    /**
     * target receives the references and view is the root that is searched; all eleven lookups
     * happen here in the constructor and none happen later.
     */
    public PhoneMsgActivity_ViewBinding(PhoneMsgActivity target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // Binding only stores these nine TextViews and never sets their text.
        target.changshang = Utils.findRequiredViewAsType(view, R.id.changshang, "field 'changshang'", TextView.class);
        target.kuandu = Utils.findRequiredViewAsType(view, R.id.kuandu, "field 'kuandu'", TextView.class);
        target.gaodu = Utils.findRequiredViewAsType(view, R.id.gaodu, "field 'gaodu'", TextView.class);
        target.pingpai = Utils.findRequiredViewAsType(view, R.id.pingpai, "field 'pingpai'", TextView.class);
        target.xinhao = Utils.findRequiredViewAsType(view, R.id.xinhao, "field 'xinhao'", TextView.class);
        target.zhuban = Utils.findRequiredViewAsType(view, R.id.zhuban, "field 'zhuban'", TextView.class);
        target.xitongSDK = Utils.findRequiredViewAsType(view, R.id.xitongSDK, "field 'xitongSDK'", TextView.class);
        target.banben = Utils.findRequiredViewAsType(view, R.id.banben, "field 'banben'", TextView.class);
        target.yuyan = Utils.findRequiredViewAsType(view, R.id.yuyan, "field 'yuyan'", TextView.class);
    }

    /**
     * Leaves every field set, so the activity keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
