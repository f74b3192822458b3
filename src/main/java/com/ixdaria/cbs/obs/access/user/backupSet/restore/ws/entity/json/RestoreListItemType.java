package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json;

/**
 * RestoreListItem writes ordinals to JSON, so the order of the constants is part of the wire
 * format. NONE must stay first because a missing type reads as 0.
 */
public enum RestoreListItemType
{
	/**
	 * RestoreListItemType may return empty list if no path is available
	 */
	NONE, 
	
	/**
	 * RestoreListItemType would be returning a list of strings
	 */
	STRING,

	/**
	 * RestoreListItemType would be returning a list of restore files
	 */				
	RESTORE_FILE,
	
	/**
	 * RestoreListItemType would be returning a list of backup jobs
	 */				
	BACKUP_JOB,
	
	/**
	 * RestoreListItemType would be return this type if the type does not match any of the enum values
	 */				
	UNKNOWN
}
