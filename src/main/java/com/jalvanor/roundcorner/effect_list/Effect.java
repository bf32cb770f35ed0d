/*
 * Plain data holder whose public fields are set once by the constructor. MainActivity reads id to
 * store the choice and pro to decide whether a click applies at once or opens the trial dialog.
 */
package com.jalvanor.roundcorner.effect_list;

/**
 * One screen effect: id is its name's string resource and identifies it in preferences; type 0
 * has one drawable per corner in resourceIds, any other type one full-frame drawable.
 */
public class Effect {
    public int id;
    public int type;
    public int imageRes;
    public int[] resourceIds;
    public int tint;
    public boolean pro;

    public Effect(int id, int type, int imageRes, int[] resourceIds, int tint, boolean pro) {
        this.id = id;
        this.type = type;
        this.imageRes = imageRes;
        this.resourceIds = resourceIds;
        this.tint = tint;
        this.pro = pro;
    }
}
