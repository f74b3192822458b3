/*
 * Rewrites the index of an existing backup set into a newer folder layout, using one of three
 * independent entry points. migrateV1Index copies the index directory to a temp folder first. It
 * then walks the main index, reshapes each entry by path depth into a per-user tree spread over
 * sub-indexes, and swaps the rebuilt main sub-index into the index directory; on failure it copies
 * the temp files back. migrateV2Index rewrites main-index paths, collects the old sub-index names
 * and copies each old sub-index into one named by its migrated path. migrateV3Index moves metadata
 * files of migratable sub-indexes into meta folders with dependency links, then rewrites remote
 * paths in the main index. All three set the index version to "1" and save the store last; the V1
 * and V2 passes fill pendingFiles, subIndexEntries and parentPathMap and flush them into
 * sub-indexes at the end.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.IndexedFileStore;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateV3IndexExpt;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * The collections below are filled during a run and are never cleared anywhere in this class, so
 * each instance should serve one migration call.
 */
public class Office365IndexMigrator implements ExchangeConstants2, SharePointConstants2
{
	// General setting
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.MigrateOffice365ExchangeOnlineIndex.debug"));
	// Lists folder path, used to recognize attachment dependencies of list items
	private static final String listsFolderPath = "/" + AllFilesDummyFolderElement.defaultName() + "/" + SiteObjectType.RAW_FOLDER.prefix("Lists");
	/**
	 * Sentinel stored in contentCache to mean "list folder missing or without list options". It is
	 * compared by identity at the skip check, so a fresh ListOptions must not be stored in its
	 * place.
	 */
	private static final ListOptions emptyIndexedInfo = new ListOptions();

	/**
	 * Key used in subIndexEntries and as a sub-index name for entries that belong to the main
	 * index; in migrateSubIndexes its save call always gets false as first argument.
	 */
	private static String mainIndexName = "main";
	
	private AbstractCommandInfo backupSetInfo;
	private IndexedFileStore indexedFileStore;
	private ProgressListener progressListener;
	private String rootDir;
	private boolean forceFlag;
	/**
	 * Folder entries plus the relabelled root entry from the V1 walk; at flush time every one of
	 * them is put into every sub-index being written.
	 */
	private ArrayList pendingFiles;
	/**
	 * Maps a sub-index name to a HashSet of BackupFile copies, with chunks reset and counters
	 * taken from the stored entry, built by recordSubIndexEntry and written at flush time.
	 */
	private HashMap subIndexEntries;
	/**
	 * Maps a by-job id to a map from path to the set of sub-index names that received that path;
	 * applyParentMapping joins that set into a virtual entry's parent path.
	 */
	private HashMap parentPathMap;
	
	private final boolean enabled = true;
	
	/**
	 * rootDir must contain the "index" directory that the V1 copy, restore and swap steps work on;
	 * forceFlag is passed on to openSubIndex in the V2 and V3 passes.
	 */
	public Office365IndexMigrator(final AbstractCommandInfo backupSetInfo, final IndexedFileStore indexedFileStore, final ProgressListener progressListener, final String rootDir, final boolean forceFlag)
	{
		this.backupSetInfo = backupSetInfo;
		this.indexedFileStore = indexedFileStore;
		this.progressListener = progressListener;
		this.forceFlag = forceFlag;
		this.rootDir = rootDir;
		
		pendingFiles = new ArrayList();
		subIndexEntries = new HashMap();
		parentPathMap = new HashMap();
	}
	
