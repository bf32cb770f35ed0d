/*
 * Adapter for one category's effect grid, keeping one selection flag per item so that at most one
 * item is marked. A click goes from the view holder to onItemClick by adapter position, selects
 * that item, then reports the category index, view and effect to the GridEffectListener. Binding
 * sets the preview image, a black filter when tint is 0, and the pro badge from the activity's
 * unlock state. The context must be a MainActivity, since the constructor casts it.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvanor.roundcorner.MainActivity;
import com.jalvanor.roundcorner.R;

import java.util.ArrayList;

public class EffectGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener {
    private ArrayList<Effect> items;
    private MainActivity activity;
    private int categoryIndex;

    /**
     * One flag per item, sized once from the list in the constructor, so the list must keep that
     * size while the adapter is in use.
     */
    private boolean[] selected;

    private GridEffectListener listener;

    public EffectGridAdapter(Context context, ArrayList<Effect> items, int categoryIndex) {
        this.activity = (MainActivity) context;
        this.items = items;
        this.categoryIndex = categoryIndex;

        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public EffectViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_grid_item, parent, false);
        // The adapter itself is the holder's click listener, so every tap comes back to
        // onItemClick.
        return new EffectViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EffectViewHolder) holder, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        selectItem(position);

        // The selection is updated before the listener runs, so the listener already sees the new
        // state.
        if (listener != null)
            listener.onGridEffectClick(categoryIndex, view, items.get(position));
    }

    public void bindHolder(EffectViewHolder holder, int position) {
        // Skips NO_POSITION and positions beyond the list instead of throwing.
        if (position != RecyclerView.NO_POSITION && position < items.size()) {
            holder.image.setImageResource(items.get(position).imageRes);
            if (items.get(position).tint == 0) {
                holder.image.setColorFilter(ContextCompat.getColor(activity, R.color.black));
            } else {
                holder.image.clearColorFilter();
            }

            // The unlock state is read on every bind, so a change shows on the next rebind, such
            // as the one notifyDataSetChanged triggers.
            if (activity.isProUnlocked() || !items.get(position).pro) {
                holder.proBadge.setVisibility(View.GONE);
            } else {
                holder.proBadge.setVisibility(View.VISIBLE);
            }
            // The selected state is set on every bind because holders are recycled and may still
            // carry another item's state.
            holder.itemView.setSelected(selected[position]);
        }
    }

    public void setListener(GridEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        ImageView proBadge;
        View itemView;

        ItemClickListener clickListener;

        EffectViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.imageView);
            proBadge = (ImageView) itemView.findViewById(R.id.imageViewPro);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that is not laid out again yet has no position (-1): the tap is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void clearSelection() {
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;

        // notifyDataSetChanged rebinds all items, so the cleared flags reach the views on screen.
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and sets only this one. In a grid of 8, selectItem(3) leaves only flag 3
     * true. A position outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
     */
    public void selectItem(int position) {
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;

        selected[position] = true;

        notifyDataSetChanged();
    }
}
