/*
 * Async result queue tied to a RestoreJobList: it reports cancellation from the list's done flag,
 * and closing it also releases the list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

class RestoreListHandle extends AsyncResultQueue {
    final RestoreJobList owner;

    RestoreListHandle(RestoreJobList owner, DatabaseAccess tableFactory, CloudBasic backup) {
        super(tableFactory, backup);
        this.owner = owner;
    }

    @Override
    protected boolean isCancelled() {
        return owner.isDone();
    }

    @Override
    public void close() {
        super.close();
        owner.release();
    }

}
