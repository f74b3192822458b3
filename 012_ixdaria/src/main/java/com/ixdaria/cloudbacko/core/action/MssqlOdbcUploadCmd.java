/*
 * Runs the upload step of an MSSQL backup made through ODBC. It plugs database-specific handlers
 * into the UploadAction flow, and they share the SQL helper of the MssqlBackupCmd that created
 * this action. execute reloads the backup set from the user profile before it hands over to
 * UploadAction.execute. checkBeforeUpload first runs the backup checker, then collects the names
 * of files behind spool error entries into spoolErrors. Stopping this action stops the parent
 * command.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.DirEntry;
import com.ixdaria.sharepoint.MssqlIndexHandler;
import com.ixdaria.sharepoint.MssqlOdbcHotUploadHandler;
import com.ixdaria.sharepoint.PreCheckResult;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.DbFileBackupHandler;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;

public class MssqlOdbcUploadCmd extends UploadAction
{
	/**
	 * Raw list of file names taken from DB_SPOOL_ERROR entries; it is filled only by
	 * checkBeforeUpload. The 32 is only an initial capacity.
	 */
	protected ArrayList spoolErrors = new ArrayList(32);
	
	final MssqlBackupCmd context;
	
	public MssqlOdbcUploadCmd(MssqlBackupCmd backupCmd, MssqlDatabaseBackupTask task, BackupSet set, String type, String operation, BackupTimestamp rx, String backupDateString, AbstractDestination destination)
	{
		super(task, set, type, operation, rx, backupDateString, backupCmd.componentFactory, destination, backupCmd.backupOptions);
		context = backupCmd;
	}
	
	@Override
	protected void createFileBackupHandler()
	{
		fileBackupHandler = new DbFileBackupHandler(projectInfo, backupLogger, backupSet, sessionName, encryptionKey, encryptionAlgorithm, encryptionMode, encryptionKeyLength, tempDir, progressTracker, sharedContext.getCacheManager(), this);
	}
	
	@Override
	protected void initIndexHandler(boolean initial)
	{
		indexHandler = new MssqlIndexHandler((BackupSet)backupSet, fileIndex, backupLogger, backupType, fileBackupHandler, tempDir, context.sqlHelper);
	}
	
	@Override
	protected HotUploadHandler createHotUploadHandler()
	{
		return new MssqlOdbcHotUploadHandler(context.sqlHelper, (BackupSet)backupSet, backupLogger, tempDir, jobId, isModuleEnabled(), runtimeContext);
	}
	
	@Override
	public void stop()
	{
		// Stop is delegated, so stopping the upload stops the whole MssqlBackupCmd that owns it.
		context.stop();
	}
	
	@Override
	protected PreCheckResult checkBeforeUpload() throws IOException
	{
		PreCheckResult result = backupChecker.check();
		
		// A failed check returns at once, and the spool directory is not scanned.
		if (result.passed == false)
		{
			return result;
		}
		
		if (spoolDirectory != null)
		{
			ArrayList afdirefentrys = new ArrayList();
			// Asks for every entry from index 0 up to Integer.MAX_VALUE; the "hide" argument is
			// passed through unchanged.
			spoolDirectory.listEntries(afdirefentrys, 0, Integer.MAX_VALUE, "hide");
			
			// collect the file names behind the spool error markers
			for (Iterator _snIt = afdirefentrys.iterator(); _snIt.hasNext(); )
			{
				DirEntry dirEntry = (DirEntry)_snIt.next();
				
				if (dirEntry.getName().startsWith("DB_SPOOL_ERROR") == false)
				{
					continue;
				}
				
				// Cuts off the prefix plus one separator character. For example,
				// "DB_SPOOL_ERROR_master.mdf" leaves "master.mdf".
				String errFileName = dirEntry.getName().substring("DB_SPOOL_ERROR".length() + 1);
				spoolErrors.add(errFileName);
			}
		}
		
		return result;
	}
	
	@Override
	public void execute() throws LotusException, IOException, InterruptedException, InvalidAlgorithmParameterException
	{
		// A missing project info or user profile gives a null backup set, which leads to the
		// RuntimeException below.
		UserProfile up = context.backupSet.getProjectInfo() != null ? context.backupSet.getProjectInfo().getUserProfile() : null;
		context.backupSet = up != null ? up.getBackupSet(context.backupSet.getID()) : null;
		
		if (context.backupSet == null)
		{
			throw new RuntimeException("[BackupMSSQLODBCCmd.Upload.execute] BackupSet cannot be loaded from user profile.");
		}
		
		// The set reloaded from the profile by ID is copied over this action's set before the base
		// upload runs, so the upload works from the profile's version.
		backupSet = context.backupSet.copy(backupSet);
		super.execute();
	}
}
