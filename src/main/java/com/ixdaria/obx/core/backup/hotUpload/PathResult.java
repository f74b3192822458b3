/*
 * Holds one listed path's outcome: its backup item, whether it was covered for upload, and any
 * added link target.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

public class PathResult {
	public BackupFileLocal item;
	public boolean uploadable;
	public String resolvedPath;
	
	public PathResult(BackupFileLocal item, boolean uploadable, String resolvedPath) {
		this.item = item;
		this.uploadable = uploadable;
		this.resolvedPath = resolvedPath;
	}
}
