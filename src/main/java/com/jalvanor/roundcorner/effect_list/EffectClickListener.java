/*
 * Callback for an effect picked in the panel, given the clicked view and that effect.
 */
package com.jalvanor.roundcorner.effect_list;

import android.view.View;

public interface EffectClickListener {
    void onEffectClick(View view, Effect effect);
}
