/*
 * Builds one page per category, each a four-column grid with its own EffectGridAdapter, and keeps
 * those adapters by page index. It listens to every grid: a click records the effect's id, clears
 * the other grids and forwards the click. selectEffect finds the effect with a given id across all
 * categories and selects it in its grid. A selection requested before every page exists is stored
 * and applied once the last page is built.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvanor.roundcorner.MainActivity;
import com.jalvanor.roundcorner.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EffectPagerAdapter extends PagerAdapter implements GridEffectListener {
    MainActivity activity;
    ArrayList<EffectCategory> categories;
    /**
     * Grid adapters keyed by page position. A page built again replaces its entry, so there are
     * never more keys than categories.
     */
    HashMap<Integer, EffectGridAdapter> grids;

    EffectClickListener clickListener;

    /**
     * The requested or last clicked effect, which a rebuilt page selects again. -1 stands for no
     * request yet; applying it clears every grid unless some effect has id -1.
     */
    int selectedId = -1;

    public EffectPagerAdapter(Context context,
                              ArrayList<EffectCategory> categories) {
        activity = (MainActivity) context;
        this.categories = categories;
        grids = new HashMap<>();
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.effect_view_pager_item, container, false);

        RecyclerView mainRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        EffectGridAdapter mainRecyclerAdapter = new EffectGridAdapter(activity, categories.get(position).effects,
                position);
        mainRecyclerAdapter.setListener(this);
        mainRecyclerView.setAdapter(mainRecyclerAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        mainRecyclerView.setLayoutManager(layoutManager);

        container.addView(view);

        grids.put(position, mainRecyclerAdapter);

        // Once every page has been instantiated, apply the pending selection.
        if (grids.size() == categories.size()) {
            selectEffect(selectedId);
        }
        return view;
    }

    @Override
    public void onGridEffectClick(int index, View view, Effect effect) {
        selectedId = effect.id;
        // Only the other grids are cleared, since the clicked grid marked its item in its own
        // onItemClick. The loop needs an adapter for every index, which the panel's offscreen
        // limit provides.
        for (int i = 0; i < categories.size(); i++) {
            if (i != index)
                grids.get(i).clearSelection();
        }

        if (clickListener != null)
            clickListener.onEffectClick(view, effect);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setEffectClickListener(EffectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void selectEffect(int id) {
        selectedId = id;

        // Before every page is built, some grid may have no adapter, so the method only stores the
        // id. instantiateItem applies it after the last page.
        if (grids == null || grids.size() != categories.size())
            return;

        boolean found = false;

        // Scans categories in order and stops at the first effect with a matching id. If category
        // 0 holds ids 10 and 11 and category 1 holds 20, selectEffect(20) selects item 0 of grid
        // 1. The other grids are not cleared on this path.
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).effects.size(); j++) {
                if (categories.get(i).effects.get(j).id == id) {
                    grids.get(i).selectItem(j);
                    found = true;
                    break;
                }
            }
            if (found)
                break;
        }

        if (!found) {
            for (int i = 0; i < categories.size(); i++) {
                grids.get(i).clearSelection();
            }
        }
    }
}
