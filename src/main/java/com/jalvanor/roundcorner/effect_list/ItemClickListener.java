/*
 * Callback that reports a tap by the view and its adapter position. The tab and grid holders and
 * the panel's tab listener all use it.
 */
package com.jalvanor.roundcorner.effect_list;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
