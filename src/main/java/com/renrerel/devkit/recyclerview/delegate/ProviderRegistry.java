/*
 * Stores item providers in a SparseArray keyed by each provider's view type. It answers two
 * lookups: which provider accepts a given data item, and which provider owns a given view type.
 */
package com.renrerel.devkit.recyclerview.delegate;

import android.util.SparseArray;

import com.chad.library.a.a.e.ItemProviderException;
import com.renrerel.devkit.common.Marker;
import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;

public class ProviderRegistry<T extends Item> implements Marker {
    /**
     * SparseArray keeps its keys sorted in ascending order. That order decides which provider
     * getItemType tries first.
     */
    private SparseArray<ItemProvider> providers = new SparseArray();

    /**
     * A null provider throws ItemProviderException. If its view type is already taken, the call is silently ignored
     * and the first provider stays.
     */
    public void addProvider(ItemProvider itemProvider) {
        if (itemProvider == null) {
            throw new ItemProviderException("ItemProvider can not be null");
        } else {
            int itemType = itemProvider.getItemViewType();
            if (this.providers.get(itemType) == null) {
                this.providers.put(itemType, itemProvider);
            }

        }
    }

    public int getItemType(T data, int position) {
        // Providers are tried in ascending view-type order, and the first one whose isForViewType
        // accepts the item wins. For example, if types 1 and 2 both accept an item, 1 is returned.
        for (int i = 0; i < providers.size(); ++i) {
            int key = providers.keyAt(i);
            ItemProvider ip = (ItemProvider) providers.get(key);
            if (ip.isForViewType(data, position)) {
                return ip.getItemViewType();
            }
        }
        // If no provider accepts the item, the result is 0, whether or not a provider is
        // registered for type 0.
        return 0;
    }

    public ItemProvider getProvider(int viewType) {
        // Returns null for a view type that has no registered provider.
        return (ItemProvider) providers.get(viewType);
    }

}
