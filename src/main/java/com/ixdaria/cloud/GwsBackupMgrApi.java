/*
 * A marker interface that extends CloudEntityType and adds nothing; GwsBackupMgr implements it.
 */
package com.ixdaria.cloud;

public interface GwsBackupMgrApi
		extends CloudEntityType {
}
