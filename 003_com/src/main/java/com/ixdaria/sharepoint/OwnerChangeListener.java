/*
 * Forwards each item-added, item-updated and item-removed callback, unchanged, to the listener in
 * the owner's context, reading owner.context.listener anew at each call.
 */
package com.ixdaria.sharepoint;

class OwnerChangeListener extends ChangeListenerAdapter
{
    final ChangeOwner owner;

    OwnerChangeListener(ChangeOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemAdded(AppEvent appChangeEvent)
    {
        owner.context.listener.itemAdded(appChangeEvent);
    }

    @Override
    public void onItemUpdated(AppEvent appChangeEvent)
    {
        owner.context.listener.itemUpdated(appChangeEvent);
    }

    @Override
    public void onItemRemoved(AppEvent appChangeEvent)
    {
        owner.context.listener.itemRemoved(appChangeEvent);
    }
}
