/*
 * Iterates cloud entries as the child lister of CloudFileLister and its subclasses. Each entry is
 * counted, and unsupported or non-passing entries are dropped. Passing entries become local items
 * through the lister's createLocalFile. Two hooks, shouldSkip on the raw entry and shouldSkipLocal
 * on the converted item, let subclasses drop more entries; both default to false.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.ani.util.IBackupFilterable;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class GDriveFileIterator extends FileIterator
{
	final CloudFileLister cloudLister;

	public GDriveFileIterator( CloudFileLister owner, AbstractCloudBackupMgr backupMgr, HotUploader filter, String sPath, String relativePath, boolean followLinks, boolean includeFiles, String uid )
	{
		super( owner, backupMgr, filter, sPath, relativePath, followLinks, includeFiles, uid );
		cloudLister = owner;
	}

	@Override
	protected BackupFileLocal listNext()
	{
		// Unlike the base listNext there is no UNC check, shadow mapping or catch, so exceptions
		// from the source reach the caller.
		while( source.hasNext() )
		{
			// Counts every entry read, including those skipped below.
			count++;
			FileEntry item = source.next();
			if( !item.isSupported() )
			{
				// skip unsupported item
				continue;
			}
			String sUserPath = item.getPath();
			// The cast assumes every cloud entry is also an IBackupFilterable.
			if( isExcluded( ( IBackupFilterable )item ) )
			{
				FileAttribute attr = item.getAttribute();
				// A duplicate is only logged, not skipped; it still goes through the hooks and
				// conversion below.
				if( attr instanceof GDriveFileAttribute && ( ( GDriveFileAttribute )attr ).isDuplicated() )
				{
					String message = "[MiniUtil_CloudFile_Backup.listRelatedNext] Skipping duplicate found for " + ( ( GDriveFileAttribute )attr ).getFullPath();
					if( CloudFileLister.logSkipDuplicate )
						cloudLister.logger.fireLogInfoEvent( message );
					else
						cloudLister.logger.fireWarnEvent( message );
				}

				// The raw-entry hook runs before conversion, so a skipped entry is never
				// converted.
				if( shouldSkip( item ) )
					continue;

				BackupFileLocal ret = cloudLister.createLocalFile( item, sUserPath, filter, cloudLister.logger );
				// A failed conversion and a local-item veto both move on to the next entry.
				if( ret == null || shouldSkipLocal( ret ) )
					continue;
				return ret;
			}
		}
		return null;
	}

	protected boolean shouldSkip( FileEntry item )
	{
		return false;
	}

	protected boolean shouldSkipLocal( BackupFileLocal ret )
	{
		return false;
	}

}
