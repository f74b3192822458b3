/*
 * Rewrites an Office 365 backup-set index into a newer layout, with one public entry point per
 * source layout: migrateV1Index, migrateV2Index and migrateV3Index. V1 walks every root entry,
 * moves it under "Office 365/Users/<mailbox>/Outlook" paths spread over per-mailbox sub-indexes
 * and a "main" one, then swaps main's files into index/ on disk. V2 rewrites root entries in place
 * to migration paths and copies each linked old sub-index into a new one. V3 runs only on
 * SQLite-backed indexes and moves SharePoint metadata files into metadata folders, clearing list
 * change tokens. The collections are filled during the walks and read by the write-out loops that
 * follow, and each entry point ends by setting the forced migrate version to "1" and calling
 * mirrorUpIndex.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyLinkMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.MetaHiddenFolderIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListFileItemMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderMetaIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElementInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.DependencyKey;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.UnsupportedMigrateIndexTask;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.messages.MessageBundle;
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

/**
 * Migrates the index of an Office 365 backup set (V1, V2 and V3 index layouts).
 */
public class MigrateOffice365ExchangeOnlineIndex implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant
{
	/**
	 * Read once when the class loads. When the property is "true", the localized failure message
	 * shown to the user carries the detailed throwable description; the raw log line always asks
	 * for the detailed form.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.MigrateOffice365ExchangeOnlineIndex.debug"));
  /**
   * Prefixed path of the raw Lists folder under the default all-files folder.
   * migrateV3SharePointMetadata only tests whether a dependency path contains it, together with
   * the item's Attachments prefix, to route raw files into the metadata attachment folder.
   */
  private static final String listsFolderPath = "/" + FolderType.DEFAULT_ALL_FILES.getNameWithPrefix() + "/" + FolderType.RAW_FOLDER.getNameWithPrefix("Lists");

  /**
   * Shared sentinel compared by identity (==) in migrateV3SharePointMetadata. It stands for a list
   * that could not be found or did not parse as ListIndexedInfo, and it is cached like a real
   * result so the lookup is not repeated for the same list.
   */
  private static final ListIndexedInfo emptyElement = new ListIndexedInfo();

  private final boolean enabled = true;
	
	/**
	 * Name of the sub-index that V1 fills with the root "Office 365" entry, the Users folder and
	 * the mailbox link entries. Its files are later moved into index/ by migrateMainIndexFiles,
	 * and it is kept out of the full destroy and the per-sub-index progress message.
	 */
	private static String mainSubIndexName = "main";

	private AbstractCommandInfo jobContext; 

	private RemoteBDB$Cloud remoteCloud;
	
	private BackupSetEventDispatcher reporter;
	
	/**
	 * Directory that holds index/, the temporary index.migrating copies and the sub-index cache
	 * directory resolved in migrateMainIndexFiles.
	 */
	private String indexRootPath;
	
	/**
	 * Passed to findChild in V2 and V3 when opening existing sub-indexes.
	 */
	private boolean createMissing;
	
	/**
	 * Job attribute entries gathered by the V1 walk only. Both write-out loops add every one of
	 * them to every sub-index they write.
	 */
	private ArrayList<BackupFile> jobAttributeFiles;
	
	/**
	 * Sub-index name mapped to the rebuilt entries that carry merged shared block info.
	 * recordSharedBlock creates the key before anything else, so each sub-index touched by the
	 * migration is visited by the write-out loops even when no entry was rebuilt for it.
	 */
	private HashMap<String, HashSet<BackupFile>> newFilesBySubIndex;
	
	/**
	 * Backup job, then original full path, mapped to the set of sub-index names that received an
	 * entry for that original file. updateBlockCatalogLink reads it to link block catalog entries
	 * to every sub-index that uses them. None of these collections is ever cleared.
	 */
	private HashMap<String, HashMap<String, HashSet<String>>> indexLinks;
	
	/**
	 * Only stores its arguments and creates the empty collections; no index is opened until one of
	 * the migrate methods runs.
	 */
	public MigrateOffice365ExchangeOnlineIndex(AbstractCommandInfo jobContext, RemoteBDB$Cloud remoteCloud, BackupSetEventDispatcher reporter, String indexRootPath, boolean createMissing)
	{
		this.jobContext = jobContext;
		this.remoteCloud = remoteCloud;
		this.reporter = reporter;
		this.createMissing = createMissing;
		this.indexRootPath = indexRootPath;
		
		jobAttributeFiles = new ArrayList<BackupFile>();
		newFilesBySubIndex = new HashMap<String, HashSet<BackupFile>>();
		indexLinks = new HashMap<String, HashMap<String, HashSet<String>>>();
	}
	
