/*
 * Excludes files and directories that sit on network locations, using applyToDir true so that
 * whole folders are caught. A path counts as network when it is a UNC path or starts with one of
 * the drive prefixes reported by DriveUtil.getNetworkDrives.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.ani.util.FileItem;

public class BackupSet$ExcludeFileOnMappedDriveFilter extends BackupSet$ExcludeFileFilter
{
	final BackupSet backupSet;

	public BackupSet$ExcludeFileOnMappedDriveFilter(BackupSet backupSet)
	{
		super(backupSet, "ExcludeFileOnMappedDriveFilter", true);
		
		this.backupSet = backupSet;
	}
	
	@Override
	public BackupSet$ExcludeFileOnMappedDriveFilter clone()
	{
		return (BackupSet$ExcludeFileOnMappedDriveFilter)clone(new BackupSet$ExcludeFileOnMappedDriveFilter(backupSet));
	}
	
	@Override
	public BackupSet$ExcludeFileOnMappedDriveFilter copy(IKey key)
	{
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof BackupSet$ExcludeFileOnMappedDriveFilter)
		{
			return (BackupSet$ExcludeFileOnMappedDriveFilter)super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[ExcludeFileOnMappedDriveFilter.copy] Incompatible type, ExcludeFileOnMappedDriveFilter object is required.");
		}
	}
	
	@Override
	public boolean isExcluded(FileItem file)
	{
		String path = file.getPath();
		// A missing path is treated as local, so the item is kept.
		if(path == null) return false;
		
		// UNC paths count as network locations, except the \\?\ long-path prefix
		if(path.startsWith("\\\\") && !path.startsWith("\\\\?\\"))
			return true;
		
		// This is a plain prefix test. For example, if the list held "Z:", then "Z:\\docs\\a.txt"
		// would be excluded, and so would a path like "\\\\?\\C:\\x" that passed the UNC check.
		for(String drv : DriveUtil.getNetworkDrives())
		{
			if(path.startsWith(drv))
				return true;
		}
		
		return false;
	}
}
