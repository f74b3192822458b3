/*
 * Listener that sets LotusNotesBackup.changed to true at both the start and the end of any event.
 */
package com.ixdaria.sharepoint;

class LotusNotesListener extends DeltaEventAdapter
{

    LotusNotesListener(LotusNotesBackup backup)
    {
    }

    @Override
    public void onEventBegin(AppEvent event)
    {
        LotusNotesBackup.changed = true;
    }

    @Override
    public void onEventEnd(AppEvent event)
    {
        LotusNotesBackup.changed = true;
    }
}
