/*
 * Pending sub-thread slot for Teams that builds its child command through the owning
 * Office365BackupCmd.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class TeamsPendingSubThreadSlot extends PendingSubThreadSlot
{
    private SlotSource source;

    final Office365BackupCmd outer;

    TeamsPendingSubThreadSlot(Office365BackupCmd owner, String trackId, ArrayList paths, SlotSource sf, boolean routing, boolean cloudRefresh)
    {
        super(owner, trackId, paths, routing, cloudRefresh);
        this.outer = owner;
        source = sf;
    }

    @Override
    protected AbstractSharedPoolCommand createCommand() throws BackupException2
    {
        // Passes the inherited items, name and option together with this slot's source; failures
        // surface as BackupException2.
        return Office365BackupCmd.access$900(outer, items, name, source, option);
    }

    @Override
    public String toString()
    {
        return "TeamsPendingSubThreadSlot (" + name + ")";
    }
}
