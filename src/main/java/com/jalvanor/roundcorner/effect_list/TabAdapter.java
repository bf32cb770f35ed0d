/*
 * Adapter for the category tab bar, creating a TabItemView per category and keeping one selection
 * flag per tab. A tap goes from the holder to onItemClick, which marks that tab and then tells the
 * outer listener so the pager can follow. Binding sets each label from its category's title
 * resource and applies its selected state.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener {
    Context context;
    ArrayList<EffectCategory> categories;
    ItemClickListener itemClickListener;
    /**
     * One flag per category, sized once in the constructor; after any selectTab call, exactly one
     * flag is true.
     */
    boolean[] selected;

    public TabAdapter(Context context, ArrayList<EffectCategory> categories) {
        this.context = context;
        this.categories = categories;
        selected = new boolean[this.categories.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public TabViewHolder createHolder(ViewGroup parent, int viewType) {
        TabItemView tabItem = new TabItemView(context);
        return new TabViewHolder(tabItem, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TabViewHolder) holder, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        selectTab(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(TabViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION && position < categories.size()) {
            // TabItemView.setText receives the title resource and shows it only when the id is
            // above 0.
            holder.label.setText(categories.get(position).titleRes);

            // The selected state switches the label between bold primary color and normal text
            // color in TabItemView.setSelected.
            holder.label.setSelected(selected[position]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TabItemView label;
        ItemClickListener clickListener;

        TabViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            label = (TabItemView) itemView;
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // A holder that is not laid out again yet has no position (-1): the tap is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Clears all flags and sets only this one. With 3 tabs, selectTab(2) leaves false, false,
     * true. A position outside 0 to size-1 throws, so the panel's call with 0 needs at least one
     * category.
     */
    public void selectTab(int position) {
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;

        selected[position] = true;

        // Rebinding every tab pushes the new flags to the labels on screen.
        notifyDataSetChanged();
    }
}
