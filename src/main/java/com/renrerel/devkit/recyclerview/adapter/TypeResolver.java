/*
 * Supplies the library's multi-type delegate with view types taken from the adapter's
 * ProviderRegistry. It casts each data element to Item and asks the registry which provider
 * accepts it at that position.
 */
package com.renrerel.devkit.recyclerview.adapter;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.delegate.BaseProvider;

class TypeResolver extends BaseProvider {

    final MultiItemAdapter adapter;

    TypeResolver(MultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getItemType(Object data, int position) {
        return getItemType((Item) data, position);
    }

    protected int getItemType(Item item, int position) {
        // The registry is read from the adapter on every call, so providers registered after
        // construction are also consulted.
        return adapter.providerRegistry.getItemType(item, position);
    }

}
