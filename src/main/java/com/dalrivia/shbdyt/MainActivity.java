/*
 * Main screen with three bottom tabs over a pager and an optional banner. initView builds the
 * tabs, then the pager with its three fragments, links the tab segment to the pager, and finally
 * shows the banner unless AppConfig.hideBanner is set. The segment and pager are matched by
 * position, so the tab order in setupTabs and the fragment order in setupViewPager must stay
 * aligned: index 0 is HomeFrament, 1 is Tab2Frament and 2 is SettingFragment.
 */
package com.dalrivia.shbdyt;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.base.BannerManager;
import com.dalrivia.shbdyt.fragment.HomeFrament;
import com.dalrivia.shbdyt.fragment.SettingFragment;
import com.dalrivia.shbdyt.fragment.Tab2Frament;
import com.dalrivia.shbdyt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.dalrivia.shbdyt.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BannerActivity {

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ArrayList<BaseFragment> fragments;


    private Map<String,String>saveZhiwu=new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Replaces the default window transition with a fade as this screen opens.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // Tabs are added before the pager is linked, so they already exist when setupWithViewPager
        // runs.
        setupTabs();
        setupViewPager();
        setupBanner();
    }





    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is off, so pages change only through the tab segment.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in setupTabs instead of creating tabs from adapter
        // titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        // Normal and selected text are both 12dp, converted to pixels for this screen's density.
        builder.setTextSize(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        // Icons are not tinted; the selected look comes from the separate selected drawable.
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        // One builder is reused for all three tabs, and each tab sets its own drawables and text
        // before build.
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("小工具");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);


        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        // Makes the segment lay out the tabs just added.
        tabSegment.notifyDataChanged();
    }

    /**
     * Serves the given list as-is: position i returns the i-th fragment and the count is the list
     * size.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }


    /**
     * Does nothing when AppConfig.hideBanner is set; otherwise it initializes the shared
     * BannerManager with this activity, turns off auto scroll, and shows the banner in bannerView.
     */
    private void setupBanner() {
        if (AppConfig.hideBanner) {
            return;
        }
        BannerManager bannerManager = BannerManager.getInstance();
        bannerManager.init(this);
        bannerManager.setAutoScroll(false);
        showBanner(bannerView);
    }
}
