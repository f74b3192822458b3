/*
 * Merges a cloud folder listing with snapshot rows by name into one stream of file attributes,
 * where the snapshot overrides the cloud. Each side is held one item ahead, in currentFile and
 * snapshotRow. The smaller name is taken each time, so both iterators must yield names in
 * ascending order for matching entries to pair up. hasNext() does the work and caches the result
 * in nextFile; next() hands it out and clears it.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.local.replicate.IConstants;
import com.ixdaria.afc.cloud.local.replicate.SnapshotView;
import com.ixdaria.afc.cloud.local.replicate.SnapshotView$Row;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;
import java.util.Locale;

public class SnapshotFolderIterator implements RowIterator
{
	/**
	 * Result found by hasNext() and not yet taken; null means the next hasNext() call must search
	 * again.
	 */
	private FileAttribute	nextFile;

	private RowIterator<FileAttribute>	cloudIterator;

	private Iterator<SnapshotView$Row>	snapshotIterator;

	private FileAttribute			currentFile;

	private SnapshotView$Row		snapshotRow;

	final ReplicableManager			manager;

	public SnapshotFolderIterator( ReplicableManager manager, RowIterator cloudIterator, Iterator snapshotIterator )
	{
		this.manager = manager;
		this.nextFile = null;
		this.cloudIterator = cloudIterator;
		this.snapshotIterator = snapshotIterator;
		// Both look-ahead slots are primed here, so getNextFile always compares the current head
		// of each side; a null iterator counts as empty.
		this.currentFile = nextCloudFile();
		this.snapshotRow = nextSnapshotRow();
	}

	@Override
	public boolean hasNext()
	{
		// Repeated hasNext() calls do not advance either side while a result is waiting.
		if( nextFile != null )
			return true;
		return getNextFile();
	}

	/**
	 * Returns null if hasNext() was not called first or returned false.
	 */
	public FileAttribute takeNext()
	{
		FileAttribute out = nextFile;
		nextFile = null;
		return out;
	}

	@Override
	public void remove()
	{
		throw new RuntimeException( "[ReplicableManager.SnapshotFolderIterator.remove] Not supported because this may cause concurrent modification exception" );
	}

	@Override
	public void refresh()
	{
		// Only the cloud side is refreshed; the snapshot iterator and both look-ahead entries are
		// left as they are.
		cloudIterator.refresh();
	}

	private boolean getNextFile()
	{
		String logMsg = Thread.currentThread().getName() + " [ReplicableManager.SnapshotFolderIterator.getNextFile]";
		String logMsg0 = logMsg + "[Login = " + manager.replicateConfig.getLogin() + ", BSetID = " + manager.replicateConfig.getBackupSetId() + ", DestID = " + manager.replicateConfig.getDestId() + "]";

		// compare cloud and snapshot for difference

		while( true )
		{
			if( IConstant.debug )
			{
				System.out.println( logMsg0 + DateUtil.getLogTime( Locale.US ) + "Start getNextFile, repCfg.isEnableReplication() = " + manager.replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + manager.replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + manager.replicateConfig.isReplayPending() + ", faCurrentNext = " + currentFile + ", faSnapshotNext = " + snapshotRow );
			}

			if( currentFile == null && snapshotRow == null )
			{
				return false;
			}

			// An exhausted side gets a name of high characters, so it sorts after the other side's
			// name and the remaining side keeps being taken.
			final String cloudName = currentFile == null ? "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff" : currentFile.getName();
			final String snapshotName = snapshotRow == null ? "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff" : snapshotRow.getName();

			// Example: cloud [a, c] and snapshot [b, c marked NotExist] yield a from the cloud,
			// then b from the snapshot, then drop c on both sides and end.
			int cmp = cloudName.compareTo( snapshotName );
			if( cmp < 0 )
			{
				// Case #1: cloud file but no snapshot
				// The file exists in the cloud, but not in the snapshot
				// take it from the cloud
				nextFile = currentFile;
				currentFile = nextCloudFile();
				return true;
			}
			// cmp == 0: both cloud and snapshot
			// cmp > 0 Cloud does not have the file

			if( snapshotRow.getExistType() == IConstants.ExistType.NotExist )
			{
				// Case #2: deleted file
				// skip over snapshot deleted file data
				snapshotRow = nextSnapshotRow();
				// A snapshot entry marked NotExist hides a cloud file of the same name: both are
				// dropped, and the loop compares the next pair without returning anything.
				if( cmp == 0 )
				{
					// also skip the matching cloud file
					currentFile = nextCloudFile();
				}
			}
			else
			{
				// Case 3: the file exists in the snapshot
				// take it from the snapshot

				FileSystemObjectType objectType = snapshotRow.getFileType() == IConstants.FileType.File ? FileSystemObjectType.FILE : FileSystemObjectType.DIRECTORY;
				// Any type other than File is reported as a directory; length and modification
				// time come from the snapshot even when the cloud has the same name.
				long snapshotLength = snapshotRow.getLength();
				long snapshotLastModified = snapshotRow.getLastModified();

				nextFile = new FileAttribute( snapshotName, objectType, snapshotLength, snapshotLastModified, 0 );
				snapshotRow = nextSnapshotRow();
				if( cmp == 0 )
				{
					// if cmp == 0, skip the matching cloud file
					currentFile = nextCloudFile();
				}

				return true;
			}
		}
	}

	private FileAttribute nextCloudFile()
	{
		return cloudIterator != null && cloudIterator.hasNext() ? cloudIterator.next() : null;
	}

	private SnapshotView$Row nextSnapshotRow()
	{
		return snapshotIterator != null && snapshotIterator.hasNext() ? snapshotIterator.next() : null;
	}

	@Override
	public Object next()
	{
		return takeNext();
	}

}
