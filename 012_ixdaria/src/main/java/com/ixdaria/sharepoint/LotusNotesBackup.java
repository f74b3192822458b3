/*
 * Backs up a Lotus Notes data tree: first the file at getDataDir, then a recursive walk from
 * getRootFile. The walk copies directory links, databases and other files to paths from
 * resolvePath, each with the run timestamp appended. During backup a LotusBackupListener is
 * registered so cancel, fail or suspend events set abortRequested. Every backup step checks that
 * flag before it does any work. The caller's collections carry state across the walk:
 * mBackupLotusFile marks source paths already backed up, alBackupLinkFile gathers copied links,
 * noAccessDB gathers entries that failed, and the selected-source list shrinks as paths are
 * visited.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.util.ExceptionUtil;

public class LotusNotesBackup
	extends AbstractLotusBackup
{

	public static final String propertyName = BackupSet.LOTUS_PROPERTY_NAME;
	/**
	 * One listener per instance; it is registered with DebugMessages only while backup runs.
	 */
	private EventListener2 listener = new LotusBackupListener(this);

	/**
	 * Static, so every instance shares it; backup resets it to false at the start of each run, and
	 * only the listener sets it to true.
	 */
	protected static boolean abortRequested = false;

	private static BackupTypeInfo[] backupTypes = { new BackupTypeInfo("DATABASE", Messages.bundle.getMessage("BTYPE_LOTUS_NOTES_DB")) };

	@Override
	public void backup(BackupSet backupSet, boolean isSource, LotusPathMap mBackupLotusFile, ArrayList alBackupLinkFile, ArrayList noAccessDB)
		throws LotusException
	{
		// Null maps and lists fail fast with an unchecked RuntimeException, not a LotusException.
		if (mBackupLotusFile == null)
		{
			throw new RuntimeException(
				"[" + getClass().getSimpleName() + ".backup] mBackupLotusFile cannot be null");
		}

		if (alBackupLinkFile == null)
		{
			throw new RuntimeException(
				"[" + getClass().getSimpleName() + ".backup] alBackupLinkFile cannot be null");
		}

		// backupItems removes each path it visits from this list, so whatever is left afterwards
		// was never found.
		List tempList = backupSet.getSelectedSourceKeyList();
		// The reset comes before the listener is registered, so a stop request from an earlier run
		// cannot end this one.
		abortRequested = false;
		DebugMessages.addListener(listener);// register listener

		try
		{
			ExceptionUtil.log(getClass().getSimpleName(), "backup", "Lotus Backup Start");

			// When isSource is false nothing is copied and only postBackup runs.
			if (isSource)
			{
				backupNotesIni();

				addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_UPDATED_START"), backupRoot), true);

				backupSources(backupSet, mBackupLotusFile, alBackupLinkFile, noAccessDB, tempList);

				// Each remaining key was never met during the walk and is reported as a source
				// path that does not exist.
				Iterator selectedSourceKeyIter = tempList.iterator();

				while (selectedSourceKeyIter.hasNext())
				{
					SelectedSource ss = (SelectedSource) selectedSourceKeyIter.next();
					String src = ss.getPath();
					addDatabase(Messages2.bundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", src), true);
				}

				addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_UPDATED_END")), true);
			}

			postBackup(isSource);
		}
		finally
		{
			// The finally block removes the listener even when a step throws, so later events
			// cannot set the flag.
			DebugMessages.removeListener(listener);// unregister listener
		}
	}

	public void backupSources(BackupSet backupSet, LotusPathMap mBackupLotusFile, ArrayList alLinkFile, ArrayList noAccessDB, List tempList)
	{
		LotusDatabaseEntry notesIni = getRootFile();
		backupItems(backupSet, notesIni, mBackupLotusFile, alLinkFile, noAccessDB, tempList);
	}

	/**
	 * Depth-first walk: it returns at once on abort, on a null entry, or on the data directory.
	 * Otherwise it prunes the visited path from tempList and continues only if the entry is
	 * selected, partly selected, or the filters say a child may be relevant. Failures of single
	 * children are caught, so one bad entry does not stop its siblings.
	 */
	public void backupItems(BackupSet backupSet, LotusDatabaseEntry lotusFile, LotusPathMap mBackupLotusFile, ArrayList alBackupLinkFile, ArrayList noAccessDB, List tempList)
	{
		if (abortRequested)
		{
			return;
		}

		if (lotusFile == null)
		{
			return; // base case
		}

		if (isDataDirectory(lotusFile.getFullPath()))
		{
			return;
		}

		// The path is pruned before the selection check, so an unselected but existing path is
		// still not reported as missing.
		int i0 = BackupSet.indexOfPath(tempList, lotusFile.getBasePath());
		if (i0 >= 0)
		{
			tempList.remove(i0);
		}

		String basePath = lotusFile.getBasePath();
		boolean isChildRelevant = AbstractFilter.isChildRelevant(backupSet.getEffectiveFilterList(), basePath);

		boolean isDone = backupSet.isSelected(lotusFile) || backupSet.isPartial(basePath) || isChildRelevant;
		if (!isDone)
		{
			return; // not selected
		}
		LotusDatabaseEntry children[] = null;
		// If listing fails, the error is logged, children stays null, and the method returns below
		// without recursing.
		try
		{
			children = listChildren(lotusFile);
		}
		catch (Throwable t)
		{
			String fileDisplayName = LotusUtils.getDisplayName(lotusFile);
			addDatabase(Messages2.bundle.getMessage("SPACE3UP_LIST_SETTING_HOME_FAILED", fileDisplayName, t.getMessage()), true);
		}

		if (children == null || children.length == 0)
		{
			return;// base case
		}

		for (int i = 0; i < children.length; i++)
		{
			if (abortRequested)
			{
				break;
			}

			LotusDatabaseEntry child = children[i];
			// Each child is pruned here too, before its own recursive call does the same check
			// again.
			int i1 = BackupSet.indexOfPath(tempList, child.getBasePath());
			if (i1 >= 0)
			{
				tempList.remove(i1);
			}

			try
			{
				if (child.isDir())
				{
					// A directory link is first copied as a file entry and then walked into like
					// any other directory.
					if (child.isDirLink()) // backup directory link
					{
						backupFile(backupSet, child, alBackupLinkFile);
					}

					backupItems(backupSet, child, mBackupLotusFile, alBackupLinkFile, noAccessDB, tempList); // recursive call
				}
				else if (LotusBackupManager.isDatabaseFile(child) || child.isNoteFile()) // backup database
				{
					// A database link is copied as a file and then passed to backupDatabase, which
					// backs up its target.
					if (child.isDbLink()) // backup db link
					{
						backupFile(backupSet, child, alBackupLinkFile);
					}

					backupDatabase(backupSet, child, mBackupLotusFile);
				}
				else if (child.isNoteFile() == false && !child.getResolvedPath().equals(getDataDir())) // not db
					// but
					// not
					// notes.ini
				{
					backupFile(backupSet, child, alBackupLinkFile);
				}// else ignore the notes.ini file in data directly

			}
			catch (Throwable t)
			{
				String fileDisplayName = LotusUtils.getDisplayName(child);
				addLogFolder(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_DB_UNKNOWN_ERROR"), new Object[] { fileDisplayName, t.getMessage() }), true);

				boolean isDbContained = false;
				Iterator it = noAccessDB.iterator();
				while (it.hasNext())
				{
					LotusDatabaseEntry db = (LotusDatabaseEntry) it.next();
					if (db.getFullPath().equals(child.getFullPath()))
					{
						isDbContained = true;
						break;
					}
				}

				if (!isDbContained)
				{
					noAccessDB.add(child);
				}
			}

		}

	}

	/**
	 * Note: Mutator. This method will call updateFile() internally
	 */
	protected void backupDatabase(BackupSet backupSet, LotusDatabaseEntry currentFile, LotusPathMap mBackupLotusFile)
		throws LotusException

	{
		// Returns quietly on abort, on a null entry, on an entry that is not a note file, or on an
		// entry that is not selected. Failures from the copy itself are thrown as LotusException
		// for backupItems to catch.
		if (abortRequested)
		{
			return;
		}

		if (currentFile == null)
		{
			return;
		}

		if (currentFile.isNoteFile() == false)
		{
			return;
		}

		String basePath = currentFile.getBasePath();

		boolean isDone = backupSet.isSelected(currentFile);
		if (!isDone)
		{
			return; // not selected
		}

		// A database link whose target is null or missing is reported and skipped without
		// throwing.
		if (currentFile.isDbLink())
		{
			String linkTarget = currentFile.getLinkTarget();
			if (linkTarget == null || !FileUtil.exists(new File(linkTarget)))
			{
				String target = linkTarget;
				String msg = Messages2.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", target);
				String fileDisplayName = LotusUtils.getDisplayName(currentFile);
				addDatabase(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_DB_UNKNOWN_ERROR"), new Object[] { fileDisplayName, msg }), true);

				return;
			}
		}

		// For a link the key is its target, so two links to one database share one entry in
		// mBackupLotusFile.
		String srcFilePath = null;
		if (currentFile.isDbLink())
			srcFilePath = currentFile.getLinkTarget();
		else
			srcFilePath = currentFile.getResolvedPath();
		// A source already in the map is skipped, so each database is copied once per run.
		if (mBackupLotusFile.get(srcFilePath) != null)
		{
			return; // already backup
		}

		String destFilePath = resolvePath(srcFilePath);

		File destFile = new File(destFilePath);
		File parentDir = destFile.getParentFile();
		if (!FileUtil.exists(parentDir))
		{
			try
			{
				prepareDir(parentDir.getAbsolutePath());
			}
			catch (Exception e)
			{
				throw new LotusException(e.getMessage());
			}
		}

		// The timestamp is appended after the parent directory has been created from the plain
		// path, so the directory name carries no timestamp.
		destFilePath = CloudConfig.appendTimestamp(destFilePath, timestamp);

		addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_START_BACKUP_DB"), srcFilePath), true);

		ExceptionUtil.log(getClass().getSimpleName(), "backupDB", "backup database file \"" + srcFilePath + "\"");
		updateFile(currentFile);

		// mark it is backuped.
		mBackupLotusFile.put(srcFilePath, currentFile);
		// The backup manager returns a status string. Success and the not-logged status only add a
		// log line; any other status deletes the partial destination and throws the translated
		// message.
		String status = getBackupManager().backupDatabase(currentFile.getResolvedPath(), destFilePath, timestamp);
		if ("AFC_LOTUS_SUCCESS".equals(status))
			addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_DB_SUCCESS"), srcFilePath, backupRoot), true);
		else if ("AFC_LOTUS_ERR_DB_NOT_LOGGED".equals(status))
		{
			addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_DB_NOT_LOGGED"), srcFilePath, backupRoot), true);
		}
		else
		{
			File tempFile = new File(destFilePath);
			if (FileUtil.exists(tempFile))
			{
				FileUtil.delete(tempFile); // delete backup failed database/file
			}
			throw new LotusException(translateMessage(status));
		}

	}

	/**
	 * Note: Mutator. This method will call updateFile() internally
	 */
	protected void backupFile(BackupSet backupSet, LotusDatabaseEntry currentFile, ArrayList alBackupLinkFile)
		throws LotusException

	{
		// Copies one non-directory entry or directory link. It returns quietly on abort, on null,
		// on a plain directory, or on an entry that is not selected; a directory link also
		// qualifies when its path is partly selected.
		if (abortRequested)
		{
			return;
		}

		if (currentFile == null)
		{
			return; // base case
		}

		if (currentFile.isDir() && !currentFile.isDirLink())
		{
			return;
		}

		String basePath = currentFile.getBasePath();

		boolean isDone = backupSet.isSelected(currentFile) || (currentFile.isDirLink() && backupSet.isPartial(basePath));
		if (!isDone)
		{
			return; // not selected
		}

		// A link with a null or missing target is skipped without any message.
		if (currentFile.isLink())
		{
			String linkTarget = currentFile.getLinkTarget();

			if (linkTarget == null || !FileUtil.exists(new File(linkTarget)))
			{
				return; // ignore now, handle there are no database object exist in target destination during
				// restore
			}
		}

		String srcFilePath = currentFile.getResolvedPath();
		String destFilePath = resolvePath(srcFilePath);

		long modifiedTime = currentFile.getModifiedTime();

		File destFile = new File(destFilePath);
		File parentDir = destFile.getParentFile();
		if (!FileUtil.exists(parentDir))
		{
			ExceptionUtil.log(getClass().getSimpleName() + ".backupFile", "mkdirs " + parentDir.getAbsolutePath());
			try
			{
				prepareDir(parentDir.getAbsolutePath());
			}
			catch (Exception e)
			{
				throw new LotusException(e.getMessage());
			}
		}

		destFilePath = CloudConfig.appendTimestamp(destFilePath, timestamp);

		LotusBackupManager backupMgr = getBackupManager();
		String status = "";
		ExceptionUtil.log(getClass().getSimpleName(), "backupFile", "backup file \"" + srcFilePath + "\"");

		addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_START_BACKUP_DB"), srcFilePath), true);

		// Links and linked entries are copied by resolved path. Other entries go through
		// copyDatabaseFile, which takes the full path and the modification time read earlier.
		if (currentFile.isLinked() || currentFile.isLink())
		{
			status = backupMgr.copyFile(srcFilePath, destFilePath);
		}
		else
		{
			status = backupMgr.copyDatabaseFile(currentFile.getFullPath(), destFilePath, modifiedTime);
		}

		if ("AFC_LOTUS_SUCCESS".equals(status))
		{
			addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_COPY_FILE_SUCCESS"), srcFilePath, backupRoot), true);
			// On success a link is recorded in alBackupLinkFile once; duplicates are found by
			// comparing full paths.
			if (currentFile.isLink())
			{
				boolean isLinkContained = false;
				Iterator it = alBackupLinkFile.iterator();
				while (it.hasNext())
				{
					LotusDatabaseEntry link = (LotusDatabaseEntry) it.next();
					if (link.getFullPath().equals(currentFile.getFullPath()))
					{
						isLinkContained = true;
						break;
					}
				}
				if (!isLinkContained)
				{
					alBackupLinkFile.add(currentFile); // keep track of those files that are "actually" links
				}
			}
		}
		else
		{
			// delete those already copy
			File tempFile = new File(destFilePath);
			// The partial destination is deleted before throwing, so a failed copy leaves no file
			// behind.
			if (FileUtil.exists(tempFile))
			{
				FileUtil.delete(tempFile); // delete backup failed database/file
			}

			throw new LotusException(translateMessage(status));
		}
	}

	/**
	 * Empty hook that backup calls after the walk, and also when isSource is false.
	 */
	protected void postBackup(boolean isSource)
		throws LotusException
	{
	}

	/**
	 * Copies the file at getDataDir to its resolved, timestamped destination; a null or empty path
	 * is skipped. Any exception, including one from prepareDir, is rethrown as a LotusException
	 * that names the destination.
	 */
	protected void backupNotesIni()
		throws LotusException
	{
		if (abortRequested)
		{
			return;
		}

		String filePath = getDataDir();

		if (filePath == null || "".equals(filePath))
			return;

		String destFilePath = resolvePath(filePath);

		addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_INI_START"), destFilePath), true);

		try
		{
			File parentDir = new File(destFilePath).getParentFile();
			if (!FileUtil.exists(parentDir))
			{
				prepareDir(parentDir.getAbsolutePath());
			}

			ExceptionUtil.log(getClass().getSimpleName(), "backupNotesIni", "backup ini file \"" + filePath + "\"");
			FileUtil.copyFile(filePath, CloudConfig.appendTimestamp(destFilePath, timestamp));
			addFile(Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_INI_END")), true);
		}
		catch (Exception e)
		{
			String msg = Messages.bundle.getMessage(toKey("BS_LOTUS_NOTES_BACKUP_DB_UNKNOWN_ERROR"), destFilePath, e.getMessage());
			throw new LotusException(msg);
		}
	}

	protected boolean isDataDirectory(String path)
	{
		if (path == null)
		{
			return false;
		}

		// The path is resolved against getLogPath and compared with getRelativeDir. File.equals
		// compares abstract pathnames and does not canonicalize them, so two spellings of the same
		// place do not match.
		File f1 = new File(getLogPath(), path);
		File f2 = new File(getRelativeDir());

		return f1.equals(f2);
	}

	public static BackupTypeInfo[] getBackupTypes()
	{
		return backupTypes;
	}

	@Override
	public List listDatabases(String proxyHost, String proxyAuth, boolean isDebugMode)
	{
		return null;
	}

	/**
	 * Message keys pass through unchanged; every message lookup in this class goes through this
	 * method.
	 */
	public String toKey(String key)
	{
		return key;
	}

}
