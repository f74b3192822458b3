/*
 * Ties one contacts root and its ContactsManager to the owning ContactsBackupMgr, adding nothing
 * else.
 */
package com.ixdaria.sharepoint;

public class ContactsBackupNode  extends SingleInstanceBackupMgr {

    public ContactsBackupNode(ContactsBackupMgr owner, String rootPath, ContactsManager mgr) {
    	super(owner, rootPath, mgr);
    }
}
