/*
 * Base for exclude filters whose decision comes from code rather than from a pattern. The
 * constructor registers a "CUSTOM" filter with an empty pattern, and getStatus hands each file to
 * the subclass's isExcluded.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.afc.cxp.Key;

import java.util.ArrayList;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.FileItem;

public abstract class BackupSet$ExcludeFileFilter extends Filter
{
	protected BackupSet$ExcludeFileFilter(BackupSet backupSet, String name, boolean applyToDir)
	{
		super(name, "", "CUSTOM", false, false, applyToDir, true, new ArrayList<>());
	}
	
	@Override
	public abstract BackupSet$ExcludeFileFilter clone();

	/** Clone into the given filter (a filter of the same kind, as cloneExcludeFileFilterList hands it). */
	@Override
	public BackupSet$ExcludeFileFilter clone(Key cloneKey)
	{
		return (BackupSet$ExcludeFileFilter)super.clone(cloneKey);
	}
	
	protected abstract boolean isExcluded(FileItem file);
	
	@Override
	public int getStatus(FileItem file, boolean isTestMode)
	{
		// Returns -1 when no exclusion applies and 1 when the file is excluded.
		if(!(file instanceof FileItem)) return -1;
		
		// Directories get -1 unless the subclass passed applyToDir as true.
		if(file.isDir() && !isApplyToDir()) return -1;
		
		return isExcluded(file)? 1 : -1;
	}
}
