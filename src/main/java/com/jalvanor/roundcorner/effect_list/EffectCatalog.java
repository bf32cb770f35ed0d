/*
 * Builds the catalog of image effects as category lists and looks up a single effect by id.
 * createGroups fills three categories in a fixed order: corners, frames, then scratch. Each
 * category gets a string-resource label and a list from one of the three builders below. Each
 * builder passes every Effect constructor the same six things: a name string, a type code, a
 * preview drawable, an array of drawables, an integer and a boolean flag. Corner effects use type
 * 0 with four drawables each, while frame and scratch effects use type 1 with one drawable each.
 * No state is shared between calls: each builder call makes new lists, arrays and Effect objects.
 */
package com.jalvanor.roundcorner.effect_list;

import com.jalvanor.roundcorner.R;

import java.util.ArrayList;

/**
 * Holds no fields and only static methods, so callers reach everything through the class name and
 * two calls never see each other's data.
 */
public class EffectCatalog {
    /**
     * Tìm hiệu ứng theo ID
     */
    public static Effect findEffect(int effectId, ArrayList<EffectCategory> groups) {
        // Searches categories in list order and, inside each, effects in list order, so the cost
        // grows with the total number of effects; for the list from createGroups that is 40 + 24 +
        // 60 = 124 checks in the worst case. A null groups list, or a category whose effects list
        // is null, makes the for-each loop throw a NullPointerException.
        for (EffectCategory group : groups) {
            for (Effect e : group.effects) {
                // Ids are plain ints compared with ==, and the method returns at the first hit. If
                // two effects across or within categories ever share an id, the one earlier in the
                // scan wins and the later one can never be found here.
                if (e.id == effectId) {
                    return e;
                }
            }
        }
        // Reached when nothing matches, and also when groups is empty or every category list is
        // empty, so callers must handle a null result before using the effect.
        return null; // Không tìm thấy
    }

    /**
     * Returns a new list on every call with three categories at fixed positions: index 0 corners,
     * index 1 frames, index 2 scratch. Because every call rebuilds all lists and Effect objects,
     * changing one returned catalog does not affect another.
     */
    public static ArrayList<EffectCategory> createGroups() {
        // Sized by the default ArrayList growth; only three categories are ever added here.
        ArrayList<EffectCategory> groups = new ArrayList<>();

        ArrayList<Effect> cornerEffects = createCornerEffects();
        // Added first, so the corner category sits at index 0 of the returned list and is scanned
        // first by findEffect.
        groups.add(new EffectCategory(R.string.effect_corners, cornerEffects));

        ArrayList<Effect> frameEffects = createFrameEffects();
        // Added second, so frame effects sit at index 1 and are scanned after all 40 corner
        // effects.
        groups.add(new EffectCategory(R.string.effect_frames, frameEffects));

        ArrayList<Effect> scratchEffects = createScratchEffects();
        // Added last at index 2, so scratch effects are checked only after corners and frames have
        // all missed in findEffect.
        groups.add(new EffectCategory(R.string.effect_scratch, scratchEffects));

        // The caller owns this list; nothing else in this class keeps a reference to it or to the
        // effects inside.
        return groups;
    }

