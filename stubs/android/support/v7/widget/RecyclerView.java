/* Stand-in for the support library's RecyclerView: an android.widget.GridView with as many
   columns as its GridLayoutManager's span count, which scrolls only while the layout manager's
   e() (can scroll vertically) is true. The grid's children are frames, one per item view, each
   keeping the item's ViewHolder in its tag. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

public class RecyclerView extends GridView {
    private LayoutManager layout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> adapter) {
        super.setAdapter(adapter.wrapper);
    }

    /**
     * Only a GridLayoutManager sets the column count; without one the grid keeps one column.
     */
    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout instanceof GridLayoutManager)
            setNumColumns(((GridLayoutManager) layout).spanCount);
    }

    private boolean scrollable() {
        return layout != null && layout.e();
    }

    // While locked, touches go straight to the item views and the grid itself ignores them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable() && super.onTouchEvent(ev);
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        // What the GridView really shows: one holder per frame it creates, rebound as frames are reused.
        final BaseAdapter wrapper = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    VH created = onCreateViewHolder(parent, 0);
                    convertView = new ItemFrame(parent.getContext());
                    ((ViewGroup) convertView).addView(created.itemView);
                    convertView.setTag(created);
                }
                VH holder = (VH) convertView.getTag();
                holder.position = position;
                onBindViewHolder(holder, position);
                return convertView;
            }
        };

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * The grid lays itself out again and rebinds every shown item.
         */
        public final void notifyDataSetChanged() {
            wrapper.notifyDataSetChanged();
        }
    }

    /**
     * Holds one item view and its holder (in the tag). GridView sets its children's selected
     * state itself, so this frame keeps that from reaching the item, whose state the adapter owns.
     */
    private static class ItemFrame extends FrameLayout {
        ItemFrame(Context context) {
            super(context);
        }

        @Override
        public void dispatchSetSelected(boolean selected) {
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The position last bound, or -1 before the first bind.
         */
        public final int e() {
            return position;
        }
    }

    public static abstract class LayoutManager {
        /** Can scroll vertically. */
        public boolean e() {
            return false;
        }
    }
}
