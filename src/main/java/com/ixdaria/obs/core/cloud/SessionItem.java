/*
 * Pairs a backup manager handle with a name that NamedItem also returns as its lookup key, and
 * exposes the handle through a getter.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.cbs.Office365SharePointBackupMgr;

/**
 * Holds a session handle under a name.
 */
class SessionItem extends NamedItem {

    Office365SharePointBackupMgr sessionHandle;

    SessionItem(String name, Office365SharePointBackupMgr sessionHandle) {
        super(name);
        this.sessionHandle = sessionHandle;
    }

    public Office365SharePointBackupMgr getSessionHandle() {
        return sessionHandle;
    }

}
