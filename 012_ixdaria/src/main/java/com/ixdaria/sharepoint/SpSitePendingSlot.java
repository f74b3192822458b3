/*
 * Pending slot for SharePoint site work whose createCommand delegates to the owner's
 * createSpSiteCommand, passing the source keys, label, site manager, site set and skip-when-empty
 * flag.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Set;

class SpSitePendingSlot extends PendingSubThreadSlot {
    private SpSiteManager spSiteMgr;
    private Set sites;
    final Office365BackupCmd owner;

    SpSitePendingSlot(Office365BackupCmd owner, String root, ArrayList items, SpSiteManager spSiteMgr, Set sites, boolean skipTask, boolean skipPaths) {
        // skipTask and skipPaths go to the base class; skipWhenEmpty, read in createCommand, comes
        // from there.
        super(owner, root, items, skipTask, skipPaths);
        this.owner = owner;
        this.spSiteMgr = spSiteMgr;
        this.sites = sites;
    }

    @Override
    protected AbstractSharedPoolCommand createCommand() {
        return this.owner.createSpSiteCommand(this.sourceKeys, this.label, this.spSiteMgr, this.sites, this.skipWhenEmpty);
    }

    @Override
    public String toString() {
        return "SpSitePendingSubThreadSlot (" + this.label + ")";
    }
}
