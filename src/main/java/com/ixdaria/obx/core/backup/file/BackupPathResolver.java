package com.ixdaria.obx.core.backup.file;

import java.util.List;

/**
 * Lists paths for a root and directory, with or without prefix support.
 * <p>
 * The 007 manager of a backup source (AbstractCloudBackupMgr and its kind) is typed by this name,
 * the 008 one by BackupApplicationManager: a resolver is one, so slots that only test or cast the
 * manager take either.
 */
public interface BackupPathResolver extends BackupApplicationManager
{
	public List<String> listPaths(String root, String directory, boolean isPrefixSupport);
	
	public void finish();
}
