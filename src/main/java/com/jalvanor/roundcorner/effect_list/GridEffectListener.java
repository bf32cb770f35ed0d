/*
 * Callback from a grid adapter to its pager adapter, carrying the grid's category index with the
 * clicked view and effect.
 */
package com.jalvanor.roundcorner.effect_list;

import android.view.View;

public interface GridEffectListener {
    void onGridEffectClick(int index, View view, Effect effect);
}
