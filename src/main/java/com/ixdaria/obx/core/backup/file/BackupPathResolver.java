package com.ixdaria.obx.core.backup.file;

import java.util.List;

/**
 * Lists paths for a root and directory, with or without prefix support.
 */
public interface BackupPathResolver
{
	public List<String> listPaths(String root, String directory, boolean isPrefixSupport);
	
	public void finish();
}
