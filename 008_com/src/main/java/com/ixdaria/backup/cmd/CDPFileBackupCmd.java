/*
 * Backs up file changes read from a CdpQueue change log instead of walking the source tree.
 * collectChanges reads every entry since sinceTime and reduces them to one final record per path.
 * It does this by checking whether the file still exists and whether rbdb.findFiles already holds
 * it. matchRenames then folds a matching remove/add pair into a single rename record.
 * runUploadPipeline starts the request generator on its own thread and hands it those records one
 * at a time, blocking on changeLog after each one. The loop moves on only when something notifies
 * changeLog: interrupt() does, and the same queue object is handed to the generator.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.CdpCloudRequestGenerator;
import com.ixdaria.obx.core.backup.file.CdpQueue;
import com.ixdaria.obx.core.backup.file.CdpRecord;
import com.ixdaria.obx.core.backup.file.ICDPConstants;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Command;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CDPFileBackupCmd extends FileBackupCmd implements ICDPConstants
{
	/**
	 * Source of change records and also the monitor that paces runUploadPipeline: the loop waits
	 * on it after each queued change, and interrupt() notifies it.
	 */
	private CdpQueue changeLog;
	/**
	 * Lower time bound passed to entriesSince; only changes recorded from this point on are
	 * collected.
	 */
	private long sinceTime;

	public CDPFileBackupCmd(BackupSet backupSet, String backupJobName, String backupSetName,
							BackupSetEvent backupEvent,
							String workingDirPath, BackupCmd backupRequest,
							AbstractDestination destination, long sinceTime)
	{
		super(backupSet, backupJobName, backupSetName, backupEvent, workingDirPath, backupRequest,
			  destination);
		this.sinceTime = sinceTime;
		this.changeLog = new CdpQueue(backupSet, destination);
	}

	@Override
	protected String getLogType()
	{
		// Names the log from the set's type and name plus the fixed "BACKUP" and "CDP" parts.
		return BackupMonitorThread.getLogName(backupSet.getType(),
		                             backupSet.getName(),
		                             "BACKUP", "CDP");
	}

	// onStop -> built interrupt (the kept CommandBase's stop, as ExchangeOnlineBackupCmd maps it)
	@Override
	public void interrupt()
	{
		super.interrupt();

		// Wakes a runUploadPipeline loop blocked in changeLog.wait() so it re-checks isStopped()
		// and breaks out instead of waiting for the next change.
		synchronized(changeLog)
		{
			changeLog.notify();
		}
	}

	@Override
	protected void createRequestGenerator()
	{
		// The generator receives changeLog and this command, so it holds the same monitor the
		// upload loop waits on.
		requestGenerator = new CdpCloudRequestGenerator(cmdInfo, backupEvent, backupSet, backupJobName,
														bufferPool, "",
														progressInfo, statsTracker,
														tempFolderPath, rbdb,
														1, 128, changeLog,
														coordinator.getRequestOptions(), this);

	}

	/**
	 * CDP runs execute no pre- or post-backup commands; both hooks are empty.
	 */
	@Override
	protected void runPreCommandList(List<Command> preCmdList)
	{
		// do nothing
	}

	@Override
	protected void runPostCommandList(List<Command> postCmdList)
	{
		// do nothing
	}

	@Override
	protected void runUploadPipeline(UploadContext uploadSession, List<String> preCmdList)
	  throws Exception
	{
		String sfn = "[BackupCDPCmd.runOffsitBackup] ";
		// Returns before any thread is started when already stopped or when there is no upload
		// task; finishUpload is not called on either path.
		if(isStopped())
		{
			return;
		}

		if (uploadTask == null)
		{
			return;
		}

		Thread requestThread = null;
		try
		{
			requestGenerator.setHotUploadSession(uploadSession);
			requestGenerator.setCallback(uploadTask);
			// Daemon thread, so it does not keep the JVM alive if this command ends without
			// joining it.
			requestThread = new Thread(requestGenerator, "RequestGenerator@" + hashCode());
			requestThread.setDaemon(true);
			requestThread.start();

			// Polls every 100 ms until start() has taken the generator thread out of the NEW
			// state, before any change is queued.
			while(requestThread.getState() == Thread.State.NEW)
			{
				Thread.sleep(100);
			}

			// Starts empty and is passed to every queue call below.
			ArrayList<BackupFile> bfs = new ArrayList<BackupFile>(0);

			// keep all relevant changes in a map, key is the filename, value is ArrayList
			// as there may be name duplications, try to compress operations in the upcoming code process
			Map<String, CdpRecord> addedFiles = new LinkedHashMap<String, CdpRecord>();
			// Candidates are keyed by base filename (File.getName), not full path, so a removal
			// and an addition with the same name in different folders can be paired as a rename by
			// matchRenames.
			LinkedHashMap<String, ArrayList<CdpRecord>> addedFileNames = new LinkedHashMap<String, ArrayList<CdpRecord>>();
			LinkedHashMap<String, ArrayList<CdpRecord>> removedFileNames = new LinkedHashMap<String, ArrayList<CdpRecord>>();
			// collectChanges must run first: matchRenames only pairs candidates whose final entry
			// in addedFiles is still an add or a remove.
			collectChanges(addedFiles, addedFileNames, removedFileNames);
			matchRenames(addedFiles, addedFileNames, removedFileNames);

			// queue each change to the request generator, one at a time
			Iterator<CdpRecord> changeIterator = addedFiles.values().iterator();
			while(changeIterator.hasNext())
			{
				// Each iteration holds changeLog, then requestGenerator, while queueing; the inner
				// lock is released before wait(), and wait() releases changeLog so it can be
				// notified.
				synchronized(changeLog)
				{
					// Checked under the lock after every wake-up, so an interrupt() during wait()
					// ends the loop before the next record is taken.
					if(isStopped())
					{
						break;
					}

					CdpRecord record = changeIterator.next();
					BackupFileLocal bfLocal = null;

					String recordName = record.getName();
					synchronized(requestGenerator)
					{
						byte recType = record.getType();

						// Type 4 is a rename built by matchRenames: getName() holds the old path
						// and getData() the new one. The file is read from the new path, through
						// the shadow copy when one exists, and the old path is set as its checksum
						// path before queueMove.
						if (recType == 4)
						{
							String recordData = record.getData();
							bfLocal = createBackupFileLocal(shadowCopy != null?  new File(shadowCopy.VolumeToShadowPath(recordData)) : new File(recordData), recordData);
							((BackupFileLocal)bfLocal).setChecksumPath(recordName);

							if(debug)
							{
								logDebug("[BackupCDPCmd.runOffsitBackup] FILE_ACTION_RENAMED, bfLocalFrom= " + createBackupFileLocal(shadowCopy != null
								                                                                 ? new File(shadowCopy.VolumeToShadowPath(recordName)) : new File(recordName),
								                                                                 recordName).toString() + " , bfLocalTo = " + bfLocal.toString());
							}

							requestGenerator.queueMove(bfLocal, bfs);
						}
						else if (recType == 2)
						{
							// The file is gone, so its plain path is used without shadow-copy
							// mapping.
							bfLocal = createBackupFileLocal(new File(recordName), recordName);

							if(debug)
							{
								logDebug("[BackupCDPCmd.runOffsitBackup] FILE_ACTION_REMOVED, bfLocal = " + bfLocal.toString());
							}

							requestGenerator.queueDelete(bfLocal, bfs);

						}
						else if (recType == 1)
						{
							// Types 1 and 3 both read the file through the shadow copy when
							// present; they differ only in the queue call.
							bfLocal = createBackupFileLocal(shadowCopy != null?  new File(shadowCopy.VolumeToShadowPath(recordName)) : new File(recordName), recordName);

							if(debug)
							{
								logDebug("[BackupCDPCmd.runOffsitBackup] FILE_ACTION_ADDED, bfLocal = " + bfLocal.toString());
							}

							requestGenerator.queueNewFile(bfLocal, bfs);
						}
						else if (recType == 3)
						{
							bfLocal = createBackupFileLocal(shadowCopy != null?  new File(shadowCopy.VolumeToShadowPath(recordName)) : new File(recordName), recordName);

							if(debug)
							{
								logDebug("[BackupCDPCmd.runOffsitBackup] FILE_ACTION_MODIFIED, bfLocal = " + bfLocal.toString());
							}

							requestGenerator.queueUpdateFile(bfLocal, bfs);
						}
						else
						{
							// Any other type, including the type 0 entries collectChanges writes
							// for changes to drop, is skipped without notifying the generator or
							// waiting on changeLog.
							continue;
						}

						// Wakes a thread waiting on the generator's monitor once the change is
						// queued.
						requestGenerator.notify();
					}

					// wait until the change log is notified before queueing the next change
					changeLog.wait();
				}
			}
		}
		finally
		{
			// Runs even when the loop breaks or throws; the generator thread is joined and
			// finishUpload runs only when no exception escaped.
			uploadTask.finish();
		}

		requestThread.join();

		finishUpload();
	}

	/**
	 * Key for a rename entry in the change map: "/a/r.pdf" and "/b/r.pdf" give
	 * "/a/r.pdf_&_/b/r.pdf", which differs from both plain path keys.
	 */
	protected String combineKey(String key1, String key2)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(key1).append("_&_").append(key2);
		return builder.toString();
	}

	/**
	 * Emits only when debug is on and an event sink exists; callers also check debug before
	 * building the message.
	 */
	private void logDebug(String msg)
	{
		if(debug && backupEvent != null)
		{
			backupEvent.fireLogInfoEvent(new InfoMessage(msg, true, false));
		}
	}

	/**
	 * Routes each record to a process helper by type. A rename (4) is split into a remove of the
	 * old path and an add of the new path taken from getData(), so matchRenames rebuilds it only
	 * when the index still confirms it. Later records for a path overwrite earlier ones, and types
	 * outside 1 to 4 are ignored.
	 */
	private void collectChanges(Map<String, CdpRecord> changeRecords,
								Map<String, ArrayList<CdpRecord>> addedRecords,
								Map<String, ArrayList<CdpRecord>> removedRecords)
	{
		// Get all the entries recorded since the given time
		Iterator<CdpRecord> changeIterator = changeLog.entriesSince(sinceTime, true);
		while(changeIterator.hasNext())
		{
			CdpRecord record = changeIterator.next();
			String recordKey = record.getName();
			File recordFile = new File(record.getName());
			if(1 == record.getType())
			{
				processAdded(changeRecords, addedRecords, recordFile, recordKey, record);
			}
			else if(2 == record.getType())
			{
				processRemoved(changeRecords, removedRecords, recordFile, recordKey, record);
			}
			else if(3 == record.getType())
			{
				processModified(changeRecords, addedRecords, recordFile, recordKey, record);
			}
			else if(4 == record.getType())
			{
				CdpRecord removedFileRecord = new CdpRecord((byte) 2, record.getName(), "");
				processRemoved(changeRecords, removedRecords, recordFile, recordKey, removedFileRecord);

				String newKey = record.getData(); // the new filename is stored in record data
				File addedFile = new File(record.getData());
				CdpRecord addedFileRecord = new CdpRecord((byte) 1, record.getData(), "");
				processAdded(changeRecords, addedRecords, addedFile, newKey, addedFileRecord);
			}
			else
			{
				// for other actions, ignore it
			}
		}
	}

	/**
	 * Groups records by base name; duplicates are kept, so one name can hold several records from
	 * different folders or repeated events.
	 */
	private void addByFileName(File newFile, Map<String, ArrayList<CdpRecord>> files, CdpRecord fileRecord)
	{
		String filename = newFile.getName();
		if(files.containsKey(filename))
		{
			ArrayList<CdpRecord> tempList = files.get(filename);
			tempList.add(fileRecord) ;
		}
		else
		{
			ArrayList<CdpRecord> tempList = new ArrayList<CdpRecord>();
			tempList.add(fileRecord);
			files.put(filename, tempList);
		}
	}

	/**
	 * An existing file not yet in the index stays an add and becomes a rename candidate. An
	 * existing file already indexed becomes a modify (3). A file no longer on disk becomes type 0,
	 * which runUploadPipeline skips.
	 */
	private void processAdded(Map<String, CdpRecord> changeRecords,
							  Map<String, ArrayList<CdpRecord>> addedRecords,
							  File recordFile, String recordKey, CdpRecord record)
	{
		CdpRecord processedRecord = null;
		if(recordFile.exists())
		{
			// check if the orgfilename exists in the index key
			BackupFileCursor indexCursor = rbdb.findFiles(recordKey);
			try
			{
				if(!indexCursor.hasNext())
				{
					processedRecord = record;
					addByFileName(recordFile, addedRecords, processedRecord) ;
				}
				else
				{
					processedRecord = new CdpRecord((byte) 3, recordKey, "");
				}
			}
			finally
			{
				indexCursor.close();
			}
		}
		else
		{
			processedRecord = new CdpRecord((byte) 0, recordKey, "");
		}

		// Removing before putting moves the key to the end of the LinkedHashMap, so entries are
		// ordered by each path's latest event; put alone would keep the key's first position.
		changeRecords.remove(recordKey);
		changeRecords.put(recordKey, processedRecord);
	}

	/**
	 * A file that exists again keeps its remove record unchanged. A missing file the index holds
	 * stays a remove and becomes a rename candidate. A missing file unknown to the index becomes
	 * type 0.
	 */
	private void processRemoved(Map<String, CdpRecord> changeRecords,
								Map<String, ArrayList<CdpRecord>> removedRecords,
								File recordFile, String recordKey, CdpRecord record)
	{
		CdpRecord processedRecord = null;
		if(recordFile.exists())
		{
			processedRecord = record;
		}
		else
		{
			// check if the orgfilename exists in the index key
			BackupFileCursor indexCursor = rbdb.findFiles(recordKey);
			try
			{
				if(indexCursor.hasNext())
				{
					processedRecord = record;
					addByFileName(recordFile, removedRecords, processedRecord);
				}
				else
				{
					processedRecord = new CdpRecord((byte) 0, recordKey, "");
				}
			}
			finally
			{
				indexCursor.close();
			}
		}

		changeRecords.remove(recordKey);
		changeRecords.put(recordKey, processedRecord);
	}

	/**
	 * A present, indexed file stays a modify. A present file absent from the index is turned into
	 * an add (1) and a rename candidate. A missing file becomes type 0.
	 */
	private void processModified(Map<String, CdpRecord> changeRecords,
								 Map<String, ArrayList<CdpRecord>> addedRecords,
								 File recordFile, String recordKey, CdpRecord record)
	{
		CdpRecord processedRecord = null;
		if(recordFile.exists())
		{
			BackupFileCursor indexCursor = rbdb.findFiles(recordKey);
			try
			{
				if(indexCursor.hasNext())
				{
					processedRecord = record;
				}
				else
				{
					processedRecord = new CdpRecord((byte) 1, recordKey, "");
					addByFileName(recordFile, addedRecords, processedRecord);
				}
			}
			finally
			{
				indexCursor.close();
			}
		}
		else
		{
			processedRecord = new CdpRecord((byte) 0, recordKey, "");
		}

		changeRecords.remove(recordKey);
		changeRecords.put(recordKey, processedRecord);
	}

	/**
	 * Pairs each add candidate with remove candidates of the same base name. Both must still be
	 * the final record for their path, the added file must exist, and an index entry for the
	 * removed path must match its last-modified time and size. Example: /a/r.pdf removed and
	 * /b/r.pdf added, index entry for /a/r.pdf with time 1000 and size 2048, /b/r.pdf the same:
	 * both entries become one type-4 record named /a/r.pdf with data /b/r.pdf.
	 */
	private void matchRenames(Map<String, CdpRecord> changeRecords,
							  Map<String, ArrayList<CdpRecord>> addedRecords,
							  Map<String, ArrayList<CdpRecord>> removedRecords)
	{
		 Iterator<Map.Entry<String, ArrayList<CdpRecord>>> itAddedFiles =  addedRecords.entrySet().iterator();
		 while(itAddedFiles.hasNext())
		 {
			 Map.Entry<String, ArrayList<CdpRecord>> entry = itAddedFiles.next();
			 String addedFileName = entry.getKey();
			 ArrayList<CdpRecord> addedfileList =  entry.getValue();
			 for(CdpRecord addedRecord : addedfileList)
			 {
				 String addedRecordName = addedRecord.getName();
				 CdpRecord qualifiedAdded = changeRecords.get(addedRecordName);
				 // Skips candidates whose path got a later, different final record, such as a
				 // modify or type 0.
				 if(qualifiedAdded == null || 1 != qualifiedAdded.getType())
				 {
					 continue;
				 }

				 ArrayList<CdpRecord> removedfileList =  removedRecords.get(addedFileName);
				 if (removedfileList == null || removedfileList.isEmpty())
				 {
					 continue;
				 }

				 removedLoop:
				 for(CdpRecord removedRecord : removedfileList)
				 {
					 String removedRecordName =  removedRecord.getName();
					 CdpRecord qualifiedRemoved = changeRecords.get(removedRecordName);
					 // Also skips removals consumed by an earlier rename, since their map entry
					 // was deleted.
					 if(qualifiedRemoved == null || 2 != qualifiedRemoved.getType())
					 {
						 continue;
					 }

					 File orgFile = new File(addedRecordName);
					 if(!orgFile.exists())
					 {
						 continue;
					 }

					 // find the original record
					 BackupFileCursor indexCursor = rbdb.findFiles(removedRecordName);
					 try
					 {
						 while(indexCursor.hasNext())
						 {
							 BackupFile bf = indexCursor.nextFile();

							 boolean isSameTime = bf.getLongLastModified() == orgFile.lastModified();
							 boolean isSameSize = bf.getActualOrgFileSizeLong() == orgFile.length();

							 if(isSameTime && isSameSize)
							 {
								 // A rename
								 changeRecords.remove(removedRecordName);
								 changeRecords.remove(addedRecordName);
								 CdpRecord dao = new CdpRecord((byte) 4, removedRecordName, addedRecordName);
								 changeRecords.put(combineKey(removedRecordName, addedRecordName), dao);
								 // Stops at the first match, so each added file pairs with at most
								 // one removal.
								 break removedLoop;
							 }
						 }
					 }
					 finally
					 {
						 indexCursor.close();
					 }
				 }
			 }

		 }
	}
}
