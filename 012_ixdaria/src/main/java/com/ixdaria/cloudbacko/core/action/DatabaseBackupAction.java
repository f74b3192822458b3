/*
 * Prepares a spool area for database-style backups and routes the whole backup through it. The
 * constructor fixes the spool directory, and session init or restore casts the base session to a
 * SpoolSession and resets it against that directory. The handler, upload manager and file task
 * factories all receive that same spool session or pending-entry list, so they read whatever
 * session init or restore last assigned. Selected sources are kept only when the session knows
 * their name, and on release the session is closed and the spool area is cleaned or deleted
 * according to the set's temp-file setting.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.MicrosoftException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.FolderCleaner;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.BackupLogger;
import com.ixdaria.sharepoint.BackupMessages;
import com.ixdaria.sharepoint.ProgressMessage;
import com.ixdaria.sharepoint.SessionInitException;
import com.ixdaria.sharepoint.SessionLoadException;
import com.ixdaria.sharepoint.SpoolBackupFileTask;
import com.ixdaria.sharepoint.SpoolBackupHandler;
import com.ixdaria.sharepoint.SpoolSession;
import com.ixdaria.sharepoint.SpoolUploadManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.hotUpload.UploadManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DatabaseBackupAction extends BaseBackupAction
{
	/**
	 * Spool directory of this backup set and destination.
	 */
	protected File spoolDir;
	
	/**
	 * Session for backup spooling process
	 */
	protected SpoolSession spoolSession;
	
	/**
	 * Pending entries passed to the backup handler.
	 */
	protected ArrayList pendingEntries = new ArrayList(32);
	
	/**
	 * The spool directory is built as working dir / set ID / "SpoolArea" / destination ID; for
	 * example working dir "C:\work", set ID "123" and destination "d1" give
	 * C:\work\123\SpoolArea\d1.
	 */
	public DatabaseBackupAction(BackupSet bs, String dest,
			String backupType, BackupLogger es, String tp, BackupTaskFactory factory,
			AbstractDestination cloudStorage)
	{
		super(bs, dest, backupType, es, tp, factory, cloudStorage);
		
		String workingDir = null;
		try
		{
			File workingFile = new File(bs.getWorkingDir());
			// Canonicalising normalises the working path; if it throws, the raw configured path is
			// used so construction never fails here.
			workingDir = workingFile.getCanonicalPath();
		} catch(Exception e)
		{
			workingDir = bs.getWorkingDir();
		}
		File foldedWorkingDir = new File(workingDir, bs.getID());
			
		spoolDir = new File(foldedWorkingDir, "SpoolArea");
		spoolDir = new File(spoolDir, cloudStorage.getID());
	}
	
	@Override
	protected void onPrepare()
	{
		// do nothing
	}
	
	@Override
	protected void initBackupSession() throws MapiException, VddkException, VSSDatabaseException, SessionInitException, SessionLoadException, FileBackupException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		super.initBackupSession();
		spoolSession = (SpoolSession) this.session;
		// The reset binds the session to the spool path, backup time and logger, and must come
		// before open.
		spoolSession.reset(spoolDir.getAbsolutePath(), this.backupTime, this.logger);
		spoolSession.open();
	}
	
	@Override
	protected void restoreBackupSession()
	{
		super.restoreBackupSession();
		spoolSession = (SpoolSession) this.session;
		// A restored session is reset to the same spool path but is not opened here, unlike in
		// initBackupSession.
		spoolSession.reset(spoolDir.getAbsolutePath(), this.backupTime, this.logger);
	}
	
	@Override
	protected void releaseResources() throws MicrosoftException, IOException
	{
		// The finally block closes the spool session and cleans the spool area even when the base
		// release throws; the null check covers a release that happens before a session was ever
		// assigned.
		try
		{
			super.releaseResources();
		}
		finally
		{
			if (spoolSession != null)
			{
				spoolSession.close();
			}
			cleanSpoolArea();
		}
	}
	
	@Override
	protected void createBackupHandler(boolean betweenVersion)
	{
		backupHandler = new SpoolBackupHandler((BackupSet)this.backupSet, storage, logger, this.backupType, backupFileTask, jobId, pendingEntries);
	}
	
	@Override
	protected UploadManager createUploadManager()
	{
		return new SpoolUploadManager((BackupSet)this.backupSet, logger, jobId, backupTime, isModuleEnabled(), spoolDir, spoolSession);
	}
	
	@Override
	protected void createBackupFileTask()
	{
		backupFileTask = new SpoolBackupFileTask(logger, (BackupSet)this.backupSet, fileQueue, sourceFilter, statistics, transferOptions, spoolSession,
		indexer, jobId, cloudDestination, backupOptions.getSpoolOptions(), this);
	}
	
	@Override
	protected List getBackupSetSources(com.ixdaria.obx.cxp.cloud.BackupSet bs) throws FileBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
	{
		// Each selected path is split with the session's separator, and its second segment is
		// looked up in the session's name list.
		ArrayList computerNameList = spoolSession.getNameList();
    
		List sourceList = bs.getSelectedSourceList();
		List finalSourList = new ArrayList(0);
		for (Iterator it = sourceList.iterator(); it.hasNext(); )
		{
			String strPath = (String)it.next();
			String[] sa = StringUtil.split(strPath, spoolSession.getSeparator());
			
			// Paths with fewer than two segments are dropped without a warning.
			if (sa.length < 2)
				continue;
		
			String strTrePath = sa[1];
			// With separator "|", the path "A|B|C" checks "B"; an unknown name only logs a warning
			// and leaves that path out of the result.
			if (!computerNameList.contains(strTrePath))
			{
       		logger.addWarning(BackupMessages.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[] { strTrePath} ));
     		}
			else
			{
				finalSourList.add(strPath);
			}
		} // end for
	
		return finalSourList;
	}
	
	protected void cleanSpoolArea()
	{
		FolderCleaner fu = new FolderCleaner();
		// When temp files are kept, the folder is cleaned relative to backupTime; otherwise
		// progress -1 is reported, the action is logged, and the whole folder is deleted with
		// backupTime + 1L.
		if (!backupSet.isDeleteTempFile())
		{
			fu.cleanFolder(spoolDir, this.backupTime, true);
		}
		else
		{
			// delete whole folder
			String msg = BackupMessages.resources.getMessage("BS_DELETE_TEMP_FILE", appContext.getLocale());
			ProgressMessage tm = new ProgressMessage();
			String tempPath = spoolDir.getAbsolutePath();
			tm.message = msg;
			tm.detail = tempPath;
			tm.progress = -1;
			logger.updateProgress(tm);
			addLog(BackupMessages.resources.getMessage("BS_GENERAL_MSG", appContext.getLocale(), new Object[] {msg, tempPath}));
			
			fu.deleteFolder(spoolDir, true, backupTime + 1L);
		}
	}
}
