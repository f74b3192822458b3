/*
 * Holds a back-reference to its owning MSSQLVssBackupMgr and adds nothing else to
 * VssWriterCallbackBase.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssWriterCallbackBase;

class VssWriterCallback extends VssWriterCallbackBase {
    final MSSQLVssBackupMgr owner;

    VssWriterCallback(MSSQLVssBackupMgr mssqlvssbackupmgr) {
        super();
        owner = mssqlvssbackupmgr;
    }
}
