package android.support.v4.a;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewGroupCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for a transition implementation. Subclasses supply the abstract operations on opaque
 * transition objects, and this class holds the shared view and transition-name bookkeeping.
 */
public abstract class u
{
    /**
     * Reverse lookup returning the key of the first entry, in the map's iteration order, whose
     * value equals value, or null when none does. value must not be null.
     */
    static String a(Map<String, String> map, String value)
    {
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            if (value.equals(entry.getValue()))
                return entry.getKey();
        }
        return null;
    }

    /**
     * Appends root and all its descendants to the list, breadth first. A view is skipped if it was
     * already in the list before this call.
     */
    protected static void a(List<View> views, View root)
    {
        // Only entries present before this call are checked for duplicates, because views added
        // here come from one tree and are not rechecked.
        int initialSize = views.size();
        // If the root is already listed, nothing is added, including its subtree.
        if (!a(views, root, initialSize))
        {
            views.add(root);
            // The list grows while it is walked, so each added ViewGroup's children are visited in
            // turn. size() is read again on every pass.
            for (int j = initialSize; j < views.size(); j++)
            {
                View view = views.get(j);
                if (view instanceof ViewGroup)
                {
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    for (int m = 0; m < childCount; m++)
                    {
                        View child = group.getChildAt(m);
                        if (!a(views, child, initialSize))
                            views.add(child);
                    }
                }
            }
        }
    }

    /**
     * True for both null and empty lists.
     */
    protected static boolean a(List list)
    {
        return (list == null) || (list.isEmpty());
    }

    // Only the first count entries of the list are searched.
    private static boolean a(List<View> views, View view, int count)
    {
        for (int j = 0; j < count; j++)
        {
            if (views.get(j) == view)
                return true;
        }
        return false;
    }

    public abstract Object a(Object transition1, Object transition2, Object transition3);

    /**
     * Returns the views' transition names in list order and clears each name, so the returned list
     * is needed to restore them.
     */
    ArrayList<String> a(ArrayList<View> views)
    {
        ArrayList<String> names = new ArrayList<>();
        int count = views.size();
        for (int j = 0; j < count; j++)
        {
            View view = views.get(j);
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    /**
     * Fills rect with the view's bounds in screen coordinates. For example, a 100x50 view at
     * (20, 40) gives (20, 40, 120, 90).
     */
    protected void a(View view, Rect rect)
    {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * For each named view in outViews, its name is moved to the inViews view whose old name in
     * inNames equals the mapped value. The runnable later restores all names.
     */
    void a(View root, final ArrayList<View> outViews, final ArrayList<View> inViews, final ArrayList<String> inNames, Map<String, String> nameOverrides)
    {
        // The count comes from inViews, so outViews and inNames must hold at least as many
        // entries.
        final int count = inViews.size();
        final ArrayList<String> outNames = new ArrayList<>();
        for (int j = 0; j < count; j++)
        {
            View view = outViews.get(j);
            String name = ViewCompat.getTransitionName(view);
            outNames.add(name);
            // Unnamed views are recorded as null so indexes stay aligned with outViews.
            if (name != null)
            {
                // The name is cleared before it is handed on, so two views never hold it at once.
                ViewCompat.setTransitionName(view, null);
                String mappedName = nameOverrides.get(name);
                for (int k = 0; k < count; k++)
                {
                    if (mappedName.equals(inNames.get(k)))
                    {
                        ViewCompat.setTransitionName(inViews.get(k), name);
                        break;
                    }
                }
            }
        }
        // The runnable, passed with the view to OneShotPreDrawListener.add, puts names back by
        // index: inViews get inNames, and outViews get their saved names.
        OneShotPreDrawListener.add(root, new Runnable()
        {
            @Override
            public void run()
            {
                for (int j = 0; j < count; j++)
                {
                    ViewCompat.setTransitionName(inViews.get(j), inNames.get(j));
                    ViewCompat.setTransitionName(outViews.get(j), outNames.get(j));
                }
            }
        });
    }

    /**
     * Through OneShotPreDrawListener.add, renames each named view to the key that maps to its
     * current name. A view whose name matches no value gets null.
     */
    void a(View root, final ArrayList<View> views, final Map<String, String> nameOverrides)
    {
        OneShotPreDrawListener.add(root, new Runnable()
        {
            @Override
            public void run()
            {
                int count = views.size();
                for (int j = 0; j < count; j++)
                {
                    View view = views.get(j);
                    String name = ViewCompat.getTransitionName(view);
                    if (name != null)
                        ViewCompat.setTransitionName(view, u.a(nameOverrides, name));
                }
            }
        });
    }

    public abstract void a(ViewGroup sceneRoot, Object transition);

    /**
     * Through OneShotPreDrawListener.add, renames each view to the value its current name maps
     * to. Unnamed or unmapped views get whatever the map returns for that key.
     */
    void a(ViewGroup sceneRoot, final ArrayList<View> views, final Map<String, String> nameOverrides)
    {
        OneShotPreDrawListener.add(sceneRoot, new Runnable()
        {
            @Override
            public void run()
            {
                int count = views.size();
                for (int j = 0; j < count; j++)
                {
                    View view = views.get(j);
                    String name = ViewCompat.getTransitionName(view);
                    ViewCompat.setTransitionName(view, nameOverrides.get(name));
                }
            }
        });
    }

    public abstract void a(Object transition, Rect rect);

    public abstract void a(Object transition, View view);

    public abstract void a(Object transition, View view, ArrayList<View> views);

    public abstract void a(Object transition, Object first, ArrayList<View> firstViews, Object second, ArrayList<View> secondViews, Object third,
            ArrayList<View> thirdViews);

    public abstract void a(Object transition, ArrayList<View> views);

    public abstract void a(Object transition, ArrayList<View> views1, ArrayList<View> views2);

    /**
     * Collects the visible views a transition should target. A ViewGroup for which
     * ViewGroupCompat.isTransitionGroup is true is added whole, other groups are descended, and
     * leaf views are added.
     */
    void a(ArrayList<View> transitioningViews, View view)
    {
        // Invisible or gone views and their whole subtrees are skipped.
        if (view.getVisibility() == View.VISIBLE)
        {
            if (view instanceof ViewGroup)
            {
                ViewGroup group = (ViewGroup) view;
                if (ViewGroupCompat.isTransitionGroup(group))
                {
                    transitioningViews.add(group);
                }
                else
                {
                    int childCount = group.getChildCount();
                    for (int j = 0; j < childCount; j++)
                        a(transitioningViews, group.getChildAt(j));
                }
            }
            else
            {
                transitioningViews.add(view);
            }
        }
    }

    /**
     * Maps transition name to view for every visible view in the tree. A later view with the same
     * name replaces an earlier one.
     */
    void a(Map<String, View> namedViews, View view)
    {
        if (view.getVisibility() == View.VISIBLE)
        {
            String name = ViewCompat.getTransitionName(view);
            if (name != null)
                namedViews.put(name, view);
            if (view instanceof ViewGroup)
            {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();
                for (int j = 0; j < childCount; j++)
                    a(namedViews, group.getChildAt(j));
            }
        }
    }

    public abstract boolean a(Object transition);

    public abstract Object b(Object transition);

    public abstract Object b(Object transition1, Object transition2, Object transition3);

    public abstract void b(Object transition, View view);

    public abstract void b(Object transition, View view, ArrayList<View> views);

    public abstract void b(Object transition, ArrayList<View> views1, ArrayList<View> views2);

    public abstract Object c(Object transition);

    public abstract void c(Object transition, View view);
}
