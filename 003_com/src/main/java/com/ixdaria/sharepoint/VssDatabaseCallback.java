/*
 * Holds a back-reference to its owning MSSQLVssBackupMgr and adds nothing else to
 * VssDatabaseCallbackBase.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssDatabaseCallbackBase;

class VssDatabaseCallback extends VssDatabaseCallbackBase {
    final MSSQLVssBackupMgr owner;

    VssDatabaseCallback(MSSQLVssBackupMgr mssqlvssbackupmgr) {
        super();
        owner = mssqlvssbackupmgr;
    }
}
