/*
 * Excludes files whose last-modified time is earlier than a threshold, as one of the code-driven
 * filters that the abstract exclude filter calls through isExcluded. The base getStatus checks it
 * only for files, because applyToDir is passed as false.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.ani.util.FileItem;

public class BackupSet$ExcludeFileByLastModifiedFilter extends BackupSet$ExcludeFileFilter
{
	final BackupSet backupSet;
	
	private long lastModifiedThreshold;

	protected BackupSet$ExcludeFileByLastModifiedFilter(BackupSet backupSet)
	{
		this(backupSet, Long.MAX_VALUE);
	}

	public BackupSet$ExcludeFileByLastModifiedFilter(BackupSet backupSet, long lastModifiedThreshold)
	{
		super(backupSet, "ExcludeFileByLastModifiedFilter", false);
		
		this.backupSet = backupSet;
		this.lastModifiedThreshold = lastModifiedThreshold;
	}
	
	@Override
	public BackupSet$ExcludeFileByLastModifiedFilter clone()
	{
		return (BackupSet$ExcludeFileByLastModifiedFilter)clone(new BackupSet$ExcludeFileByLastModifiedFilter(backupSet));
	}
	
	@Override
	public BackupSet$ExcludeFileByLastModifiedFilter copy(IKey key)
	{
		// A null key produces a fresh clone; a key of any other type is rejected with
		// IllegalArgumentException.
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof BackupSet$ExcludeFileByLastModifiedFilter)
		{
			BackupSet$ExcludeFileByLastModifiedFilter k = (BackupSet$ExcludeFileByLastModifiedFilter)key;
			
			super.copy(k);
			
			// The base state is copied first and the threshold after it, so the target ends up
			// with this filter's cutoff.
			k.lastModifiedThreshold	= lastModifiedThreshold;
			
			return k;
		}
		else
		{
			throw new IllegalArgumentException("[ExcludeFileByLastModifiedFilter.copy] Incompatible type, ExcludeFileByLastModifiedFilter object is required.");
		}
	}
	
	@Override
	public boolean isExcluded(FileItem file)
	{
		// The comparison is strict: with a threshold of 1000, a file modified at 999 is excluded
		// and one modified at 1000 is kept.
		return file.lastModified() < lastModifiedThreshold;
	}
}