    // Type 0: one drawable per corner (top-left, top-right, bottom-left, bottom-right)
    public static ArrayList<Effect> createCornerEffects() {
        // Collects 40 corner effects. Each one gets type 0, a four-element drawable array, and a
        // preview equal to the element at index 2 of that array, the bottom-left slot.
        ArrayList<Effect> corners = new ArrayList<>();

        // Array positions follow the order top-left, top-right, bottom-left, bottom-right. Any new
        // corner array must keep exactly four entries in that order, since the position, not the
        // name, decides which corner a drawable belongs to.
        int[] resDrawables1 = {R.drawable.ic_round_top_left, R.drawable.ic_round_top_right, R.drawable.ic_round_bottom_left, R.drawable.ic_round_bottom_right};
        // The integer argument changes from effect to effect in this list (15, 20, 25, 30 or 40),
        // while the frame and scratch lists mostly use 50. The flag is false for effects 1, 7, 8,
        // 18, 28 and 36 of this list and true for the rest.
        corners.add(new Effect(R.string.effect_name_corner_1, 0, R.drawable.ic_round_bottom_left, resDrawables1, 20, false));

        // The ic_4c series from here through effect 11 names each drawable by its corner suffix
        // (tl, tr, bl, br), so the array order can be checked against the suffixes directly.
        int[] resDrawables2 = {R.drawable.ic_4c_3_tl, R.drawable.ic_4c_3_tr, R.drawable.ic_4c_3_bl, R.drawable.ic_4c_3_br};
        corners.add(new Effect(R.string.effect_name_corner_2, 0, R.drawable.ic_4c_3_bl, resDrawables2, 25, true));

        int[] resDrawables3 = {R.drawable.ic_4c_2_tl, R.drawable.ic_4c_2_tr, R.drawable.ic_4c_2_bl, R.drawable.ic_4c_2_br};
        corners.add(new Effect(R.string.effect_name_corner_3, 0, R.drawable.ic_4c_2_bl, resDrawables3, 15, true));

        int[] resDrawables4 = {R.drawable.ic_4c_4_tl, R.drawable.ic_4c_4_tr, R.drawable.ic_4c_4_bl, R.drawable.ic_4c_4_br};
        corners.add(new Effect(R.string.effect_name_corner_4, 0, R.drawable.ic_4c_4_bl, resDrawables4, 20, true));

        int[] resDrawables5 = {R.drawable.ic_4c_5_tl, R.drawable.ic_4c_5_tr, R.drawable.ic_4c_5_bl, R.drawable.ic_4c_5_br};
        corners.add(new Effect(R.string.effect_name_corner_5, 0, R.drawable.ic_4c_5_bl, resDrawables5, 30, true));

        int[] resDrawables6 = {R.drawable.ic_4c_6_tl, R.drawable.ic_4c_6_tr, R.drawable.ic_4c_6_bl, R.drawable.ic_4c_6_br};
        corners.add(new Effect(R.string.effect_name_corner_6, 0, R.drawable.ic_4c_6_bl, resDrawables6, 20, true));

        int[] resDrawables7 = {R.drawable.ic_4c_7_tl, R.drawable.ic_4c_7_tr, R.drawable.ic_4c_7_bl, R.drawable.ic_4c_7_br};
        corners.add(new Effect(R.string.effect_name_corner_7, 0, R.drawable.ic_4c_7_bl, resDrawables7, 25, false));

        int[] resDrawables8 = {R.drawable.ic_4c_8_tl, R.drawable.ic_4c_8_tr, R.drawable.ic_4c_8_bl, R.drawable.ic_4c_8_br};
        corners.add(new Effect(R.string.effect_name_corner_8, 0, R.drawable.ic_4c_8_bl, resDrawables8, 25, false));

        int[] resDrawables9 = {R.drawable.ic_4c_9_tl, R.drawable.ic_4c_9_tr, R.drawable.ic_4c_9_bl, R.drawable.ic_4c_9_br};
        corners.add(new Effect(R.string.effect_name_corner_9, 0, R.drawable.ic_4c_9_bl, resDrawables9, 20, true));

        int[] resDrawables10 = {R.drawable.ic_4c_10_tl, R.drawable.ic_4c_10_tr, R.drawable.ic_4c_10_bl, R.drawable.ic_4c_10_br};
        corners.add(new Effect(R.string.effect_name_corner_10, 0, R.drawable.ic_4c_10_bl, resDrawables10, 20, true));

        int[] resDrawables11 = {R.drawable.ic_4c_11_tl, R.drawable.ic_4c_11_tr, R.drawable.ic_4c_11_bl, R.drawable.ic_4c_11_br};
        corners.add(new Effect(R.string.effect_name_corner_11, 0, R.drawable.ic_4c_11_bl, resDrawables11, 20, true));

        // From effect 12 on, drawables are named by number, and the array holds suffixes _1, _2,
        // _4, _3 in that order. Suffix _4 therefore fills the bottom-left slot and _3 the
        // bottom-right, and the preview is the _4 drawable to stay at index 2.
        int[] resDrawables12 = {R.drawable.ic_c_1_1, R.drawable.ic_c_1_2, R.drawable.ic_c_1_4, R.drawable.ic_c_1_3};
        // Like the other numbered corner sets, this one passes 40 as the integer argument; values
        // in this series are 25, 30 or 40.
        corners.add(new Effect(R.string.effect_name_corner_12, 0, R.drawable.ic_c_1_4, resDrawables12, 40, true));

        int[] resDrawables13 = {R.drawable.ic_c_2_1, R.drawable.ic_c_2_2, R.drawable.ic_c_2_4, R.drawable.ic_c_2_3};
        corners.add(new Effect(R.string.effect_name_corner_13, 0, R.drawable.ic_c_2_4, resDrawables13, 40, true));

        int[] resDrawables14 = {R.drawable.ic_c_3_1, R.drawable.ic_c_3_2, R.drawable.ic_c_3_4, R.drawable.ic_c_3_3};
        corners.add(new Effect(R.string.effect_name_corner_14, 0, R.drawable.ic_c_3_4, resDrawables14, 40, true));

        int[] resDrawables15 = {R.drawable.ic_c_4_1, R.drawable.ic_c_4_2, R.drawable.ic_c_4_4, R.drawable.ic_c_4_3};
        corners.add(new Effect(R.string.effect_name_corner_15, 0, R.drawable.ic_c_4_4, resDrawables15, 25, true));

        int[] resDrawables16 = {R.drawable.ic_c_5_1, R.drawable.ic_c_5_2, R.drawable.ic_c_5_4, R.drawable.ic_c_5_3};
        corners.add(new Effect(R.string.effect_name_corner_16, 0, R.drawable.ic_c_5_4, resDrawables16, 25, true));

        int[] resDrawables17 = {R.drawable.ic_c_6_1, R.drawable.ic_c_6_2, R.drawable.ic_c_6_4, R.drawable.ic_c_6_3};
        corners.add(new Effect(R.string.effect_name_corner_17, 0, R.drawable.ic_c_6_4, resDrawables17, 40, true));

        int[] resDrawables18 = {R.drawable.ic_c_7_1, R.drawable.ic_c_7_2, R.drawable.ic_c_7_4, R.drawable.ic_c_7_3};
        corners.add(new Effect(R.string.effect_name_corner_18, 0, R.drawable.ic_c_7_4, resDrawables18, 25, false));

        int[] resDrawables19 = {R.drawable.ic_c_8_1, R.drawable.ic_c_8_2, R.drawable.ic_c_8_4, R.drawable.ic_c_8_3};
        corners.add(new Effect(R.string.effect_name_corner_19, 0, R.drawable.ic_c_8_4, resDrawables19, 40, true));

        int[] resDrawables20 = {R.drawable.ic_c_9_1, R.drawable.ic_c_9_2, R.drawable.ic_c_9_4, R.drawable.ic_c_9_3};
        corners.add(new Effect(R.string.effect_name_corner_20, 0, R.drawable.ic_c_9_4, resDrawables20, 25, true));

        int[] resDrawables21 = {R.drawable.ic_c_10_1, R.drawable.ic_c_10_2, R.drawable.ic_c_10_4, R.drawable.ic_c_10_3};
        corners.add(new Effect(R.string.effect_name_corner_21, 0, R.drawable.ic_c_10_4, resDrawables21, 25, true));

        int[] resDrawables22 = {R.drawable.ic_c_11_1, R.drawable.ic_c_11_2, R.drawable.ic_c_11_4, R.drawable.ic_c_11_3};
        corners.add(new Effect(R.string.effect_name_corner_22, 0, R.drawable.ic_c_11_4, resDrawables22, 40, true));

        int[] resDrawables23 = {R.drawable.ic_c_12_1, R.drawable.ic_c_12_2, R.drawable.ic_c_12_4, R.drawable.ic_c_12_3};
        corners.add(new Effect(R.string.effect_name_corner_23, 0, R.drawable.ic_c_12_4, resDrawables23, 25, true));

        int[] resDrawables24 = {R.drawable.ic_c_13_1, R.drawable.ic_c_13_2, R.drawable.ic_c_13_4, R.drawable.ic_c_13_3};
        corners.add(new Effect(R.string.effect_name_corner_24, 0, R.drawable.ic_c_13_4, resDrawables24, 25, true));

        int[] resDrawables25 = {R.drawable.ic_c_14_1, R.drawable.ic_c_14_2, R.drawable.ic_c_14_4, R.drawable.ic_c_14_3};
        corners.add(new Effect(R.string.effect_name_corner_25, 0, R.drawable.ic_c_14_4, resDrawables25, 25, true));

        int[] resDrawables26 = {R.drawable.ic_c_15_1, R.drawable.ic_c_15_2, R.drawable.ic_c_15_4, R.drawable.ic_c_15_3};
        corners.add(new Effect(R.string.effect_name_corner_26, 0, R.drawable.ic_c_15_4, resDrawables26, 25, true));

        int[] resDrawables27 = {R.drawable.ic_c_16_1, R.drawable.ic_c_16_2, R.drawable.ic_c_16_4, R.drawable.ic_c_16_3};
        corners.add(new Effect(R.string.effect_name_corner_27, 0, R.drawable.ic_c_16_4, resDrawables27, 40, true));

        int[] resDrawables28 = {R.drawable.ic_c_17_1, R.drawable.ic_c_17_2, R.drawable.ic_c_17_4, R.drawable.ic_c_17_3};
        corners.add(new Effect(R.string.effect_name_corner_28, 0, R.drawable.ic_c_17_4, resDrawables28, 25, false));

        int[] resDrawables29 = {R.drawable.ic_c_18_1, R.drawable.ic_c_18_2, R.drawable.ic_c_18_4, R.drawable.ic_c_18_3};
        corners.add(new Effect(R.string.effect_name_corner_29, 0, R.drawable.ic_c_18_4, resDrawables29, 25, true));

        int[] resDrawables30 = {R.drawable.ic_c_19_1, R.drawable.ic_c_19_2, R.drawable.ic_c_19_4, R.drawable.ic_c_19_3};
        corners.add(new Effect(R.string.effect_name_corner_30, 0, R.drawable.ic_c_19_4, resDrawables30, 25, true));

        int[] resDrawables31 = {R.drawable.ic_c_20_1, R.drawable.ic_c_20_2, R.drawable.ic_c_20_4, R.drawable.ic_c_20_3};
        corners.add(new Effect(R.string.effect_name_corner_31, 0, R.drawable.ic_c_20_4, resDrawables31, 25, true));

        int[] resDrawables32 = {R.drawable.ic_c_21_1, R.drawable.ic_c_21_2, R.drawable.ic_c_21_4, R.drawable.ic_c_21_3};
        corners.add(new Effect(R.string.effect_name_corner_32, 0, R.drawable.ic_c_21_4, resDrawables32, 40, true));

        int[] resDrawables33 = {R.drawable.ic_c_22_1, R.drawable.ic_c_22_2, R.drawable.ic_c_22_4, R.drawable.ic_c_22_3};
        corners.add(new Effect(R.string.effect_name_corner_33, 0, R.drawable.ic_c_22_4, resDrawables33, 40, true));

        int[] resDrawables34 = {R.drawable.ic_c_23_1, R.drawable.ic_c_23_2, R.drawable.ic_c_23_4, R.drawable.ic_c_23_3};
        corners.add(new Effect(R.string.effect_name_corner_34, 0, R.drawable.ic_c_23_4, resDrawables34, 40, true));

        int[] resDrawables35 = {R.drawable.ic_c_24_1, R.drawable.ic_c_24_2, R.drawable.ic_c_24_4, R.drawable.ic_c_24_3};
        corners.add(new Effect(R.string.effect_name_corner_35, 0, R.drawable.ic_c_24_4, resDrawables35, 30, true));

        int[] resDrawables36 = {R.drawable.ic_c_25_1, R.drawable.ic_c_25_2, R.drawable.ic_c_25_4, R.drawable.ic_c_25_3};
        corners.add(new Effect(R.string.effect_name_corner_36, 0, R.drawable.ic_c_25_4, resDrawables36, 40, false));

        // Resource numbering skips here: effect name 37 uses the ic_c_27 drawables after effect 36
        // used ic_c_25. The name index and the drawable number do not line up, so edits must match
        // entries by the drawable names shown, not by counting.
        int[] resDrawables37 = {R.drawable.ic_c_27_1, R.drawable.ic_c_27_2, R.drawable.ic_c_27_4, R.drawable.ic_c_27_3};
        corners.add(new Effect(R.string.effect_name_corner_37, 0, R.drawable.ic_c_27_4, resDrawables37, 40, true));

        int[] resDrawables38 = {R.drawable.ic_c_28_1, R.drawable.ic_c_28_2, R.drawable.ic_c_28_4, R.drawable.ic_c_28_3};
        corners.add(new Effect(R.string.effect_name_corner_38, 0, R.drawable.ic_c_28_4, resDrawables38, 40, true));

        int[] resDrawables39 = {R.drawable.ic_c_29_1, R.drawable.ic_c_29_2, R.drawable.ic_c_29_4, R.drawable.ic_c_29_3};
        corners.add(new Effect(R.string.effect_name_corner_39, 0, R.drawable.ic_c_29_4, resDrawables39, 25, true));

        // Another skip: effect name 40 uses ic_c_31 after effect 39 used ic_c_29.
        int[] resDrawables40 = {R.drawable.ic_c_31_1, R.drawable.ic_c_31_2, R.drawable.ic_c_31_4, R.drawable.ic_c_31_3};
        corners.add(new Effect(R.string.effect_name_corner_40, 0, R.drawable.ic_c_31_4, resDrawables40, 25, true));

        // Returns all 40 corner effects in the order added; that order is the order findEffect
        // scans within the corner category.
        return corners;
    }

