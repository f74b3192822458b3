/*
 * Pairs a workspace backup manager with a name that NamedItem also returns as its lookup key, and
 * exposes the manager through a getter.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupMgr;

/** Holds a workspace handler under a name. */
class WorkspaceItem extends NamedItem {

    GwsBackupMgr workspaceItem;

    WorkspaceItem(String name, GwsBackupMgr workspaceItem) {
        super(name);
        this.workspaceItem = workspaceItem;
    }

    public GwsBackupMgr getWorkspaceItem() {
        return workspaceItem;
    }

}
