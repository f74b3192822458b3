/*
 * Looks up backup modules by id and tells which ids count as core modules.
 */
package com.ixdaria.sharepoint;

public class BackupModuleUtil {
	/**
	 * Linear scan; an unlisted id such as 2 returns null.
	 */
	public static BackupModule fromId( final long id ) {
		for( BackupModule bm : BackupModule.listAll() ) {
			if( bm.getId() == id ) return bm;
		}
		
		return null;
	}
	
	// Is the moduleId, a userModuleId, is of Core Module.
	public static boolean isCoreModule( final long id ) {
		// True only for ids 16, 21, 22, 5 and 12.
		return id == BackupModule.BASIC.getId() ||
			   id == BackupModule.CLOUD_FILE.getId() ||
	   		   id == BackupModule.EXCHANGE_ONLINE.getId() ||
			   id == BackupModule.NOTES.getId() ||
			   id == BackupModule.WIN_SYS.getId();
	}
}