    // Type 1: a single full-image drawable
    public static ArrayList<Effect> createFrameEffects() {
        // Collects 24 frame effects. Each has type 0's counterpart type 1, a one-element drawable
        // array, and a separate preview drawable rather than a reuse of the array entry.
        ArrayList<Effect> frames = new ArrayList<>();

        // Only this first frame passes 55 as the integer argument; every other frame passes 50.
        // Its flag is false, as are frames 5, 7, 8 and 9.
        int[] resDrawables1 = {R.drawable.effect_full_5};
        frames.add(new Effect(R.string.effect_name_1, 1, R.drawable.effect_full_5_pre, resDrawables1, 55, false));

        // Drawable and preview numbers are independent of the name index: effect name 2 uses
        // effect_full_1, name 1 used effect_full_5, and effect_full_2 and effect_full_10 are not
        // used at all.
        int[] resDrawables2 = {R.drawable.effect_full_1};
        frames.add(new Effect(R.string.effect_name_2, 1, R.drawable.effect_full_1_pre, resDrawables2, 50, true));

        int[] resDrawables3 = {R.drawable.effect_full_3};
        frames.add(new Effect(R.string.effect_name_3, 1, R.drawable.effect_full_3_pre, resDrawables3, 50, true));

        int[] resDrawables4 = {R.drawable.effect_full_4};
        frames.add(new Effect(R.string.effect_name_4, 1, R.drawable.effect_full_4_pre, resDrawables4, 50, true));

        int[] resDrawables5 = {R.drawable.effect_full_6};
        frames.add(new Effect(R.string.effect_name_5, 1, R.drawable.effect_full_6_pre, resDrawables5, 50, false));

        int[] resDrawables6 = {R.drawable.effect_full_7};
        frames.add(new Effect(R.string.effect_name_6, 1, R.drawable.effect_full_7_pre, resDrawables6, 50, true));

        int[] resDrawables7 = {R.drawable.effect_full_8};
        frames.add(new Effect(R.string.effect_name_7, 1, R.drawable.effect_full_8_pre, resDrawables7, 50, false));

        int[] resDrawables8 = {R.drawable.effect_full_9};
        frames.add(new Effect(R.string.effect_name_8, 1, R.drawable.effect_full_9_pre, resDrawables8, 50, false));

        int[] resDrawables9 = {R.drawable.effect_full_11};
        frames.add(new Effect(R.string.effect_name_9, 1, R.drawable.effect_full_11_pre, resDrawables9, 50, false));

        // From here the full drawable and the preview come from different name families. fram_e_1
        // pairs with effect_full_12_pre and fram_e_2 with effect_full_13_pre, so the link between
        // them lives only in this constructor call.
        int[] resDrawables10 = {R.drawable.fram_e_1};
        frames.add(new Effect(R.string.effect_name_10, 1, R.drawable.effect_full_12_pre, resDrawables10, 50, true));

        int[] resDrawables11 = {R.drawable.fram_e_2};
        frames.add(new Effect(R.string.effect_name_11, 1, R.drawable.effect_full_13_pre, resDrawables11, 50, true));

        // The f_ series starts here. Its first preview is named ic_f_1_pre, while f_2 through f_13
        // use the plain f_N_pre form.
        int[] resDrawables12 = {R.drawable.f_1};
        frames.add(new Effect(R.string.effect_name_12, 1, R.drawable.ic_f_1_pre, resDrawables12, 50, true));

        int[] resDrawables13 = {R.drawable.f_2};
        frames.add(new Effect(R.string.effect_name_13, 1, R.drawable.f_2_pre, resDrawables13, 50, true));

        int[] resDrawables14 = {R.drawable.f_3};
        frames.add(new Effect(R.string.effect_name_14, 1, R.drawable.f_3_pre, resDrawables14, 50, true));

        int[] resDrawables15 = {R.drawable.f_4};
        frames.add(new Effect(R.string.effect_name_15, 1, R.drawable.f_4_pre, resDrawables15, 50, true));

        int[] resDrawables16 = {R.drawable.f_5};
        frames.add(new Effect(R.string.effect_name_16, 1, R.drawable.f_5_pre, resDrawables16, 50, true));

        int[] resDrawables17 = {R.drawable.f_6};
        frames.add(new Effect(R.string.effect_name_17, 1, R.drawable.f_6_pre, resDrawables17, 50, true));

        int[] resDrawables18 = {R.drawable.f_7};
        frames.add(new Effect(R.string.effect_name_18, 1, R.drawable.f_7_pre, resDrawables18, 50, true));

        int[] resDrawables19 = {R.drawable.f_8};
        frames.add(new Effect(R.string.effect_name_19, 1, R.drawable.f_8_pre, resDrawables19, 50, true));

        int[] resDrawables20 = {R.drawable.f_9};
        frames.add(new Effect(R.string.effect_name_20, 1, R.drawable.f_9_pre, resDrawables20, 50, true));

        int[] resDrawables21 = {R.drawable.f_10};
        frames.add(new Effect(R.string.effect_name_21, 1, R.drawable.f_10_pre, resDrawables21, 50, true));

        int[] resDrawables22 = {R.drawable.f_11};
        frames.add(new Effect(R.string.effect_name_22, 1, R.drawable.f_11_pre, resDrawables22, 50, true));

        int[] resDrawables23 = {R.drawable.f_12};
        frames.add(new Effect(R.string.effect_name_23, 1, R.drawable.f_12_pre, resDrawables23, 50, true));

        int[] resDrawables24 = {R.drawable.f_13};
        frames.add(new Effect(R.string.effect_name_24, 1, R.drawable.f_13_pre, resDrawables24, 50, true));

        // Returns all 24 frame effects in the order added.
        return frames;
    }