	/**
	 * SneakyThrows lets the checked migration exception leave without a throws clause. The steps
	 * run in a fixed order: copy index/ to a temp directory, rebuild sub-indexes from the root
	 * entries, move the rebuilt main files into index/, set the forced migrate version and mirror
	 * up.
	 */
	@SneakyThrows
	public void migrateV1Index()
	{
		File tempDir = null;
		boolean migrated = false;
		
		try
		{
			logProgress(MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", jobContext.getLocale(),
					new Object[] {MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", jobContext.getLocale())}));
			logMessage("Start migrating V1 index");
			
			// The copy must exist before anything changes: migrateMainIndexFiles later deletes
			// every file in index/, and the finally block can only undo that from this copy. If
			// this call throws, tempDir stays null.
			tempDir = copyIndexToTempDir();
			
			// true asks for the first destroy flag on each sub-index except main, and on the root
			// index once the sub-indexes are written.
			migrateIndexEntries(true);
			
			// Depends on the previous step having written the main sub-index into its cache
			// directory; that directory's files are what replace index/.
			migrateMainIndexFiles();

      remoteCloud.getCloudBasic().setForceMigrateVersion("1");

			mirrorUpIndex(true);
			
			logProgress(MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", jobContext.getLocale()));
			logMessage("Finish migrating V1 index");
			migrated = true;
		}
		catch (Throwable t)
		{
			// Any failure, checked or not, is logged twice (localized for the user, detailed for
			// the raw log) and rethrown wrapped. migrated stays false, so the finally block copies
			// the original files back.
			String msg = MessageBundle.getMessage("MSG_WITH_REASON", jobContext.getLocale(), new Object[] {MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", jobContext.getLocale()), ThrowableFormatter.describeThrowable(t, DEBUG)});
			logError(msg);
			logMessage("Failed to migrate V1 index. Reason = " + ThrowableFormatter.describeThrowable(t, true));
			throw new MigrateOffice365ExchangeOnlineIndexExpt(msg, t);
		}
		finally
		{
			// After a failure the original index is put back from the temporary copy. The copy is
			// deleted unless putting it back failed.
			if (migrated || restoreIndexFromTempDir(tempDir))
				FileUtil.deleteTree(tempDir);
		}
	}
	
	/**
	 * Copies the original index files back from the temporary copy into index/. Returns false when
	 * a file could not be copied back.
	 */
	private boolean restoreIndexFromTempDir(File tempDir)
	{
		// tempDir is null only when copyIndexToTempDir threw, before index/ was touched, so there
		// is nothing to put back.
		if (tempDir == null)
			return true;
		
		File[] tempFileList = tempDir.listFiles();
		// An unreadable temp directory counts as a failed restore, which keeps it on disk.
		if (tempFileList == null)
			return false;
		
		File indexDir = new File(indexRootPath, "index");
		boolean allRestored = true;
		// Only plain files are copied back, matching the flat copy made by copyIndexToTempDir; a
		// failed file does not stop the others.
		for (File tempFile : tempFileList)
		{
			if (!FileUtil.isDirectory(tempFile))
			{
				try
				{
					FileUtil.copy(tempFile, new File(indexDir, tempFile.getName()));
				}
				catch (Exception e)
				{
					allRestored = false;
				}
			}
		}
		return allRestored;
	}
	
	/**
	 * Copies the flat files of index/ into a fresh temp directory under indexRootPath and returns
	 * it. It throws if index/ is missing or empty, if the directory cannot be made or if any file
	 * fails to copy; subdirectories are not copied.
	 */
	private File copyIndexToTempDir() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		File indexDir = new File(indexRootPath, "index");
		
		if (!indexDir.exists())
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to find index directory.");
		}
		
		File tempDir = new File(indexRootPath, "index.migrating");
		
		int i = 1;
		
		// Name choice: index.migrating is tried first; while the candidate exists and
		// FileUtil.deleteTree on it returns a value above zero, the next of index.migrating1,
		// index.migrating2 and so on is tried. A candidate that does not exist, or whose
		// deleteTree returns 0, is used.
		while (tempDir.exists() && FileUtil.deleteTree(tempDir) > 0)
		{
			tempDir = new File(indexRootPath, "index.migrating" + i);
			
			i++;
		}
		
		if (!FileUtil.mkdir(tempDir, true))
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to make index.migrating directory.");
		}
		
		File[] indexFileList = indexDir.listFiles();
		
		// An empty index/ is treated as a failure, like an unreadable one.
		if (indexFileList == null || indexFileList.length <= 0)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to list index directory.");
		}
		else
		{
			boolean allMoved = true;
			
			// Every file is tried before failing, so one bad copy does not hide the others; the
			// result is all or nothing.
			for (File indexFile : indexFileList)
			{
				if (!FileUtil.isDirectory(indexFile))
				{
					try
					{
						FileUtil.copy(indexFile, new File(tempDir, indexFile.getName()));
					}
					catch (Exception e)
					{
						allMoved = false;
					}
				}
			}
			
			if (!allMoved)
			{
				throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to copy original index to temp directory.");
			}
			else
			{
				return tempDir;
			}
		}
	}
	
	/**
	 * V1 walk. Places each root entry by the number of "/" segments in its full path and rewrites
	 * it under "Office 365/Users/<mailbox>". Entries go straight into their child index and are
	 * also recorded through recordSharedBlock; the write-out loop after the walk then adds the
	 * rebuilt entries and job attributes to each sub-index and destroys it. full is passed on to
	 * those destroy calls.
	 */
	@SneakyThrows
	private void migrateIndexEntries(boolean full) throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		BackupFileCursor i;
		
		try
		{
			i = remoteCloud.getCloudBasic().iterateAll();
		}
		catch (BackupSetIndexException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
		}
		
		try
		{
			while (i.hasNext())
			{
				try
				{
					BackupFile fe = i.nextBackupFile();
					BackupFile ne = null;
					BackupFile dummyUsersNe = null;
					BackupFile dummyMailboxNe = null;
					
					// Job attribute entries are not placed in any one sub-index; they are queued
					// and later written into each of them.
					if (fe.isJobAttributes())
					{
						ne = fe;
						queueJobAttribute(ne);
						continue;
						
					}
					
					if (fe.isBlockCatalog())
					{
						continue;
					}
					
					String fullPath = fe.getFullPath();
					// Placement example: a path with one segment becomes the "Office 365" root;
					// with two segments [R, M] it becomes the mailbox "Office 365/Users/M"; with
					// more, [R, M, ...], it moves below "Office 365/Users/M/Outlook/". An empty
					// split drops the entry.
					String[] paths = StringUtil.split(fullPath, "/");
					
					if (paths.length == 0)
					{
						// drop
					}
					else if (paths.length == 1)
					{
						// The root entry is renamed in place and queued as a job attribute, so it
						// reaches every sub-index; recordSharedBlock also gives main a rebuilt
						// copy with its shared blocks.
						ne = fe;
						ne.setFullPath("Office 365");
						ne.setCanonicalPath("Office 365");
						ne.setDisplayName("Office 365");
						ne.setExtType(Office365DummyFolder.OFFICE365.name());
						
						queueJobAttribute(ne);
						
						recordSharedBlock(remoteCloud, mainSubIndexName, ne);
					}
					else if (paths.length == 2)
					{
						// A mailbox produces four entries: a Users dummy (in the mailbox sub-index
						// and in main), the mailbox itself and an Outlook dummy (both in the
						// sub-index named by the mailbox path), and a link entry in main pointing
						// at that sub-index. Copies whose path changes get a rebuilt key.
						dummyUsersNe = fe.copy();
						String dummyUsersPath = "Office 365/Users";
						String dummyMailboxPath = dummyUsersPath + "/" + paths[1];
						dummyUsersNe.setFullPath(dummyUsersPath);
						dummyUsersNe.setCanonicalPath(dummyUsersPath);
						dummyUsersNe.setDisplayName("Users");
						dummyUsersNe.setExtType(Office365DummyFolder.USERS.name());
						// Quota info stays only on the mailbox entry itself; the dummy and link
						// copies carry an empty one.
						dummyUsersNe.setQuotaInfo("");
						dummyUsersNe.setKey(dummyUsersNe.rebuildKey());
						
						putFileInSubIndex(dummyMailboxPath, dummyUsersNe.getInBackupJob(), dummyUsersNe);
						
						putFileInSubIndex(mainSubIndexName, dummyUsersNe.getInBackupJob(), dummyUsersNe);
						
						// ne is fe itself, so renaming it also renames fe; the later fe.copy()
						// calls therefore start from the mailbox path.
						ne = fe;
						ne.setFullPath(dummyMailboxPath);
						ne.setCanonicalPath(dummyMailboxPath);
						ne.setExtType(Office365DummyFolder.MAILBOX.name());
						
						putFileInSubIndex(dummyMailboxPath, ne.getInBackupJob(), ne);
						
						dummyMailboxNe = fe.copy();
						String dummyOutlookPath = dummyMailboxPath + "/Outlook";
						dummyMailboxNe.setFullPath(dummyOutlookPath);
						dummyMailboxNe.setCanonicalPath(dummyOutlookPath);
						dummyMailboxNe.setDisplayName("Outlook");
						dummyMailboxNe.setExtType(Office365DummyFolder.OUTLOOK.name());
						dummyMailboxNe.setKey(dummyMailboxNe.rebuildKey());
						
						putFileInSubIndex(dummyMailboxPath, dummyMailboxNe.getInBackupJob(), dummyMailboxNe);
						
						// Because fe now has the mailbox path, this link copy sits at "Office
						// 365/Users/M" in main and names that same string as its index link.
						BackupFile indexLinkMailboxNe = fe.copy();
						indexLinkMailboxNe.setIndexLink(dummyMailboxPath);
						indexLinkMailboxNe.setQuotaInfo("");
						putFileInSubIndex(mainSubIndexName, indexLinkMailboxNe.getInBackupJob(), indexLinkMailboxNe);
					}
					else if (paths.length > 2)
					{
						// Deeper entries all go into their mailbox's sub-index, rooted under its
						// Outlook folder; the segments after the mailbox name are rejoined by
						// StringUtil.merge.
						String userPath = "Office 365/Users" + "/" + paths[1];
						String outlookPath = userPath + "/Outlook";
						
						String pathInOutLook = StringUtil.merge(paths, "/", 2, paths.length - 1);
						
						ne = fe;
						ne.setFullPath(outlookPath + "/" + pathInOutLook);
						ne.setCanonicalPath(outlookPath + "/" + pathInOutLook);
						
						putFileInSubIndex(userPath, ne.getInBackupJob(), ne);
					}
					
				}
				catch (Exception e)
				{
					// skip entries which cannot be migrated
					continue;
				}
			}
		}
		finally
		{
			// Closed even when the walk throws, before any sub-index is written.
			i.close();
		}
		
		try
		{
			// Write-out: each sub-index receives its rebuilt entries (block catalogs first tagged
			// with their index links) and every job attribute, then is flushed and destroyed. The
			// loop keys come from newFilesBySubIndex, which recordSharedBlock filled for every
			// placed entry.
			for (String sub : newFilesBySubIndex.keySet())
			{
      	RemoteBDB$Cloud newBdb = remoteCloud.findChild(sub, reporter);
				HashSet<BackupFile> newSet = newFilesBySubIndex.get(sub);
				
				if (newSet != null)
				{
					for (BackupFile f : newSet)
					{
						updateBlockCatalogLink(f);
						newBdb.getCloudBasic().addIndexFile(f.getInBackupJob(), f);
					}
				}
				
				for (BackupFile f : jobAttributeFiles)
				{
					newBdb.getCloudBasic().addIndexFile(f.getInBackupJob(), f);
				}
				
			  newBdb.getCloudBasic().flush();
				
				// Main gets the first flag false even when full is true; migrateMainIndexFiles
				// afterwards reads main's cache directory and throws if it is missing or empty.
				newBdb.destroy(full && !sub.equals(mainSubIndexName), false, true, false, false);
				
				if (!sub.equals(mainSubIndexName))
				{
				  logProgress(MessageBundle.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", jobContext.getLocale(), new Object[] {sub}));
				}
			}
			
			// The root index is destroyed last, after every sub-index has been written.
			remoteCloud.destroy(full, false, true, false, false);
		}
		catch (BackupSetIndexException e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate index. Reason = " + e.getMessage());
		}
	}
	
	/**
	 * Looks up originals in the root index; V2 calls storeFileInSubIndex directly so that
	 * originals are looked up in the old child instead.
	 */
	private void putFileInSubIndex(String indexlink, String inJob, BackupFile fileEntry)
	{
	  storeFileInSubIndex(remoteCloud, indexlink, inJob, fileEntry);
	}
	
	/**
	 * Adds fileEntry to the sub-index named indexlink, always found through the root's findChild,
	 * then records its shared block against the original looked up in cloud. A status line is
	 * shown for each entry that is not a record.
	 */
	private void storeFileInSubIndex(RemoteBDB$Cloud cloud, String indexlink, String inJob, BackupFile fileEntry)
	{
		RemoteBDB$Cloud child = remoteCloud.findChild(indexlink, reporter);
		child.getCloudBasic().addIndexFile(inJob, fileEntry);
		
		recordSharedBlock(cloud, indexlink, fileEntry);
		
		if (!fileEntry.isRecord())
		{
		  reportStatus(MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", MessageBundle.getMessage("MIGRATING"), fileEntry.getFullPath()));
		}
	}
	
	private void queueJobAttribute(BackupFile ja)
	{
		jobAttributeFiles.add(ja);
	}
	
	/**
	 * Merges shared block info per sub-index: the original of fileEntry is fetched from cloud, and
	 * its SharedBlockInfo at fileEntry's block start is added to the rebuilt entry with the same
	 * original path, creating that entry from the original with its infos reset when it is new.
	 * Example: two placed entries resolving to one original path in sub-index S leave one rebuilt
	 * entry in S holding both infos. S is then recorded in indexLinks for that original.
	 */
	private void recordSharedBlock(RemoteBDB$Cloud cloud, String indexlink, BackupFile fileEntry)
	{
		// The key is created before the null checks, so a sub-index is written out even if no
		// rebuilt entry results.
		if (!newFilesBySubIndex.containsKey(indexlink))
		{
			newFilesBySubIndex.put(indexlink, new HashSet<BackupFile>());
		}
		
		if (fileEntry == null)
		{
			return;
		}
		
    // A missing original ends the call here: no rebuilt entry and no index link are recorded.
    BackupFile oriFileEntry = cloud.getCloudBasic().getFileInfo(fileEntry, false);
		
		if (oriFileEntry == null)
		{
			return;
		}
		
		SharedBlockInfo sharedBlockInfo = oriFileEntry.getSharedBlockInfo(fileEntry.getBlockStart());
		
		BackupFile newFileEntry = findNewFileByPath(indexlink, oriFileEntry.getFullPath());
		
		if (newFileEntry != null)
		{
			newFileEntry.insertSharedBlockInfo(sharedBlockInfo);
		}
		else
		{
			newFileEntry = new BackupFile(oriFileEntry);
			newFileEntry.resetSharedBlockInfos();
			newFileEntry.insertSharedBlockInfo(sharedBlockInfo);
			newFilesBySubIndex.get(indexlink).add(newFileEntry); 
		}		
		
		String inJobName = oriFileEntry.getBackupJob();
		String origPath = oriFileEntry.getFullPath();
		
		if (!indexLinks.containsKey(inJobName))
		{
			indexLinks.put(inJobName, new HashMap<String, HashSet<String>>());
		}
		
		if (!indexLinks.get(inJobName).containsKey(origPath))
		{
			indexLinks.get(inJobName).put(origPath, new HashSet<String>());
		}
		
		indexLinks.get(inJobName).get(origPath).add(indexlink);
	}
	
	/**
	 * Find the existing (may or may not be complete) new fileEntry of the sub index by full path,
	 * or null if there is none.
	 */
	public BackupFile findNewFileByPath(String indexlink, String fullPath)
	{
		BackupFile result = null;
		
		// Linear scan of one sub-index's rebuilt entries, returning the first path match. The key
		// must already exist in newFilesBySubIndex; recordSharedBlock creates it before calling,
		// and a missing key would make this loop fail on null.
		for (BackupFile bf : newFilesBySubIndex.get(indexlink))
		{
			if (StringUtil.isEqual(fullPath, bf.getFullPath()))
			{
				result = bf;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Only block catalog entries change: their index link becomes the comma-joined set of
	 * sub-indexes recorded for their backup job and full path, for example "main,Office
	 * 365/Users/M" in HashSet order, which is not fixed. Entries with nothing recorded are left as
	 * they are.
	 */
	public void updateBlockCatalogLink(BackupFile target)
	{
		if (!target.isBlockCatalog())
		{
			return;
		}
		
		String inJobName = target.getBackupJob();
		String origPath = target.getFullPath();
		
		if (!indexLinks.containsKey(inJobName))
		{
			return;
		}
		
		if (!indexLinks.get(inJobName).containsKey(origPath))
		{
			return;
		}
		
		// The local variable shadows the field, so the field is reached through this.
		String indexLinks = StringUtil.merge(this.indexLinks.get(inJobName).get(origPath).toArray(), ",");
		
		target.setIndexLink(indexLinks);
	}
	
	/**
	 * Replaces the flat files of index/ with those of main's cache directory. Both directories are
	 * checked to be present and non-empty before anything is deleted; old files are then deleted,
	 * each main file is copied in and its source deleted, and the cache directory is removed. Any
	 * failure throws, leaving migrateV1Index's finally block to restore index/ from the temp copy.
	 */
	private void migrateMainIndexFiles() throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		File indexDir = new File(indexRootPath, "index");
		
		if (!indexDir.exists())
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to find index directory.");
		}
		
		// The cache directory is found from the encoded name of the main sub-index, relative to
		// indexRootPath.
		File tempMainDir = new File(indexRootPath, RemoteBDB$Cloud.getCacheDirPath(com.ixdaria.afc.bfs.cloud.CloudBasic.encodeIndexName(mainSubIndexName, true)));
		
		if (!tempMainDir.exists())
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to find temp main index directory.");
		}
		
		File[] indexFileList = indexDir.listFiles();
		
		if (indexFileList == null || indexFileList.length <= 0)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to list index directory.");
		}
		
		File[] tempMainFileList = tempMainDir.listFiles();
		
		if (tempMainFileList == null || tempMainFileList.length <= 0)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to list temp main index directory.");
		}
		
		boolean allRemoved = true;
		
		for (File indexFile : indexFileList)
		{
			if (!FileUtil.isDirectory(indexFile))
			{
				// &= keeps deleting after a failure so every file is tried; one failure still
				// stops the method before any copy.
				allRemoved &= FileUtil.delete(indexFile);
			}
		}
		
		if (!allRemoved)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to remove old index.");
		}
		
