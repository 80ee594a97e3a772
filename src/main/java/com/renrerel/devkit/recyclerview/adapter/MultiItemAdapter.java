/*
 * Multi-type RecyclerView adapter whose row types come from a set of ItemProviders. The
 * constructor registers each provider's view type and layout with the library delegate and with a
 * ProviderRegistry. Each position's type is then answered through TypeResolver, which asks the
 * registry. On bind, convert finds the provider by the holder's view type, binds the item, and
 * attaches click and long-click forwarders. The adapter tracks every holder it creates so they all
 * get onDetach when it leaves the RecyclerView. Two flags record drag and swipe callbacks for
 * isAnimationActive.
 */
package com.renrerel.devkit.recyclerview.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.BaseItemDraggableAdapter;
import com.chad.library.a.a.BaseQuickAdapter;
import com.renrerel.devkit.common.Marker;
import com.renrerel.devkit.recyclerview.DevkitRecyclerView;
import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.ViewHolderFactory;
import com.renrerel.devkit.recyclerview.delegate.BaseProvider;
import com.renrerel.devkit.recyclerview.delegate.ProviderRegistry;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多ItemViewType的适配器
 *
 */
public class MultiItemAdapter<T extends Item, K extends DevkitViewHolder>
        extends BaseItemDraggableAdapter<T, K> implements Marker {

    /**
     * Builds the concrete holder type K for every inflated row view. It is used by
     * createBaseViewHolder.
     */
    private ViewHolderFactory<K> holderFactory;
    /**
     * Package-private so that TypeResolver can reach it through its adapter reference.
     */
    ProviderRegistry providerRegistry;
    /**
     * Set by onItemDragStart and onItemDragMoving, and cleared only by onItemDragEnd.
     */
    private boolean animationPending;
    /**
     * Set by onItemSwipeStart and onItemSwiping. Cleared by onItemSwiped and onItemSwipeClear.
     */
    private boolean animationRunning;
    /**
     * Every holder created by createBaseViewHolder(View); each gets onDetach in onDetachedFromRecyclerView, and the list is then
     * emptied.
     */
    private List<K> loadedHolders;

    public MultiItemAdapter(ViewHolderFactory<K> factory, DevkitRecyclerView<T, K> recyclerView,
            ItemProvider... providers) {
        // The data list starts empty; rows appear only once data is supplied through the base
        // adapter.
        super(new ArrayList<>());
        initialize(factory, recyclerView, providers);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Guards the case where the list was never created, for example if detach runs before
        // initialize.
        if (loadedHolders != null) {
            for (int i = 0; i < loadedHolders.size(); i++) {
                loadedHolders.get(i).onDetach();
            }
            loadedHolders.clear();
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (getMultiTypeDelegate() != null) {
            // After initialize, the delegate is a TypeResolver. It returns the registry's view
            // type for mData at this position, or -255 when that element is null.
            return ((BaseProvider) getMultiTypeDelegate()).getItemTypeForPosition(mData, position);
        }
        return super.getDefItemViewType(position);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        // The flag is raised before the base class handles the drag start, so isAnimationActive is
        // already true during that handling.
        animationPending = true;
        super.onItemDragStart(holder);

    }

    @Override
    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        super.onItemSwipeClear(holder);
        // Clears the flag after the base class finishes clearing the swipe.
        animationRunning = false;
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        super.onItemSwipeStart(viewHolder);
        animationRunning = true;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        super.onItemSwiped(viewHolder);
        animationRunning = false;
    }


    /**
     * True between a holder callback that sets animationPending and onItemDragEnd(holder) clearing it, or
     * while animationRunning is set.
     */
    public boolean isAnimationActive() {
        return animationPending || animationRunning;
    }

    private void initialize(ViewHolderFactory<K> factory, DevkitRecyclerView<T, K> recyclerView,
            ItemProvider... providers) {
        providerRegistry = new ProviderRegistry<T>();
        loadedHolders = new ArrayList<K>();
        holderFactory = factory;
        // The resolver is installed before any provider is registered.
        isFirstOnly(true);
        // The resolver is set before the loop, which calls getMultiTypeDelegate() for every provider.
        setMultiTypeDelegate(new TypeResolver(this));
        for (int i = 0; i < providers.length; i++) {
            ItemProvider itemProvider = providers[i];
            // Null entries in the varargs array are skipped without error.
            if (itemProvider != null) {
                itemProvider.setAdapter(this);
                if (recyclerView != null) {
                    // If no RecyclerView is passed, a provider keeps whatever value it already
                    // had.
                    itemProvider.setRecyclerView(recyclerView);
                }
                providerRegistry.addProvider(itemProvider);
                // Maps the provider's view type to its layout id, so the base adapter inflates
                // that layout for rows of this type.
                getMultiTypeDelegate().registerItemType(
                        itemProvider.getItemViewType(), itemProvider.getLayoutId());
            }
        }
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        animationPending = false;
        super.onItemDragEnd(holder);
    }

    @Override
    protected void convert(final K holder, T item) {
        // The provider is looked up by the view type. Position is the layout position minus getHeaderLayoutCount().
        ItemProvider provider = (ItemProvider) providerRegistry.getProvider(holder.getItemViewType());
        // For example, with one header, a holder at layout position 3 gets data position 2.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        final Context context = holder.itemView.getContext();
        final View itemView = holder.itemView;
        // Any exception from the provider's binding is printed and swallowed. The click listeners
        // below are still attached, and the remaining rows keep binding.
        try {
            provider.setItem(position, item);
            provider.convert(context, holder, item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every bind replaces the previous listeners, so a click always reports the item and
        // position from the latest bind.
        itemView.setOnClickListener(new ItemClickListener(this,provider, context, holder, item, position));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, provider, context, holder, item, position));
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    @Override
    protected K createBaseViewHolder(View v) {
        K holder = holderFactory.createViewHolder(v);
        // Every created holder is kept here until onDetachedFromRecyclerView, which calls onDetach
        // on each one and then clears the list.
        loadedHolders.add(holder);
        return holder;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        animationPending = true;
        super.onItemDragMoving(oldHolder, newHolder);
    }

    @Override
    public void onItemSwiping(Canvas c, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        super.onItemSwiping(c, holder, dX, dY, isCurrentlyActive);
        animationRunning = true;
    }

    /**
     * Binds the item at this data position again.
     */
    public void refreshItem(int position) {
        // Converts a data position to an adapter position. With one header, refreshItem(0)
        // notifies adapter position 1.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Runs the holder's attach hook after the base class has handled the attach.
        holder.onAttach();
        Log.d(BaseQuickAdapter.TAG, "" + holder);
    }

}