    // Type 1: a single full-image drawable
    public static ArrayList<Effect> createScratchEffects() {
        // Collects 60 scratch effects, each with type 1, one drawable and a matching preview. The
        // flag is false for the first seven and for effect 40, and true for all the others.
        ArrayList<Effect> scratch = new ArrayList<>();

        // String resources and drawables share the effect_scratch prefix but are separate resource
        // types with their own numbering. Name 1 pairs with drawable 1, but name 2 pairs with
        // drawable 3, name 4 with drawable 7, and so on.
        int[] resDrawables1 = {R.drawable.effect_scratch_1};
        scratch.add(new Effect(R.string.effect_scratch_1, 1, R.drawable.effect_scratch_1_pre, resDrawables1, 50, false));

        int[] resDrawables2 = {R.drawable.effect_scratch_3};
        scratch.add(new Effect(R.string.effect_scratch_2, 1, R.drawable.effect_scratch_3_pre, resDrawables2, 50, false));

        int[] resDrawables3 = {R.drawable.effect_scratch_4};
        scratch.add(new Effect(R.string.effect_scratch_3, 1, R.drawable.effect_scratch_4_pre, resDrawables3, 50, false));

        int[] resDrawables4 = {R.drawable.effect_scratch_7};
        scratch.add(new Effect(R.string.effect_scratch_4, 1, R.drawable.effect_scratch_7_pre, resDrawables4, 50, false));

        int[] resDrawables5 = {R.drawable.effect_scratch_8};
        scratch.add(new Effect(R.string.effect_scratch_5, 1, R.drawable.effect_scratch_8_pre, resDrawables5, 50, false));

        int[] resDrawables6 = {R.drawable.effect_scratch_9};
        scratch.add(new Effect(R.string.effect_scratch_6, 1, R.drawable.effect_scratch_9_pre, resDrawables6, 50, false));

        int[] resDrawables7 = {R.drawable.effect_scratch_10};
        scratch.add(new Effect(R.string.effect_scratch_7, 1, R.drawable.effect_scratch_10_pre, resDrawables7, 50, false));

        // The o_ series starts here. Some entries draw a _b variant, such as o_1_b, while the
        // preview keeps the plain number, o_1_pre. A drawable name alone therefore does not give
        // its preview name.
        int[] resDrawables8 = {R.drawable.o_1_b};
        scratch.add(new Effect(R.string.effect_scratch_8, 1, R.drawable.o_1_pre, resDrawables8, 50, true));

        int[] resDrawables9 = {R.drawable.o_2};
        scratch.add(new Effect(R.string.effect_scratch_9, 1, R.drawable.o_2_pre, resDrawables9, 50, true));

        int[] resDrawables10 = {R.drawable.o_3};
        scratch.add(new Effect(R.string.effect_scratch_10, 1, R.drawable.o_3_pre, resDrawables10, 50, true));

        int[] resDrawables11 = {R.drawable.o_4_b};
        scratch.add(new Effect(R.string.effect_scratch_11, 1, R.drawable.o_4_pre, resDrawables11, 50, true));

        int[] resDrawables12 = {R.drawable.o_5};
        scratch.add(new Effect(R.string.effect_scratch_12, 1, R.drawable.o_5_pre, resDrawables12, 50, true));

        int[] resDrawables13 = {R.drawable.o_6_b};
        scratch.add(new Effect(R.string.effect_scratch_13, 1, R.drawable.o_6_pre, resDrawables13, 50, true));

        int[] resDrawables14 = {R.drawable.o_7};
        scratch.add(new Effect(R.string.effect_scratch_14, 1, R.drawable.o_7_pre, resDrawables14, 50, true));

        int[] resDrawables15 = {R.drawable.o_8};
        scratch.add(new Effect(R.string.effect_scratch_15, 1, R.drawable.o_8_pre, resDrawables15, 50, true));

        int[] resDrawables16 = {R.drawable.o_9};
        scratch.add(new Effect(R.string.effect_scratch_16, 1, R.drawable.o_9_pre, resDrawables16, 50, true));

        int[] resDrawables17 = {R.drawable.o_10_b};
        scratch.add(new Effect(R.string.effect_scratch_17, 1, R.drawable.o_10_pre, resDrawables17, 50, true));

        int[] resDrawables18 = {R.drawable.o_11};
        scratch.add(new Effect(R.string.effect_scratch_18, 1, R.drawable.o_11_pre, resDrawables18, 50, true));

        // Drawable numbers in the o_ series skip values, here from o_11 to o_13. The string index
        // keeps counting by one, so name 19 maps to o_13.
        int[] resDrawables19 = {R.drawable.o_13};
        scratch.add(new Effect(R.string.effect_scratch_19, 1, R.drawable.o_13_pre, resDrawables19, 50, true));

        int[] resDrawables20 = {R.drawable.o_14};
        scratch.add(new Effect(R.string.effect_scratch_20, 1, R.drawable.o_14_pre, resDrawables20, 50, true));

        int[] resDrawables21 = {R.drawable.o_15};
        scratch.add(new Effect(R.string.effect_scratch_21, 1, R.drawable.o_15_pre, resDrawables21, 50, true));

        int[] resDrawables22 = {R.drawable.o_17};
        scratch.add(new Effect(R.string.effect_scratch_22, 1, R.drawable.o_17_pre, resDrawables22, 50, true));

        int[] resDrawables23 = {R.drawable.o_18};
        scratch.add(new Effect(R.string.effect_scratch_23, 1, R.drawable.o_18_pre, resDrawables23, 50, true));

        int[] resDrawables24 = {R.drawable.o_21};
        scratch.add(new Effect(R.string.effect_scratch_24, 1, R.drawable.o_21_pre, resDrawables24, 50, true));

        int[] resDrawables25 = {R.drawable.o_23};
        scratch.add(new Effect(R.string.effect_scratch_25, 1, R.drawable.o_23_pre, resDrawables25, 50, true));

        int[] resDrawables26 = {R.drawable.o_25_b};
        scratch.add(new Effect(R.string.effect_scratch_26, 1, R.drawable.o_25_pre, resDrawables26, 50, true));

        int[] resDrawables27 = {R.drawable.o_26};
        scratch.add(new Effect(R.string.effect_scratch_27, 1, R.drawable.o_26_pre, resDrawables27, 50, true));

        int[] resDrawables28 = {R.drawable.o_28};
        scratch.add(new Effect(R.string.effect_scratch_28, 1, R.drawable.o_28_pre, resDrawables28, 50, true));

        int[] resDrawables29 = {R.drawable.o_30};
        scratch.add(new Effect(R.string.effect_scratch_29, 1, R.drawable.o_30_pre, resDrawables29, 50, true));

        int[] resDrawables30 = {R.drawable.o_31};
        scratch.add(new Effect(R.string.effect_scratch_30, 1, R.drawable.o_31_pre, resDrawables30, 50, true));

        int[] resDrawables31 = {R.drawable.o_32};
        scratch.add(new Effect(R.string.effect_scratch_31, 1, R.drawable.o_32_pre, resDrawables31, 50, true));

        int[] resDrawables32 = {R.drawable.o_33};
        scratch.add(new Effect(R.string.effect_scratch_32, 1, R.drawable.o_33_pre, resDrawables32, 50, true));

        int[] resDrawables33 = {R.drawable.o_34};
        scratch.add(new Effect(R.string.effect_scratch_33, 1, R.drawable.o_34_pre, resDrawables33, 50, true));

        int[] resDrawables34 = {R.drawable.o_35};
        scratch.add(new Effect(R.string.effect_scratch_34, 1, R.drawable.o_35_pre, resDrawables34, 50, true));

        int[] resDrawables35 = {R.drawable.o_36};
        scratch.add(new Effect(R.string.effect_scratch_35, 1, R.drawable.o_36_pre, resDrawables35, 50, true));

        int[] resDrawables36 = {R.drawable.o_37};
        scratch.add(new Effect(R.string.effect_scratch_36, 1, R.drawable.o_37_pre, resDrawables36, 50, true));

        int[] resDrawables37 = {R.drawable.o_38};
        scratch.add(new Effect(R.string.effect_scratch_37, 1, R.drawable.o_38_pre, resDrawables37, 50, true));

        int[] resDrawables38 = {R.drawable.o_39};
        scratch.add(new Effect(R.string.effect_scratch_38, 1, R.drawable.o_39_pre, resDrawables38, 50, true));

        int[] resDrawables39 = {R.drawable.o_40};
        scratch.add(new Effect(R.string.effect_scratch_39, 1, R.drawable.o_40_pre, resDrawables39, 50, true));

        // The only o_ entry whose flag is false; its neighbours on both sides pass true.
        int[] resDrawables40 = {R.drawable.o_41};
        scratch.add(new Effect(R.string.effect_scratch_40, 1, R.drawable.o_41_pre, resDrawables40, 50, false));

        int[] resDrawables41 = {R.drawable.o_42};
        scratch.add(new Effect(R.string.effect_scratch_41, 1, R.drawable.o_42_pre, resDrawables41, 50, true));

        int[] resDrawables42 = {R.drawable.o_43};
        scratch.add(new Effect(R.string.effect_scratch_42, 1, R.drawable.o_43_pre, resDrawables42, 50, true));

        int[] resDrawables43 = {R.drawable.o_44};
        scratch.add(new Effect(R.string.effect_scratch_43, 1, R.drawable.o_44_pre, resDrawables43, 50, true));

        int[] resDrawables44 = {R.drawable.o_45};
        scratch.add(new Effect(R.string.effect_scratch_44, 1, R.drawable.o_45_pre, resDrawables44, 50, true));

        int[] resDrawables45 = {R.drawable.o_46};
        scratch.add(new Effect(R.string.effect_scratch_45, 1, R.drawable.o_46_pre, resDrawables45, 50, true));

        int[] resDrawables46 = {R.drawable.o_47};
        scratch.add(new Effect(R.string.effect_scratch_46, 1, R.drawable.o_47_pre, resDrawables46, 50, true));

        int[] resDrawables47 = {R.drawable.o_48};
        scratch.add(new Effect(R.string.effect_scratch_47, 1, R.drawable.o_48_pre, resDrawables47, 50, true));

        int[] resDrawables48 = {R.drawable.o_49};
        scratch.add(new Effect(R.string.effect_scratch_48, 1, R.drawable.o_49_pre, resDrawables48, 50, true));

        // Another skip, from o_49 to o_53; name 49 of the string resources maps to drawable o_53.
        int[] resDrawables49 = {R.drawable.o_53};
        scratch.add(new Effect(R.string.effect_scratch_49, 1, R.drawable.o_53_pre, resDrawables49, 50, true));

        int[] resDrawables50 = {R.drawable.o_54};
        scratch.add(new Effect(R.string.effect_scratch_50, 1, R.drawable.o_54_pre, resDrawables50, 50, true));

        int[] resDrawables51 = {R.drawable.o_55};
        scratch.add(new Effect(R.string.effect_scratch_51, 1, R.drawable.o_55_pre, resDrawables51, 50, true));

        int[] resDrawables52 = {R.drawable.o_56};
        scratch.add(new Effect(R.string.effect_scratch_52, 1, R.drawable.o_56_pre, resDrawables52, 50, true));

        int[] resDrawables53 = {R.drawable.o_57};
        scratch.add(new Effect(R.string.effect_scratch_53, 1, R.drawable.o_57_pre, resDrawables53, 50, true));

        int[] resDrawables54 = {R.drawable.o_60};
        scratch.add(new Effect(R.string.effect_scratch_54, 1, R.drawable.o_60_pre, resDrawables54, 50, true));

        int[] resDrawables55 = {R.drawable.o_61};
        scratch.add(new Effect(R.string.effect_scratch_55, 1, R.drawable.o_61_pre, resDrawables55, 50, true));

        int[] resDrawables56 = {R.drawable.o_62};
        scratch.add(new Effect(R.string.effect_scratch_56, 1, R.drawable.o_62_pre, resDrawables56, 50, true));

        // The numbering jumps again, o_62 to o_64, while the string index moves only from 56 to
        // 57.
        int[] resDrawables57 = {R.drawable.o_64};
        scratch.add(new Effect(R.string.effect_scratch_57, 1, R.drawable.o_64_pre, resDrawables57, 50, true));

        int[] resDrawables58 = {R.drawable.o_65};
        scratch.add(new Effect(R.string.effect_scratch_58, 1, R.drawable.o_65_pre, resDrawables58, 50, true));

        int[] resDrawables59 = {R.drawable.o_66};
        scratch.add(new Effect(R.string.effect_scratch_59, 1, R.drawable.o_66_pre, resDrawables59, 50, true));

        int[] resDrawables60 = {R.drawable.o_67};
        scratch.add(new Effect(R.string.effect_scratch_60, 1, R.drawable.o_67_pre, resDrawables60, 50, true));

        // Returns all 60 scratch effects in the order added; being the last category, they are the
        // last effects findEffect reaches.
        return scratch;
    }
}
