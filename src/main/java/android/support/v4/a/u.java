package android.support.v4.a;

import android.graphics.Rect;
import android.support.v4.view.r;
import android.support.v4.view.t;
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
     * value equals paramString, or null when none does. paramString must not be null.
     */
    static String a(Map<String, String> paramMap, String paramString)
    {
        for (Map.Entry<String, String> localEntry : paramMap.entrySet())
        {
            if (paramString.equals(localEntry.getValue()))
                return localEntry.getKey();
        }
        return null;
    }

    /**
     * Appends paramView and all its descendants to the list, breadth first. A view is skipped if
     * it was already in the list before this call.
     */
    protected static void a(List<View> paramList, View paramView)
    {
        // Only entries present before this call are checked for duplicates, because views added
        // here come from one tree and are not rechecked.
        int i = paramList.size();
        // If the root is already listed, nothing is added, including its subtree.
        if (!a(paramList, paramView, i))
        {
            paramList.add(paramView);
            // The list grows while it is walked, so each added ViewGroup's children are visited in
            // turn. size() is read again on every pass.
            for (int j = i; j < paramList.size(); j++)
            {
                View localView1 = paramList.get(j);
                if ((localView1 instanceof ViewGroup))
                {
                    ViewGroup localViewGroup = (ViewGroup)localView1;
                    int k = localViewGroup.getChildCount();
                    for (int m = 0; m < k; m++)
                    {
                        View localView2 = localViewGroup.getChildAt(m);
                        if (!a(paramList, localView2, i))
                            paramList.add(localView2);
                    }
                }
            }
        }
    }

    /**
     * True for both null and empty lists.
     */
    protected static boolean a(List paramList)
    {
        return (paramList == null) || (paramList.isEmpty());
    }

    // Only the first paramCount entries of the list are searched.
    private static boolean a(List<View> paramList, View paramView, int paramCount)
    {
        for (int j = 0; j < paramCount; j++)
        {
            if (paramList.get(j) == paramView)
                return true;
        }
        return false;
    }

    public abstract Object a(Object transition1, Object transition2, Object transition3);

    /**
     * Returns the views' transition names in list order and clears each name, so the returned list
     * is needed to restore them.
     */
    ArrayList<String> a(ArrayList<View> paramArrayList)
    {
        ArrayList<String> localArrayList = new ArrayList<>();
        int i = paramArrayList.size();
        for (int j = 0; j < i; j++)
        {
            View localView = paramArrayList.get(j);
            localArrayList.add(r.m(localView));
            r.a(localView, (String) null);
        }
        return localArrayList;
    }

    /**
     * Fills paramRect with the view's bounds in screen coordinates. For example, a 100x50 view at
     * (20, 40) gives (20, 40, 120, 90).
     */
    protected void a(View paramView, Rect paramRect)
    {
        int[] arrayOfInt = new int[2];
        paramView.getLocationOnScreen(arrayOfInt);
        paramRect.set(arrayOfInt[0], arrayOfInt[1], arrayOfInt[0] + paramView.getWidth(), arrayOfInt[1] + paramView.getHeight());
    }

    /**
     * For each named view in the first list, its name is moved to the second-list view whose old
     * name in paramArrayList3 equals the mapped value. The runnable later restores all names.
     */
    void a(View paramView, ArrayList<View> paramArrayList1, ArrayList<View> paramArrayList2, ArrayList<String> paramArrayList3, Map<String, String> paramMap)
    {
        // The count comes from the second list, so the first list and paramArrayList3 must hold at
        // least as many entries.
        final int i = paramArrayList2.size();
        final ArrayList<String> localArrayList = new ArrayList<>();
        for (int j = 0; j < i; j++)
        {
            View localView1 = paramArrayList1.get(j);
            String str1 = r.m(localView1);
            localArrayList.add(str1);
            // Unnamed views are recorded as null so indexes stay aligned with the first list.
            if (str1 != null)
            {
                // The name is cleared before it is handed on, so two views never hold it at once.
                r.a(localView1, (String) null);
                String str2 = paramMap.get(str1);
                for (int k = 0; k < i; k++)
                {
                    if (str2.equals(paramArrayList3.get(k)))
                    {
                        r.a(paramArrayList2.get(k), str1);
                        break;
                    }
                }
            }
        }
        final ArrayList<View> localArrayList1 = paramArrayList2;
        final ArrayList<String> localArrayList2 = paramArrayList3;
        final ArrayList<View> localArrayList3 = paramArrayList1;
        // The runnable, passed with the view to ac.a, puts names back by index: second-list views
        // get paramArrayList3's names, and first-list views get their saved names.
        ac.a(paramView, new Runnable()
        {
            @Override
            public void run()
            {
                for (int j = 0; j < i; j++)
                {
                    r.a(localArrayList1.get(j), localArrayList2.get(j));
                    r.a(localArrayList3.get(j), localArrayList.get(j));
                }
            }
        });
    }

    /**
     * Through ac.a, renames each named view to the key that maps to its current name. A view whose
     * name matches no value gets null.
     */
    void a(View paramView, ArrayList<View> paramArrayList, Map<String, String> paramMap)
    {
        final ArrayList<View> localArrayList = paramArrayList;
        final Map<String, String> localMap = paramMap;
        ac.a(paramView, new Runnable()
        {
            @Override
            public void run()
            {
                int i = localArrayList.size();
                for (int j = 0; j < i; j++)
                {
                    View localView = localArrayList.get(j);
                    String str = r.m(localView);
                    if (str != null)
                        r.a(localView, u.a(localMap, str));
                }
            }
        });
    }

    public abstract void a(ViewGroup sceneRoot, Object transition);

    /**
     * Through ac.a, renames each view to the value its current name maps to. Unnamed or unmapped
     * views get whatever the map returns for that key.
     */
    void a(ViewGroup paramViewGroup, ArrayList<View> paramArrayList, Map<String, String> paramMap)
    {
        final ArrayList<View> localArrayList = paramArrayList;
        final Map<String, String> localMap = paramMap;
        ac.a(paramViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                int i = localArrayList.size();
                for (int j = 0; j < i; j++)
                {
                    View localView = localArrayList.get(j);
                    String str = r.m(localView);
                    r.a(localView, localMap.get(str));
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
     * Collects the visible views a transition should target. A ViewGroup for which t.a is true is
     * added whole, other groups are descended, and leaf views are added.
     */
    void a(ArrayList<View> paramArrayList, View paramView)
    {
        // 0 is View.VISIBLE, so invisible or gone views and their whole subtrees are skipped.
        if (paramView.getVisibility() == 0)
        {
            if ((paramView instanceof ViewGroup))
            {
                ViewGroup localViewGroup = (ViewGroup)paramView;
                if (t.a(localViewGroup))
                {
                    paramArrayList.add(localViewGroup);
                }
                else
                {
                    int i = localViewGroup.getChildCount();
                    for (int j = 0; j < i; j++)
                        a(paramArrayList, localViewGroup.getChildAt(j));
                }
            }
            else
            {
                paramArrayList.add(paramView);
            }
        }
    }

    /**
     * Maps transition name to view for every visible view in the tree. A later view with the same
     * name replaces an earlier one.
     */
    void a(Map<String, View> paramMap, View paramView)
    {
        if (paramView.getVisibility() == 0)
        {
            String str = r.m(paramView);
            if (str != null)
                paramMap.put(str, paramView);
            if ((paramView instanceof ViewGroup))
            {
                ViewGroup localViewGroup = (ViewGroup)paramView;
                int i = localViewGroup.getChildCount();
                for (int j = 0; j < i; j++)
                    a(paramMap, localViewGroup.getChildAt(j));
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
