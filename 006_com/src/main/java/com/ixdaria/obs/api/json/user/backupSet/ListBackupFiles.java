/*
 * Lists the backup file entries of one backup job as a JSON array under "Data". addFile turns each
 * entry from the block database iterator for a path into a row. With ListAll set, the path is
 * reset and every directory is descended into recursively, so a directory's row comes before its
 * children's rows. Each iterator's database is flushed in a finally block.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBackupFiles extends JSONUserApi
{
	@Override
	protected JSONObject doUserAction(JSONObject reqData, String actionName, HttpServletRequest request)
	{
		BfsManager bfsMgr = ServerContext.getBfsManager();

		String backupSetId = getReqStr(reqData, "BackupSetID");
		validateMandatoryParameter("BackupSetID", backupSetId);

		String systemID = getReqStr(reqData, "BackupJobID");
		validateMandatoryParameter("BackupJobID", systemID);

		String path = getReqStr(reqData, "Path");
		validateMandatoryParameter("Path", path);

		boolean listAll = false;
		try
		{
			// getBoolean throws JSONException when ListAll is absent or not a boolean, which
			// leaves listAll false.
			listAll = reqData.getBoolean("ListAll");
		}
		catch (JSONException jsonx)
		{
		}
		// An empty path is passed as the starting point for the full recursive listing.
		if(listAll) path = "";

		JSONArray results = new JSONArray();
		listBackupFiles(bfsMgr, getUser(), backupSetId, systemID, path, listAll, results);

		JSONObject ret = new JSONObject();
		ret.put("Data", results);
		return ret;
	}

	private void listBackupFiles(BfsManager bfsMgr, User user, String backupSetId, String systemID, String path, boolean listAll, JSONArray results)
	{
		BlockDb bdb = bfsMgr.listBackupFileIterator(user.getHomeDir(), backupSetId, systemID, path);
		try
		{
			Iterator i = bdb.iterateAll();
			while(i.hasNext())
			{
				BackupFile file = (BackupFile)i.next();
				addFile(file, results);
				// The recursion runs inside this loop, so the current database stays open while
				// subdirectories are listed and is flushed only after them.
				if(listAll && file.isDir())
					listBackupFiles(bfsMgr, user, backupSetId, systemID, file.getFullPath(), listAll, results);
			}
		}
		finally
		{
			bdb.flush();
		}
	}

	private void addFile(BackupFile file, JSONArray results)
	{
		JSONObject row = new JSONObject();
		// Directories are typed D and every other entry F.
		row.put("Type", file.isDir()?"D":"F");
		row.put("Name", file.getName());
		row.put("FullPath", file.getFullPath());
		row.put("OriginalFileSize", file.getOriginalFileSize());
		row.put("FileSize", file.getFileSize());
		row.put("BackupedByJob", file.getBackupJob());
		row.put("InBackupJob", file.getInBackupJob());
		row.put("LastModified", file.getLastModified());
		results.put(row);
	}

	@Override
	protected String getActionName()
	{
		return "ListBackupFiles";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