		boolean allMoved = true;
		
		for (File tempMainFile : tempMainFileList)
		{
			if (!FileUtil.isDirectory(tempMainFile))
			{
				try
				{
					FileUtil.copy(tempMainFile, new File(indexDir, tempMainFile.getName()));
					allMoved &= FileUtil.delete(tempMainFile);
				}
				catch (Exception e)
				{
					allMoved = false;
				}
			}
		}
		
		// Attempted even when a copy failed; any false result along the way makes the whole move
		// fail.
		allMoved &= FileUtil.delete(tempMainDir);
		
		if (!allMoved)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate main index.");
		}
	}
	
	/**
	 * Mirrors up by destroying the root with the given flag; any Throwable becomes the migration
	 * exception, with the detailed description only in DEBUG mode.
	 */
	private void mirrorUpIndex(boolean all) throws MigrateOffice365ExchangeOnlineIndexExpt
	{
		try
		{
		  remoteCloud.destroy(all, false, true, false, false);
		}
		catch (Throwable e)
		{
			throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to mirror up index. Reason = " + ThrowableFormatter.describeThrowable(e, DEBUG));
		}
	}
	
	/**
	 * Technical, non-localized lines: shown as status and sent as a raw event.
	 */
	private void logMessage(String msg)
	{
		reportStatus(msg);
		reporter.fireRawEvent(msg);
	}
	
	/**
	 * Localized progress: shown as status and logged as info through fireLogInfoIfChanged.
	 */
	private void logProgress(String msg)
	{
		reportStatus(msg);
		reporter.fireLogInfoIfChanged(new LogMessage(msg, true, true));
	}
	
	/**
	 * Localized failure: shown as status and logged as an error.
	 */
	private void logError(String msg)
	{
		reportStatus(msg);
		reporter.fireLogError(new LogMessage(msg, true, true));
	}
	
	/**
	 * Every log helper passes through here, so each message also appears as a status item with an
	 * empty description and index -1.
	 */
	private void reportStatus(String message)
	{
		DisplayItem status = new DisplayItem();
		status.name = message;
		status.description = "";
		status.index = -1;

		reporter.fireLogBackup(status);
	}
	
  /**
   * V2 migration. prepareV2Index rewrites the root in place and returns the old paths whose
   * sub-indexes must move; each old sub-index is opened (created when createMissing allows),
   * copied into a sub-index named by its migration path, then destroyed and its cache path
   * cleared. The write-out loop then adds rebuilt entries and job attributes as in V1. Unlike V1
   * there is no temp copy of index/ and no restore on failure.
   */
  @SneakyThrows
  public void migrateV2Index()
  {
    try
    {
      logProgress(MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", jobContext.getLocale(),
          new Object[] {MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", jobContext.getLocale())}));
      logMessage("Start migrating V2 index");

      ArrayList<String> migrateIndexLinks = prepareV2Index();

      for (String indexLink : migrateIndexLinks)
      {
        // The new sub-index name is the migration path of the old one, the same value
        // prepareV2Index stored as the link of the rewritten root entry.
        String dummyIndexLink = BackupSet.getOffice365MigrationPath(indexLink);
  
        RemoteBDB$Cloud child = remoteCloud.findChild(indexLink, reporter, true, createMissing);
        
        migrateV2SubIndex(dummyIndexLink, child);
        
        // The old child is destroyed with false only after all its entries were copied, and its
        // cache path is then cleared.
        child.destroy(false);
        child.clearIndexCachePath();
      }
      
      try
      {
        for (String sub : newFilesBySubIndex.keySet())
        {
          HashSet<BackupFile> newSet = newFilesBySubIndex.get(sub);
          
          if (newSet == null)
          {
            logProgress(MessageBundle.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", jobContext.getLocale(), new Object[] {sub}));
            continue;
          }
          
          RemoteBDB$Cloud newBdb = remoteCloud.findChild(sub, reporter);

          for (BackupFile f : newSet)
          {
            updateBlockCatalogLink(f);
            newBdb.getCloudBasic().addIndexFile(f.getInBackupJob(), f);
          }

          for (BackupFile f : jobAttributeFiles)
          {
            newBdb.getCloudBasic().addIndexFile(f.getInBackupJob(), f);
          }

          newBdb.getCloudBasic().flush();

          // Unlike V1, every sub-index written here gets the first flag true.
          newBdb.destroy(true, false, true, false, false);

          logProgress(MessageBundle.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", jobContext.getLocale(), new Object[] {sub}));
        }
      }
      catch (BackupSetIndexException e)
      {
        throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate index. Reason = " + e.getMessage());
      }

      remoteCloud.getCloudBasic().setForceMigrateVersion("1");

      mirrorUpIndex(true);

      logProgress(MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", jobContext.getLocale()));
      logMessage("Finish migrating V2 index");
    }
    catch (Throwable t)
    {
      String msg = MessageBundle.getMessage("MSG_WITH_REASON", jobContext.getLocale(),
          new Object[] {MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", jobContext.getLocale()), ThrowableFormatter.describeThrowable(t, DEBUG)});
      logError(msg);
      logMessage("Failed to migrate V2 index. Reason = " + ThrowableFormatter.describeThrowable(t, true));
      throw new MigrateOffice365ExchangeOnlineIndexExpt(msg, t);
    }
  }
  
  /**
   * Rewrites the root index in place for V2 and returns, without duplicates, the original full
   * paths of entries that now link to a sub-index. Job attributes, block catalogs and entries at
   * version 10120 or above are left alone, so entries rewritten by an earlier run are not
   * rewritten again. Each other entry is replaced by a copy at its migration path with version
   * 10120.
   */
  @SneakyThrows
  private ArrayList<String> prepareV2Index()
  {
    ArrayList<String> migrateIndexLinks = new ArrayList<String>();
    
    BackupFileCursor i;
    
    try
    {
      i = remoteCloud.getCloudBasic().iterateAll();
    }
    catch (BackupSetIndexException e)
    {
      throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
    }
    
    try
    {
      while (i.hasNext())
      {
        try
        {
          BackupFile fe = i.nextBackupFile();
          
          if (fe.isJobAttributes())
          {
            continue;
          }
          
          if (fe.isBlockCatalog())
          {
            continue;
          }

          if (fe.getVersion() >= 10120)
          {
            continue;
          }
          
          String fullPath = fe.getFullPath();
          String[] paths = StringUtil.split(fullPath, "/");

          if (paths.length == 0)
          {
            continue;
          }
          
          BackupFile ne = fe.copy();
          String dummyPath = BackupSet.getOffice365MigrationPath(fullPath);
          ne.setFullPath(dummyPath);
          ne.setCanonicalPath(dummyPath);
          ne.setVersion((short) 10120);
          
          // Depth rules: [R] becomes the Office 365 root; [R, Mailboxes] becomes the Users folder;
          // any other [R, X] and any [R, Mailboxes, M] becomes a link whose index link is its own
          // new path, and its old path is queued. Deeper entries only get the new path and
          // version.
          switch (paths.length)
          {
            case 1:
              ne.setExtType(Office365DummyFolder.OFFICE365.name());
              ne.setDisplayName("Office 365");
              break;
            case 2:
              if (paths[1].equals("Mailboxes"))
              {
                ne.setExtType(Office365DummyFolder.USERS.name());
                ne.setDisplayName("Users");
              }
              else
              {
                ne.setIndexLink(dummyPath);
                
                // A path met again, for example in another backup job, is queued only once.
                if (!migrateIndexLinks.contains(fullPath))
                {
                  migrateIndexLinks.add(fullPath);
                }
              }
              break;
            case 3:
              if (paths[1].equals("Mailboxes"))
              {
                ne.setIndexLink(dummyPath);
                
                if (!migrateIndexLinks.contains(fullPath))
                {
                  migrateIndexLinks.add(fullPath);
                }
              }
              break;
            default:
              break;
          }
          
          // The old-path entry is replaced by the copy within the same in-job.
          remoteCloud.getCloudBasic().deleteFileInfo(fe.getInBackupJob(), fe);
          remoteCloud.getCloudBasic().addIndexFile(fe.getInBackupJob(), ne);
        }
        catch (Exception e)
        {
          // skip entries which cannot be migrated
          continue;
        }
      }
    }
    finally
    {
      i.close();
    }
    
    // Flushed after the walk so the rewritten root is stored before any child is opened.
    remoteCloud.getCloudBasic().flush();
    
    return migrateIndexLinks;
  }

  /**
   * Copies every entry of an old V2 sub-index into the sub-index named indexLink. cloud is the old
   * child, so shared blocks are looked up there. Entries get the same migration path, version and
   * depth rules as in prepareV2Index but no index links, and a mailbox [R, Mailboxes, M] also
   * gains an Outlook folder below its new path. Nothing is removed from the old child here.
   */
  @SneakyThrows
  private void migrateV2SubIndex(String indexLink, RemoteBDB$Cloud cloud)
  {
    BackupFileCursor i;

    try
    {
      i = cloud.getCloudBasic().iterateAll();
    }
    catch (BackupSetIndexException e)
    {
      throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
    }
    
    try
    {
      while (i.hasNext())
      {
        try
        {
          BackupFile fe = i.nextBackupFile();
          BackupFile userFolderFe = null;
          
          if (fe.isJobAttributes())
          {
            // Job attributes are copied unchanged into the new sub-index, whereas V1 queues them
            // for every sub-index.
            storeFileInSubIndex(cloud, indexLink, fe.getInBackupJob(), fe);
            continue;
          }
          
          if (fe.isBlockCatalog())
          {
            continue;
          }

          String fullPath = fe.getFullPath();
          String[] paths = StringUtil.split(fullPath, "/");
          
          if (paths.length == 0)
          {
            continue;
          }
          
          BackupFile ne = fe.copy();
          String dummyPath = BackupSet.getOffice365MigrationPath(fullPath);
          ne.setFullPath(dummyPath);
          ne.setCanonicalPath(dummyPath);
          ne.setVersion((short) 10120);
          
          switch (paths.length)
          {
            case 1:
              ne.setExtType(Office365DummyFolder.OFFICE365.name());
              ne.setDisplayName("Office 365");
              break;
            case 2:
              if (paths[1].equals("Mailboxes"))
              {
                ne.setExtType(Office365DummyFolder.USERS.name());
                ne.setDisplayName("Users");
              }
              break;
            case 3:
              if (paths[1].equals("Mailboxes"))
              {
                userFolderFe = fe.copy();
                String pathInOutLook = dummyPath + "/Outlook";
  
                userFolderFe.setFullPath(pathInOutLook);
                userFolderFe.setCanonicalPath(pathInOutLook);
                userFolderFe.setDisplayName("Outlook");
                userFolderFe.setExtType(Office365DummyFolder.OUTLOOK.name());
                userFolderFe.setKey(userFolderFe.rebuildKey());
              }
              break;
            default:
              break;
          }
          
          storeFileInSubIndex(cloud, indexLink, fe.getInBackupJob(), ne);
          
          // The Outlook folder is added after the mailbox entry it sits under.
          if (userFolderFe != null)
          {
            storeFileInSubIndex(cloud, indexLink, fe.getInBackupJob(), userFolderFe);
          }
        }
        catch (Exception e)
        {
          // skip entries which cannot be migrated
          continue;
        }
      }
    }
    finally
    {
      i.close();
    }
  }

  /**
   * V3 migration, limited to SQLite-backed indexes. The unsupported check runs outside the try, so
   * that exception reaches the caller unwrapped and unlogged, where isNotAvailableError can
   * recognize it. The names from getJobNames are opened as sub-indexes; each SharePoint one has
   * its metadata moved by resetChangeTokens and is flushed and destroyed, after which the root's
   * message file target paths are rewritten.
   */
  @SneakyThrows
  public void migrateV3Index()
  {
    if (!this.remoteCloud.getCloudBasic().isSqlite())
    {
      throw new UnsupportedMigrateIndexTask();
    }
    
    try
    {
      logProgress(MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", jobContext.getLocale(), new Object[] {MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_START", jobContext.getLocale())}));
      logMessage("Start migrating V3 index");

      ArrayList<String> subIndexNames = this.remoteCloud.getCloudBasic().getJobNames();
      
      try
      {
        for (String subIndexName : subIndexNames)
        {
          // The child is opened before the SharePoint test, and a null child is skipped.
          RemoteBDB$Cloud child = this.remoteCloud.findChild(subIndexName, this.reporter, true, this.createMissing);
          if (child == null)
          {
            continue;
          }
          
          if (!Office365SharePointOnlineBackupMgr.isSharePointSubIndex(subIndexName))
          {
            continue;
          }
          
          resetChangeTokens(child);
          
          child.getCloudBasic().flush();
          
          child.destroy(true, false, true, false, false);
          
          logProgress(MessageBundle.getMessage("OFFICE_365_EXCHANGE_ONLINE_SUBINDEX_MIGRATED", jobContext.getLocale(), new Object[] {subIndexName}));
        }
        
        // Runs only after every SharePoint sub-index is done; an IOException from either step is
        // wrapped here, other throwables go to the outer catch.
        migrateV3MainIndex();
      }
      catch (IOException e)
      {
        throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to migrate index. Reason = " + e.getMessage(), e);
      }
      
      this.remoteCloud.getCloudBasic().setForceMigrateVersion("1");
      
      mirrorUpIndex(true);
      
      logProgress(MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FINISHED", jobContext.getLocale()));
      logMessage("Finish migrating V3 index");
    }
    catch (Throwable t)
    {
      String msg = MessageBundle.getMessage("MSG_WITH_REASON", jobContext.getLocale(),
          new Object[] {MessageBundle.getMessage("MIGRATE_OFFICE_365_EXCHANGE_ONLINE_INDEX_FAILED", jobContext.getLocale()), ThrowableFormatter.describeThrowable(t, DEBUG)});
      logError(msg);
      logMessage("Failed to migrate V3 index. Reason = " + ThrowableFormatter.describeThrowable(t, true));
      throw new MigrateOffice365ExchangeOnlineIndexExpt(msg, t);
    }
  }

  /**
   * Walks the root and writes back a copy of every entry below version 10142; message file entries
   * first get a SharePoint-layout target path. The copies keep the source version. There is no
   * per-entry catch, so any failure ends the whole V3 migration.
   */
  private void migrateV3MainIndex() throws MigrateOffice365ExchangeOnlineIndexExpt
  {
    BackupFileCursor i;
    
    try
    {
      i = this.remoteCloud.getCloudBasic().iterateAll();
    }
    catch (BackupSetIndexException e)
    {
      throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open main index. Reason = " + e.getMessage(), e);
    }
    
    try
    {
      while (i.hasNext())
      {
        BackupFile fe = i.nextBackupFile();

        if (fe.getVersion() >= 10142)
        {
          continue;
        }
        
        BackupFile ne = fe.copy();
        
        String extType = fe.getExtType();
      
        if (Office365DummyFolder.MESSAGE_FILE.name().equals(extType))
        {
          fillSharePointTargetPath(fe, ne);
        }
        
        this.remoteCloud.getCloudBasic().updateFileInfo(ne);
      }
    }
    finally
    {
      i.close();
    }
    
    this.remoteCloud.getCloudBasic().flush();
  }

  /**
   * Builds the new target path from the old one's "/" segments. Example: segments [a, b, c, d, L,
   * F, N] give a/b/c, the lists-and-libraries folder, list L, list folder item F, the list item of
   * N's raw name, the meta folder for that raw name as a list file item, then N itself. Segment 3
   * is dropped, and at least five segments are needed or the array access fails.
   */
  private void fillSharePointTargetPath(BackupFile obsoleteDummyFile, BackupFile ne)
  {
    String[] arr = StringUtil.split(obsoleteDummyFile.getFileSystemObjectTargetPath(), "/");
    
    List<String> pathList = new ArrayList<String>();
    for (int i = 0; i < 3; i++)
    {
      pathList.add(arr[i]);
    }

    pathList.add(FolderType.DEFAULT_LISTS_LIBRARIES.getNameWithPrefix());
    pathList.add(FolderType.LIST.getNameWithPrefix(FolderType.removePrefix(arr[4])));

    for (int i = 5; i < arr.length - 1; i++)
    {
      pathList.add(FolderType.LIST_FOLDER_ITEM.getNameWithPrefix(FolderType.removePrefix(arr[i])));
    }
    
    String name = arr[arr.length - 1];
    String rawName = FileType.removePrefix(name);

    pathList.add(FolderType.LIST_ITEM.getNameWithPrefix(rawName));
    pathList.add(FolderType.META_FOLDER.getNameWithPrefix(MetaDataType.LIST_FILE_ITEM.getNameWithPrefix(rawName)));
    pathList.add(name);
    
    String fileSystemObjectTargetPath = StringUtil.merge(pathList.toArray(), "/");
    ne.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
    ne.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetPath);
  }
  
  /**
   * Moves each not-yet-migrated metadata file of one SharePoint sub-index into the folder layout,
   * then clears the change token of every Current list whose metadata could not be moved.
   * prepareIndex runs first. Metadata files already inside a meta folder, and entries at version
   * 10142 or above, are skipped.
   */
  private void resetChangeTokens(RemoteBDB$Cloud cloud) throws Exception
  {
    cloud.getCloudBasic().prepareIndex();

    Set<String> changedList = new HashSet<String>();
    
    // Caches list lookups for migrateV3SharePointMetadata within this sub-index only.
    HashMap<String, ListIndexedInfo> listLibraryMetaCache = new HashMap<String, ListIndexedInfo>();

    BackupFileCursor itr;
    try
    {
      itr = cloud.getCloudBasic().iterateAll();
    }
    catch (BackupSetIndexException e)
    {
      throw new MigrateOffice365ExchangeOnlineIndexExpt("Failed to open index. Reason = " + e.getMessage());
    }

    try
    {
      while (itr.hasNext())
      {
        BackupFile fe = itr.nextBackupFile();

        if (fe.getVersion() >= 10142)
        {
          continue;
        }
        
        String extType = fe.getExtType();
        
        if (fe.isFile() && FileType.METADATA.name().equals(extType) && !FolderType.isMetaFolderPath(fe.getFullPath()))
        {
          String bfJob = fe.getInBackupJob();
          
          // May be meta itself, a retained copy's migrated child in another job, or null when the
          // metadata was deleted.
          BackupFile retainFile = getRetainFileIfMigratedMetadataExistsInSameSnapshot(cloud, fe);
          if (retainFile == null)
          {
            continue;
          }
          
          // true means migrated; only a false result on a Current file can mark its list.
          if (migrateV3SharePointMetadata(cloud, bfJob, retainFile, listLibraryMetaCache))
          {
            continue;
          }
          
          // Only the Current snapshot's lists get a token reset; older snapshots are only cleaned.
          if (!"Current".equals(retainFile.getInBackupJob()))
          {
            continue;
          }
          
          // The list path parsed from the retain file's path names the Current list directory
          // whose token is cleared below.
          LocationOption location = SharePointBaseManager.parseListLocation(retainFile.getFullPath());
          if (location == null)
          {
            continue;
          }
          
          String listName = location.getPath();
          changedList.add(listName);
        }
      }
    }
    finally
    {
      itr.close();
    }
    
    // Runs after the cursor is closed. Lists missing in Current or with no token are skipped, so
    // only lists that had a token are written and logged.
    for (String listName : changedList)
    {
      BackupFile bf = cloud.getCloudBasic().findBasic("Current", listName, BackupFileType.DIR);
      if (bf == null)
      {
        continue;
      }
      
      String changeToken = bf.getChangeToken();
      if (changeToken == null || changeToken.isEmpty())
      {
        continue;
      }
      
      // reset the change token of the list
      bf.setChangeToken("");
      cloud.getCloudBasic().updateFileInfo(bf);
      logMessage("Reset change token of '" + listName + "'");
    }
  }

  /**
   * Return the migrated child metadata file of the given metadata file.
   * <p>
   * Return null if the child metadata file does not exist or was backed up by the same job as the given
   * metadata file.
   * 
   * @param cloud The index branch of SharePoint
   * @param meta The metadata file from target snapshot
   * @return The child metadata file
   */
  private BackupFile findMigratedMetadataFile(RemoteBDB$Cloud cloud, BackupFile meta)
  {
    String bfJob = meta.getInBackupJob();
    CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();

    String metaBackupJob = meta.getBackupJob();
    String metaName = meta.getName();
    String rawMetaName = FileType.removePrefix(metaName);
    MetaDataType metaDataType = MetaDataType.parseMetaDataTypeByFileName(rawMetaName);
    String rawRawMetaName = FileType.removePrefix(rawMetaName);

    // The path is built the same way migrateV3SharePointMetadata places migrated files. Example:
    // for meta P/X of list file item type the candidate is P/<LIST_ITEM of the twice-unprefixed
    // name>/<META_FOLDER of the once-unprefixed name>/X; other types skip the LIST_ITEM level.
    String parentPath = FileUtil.getParent(meta.getFullPath());
    if (metaDataType == MetaDataType.LIST_FILE_ITEM)
    {
      String listItemName = FolderType.LIST_ITEM.getNameWithPrefix(rawRawMetaName);
      parentPath += "/" + listItemName;
    }
    String metaFolderName = FolderType.META_FOLDER.getNameWithPrefix(rawMetaName);
    String metaFolderPath = parentPath + "/" + metaFolderName;

    String childMetaPath = metaFolderPath + "/" + metaName;
    // Looked up in the same in-job as meta, so only a migrated copy in the same snapshot counts.
    BackupFile childMeta = cloudBasic.findBasic(bfJob, childMetaPath, BackupFileType.FILE);
    if (childMeta == null)
    {
      return null;
    }
    
    if (childMeta.getBackupJob().equals(metaBackupJob))
    {
      // the child metadata file was backed up by the same job as the metadata file
      return null;
    }
    
    return childMeta;
  }

  /**
   * Decides what resetChangeTokens migrates. Without a migrated child in the same snapshot, meta
   * is returned as is. Otherwise meta is deleted when a dependency is missing, when it is not in
   * Current, or when its path or a dependency's path already exists in the child's backup job; in
   * the remaining case meta and its dependencies are retained into that job and the migrated child
   * of the retained meta is returned.
   */
  private BackupFile getRetainFileIfMigratedMetadataExistsInSameSnapshot(RemoteBDB$Cloud cloud, BackupFile meta) throws Exception
  {
    final String n = "[MigrateOffice365ExchangeOnlineIndex.getRetainFileIfMigratedMetadataExistsInSameSnapshot] ";
    BackupFile childMeta = findMigratedMetadataFile(cloud, meta);
    if (childMeta == null)
    {
      return meta;
    }
    
    SharePointElement.IndexedInfo indexedInfo = SharePointBaseManager.parseIndexedInfo(meta.isDir(), meta.getExtType(), meta.getFullPath(), meta.getExMailId());
    if (!(indexedInfo instanceof com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata))
    {
      throw new RuntimeException(n + "Invalid indexedInfo. Class=" + indexedInfo.getClass().getName() + ", content=" + indexedInfo);
    }
    
     List<DeselectionElement> dependencyList = ((com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata) indexedInfo).getDependencyList();
     
     CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
     String bfJob = meta.getInBackupJob();
     
     Map<String, BackupFile> existingDependencyMap = new HashMap<String, BackupFile>();
     if (dependencyList != null)
     {
       for (DeselectionElement dependencyGroup : dependencyList)
       {
         // Root-version groups are not checked, here or when migrating.
         if (dependencyGroup.isRootVersion())
         {
           continue;
         }
         
         List<DependencyKey> depList = dependencyGroup.getDependencyKeys();
         for (DependencyKey dep : depList)
         {
           String nodePath = dep.getPath();
           String fileName = FileUtil.getName(nodePath);
           // A dependency whose last path segment parses as a known folder type is looked up as a
           // directory, any other as a file.
           BackupFileType backupFileType = BackupFileType.FILE;
           FolderType folderType = FolderType.parseFolderTypeByFolderName(fileName);
           if (folderType != FolderType.UNKNOWN)
           {
             backupFileType = BackupFileType.DIR;
           }
           BackupFile dp = cloudBasic.findBasic(bfJob, nodePath, backupFileType);
           if (dp == null)
           {
             // a dependency is missing, remove the metadata file and skip it
             cloudBasic.deleteFileInfo(bfJob, meta);
             logMessage("Removed and skipped migrate " + describeBackupFile(meta) + " as dependency '" + nodePath + "' is not found");
             return null;
           }
           
           existingDependencyMap.put(nodePath, dp);
         }
       }
     }
     
     // Only a Current-snapshot meta can be retained; elsewhere the migrated child already present
     // in that snapshot stands for it.
     if (!"Current".equals(bfJob))
     {
       cloudBasic.deleteFileInfo(bfJob, meta);
       logMessage("Removed and skipped migrate " + describeBackupFile(meta) + " as InJob contains migrated path " + describeBackupFile(childMeta) + " already");
       return null;
     }
     
     String childBackupJob = childMeta.getBackupJob();
     // Conflict checks in the child's backup job: first meta's own path, then the path of each
     // found dependency; the first hit deletes meta.
     BackupFile targetConflicts = cloudBasic.findBasic(childBackupJob, meta.getFullPath(), BackupFileType.FILE);
     String targetConflictDescription = null;
     if (targetConflicts != null)
     {
       targetConflictDescription = " as retain target " + describeBackupFile(targetConflicts) + " exists already";
     }
     else
     {
       for (String dp : existingDependencyMap.keySet())
       {
         BackupFile t = cloudBasic.findBasic(childBackupJob, existingDependencyMap.get(dp).getFullPath(), BackupFileType.FILE);
         if (t != null)
         {
           targetConflictDescription = " as retain target of dependency " + describeBackupFile(t) + " exists already";
           break;
         }
       }
     }
     
     if (targetConflictDescription != null)
     {
       cloudBasic.deleteFileInfo(bfJob, meta);
       logMessage("Removed and skipped migrate " + describeBackupFile(meta) + targetConflictDescription);
       return null;
     }

     logMessage("Migrate target " + describeBackupFile(childMeta) + " of metadata file " +
                describeBackupFile(meta) + " exists already. Retain metadata files (dependency files: " + existingDependencyMap.size() + ") " +
                "to InJob " + childBackupJob);
     
     // 1.Retain the metadata file to the InJob of the child metadata file
     List<BackupFile> filemetasInOtherJobs = cloudBasic.listFileRefs(meta, new FileStatistics(), childBackupJob, "", false);
     // A null or empty result counts as failure; only the first returned entry is used for the
     // final lookup.
     if (filemetasInOtherJobs == null || filemetasInOtherJobs.size() <= 0)
     {
       throw new Exception("Failed to retain metadata file " + describeBackupFile(meta) + " to InJob " + childBackupJob);
     }
     
     // 2.Retain all dependency files to the same InJob
     BackupFile filemetaInOtherJob = filemetasInOtherJobs.get(0);
     // Each found dependency must be retained too; the returned lists are only checked for being
     // non-empty.
     for (String dp : existingDependencyMap.keySet())
     {
       BackupFile depInOtherJob = existingDependencyMap.get(dp);
       List<BackupFile> depsInOtherJobs = cloudBasic.listFileRefs(depInOtherJob, new FileStatistics(), childBackupJob, "", false);
       if (depsInOtherJobs == null || depsInOtherJobs.size() <= 0)
       {
         throw new Exception("Failed to retain metadata dependency file " + describeBackupFile(meta) + " to InJob " + childBackupJob);
       }
     }
     
     // May still be null when the retained meta's child has the same backup job as it.
     return findMigratedMetadataFile(cloud, filemetaInOtherJob);
  }

  /**
   * Moves one metadata file into its item's folder layout: a LIST_ITEM folder for list file items,
   * a META_FOLDER, the metadata file without its dependency list, then each non-root dependency
   * either copied into the metadata folder (history and raw files) or turned into a numbered link
   * entry. Returns true when migrated, and false after deleting meta when it lacks an item ID, a
   * dependency is missing, it is a dependency-free file item of a library-type or unknown list, or
   * an index error occurs.
   */
  private boolean migrateV3SharePointMetadata(RemoteBDB$Cloud cloud, String subIndexName, BackupFile meta, Map<String, ListIndexedInfo> listLibraryMetaCache)
  {
    final String n = "[MigrateOffice365ExchangeOnlineIndex.migrateV3SharePointMetadata] ";
    SharePointElement.IndexedInfo indexedInfo = SharePointBaseManager.parseIndexedInfo(meta.isDir(), meta.getExtType(), meta.getFullPath(), meta.getExMailId());
    if (!(indexedInfo instanceof com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata))
    {
      throw new RuntimeException(n + "Invalid indexedInfo. Class=" + indexedInfo.getClass().getName() + ", content=" + indexedInfo);
    }
    
    com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata sharePointElement = (com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata) indexedInfo;
    List<DeselectionElement> dependencyList = sharePointElement.getDependencyList();
    
    CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
    String bfJob = meta.getInBackupJob();
    String metaBackupJob = meta.getBackupJob();
    String metaName = meta.getName();
    String rawMetaName = FileType.removePrefix(metaName);
    MetaDataType metaDataType = MetaDataType.parseMetaDataTypeByFileName(rawMetaName);
    String rawRawMetaName = FileType.removePrefix(rawMetaName);
    try
    {
      // List items need an item ID; it also names the attachments folder used below.
      if (metaDataType == MetaDataType.LIST_FILE_ITEM || metaDataType == MetaDataType.LIST_FOLDER_ITEM)
      {
        String itemId = meta.getItemID();
        if (itemId == null || itemId.isEmpty())
        {
          // drop list item metadata without item id
          cloudBasic.deleteFileInfo(bfJob, meta);
          logMessage("Removed and skipped migrate " + describeBackupFile(meta) + " as this LIST_FILE_ITEM/LIST_FOLDER_ITEM meta contains no item id");
          return false;
        }
      }
      
      Map<String, BackupFile> existingDependencyMap = new HashMap<String, BackupFile>();
      if (dependencyList != null)
      {
        for (DeselectionElement dependencyGroup : dependencyList)
        {
          if (dependencyGroup.isRootVersion())
          {
            continue;
          }
          
          List<DependencyKey> depList = dependencyGroup.getDependencyKeys();
          for (DependencyKey dep : depList)
          {
            String nodePath = dep.getPath();
            String fileName = FileUtil.getName(nodePath);
            // Same folder-or-file lookup rule as in
            // getRetainFileIfMigratedMetadataExistsInSameSnapshot.
            BackupFileType backupFileType = BackupFileType.FILE;
            FolderType folderType = FolderType.parseFolderTypeByFolderName(fileName);
            if (folderType != FolderType.UNKNOWN)
            {
              backupFileType = BackupFileType.DIR;
            }
            BackupFile dp = cloudBasic.findBasic(bfJob, nodePath, backupFileType);
            if (dp == null)
            {
              // a dependency is missing, remove the metadata file and skip it
              cloudBasic.deleteFileInfo(bfJob, meta);
              logMessage("Removed and skipped migrate " + describeBackupFile(meta) + " as dependency '" + nodePath + "' is not found");
              return false;
            }
            
            existingDependencyMap.put(nodePath, dp);
          }
        }
      }

      if (sharePointElement instanceof ListFileItemMetadata)
      {
        ListFileItemMetadata listItemMeta = (ListFileItemMetadata) sharePointElement;

        // The list lookup runs only for non-folder items without dependencies.
        if ((dependencyList == null || dependencyList.isEmpty()) && !listItemMeta.isFolderItem())
        {
          // check the library base type of the parent list
          LocationOption listLocation = SharePointBaseManager.parseListLocation(meta.getFullPath());
          String listPath = listLocation == null ? null : listLocation.getPath();
          // The key joins subIndexName, which the caller passes as the in-job name, with the list
          // path. A null location yields emptyElement directly and is not cached.
          String listLibraryKey = subIndexName + "|" + listPath;
          ListIndexedInfo listElement = listLocation == null ? emptyElement : listLibraryMetaCache.get(listLibraryKey);
          if (listElement == null)
          {
            // The list is looked up as a directory in that in-job.
            BackupFile listFile = cloudBasic.findBasic(subIndexName, listPath, BackupFileType.DIR);
            if (listFile == null)
            {
              listElement = emptyElement;
            }
            else
            {
              SharePointElement.IndexedInfo listIndexedInfo = SharePointBaseManager.parseIndexedInfo(listFile.isDir(), listFile.getExtType(), listFile.getFullPath(), listFile.getExMailId());
              if (listIndexedInfo instanceof ListIndexedInfo)
              {
                listElement = (ListIndexedInfo) listIndexedInfo;
              }
              else
              {
                listElement = emptyElement;
              }
            }
            listLibraryMetaCache.put(listLibraryKey, listElement);
          }

          // A list that is missing, does not parse as ListIndexedInfo, or is a library base type or
          // document library causes the metadata to be dropped.
          if (listElement == emptyElement || listElement.isLibraryBaseType() || listElement.isDocumentLibrary())
          {
            cloudBasic.deleteFileInfo(bfJob, meta);
            logMessage("Removed and skipped migrate " + describeBackupFile(meta) + " as this LIST_FILE_ITEM meta is under a document library base type list and contains no dependency list");
            return false;
          }
        }
      }

      // The migrated file lands at parent/<LIST_ITEM>/<META_FOLDER>/name for list file items and
      // parent/<META_FOLDER>/name otherwise, the same path findMigratedMetadataFile looks for.
      String parentPath = FileUtil.getParent(meta.getFullPath());
      if (metaDataType == MetaDataType.LIST_FILE_ITEM)
      {
        // create a LIST_ITEM folder to hold the metadata folder
        String listItemPath = parentPath + "/" + FolderType.LIST_ITEM.getNameWithPrefix(rawRawMetaName);

        // Built by createMetadataEntry, so the folder shares meta's jobs, times and item IDs.
        BackupFile listItemBf = createMetadataEntry(listItemPath, new ListElementInfo(false, indexedInfo.getSize(), false).toString(), FolderType.LIST_ITEM.name(), meta);
        cloudBasic.ensureFile(bfJob, listItemPath, metaBackupJob, listItemBf);

        parentPath = listItemPath;
      }
      
      String metaPath = parentPath + "/" + FolderType.META_FOLDER.getNameWithPrefix(rawMetaName);

      BackupFile metadataFolderEntry = createMetadataEntry(metaPath, new FolderMetaIndexedInfo().toString(), FolderType.META_FOLDER.name(), meta);
      // The path of the entry returned by ensureFile builds the migrated file's path, and metaFile
      // is the parent passed to the hidden folder and link entries below.
      BackupFile metaFile = cloudBasic.ensureFile(bfJob, metaPath, metaBackupJob, metadataFolderEntry);

      String migratedMetadataFilePath = metaFile.getFullPath() + "/" + metaName;
      BackupFile migratedMetadataFileEntry = new BackupFile(meta);
      migratedMetadataFileEntry.setFullPath(migratedMetadataFilePath);
      migratedMetadataFileEntry.setCanonicalPath(migratedMetadataFilePath);
      // copy the file references to the new path
      cloudBasic.copyFileRefs(meta, migratedMetadataFileEntry);
      // Re-read after copying references so that the JSON and name updates act on the stored entry
      // at the new path.
      migratedMetadataFileEntry = cloudBasic.findBasic(bfJob, migratedMetadataFilePath, BackupFileType.FILE);

      // remove the dependency list from the migrated metadata
      if (dependencyList != null && !dependencyList.isEmpty())
      {
        // The dependencies are kept as separate entries below, so the "Depcy" key is removed from
        // the JSON stored in the copy's ExMailId.
        JSONObject sharePointElementJSONObj = sharePointElement.getElement().getJson();
        sharePointElementJSONObj.remove("Depcy");

        migratedMetadataFileEntry.setExMailId(sharePointElementJSONObj.toString());
      }
      fillSharePointNames(migratedMetadataFileEntry);
      cloudBasic.updateFileInfo(migratedMetadataFileEntry);

      if (dependencyList != null)
      {
        // Numbers only link entries, across all groups: with dependencies [raw file, other, other]
        // the two links are named with 0 and 1.
        int dependencySequence = 0;
        // Each hidden folder is ensured at most once per metadata file.
        BackupFile cachedHistoryFolderEntry = null;
        BackupFile cachedMetaAttachmentFolderEntry = null;
        for (DeselectionElement dependencyGroup : dependencyList)
        {
          if (dependencyGroup.isRootVersion())
          {
            continue;
          }

          List<DependencyKey> depList = dependencyGroup.getDependencyKeys();
          for (DependencyKey dep : depList)
          {
            String nodePath = dep.getPath();
            BackupFile depFile = existingDependencyMap.get(nodePath);

            // depFile is always found here: the first pass deleted meta and returned when any
            // non-root dependency was missing.
            String depExtType = depFile.getExtType();
            String targetPath = null;
            if (FileType.HISTORY_FILE.name().equals(depExtType) || FileType.RAW_FILE.name().equals(depExtType))
            {
              if (FileType.HISTORY_FILE.name().equals(depExtType))
              {
                // If the dependency file is history file, copy it to the history metadata folder.
                // 1.If the history metadata folder not exists, ensure it.
                // 2.Copy the history file to the history metadata folder.

                String versionID = dep.getId();
                try
                {
                  // A non-numeric version ID throws a RuntimeException. The BackupSetIndexException
                  // catch below does not handle it, so it aborts the whole V3 migration instead of
                  // dropping this one file.
                  Integer.parseInt(versionID);
                }
                catch (NumberFormatException e)
                {
                  // the version ID of a history file must be an integer
                  throw new RuntimeException(n + "Invalid version ID from history file dependency. Path=" + dep.getPath() + ", Version ID=" + versionID);
                }
                String historyMetadataFolderName = FolderType.META_HIDDEN_FOLDER.getNameWithPrefix("History versions");
                String historyMetadataFolderPath = metaPath + "/" + historyMetadataFolderName;

                if (cachedHistoryFolderEntry == null)
                {
                  BackupFile historyMetadataFolderEntry = createMetadataEntry(historyMetadataFolderPath, new MetaHiddenFolderIndexedInfo().toString(), FolderType.META_HIDDEN_FOLDER.name(), metaFile);
                  cachedHistoryFolderEntry = cloudBasic.ensureFile(bfJob, historyMetadataFolderPath, metaBackupJob, historyMetadataFolderEntry);
                }

                String fileName = FileType.HISTORY_FILE.getNameWithPrefix(versionID);
                targetPath = historyMetadataFolderPath + "/" + fileName;
              }
              else
              {
                // Raw files under the list attachments folder of this item are copied to the attachment folder
                // under the metadata folder.
                String attachmentsPrefix = "/" + FolderType.RAW_FOLDER.getNameWithPrefix("Attachments") + "/" + FolderType.RAW_FOLDER.getNameWithPrefix(meta.getItemID());
                // Example: a raw file whose path contains both the Lists folder path and
                // "/<Attachments folder>/<item ID folder>" goes to the item's attachment folder
                // under the metadata folder; other raw files go directly into the metadata folder.
                if (nodePath.contains(listsFolderPath) && nodePath.contains(attachmentsPrefix))
                {
                  String metadataAttachmentFolderName = com.ixdaria.afc.cloud.office365.sharepoint.element.AttachmentFolder.getFolderName(meta.getItemID());
                  String metadataAttachmentFolderPath = metaPath + "/" + metadataAttachmentFolderName;

                  if (cachedMetaAttachmentFolderEntry == null)
                  {
                    BackupFile metadataAttachmentFolderEntry = createMetadataEntry(metadataAttachmentFolderPath, new MetaHiddenFolderIndexedInfo().toString(), FolderType.META_HIDDEN_FOLDER.name(), metaFile);
                    cachedMetaAttachmentFolderEntry = cloudBasic.ensureFile(bfJob, metadataAttachmentFolderPath, metaBackupJob, metadataAttachmentFolderEntry);
                  }

                  String fileName = depFile.getName();
                  targetPath = metadataAttachmentFolderPath + "/" + fileName;
                }
                else
                {
                  // If the dependency file is other type of file, copy it to the metadata folder directly
                  String fileName = depFile.getName();
                  targetPath = metaPath + "/" + fileName;
                }
              }

              // The dependency is copied, not moved: its references are copied to targetPath, and
              // the entry there is re-read before its names are set.
              BackupFile dependencyFileEntry = new BackupFile(depFile);
              dependencyFileEntry.setFullPath(targetPath);
              dependencyFileEntry.setCanonicalPath(targetPath);

              // copy the file references to the new path
              cloudBasic.copyFileRefs(depFile, dependencyFileEntry);
              dependencyFileEntry = cloudBasic.findBasic(bfJob, targetPath, BackupFileType.FILE);
              fillSharePointNames(dependencyFileEntry);
              cloudBasic.updateFileInfo(dependencyFileEntry);
            }
            else
            {
              // Any other dependency becomes a link entry holding the dependency's path, added to
              // metaFile's in-job.
              BackupFile dependencyEntry = createDependencyEntry(dep, dependencySequence, dependencyGroup.isDirectory(), metaFile);
              cloudBasic.addIndexFile(dependencyEntry.getInBackupJob(), dependencyEntry);

              dependencySequence++;
            }
          }
        }
      }

      logMessage("Migrated " + describeBackupFile(meta) + " to " + describeBackupFile(migratedMetadataFileEntry));
      return true;
    }
    catch (BackupSetIndexException errorException)
    {
      // Only index errors are caught here: meta is deleted and skipped. Other exceptions propagate
      // to resetChangeTokens and beyond.
      cloudBasic.deleteFileInfo(bfJob, meta);
      logMessage("Removed and skipped migrate " + describeBackupFile(meta) + ". Error: " + ThrowableFormatter.describeThrowable(errorException, true));
      return false;
    }
  }

  /**
   * Builds a directory entry ("T", as createDependencyEntry uses for folders) at path with version
   * 10150 and the given JSON and ext type. Jobs, modification time, encryption key, check times,
   * the getCdp value and site, list and item IDs come from meta; display name and name come from
   * the display form of path.
   */
  private BackupFile createMetadataEntry(String path, String sharePointElementJsonString, String extType, BackupFile meta)
  {
    String name = SharePointBaseManager.toDisplayPath(path, true);
    return new BackupFile((short) 10150, "T", meta.getBackupJob(), path, meta.getLastModified(), -1L, "", true, 0L,
                          0L, meta.getInBackupJob(), -1, -1, "-1", sharePointElementJsonString,
                          "", "", name, "", "", "", "", "", "", extType, "0", meta.getEncryptKey(), meta.getLastBFSFileCheck(),
                          meta.getLastIntegrityCheck(), 0L, meta.getCdp(), -1L, FileUtil.getName(name), meta.getSiteID(), meta.getListID(), meta.getItemID(), "", "");
  }

  /**
   * Builds a dependency link entry named with dependencySequence under metaFile. Folder
   * dependencies get the folder link type and "T", others the file link type and "F". The target
   * path is the dependency's own path and the JSON holds a DependencyLinkMetadata of the key;
   * site, list and item IDs stay empty, unlike createMetadataEntry.
   */
  private BackupFile createDependencyEntry(DependencyKey dependencyEntry, int dependencySequence, boolean folderDependency, BackupFile metaFile)
  {
    String pathToParentNode = dependencyEntry.getPath();
    String fileName = folderDependency ? FolderType.DEPENDENCY_LINK.getNameWithPrefix(String.valueOf(dependencySequence)) : FileType.DEPENDENCY_LINK.getNameWithPrefix(String.valueOf(dependencySequence));
    String depLinkFileSystemObjectPath = metaFile.getFullPath() + "/" + fileName;
    String relativePath = SharePointBaseManager.toDisplayPath(depLinkFileSystemObjectPath, true);
    
    DependencyLinkMetadata sharePointDepcyElement = new DependencyLinkMetadata(dependencyEntry);
    BackupFile depcyEntry = new BackupFile((short) 10150, folderDependency ? "T" : "F", metaFile.getBackupJob(), depLinkFileSystemObjectPath, metaFile.getLastModified(), -1L, "", true, 0L, 0L, metaFile.getInBackupJob(), -1, -1, "-1", sharePointDepcyElement.toString(), "", "", relativePath, "", "", "", "", "", "", folderDependency ? FolderType.DEPENDENCY_LINK.name() : FileType.DEPENDENCY_LINK.name(), "0", metaFile.getEncryptKey(), metaFile.getLastBFSFileCheck(), metaFile.getLastIntegrityCheck(), 0L, metaFile.getCdp(), -1L, FileUtil.getName(relativePath), "", "", "", "", "");
    
    depcyEntry.setCanonicalPath(depLinkFileSystemObjectPath);
    depcyEntry.setFileSystemObjectType((byte) 7);
    depcyEntry.setFileSystemObjectTargetPath(pathToParentNode);
    depcyEntry.setFileSystemObjectTargetCanonicalPath(pathToParentNode);
    depcyEntry.setFileSystemObjectTargetType(folderDependency ? (byte) 0 : (byte) 2);
    
    return depcyEntry;
  }

  /**
   * Sets the subject to the display form of the full path and the display name to its last
   * segment.
   */
  private void fillSharePointNames(BackupFile dummyFile)
  {
    String path = SharePointBaseManager.toDisplayPath(dummyFile.getFullPath(), true);
    String name = FileUtil.getName(path);
    dummyFile.setExMailSubject(path);
    dummyFile.setDisplayName(name);
  }

  /**
   * Lets callers tell the V3 unsupported case, thrown for non-SQLite indexes, from a real failure.
   */
  public static boolean isNotAvailableError(Throwable e)
  {
    return e instanceof UnsupportedMigrateIndexTask;
  }
  
  /**
   * Formats an entry for log lines, for example "'/a/b' (InJob: Current ByJob: J1)"; null is
   * allowed.
   */
  private String describeBackupFile(BackupFile bf) {
    if (bf == null) {
      return "BackupFile=null";
    }
    
    return "'" + bf.getFullPath() + "' (InJob: " + bf.getInBackupJob() + " ByJob: " + bf.getBackupJob() + ")";
  }
}
