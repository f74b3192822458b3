/*
 * Relays events from a single destination's run to the shared destination context, matching the
 * backup-set listener; a cancel event also stops the manager's running retention and merge.
 */
package com.ixdaria.sharepoint;

class SpaceFreeUpDestinationListener extends DeltaEventAdapter
{
    final SpaceFreeUpManager manager;
    
    final CfsDestinationContext log;

    SpaceFreeUpDestinationListener(SpaceFreeUpManager manager, CfsDestinationContext log)
    {
        this.manager = manager;
        this.log = log;
    }

    @Override
    public void onError(AppEvent e)
    {
        log.handleErrorEvent(e);
    }

    @Override
    public void onCritical(AppEvent e)
    {
        log.handleCriticalEvent(e);
    }

    @Override
    public void onFailure(AppEvent e)
    {
        log.handleFailureEvent(e);
    }

    @Override
    public void onWarning(AppEvent e)
    {
        log.handleWarningEvent(e);
    }

    @Override
    public void onMessage(AppEvent e)
    {
        log.handleMessageEvent(e);
    }

    @Override
    public void onCancel(AppEvent e)
    {
        // set cancelled flag
        log.handleCancelEvent(e);
        // The context records the cancel before the manager sets its flag and releases its running
        // steps.
        manager.cancelSpaceFreeUp();
    }
}
