/*
 * Sets the owning VhdRestoreFile's volatile stopRequested flag on any stop, cancel or abort event,
 * which ends that file's copy loop at its next check.
 */
package com.ixdaria.vmwarerestore;

class RestoreListener extends RestoreStatusAdapter
{
    final VhdRestoreFile owner;
    
    RestoreListener(VhdRestoreFile owner) {super(); this.owner = owner;}
    
    @Override
    public void onStop(StatusEvent event)
    {
        owner.stopRequested = true;
    }

    @Override
    public void onCancel(StatusEvent event)
    {
        owner.stopRequested = true;
    }

    @Override
    public void onAbort(StatusEvent event)
    {
        owner.stopRequested = true;
    }
}
