/*
 * Holds a least-recently-used map of string pairs, created empty and capped at 1024 entries,
 * alongside the workspace backup manager passed at construction; older entries are dropped once
 * the cap is reached.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.fasterxml.jackson.databind.util.LRUMap;

public class PathCache implements NonRetryableErrors, WorkspaceResourceTypes{
	private final LRUMap<String, String> cache;
	@SuppressWarnings("unused")
	private final GoogleWorkspaceBackupMgr backupMgr;
	
	protected PathCache(GoogleWorkspaceBackupMgr backupMgr)
	{
		this.backupMgr = backupMgr;
		this.cache = new LRUMap<>(0, 1024);
	}
	
}
