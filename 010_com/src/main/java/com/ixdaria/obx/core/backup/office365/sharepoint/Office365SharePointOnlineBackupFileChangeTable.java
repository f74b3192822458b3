/*
 * Extends the backup change table with two temporary tables that stop a delete change from being
 * queued twice. addDelete maps the file's parent path to a directory id in directoryTable and
 * builds a key from that id and the file. Only if the key is new does it mark the file as a
 * delete, append it to changeList and store the key. removeDelete undoes these steps. open must
 * run first because it creates both tables, and close releases them before the parent's close.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.tmp.TempDB;
import com.ixdaria.afc.db.tmp.TempTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupFileChangeTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.ChangeType;

import java.sql.SQLException;
import java.util.ArrayList;

public class Office365SharePointOnlineBackupFileChangeTable extends BackupFileChangeTable
{
	/**
	 * One key for each file currently queued as a delete. It is exposed through
	 * getDeleteFileTable.
	 */
	private TempTable deleteFileTable;
	/**
	 * Maps each parent path to its directory id. The id comes from nextId once and is reused for
	 * every later file in that folder.
	 */
	private TempTable directoryTable;

	public Office365SharePointOnlineBackupFileChangeTable(TempDB tempDB) throws BdbException
	{
		super(tempDB);
	}

	public TempTable getDeleteFileTable()
	{
		return deleteFileTable;
	}

	public void open(boolean bCreate) throws BdbException
	{
		super.open(bCreate);
		deleteFileTable = tempDB.createTable(Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue.class, 0);

		directoryTable = tempDB.createTable(Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue.class, 0);
	}

	public synchronized void close() throws SQLException
	{
		// The tables are closed only while tempDB is set. The fields are nulled so that a second
		// close skips them.
		if (tempDB != null)
		{
			if (deleteFileTable != null)
			{
				deleteFileTable.close();
				deleteFileTable = null;
			}

			if (directoryTable != null)
			{
				directoryTable.close();
				directoryTable = null;
			}
		}

		super.close();
	}

	public synchronized boolean addDelete(BackupFileLocal backupFile, ArrayList dirIdxList)
	{
		try
		{
			String sFullPath = FileUtil.getParentPath(backupFile.getFullPath());
			// A path with no parent cannot be keyed, so nothing is added and false is returned.
			if (sFullPath == null)
			{
				return false;
			}
			int iDirId;
			// The probe has id -1, so it matches the stored record for this path whatever its id
			// is.
			Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue cdv = (Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue) directoryTable.get(new Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(sFullPath));
			if (cdv == null)
			{
				// First time this directory is seen: give it a new id
				synchronized (directoryTable)
				{
					iDirId = directoryTable.nextId();
					directoryTable.insert(new Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(sFullPath, iDirId));
				}
			}
			else
			{
				iDirId = cdv.iDirId;
			}

			Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue cdfv = new Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue(dirIdxList, backupFile, iDirId);

			// A match means this file is already queued as a delete. The call returns false and
			// leaves changeList unchanged.
			Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue cdfvRetrieved = (Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue) deleteFileTable.get(cdfv);
			if (cdfvRetrieved != null)
			{
				return false;
			}

			ChangeType deleteType = null;
			// Folders and files get different change types. removeDelete makes the same choice.
			if (backupFile.isDir())
			{
				deleteType = ChangeType.DELETE_DIRECTORY;
			}
			else
			{
				deleteType = ChangeType.DELETE_FILE;
			}
			// The file is marked with its delete type and index list before it joins changeList.
			backupFile.preInsert(deleteType, dirIdxList);

			changeList.add(backupFile);

			if (debugEnabled)
			{
				String sDebugMsg = "[" + "Office365SharePointOnlineBackupFileChangeTable" + ".addDelete" + "]" + " bf=" + backupFile.toString();
				System.out.println(sDebugMsg);
			}

			// The key is stored only after the list add. If preInsert throws, no key is left
			// behind to block a later retry.
			deleteFileTable.insert(cdfv);

			if (debugEnabled)
			{
				String sDebugMsg = "[" + "Office365SharePointOnlineBackupFileChangeTable" + ".addDelete" + "]" + " , cdfv=" + cdfv;
				System.out.println(sDebugMsg);
			}
		}
		catch (Exception e)
		{
			String sReason = getErrorMessage(e);
			log("[" + "Office365SharePointOnlineBackupFileChangeTable" + "] " + "Cannot add delete to Table" + " reason:" + sReason);
			e.printStackTrace();
			// The failure is logged and then rethrown, so callers get the exception rather than
			// false.
			throw e;
		}

		return true;
	}

	public synchronized boolean removeDelete(BackupFileLocal backupFile, ArrayList dirIdxList)
	{
		try
		{
			String sFullPath = FileUtil.getParentPath(backupFile.getFullPath());

			if (sFullPath == null)
			{
				return false;
			}

			Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue cdv = (Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue) directoryTable.get(new Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(sFullPath));

			// No directory id for this path means no delete was ever recorded under it.
			if (cdv == null)
			{
				return false;
			}

			// The key is rebuilt the same way addDelete built it: the caller's dirIdxList and
			// file, plus the stored directory id.
			Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue cdfv = (Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue) deleteFileTable.get(new Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue(dirIdxList, backupFile, cdv.iDirId));

			if (cdfv == null)
			{
				return false;
			}

			deleteFileTable.delete(cdfv);
			ChangeType deleteType = null;
			if (backupFile.isDir())
			{
				deleteType = ChangeType.DELETE_DIRECTORY;
			}
			else
			{
				deleteType = ChangeType.DELETE_FILE;
			}
			// The file is re-marked using a new list copied from the stored key's index list, not
			// the caller's list.
			backupFile.preInsert(deleteType, new ArrayList<>(cdfv.getDirIdxList()));

			// Only the change entry and its key go away. The directory record stays, so later
			// deletes in the same folder reuse its id.
			changeList.remove(backupFile);
			return true;
		}
		catch (Exception e)
		{
			String sReason = getErrorMessage(e);
			log("[" + "Office365SharePointOnlineBackupFileChangeTable" + "] " + "Cannot remove delete from table. Reason = " + sReason);
			e.printStackTrace();
			throw e;
		}

	}
}
