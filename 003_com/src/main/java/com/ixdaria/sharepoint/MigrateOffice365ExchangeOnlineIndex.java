/*
 * Migrates the index of an Office 365 / Exchange Online cloud backup set into a newer layout and
 * marks it as index version "1", using one of three entry points. migrateV1Index and
 * migrateV2Index walk the main index (V2 also walks existing sub-indexes) and remap each client
 * path under an "Office 365/Users/..." tree. Each remapped entry is recorded in subIndexEntries
 * (sub-index name to entries) and dependencyNames (ByJob, then client path, to sub-index names).
 * Each collected sub-index is then written with those entries plus the queued newEntries, then
 * committed and mirrored. migrateV3Index instead moves legacy SharePoint metadata files of every
 * SharePoint sub-index into typed meta folders with dependency links, resets list change tokens
 * and rewrites message-file target paths in the main index. The collections are shared across
 * calls and nothing here clears them, so each instance serves one migration; every step reports
 * through jobLog.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.backup.file.CancelledException;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public class MigrateOffice365ExchangeOnlineIndex implements AppConstants, ExchangeConstants
{
	/**
	 * Read once from a system property; it is passed to DebugLog.getMessage for failure text
	 * written to the job log, while progress messages always pass true.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.MigrateOffice365ExchangeOnlineIndex.debug"));
	
	/**
	 * Path of the raw "Lists" folder under the site folder; a raw-file dependency whose path
	 * contains it (and the item's attachment folder) is placed in the item's attachment folder
	 * during V3 metadata migration.
	 */
	private final static String listsPath = "/" + SiteFolder.getName() + "/" + FolderType.RAW_FOLDER.format("Lists");
	/**
	 * Shared sentinel for "no usable list info"; it is compared by identity in
	 * migrateV3SharePointMetadata, and caching it avoids repeating a failed lookup for the same
	 * InJob and list.
	 */
	private static final TemplateElement emptyInfo = new TemplateElement();
				
	/**
	 * Key of the main sub-index; in V1 its commit is not mirrored and no per-sub-index success
	 * message is logged for it.
	 */
	private static String mainIndexName = "main";
	
	private AbstractCommandInfo job;
	private RemoteBDB$Cloud backupFileSet;
	private BackupTimestamp jobLog;
	private String indexRoot;
	private boolean keepLocal;
	/**
	 * Entries copied into every sub-index written; in V1 these are the system entries and the root
	 * "Office 365" entry.
	 */
	private ArrayList newEntries;
	/**
	 * subIndexEntries maps a sub-index name to a HashSet of entries to write; dependencyNames maps
	 * ByJob to client path to the set of sub-index names that entry was placed in, later joined
	 * into link entries.
	 */
	private HashMap subIndexEntries, dependencyNames;

	private final boolean alwaysTrue = true;
	
	public MigrateOffice365ExchangeOnlineIndex(AbstractCommandInfo job, RemoteBDB$Cloud backupFileSet, BackupTimestamp jobLog, String indexRoot, boolean keepLocal)
	{
		this.job = job;
		this.backupFileSet = backupFileSet;
		this.jobLog = jobLog;
		this.keepLocal = keepLocal;
		this.indexRoot = indexRoot;
		this.newEntries = new ArrayList();
		this.subIndexEntries = new HashMap();
		this.dependencyNames = new HashMap();
	}
		
	/**
	 * Order: snapshot the plain index files, rewrite into sub-indexes, move the new main back, set
	 * version "1", mirror. On failure the index is put back from the snapshot; the snapshot is
	 * deleted unless putting it back failed.
	 */
	public void migrateV1Index() throws BackupException
	{
		// Stays null until the snapshot exists, which tells the finally block there is nothing to
		// put back.
		File indexCopy = null;
		boolean migrated = false;
		
		try
		{			
			logSuccess(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", job.getLocale(), new Object[]{ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", job.getLocale())}));
			
			logProgress("Start migrating V1 index");
			// The snapshot must be taken before any sub-index is written, because the restore path
			// relies on it.
			indexCopy = copyIndexToTempDir();

			// Builds every sub-index, the "main" one included, in its own folder under indexRoot;
			// passing true lets non-main sub-indexes be mirrored on commit.
			migrateSubIndexes(true);
			
			// Replaces the files of the index folder with those of the rebuilt "main" sub-index,
			// so the new main index takes effect only after all sub-indexes are committed.
			moveTempMainIndexBack();
			backupFileSet.getIndex().setIndexVersion("1");

			mirrorIndex(true);

			logSuccess(ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", job.getLocale()));
			logProgress("Finish migrating V1 index");
			migrated = true;
		}
		catch (Throwable e)
		{
			String message = ObxResources.resources.getMessage("MSG_WITH_REASON", job.getLocale(), new Object[]{ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", job.getLocale()), DebugLog.getMessage(e, debug)});

			logFailure(message);
			logProgress("Failed to migrate V1 index. Reason = " + DebugLog.getMessage(e, true));
			// Any failure, including a failed move back, is reported to the job log and rethrown
			// as a BackupException carrying the cause.
			throw new BackupException(message, e);
		}
		finally 
		{
			// On success no restore is attempted; on failure the snapshot is copied back and
			// deleted only if that worked. For example, if one file fails to copy back,
			// restoreIndexFromTempDir returns false and the index.migrating folder is kept.
			if (migrated || restoreIndexFromTempDir(indexCopy))
				FileUtil.deleteTree(indexCopy);
		}
	}

	/**
	 * Copies the snapshot's files back into the index folder. Returns false when a file could not
	 * be copied back.
	 */
	private boolean restoreIndexFromTempDir(File indexCopy)
	{
		// No snapshot was taken yet, so the index was not changed and there is nothing to copy
		// back.
		if (indexCopy == null)
			return true;
		
		File[] copyFiles = indexCopy.listFiles();
		// An unreadable snapshot folder counts as a failed restore, which keeps the snapshot on
		// disk.
		if (copyFiles == null)
			return false;
		
		File subindexFile = new File(indexRoot, "index");
		boolean result = true;
		// Every file is attempted even after a failure, so one bad copy does not stop the others
		// from being restored.
		for (File file : copyFiles)
		{
			if (!FileUtil.isRealDirectory(file))
			{
				try
				{
					FileUtil.copyFile(file, new File(subindexFile, file.getName()));
				}
				catch(IOException ex)
				{
					result = false;
				}
			}
		}
		return result;
	}

	private File copyIndexToTempDir() throws BackupException
	{
		int i;
		boolean result;
		
		File subindexFile, indexCopy, indexFiles[];
		
		subindexFile = new File(indexRoot, "index");
		// Without an index folder there is nothing to snapshot, and the migration fails before
		// anything changes.
		if (!subindexFile.exists())
		{
			throw new BackupException("Failed to find index directory.");
		}
		
		// Tries index.migrating, then index.migrating1, index.migrating2 and so on, moving to the
		// next name while the current one exists and FileUtil.deleteTree on it returns more than
		// zero.
		indexCopy = new File(indexRoot, "index.migrating");
		i = 1;
		while (indexCopy.exists() && FileUtil.deleteTree(indexCopy) > 0)
		{
			indexCopy = new File(indexRoot, "index.migrating"+ i);
			i++;
		}
		
		if (!FileUtil.mkdir(indexCopy, true))
		{
			throw new BackupException("Failed to make index.migrating directory.");
		}
		
		indexFiles = subindexFile.listFiles();
		// An empty or unreadable index folder fails the migration rather than producing an empty
		// snapshot.
		if (indexFiles == null || indexFiles.length <= 0)
		{
			throw new BackupException("Failed to list index directory.");
		}
		
		result = true;
		for (File file : indexFiles)
		{
			// Only top-level files are copied; subdirectories such as sub-index folders are left
			// out of the snapshot.
			if (!FileUtil.isRealDirectory(file))
			{
				try
				{
					FileUtil.copyFile(file, new File(indexCopy, file.getName()));
				}
				catch(IOException ex)
				{
					result = false;
				}
			}
		}
		
		// The copy result is checked only after all files are tried; a single failed copy fails
		// the snapshot.
		if (result)
		{
			return indexCopy;
		}
		
		throw new BackupException("Failed to copy original index to temp directory.");
	}

	private void migrateSubIndexes(boolean mirror) throws BackupException
	{
		RemoteBDB$Cloud newSubindex;
		BackupFileIterator itr;
		BackupFile2 backupFile, userEntry, mailItemEntry, newEntry;
		String misc[], mailboxName, filePath, outlookPath, name;
		
		try
		{
			itr = this.backupFileSet.getIndex().openIterator();
		}
		catch (IOException ex)
		{
			throw new BackupException("Failed to open index. Reason = " + ex.getMessage());
		}

		try
		{	
			while(itr.hasNext())
			{
				try
				{
					// First pass over the main index: each entry is either queued, skipped or
					// remapped into a sub-index according to how many "/" components its client
					// path has.
					backupFile = itr.nextBackupFile();

					// System entries are not remapped; they are queued so the second pass adds
					// them to every sub-index.
					if (backupFile.isSystemEntry())
					{
						queueForMigration(backupFile);
						continue;
					}
					else if (backupFile.isSubIndexLink())
					{
						continue;
					}
		
					// Example: "X/alice" gives 2 components and is a mailbox; "X/alice/Inbox/m1"
					// gives 4 and is an item of that mailbox.
					misc = StringUtil.split(backupFile.getClientPath(), "/");
					if (misc.length == 0)
					{
						continue;
					}
					else if (misc.length == 1)
					{
						backupFile.setClientPath ("Office 365");
						backupFile.setFullPath ("Office 365");
						backupFile.setName ("Office 365");
						backupFile.setExtType(AttributeType.OFFICE365.name());
						
						queueForMigration(backupFile);

						indexSubIndexEntry(this.backupFileSet, this.mainIndexName, backupFile);
					}
					else if (misc.length == 2)
					{
						userEntry = backupFile.copy();
						mailboxName = "Office 365/Users";
						filePath = mailboxName + "/" + misc[1];
						
						userEntry.setClientPath (mailboxName);
						userEntry.setFullPath (mailboxName);
						userEntry.setName ("Users");
						userEntry.setExtType(AttributeType.USERS.name());
						userEntry.setExtraInfo("");
						userEntry.setLastModified(userEntry.getLastModified());
															
						addSubIndexEntry(filePath, userEntry.getInJob(), userEntry);
						addSubIndexEntry(this.mainIndexName, userEntry.getInJob(), userEntry);

						backupFile.setClientPath (filePath);
						backupFile.setFullPath (filePath);
						backupFile.setExtType(AttributeType.MAILBOX.name());
						addSubIndexEntry(filePath, backupFile.getInJob(), backupFile);
						
						mailItemEntry = backupFile.copy();
						outlookPath = filePath + "/Outlook";
						
						mailItemEntry.setClientPath (outlookPath);
						mailItemEntry.setFullPath (outlookPath);
						mailItemEntry.setName ("Outlook");
						mailItemEntry.setExtType(AttributeType.OUTLOOK.name());
						mailItemEntry.setLastModified(mailItemEntry.getLastModified());
												
						addSubIndexEntry(filePath, mailItemEntry.getInJob(), mailItemEntry);
						

						newEntry = backupFile.copy();
						// The copy kept in main carries the mailbox sub-index name, so main points
						// to where the mailbox's content now lives.
						newEntry.setSubIndexNames(filePath);
						newEntry.setExtraInfo("");
																		
						addSubIndexEntry(this.mainIndexName, newEntry.getInJob(), newEntry);
					}
					else if (misc.length > 2)
					{
						mailboxName = "Office 365/Users" + "/" + misc[1];
						filePath = mailboxName + "/Outlook";
						
						name = StringUtil.joinRange(misc, "/", 2, (misc.length - 1));
						filePath = filePath + "/" + name;

						backupFile.setClientPath(filePath);
						backupFile.setFullPath(filePath);
																															
						addSubIndexEntry(mailboxName, backupFile.getInJob(), backupFile);
					}
				}
				catch (Exception ex)
				{
					continue;
				}
			}
		}
		finally
		{
			// Closed in finally so the iterator is released even when the walk throws.
			itr.close();
		}
		
		try
		{	
			String key;
			Iterator subIndexIterator;
			// Second pass: writes each collected sub-index, resolving link names first so they
			// carry every sub-index their path was placed in.
			for (subIndexIterator = this.subIndexEntries.keySet().iterator() ; subIndexIterator.hasNext() ; )
			{
				key = (String) subIndexIterator.next();
				newSubindex = this.backupFileSet.getSubIndex(key, this.jobLog);
				if (this.subIndexEntries.get(key) != null)
				{
					for (BackupFile2 subIndexEntry : (HashSet<BackupFile2>) this.subIndexEntries.get(key))
					{
						applySubIndexNames(subIndexEntry);
						newSubindex.getIndex().addEntry(subIndexEntry.getInJob(), subIndexEntry);
					}
				}
				// Every queued entry is added to every sub-index, the main one included.
				for (BackupFile2 mainIndexEntry : (ArrayList<BackupFile2>) this.newEntries)
				{
					newSubindex.getIndex().addEntry(mainIndexEntry.getInJob(), mainIndexEntry);
				}
				
				newSubindex.getIndex().flush();
				// The main sub-index is committed without mirroring; it is mirrored later by
				// mirrorIndex, after moveTempMainIndexBack has put it in place.
				newSubindex.commit ((mirror && !this.mainIndexName.equals(key)), false, true, false, false);
				
				if (!this.mainIndexName.equals(key))
				{
					logSuccess(ObxResources.resources.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", job.getLocale(), new Object[]{key}));
				}
			}

			// The backup set itself is committed after all sub-indexes, with the same mirror flag.
			this.backupFileSet.commit (mirror, false, true, false, false);
		}
		catch (IOException ex)
		{
			throw new BackupException("Failed to migrate index. Reason = " + ex.getMessage());
		}
	}
	
	/**
	 * Always adds to this instance's backup set, used by the V1 walk.
	 */
	private void addSubIndexEntry(String filePath, String jobid, BackupFile2 subIndexEntry) throws IndexException
	{
		addEntryToSubIndex(this.backupFileSet, filePath, jobid, subIndexEntry);
	}

	private void addEntryToSubIndex(RemoteBDB$Cloud _backupFileSet, String filePath, String jobid, BackupFile2 subIndexEntry) throws IndexException
	{
		// The entry is written to the named sub-index of this.backupFileSet at once, while the
		// copy recorded for the later write is looked up in _backupFileSet. In V2 that is the old
		// sub-index being read.
		backupFileSet.getSubIndex(filePath, jobLog).getIndex().addEntry(jobid, subIndexEntry);
		indexSubIndexEntry(_backupFileSet, filePath, subIndexEntry);

		// Hidden entries are migrated silently; only visible ones appear in the status line.
		if (!subIndexEntry.isHidden())
		{
			logMessage(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", ObxResources.resources.getMessage("MIGRATING"), subIndexEntry.getClientPath()));
		}
	}

	private void queueForMigration(BackupFile2 hybridEntry)
	{
		newEntries.add(hybridEntry);
	}

	/**
	 * Records a copy of the entry, as found in _backupFileSet's index, under the sub-index name
	 * filePath. It also notes filePath in dependencyNames under the entry's ByJob and client path.
	 */
	private void indexSubIndexEntry(RemoteBDB$Cloud _backupFileSet, String filePath, BackupFile2 backupFile) throws IndexException
	{
		BackupFile2 backupFileIndex, subIndexEntry;
		BlockInfo blockInfo;
		String jobName, path;

		// The key is registered before the null and lookup checks, so a sub-index is still written
		// in the second pass even when no entry could be recorded for it.
		if (!this.subIndexEntries.containsKey(filePath))
		{
			this.subIndexEntries.put(filePath, new HashSet());
		}
		
		if (backupFile == null)
		{
			return;
		}

		backupFileIndex = _backupFileSet.getIndex().lookup(backupFile, false);
		if (backupFileIndex == null)
		{
			return;
		}

		// Only the block info for the entry's own block key is carried over.
		blockInfo = backupFileIndex.getBlockInfo (backupFile.getBlockKey());

		// Entries with the same client path are merged: a second occurrence only adds its block
		// info to the copy already recorded.
		subIndexEntry = findInSubIndex(filePath, backupFileIndex.getClientPath());
		if (subIndexEntry != null)
		{
			subIndexEntry.addBlockInfo(blockInfo);
		}
		else
		{
			// A new copy starts with its block infos cleared so it holds only the block just
			// found.
			subIndexEntry = new BackupFile2(backupFileIndex);
			subIndexEntry.clearBlockInfos();
			subIndexEntry.addBlockInfo(blockInfo);				
			((HashSet) this.subIndexEntries.get(filePath)).add(subIndexEntry);
		}

		jobName = backupFileIndex.getByJob();
		path = backupFileIndex.getClientPath();
		// Example: a mailbox entry with ByJob "J" and client path P placed in "Office
		// 365/Users/alice" yields dependencyNames J -> P -> {"Office 365/Users/alice"}.
		if (!this.dependencyNames.containsKey(jobName))
		{
			this.dependencyNames.put(jobName, new HashMap());
		}
		if (!((HashMap) this.dependencyNames.get(jobName)).containsKey(path))
		{
			((HashMap) this.dependencyNames.get(jobName)).put(path, new HashSet());
		}
		((HashSet) ((HashMap) this.dependencyNames.get(jobName)).get(path)).add(filePath);
	}

	/**
	 * Linear scan of the entries recorded for filePath, comparing the second argument with each
	 * entry's client path and returning the first match or null. filePath must already be a key,
	 * which indexSubIndexEntry ensures before calling.
	 */
	public BackupFile2 findInSubIndex(String filePath, String jobid)
	{
		BackupFile2 entry = null;
		
		for (Iterator subIndexIterator = ((HashSet) this.subIndexEntries.get(filePath)).iterator() ; subIndexIterator.hasNext() ; )
		{
			BackupFile2 i = (BackupFile2) subIndexIterator.next();			
			if (StringUtil.isEqual(jobid, (i.getClientPath())))
			{
				entry = i;
				break;
			}
		}
		
		return entry;
	}

	/**
	 * Sets the sub-index names of a link entry to all names recorded for its ByJob and client
	 * path, joined with ","; HashSet order makes the order of names unspecified, and non-link
	 * entries or unrecorded paths are left unchanged.
	 */
	public void applySubIndexNames(BackupFile2 backupFile)
	{
		String jobName, path;

		if (!backupFile.isSubIndexLink())
		{
			return;
		}

		jobName = backupFile.getByJob();
		path = backupFile.getClientPath();
		if (this.dependencyNames.containsKey(jobName) && ((HashMap) this.dependencyNames.get(jobName)).containsKey(path))
		{
			backupFile.setSubIndexNames(StringUtil.join(((HashSet) ((HashMap) this.dependencyNames.get(jobName)).get(path)).toArray(), ","));
		}
	}

	private void moveTempMainIndexBack() throws BackupException
	{
		boolean result;
		File subindexFile, mainIndexCopy, indexFiles[], indexCopyFiles[];
		
		subindexFile = new File(indexRoot, "index");
		if (!subindexFile.exists())
		{
			throw new BackupException("Failed to find index directory.");
		}

		// The rebuilt main sub-index lives in the folder that RemoteBDB$Cloud names for the "main"
		// index name.
		mainIndexCopy = new File(indexRoot, RemoteBDB$Cloud.getIndexFolderName(BackupFile2.toIndexName(mainIndexName)));
		if (!mainIndexCopy.exists())
		{
			throw new BackupException("Failed to find temp main index directory.");
		}
		
		indexFiles = subindexFile.listFiles();
		if (indexFiles == null || indexFiles.length <= 0)
		{
			throw new BackupException("Failed to list index directory.");
		}

		indexCopyFiles = mainIndexCopy.listFiles();
		if (indexCopyFiles == null || indexCopyFiles.length <= 0)
		{
			throw new BackupException("Failed to list temp main index directory.");
		}

		result = true;
		// Old top-level files are deleted first; `&=` keeps deleting the rest after a failure and
		// reports one combined result.
		for (File file : indexFiles)
		{
			if (!FileUtil.isRealDirectory(file))
			{
				result &= FileUtil.deleteFile(file);
			}
		}
		
		// If any old file could not be removed, the copy step does not run and the caller restores
		// the snapshot.
		if (!result)
		{
			throw new BackupException("Failed to remove old index.");
		}

		result = true;		
		// Each file is copied into the index folder and then deleted from the temporary main
		// folder; a failed copy or delete marks the move as failed but the loop continues.
		for (File file : indexCopyFiles)
		{
			if (!FileUtil.isRealDirectory(file))
			{
				try
				{
					FileUtil.copyFile(file, new File(subindexFile, file.getName()));
					result &= FileUtil.deleteFile(file);
				}
				catch(IOException ex)
				{
					result = false;
				}
			}
		}
		
		// The single `&` makes the temporary folder's deletion run even when an earlier step
		// failed; either failure ends the migration.
		if (!(result & FileUtil.deleteFile(mainIndexCopy)))
		{
			throw new BackupException("Failed to migrate main index.");
		}
	}
	
	/**
	 * Commits the backup set with the given mirror flag and turns any Throwable into a
	 * BackupException.
	 */
	private void mirrorIndex(boolean mirror) throws BackupException
	{
		try
		{
			this.backupFileSet.commit (mirror, false, true, false, false);
		}
		catch (Throwable e)
		{
			throw new BackupException("Failed to mirror up index. Reason = " + DebugLog.getMessage(e, debug));
		}
	}

	/**
	 * Shows the message as current status and also records it as job progress.
	 */
	private void logProgress(String message)
	{
		logMessage(message);
		this.jobLog.addProgress(message);
	}
	
	private void logSuccess(String message)
	{
		logMessage(message);
		this.jobLog.addInfo(new LogMessage(message, true, true));
	}
	
	private void logFailure(String message)
	{
		logMessage(message);
		this.jobLog.addError(new LogMessage(message, true, true));
	}
	
	/**
	 * Status lines use the message as the name with an empty description and index -1.
	 */
	private void logMessage(String message)
	{
		PathInfo pathInfo = new PathInfo();
		pathInfo.name = message;
		pathInfo.description = "";
		pathInfo.index = -1;
		this.jobLog.updateStatus(pathInfo);
	}

	/**
	 * Unlike V1 there is no on-disk snapshot: the main index is rewritten in place by
	 * listV2SubIndexes before the old sub-indexes are read.
	 */
	public void migrateV2Index() throws BackupException
	{		
		try
		{
			RemoteBDB$Cloud newSubIndex;
			
			ArrayList subIndexes;
			String key, mappedPath;
			
			Iterator iterator;

	
			logSuccess(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", job.getLocale(), new Object[]{ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", job.getLocale())}));
			logProgress("Start migrating V2 index");
						
			// Returns the original client paths of entries that became sub-index links, each
			// listed once; every one of them names an old sub-index to open.
			subIndexes = listV2SubIndexes();

			for (Iterator itr = subIndexes.iterator(); itr.hasNext(); )
			{
				key = (String)itr.next();
				mappedPath = BackupSet.getOffice365MigrationPath(key);
				// Each old sub-index is opened by its old name but migrated under its mapped path,
				// so its entries are collected under the new key.
				newSubIndex = this.backupFileSet.openSubIndex(key, this.jobLog, true, this.keepLocal);
	
				migrateV2SubIndex(mappedPath, newSubIndex);
				
				// The opened sub-index is only read here; its modified flag is cleared before it
				// is closed.
				newSubIndex.setModified(false);
				newSubIndex.close();
			}
			
			try
			{
				// Writes the collected sub-indexes as in V1, except that every commit here mirrors
				// and success is logged for every key, main included.
				for (iterator = this.subIndexEntries.keySet().iterator(); iterator.hasNext(); )
				{
					key = (String) iterator.next();
				
					if (this.subIndexEntries.get(key) != null)
					{
						newSubIndex = this.backupFileSet.getSubIndex(key, this.jobLog);
						for (BackupFile2 subIndexEntry : (HashSet<BackupFile2>) this.subIndexEntries.get(key))
						{
							applySubIndexNames(subIndexEntry);
							newSubIndex.getIndex().addEntry(subIndexEntry.getInJob(), subIndexEntry);
						}
						
						for (BackupFile2 mainIndexEntry : (ArrayList<BackupFile2>) this.newEntries)
						{
							newSubIndex.getIndex().addEntry(mainIndexEntry.getInJob(), mainIndexEntry);
						}
						
						newSubIndex.getIndex().flush();
						
						newSubIndex.commit (true, false, true, false, false);
					}

					logSuccess(ObxResources.resources.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", job.getLocale(), new Object[]{key}));
				}
			}
			catch (IOException ex)
			{
				throw new BackupException("Failed to migrate index. Reason = " + ex.getMessage());
			}
			
			// The version mark and the final mirror come only after every sub-index is committed.
			backupFileSet.getIndex().setIndexVersion("1");
			mirrorIndex(true);
	
			logSuccess(ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", job.getLocale()));
			logProgress("Finish migrating V2 index");
		}
		catch (Throwable e)
		{
			String message = ObxResources.resources.getMessage("MSG_WITH_REASON", job.getLocale(), new Object[]{ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", job.getLocale()), DebugLog.getMessage(e, debug)});

			logFailure(message);
			logProgress("Failed to migrate V2 index. Reason = " + DebugLog.getMessage(e, true));
			throw new BackupException(message, e);
		}
	}
	
	private ArrayList listV2SubIndexes() throws BackupException
	{
		BackupFileIterator itr;
		BackupFile2 backupFile, subIndexEntry;
		ArrayList subIndexes;
		
		String clientpath, mappedPath;
		String misc[];
		
		subIndexes = new ArrayList();
		
		try
		{
			itr = this.backupFileSet.getIndex().openIterator();
		}
		catch (IOException ex)
		{
			throw new BackupException("Failed to open index. Reason = " + ex.getMessage());
		}

		try
		{	
			while(itr.hasNext())
			{
				try
				{
					backupFile = itr.nextBackupFile();
	
					// Entries already at version 10120 or later are skipped, so an entry rewritten
					// by an earlier run is not remapped again.
					if(backupFile.isSystemEntry() || backupFile.isSubIndexLink() || backupFile.getVersion() >= 10120)
					{
						continue;
					}
	
					clientpath = backupFile.getClientPath();
					misc = StringUtil.split(clientpath, "/");
					if (misc.length == 0)
					{
						continue;
					}
	
					subIndexEntry = backupFile.copy();
					
					// The new client and full path come from BackupSet.getOffice365MigrationPath
					// on the original path, and the version is raised to 10120.
					mappedPath = BackupSet.getOffice365MigrationPath(clientpath);
	
					subIndexEntry.setClientPath (mappedPath);
					subIndexEntry.setFullPath (mappedPath);
	
					subIndexEntry.setVersion((short) 10120);
	
					// One component is the root "Office 365"; "X/Mailboxes" becomes the "Users"
					// folder; any other two-component path becomes a link to a sub-index named by
					// its mapped path.
					if(misc.length == 1)
					{
						subIndexEntry.setExtType(AttributeType.OFFICE365.name());
						subIndexEntry.setName("Office 365");
					}
					else if(misc.length == 2)
					{
						if(misc[1].equals("Mailboxes"))
						{
							subIndexEntry.setExtType(AttributeType.USERS.name());
							subIndexEntry.setName("Users");				
						}
						else
						{
							subIndexEntry.setSubIndexNames(mappedPath);
							if(!subIndexes.contains(clientpath))
							{
								subIndexes.add(clientpath);
							}
						}
					}
					else if(misc.length == 3)
					{
						if (misc[1].equals("Mailboxes"))
						{
							subIndexEntry.setSubIndexNames(mappedPath);
							if (!subIndexes.contains(clientpath))
							{
								subIndexes.add(clientpath);
							}				
						}
					}
					
					// The original entry is replaced by the rewritten copy under the same InJob,
					// even when no branch above applied.
					this.backupFileSet.getIndex().removeEntry(backupFile.getInJob(), backupFile);
					this.backupFileSet.getIndex().addEntry(backupFile.getInJob(), subIndexEntry);
				}
				catch (Exception ex)
				{
					continue;
				}
			}
		}
		finally
		{
			itr.close();
		}

		// Flushed once after the walk, so all replacements are written together.
		this.backupFileSet.getIndex().flush();

		return subIndexes;
	}

	/**
	 * Copies the entries of one old sub-index into the collections under key, which is the mapped
	 * path, with the same path mapping and version raise as listV2SubIndexes.
	 */
	private void migrateV2SubIndex(String key, RemoteBDB$Cloud newSubindex) throws BackupException
	{
		BackupFileIterator itr;
		BackupFile2 backupFile, itemEntry, mailboxEntry;
		
		String clientpath, mappedPath;
		String misc[];
		
		try
		{
			itr = newSubindex.getIndex().openIterator();
		}
		catch (IOException ex)
		{
			throw new BackupException("Failed to open index. Reason = " + ex.getMessage());
		}

		try
		{	
			while(itr.hasNext())
			{
				try
				{
					backupFile = itr.nextBackupFile();
	
					// System entries are recorded as they are, without remapping.
					if(backupFile.isSystemEntry())
					{
						addEntryToSubIndex(newSubindex, key, backupFile.getInJob(), backupFile);
						continue;
					}
					else if (backupFile.isSubIndexLink())
					{
						continue;
					}
	
					clientpath = backupFile.getClientPath();
					misc = StringUtil.split(clientpath, "/");
					if (misc.length == 0)
					{
						continue;
					}
	
					itemEntry = backupFile.copy();
					
					mappedPath = BackupSet.getOffice365MigrationPath(clientpath);
	
					itemEntry.setClientPath (mappedPath);
					itemEntry.setFullPath (mappedPath);
	
					itemEntry.setVersion((short) 10120);

					mailboxEntry = null;
	
					if(misc.length == 1)
					{
						itemEntry.setExtType(AttributeType.OFFICE365.name());
						itemEntry.setName("Office 365");
					}
					else if(misc.length == 2)
					{
						if(misc[1].equals("Mailboxes"))
						{
							itemEntry.setExtType(AttributeType.USERS.name());
							itemEntry.setName("Users");				
						}
					}
					else if(misc.length == 3)
					{
						// A mailbox also gets an "Outlook" folder entry at "<mapped
						// path>/Outlook", copied from the mailbox entry.
						if(misc[1].equals("Mailboxes"))
						{	
							mailboxEntry = backupFile.copy();				
							mappedPath += "/Outlook";
		
							mailboxEntry.setClientPath (mappedPath);
							mailboxEntry.setFullPath (mappedPath);
							mailboxEntry.setName ("Outlook");
							mailboxEntry.setExtType(AttributeType.OUTLOOK.name());
							mailboxEntry.setLastModified(mailboxEntry.getLastModified());
						}
					}
					
					addEntryToSubIndex(newSubindex, key, backupFile.getInJob(), itemEntry);
					if(mailboxEntry != null)
					{
						addEntryToSubIndex(newSubindex, key, backupFile.getInJob(), mailboxEntry);
					}
				}
				catch (Exception ex)
				{
					continue;
				}
			}
		}
		finally
		{
			itr.close();
		}
	}
	
	/**
	 * Unlike V1 and V2 this pass does not remap paths; it restructures SharePoint metadata inside
	 * each SharePoint sub-index and then fixes message-file paths in the main index.
	 */
	public void migrateV3Index() throws BackupException
	{
		if (!backupFileSet.getIndex().isAvailable())
		{
		    // Thrown before the try, so an unavailable index is not reported as a failed
		    // migration; callers can detect it with isCancelled.
		    throw new CancelledException();
		}

		try
		{
			logSuccess(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", job.getLocale(), new Object[]{ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", job.getLocale())}));

			logProgress("Start migrating V3 index");

			ArrayList subIndexList = backupFileSet.getIndex().listSubIndexes();
			try
			{
				for (Iterator it = subIndexList.iterator(); it.hasNext(); )
				{
					String key = (String)it.next();
					RemoteBDB$Cloud newSubIndex = backupFileSet.openSubIndex(key, jobLog, true, keepLocal);

					// A sub-index that cannot be opened is skipped rather than failing the
					// migration.
					if (newSubIndex == null)
					{
						continue;
					}

					if (SharePointBackupMgr.isSharePointIndex(key))
					{
						// Only sub-indexes that SharePointBackupMgr recognises are changed,
						// flushed, committed with mirroring and reported; every opened sub-index
						// is closed.
						resetChangeTokens(newSubIndex);
						newSubIndex.getIndex().flush();

						newSubIndex.commit(true, false, true, false, false);

						logSuccess(ObxResources.resources.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", job.getLocale(), new Object[]{key}));
					}
					newSubIndex.close();
				}
				// Runs after all sub-indexes are done, on the main index.
				updateMessageFilePaths();
			}
			catch (IOException e)
			{
				throw new BackupException("Failed to migrate index. Reason = " + e.getMessage(), e);
			}

			backupFileSet.getIndex().setIndexVersion("1");
			mirrorIndex(true);

			logSuccess(ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", job.getLocale()));

			logProgress("Finish migrating V3 index");
		}
		catch (Throwable e)
		{
			String message = ObxResources.resources.getMessage("MSG_WITH_REASON", job.getLocale(), new Object[]{ObxResources.resources.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", job.getLocale()), DebugLog.getMessage(e, debug)});

			logFailure(message);

			logProgress("Failed to migrate V3 index. Reason = " + DebugLog.getMessage(e, true));

			throw new BackupException(message, e);
		}
	}

	private void updateMessageFilePaths() throws BackupException
	{
		BackupFileIterator itr;

		try
		{
			itr = backupFileSet.getIndex().openIterator();
		}
		catch (IOException ex)
		{
			throw new BackupException("Failed to open main index. Reason = " + ex.getMessage(), ex);
		}

		try
		{
			while (itr.hasNext())
			{
				BackupFile2 backupFile = itr.nextBackupFile();

				// Entries at version 10142 or later are skipped; every other entry is passed to
				// update as a copy, and only MESSAGE_FILE copies get new target paths.
				if (backupFile.getVersion() >= 10142)
				{
					continue;
				}

				BackupFile2 newBf = backupFile.copy();

				String extType = backupFile.getExtType();
				if (AttributeType.MESSAGE_FILE.name().equals(extType))
				{
					setMigrationPaths(backupFile, newBf);
				}

				backupFileSet.getIndex().update(newBf);
			}
		}
		finally
		{
			itr.close();
		}
		// Flushed after the iterator closes so all updates are written together.
		backupFileSet.getIndex().flush();
	}

	/**
	 * Rebuilds a message file's target path into the typed list layout. The target path must have
	 * at least 5 "/" components, or indexing throws.
	 */
	private void setMigrationPaths(BackupFile2 backupFile, BackupFile2 newBf)
	{
		String[] pathItems = StringUtil.split(backupFile.getTargetPath(), "/");
		List<String> migratedItems = new ArrayList<String>();
		// The first three components are kept and the fourth is replaced by the default
		// lists-and-libraries folder name.
		for (int i = 0; i < 3; i++)
		{
			migratedItems.add(pathItems[i]);
		}
		// Example: target "a/b/c/d/L/F1/doc.ext" becomes a/b/c, the default lists folder, LIST of
		// encoded "L", LIST_FOLDER_ITEM of encoded "F1", LIST_ITEM of
		// ExtType.getBaseName("doc.ext"), META_FOLDER of that name formatted as LIST_FILE_ITEM,
		// then "doc.ext".
		migratedItems.add(FolderType.DEFAULT_LISTS_LIBRARIES.getDisplayName());

		// LIST folder
		migratedItems.add(FolderType.LIST.format(FolderType.encode(pathItems[4])));

		// Every component between the list name and the file name becomes a list folder item, in
		// order; with exactly 5 components there are none.
		for (int i = 5; i < pathItems.length - 1; i++)
		{
			migratedItems.add(FolderType.LIST_FOLDER_ITEM.format(FolderType.encode(pathItems[i])));
		}

		// LIST_ITEM folder
		String listItemFile = pathItems[pathItems.length - 1];
		String itemName = ExtType.getBaseName(listItemFile);
		migratedItems.add(FolderType.LIST_ITEM.format(itemName));

		// META_FOLDER folder
		migratedItems.add(FolderType.META_FOLDER.format(MetaDataType.LIST_FILE_ITEM.format(itemName)));
		migratedItems.add(listItemFile);

		// Target path and target full path are set to the same joined string.
		String assembledPath = StringUtil.join(migratedItems.toArray(), "/");
		newBf.setTargetPath(assembledPath);
		newBf.setTargetFullPath(assembledPath);
	}

	/**
	 * Migrates the metadata files of the given subindex and resets the change tokens of the affected lists.
	 *
	 * @param backupFileSet The subindex to migrate.
	 * @throws BackupException if the index cannot be opened.
	 */
	private void resetChangeTokens(RemoteBDB$Cloud backupFileSet) throws IndexException, BackupException
	{
		// The sub-index is prepared before it is read or changed.
		backupFileSet.getIndex().prepare();
		// List ids whose change tokens shall be reset.
		Set nodeSet = new HashSet();
		// Caches list info per "InJob|listId" across all metadata files of this sub-index, so each
		// list is looked up once.
		Map dependencyCache = new HashMap();
		BackupFileIterator itr;
		BackupFile2 backupFile;

		try
		{
			itr = backupFileSet.getIndex().openIterator();
		}
		catch (IOException ex)
		{
			throw new BackupException("Failed to open index. Reason = " + ex.getMessage());
		}

		try
		{
			while (itr.hasNext())
			{
				backupFile = itr.nextBackupFile();

				// Only entries below version 10142 are considered, so metadata already written at
				// a newer version is left alone.
				if (backupFile.getVersion() >= 10142)
				{
					continue;
				}

				String extType = backupFile.getExtType();
				// Only valid METADATA entries whose client path is not already a typed path are
				// migrated.
				if (backupFile.isValid() && ExtType.METADATA.name().equals(extType) && !FolderType.isTypedPath(backupFile.getClientPath()))
				{
					// The InJob is read before retaining, because retainMetadataInSnapshot may
					// return an entry under another job. This value is used for the list cache and
					// list lookup, while the migration step reads the InJob from the returned
					// entry.
					String injobId = backupFile.getInJob();
					// Make sure the target file does not exist under the same job already.
					// backupFile may be deleted internally and new backupFile may be returned.
					backupFile = retainMetadataInSnapshot(backupFileSet, backupFile);
					if (backupFile == null)
					{
						continue;
					}
					boolean notMigrated = migrateV3SharePointMetadata(backupFileSet, injobId, backupFile, dependencyCache);
					// A list id is collected only when migrateV3SharePointMetadata returns false
					// and the returned entry's InJob is "Current".
					if (!notMigrated)
					{
						if ("Current".equals(backupFile.getInJob()))
						{
							ApplicationType info = SharePointManager.getListInfo(backupFile.getClientPath());
							if (info != null)
							{
								nodeSet.add(info.getListId());
							}
						}
					}
				}
			}
		}
		finally
		{
			itr.close();
		}

		// For each collected list, the list's "Current" folder entry keeps its change token in
		// attribute four; a non-empty token is cleared and the entry updated.
		for (Iterator it = nodeSet.iterator(); it.hasNext(); )
		{
			String listId = (String)it.next();
			BackupFile2 currentEntry = backupFileSet.getIndex().getEntry("Current", listId, BackupFileType.DIR);
			if (currentEntry == null)
			{
				continue;
			}

			String token = currentEntry.getAttributeFour();
			if (token != null && !token.isEmpty())
			{
				currentEntry.setAttributeFour("");
				backupFileSet.getIndex().update(currentEntry);

				logProgress("Reset change token of '" + listId + "'");
			}
		}
	}

	/**
	 * Computes where a metadata file would sit after migration and returns the entry there in the
	 * same InJob, but only when it was backed up by a different ByJob.
	 */
	private BackupFile2 findMetadataTarget(RemoteBDB$Cloud backupFileSet, BackupFile2 backupFile)
	{
		String injobId = backupFile.getInJob();
		CloudBfs cloudBfs = backupFileSet.getIndex();
		String job = backupFile.getByJob();
		String mf = backupFile.getName();
		// The file name's base name is the meta folder name; for LIST_FILE_ITEM the base name of
		// that again names the list item folder it sits under.
		String metaFolder = ExtType.getBaseName(mf);
		MetaDataType listType = MetaDataType.fromName(metaFolder);
		String listItemPtr = ExtType.getBaseName(metaFolder);
		String clientPath = FileUtil.getParentPath(backupFile.getClientPath());

		if (listType == MetaDataType.LIST_FILE_ITEM)
		{
			clientPath = clientPath + "/" + FolderType.LIST_ITEM.format(listItemPtr);
		}
		String mappedPath = clientPath + "/" + FolderType.META_FOLDER.format(metaFolder);
		BackupFile2 targetEntry = cloudBfs.getEntry(injobId, mappedPath + "/" + mf, BackupFileType.FILE);

		if (targetEntry == null)
		{
			return null;
		}
		else if (targetEntry.getByJob().equals(job))
		{
			// Only a target backed up by another job is returned.
			return null;
		}
		return targetEntry;
	}

	/**
	 * Check for the existence of the migrated target referred by the given metadata file.
	 * If none exists the metadata file is returned.
	 * If the migrated target exists, the metadata file and all of its dependencies are retained to the target's job
	 * and the migrated target of the retained metadata file is returned.
	 * If any of the dependencies are not found, or the file is not retained, the metadata file entry is removed and null is returned.
	 */
	@SneakyThrows
	private BackupFile2 retainMetadataInSnapshot(RemoteBDB$Cloud backupFileSet, BackupFile2 entry)
	{
		// Used only to prefix the exception message below.
		String logHeader = "[MigrateOffice365ExchangeOnlineIndex.getRetainFileIfMigratedMetadataExistsInSameSnapshot] ";
		BackupFile2 targetEntry = findMetadataTarget(backupFileSet, entry);
		if (targetEntry == null)
		{
			// The migrated target does not exist yet. Do nothing here.
			return entry;
		}

		// The metadata content must describe dependencies; any other kind of info ends the V3
		// migration through the RuntimeException.
		TextContainer indexedInfo = SharePointManager.createIndexedInfo(entry.isDir(), entry.getExtType(), entry.getClientPath(), entry.getEmailId());
		if (!(indexedInfo instanceof DependencyListElement))
		{
			throw new RuntimeException(logHeader + "Invalid indexedInfo. Class=" + indexedInfo.getClass().getName() + ", content=" + indexedInfo);
		}
		DependencyListElement dependencyListElement = (DependencyListElement)indexedInfo;
		List dependencies = dependencyListElement.getDependencies();
		CloudBfs cloudBfs = backupFileSet.getIndex();
		String injobId = entry.getInJob();
		Map dependencyFileMap = new HashMap();
		// Dependencies are looked up under the metadata file's own InJob; root-version groups are
		// not checked.
		if (dependencies != null)
		{
			// Check dependency files' existence first. If any of the dependencies are not found the metadata file entry is removed.
			for (Iterator it = dependencies.iterator(); it.hasNext(); )
			{
				DependencyGroup deps = (DependencyGroup)it.next();
				if (deps.isRootVersion())
				{
					continue;
				}
				for (Iterator itForDeps = deps.getDependencyKeys().iterator(); itForDeps.hasNext(); )
				{
					DependencyKey dependencyKey = (DependencyKey)itForDeps.next();
					String dep = dependencyKey.getPath();
					// A dependency whose name is of a known item type is looked up as a folder, otherwise as a file.
					BackupFile2 dependencyFile = cloudBfs.getEntry(injobId, dep, FolderType.fromName(FileUtil.getName(dep)) != FolderType.UNKNOWN ? BackupFileType.DIR : BackupFileType.FILE);
					if (dependencyFile == null)
					{
						cloudBfs.removeEntry(injobId, entry);

						logProgress("Removed and skipped migrate " + describeFile(entry) + " as dependency '" + dep + "' is not found");
						return null;
					}
					else
					{
						dependencyFileMap.put(dep, dependencyFile);
					}
				}
			}
		}

		// Only metadata in the "Current" InJob can be moved to the target's job; in any other
		// InJob it is removed because the migrated target is already there.
		if (!"Current".equals(injobId))
		{
			cloudBfs.removeEntry(injobId, entry);
			logProgress("Removed and skipped migrate " + describeFile(entry) + " as InJob contains migrated path " + describeFile(targetEntry) + " already");
			return null;
		}

		// The InJob is "Current" here.
		String targetJob = targetEntry.getByJob();

		String skipRetainReason = null;

		// Determine if the metadata file exists in the target job already.
		BackupFile2 targetEntry1 = cloudBfs.getEntry(targetJob, entry.getClientPath(), BackupFileType.FILE);
		if (targetEntry1 != null)
		{
			skipRetainReason = " as retain target " + describeFile(targetEntry1) + " exists already";
		}
		else
		{
			for (Iterator itDep = dependencyFileMap.keySet().iterator(); itDep.hasNext(); )
			{
				BackupFile2 dependencyFile = (BackupFile2)dependencyFileMap.get((String)itDep.next());
				// Try to find the same retained file in the target job.
				BackupFile2 targetEntry2 = cloudBfs.getEntry(targetJob, dependencyFile.getClientPath(), BackupFileType.FILE);
				if (targetEntry2 != null)
				{
					skipRetainReason = " as retain target of dependency " + describeFile(targetEntry2) + " exists already";
					break;
				}
			}
		}

		if (skipRetainReason != null) // Skip retaining to its target InJob.
		{
			// Remove the metadata file entry.
			cloudBfs.removeEntry(injobId, entry);

			logProgress("Removed and skipped migrate " + describeFile(entry) + skipRetainReason);
			return null;
		}

		logProgress("Migrate target " + describeFile(targetEntry) + " of metadata file " + describeFile(entry) + " exists already. Retain metadata files (dependency files: " + dependencyFileMap.size() + ") to InJob " + targetJob);

		// The migrated target with a different InJob id exists and needs to be retained
		List affectedBackupFiles = cloudBfs.retain(entry, new BackupFileFilter(), targetJob, "", false);
		if (affectedBackupFiles != null && affectedBackupFiles.size() > 0)
		{
			BackupFile2 movedMetaFile = (BackupFile2)affectedBackupFiles.get(0);
			for (Iterator itDep = dependencyFileMap.keySet().iterator(); itDep.hasNext(); )
			{
				String dep = (String)itDep.next();
				// Each dependency is moved to the same job; an empty result for any one of them
				// ends the migration with an exception, which @SneakyThrows lets propagate without
				// a throws clause.
				List movedDepBackupFiles = cloudBfs.retain((BackupFile2)dependencyFileMap.get(dep), new BackupFileFilter(), targetJob, "", false);
				if (movedDepBackupFiles != null && movedDepBackupFiles.size() > 0)
				{}
				else
				{
					throw new Exception("Failed to retain metadata dependency file " + describeFile(entry) + " to InJob " + targetJob);
				}
			}
			// Look up the migrated target of the retained metadata file.
			return findMetadataTarget(backupFileSet, movedMetaFile);
		}
		else
		{
			throw new Exception("Failed to retain metadata file " + describeFile(entry) + " to InJob " + targetJob);
		}
	}

	/**
	 * Generate metadata and indexing for SharePoint.
	 *
	 * @return true if the metadata file is migrated, false if it is removed and skipped.
	 */
	private boolean migrateV3SharePointMetadata(RemoteBDB$Cloud backupFileSet, String injobId, BackupFile2 backupFile, Map dependencyCache)
	{
		// Used only in the RuntimeException messages below.
		String logHeader = "[MigrateOffice365ExchangeOnlineIndex.migrateV3SharePointMetadata] ";

		TextContainer indexedInfo = SharePointManager.createIndexedInfo(backupFile.isDir(), backupFile.getExtType(), backupFile.getClientPath(), backupFile.getEmailId());
		if (!(indexedInfo instanceof DependencyListElement))
		{
			throw new RuntimeException(logHeader + "Invalid indexedInfo. Class=" + indexedInfo.getClass().getName() + ", content=" + indexedInfo);
		}

		DependencyListElement dependencyListElement = (DependencyListElement)indexedInfo;

		List dependencies = dependencyListElement.getDependencies();
		CloudBfs cloudBfs = backupFileSet.getIndex();

		// All index changes use the entry's own InJob; the injobId argument is used only for the
		// list-info cache key and list lookup.
		String injobId2 = backupFile.getInJob();
		String job = backupFile.getByJob();
		String mf = backupFile.getName();
		String metaFolder = ExtType.getBaseName(mf);
		MetaDataType listType = MetaDataType.fromName(metaFolder);
		String listItemPtr = ExtType.getBaseName(metaFolder);

		try
		{
			// Item metadata with a null or empty item id (attribute three) is removed.
			if (listType == MetaDataType.LIST_FILE_ITEM || listType == MetaDataType.LIST_FOLDER_ITEM)
			{
				// Metadata of a list item without an item id is removed and not migrated.
				String itemId = backupFile.getAttributeThree();
				if (itemId == null || itemId.isEmpty())
				{
					cloudBfs.removeEntry(injobId2, backupFile);

					logProgress("Removed and skipped migrate " + describeFile(backupFile) + " as this LIST_FILE_ITEM/LIST_FOLDER_ITEM meta contains no item id");
					return false;
				}
			}

			// Check dependency files' existence first. If any of the dependencies are not found the metadata file entry is removed.
			Map dependencyFileMap = new HashMap();

			// Every dependency is checked before any change is made, so a missing one removes the
			// file without leaving half-built folders.
			if (dependencies != null)
			{
				for (Iterator it = dependencies.iterator(); it.hasNext(); )
				{
					DependencyGroup deps = (DependencyGroup)it.next();
					if (deps.isRootVersion())
					{
						continue;
					}
					for (Iterator itForDeps = deps.getDependencyKeys().iterator(); itForDeps.hasNext(); )
					{
						DependencyKey dependencyKey = (DependencyKey)itForDeps.next();
						String dep = dependencyKey.getPath();
						// A dependency whose name is of a known item type is looked up as a folder, otherwise as a file.
						BackupFile2 dependencyFile = cloudBfs.getEntry(injobId2, dep, FolderType.fromName(FileUtil.getName(dep)) != FolderType.UNKNOWN ? BackupFileType.DIR : BackupFileType.FILE);
						if (dependencyFile == null)
						{
							cloudBfs.removeEntry(injobId2, backupFile);

							logProgress("Removed and skipped migrate " + describeFile(backupFile) + " as dependency '" + dep + "' is not found");
							return false;
						}
						else
						{
							dependencyFileMap.put(dep, dependencyFile);
						}
					}
				}
			}

			if (dependencyListElement instanceof FileItemMetadata)
			{
				FileItemMetadata item = (FileItemMetadata)dependencyListElement;

				// A non-folder file item with no dependencies is kept only when its list's info
				// exists and the list template is neither custom nor hidden.
				if ((dependencies == null || dependencies.isEmpty()) && !item.isFolder())
				{
					ApplicationType listAppInfo = SharePointManager.getListInfo(backupFile.getClientPath());
					String listId = listAppInfo == null ? null : listAppInfo.getListId();

					// Example: InJob "Current" and list "L1" give the key "Current|L1"; a second
					// file of the same list reuses the cached info.
					String key = injobId + "|" + listId;
					TemplateElement dependencyListInfo = null;

					// Without list info the sentinel is used directly and nothing is cached, so
					// the file is removed below.
					dependencyListInfo = listAppInfo == null ? emptyInfo : (TemplateElement)dependencyCache.get(key);

					if (dependencyListInfo == null)
					{
						BackupFile2 dependencyInfo = cloudBfs.getEntry(injobId, listId, BackupFileType.DIR);
						if (dependencyInfo == null)
						{
							dependencyListInfo = emptyInfo;
						}
						else
						{
							TextContainer listInfo = SharePointManager.createIndexedInfo(dependencyInfo.isDir(), dependencyInfo.getExtType(), dependencyInfo.getClientPath(), dependencyInfo.getEmailId());
							if (listInfo instanceof TemplateElement)
							{
								dependencyListInfo = (TemplateElement)listInfo;
							}
							else
							{
								dependencyListInfo = emptyInfo;
							}
						}
						dependencyCache.put(key, dependencyListInfo);
					}

					// Remove the metadata file if the list info is missing or the list template is custom or hidden.
					if (dependencyListInfo == emptyInfo || dependencyListInfo.isCustomTemplate() || dependencyListInfo.isHiddenTemplate())
					{
						cloudBfs.removeEntry(injobId2, backupFile);

						logProgress("Removed and skipped migrate " + describeFile(backupFile) + " as this LIST_FILE_ITEM meta is under a document library base type list and contains no dependency list");
						return false;
					}
				}
			}

			// For LIST_FILE_ITEM a list item folder holding the metadata's value is created first
			// and the meta folder goes inside it; otherwise the meta folder sits beside the old
			// file.
			String parentPath = FileUtil.getParentPath(backupFile.getClientPath());
			if (listType == MetaDataType.LIST_FILE_ITEM)
			{
				String listItemPath = parentPath + "/" + FolderType.LIST_ITEM.format(listItemPtr);
				cloudBfs.createFolder(injobId2, listItemPath, job, newMetaEntry(listItemPath, new VersionInfo(false, indexedInfo.getValue(), false).toString(), FolderType.LIST_ITEM.name(), backupFile));
				parentPath = listItemPath;
			}

			String metaPath = parentPath + "/" + FolderType.META_FOLDER.format(metaFolder);
			// The returned folder entry's client path is used to build the file's new path.
			BackupFile2 metaFolderEntry = cloudBfs.createFolder(injobId2, metaPath, job, newMetaEntry(metaPath, new MetaFolder().toString(), FolderType.META_FOLDER.name(), backupFile));

			String metaFilePath = metaFolderEntry.getClientPath() + "/" + mf;
			BackupFile2 metaFileEntry = new BackupFile2(backupFile);
			metaFileEntry.setClientPath(metaFilePath); // All paths set to be equal
			metaFileEntry.setFullPath(metaFilePath);
			// The file entry is relocated, then fetched again by its new path so later changes
			// apply to the stored entry.
			cloudBfs.relocate(backupFile, metaFileEntry);
			BackupFile2 metaPathTracker = cloudBfs.getEntry(injobId2, metaFilePath, BackupFileType.FILE);

			if (dependencies != null && !dependencies.isEmpty())
			{
				// The file's info detail becomes the metadata JSON without its "Depcy" member,
				// since dependencies are expressed as link entries below.
				JSONObject jsonCombined = dependencyListElement.getJsonInfo().toJSONObject();
				// Remove the dependency entry from the info detail.
				jsonCombined.remove("Depcy");
				metaPathTracker.setInfoDetail(jsonCombined.toString());
			}
			setNameAndPath(metaPathTracker);
			cloudBfs.update(metaPathTracker);
			// Counts only link entries, so names stay gapless: three dependencies where the second
			// is a history file give links "0" and "1".
			int nextSeqForDeps = 0;
			BackupFile2 historyHiddenFolderEntry = null;
			BackupFile2 itemAttachmentParentEntry = null;
			if (dependencies != null)
			{
				for (Iterator it = dependencies.iterator(); it.hasNext(); )
				{
					DependencyGroup deps = (DependencyGroup)it.next();
					if (deps.isRootVersion())
					{
						continue;
					}

					for (Iterator itForDeps = deps.getDependencyKeys().iterator(); itForDeps.hasNext(); )
					{
						DependencyKey dependencyKey = (DependencyKey)itForDeps.next();
						String dep = dependencyKey.getPath();

						// All dependencies were found above.
						BackupFile2 dependencyFile = (BackupFile2)dependencyFileMap.get(dep);

						String dependencyFileExtType = dependencyFile.getExtType();
						// History and raw files are moved under the meta folder; every other
						// dependency stays in place and gets a link entry.
						boolean isVersionOrHistory = ExtType.HISTORY_FILE.name().equals(dependencyFileExtType) || ExtType.RAW_FILE.name().equals(dependencyFileExtType);
						if (!isVersionOrHistory)
						{
							BackupFile2 metaDependencyEntry = newDependencyLink(dependencyKey, nextSeqForDeps++, deps.isDirectory(), metaFolderEntry);
							cloudBfs.addEntry(metaDependencyEntry.getInJob(), metaDependencyEntry);
						}
						else
						{
							String mappedPath;

							if (ExtType.HISTORY_FILE.name().equals(dependencyFileExtType))
							{
								String versionId = dependencyKey.getId();
								// Check for version ID from history file
								try
								{
									// The version id must be an integer; the parsed value is not
									// used, and a non-numeric id throws a RuntimeException that is
									// not caught here and fails the V3 migration.
									Integer.parseInt(versionId);
								}
								catch (NumberFormatException e)
								{
									throw new RuntimeException(logHeader + "Invalid version ID from history file dependency. Path=" + dependencyKey.getPath() + ", Version ID=" + versionId);
								}

								mappedPath = metaPath + "/" + FolderType.META_HIDDEN_FOLDER.format("History versions");

								// The hidden "History versions" folder is created on first use and
								// reused for the other history files of this metadata file.
								if (historyHiddenFolderEntry == null)
								{
									historyHiddenFolderEntry = cloudBfs.createFolder(injobId2, mappedPath, job, newMetaEntry(mappedPath, new HiddenFolderInfo().toString(), FolderType.META_HIDDEN_FOLDER.name(), metaFolderEntry));
								}

								mappedPath += "/" + ExtType.HISTORY_FILE.format(versionId);
							}
							else // Must be ExtType.RAW_FILE.name().equals(dependencyFileExtType)
							{
								// An attachment of this item (its path contains listsPath and the
								// item's raw attachment folder) goes into the item's attachment
								// folder, created once per call.
								String itemAttachmentParentPath = "/" + FolderType.RAW_FOLDER.format("Attachments") + "/" + FolderType.RAW_FOLDER.format(backupFile.getAttributeThree());
								if (dep.contains(listsPath) && dep.contains(itemAttachmentParentPath))
								{
									mappedPath = metaPath + "/" + FolderListItem.getAttachmentFolderName(backupFile.getAttributeThree());

									if (itemAttachmentParentEntry == null)
									{
										itemAttachmentParentEntry = cloudBfs.createFolder(injobId2, mappedPath, job, newMetaEntry(mappedPath, new HiddenFolderInfo().toString(), FolderType.META_HIDDEN_FOLDER.name(), metaFolderEntry));
									}

									mappedPath = mappedPath + "/" + dependencyFile.getName(); // Dependency file name is kept without changing
								}
								else // Treat as a flat directory for the dependency file whose parent item ID for attachment path is different.
								{
									// Any other raw file is placed directly in the meta folder
									// under its own name.
									mappedPath = metaPath + "/" + dependencyFile.getName();
								}
							}

							// Each moved dependency is relocated, fetched again by its new path,
							// renamed from its server path and updated.
							BackupFile2 metaDependencyFileEntry = new BackupFile2(dependencyFile);
							metaDependencyFileEntry.setClientPath(mappedPath);
							metaDependencyFileEntry.setFullPath(mappedPath);
							cloudBfs.relocate(dependencyFile, metaDependencyFileEntry);
							BackupFile2 metaDependencyFileTracker = cloudBfs.getEntry(injobId2, mappedPath, BackupFileType.FILE);
							setNameAndPath(metaDependencyFileTracker);
							cloudBfs.update(metaDependencyFileTracker);
						}
					}
				}
			}
			logProgress("Migrated " + describeFile(backupFile) + " to " + describeFile(metaPathTracker));
			return true;
		}
		catch (IndexAccessException ceae)
		{
			// An index access failure at any step removes the metadata file and reports it as not
			// migrated.
			cloudBfs.removeEntry(injobId2, backupFile);

			logProgress("Removed and skipped migrate " + describeFile(backupFile) + ". Error: " + DebugLog.getMessage(ceae, true));
			return false;
		}
	}

	/**
	 * Builds a folder entry ("T") at version 10150 at clientPath, holding infoDetail and the given
	 * name as its type; job ids, partition, owner, group, parent job and attributes one to three
	 * are taken from metaFileEntry.
	 */
	private BackupFile2 newMetaEntry(String clientPath, String infoDetail, String name, BackupFile2 metaFileEntry)
	{
		// The server path is derived from the client path and its last component becomes the entry
		// name.
		String serverPath = SharePointManager.toServerPathOpt(clientPath, true);
		return new BackupFile2(
				(short) 10150,
				"T",
				metaFileEntry.getByJob(), clientPath, metaFileEntry.getFileSize(),
				-1L, "", true,
				0L, 0L, metaFileEntry.getInJob(), -1, -1, "-1", infoDetail,
				"", "", serverPath,
				"", "", "", "", "",
				"", name, "0",
				metaFileEntry.getPartitionId(),
				metaFileEntry.getOwner(), metaFileEntry.getGroup(), 0L, metaFileEntry.getParentJobId(), -1L,
				FileUtil.getName(serverPath), metaFileEntry.getAttributeOne(), metaFileEntry.getAttributeTwo(), metaFileEntry.getAttributeThree(), "", "");
	}

	/**
	 * The link name comes from seq, e.g. seq 0 gives DEPENDENCY_LINK formatted "0", using FolderType
	 * for a directory dependency and ExtType for a file. The target path holds the dependency
	 * path.
	 */
	private BackupFile2 newDependencyLink(DependencyKey dependentFile, int seq, boolean isDirectory, BackupFile2 metaFileEntry)
	{
		String dependentFilePath = dependentFile.getPath();
		// The link is placed directly under the meta folder entry and typed as a folder ("T") or
		// file ("F") link accordingly.
		String name = isDirectory ? FolderType.DEPENDENCY_LINK.format(String.valueOf(seq)) : ExtType.DEPENDENCY_LINK.format(String.valueOf(seq));
		String clientPath = metaFileEntry.getClientPath() + "/" + name;
		String serverPath = SharePointManager.toServerPathOpt(clientPath, true);
		// The dependency key is stored as the link's info detail; attributes are left empty.
		DependencyLinkInfo dv = new DependencyLinkInfo(dependentFile);
		BackupFile2 dependencyLink = new BackupFile2(
				(short) 10150,
				isDirectory ? "T" : "F",
				metaFileEntry.getByJob(), clientPath, metaFileEntry.getFileSize(), -1L,
				"", true,
				0L, 0L, metaFileEntry.getInJob(), -1, -1, "-1", dv.toString(),
				"", "", serverPath,
				"", "", "", "", "",
				"", isDirectory ? FolderType.DEPENDENCY_LINK.name() : ExtType.DEPENDENCY_LINK.name(), "0", metaFileEntry.getPartitionId(),
				metaFileEntry.getOwner(), metaFileEntry.getGroup(), 0L, metaFileEntry.getParentJobId(), -1L,
				FileUtil.getName(serverPath), "", "", "", "", "");
		dependencyLink.setFullPath(clientPath);
		dependencyLink.setEntryType((byte)7);
		// Target path and target full path both hold the dependency's original path.
		dependencyLink.setTargetPath(dependentFilePath);
		dependencyLink.setTargetFullPath(dependentFilePath);
		dependencyLink.setIdentityType(isDirectory ? (byte) 0 : (byte) 2);
		return dependencyLink;
	}

	/**
	 * Sets the server path derived from the client path and the name taken from that server path;
	 * the caller must update the entry in the index afterwards.
	 */
	private void setNameAndPath(BackupFile2 backupFile2)
	{
		String clientPath = backupFile2.getClientPath();
		String serverPath = SharePointManager.toServerPathOpt(clientPath, true);
		String name = FileUtil.getName(serverPath);
		backupFile2.setServerPath(serverPath);
		backupFile2.setName(name);
	}

	/**
	 * Check if this throwable is the migration cancellation.
	 *
	 * @param th throwable - The exception to be checked for Migration cancellation
	 * @return boolean - true if checking result is yes
	 */
	public static boolean isCancelled(Throwable th)
	{
		// Only a CancelledException counts; other exceptions, including wrapped ones, return
		// false.
		if (th instanceof CancelledException)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private String describeFile(BackupFile2 backupFile)
	{
		// Formats an entry for log messages as its client path with InJob and ByJob, and accepts
		// null.
		if (backupFile == null)
		{
			return "BackupFile=null";
		}
		else
		{
			return "'" + backupFile.getClientPath() + "' (InJob: " + backupFile.getInJob() + " ByJob: " + backupFile.getByJob() + ")";
		}
	}

}
