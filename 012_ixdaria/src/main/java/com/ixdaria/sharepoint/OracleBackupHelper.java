/*
 * Holds the state of one Oracle backup run and supplies file streams to the backup core. The
 * constructor requires a database and reads its id; version and SID are read on a best-effort
 * basis. prepare splits the selected files into pending and done lists and records incomplete
 * control files as excluded. It also snapshots the selected list, which writeConfigEntry later
 * joins into the configuration entry. begin and end bracket the run on the database. Streams
 * opened through validateHomePath get a callback wrapper when registerStream bound one to their
 * path.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.EncryptedInputStream;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.FileContentProvider;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OracleBackupHelper
implements FileContentProvider, DatabaseLister
{
	private OracleDB oracleDB = null;

	/**
	 * True only after setLogBackupReady saw at least one status row, all of them for this database
	 * id and accepted as ready.
	 */
	private boolean logReady = false;

	private boolean finished = false;

	private String dbId   = null;

	private String dbVersion = null;
	
	private String dbSid = null;

	private ArrayList pendingFiles = new ArrayList();
	
	private ArrayList doneFiles = new ArrayList();
	
	/**
	 * Snapshot of listSelected taken by prepare; the full paths of these objects become the file
	 * list in the config entry.
	 */
	private ArrayList allFiles = new ArrayList();

	/**
	 * Control files not yet completed; any entry here marks the config entry as not synthetic.
	 */
	private ArrayList excludedFiles = new ArrayList();

	/**
	 * Maps a stream path to the binding whose callback is attached when that path is opened;
	 * clearStreams and reset empty it.
	 */
	private volatile Map pendingStreams = new HashMap(); // {String => OracleStreamBinding}

	public OracleBackupHelper(OracleDB oracleDB) throws SQLException
	{
		if (oracleDB == null)
		{
			throw new RuntimeException("[OracleDBUtils.Backup] OracleDB is NULL");
		}
		
		dbId = String.valueOf(oracleDB.getDbId());
		
		// A failing version or SID lookup does not abort construction and leaves that field null,
		// while an SQLException from the id lookup propagates.
		try
		{
			dbVersion = oracleDB.getDbVersion();
		}
		catch(Exception e)
		{
			// ignore
		}
		
		try
		{
			dbSid = oracleDB.getDbSid();
		}
		catch(Exception e)
		{
			// ignore
		}
		
		logReady = false;
		
		this.oracleDB = oracleDB;
	}
	
	public OracleDB getOracleDB()
	{
		return oracleDB;
	}

	/*
	 * Set log backup status
	 */
	public void setLogBackupReady(ArrayList idList, ArrayList statusList)
	{
		// All logs would correspond to the same ID,
		// so existence of a SQL output of that ID => logReady = true;
		// otherwise, it's false
		boolean ready = false;
		boolean fail = false;
		
		if (idList !=null && statusList !=null && idList.size() == statusList.size())
		{
			for(int i = 0; i<idList.size(); i++)
			{
				// One row with another id, or a status the database rejects, fails the whole list.
				// Ids [7, 7] with both statuses ready give true. Null lists, lists of unequal size
				// and empty lists leave ready false.
				if (!dbId.equals(idList.get(i)) || !oracleDB.isLogStatusReady(dbId, (String)statusList.get(i)))
				{
					OracleUtils.log("[OracleDBUtils.setLogBackupReady] Fail : " + dbId + " : " + (String)idList.get(i) + " : " + (String)statusList.get(i));
					fail = true;
					break;
				}
				ready = true;
			}
		}
		
		logReady = ready & (fail==false);
	}
	
	public boolean isLogBackupReady()
	{
		return logReady;
	}
	
	public boolean isFinished()
	{
		return finished;
	}

	public ArrayList getPendingFiles()
	{
		return pendingFiles;
	}
	
	public ArrayList getDoneFiles()
	{
		return doneFiles;
	}

	/*
	 * Writes the database config entry into tmpFile.
	 */
	public boolean writeConfigEntry(BackupFileLocal tmpFile)
	{
		if (OracleUtils.isOracleDbType(tmpFile.getDbType()))
		{
			boolean iskeepFileList = true;
			boolean iscompleted = true;
			// iskeepFileList is fixed to true, so the file list is always joined, and the set
			// counts as synthetic only when no control file was excluded.
			boolean issynthetic = iskeepFileList && (excludedFiles == null || excludedFiles.size() == 0);
			String joinedFileList = iskeepFileList ? joinNames(allFiles) : null;

			String an = OracleDBItem.format("1.0", 
				dbId,
				dbVersion,
				dbSid,
				oracleDB.getLoginId(),
				Integer.valueOf(oracleDB.getPort()),
				joinedFileList,
				Boolean.valueOf(issynthetic),
				Boolean.valueOf(iscompleted),
				null, 
				null,
				"cfg", 
				null, 
				null, 
				null);
			OracleUtils.setFilePath(tmpFile, an);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/*
	 * Writes the entry of a single Oracle file into f.
	 */
	public void writeEntry(BackupFileLocal f, String type, String fileName, String folderName, String group, String tableowner)
	{
		// Only per-file fields are filled in; the flag passed before the type stays true until
		// setFinished is called.
		String an = OracleDBItem.format("1.0", 
			null, 
			null, 
			null,
			null,
			null,
			null,
			null,
			null,
			Boolean.valueOf(isFinished()==false),
			type,
			fileName,
			toUpperOrNull(folderName),
			group,
			tableowner);
		OracleUtils.setFilePath(f, an);
	}
	
	/*
	 * Copies the stored Oracle entry of bFile into tmpFile.
	 */
	public static void writeFileTo(String type, BackupFileLocal tmpFile, BackupFile bFile)
	{
		// DATABASE backups copy nothing. For other types, a cfg entry copies its stored path and a
		// trcDatafile entry copies its size; any other type is left as it is.
		if (!"DATABASE".equals(type))
		{
			String fileType = OracleDBItem.getFileType(OracleUtils.getFilePath(bFile));
			
			if ("cfg".equals(fileType))
			{
				OracleUtils.setFilePath(tmpFile, OracleUtils.getFilePath(bFile));
			}
			else if ("trcDatafile".equals(fileType))
			{
				tmpFile.setFileSize(bFile.getFileSize());
			}
		}
	}
	
	private static String toUpperOrNull(String fileName)
	{
		if (fileName != null)
		{
			return fileName.toUpperCase();
		}
		else
		{
			return null;
		}
	}
	
	private static String joinNames(ArrayList fileList)
	{
		String joinedNames = null;
		if (fileList != null)
		{
			for (Iterator iter=fileList.iterator(); iter.hasNext();)
			{
				OracleObject o = (OracleObject)iter.next();
				String fullPath = toUpperOrNull(o.getFullPath());
				// Upper-cased paths are joined with commas in list order. Objects with paths
				// a/x.dbf and b/y.dbf give A/X.DBF,B/Y.DBF, and an empty or null list returns
				// null.
				if (joinedNames == null ||  "".equals(joinedNames))
				{
					joinedNames = fullPath;
				}
				else
				{
					joinedNames += ("," + fullPath);
				}
			}
		}
		return joinedNames;
	}

	public void begin() throws SQLException
	{
		oracleDB.beginBackup();
	}

	public void end()
	{
		try
		{
			oracleDB.endBackup();
		}
		finally
		{
			oracleDB.disconnect();
		}
	}

	public void prepare(ArrayList backupSetList, ArrayList backupCtrlFileList) throws SQLException
	{
		// Every list is rebuilt on each call, so a second prepare does not carry over files from
		// an earlier one.
		finished = false;
		
		// Set up excluded file list
		excludedFiles.clear();
		
		pendingFiles.clear();
		doneFiles.clear();

		if (backupSetList != null)
		{			
			Iterator iterSelectedFiles = backupSetList.iterator();
			while (iterSelectedFiles.hasNext())
			{
				OracleObject o = ((OracleObject)iterSelectedFiles.next());
				// files already completed go to the done list
				if (!oracleDB.isCompleted(o))
				{
					pendingFiles.add(o);
				}
				else
				{
					doneFiles.add(o);
				}
			}
		}
		
		if (backupCtrlFileList != null)
		{
			Iterator iterCtrlFiles = backupCtrlFileList.iterator();
			
			while (iterCtrlFiles.hasNext())
			{
				OracleObject o = (OracleObject)iterCtrlFiles.next();
				// Completed control files are dropped; only incomplete ones are kept as excluded.
				if (!oracleDB.isCompleted(o))
				{
					excludedFiles.add(o);
				}
			}
		}
		
		allFiles.clear();
		ArrayList a = oracleDB.listSelected();
		
		if (a != null)
		{
			allFiles.addAll(a);
		}
	}

	public void setFinished()
	{
		finished = true;
	}
	
	// implement interface DatabaseLister

	@Override
	public List listDatabases(String hostOrSid, String user, boolean isHost)
	{ // Not supported for Oracle
		return null;
	}

	@Override
	public void release()
	{
		oracleDB.disconnect();
	}

	// implement interface FileContentProvider

	@Override
	public InputStream openStreamAt(String path, long offset)
	{
		InputStream s = validateHomePath(path);
		try
		{
			long remaining = offset;
			// skip may return 0 before end of stream, so a single read then decides. At end of
			// stream the loop stops short; otherwise that byte counts as skipped. For offset 1000,
			// where skip returns 512 and then 0, the read brings the position to 513 and 487 bytes
			// remain.
			while (remaining > 0)
			{
				long n = s.skip(remaining);
				if (n <= 0)
				{
					if (s.read() < 0)
					{
						break;
					}
					n = 1;
				}
				remaining -= n;
			}
		}
		catch (IOException e)
		{
			// The stream is closed before the failure is rethrown unchecked, so a failed seek does
			// not leave it open.
			try
			{
				s.close();
			}
			catch (IOException ignored)
			{
				// ignore
			}
			throw new RuntimeException(e);
		}
		return s;
	}

	@Override
	public InputStream validateHomePath(String path)
	{
		OracleStreamBinding b = (OracleStreamBinding)pendingStreams.get(path);
		if (b != null)
		{
			// The callback is given the database before the stream is opened and wrapped, so it is
			// ready before any bytes are read.
			b.bindDb(oracleDB);
			InputStream s = EncryptedInputStream.open(path, false);
			return new CallbackInputStream(this, s, b);
		}
		return EncryptedInputStream.open(path, false);
	}

	public void clearStreams()
	{
		pendingStreams.clear();
	}

	public void registerStream(String path, OracleStreamCallback callback)
	{
		// Building the binding calls the callback's prepare with the path at once; registering the
		// same path again replaces the earlier binding.
		pendingStreams.put(path, new OracleStreamBinding(callback, path));
	}

	public void reset()
	{
		clearStreams();
	}

}
