/*
 * Excludes files larger than a size threshold, as one of the code-driven filters that the abstract
 * exclude filter calls through isExcluded. It is checked only for files, because applyToDir is
 * passed as false.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.ani.util.FileItem;

public class BackupSet$ExcludeFileBySizeFilter extends BackupSet$ExcludeFileFilter
{
	final BackupSet backupSet;
	
	private long sizeThreshold;

	protected BackupSet$ExcludeFileBySizeFilter(BackupSet backupSet)
	{
		// With Long.MAX_VALUE, no size can be greater, so this filter excludes nothing.
		this(backupSet, Long.MAX_VALUE);
	}

	public BackupSet$ExcludeFileBySizeFilter(BackupSet backupSet, long sizeThreshold)
	{
		super(backupSet, "ExcludeFileBySizeFilter", false);
		
		this.backupSet = backupSet;
		this.sizeThreshold = sizeThreshold;
	}
	
	@Override
	public BackupSet$ExcludeFileBySizeFilter clone()
	{
		return (BackupSet$ExcludeFileBySizeFilter)clone(new BackupSet$ExcludeFileBySizeFilter(backupSet));
	}
	
	@Override
	public BackupSet$ExcludeFileBySizeFilter copy(IKey key)
	{
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof BackupSet$ExcludeFileBySizeFilter)
		{
			BackupSet$ExcludeFileBySizeFilter k = (BackupSet$ExcludeFileBySizeFilter)key;
			
			super.copy(k);
			
			k.sizeThreshold	= sizeThreshold;
			
			return k;
		}
		else
		{
			throw new IllegalArgumentException("[ExcludeFileBySizeFilter.copy] Incompatible type, ExcludeFileBySizeFilter object is required.");
		}
	}
	
	@Override
	public boolean isExcluded(FileItem file)
	{
		// The comparison is strict: with a threshold of 1048576, a file of 1048577 bytes is
		// excluded and one of exactly 1048576 bytes is kept.
		return file.size() > sizeThreshold;
	}
}
