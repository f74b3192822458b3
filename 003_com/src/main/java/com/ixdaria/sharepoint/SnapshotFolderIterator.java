/*
 * Merges a folder cursor and a snapshot row iterator, both expected in ascending order under
 * String.compareTo, into one cursor of FileAttribute. Each step compares the two head names. A
 * name found only in the folder passes through. A snapshot row replaces the folder entry of the
 * same name unless its status is NotExist, in which case both are dropped. hasNext works out and
 * buffers the next entry, and next hands it over and clears the buffer, so calling next without
 * hasNext returns null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.util.Iterator;
import java.util.Locale;

public class SnapshotFolderIterator implements RowCursor {
	private RowCursor source = null;
	
	private FileAttribute currentEntry = null;
	
	private FileAttribute pendingEntry = null;
	
	private Iterator snapshotIterator = null;
	
	private SnapshotRow snapshotEntry = null;

	final ReplicableFileSystem manager;
	
	public SnapshotFolderIterator(ReplicableFileSystem rm, RowCursor folderRowCursor, Iterator snapshotIterator) {
		manager = rm;
		pendingEntry = null;
		source = folderRowCursor;
		this.snapshotIterator = snapshotIterator;
		// Primes a one-element lookahead from each source. Either source may be null and then
		// counts as empty.
		currentEntry = readCurrent();
		snapshotEntry = readSnapshot();
	}
	
	@Override
	public boolean hasNext() {
		if (pendingEntry != null) {
			return true;
		}
		
		return advance();
	}
	
	public FileAttribute takePending() {
		FileAttribute pending = pendingEntry;
		pendingEntry = null;
		return pending;
	}
	
	@Override
	public void remove() {
		throw new RuntimeException("[ReplicableManager.SnapshotFolderIterator.remove] Not supported because this may cause concurrent modification exception");
	}

	@Override
	public void close() {
		// Only the folder cursor is closed; the snapshot iterator has no close.
		source.close();
	}

	private boolean advance() {
		String threadName = Thread.currentThread().getName();
		String funcName = "[ReplicableManager.SnapshotFolderIterator.getNextFile]";
		String logPrefix = threadName + " " + funcName + 
				"[Login = " + manager.repCfg.getLogin() + ", BSetID = " + manager.repCfg.getBackupSetId() + ", DestID = " + manager.repCfg.getDestId() + "]";
		
		for (;;) {
			if (CloudConfig2.debug5) {
				System.out.println(logPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Start getNextFile" + 
						", repCfg.isEnableReplication() = " + manager.repCfg.isEnabled() +
						", repCfg.getMode() = " + manager.repCfg.getPhase() +
						", repCfg.isSnapshotTaken() = " + manager.repCfg.isSnapshotTaken() + ", faCurrentNext = " + currentEntry + ", faSnapshotNext = " + snapshotEntry);
			}
			if ((currentEntry == null) && (snapshotEntry == null)) {
				return false;
			}
			// an exhausted side sorts after every real name
			String leftName = (currentEntry == null) ? "\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF" : currentEntry.getFullName();
			String rightName = (snapshotEntry == null) ? "\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF" : snapshotEntry.getName();
			int compareName = leftName.compareTo(rightName);
			// A folder name smaller than the snapshot head has no snapshot row and is emitted
			// unchanged.
			if (compareName < 0) {
				pendingEntry = currentEntry;
				currentEntry = readCurrent();

				return true;
			}
			if (snapshotEntry.getStatus() != FileExistence.NotExist) {
				FileType2 fileType = (snapshotEntry.getType() == ReplicaFileType.File) ? FileType2.FILE : FileType2.DIRECTORY;
				String fileName = rightName;
				long nDate = snapshotEntry.getDate();
				long nSize = snapshotEntry.getSize();
				
				// The entry is built from the snapshot row's name, type, date and size, with 0 as
				// the last argument. When the names are equal the folder entry is skipped, so the
				// snapshot wins.
				pendingEntry = new FileAttribute(fileName, fileType, nDate, nSize, 0);
				
				snapshotEntry = readSnapshot();
				if (compareName == 0) {
					currentEntry = readCurrent();
				}

				return true;
			} else {
				// A NotExist row emits nothing and also consumes a folder entry of the same name,
				// so that file is hidden. The loop then compares the next heads.
				snapshotEntry = readSnapshot();
				if (compareName == 0) {
					currentEntry = readCurrent();
				}
			}
		}
	}
	
	private FileAttribute readCurrent() {
		if ((source != null) && (source.hasNext()))
		{
			return (FileAttribute)source.next();
		}
		return null;
	}
	
	private SnapshotRow readSnapshot() {
		if ((snapshotIterator != null) && (snapshotIterator.hasNext())) {
			return (SnapshotRow)snapshotIterator.next();
		}
		return null;
	}

	@Override
	public Object next()
	{
		return takePending();
	}
}
