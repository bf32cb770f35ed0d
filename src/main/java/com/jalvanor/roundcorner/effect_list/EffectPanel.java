/*
 * A tab bar above a ViewPager of effect grids, with one tab and one page per category. Tapping a
 * tab moves the pager, and each page change selects the matching tab, so both stay on the same
 * index. The panel owns the pager adapter and passes selection requests and the effect click
 * listener to it. The context must be a MainActivity, and categories is assigned before initViews
 * because it sizes the tab grid and both adapters.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvanor.roundcorner.MainActivity;
import com.jalvanor.roundcorner.R;

import java.util.ArrayList;

public class EffectPanel extends FrameLayout {
    MainActivity activity;
    ArrayList<EffectCategory> categories;
    RecyclerView tabRecycler;
    ViewPager pager;

    TabAdapter tabAdapter;
    EffectPagerAdapter pagerAdapter;
    EffectClickListener clickListener;

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Keeps the tab bar in sync with the shown page
        @Override
        public void onPageSelected(int position) {
            tabAdapter.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    ItemClickListener tabClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The tab adapter has already marked this tab, and the resulting page change calls
            // selectTab with the same index again.
            pager.setCurrentItem(position);
        }
    };

    public EffectPanel(Context context, ArrayList<EffectCategory> categories) {
        super(context);
        this.categories = categories;
        initViews(context);
    }

    private void initViews(Context context) {
        activity = (MainActivity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.effect_grid_view, this, true);

        tabRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewCategory);
        tabAdapter = new TabAdapter(context, categories);
        tabRecycler.setAdapter(tabAdapter);
        // One span per category puts every tab in a single row, and switching scrolling off keeps
        // that row fixed.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(activity, categories.size());
        layoutManager.setScrollEnabled(false);
        tabRecycler.setLayoutManager(layoutManager);
        // Tab 0 is marked up front because the pager starts on page 0, and onPageSelected does not
        // fire for the initial page.
        tabAdapter.selectTab(0);
        tabAdapter.setItemClickListener(tabClickListener);

        pager = (ViewPager) view.findViewById(R.id.viewPagerDetail);
        pagerAdapter = new EffectPagerAdapter(activity, categories);
        // Every page is built at once and kept: the pager adapter selects and clears across all
        // grids.
        pager.setOffscreenPageLimit(categories.size());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageListener);
    }

    public void selectEffect(int id) {
        pagerAdapter.selectEffect(id);
    }

    public void setEffectItemClickListener(EffectClickListener listener) {
        clickListener = listener;
        // The listener is stored and also handed to the pager adapter, which calls it after a grid
        // click.
        pagerAdapter.setEffectClickListener(clickListener);
    }
}
