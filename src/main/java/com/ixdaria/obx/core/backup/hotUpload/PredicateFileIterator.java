/*
 * A GDriveFileIterator that also drops converted items matched by the owning
 * GoogleWorkspaceLister's exclude predicate. The check runs after conversion, so the predicate
 * sees the BackupFileLocal item.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Skips local items matched by the lister's exclude predicate.
 */
public class PredicateFileIterator extends GDriveFileIterator
{
	/**
	 * Kept with the narrower type so the lister's predicate can be reached.
	 */
	final GoogleWorkspaceLister owner4;

	public PredicateFileIterator( GoogleWorkspaceLister owner, AbstractCloudBackupMgr backupMgr, HotUploader filter, String sPath, String relativePath, boolean followLinks, boolean includeFiles, String uid )
	{
		super( owner, backupMgr, filter, sPath, relativePath, followLinks, includeFiles, uid );
		owner4 = owner;
	}

	@Override
	protected boolean shouldSkipLocal( BackupFileLocal ret )
	{
		// Reads as (predicate set and matches) or parent hook; with no predicate only the parent
		// hook decides, which returns false.
		return owner4.excludePredicate != null && owner4.excludePredicate.test( ret ) || super.shouldSkipLocal( ret );
	}
}