	/**
	 * The order matters: the temp copy must exist before anything is changed, migrateSubIndexes
	 * writes the sub-indexes and the rebuilt main sub-index, and restoreMainIndex then replaces
	 * the index directory with that sub-index before the version is set and saved.
	 */
	public void migrateV1Index() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		File migratingDir = null;
		// Read in finally to tell success, where the temp copy is simply deleted, apart from
		// failure, where it is copied back first.
		boolean migrated = false;
		try
		{
			logSuccess(Messages2.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", backupSetInfo.getDisplayName(), new Object[] {Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", backupSetInfo.getDisplayName())}));
			logMessage("Start migrating V1 index");
			
			// The original index is copied to a temp directory. On failure it is put back from
			// that copy; the copy is deleted in finally unless putting it back failed.
			migratingDir = copyIndexToTemp();
			
			migrateSubIndexes(true);
			
			restoreMainIndex();
			
			// Set only after the swap, so the save in mirrorIndex writes the version into the
			// replaced main index.
			indexedFileStore.getIndex().setVersion("1");
			mirrorIndex(true);
			
			logSuccess(Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", backupSetInfo.getDisplayName()));
			logMessage("Finish migrating V1 index");
			migrated = true;
		}
		catch (Throwable e)
		{
			String msg = Messages2.messages.getMessage("MSG_WITH_REASON", backupSetInfo.getDisplayName(), new Object[] {Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", backupSetInfo.getDisplayName()), ExceptionUtil.formatException(e, debugEnabled)});
			logFailure(msg);
			logMessage("Failed to migrate V1 index. Reason = " + ExceptionUtil.formatException(e, true));
			// Any Throwable, including errors from the helpers, is logged twice and rethrown
			// wrapped, so callers see one exception type.
			throw new MigrateOffice365ExchangeOnlineIndexExpt(msg, e);
		}
		finally
		{
			// If copyIndexToTemp threw, migratingDir is still null and restoreIndexFromTemp
			// reports true at once. When copying back fails, the temp copy is left on disk so the
			// original index files are not lost.
			if (migrated || restoreIndexFromTemp(migratingDir))
				FileUtil.deleteRecursively(migratingDir);
		}
	}
	
	/**
	 * Copies the original index files back from the temp copy into the index directory. Returns
	 * false when a file could not be copied back, so the temp copy is kept.
	 */
	private boolean restoreIndexFromTemp(final File migratingDir)
	{
		// A null directory means no copy was made, so there is nothing to restore and the call
		// counts as success.
		if (migratingDir == null)
			return true;
		
		// listFiles gives null when the directory is missing or cannot be read; false then keeps
		// the caller from deleting it.
		File[] tempFiles = migratingDir.listFiles();
		if (tempFiles == null)
			return false;
		
		File indexDir = new File(rootDir, "index");
		boolean success = true;
		// Files are copied back by name over the index directory; files that the migration added
		// under names not found in the copy are not removed here.
		for (File tempFile : tempFiles)
		{
			if (!FileUtil.isSpecialFile(tempFile))
				try
				{
					FileUtil.copyFile(tempFile, new File(indexDir, tempFile.getName()));
				}
				catch (IOException e)
				{
					// The loop continues after a failed copy so that as many original files as
					// possible are put back before false is returned.
					success = false;
				}
		}
		return success;
	}
	
	/**
	 * Produces a directory next to "index" that holds a copy of every non-special file in it, and
	 * throws before returning if the index directory is missing or empty or any copy fails.
	 */
	private File copyIndexToTemp() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		File indexDir = new File(rootDir, "index");
		if (!indexDir.exists())
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to find index directory.");
		
		File migratingDir = new File(rootDir, "index.migrating");
		// Picks the temp name by probing: a leftover "index.migrating" that deletes successfully
		// moves the probe on to "index.migrating1", then "index.migrating2" and so on until a name
		// is free. If a deletion removes nothing, the loop stops and that existing name is reused
		// as it stands.
		int i = 1;
		while (migratingDir.exists())
		{
			if (FileUtil.deleteRecursively(migratingDir) <= 0)
				break;
			
			migratingDir = new File(rootDir, "index.migrating" + i);
			i++;
		}
		
		if (!FileUtil.makeDirectory(migratingDir, true))
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to make index.migrating directory.");
		
		File[] indexFiles = indexDir.listFiles();
		// An empty index directory is treated as failure, because there would be nothing to
		// migrate or restore.
		if (indexFiles == null || indexFiles.length <= 0)
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to list index directory.");
		
		boolean success = true;
		for (File indexFile : indexFiles)
		{
			if (!FileUtil.isSpecialFile(indexFile))
				try
				{
					FileUtil.copyFile(indexFile, new File(migratingDir, indexFile.getName()));
				}
				catch (IOException e)
				{
					success = false;
				}
		}
		
		// The method throws before returning, so migrateV1Index keeps migratingDir null and the
		// original index has not yet been touched.
		if (!success)
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to copy original index to temp directory.");
		
		return migratingDir;
	}
	
	/**
	 * Walks the main index and reshapes each non-folder, non-virtual entry by its node count. One
	 * node becomes the root, two nodes become a user with its Users, mailbox and Outlook entries,
	 * and deeper nodes go under that user's Outlook folder. Each user gets a sub-index named by
	 * the user path. The collected entries are then flushed into every named sub-index and the
	 * main store is saved; save is passed only to the save calls.
	 */
	private void migrateSubIndexes(final boolean save) throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		FileIterator2 fileIterator = null;
		try
		{
			fileIterator = indexedFileStore.getIndex().openIterator();
		}
		catch (IOException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
		}
		
		try
		{
			while (fileIterator.hasNext())
			{
				try
				{
					BackupFile bf = fileIterator.next();
					
					// Folder entries keep their paths and are not recorded; they reach every
					// flushed sub-index through pendingFiles.
					if (bf.isFolderEntry())
					{
						addPendingFile(bf);
						continue;
					}
					
					// Virtual entries are not copied from the old index; the virtual copies that
					// reach the flush come from recordSubIndexEntry and get their parents through
					// applyParentMapping.
					if (bf.isVirtualEntry())
						continue;
					
					String[] node = StringUtil.split(bf.getPath(), "/");
					
					if (node.length == 0)
						continue;
					else if (node.length == 1)
					{
						bf.setPath("Office 365");
						bf.setDisplayPath("Office 365");
						bf.setDisplayName("Office 365");
						bf.setTypeName(Office365FolderType.OFFICE365.name());
						addPendingFile(bf);
						recordSubIndexEntry(indexedFileStore, mainIndexName, bf);
					}
					else if (node.length == 2)
					{
						// The clone becomes the shared Users folder entry. It is written both into
						// the user's sub-index and under the main key, so the main index and each
						// user index can show it.
						BackupFile clone = bf.createCopy();
						String parentPath = "Office 365/Users";
						String userPath = parentPath + "/" + node[1];
						clone.setPath(parentPath);
						clone.setDisplayPath(parentPath);
						clone.setDisplayName("Users");
						clone.setTypeName(Office365FolderType.USERS.name());
						
						clone.setDisplayParent("");
						clone.setCreatedTime(clone.getCreatedTime());
						addEntryToIndex(userPath, clone.getInJobId(), clone);
						addEntryToIndex(mainIndexName, clone.getInJobId(), clone);
						
						bf.setPath(userPath);
						bf.setDisplayPath(userPath);
						bf.setTypeName(Office365FolderType.MAILBOX.name());
						addEntryToIndex(userPath, bf.getInJobId(), bf);
						
						// The copy is taken after bf was renamed, so the Outlook folder starts
						// from the mailbox's new path fields before they are overridden.
						clone = bf.createCopy();
						String outlookPath = userPath + "/" + "Outlook";
						clone.setPath(outlookPath);
						clone.setDisplayPath(outlookPath);
						clone.setDisplayName("Outlook");
						clone.setTypeName(Office365FolderType.OUTLOOK.name());
						clone.setCreatedTime(clone.getCreatedTime());
						addEntryToIndex(userPath, clone.getInJobId(), clone);
						
						// This last copy keeps the mailbox path but has the user path as parent.
						// It goes under the main key, which links the main index to the user's
						// sub-index.
						clone = bf.createCopy();
						clone.setParentPath(userPath);
						clone.setDisplayParent("");
						addEntryToIndex(mainIndexName, clone.getInJobId(), clone);
					}
					else if (node.length > 2)
					{
						// Deeper paths go only into the user's sub-index. The part from node index
						// 2 onward, joined by StringUtil.joinRange, is placed under the user's
						// Outlook folder.
						String userPath = "Office 365/Users" + "/" + node[1];
						String outlookPath = userPath + "/" + "Outlook";
						String toPath = outlookPath + "/" + StringUtil.joinRange(node, "/", 2, node.length - 1);
						bf.setPath(toPath);
						bf.setDisplayPath(toPath);
						
						//Add entry to subIndex
						addEntryToIndex(userPath, bf.getInJobId(), bf);
					}
				}
				catch (Exception ex)
				{
					// An entry that cannot be migrated is skipped and logged; the rest go on.
					logMessage("Skipped entry that cannot be migrated. Reason = " + ex.getMessage());
				}
			}
		}
		finally
		{
			// Closed in finally so the iterator is released even when the loop throws, which only
			// happens outside the per-entry catch.
			fileIterator.close();
		}
		
		try
		{
			// Flush phase: for every recorded name, the parent mapping is applied to each recorded
			// copy, the copy is put into the sub-index, every pending folder entry is added, and
			// the sub-index is committed and saved.
			for (Object subIndexNameObj : subIndexEntries.keySet())
			{
				String subIndexName = (String) subIndexNameObj;
				IndexedFileStore subIndexFile = indexedFileStore.getSubIndex(subIndexName, progressListener);
				
				if (subIndexEntries.get(subIndexName) != null)
				{
					for (Object obj : (HashSet) subIndexEntries.get(subIndexName))
					{
						BackupFile bf = (BackupFile) obj;

						applyParentMapping(bf);
						subIndexFile.getIndex().putEntry(bf.getInJobId(), bf);
					}
				}
				
				for (Object obj : pendingFiles)
				{
					BackupFile bf = (BackupFile) obj;
					subIndexFile.getIndex().putEntry(bf.getInJobId(), bf);
				}
				
				subIndexFile.getIndex().commit();
	
				// The main sub-index is saved with false as first argument even when save is true,
				// and only non-main sub-indexes are reported as migrated.
				subIndexFile.save(save && !mainIndexName.equals(subIndexName), false, true, false, false);
				
				if (!mainIndexName.equals(subIndexName))
					logSuccess(Messages2.messages.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", backupSetInfo.getDisplayName(), new Object[] {subIndexName}));
			}
			
			// The main store is saved after all sub-indexes, so a failure during the flush leaves
			// it unsaved and the IOException is rethrown as a migration error.
			indexedFileStore.save(save, false, true, false, false);
		}
		catch (IOException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate index. Reason = " + e.getMessage());
		}
	}
	
	/**
	 * Shorthand that always records against the main store's index.
	 */
	private void addEntryToIndex(final String subIndexName, final String inJobId, final BackupFile bf) throws BackupException
	{
		addEntryToSubIndex(indexedFileStore, subIndexName, inJobId, bf);
	}
	
	/**
	 * The entry is always put into the named sub-index of the main store. backupFiles is used only
	 * for the counter lookup in recordSubIndexEntry, so in the V2 pass the lookup runs in the old
	 * sub-index while the write goes to the new one.
	 */
	private void addEntryToSubIndex(final IndexedFileStore backupFiles, final String subIndexName, final String inJobId, final BackupFile bf) throws BackupException
	{
		indexedFileStore.getSubIndex(subIndexName, progressListener).getIndex().putEntry(inJobId, bf);
		
		recordSubIndexEntry(backupFiles, subIndexName, bf);
		
		// Directory entries are written without a progress line, so the status shows only migrated
		// files.
		if (!bf.isDirEntry())
			reportProgress(Messages2.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER",
					Messages2.messages.getMessage("MIGRATING"), bf.getPath()));
	}
	
	private void addPendingFile(final BackupFile bf)
	{
		pendingFiles.add(bf);
	}
	
	/**
	 * Keeps at most one copy per path in each sub-index's set, built from the entry stored in
	 * backupFiles with chunks reset and counters taken for bf's entry key. It then records the
	 * sub-index name under the stored entry's by-job id and path. The set for the name is created
	 * first, even when bf is null or not found, so findSubIndexEntry and the flush can rely on it.
	 */
	private void recordSubIndexEntry(final IndexedFileStore backupFiles, final String subIndexName, final BackupFile bf) throws BackupException
	{
		if (!subIndexEntries.containsKey(subIndexName))
		{
			subIndexEntries.put(subIndexName, new HashSet());
		}

		if (bf == null)
			return;

		// When no stored entry matches bf, nothing beyond the empty set is recorded, and the entry
		// gets no parent mapping.
		BackupFile subBF = backupFiles.getIndex().lookupEntry(bf, false);

		if (subBF == null)
			return;

		LongPair counters = subBF.getCounters(bf.getEntryKey());

		// A path seen again in the same sub-index only has its counters overwritten by the newest
		// lookup, so the set never holds two copies of one path.
		BackupFile backupFile = findSubIndexEntry(subIndexName, subBF.getPath());
		
		if (backupFile != null)
		{
			backupFile.setCounters(counters);
		}
		else
		{
			backupFile = new BackupFile(subBF);
			backupFile.resetChunks();
			backupFile.setCounters(counters);
			((HashSet)subIndexEntries.get(subIndexName)).add(backupFile);
		}
		
		// Despite its name, this holds the by-job id, which is the key applyParentMapping reads
		// back with getByJobId.
		String inJobId = subBF.getByJobId();
		String path = subBF.getPath();
		
		// Add parent mapping
		if (!parentPathMap.containsKey(inJobId))
		{
			parentPathMap.put(inJobId, new HashMap());
		}
		if (!((HashMap) parentPathMap.get(inJobId)).containsKey(path))
		{
			((HashMap) parentPathMap.get(inJobId)).put(path, new HashSet());
		}
		((HashSet) ((HashMap) parentPathMap.get(inJobId)).get(path)).add(subIndexName);
	}
	
	/**
	 * Linear scan that returns the first copy whose path equals path, or null. The set for
	 * subIndexName must already exist; recordSubIndexEntry creates it before calling.
	 */
	public BackupFile findSubIndexEntry(final String subIndexName, final String path)
	{
		BackupFile result = null;
		
		for (Object o : (HashSet)subIndexEntries.get(subIndexName))
		{
			BackupFile backupFile = (BackupFile)o;
			
			if (StringUtil.isEqual(path, backupFile.getPath()))
			{
				result = backupFile;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Only virtual entries change. Their parent path becomes the comma-joined names of every
	 * sub-index that received the same by-job id and path; for names {"main", "u1"} the result is
	 * "main,u1" or "u1,main", since HashSet order is not fixed.
	 */
	public void applyParentMapping(final BackupFile backupFile)
	{
		if (!backupFile.isVirtualEntry())
			return;
		
		String inJobId = backupFile.getByJobId();
		String path = backupFile.getPath();
		
		if (parentPathMap.containsKey(inJobId) && ((HashMap) parentPathMap.get(inJobId)).containsKey(path))
		{
			String parentPath = StringUtil.join(((HashSet) ((HashMap) parentPathMap.get(inJobId)).get(path)).toArray(), ",");
			backupFile.setParentPath(parentPath);
		}
	}
	
	/**
	 * Replaces the files in the index directory with those of the rebuilt main sub-index
	 * directory, whose name comes from getIndexDirName. Both directories are checked and listed
	 * before anything is deleted. A failed delete aborts before any file is copied, so the caller
	 * can still restore from the temp copy.
	 */
	private void restoreMainIndex() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		File indexDir = new File(rootDir, "index");
		if (!indexDir.exists())
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to find index directory.");

		String dirName = IndexedFileStore.getIndexDirName(BackupFile.indexNameOf(mainIndexName));
		
		File migratingDir = new File(rootDir, dirName);
		if (!migratingDir.exists())
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to find temp main index directory.");
	
		File[] indexFiles = indexDir.listFiles();
		if (indexFiles == null || indexFiles.length <= 0)
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to list index directory.");
	
		File[] migratingFiles = migratingDir.listFiles();
		if (migratingFiles == null || migratingFiles.length <= 0)
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to list temp main index directory.");
	
		boolean success = true;
	
		for (File indexFile : indexFiles)
		{
			if (!FileUtil.isSpecialFile(indexFile))
			{
				// The &= keeps deleting after a failure, so one locked file does not leave the
				// others in place.
				success &= FileUtil.deleteFile(indexFile);
			}
		}
	
		if (!success)
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to remove old index.");
	
		success = true;
		
		for (File tempIndexFile : migratingFiles)
		{
			if (!FileUtil.isSpecialFile(tempIndexFile))
				try
				{
					FileUtil.copyFile(tempIndexFile, new File(indexDir, tempIndexFile.getName()));
					// Each source file is deleted right after its copy, and the directory is
					// deleted last, which can only work once it is empty.
					success &= FileUtil.deleteFile(tempIndexFile);
				}
				catch (IOException e)
				{
					success = false;
				}
		}
	
		success &= FileUtil.deleteFile(migratingDir);
		if (!success)
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate main index.");
	}
	
	/**
	 * Single save of the main store. Any Throwable is wrapped so that all three passes report save
	 * failures the same way.
	 */
	private void mirrorIndex(final boolean save) throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		try
		{
			indexedFileStore.save(save, false, true, false, false);
		}
		catch (Throwable e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to mirror up index. Reason = " + ExceptionUtil.formatException(e, debugEnabled));
		}
	}

	/**
	 * Sends a message both as a status line and as a plain message event.
	 */
	private void logMessage(final String msg)
	{
		reportProgress(msg);
		
		progressListener.onMessage(msg);
	}

	private void logSuccess(final String msg)
	{
		reportProgress(msg);
		
		progressListener.onSuccess(new ProgressEvent(msg, true, true));
	}
	
	private void logFailure(final String msg)
	{
		reportProgress(msg);
		
		progressListener.onFailure(new ProgressEvent(msg, true, true));
	}
	
	/**
	 * Every status this class sends has an empty detail and percent -1.
	 */
	private void reportProgress(final String msg)
	{
		StatusMessage status = new StatusMessage();
		status.text = msg;
		status.detail = "";
		status.percent = -1;
		
		progressListener.onStatus(status);
	}
	
	/**
	 * Unlike the V1 pass there is no temp copy. collectV2SubIndexNames rewrites and commits the
	 * main index first, and its list of old sub-index names drives the copy of each old sub-index
	 * into one named by its migrated path. The flush then writes recorded entries and pending
	 * folders, and the version is set and saved.
	 */
	public void migrateV2Index() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		try
		{
			logSuccess(Messages2.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", backupSetInfo.getDisplayName(), new Object[] {Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", backupSetInfo.getDisplayName())}));
			logMessage("Start migrating V2 index");
			
			ArrayList<String> subIndexNames = collectV2SubIndexNames();
	
			for (String subIndexName : subIndexNames)
			{
				String subIndexPath = BackupSet.getOffice365MigrationPath(subIndexName);
				// Each old sub-index is opened by its old name, while its entries are written into
				// the sub-index named by subIndexPath.
				IndexedFileStore subIndex = indexedFileStore.openSubIndex(subIndexName, progressListener, true, forceFlag);
				
				migrateSubIndex(subIndexPath, subIndex);
				
				subIndex.setReadOnly(false);
				subIndex.release();
			}
			
			try
			{
				for (Object subIndexNameObj : subIndexEntries.keySet())
				{
					String subIndexName = (String) subIndexNameObj;
					// A name without a set is not written, but it is still reported as migrated.
					if (subIndexEntries.get(subIndexName) != null)
					{
						IndexedFileStore subIndexFile = indexedFileStore.getSubIndex(subIndexName, progressListener);
						
						for (Object obj : (HashSet) subIndexEntries.get(subIndexName))
						{
							BackupFile bf = (BackupFile) obj;

							applyParentMapping(bf);
							subIndexFile.getIndex().putEntry(bf.getInJobId(), bf);
						}
		
						for (Object obj : pendingFiles)
						{
							BackupFile bf = (BackupFile) obj;
							subIndexFile.getIndex().putEntry(bf.getInJobId(), bf);
						}
						
						subIndexFile.getIndex().commit();
						
						subIndexFile.save(true, false, true, false, false);
					}
					
					logSuccess(Messages2.messages.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", backupSetInfo.getDisplayName(), new Object[] {subIndexName}));
				}
			}
			catch (IOException e)
			{
				throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate index. Reason = " + e.getMessage());
			}
	
			indexedFileStore.getIndex().setVersion("1");
			
			mirrorIndex(true);
			
			logSuccess(Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", backupSetInfo.getDisplayName()));
			logMessage("Finish migrating V2 index");
		}
		catch (Throwable e)
		{
			String msg = Messages2.messages.getMessage("MSG_WITH_REASON", backupSetInfo.getDisplayName(), new Object[] {Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", backupSetInfo.getDisplayName()), ExceptionUtil.formatException(e, debugEnabled)});
			logFailure(msg);
			logMessage("Failed to migrate V2 index. Reason = " + ExceptionUtil.formatException(e, true));
			throw new MigrateOffice365ExchangeOnlineIndexExpt(msg, e);
		}
	}
	
	/**
	 * Rewrites every main-index entry with format version below 10120 into a clone with the
	 * migrated path and version 10120, and returns the old paths that name sub-indexes. Because
	 * clones carry 10120, entries already rewritten are skipped if they are met again. Folder and
	 * virtual entries are left as they are.
	 */
	private ArrayList<String> collectV2SubIndexNames() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		ArrayList<String> subIndexNames= new ArrayList<String>();
		
		FileIterator2 fileIterator = null;
		
		try
		{
			fileIterator = indexedFileStore.getIndex().openIterator();
		}
		catch (IOException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
		}
		
		try
		{
			while (fileIterator.hasNext())
			{
				try
				{
					BackupFile bf = fileIterator.next();
					
					if (bf.isFolderEntry() || bf.isVirtualEntry() || bf.getFormatVersion() >= 10120)
						continue;
					
					String path = bf.getPath();
					String[] node = StringUtil.split(path, "/");
					
					if (node.length == 0)
						continue;
					
					BackupFile cloneFile = bf.createCopy();
					String newPath = BackupSet.getOffice365MigrationPath(path);
					
					cloneFile.setPath(newPath);
					cloneFile.setDisplayPath(newPath);
					cloneFile.setFormatVersion((short) 10120);
					
					// Two nodes: "Mailboxes" becomes the Users folder, and any other second node
					// becomes its own sub-index whose parent is its new path. Three nodes under
					// "Mailboxes" become one sub-index per mailbox; other three-node paths only
					// get the new path and version.
					switch (node.length)
					{
						case 1:

							cloneFile.setTypeName(Office365FolderType.OFFICE365.name());
							cloneFile.setDisplayName("Office 365");
							
							break;
						case 2:
							if (node[1].equals("Mailboxes"))
							{
								cloneFile.setTypeName(Office365FolderType.USERS.name());
								cloneFile.setDisplayName("Users");
							}
							else
							{
								cloneFile.setParentPath(newPath);
								
								// The list keeps first-seen order with no duplicates, so each old
								// sub-index is opened once.
								if (!subIndexNames.contains(path))
									subIndexNames.add(path);
							}
							
							break;
						case 3:
							if (node[1].equals("Mailboxes"))
							{
								cloneFile.setParentPath(newPath);
								
								if (!subIndexNames.contains(path))
									subIndexNames.add(path);
							}

							break;
					}
					
					// The clone replaces the old entry under the same in-job id; the removal makes
					// sure the old path is not left beside the new one.
					indexedFileStore.getIndex().removeEntry(bf.getInJobId(), bf);
					indexedFileStore.getIndex().putEntry(bf.getInJobId(), cloneFile);
				}
				catch (Exception ex)
				{
					// An entry that cannot be migrated is skipped and logged; the rest go on.
					logMessage("Skipped entry that cannot be migrated. Reason = " + ex.getMessage());
				}

			}

		}
		finally
		{
			fileIterator.close();
		}
		
		// A single commit after the loop makes all rewrites of this pass visible together.
		indexedFileStore.getIndex().commit();
	
		return subIndexNames;
	}

	/**
	 * Copies every entry of one old sub-index into the sub-index named path. Folder entries are
	 * copied unchanged; other entries are cloned with the migrated path and version 10120. A
	 * three-node mailbox entry also gets an Outlook folder entry beneath its new path.
	 */
	private void migrateSubIndex(final String path, final IndexedFileStore subIndex) throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		FileIterator2 fileIterator = null;
		
		try
		{
			fileIterator = subIndex.getIndex().openIterator();
		}
		catch (IOException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
		}
		
		try
		{
			while (fileIterator.hasNext())
			{
				try
				{
					BackupFile bf = fileIterator.next();
					
					if (bf.isFolderEntry())
					{
						addEntryToSubIndex(subIndex, path, bf.getInJobId(), bf);
						continue;
					}
					
					if (bf.isVirtualEntry())
						continue;
					
					String parentPath = bf.getPath();
					String[] node = StringUtil.split(parentPath, "/");
					
					if (node.length == 0)
						continue;
					
					BackupFile cloneFile = bf.createCopy();
					String newPath = BackupSet.getOffice365MigrationPath(parentPath);
					cloneFile.setPath(newPath);
					cloneFile.setDisplayPath(newPath);
					cloneFile.setFormatVersion((short) 10120);
					BackupFile otlbf = null;
					
					switch (node.length)
					{
						case 1:
							cloneFile.setTypeName(Office365FolderType.OFFICE365.name());
							cloneFile.setDisplayName("Office 365");
							
							break;
						case 2:
							if (node[1].equals("Mailboxes"))
							{
								cloneFile.setTypeName(Office365FolderType.USERS.name());
								cloneFile.setDisplayName("Users");
							}
							
							break;
						case 3:
							if (node[1].equals("Mailboxes"))
							{
								otlbf = bf.createCopy();
								
								String otlPath = newPath + "/" + "Outlook";
								otlbf.setPath(otlPath);
								otlbf.setDisplayPath(otlPath);
								otlbf.setDisplayName("Outlook");
								otlbf.setTypeName(Office365FolderType.OUTLOOK.name());
								otlbf.setCreatedTime(otlbf.getCreatedTime());
							}

							break;
					}

					// Entries are recorded under the in-job id of the source entry, so the clone
					// and its Outlook folder stay in the same job.
					addEntryToSubIndex(subIndex, path, bf.getInJobId(), cloneFile);
					
					if (otlbf != null)
						addEntryToSubIndex(subIndex, path, bf.getInJobId(), otlbf);
				}
				catch (Exception ex)
				{
					// An entry that cannot be migrated is skipped and logged; the rest go on.
					logMessage("Skipped entry that cannot be migrated. Reason = " + ex.getMessage());
				}
			}
		}
		finally
		{
			fileIterator.close();
		}
	}

	/**
	 * The V3 check runs before the try, so a non-V3 index throws MigrateV3IndexExpt without any
	 * failure message; isSkipMigrationException recognises it. Each sub-index is opened, migrated
	 * if SubIndexFilter allows, committed and saved, then the main-index entries are migrated.
	 */
	public void migrateV3Index() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		if (!indexedFileStore.getIndex().isV3Index())
			throw new MigrateV3IndexExpt();
		
		try
		{
			logSuccess(Messages2.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", backupSetInfo.getDisplayName(),
				new Object[] {Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", backupSetInfo.getDisplayName())}));
			logMessage("Start migrating V3 index");

			ArrayList<String> subIndexNames = indexedFileStore.getIndex().listSubIndexNames();

			try
			{
				for (String subIndexName : subIndexNames)
				{
					IndexedFileStore subIndex = indexedFileStore.openSubIndex(subIndexName, progressListener, true, forceFlag);
					
					// A sub-index that cannot be opened is passed over, and the other sub-indexes
					// are still migrated.
					if (subIndex == null)
						continue;

					try
					{
						// The continue sits inside the try, so a skipped sub-index still runs the
						// finally block and is released.
						if (!SubIndexFilter.isMigratable(subIndexName))
							continue;

						resetChangeTokens(subIndex);
						
						subIndex.getIndex().commit();
						subIndex.save(true, false, true, false, false);

						logSuccess(Messages2.messages.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", backupSetInfo.getDisplayName(), new Object[] {subIndexName}));
					}
					finally
					{
						subIndex.setReadOnly(false);
						subIndex.release();
					}
				}

				migrateMainIndexEntries();
			}
			catch (IOException ioe)
			{
				throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate index. Reason = " + ioe.getMessage(), ioe);
			}

			indexedFileStore.getIndex().setVersion("1");

			mirrorIndex(true);

			logSuccess(Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", backupSetInfo.getDisplayName()));
			logMessage("Finish migrating V3 index");
		}
		catch (Throwable e)
		{
			String msg = Messages2.messages.getMessage("MSG_WITH_REASON", backupSetInfo.getDisplayName(), new Object[] {Messages2.messages.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", backupSetInfo.getDisplayName()), ExceptionUtil.formatException(e, debugEnabled)});
			logFailure(msg);
			logMessage("Failed to migrate V3 index. Reason = " + ExceptionUtil.formatException(e, true));
			throw new MigrateOffice365ExchangeOnlineIndexExpt(msg, e);
		}
	}

	/**
	 * Copies and saves every main-index entry whose format version is below 10142, rewriting
	 * remote paths only for MESSAGE_FILE entries. Unlike the other walks there is no per-entry
	 * catch, so one bad entry fails the whole V3 pass.
	 */
	private void migrateMainIndexEntries() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		FileIterator2 fileIterator = null;

		try
		{
			fileIterator = indexedFileStore.getIndex().openIterator();
		}
		catch (IOException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open main index. Reason = " + e.getMessage(), e);
		}

		try
		{
			while (fileIterator.hasNext())
			{
				BackupFile bf = fileIterator.next();

				if (bf.getFormatVersion() >= 10142)
					continue;

				BackupFile backupFile = bf.createCopy();
				String typeName = bf.getExtType();

				if (Office365FolderType.MESSAGE_FILE.name().equals(typeName))
					setSharePointPaths(bf, backupFile);

				indexedFileStore.getIndex().saveEntry(backupFile);
			}
		}
		finally
		{
			fileIterator.close();
		}

		indexedFileStore.getIndex().commit();
	}

	/**
	 * Rebuilds the remote path, which must have at least five nodes. Nodes 0 to 2 are kept and
	 * node 3 is replaced by the default lists-and-libraries folder; node 4 becomes the list and
	 * the middle nodes become list folders. The file name then gets a list item node, a meta
	 * folder node and its own name. For a/b/c/d/L/F1/F2/v, the result is a/b/c, lists folder, list
	 * L, folders F1 and F2, list item v', meta folder of v', then v, where v' is v with its
	 * version prefix stripped.
	 */
	private void setSharePointPaths(BackupFile src, BackupFile target)
	{
		String remotePath = src.getRemotePath();
		String[] oldObjectNames = StringUtil.split(remotePath, "/");

		List<String> newObjectNames = new ArrayList<>();

		// Add the old sites object name from index 0 to 2 to new object name
		// e.g. sites/testsite1/
		for (int i = 0 ; i < 3 ; i++)
			newObjectNames.add(oldObjectNames[i]);

		newObjectNames.add(SiteObjectType.DEFAULT_LISTS_LIBRARIES.getPrefixedName());
		newObjectNames.add(SiteObjectType.LIST.prefix(SiteObjectType.stripPrefix(oldObjectNames[4])));

		for (int i = 5 ; i < oldObjectNames.length - 1 ; i++)
			newObjectNames.add(SiteObjectType.LIST_FOLDER_ITEM.prefix(SiteObjectType.stripPrefix(oldObjectNames[i])));

		String fileName = oldObjectNames[oldObjectNames.length - 1];
		String fileNameWithoutVP = VersionFileType.stripPrefix(fileName);

		newObjectNames.add(SiteObjectType.LIST_ITEM.prefix(fileNameWithoutVP));
		newObjectNames.add(SiteObjectType.META_FOLDER.prefix(ItemTypeCode.LIST_FILE_ITEM.prefix(fileNameWithoutVP)));
		newObjectNames.add(fileName);

		remotePath = StringUtil.join(newObjectNames.toArray(), "/");

		target.setRemotePath(remotePath);
		target.setDisplayRemotePath(remotePath);
	}

	/**
	 * Migrates every metadata meta file with format version below 10142 that is not yet under a
	 * meta folder, first retaining it in its migrate target's snapshot when needed. A failed
	 * migration of an entry whose target is in the "Current" job adds its type-info sub-index name
	 * to a set. After the walk, each named "Current" folder entry that has a non-empty change
	 * token has it cleared, saved and logged.
	 */
	private void resetChangeTokens(IndexedFileStore subIndex) throws BackupException, MigrateOffice365ExchangeOnlineIndexExpt
	{
		// The cache is cleared before the walk, so the lookups below read what is stored in the
		// index.
		subIndex.getIndex().clearCache();

		Set<String> targetSubIndexNameSet = new HashSet<>();
		Map<String, ListOptions> contentCache = new HashMap<>();
		FileIterator2 fileIterator = null;

		try
		{
			fileIterator = subIndex.getIndex().openIterator();
		}
		catch (IOException ioe)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + ioe.getMessage());
		}

		try
		{
			while (fileIterator.hasNext())
			{
				BackupFile bf = fileIterator.next();

				if (bf.getFormatVersion() >= 10142)
					continue;

				String typeName = bf.getExtType();

				if (bf.isMetaFile() && VersionFileType.METADATA.name().equals(typeName) && !SiteObjectType.containsMetaFolder(bf.getPath()))
				{
					String inJobId = bf.getInJobId();
					BackupFile targetBF = retainMetadataInSnapshot(subIndex, bf);

					if (targetBF == null)
						continue;

					// The in-job id of the original entry is passed along and is used in the
					// list-options cache key, even when targetBF is a retained copy in another
					// job.
					if (!migrateSharePointMetadata(subIndex, inJobId, targetBF, contentCache) && "Current".equals(targetBF.getInJobId()))
					{
						BackupTypeInfo typeInfo = MetaFolderFactory.parseTypeInfo(targetBF.getPath());

						if (typeInfo != null)
							targetSubIndexNameSet.add(typeInfo.getSubIndexName());
					}
				}
			}
		}
		finally
		{
			fileIterator.close();
		}

		for (String targetSubIndexName : targetSubIndexNameSet)
		{
			BackupFile bf = subIndex.getIndex().findEntry("Current", targetSubIndexName, BfsSettingArray.DIR);

			if (bf == null)
				continue;

			String changeToken = bf.getChangeToken();

			if (changeToken == null || changeToken.isEmpty())
				continue;

			bf.setChangeToken("");
			subIndex.getIndex().saveEntry(bf);
			logMessage("Reset change token of '" + targetSubIndexName + "'");
		}
	}

	/**
	 * Builds the path src would have after migration, which is the meta folder for its name under
	 * its parent. For LIST_FILE_ITEM entries the meta folder goes under a list item folder named
	 * after the plain file name. It returns the entry found there in the same in-job only when its
	 * by-job id differs from src's; a missing entry or the same snapshot gives null.
	 */
	private BackupFile findMigrateTarget(IndexedFileStore subIndex, BackupFile src)
	{
		String inJobId = src.getInJobId();
		FileLookup index = subIndex.getIndex();
		String byJobId = src.getByJobId();
		String fileName = src.getName();
		String prefixedFN = VersionFileType.stripPrefix(fileName);
		ItemTypeCode itemTypeCode = ItemTypeCode.fromPrefixedCode(prefixedFN);
		String regularFileName = VersionFileType.stripPrefix(prefixedFN);
		String parentPath = FileUtil.getParentDirectory(src.getPath());

		if (itemTypeCode == ItemTypeCode.LIST_FILE_ITEM)
			parentPath = parentPath + "/" + SiteObjectType.LIST_ITEM.prefix(regularFileName);

		String metaFolderPath = parentPath + "/" + SiteObjectType.META_FOLDER.prefix(prefixedFN);
		String targetPath = metaFolderPath + "/" + fileName;

		BackupFile targetBF = index.findEntry(inJobId, targetPath, BfsSettingArray.FILE);

		if (targetBF == null) // no migrate target
			return null;
		
		if (targetBF.getByJobId().equals(byJobId)) // using same snapshot
			return null;
		
		return targetBF;
	}

	@SneakyThrows
	private BackupFile retainMetadataInSnapshot(IndexedFileStore subIndex, BackupFile src)
	{
		final String methodDebugPrefix = "[MigrateOffice365ExchangeOnlineIndex.getRetainFileIfMigratedMetadataExistsInSameSnapshot] ";

		BackupFile srcMetaBF = src;
		BackupFile targetBF = findMigrateTarget(subIndex, srcMetaBF);
		
		if (targetBF == null) // no migrate target
			return srcMetaBF;
		
		IndexedContent indexedContent = MetaFolderFactory.createContent(src.isDir(), src.getExtType(), src.getPath(), src.getAttributes());
		if (!(indexedContent instanceof DependencyContent))
			throw new RuntimeException(methodDebugPrefix + "Invalid indexedInfo. Class=" + indexedContent.getClass().getName() + ", content=" + indexedContent);
		
		DependencyContent dependencyContent = (DependencyContent) indexedContent;
		List<DependencyElement> dependencyList = dependencyContent.getDependencies();
		
		FileLookup index = subIndex.getIndex();
		String inJobId = src.getInJobId();
		
		Map<String, BackupFile> dependencyBFMap = new HashMap<>();
		
		if (dependencyList != null)
		{
			for (DependencyElement dependency : dependencyList)
			{
				if (dependency.isTopLevel())
					continue;
	
				List<DependencyKey> dependencyKeys = dependency.createParts();
	
				for (DependencyKey key : dependencyKeys)
				{
					String dPath = key.getPath();
	
					// A dependency whose base name has a known SiteObjectType prefix is looked up
					// as a directory, and any other as a file.
					BackupFile bf = index.findEntry(inJobId, dPath, SiteObjectType.fromPrefixedCode(FileUtil.getBaseName(dPath)) != SiteObjectType.UNKNOWN ? BfsSettingArray.DIR : BfsSettingArray.FILE);
					
					if (bf == null)
					{
						index.removeEntry(inJobId, src);
						logMessage("Removed and skipped migrate " + describeBackupFile(src) + " as dependency '" + dPath + "' is not found");
						return null;
					}

					dependencyBFMap.put(dPath, bf);
				}
			}
		}
		
		// A target that exists while src belongs to another job means this job already holds the
		// migrated path, so src is dropped instead of retained.
		if (!"Current".equals(inJobId)) // migrate target exists in different snapshot
		{
			index.removeEntry(inJobId, src);
			logMessage("Removed and skipped migrate " + describeBackupFile(src) + " as InJob contains migrated path " + describeBackupFile(targetBF) + " already");
			return null;
		}
		
		String targetInJobId = targetBF.getByJobId();
		
		String skipReason = null;
		BackupFile existingBF = index.findEntry(targetInJobId, src.getPath(), BfsSettingArray.FILE);
		if (existingBF != null) // target path exists
			skipReason = " as retain target " + describeBackupFile(existingBF) + " exists already";
		else
			for (String dependencyFilePath : dependencyBFMap.keySet())
			{
				BackupFile existingDependencyBF = index.findEntry(targetInJobId, dependencyBFMap.get(dependencyFilePath).getPath(), BfsSettingArray.FILE);
				if (existingDependencyBF != null) // target dependency path exists
				{
					skipReason = " as retain target of dependency " + describeBackupFile(existingDependencyBF) + " exists already";
					break;
				}
			}
		
		if (skipReason != null) // target path or target dependency path conflict exists
		{
			index.removeEntry(inJobId, src);
			logMessage("Removed and skipped migrate " + describeBackupFile(src) + skipReason);
			return null;
		}
		
		logMessage("Migrate target " + describeBackupFile(targetBF) + " of metadata file " + describeBackupFile(src) + " exists already. Retain metadata files (dependency files: " + dependencyBFMap.size() + ") to InJob " + targetInJobId);

		List retainedBFList = null;
		
		// retain metadata file
		retainedBFList = index.collectEntries(src, new FileStatistics(), targetInJobId, "", false);
		if (retainedBFList == null || retainedBFList.size() <= 0)
			throw new Exception("Failed to retain metadata file " + describeBackupFile(src) + " to InJob " + targetInJobId);
		
		BackupFile retainedMetaFileBF = (BackupFile) retainedBFList.get(0);

		// retain dependency files
		for (String dependencyFilePath : dependencyBFMap.keySet())
		{
			BackupFile dependencyFileBF = dependencyBFMap.get(dependencyFilePath);
			retainedBFList = index.collectEntries(dependencyFileBF, new FileStatistics(), targetInJobId, "", false);
			if (retainedBFList != null && retainedBFList.size() > 0)
				continue;
			
			throw new Exception("Failed to retain metadata dependency file " + describeBackupFile(src) + " to InJob " + targetInJobId);
		}
		
		// query migrate target again to trigger metadata migration using retained files
		srcMetaBF = retainedMetaFileBF;
		targetBF = findMigrateTarget(subIndex, srcMetaBF);
		
		return targetBF;
	}

	/**
	 * Moves a metadata file into its meta folder and turns its dependencies into moved files or
	 * numbered links, returning true when migrated. Every skip removes the source entry and
	 * returns false. A BackupItemException is handled the same way, while RuntimeExceptions such
	 * as an invalid content class or version id pass out of resetChangeTokens and fail the V3
	 * pass.
	 */
	private boolean migrateSharePointMetadata(IndexedFileStore subIndex,
											  String inJobId,
											  BackupFile src,
											  Map<String, ListOptions> contentCache)
	{
		final String methodDebugPrefix = "[MigrateOffice365ExchangeOnlineIndex.migrateV3SharePointMetadata] ";

		IndexedContent indexedContent = MetaFolderFactory.createContent(src.isDir(), src.getExtType(), src.getPath(), src.getAttributes());
		if (!(indexedContent instanceof DependencyContent))
			throw new RuntimeException(methodDebugPrefix + "Invalid indexedInfo. Class=" + indexedContent.getClass().getName() + ", content=" + indexedContent);
		
		DependencyContent dependencyContent = (DependencyContent) indexedContent;
		List<DependencyElement> dependencyList = dependencyContent.getDependencies();
		
		FileLookup index = subIndex.getIndex();

		String srcInJobId = src.getInJobId();
		String byJobId = src.getByJobId();
		String fileName = src.getName();
		String prefixedFN = VersionFileType.stripPrefix(fileName);
		ItemTypeCode itemTypeCode = ItemTypeCode.fromPrefixedCode(prefixedFN);
		String regularFileName = VersionFileType.stripPrefix(prefixedFN);

		try
		{
			// List file and folder items need an item id, which later also names the attachment
			// folder.
			if (itemTypeCode == ItemTypeCode.LIST_FILE_ITEM || itemTypeCode == ItemTypeCode.LIST_FOLDER_ITEM)
			{
				String sharePointItemId = src.getItemId();

				if (sharePointItemId == null || sharePointItemId.isEmpty()) // item id doesn't exist
				{
					index.removeEntry(srcInJobId, src);
					logMessage("Removed and skipped migrate " + describeBackupFile(src) + " as this LIST_FILE_ITEM/LIST_FOLDER_ITEM meta contains no item id");
					return false;
				}
			}

			Map<String, BackupFile> dependencyBFMap = new HashMap<>();

			if (dependencyList != null)
			{
				for (DependencyElement dependency : dependencyList)
				{
					if (dependency.isTopLevel())
						continue;
	
					List<DependencyKey> dependencyKeys = dependency.createParts();
	
					for (DependencyKey key : dependencyKeys)
					{
						String dPath = key.getPath();
	
						BackupFile bf = index.findEntry(srcInJobId, dPath, SiteObjectType.fromPrefixedCode(FileUtil.getBaseName(dPath)) != SiteObjectType.UNKNOWN ? BfsSettingArray.DIR : BfsSettingArray.FILE);
						
						if (bf == null)
						{
							index.removeEntry(srcInJobId, src);
							logMessage("Removed and skipped migrate " + describeBackupFile(src) + " as dependency '" + dPath + "' is not found");
							return false;
						}
						
						dependencyBFMap.put(dPath, bf);
					}
				}
			}

			// A meta file without dependency list is skipped when its list folder has no list options
			// or the list options mark it as a site or group template
			if (dependencyContent instanceof FileOnlyFilter)
			{
				FileOnlyFilter fileOnlyFilter = (FileOnlyFilter) dependencyContent;
				// Applies only to non-folder meta files with no dependencies; their list folder's
				// content decides whether they are kept.
				if ((dependencyList == null || dependencyList.isEmpty()) && !fileOnlyFilter.isFolder()) // meta file with no dependency
				{
					String listFolderPath = MetaFolderFactory.parseTypeInfo(src.getPath()).getSubIndexName();
					// One lookup per job and list folder, e.g. "Current|<list folder path>"; a
					// missing folder or non-ListOptions content is cached as the sentinel.
					String cacheKey = inJobId + "|" + listFolderPath;
					ListOptions cacheContent = contentCache.get(cacheKey);

					if (cacheContent == null)
					{
						BackupFile listFolderBF = index.findEntry(inJobId, listFolderPath, BfsSettingArray.DIR);

						if (listFolderBF == null)
						{
							cacheContent = emptyIndexedInfo;
						}
						else
						{
							IndexedContent listFolderContent = MetaFolderFactory.createContent(listFolderBF.isDir(), listFolderBF.getExtType(), listFolderBF.getPath(), listFolderBF.getAttributes());
							if (listFolderContent instanceof ListOptions)
								cacheContent = (ListOptions) listFolderContent;
							else
								cacheContent = emptyIndexedInfo;
						}

						contentCache.put(cacheKey, cacheContent);
					}

					if (cacheContent == emptyIndexedInfo || cacheContent.isSiteTemplate() || cacheContent.isGroupTemplate())
					{
						index.removeEntry(srcInJobId, src);
						logMessage("Removed and skipped migrate " + describeBackupFile(src) + " as this LIST_FILE_ITEM meta is under a document library base type list and contains no dependency list");
						return false;
					}
				}
			}

			String parentPath = FileUtil.getParentDirectory(src.getPath());
			
			// A list file item gets its own list item folder, and the meta folder is then created
			// under it instead of under the parent.
			if (itemTypeCode == ItemTypeCode.LIST_FILE_ITEM)
			{
				String listItemPath = parentPath + "/" + SiteObjectType.LIST_ITEM.prefix(regularFileName);
				index.ensureEntry(srcInJobId, listItemPath, byJobId, createMetaEntry(listItemPath, new ListItemAttributes(false, indexedContent.getSizeHint(), false).toString(), SiteObjectType.LIST_ITEM.name(), src));
				parentPath = listItemPath;
			}
			
			// Create the meta folder
			String metaFolderPath = parentPath + "/" + SiteObjectType.META_FOLDER.prefix(prefixedFN);
			BackupFile metaFolderBF = index.ensureEntry(srcInJobId, metaFolderPath, byJobId, createMetaEntry(metaFolderPath, new EmptyContent().toString(), SiteObjectType.META_FOLDER.name(), src));

			// Convert meta file path
			String dirPath = metaFolderBF.getPath();
			String newFilePath = dirPath + "/" + fileName;
			
			BackupFile copyBF = new BackupFile(src);
			copyBF.setPath(newFilePath);
			copyBF.setDisplayPath(newFilePath);
			
			// The meta file is moved by replacing the entry, then read back so the attribute edit
			// and normalized path are saved on the stored entry.
			index.replaceEntry(src, copyBF);
			
			BackupFile metaFileBF = index.findEntry(srcInJobId, newFilePath, BfsSettingArray.FILE);

			// The dependency list is removed from the moved file's attributes, because the
			// dependencies become separate entries below.
			if (dependencyList != null && !dependencyList.isEmpty()) // drop the dependency list from the stored attributes
			{
				JSONObject json = dependencyContent.getAttributes().toJsonObject();
				json.remove("Depcy");
				metaFileBF.setJsonAttributes(json.toString());
			}

			// Update to index
			setNormalizedPath(metaFileBF);
			index.saveEntry(metaFileBF);
			
			if (dependencyList != null)
			{
				// Only links use this counter, so links are numbered 0, 1, 2 in dependency order
				// while moved history and raw files take no number. For dependencies link,
				// history, link, the links become 0 and 1.
				int dependencyLinkIdx = 0;
				BackupFile historyHiddenLocationBF = null;
				BackupFile attachmentHiddenLocationBF = null;

				for (DependencyElement dependency : dependencyList)
				{
					if (dependency.isTopLevel())
						continue;
	
					List<DependencyKey> dependencyKeys = dependency.createParts();

					for (DependencyKey key : dependencyKeys)
					{
						String dPath = key.getPath();
						BackupFile dbf = dependencyBFMap.get(dPath);
						String dbfTypeName = dbf.getExtType();

						// History files and raw files are moved under the meta folder instead of being linked
						if (VersionFileType.HISTORY_FILE.name().equals(dbfTypeName) || VersionFileType.RAW_FILE.name().equals(dbfTypeName))
						{
							String destPath;

							if (VersionFileType.HISTORY_FILE.name().equals(dbfTypeName))
							{
								// Create history file folder
								String versionId = key.getId();

								try
								{
									// The version id must be an integer because it becomes the
									// history file's name; a non-number aborts the whole pass.
									Integer.parseInt(versionId);
								}
								catch (NumberFormatException nfe)
								{
									throw new RuntimeException(methodDebugPrefix + "Invalid version ID from history file dependency. Path=" + key.getPath() + ", Version ID=" + versionId);
								}

								String historyFolderPath = metaFolderPath + "/" + SiteObjectType.META_HIDDEN_FOLDER.prefix("History versions");

								// The hidden history folder is created once per meta file, on the
								// first history dependency.
								if (historyHiddenLocationBF == null)
									historyHiddenLocationBF = index.ensureEntry(srcInJobId, historyFolderPath, byJobId, createMetaEntry(historyFolderPath, new HiddenFolderContent().toString(), SiteObjectType.META_HIDDEN_FOLDER.name(), metaFolderBF));
	
								destPath = historyFolderPath + "/" + VersionFileType.HISTORY_FILE.prefix(versionId);
							}
							else
							{
								String relativeRawPath = "/" + SiteObjectType.RAW_FOLDER.prefix("Attachments") + "/" + SiteObjectType.RAW_FOLDER.prefix(src.getItemId());

								// Attachment of a list item: moved into an attachment folder under the meta folder
								if (dPath.contains(Office365IndexMigrator.listsFolderPath) && dPath.contains(relativeRawPath))
								{
									String attachmentFolderFileName = AttachmentFolder.attachmentPath(src.getItemId());
									String attachmentFolderPath = metaFolderPath + "/" + attachmentFolderFileName;

									if (attachmentHiddenLocationBF == null)
										attachmentHiddenLocationBF = index.ensureEntry(srcInJobId, attachmentFolderPath, byJobId, createMetaEntry(attachmentFolderPath, new HiddenFolderContent().toString(), SiteObjectType.META_HIDDEN_FOLDER.name(), metaFolderBF));

									destPath = attachmentFolderPath + "/" + dbf.getName();
								}
								else
									destPath = metaFolderPath + "/" + dbf.getName();
							}

							BackupFile newDFileBF = new BackupFile(dbf);
							newDFileBF.setPath(destPath);
							newDFileBF.setDisplayPath(destPath);
							
							index.replaceEntry(dbf, newDFileBF);
							
							// Read back after the replace so the normalized path is saved on the
							// stored entry.
							BackupFile newDFileBF1 = index.findEntry(srcInJobId, destPath, BfsSettingArray.FILE);
							setNormalizedPath(newDFileBF1);
							index.saveEntry(newDFileBF1);
						}
						else // Create dependency link
						{
							BackupFile dependencyBF = createDependencyEntry(key, dependencyLinkIdx++, dependency.isDir(), metaFolderBF);
							index.putEntry(dependencyBF.getInJobId(), dependencyBF);
						}
					}
				}
			}
			
			logMessage("Migrated " + describeBackupFile(src) + " to " + describeBackupFile(metaFileBF));
			return true;
		}
		catch (BackupItemException e)
		{
			index.removeEntry(srcInJobId, src);
			logMessage("Removed and skipped migrate " + describeBackupFile(src) + ". Error: " + ExceptionUtil.formatException(e, true));
			return false;
		}
	}
	
	/**
	 * Builds a directory entry ("T") with format version 10150 at metaPath, holding the given
	 * content string and type name. The job ids, owner, modified time, display paths, remote id
	 * and mailbox, folder and item ids are copied from meta, and its name is the base name of the
	 * normalized path.
	 */
	private BackupFile createMetaEntry(final String metaPath, final String indexedInfo, final String typeName, final BackupFile meta)
	{
		// Normalized path
		String trimmedPath = MetaFolderFactory.buildPath(metaPath, true);
	
		return new BackupFile((short) 10150, "T", meta.getByJobId(), metaPath, meta.getOwnerId(), -1L, "", true, 0L, 0L, meta.getInJobId(), -1, -1, "-1", indexedInfo, "", "", trimmedPath, "", "", "", "", "", "", typeName, "0", meta.getModifiedTime(), meta.getDisplayRemotePath(), meta.getDisplayPath(), 0L, meta.getRemoteId(), -1L, FileUtil.getBaseName(trimmedPath), meta.getMailboxId(), meta.getFolderId(), meta.getItemId(), "", "");
	}
	
	/**
	 * Builds a link entry under the meta folder named by its index, using the SiteObjectType or
	 * VersionFileType link prefix depending on isFolderEntry. Its content is the
	 * SharePointObjectKey string and both remote paths hold the dependency path. Job ids and times
	 * come from the meta folder entry.
	 */
	private BackupFile createDependencyEntry(final DependencyKey key, final int index, final boolean isFolderEntry, final BackupFile meta)
	{
		String dPath = key.getPath();
	
		// Create BackupFile representation
		String name = (isFolderEntry) ? SiteObjectType.DEPENDENCY_LINK.prefix(String.valueOf(index)) : VersionFileType.DEPENDENCY_LINK.prefix(String.valueOf(index));
		String path = meta.getPath() + "/" + name;
	
		// Normalized path
		String trimmedPath = MetaFolderFactory.buildPath(path, true);
		SharePointObjectKey objectKey = new SharePointObjectKey(key);
		BackupFile dependencyBF = new BackupFile((short) 10150, (isFolderEntry) ? "T" : "F", meta.getByJobId(), path, meta.getOwnerId(), -1L, "", true, 0L, 0L, meta.getInJobId(), -1, -1, "-1", objectKey.toString(), "", "", trimmedPath, "", "", "", "", "", "", (isFolderEntry) ? SiteObjectType.DEPENDENCY_LINK.name() : VersionFileType.DEPENDENCY_LINK.name(), "0", meta.getModifiedTime(), meta.getDisplayRemotePath(), meta.getDisplayPath(), 0L, meta.getRemoteId(), -1L, FileUtil.getBaseName(trimmedPath), "", "", "", "", "");
	
		dependencyBF.setDisplayPath(path);
	
		dependencyBF.setType((byte) 7);
		dependencyBF.setRemotePath(dPath);
		dependencyBF.setDisplayRemotePath(dPath);
	
		dependencyBF.setSubType((byte) ((isFolderEntry) ? 0 : 2));
	
		return dependencyBF;
	}

	/**
	 * Stores the normalized path as extra info and its base name as display name, for entries
	 * moved under a meta folder.
	 */
	private void setNormalizedPath(BackupFile bf)
	{
		final String path = MetaFolderFactory.buildPath(bf.getPath(), true);
		String displayName = FileUtil.getBaseName(path);
		bf.setExtraInfo(path);
		bf.setDisplayName(displayName);
	}

	/**
	 * Lets callers treat the non-V3 case of migrateV3Index as a skip rather than a failure.
	 */
	public static boolean isSkipMigrationException(Throwable e)
	{
		return e instanceof MigrateV3IndexExpt;
	}

	/**
	 * Log form: quoted path followed by the in-job and by-job ids; a null entry prints
	 * "BackupFile=null".
	 */
	private String describeBackupFile(BackupFile src)
	{
		if (src == null)
			return "BackupFile=null";

		return "'" + src.getPath() + "' (InJob: " + src.getInJobId() + " ByJob: " + src.getByJobId() + ")";
	}
}
