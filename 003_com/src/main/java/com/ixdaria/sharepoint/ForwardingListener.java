/*
 * Relays file added, removed and changed events unchanged to the logger reached through the
 * owner's token utility, making one call per callback.
 */
package com.ixdaria.sharepoint;

class ForwardingListener extends ChangeListenerAdapter
{
    final ChangeOwner owner;

    ForwardingListener(ChangeOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFileAdded(AppEvent event)
    {
        this.owner.tokenUtil.logger.notifyFileAdded(event);
    }

    @Override
    public void onFileRemoved(AppEvent event)
    {
        this.owner.tokenUtil.logger.notifyFileRemoved(event);
    }

    @Override
    public void onFileChanged(AppEvent event)
    {
        this.owner.tokenUtil.logger.notifyFileChanged(event);
    }
}
