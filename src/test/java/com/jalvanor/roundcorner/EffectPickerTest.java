/*
 * Drives the picker through MainActivity under Robolectric. Clicking effectTextView builds the
 * dialog, the main looper is idled so posted layout and selection work runs, and
 * ShadowDialog.getLatestDialog returns the picker. Its tab list and pager pages are then read as
 * plain view groups, relying on child index matching adapter position while nothing is scrolled.
 * The effect id stored through PrefUtils shows whether a click applied an effect.
 */
package com.jalvanor.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvanor.roundcorner.common.PrefUtils;
import com.jalvanor.roundcorner.effect_list.EffectCatalog;
import com.jalvanor.roundcorner.effect_list.EffectCategory;
import com.jalvanor.roundcorner.effect_list.EffectGridAdapter;
import com.jalvanor.roundcorner.effect_list.TabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The effect picker that the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Indexing pages by child position relies on all three pages being attached, which the first
     * test asserts.
     */
    private static ViewGroup grid(ViewGroup pager, int page) {
        return (ViewGroup) pager.getChildAt(page).findViewById(R.id.recycler_view);
    }

    /**
     * The item view at a position of a grid that has not been scrolled.
     */
    static View item(ViewGroup grid, int position) {
        return grid.getChildAt(position);
    }

    /**
     * The grid's items that show as selected.
     */
    private static int selectedCount(ViewGroup grid) {
        // Counts attached children only, which covers every item while the grid is unscrolled.
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (item(grid, i).isSelected())
                count++;
        }
        return count;
    }

    @Test
    public void tabsMoveThePagerAndAGridClickSelectsOneEffect() {
        // Frame 5, the fifth item of the frames page, is the current effect.
        PrefUtils.putInt(app, "PREF_KEY_EFFECT_RES_NAME", R.string.effect_name_5);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.effectTextView).performClick();
        // Lets the dialog's posted layout and selection run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup tabs = (ViewGroup) picker.findViewById(R.id.recyclerViewCategory);
        ViewPager pager = (ViewPager) picker.findViewById(R.id.viewPagerDetail);

        assertEquals(3, tabs.getChildCount());
        assertEquals(3, pager.getChildCount());
        assertTrue(item(tabs, 0).isSelected());
        assertTrue(item(grid(pager, 1), 4).isSelected());
        // Summed over all three pages: exactly one item in the whole picker is selected.
        assertEquals(1, selectedCount(grid(pager, 1)) + selectedCount(grid(pager, 0)) + selectedCount(grid(pager, 2)));

        // Clicking the third tab must both move the pager and move the tab selection.
        item(tabs, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item(tabs, 2).isSelected());
        assertFalse(item(tabs, 0).isSelected());
        assertEquals(2, pager.getCurrentItem());

        // Scratch 1 is free: it is selected alone and applied at once.
        item(grid(pager, 2), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item(grid(pager, 2), 0).isSelected());
        // Selection crosses pages: the item marked on page 1 is cleared.
        assertEquals(0, selectedCount(grid(pager, 1)));
        assertEquals(1, selectedCount(grid(pager, 2)));
        // The stored id changed without any OK click, so the click itself applied the free effect.
        assertEquals(R.string.effect_scratch_1, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));
    }

    @Test
    public void aTapOnATabOrAnEffectThatHasNoPositionYetIsIgnored() {
        // The activity only supplies a context and preferences; the adapters are built outside any
        // dialog.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ArrayList<EffectCategory> categories = EffectCatalog.createGroups();
        FrameLayout parent = new FrameLayout(activity);
        // Holders that are not laid out yet have position -1.
        new TabAdapter(activity, categories).onCreateViewHolder(parent, 0).itemView.performClick();
        new EffectGridAdapter(activity, categories.get(0).effects, 0).onCreateViewHolder(parent, 0).itemView.performClick();
        // Still the default 0: neither tap stored an effect.
        assertEquals(0, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));
    }
}
