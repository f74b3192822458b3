/*
 * Lists items for a single-instance backup manager with two extra exclusions. Extension types in
 * excludedTypes are never treated as already uploaded. Items matching the exclude predicate are
 * dropped by the PredicateFileIterator that createChildLister returns. The full-path key prefers
 * the item ID over the path.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.HashSet;
import java.util.function.Predicate;

public class GoogleWorkspaceLister extends CloudFileLister
{

	/**
	 * May be null; then no extension type bypasses the upload check.
	 */
	private final HashSet<String> excludedTypes;
	/**
	 * May be null; PredicateFileIterator then excludes nothing by it.
	 */
	final Predicate<BackupFileLocal> excludePredicate;

	public GoogleWorkspaceLister( AbstractCommandInfo commandInfo, SingleInstanceBackupMgr singleInstBackupMgr, BackupSet backupSet, BackupSetEvent event, String enumPath, HashSet excludedTypes, Predicate predicate )
	{
		super( commandInfo, singleInstBackupMgr, backupSet, event, enumPath );
		this.excludedTypes = excludedTypes;
		this.excludePredicate = predicate;
	}

	@Override
	public String getFullPath( BackupFileLocal item )
	{
		String id = item.getItemID();
		// A non-empty item ID, with its unsafe characters restored, is the key; a null or empty ID
		// falls back to the full path.
		return ( id == null || id.isEmpty() ) ? item.getFullPath() : CloudStorage.restoreUnsafeChars( id );
	}

	@Override
	public boolean isAlreadyUploaded( BackupFileLocal item )
	{
		// Items of an excluded type always count as not uploaded.
		if( excludedTypes != null && excludedTypes.contains( item.getExtType() ) )
			return false;
		return super.isAlreadyUploaded( item );
	}

	@Override
	protected FileIterator createChildLister( HotUploader filter, String sPath, String relativePath, String lastFilePath )
	{
		// The predicate-aware iterator, with the same arguments the base lister passes.
		return new PredicateFileIterator( this, fileHandler, filter, sPath, relativePath, checkNetworkDrive, false, lastFilePath );
	}
}
