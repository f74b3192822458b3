/*
 * Runs a continuous-data-protection backup pass. It reads the file change entries logged since a
 * start time from a scanner and reduces them to one action per path. It then pairs removed and
 * added paths with the same file name, size and modification time into renames, and hands the
 * entries one at a time to a request generator running on a daemon thread. Each hand-off queues a
 * request under the generator's lock, notifies the generator, then waits on the scanner's monitor
 * until it is notified, as notifyWaiter does. Afterwards the stop detector is stopped, the
 * generator thread is joined and the backup is completed.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.BackupDiagnosticThread;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.IntegrityCheckException;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.FileIterator2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.CloudCdpRequestGenerator;
import com.ixdaria.obx.core.backup.file.FileChangeEntry;
import com.ixdaria.obx.core.backup.file.FileChangeScanner;
import com.ixdaria.obx.core.backup.file.RequestGeneratorCallback;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CdpBackupCmd extends BackupFileCmd2 implements RequestGeneratorCallback
{

	/**
	 * Supplies the logged changes and also serves as the monitor that runOffsiteBackup waits on
	 * between entries.
	 */
	private FileChangeScanner fileScanner;
	/**
	 * Only changes logged from this time on are read in classifyChanges.
	 */
	private long startTime;

	public CdpBackupCmd(BackupSet bSet, String owner, String password, BackupTimestamp bSetting, String logPath, BackupTaskFactory t, AbstractDestination dest, long startTime)
	{
		super(bSet, owner, password, bSetting, logPath, t, dest);
		this.fileScanner = new FileChangeScanner(bSet, dest);
		this.startTime = startTime;
	}

	@Override
	protected String getDescription()
	{
		return BackupDiagnosticThread.formatLogPrefix(backupSet.getType(), backupSet.getName(), "BACKUP", "CDP");
	}

	/**
	 * Wakes the loop in runOffsiteBackup that is blocked in fileScanner.wait(). The notify must
	 * run while holding the scanner's monitor, or Java throws IllegalMonitorStateException.
	 */
	@Override
	public void notifyWaiter()
	{
		super.notifyWaiter();
		synchronized (fileScanner)
		{
			fileScanner.notify();
		}
	}
	
	@Override
	protected void createBackupFileTask()
	{
		// The generator is given the same scanner and this command as its callback, so it shares
		// the monitor used for the entry hand-off.
		requestGenerator = new CloudCdpRequestGenerator(backupManager, eventListener, backupSet, backupSetting, backupDestination, "", fileFilter, indexManager, progressTracker, fileIterator, 1, 128, fileScanner, backupOptions.getOptions(), this);
	}

	/**
	 * Left empty because the entries come from the scanner in runOffsiteBackup, not from
	 * receivedFileList.
	 */
	@Override
	protected void prepareFiles(List receivedFileList)
	{
	}

	@Override
	protected void finishFiles(List hotItemList)
	{
	}

	@Override
	protected void runOffsiteBackup(HotUploadHandler hotUploadHandler, List receivedFileList) throws BackupException, IntegrityCheckException, BackupException2, InterruptedException
	{
		String className = "[BackupCDPCmd.runOffsitBackup] ";	
		
		// Returning here starts no generator thread, so completeBackup is not reached.
		if (isCancelled())
		{
			return;
		}

		if (cbtStopDetector == null)
		{
			return;
		}
		
		Thread t = null;

		try
		{
			requestGenerator.setHotUploadHandler(hotUploadHandler);
			requestGenerator.setStopDetector(cbtStopDetector);

			t = new Thread(requestGenerator, "RequestGenerator@" + this.hashCode());
			t.setDaemon(true);
			t.start();

			// Polls every 100 ms until the generator thread is running, before any entry is handed
			// to it.
			while (!t.isAlive())
				Thread.sleep(100);
			
			// Every request in this pass appends to this one shared list.
			ArrayList<BackupFile> modifiedFileList = new ArrayList<BackupFile>(0);
			Map<String, FileChangeEntry> entryMap = new LinkedHashMap<String, FileChangeEntry>();
			Map<String, ArrayList<FileChangeEntry>> destFileNameToDestPath = new LinkedHashMap<String, ArrayList<FileChangeEntry>>();
			Map<String, ArrayList<FileChangeEntry>> srcFileNameToSrcPath = new LinkedHashMap<String, ArrayList<FileChangeEntry>>();
			
			// classify the logged changes, then pair removals and additions into renames
			classifyChanges(entryMap, destFileNameToDestPath, srcFileNameToSrcPath);
			pairRenames(entryMap, destFileNameToDestPath, srcFileNameToSrcPath);
			
			// Entries are visited in insertion order. A path that was handled again has been moved
			// to the end, because the handlers remove it before putting it back.
			for (FileChangeEntry fEntry: entryMap.values())
			{
				// The scanner lock is held from queuing the entry until wait() releases it. Any
				// notifier must take the same lock, so its notify cannot come before this thread
				// is waiting.
				synchronized (fileScanner)
				{
					if (isCancelled())
					{
						// this backup thread being cancelled , so we shall not continue
						break;
					}

					String fPath = fEntry.getPath();

					synchronized (requestGenerator)
					{

						BackupFileLocal bfLocal = null;
						BackupFileLocal bfLocalFrom = null;

						byte fileAction = fEntry.getAction();
						// For a rename, the request is built on the mapped destination and carries
						// the source as its original path. The mapped source is only built in
						// cluster mode, and only for the debug log.
						if (fileAction == 4) // renamed
						{
							String destPath = fEntry.getNewPath();
							File destFile;
							if (pathMapper != null)
								destFile = new File(pathMapper.mapPath(destPath));
							else
								destFile = new File(destPath);
							bfLocal = createBackupFileLocal(destFile, destPath);
							bfLocal.setOriginalPath(fPath);

							if (clusterMode)
							{
								File srcFile;
								if (pathMapper != null)
									srcFile = new File(pathMapper.mapPath(fPath));
								else
									srcFile = new File(fPath);
								bfLocalFrom = createBackupFileLocal(srcFile, fPath);
								logDebug(className + "FILE_ACTION_RENAMED, bfLocalFrom= " + bfLocalFrom.toString() + " , bfLocalTo = " + bfLocal.toString());
							}

							requestGenerator.requestRename(bfLocal, modifiedFileList);
						}
						else if (fileAction == 2) // removed
						{
							// Build the request
							bfLocal = createBackupFileLocal(new File(fPath), fPath);

							if (clusterMode)
							{
								logDebug(className + "FILE_ACTION_REMOVED, bfLocal = " + bfLocal.toString());
							}

							requestGenerator.requestRemove(bfLocal, modifiedFileList);
						}
						else if (fileAction == 1) // added
						{
							File fileAdded;
							if (pathMapper != null)
								fileAdded = new File(pathMapper.mapPath(fPath));
							else
								fileAdded = new File(fPath);

							// Build the request
							bfLocal = createBackupFileLocal(fileAdded, fPath);

							if (clusterMode)
							{
								logDebug(className + "FILE_ACTION_ADDED, bfLocal = " + bfLocal.toString());
							}

							requestGenerator.requestAdd(bfLocal, modifiedFileList);
						}
						else if (fileAction == 3) // modified
						{
							File fileModified;
							if (pathMapper != null)
								fileModified = new File(pathMapper.mapPath(fPath));
							else
								fileModified = new File(fPath);
							// Build the request
							bfLocal = createBackupFileLocal(fileModified, fPath);
							
							if (clusterMode)
							{
								logDebug(className + "FILE_ACTION_MODIFIED, bfLocal = " + bfLocal.toString());
							}

							requestGenerator.requestModify(bfLocal, modifiedFileList);
						}
						else
							// none cdp action, so we skip the rest
							continue;

						// notify the generator
						requestGenerator.notify();
					}

					// wait until notified before handling the next entry
					fileScanner.wait();
				}
			}	
		}
		finally
		{
			// Runs even when the wait is interrupted or the loop breaks on cancel. The join below
			// runs only when no exception is thrown.
			cbtStopDetector.stop();			
		}

		// wait for the request generator thread to end
		t.join();

		// Runs only after the generator thread has finished its queued requests.
		completeBackup();

	} //EOF runOffsiteBackup
	
	/**
	 * For example, "/a/r.doc" and "/b/r.doc" give "/a/r.doc_&_/b/r.doc". The key differs from both
	 * paths, so later lookups of either path find nothing.
	 */
	protected String joinKey(String destFileName, String destPath)
	{
		return destFileName + "_&_" + destPath;
	}	
	
	private void logDebug(String message)
	{
		// Messages go out only in cluster mode and when a listener is present. This matches the
		// cluster-only logging in runOffsiteBackup.
		if(clusterMode && eventListener != null)
		{
			eventListener.fireEvent(new LogMessage(message, true, false));
		}
	}

	/**
	 * A logged rename is split into a removal of the old path and an addition of the new one.
	 * pairRenames then decides again, from the current disk and the backup index, whether they
	 * form a rename.
	 */
	private void classifyChanges(Map<String, FileChangeEntry> entries, Map<String, ArrayList<FileChangeEntry>> destFileNameToDestPath, Map<String, ArrayList<FileChangeEntry>> srcFileNameToSrcPath)
	{
		Iterator<FileChangeEntry> logEntryIterator = fileScanner.getChanges(startTime, true);
		while (logEntryIterator.hasNext())
		{
			FileChangeEntry logEntry = logEntryIterator.next();
			String path = logEntry.getPath();
			File file = new File(logEntry.getPath());
			if (1 == logEntry.getAction())
			{
				handleAdded(entries, destFileNameToDestPath, file, path, logEntry);
			}
			else if (2 == logEntry.getAction())
			{
				handleRemoved(entries, srcFileNameToSrcPath, file, path, logEntry);
			}
			else if (3 == logEntry.getAction())
			{
				handleModified(entries, destFileNameToDestPath, file, path, logEntry);
			}
			else if (4 == logEntry.getAction())
			{
				//handle so that we can delete it if exists in backups
				handleRemoved(entries, srcFileNameToSrcPath, file, path, new FileChangeEntry((byte) 2, logEntry.getPath(), ""));
				// The path and file are switched to the new path before the addition half is
				// handled.
				path = logEntry.getNewPath();
				file = new File(logEntry.getNewPath());
				handleAdded(entries, destFileNameToDestPath, file, path, new FileChangeEntry((byte) 1, logEntry.getNewPath(), ""));
			}
			
		}
	}

	/**
	 * Groups entries by bare file name only. For example, "/a/r.doc" and "/b/r.doc" both land in
	 * the list for "r.doc".
	 */
	private void addToIndex(File file, Map<String, ArrayList<FileChangeEntry>> map, FileChangeEntry logEntry)
	{
		String fileName = file.getName();
		if (map.containsKey(fileName))
		{
			map.get(fileName).add(logEntry);
		}
		else
		{
			ArrayList<FileChangeEntry> list = new ArrayList<FileChangeEntry>();
			list.add(logEntry);
			map.put(fileName, list);
		}
	}

	/**
	 * If the file exists and the index already has it, the entry becomes modified (3). If it
	 * exists but has no backup, it stays added and is indexed as a rename destination. If it is
	 * missing, it becomes 0 and is skipped.
	 */
	private void handleAdded(Map<String, FileChangeEntry> entries, Map<String, ArrayList<FileChangeEntry>> destFileNameToDestPath, File file, String path, FileChangeEntry logEntry)
	{
		FileChangeEntry fEntry = logEntry;
		if (file.exists())
		{
			FileIterator2 iterator = fileIterator.findFiles(path);
			try
			{
				if (iterator.hasNext())
				{
					// already backed up, so treat it as modified
					fEntry = new FileChangeEntry((byte) 3, path, "");
				}
				else
				{
					addToIndex(file, destFileNameToDestPath, fEntry);
				}
			}
			finally
			{
				iterator.close();
			}
		}
		else
		{
			fEntry = new FileChangeEntry((byte) 0, path, "");
		}
		entries.remove(path);
		entries.put(path, fEntry);
	}

	/**
	 * If the file is gone and the index has it, the removal stands and it is indexed as a rename
	 * source. If it is gone and was never backed up, it becomes 0. If it exists again, the entry
	 * is kept unchanged and is not indexed.
	 */
	private void handleRemoved(Map<String, FileChangeEntry> entries, Map<String, ArrayList<FileChangeEntry>> srcFileNameToSrcPath, File file, String path, FileChangeEntry logEntry)
	{
		FileChangeEntry fEntry = logEntry;
		if (!file.exists())
		{
			FileIterator2 iterator = fileIterator.findFiles(path);
			try
			{
				if (iterator.hasNext())
				{					
					addToIndex(file, srcFileNameToSrcPath, fEntry);
				}
				else
				{
					fEntry = new FileChangeEntry((byte) 0, path, "");					
				}
			}
			finally
			{
				iterator.close();
			}
		}
		entries.remove(path);
		entries.put(path, fEntry);
	}

	/**
	 * If the file exists and is backed up, the entry stays modified. If it exists but has no
	 * backup, it becomes added (1) and a rename destination. If it is missing, it becomes 0.
	 */
	private void handleModified(Map<String, FileChangeEntry> entries, Map<String, ArrayList<FileChangeEntry>> destFileNameToDestPath, File file, String path, FileChangeEntry logEntry)
	{
		FileChangeEntry fEntry = logEntry;
		if (file.exists())
		{
			FileIterator2 iterator = fileIterator.findFiles(path);
			try
			{
				if (iterator.hasNext())
				{
					fEntry = logEntry;
				}
				else
				{
					fEntry = new FileChangeEntry((byte) 1, path, "");		
					addToIndex(file, destFileNameToDestPath, fEntry);
				}
			}
			finally
			{
				iterator.close();
			}
		}
		else
		{
			fEntry = new FileChangeEntry((byte) 0, path, "");	
		}
		entries.remove(path);
		entries.put(path, fEntry);
	}

	/**
	 * Turns an added path and a removed path with the same file name into one rename (4). The
	 * destination must still exist, and some backed-up version of the source must match its
	 * last-modified time and size. For example, removed "/a/r.doc" (10 bytes) and added "/b/r.doc"
	 * (10 bytes, same time) become one entry.
	 */
	private void pairRenames(Map<String, FileChangeEntry> entries, Map<String, ArrayList<FileChangeEntry>> destFileNameToDestPath, Map<String, ArrayList<FileChangeEntry>> srcFileNameToSrcPath)
	{
		for (Map.Entry<String, ArrayList<FileChangeEntry>> destFileNameMapEntry: destFileNameToDestPath.entrySet())
		{
			String destFileName = destFileNameMapEntry.getKey();
			for (FileChangeEntry destLogEntry: destFileNameMapEntry.getValue())
			{				
				String destPath = destLogEntry.getPath();		
				// Skips destinations whose final action is no longer added, such as paths that
				// later entries changed.
				if (entries.get(destPath) != null && 1 == entries.get(destPath).getAction())
				{
					ArrayList<FileChangeEntry> srcLogEntries = srcFileNameToSrcPath.get(destFileName);
					if (srcLogEntries == null || srcLogEntries.isEmpty()) 
						continue;					
					
					for (FileChangeEntry srcLogEntry: srcLogEntries)
					{
						// Once this added path has been paired it takes part in no other rename.
						if (entries.get(destPath) == null)
							break;
						String srcPath = srcLogEntry.getPath();
						// A source already paired was removed from the map, so it cannot join a
						// second rename.
						if (entries.get(srcPath) != null && 2 == entries.get(srcPath).getAction())
						{						
							File newFile = new File(destPath);
							if (!newFile.exists()) 
							{
								continue;
							}
							FileIterator2 iterator = fileIterator.findFiles(srcPath);
							try
							{
								while (iterator.hasNext())
								{
									BackupFile prevFile = iterator.nextFile();
									boolean isSameLastModified = prevFile.getLastModified() == newFile.lastModified();
									boolean isSameSize = prevFile.getFileSize() == newFile.length();
									if (isSameLastModified && isSameSize)
									{
										entries.remove(srcPath);
										entries.remove(destPath);
										// Both single-path entries are replaced by one rename
										// entry, stored under a key that cannot clash with a plain
										// path.
										entries.put(joinKey(srcPath, destPath), new FileChangeEntry((byte) 4, srcPath, destPath));
										break;
									}
								}
							}
							finally
							{
								iterator.close();
							}
						}
					}
				}
			}
		}
	}
}
