package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.DeltaEventAdapter;

/**
 * Resets the owning request generator on delta events
 */
class CacheResetListener
    extends DeltaEventAdapter
{
    final RequestGenerator owner;

    /**
     * @param owner RequestGenerator object.
     */
    CacheResetListener(RequestGenerator owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * Cancel the owner and clear its tasks and pending paths.
     */
    @Override
    public void onEventG(AppEvent ev)
    {
        // The owner is cancelled before its queued tasks and pending paths are cleared.
        owner.cancel();
        owner.orderedTasks.clear();
        owner.pendingPaths.clear();
    }

    /**
     * Cancel the owner and clear its tasks and pending paths.
     */
    @Override
    public void onEventH(AppEvent ev)
    {
        owner.cancel();
        owner.orderedTasks.clear();
        owner.pendingPaths.clear();
    }

    /**
     * Cancel the owner and clear its tasks and pending paths.
     */
    @Override
    public void onEventJ(AppEvent ev)
    {
        owner.cancel();
        owner.orderedTasks.clear();
        owner.pendingPaths.clear();
    }

    @Override
    public void onEventK(AppEvent ev)
    {
        // These events only cancel; queued tasks and pending paths are kept.
        owner.cancel();
    }

    @Override
    public void onEventY(AppEvent ev)
    {
        owner.cancel();
    }

    @Override
    public void onEventZ(AppEvent ev)
    {
        owner.cancel();
    }

    @Override
    public void onEventUpperC(AppEvent ev)
    {
        owner.cancel();
    }

    /**
     * Passes the removed path to the owner.
     */
    @Override
    public void onEventUpperL(AppEvent ev)
    {
        // The removed path is the event's string form.
        String s = ev.toString();
        owner.onPathRemoved(s);
    }
}
