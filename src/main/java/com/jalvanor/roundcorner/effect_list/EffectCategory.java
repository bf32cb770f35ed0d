/*
 * A titled list of effects that forms one tab and one grid page. The constructor replaces the
 * empty default list with the caller's list object itself.
 */
package com.jalvanor.roundcorner.effect_list;

import java.util.ArrayList;

public class EffectCategory {
    public int titleRes;
    public ArrayList<Effect> effects = new ArrayList<Effect>();

    public EffectCategory(int titleRes, ArrayList<Effect> effects) {
        this.titleRes = titleRes;
        this.effects = effects;
    }
}
