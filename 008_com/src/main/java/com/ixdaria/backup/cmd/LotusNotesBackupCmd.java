/*
 * Runs a Lotus Notes backup by spooling Notes data into a local spool directory and uploading from
 * there, instead of from a list of source paths. execute wraps the whole run in
 * backupManager.begin and cleanUp. prepareContext obtains a spooler that is kept on the
 * coordinator, so later calls with the same coordinator get the same instance. When the
 * coordinator allows the start step for this destination, initPluginAttributes lists the files and
 * spools them, then marks the spooler finished or failed. uploadFiles then uploads only if
 * spooling did not fail, and releaseSharedPlugins deletes the spool area.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.hotUpload.LinkFileHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LotusNotesBackupCmd extends FileBackupCmd
{
	/**
	 * Starts as <workingDir>/<setID>/SpoolArea, for example /w/123/SpoolArea, and is replaced by
	 * uploadDir/SpoolArea once resolveBackupPaths runs.
	 */
	protected File spoolDir = null;
	/**
	 * Null until getSpooler assigns it under the coordinator lock; initPluginAttributes,
	 * uploadFiles and releaseSharedPlugins call it without a null check.
	 */
	protected volatile LotusBackupResult spooler = null;
	protected LotusFileLister backupManager = null;

    public LotusNotesBackupCmd(BackupApplicationManager appMgr, BackupSet set, String snapshotID, BackupSetEvent event, String execMode, BackupCmd cmdInfo, AbstractDestination cloudFileSetting) 
    {
        // Uses "DATABASE" as the snapshot source for the public constructor.
        this(appMgr, set, snapshotID, "DATABASE", event, execMode, cmdInfo, cloudFileSetting);
    }
    
    protected LotusNotesBackupCmd(BackupApplicationManager appMgr, BackupSet set, String snapshotID, String snapshotSrc, BackupSetEvent event, String execMode, BackupCmd cmdInfo, AbstractDestination cloudFileSetting) 
    {
        super(set, snapshotID, snapshotSrc, event, execMode, cmdInfo, cloudFileSetting);
        // The application manager must also be a LotusFileLister, because every listing and
        // spooling call goes through that type; any other manager fails construction with a
        // RuntimeException.
        if (!(appMgr instanceof LotusFileLister))
        {
        	throw new RuntimeException("[BackupLotusNotesCmd] !(abManager instanceof BackupManager)");
        }
        this.backupManager = (LotusFileLister)appMgr;
        File f = new File(set.getWorkingDir(), set.getID());
        this.spoolDir = new File(f, "SpoolArea");
    }
    
    /**
     * Resolve the paths to the objects being backup by this command.
     * @param set This is the {@link com.ixdaria.obx.cxp.cloud.BackupSet} the object is working with
     */
    @Override
    protected void resolveBackupPaths(com.ixdaria.obx.cxp.cloud.BackupSet set)
    {
    	super.resolveBackupPaths(set);
    	// Get the spool Area, just use the upload path for the spool area
    	spoolDir = new File(uploadDir, "SpoolArea");
    }

	@Override
	protected void initExtra() {
    	// nothing to do for Lotus Notes backup
    }
   
    @Override
    protected void createUpload(boolean incremental) throws LotusExpt
    {
    	// Always passes true to the uploader, whatever the incremental argument is.
    	uploader = new PostgreSqlBdbBackup((BackupSet)backupSet, backupSource, eventHandler, snapshotInfo, true, requestGenerator, uploadStatus);
    }
    
    /**
     * Calls backupManager.begin() before and backupManager.cleanUp()
     * after super.execute().
     */
    @Override
    public void execute() throws LotusExpt, IOException
    {
    	// begin runs before the backup, and the finally block makes cleanUp run even when
    	// super.execute throws.
    	backupManager.begin();
    	try
    	{ 
    		super.execute();
    	} finally
    	{
    		backupManager.cleanUp();
    	}
    }
 
    // checkBackupPrerequisites -> built prepareContext (the pre-backup check's outcome: FileOptions -> BackupFileSetting, valid/success -> enabled)
    @Override
	protected BackupFileSetting prepareContext() throws LotusExpt, LicenseException, IOException, SQLException
    {
		BackupFileSetting options = super.prepareContext();
		// A disabled context is returned before getSpooler, so a disabled run never creates or
		// clears the spool directory.
		if (!options.enabled) 
		{
			return options;
		}
    	getSpooler();
    	return options;
    }

    @Override
    protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet set)
    {
    	// Create an empty list for the paths. No pah for Lotus is necessary, we will use the spool area.
    	return new ArrayList<String>(1);
    }
    
	@Override
	protected UploadContext createHotUploadContext()
	{
		// The hot upload context reads from spoolDir and the shared spooler, so it must be built
		// after prepareContext has set spooler.
		return new LinkFileHotUpload((BackupSet)backupSet, eventHandler, uploadStatus, backupType, isModuleEnabled(), spoolDir, spooler);
	}

    @Override
    protected void initPluginAttributes()
    {
    	synchronized(coordinator)
    	{
	    	// Only the call for which the coordinator reports the start step for this destination
	    	// ID does the spooling; the others return at once, and the lock keeps the checks
	    	// serial.
	    	if (!coordinator.isRunStartShadowCopy(destination.getID()))
	    	{
	    		return;
	    	}
	    	backupManager.init(spoolDir.getAbsolutePath(), backupType, eventHandler);
	    	boolean logDatabaseBackup = logDatabaseBackup();
	    	try
	    	{
	    		runSpoolBackup(backupManager, logDatabaseBackup);
	    		if (logDatabaseBackup)
	    		{
		    		LotusLogUtil.log("Remove old logs");
		    		backupManager.removeOldLogs();
	    		}
	    		// finish marks spooling as complete; any Exception instead marks the spooler
	    		// failed and logs to all destinations, and uploadFiles later checks this state.
	    		spooler.finish();
	    	} catch (Exception e)
	    	{
	    		spooler.fail();
	    		logError(e.getMessage(), true);
	    	}
    	}
    }

    @Override
    protected void releaseSharedPlugins()
    {
    	synchronized(coordinator)
    	{
	    	// Same gate for the end step: only the call the coordinator picks deletes the spool
	    	// files and finishes the spooler.
	    	if (!coordinator.isRunEndShadowCopy(destination.getID()))
	    	{
	    		return;
	    	}
	    	deleteTempFiles();
	    	spooler.finish();
    	}
    }

    protected void runSpoolBackup(LotusFileLister backupManager, boolean backupDatabase) throws LotusExpt
    {
		if (isStopped())
		{
			return;
		}
		// The map wraps the spooler, so listFiles below records files directly against it.
		LotusNoteFileMap map = new LotusNoteFileMap(spooler);
		ArrayList<String> includeList = new ArrayList<String>();
		ArrayList<String> excludeList = new ArrayList<String>();

        if (cmdInfo == null)
        {
            throw new RuntimeException("[RestoreLotusNotesCmd.createBackupManager] cmdInfo cannot be null");
        }
        if (cmdInfo.getBaseDir() == null)
        {
            throw new RuntimeException("[RestoreLotusNotesCmd.createBackupManager] App home cannot be null");
        }
        // The spool path is given to the manager only when SystemInfo.isSpoolPathRequired is set.
        if (SystemInfo.isSpoolPathRequired)
        {
        	backupManager.setSpoolPath(spoolDir.getPath());
        }
		
		// Fills map, includeList and excludeList, which are then passed unchanged to spool.
		backupManager.listFiles((BackupSet)backupSet, backupDatabase, map, includeList, excludeList);

    	String lastBackupTime = getLastBackupTime(backupManager);
    	if (lastBackupTime != null)
    	{
    		// Parses the pattern yyyy-MM-dd-HH-mm-ss to epoch milliseconds, adds 1000 ms and turns
    		// the sum back into a decimal string, so a parsed value of 5000 becomes "6000"; a null
    		// time skips this and reaches spool as null.
    		lastBackupTime = "" + (DateUtil.parse(lastBackupTime, "yyyy-MM-dd-HH-mm-ss").getTime() + 1000);
    	}
    	// The same adjusted time is passed for two parameters of spool.
    	spooler.spool(getNotesIniPath(), 
    			backupManager.getDataDir(), 
    			getBackupSetName(backupManager), 
    			lastBackupTime, 
    			lastBackupTime, 
    			map, 
    			includeList, 
    			excludeList);
    }
    
    @Override
	protected void uploadFiles() throws Exception
	{
		if (isStopped())
		{
			return;
		}
		// A failed spool stops the upload here with a localized message sent to the current
		// destination only.
		if (spooler.isFailed())
		{
			logError(ObcRes.resources.getMessage("LOTUS_SPOOLING_FAILED_AND_BACKUP_IS_STOPPED"), false);
			return;
		}
		super.uploadFiles();
	}

    protected void deleteTempFiles()
    {
    	// The tree is deleted only when spoolDir is set and the backup set asks for temp files to
    	// be deleted; the deleted path is then logged to all destinations.
    	if (spoolDir != null && backupSet.isDeleteTempFile())
    	{
			FileUtil.deleteTree(spoolDir);
			String deleteTempFile = ObxResources.resources.getMessage("BS_DELETE_TEMP_FILE");
			String pathInfo = spoolDir.getAbsolutePath();
			logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", deleteTempFile, pathInfo), true);
    	}
    }
    
    /**
     * Fires a backup LogEvent with code -1 and empty detail, then sends the text either to all
     * destinations or to the current one, depending on allDestFlag.
     */
    protected void logInfo(String name, boolean allDestFlag)
    {
        LogEvent bbe = new LogEvent();
        bbe.message = name;
        bbe.detail = "";
        bbe.code = -1;
        eventHandler.fireLogBackupEvent(bbe);
        if (allDestFlag)
        {
        	eventHandler.fireLogAllDestinationInfoEvent(name);
        } else
        {
        	eventHandler.fireLogInfoEvent(name);
        }
    }

    /**
     * Same as logInfo but uses the error variants of the destination events.
     */
    protected void logError(String name, boolean allDestFlag)
    {
        LogEvent bbe = new LogEvent();
        bbe.message = name;
        bbe.detail = "";
        bbe.code = -1;
        eventHandler.fireLogBackupEvent(bbe);
        if (allDestFlag)
        {
        	eventHandler.fireLogAllDestinationErrorEvent(name);
        } else
        {
        	eventHandler.fireLogErrorEvent(name);
        }
    }
    
    /**
     * Always returns true in this class, so initPluginAttributes always removes old logs after
     * spooling.
     */
    protected boolean logDatabaseBackup()
    {
    	LotusLogUtil.log("Backup database");
    	return true;
    }

    protected String getNotesIniPath()
    {
    	return backupSet.getLotusNotesNotesIniPath();
    }
    
    /**
     * Returns null in this class, and spool receives a null backup set name.
     */
    protected String getBackupSetName(LotusFileLister backupManager)
    {
    	return null;
    }

    /**
     * Returns null in this class, so runSpoolBackup skips the one-second adjustment.
     */
    protected String getLastBackupTime(LotusFileLister backupManager)
    {
    	return null;
    }
    
    protected LotusBackupResult getSpooler() throws LotusExpt
    {
    	// Checks three places in turn under the coordinator lock: the field, then the
    	// coordinator's user object, and only then creates a spooler and stores it on the
    	// coordinator for later calls.
    	synchronized(coordinator)
    	{
	    	if (spooler == null)
	    	{
	    		spooler = (LotusBackupResult)coordinator.getUserObject();
	    		if (spooler == null)
	    		{
	    			spooler = createSpooler(coordinator.getDestinations(), backupManager);
	    			coordinator.setUserObject(spooler);
	    		}
	    	}
	    	return spooler;
    	}
    }
    
    protected LotusBackupResult createSpooler(ArrayList<DestinationTask> tasks, LotusFileLister backupManager) throws LotusExpt
    {
    	// Clears any spool tree left from an earlier run, recreates the directory, and builds the
    	// spooler from the notes.ini path and the absolute spool path.
    	if (spoolDir.exists())
    	{// remove existing spool files before running new backup task
    		FileUtil.deleteTree(spoolDir);
    	}
    	spoolDir.mkdirs();
    	return new LotusBackupResult(getNotesIniPath(), spoolDir.getAbsolutePath());
    }

    @Override
    protected String getModuleNotEnabledMessage()
    {
    	return ObcRes.resources.getMessage("BS_LOTUS_NOTES_MODULE_NOT_ENABLED");
    }

    @Override
    protected boolean isModuleEnabled()
    {
        // Assumes cmdInfo is a ProjectInfo; any other type throws ClassCastException.
        return ((ProjectInfo)cmdInfo).getUserProfile().isLotusNotesBackupEnabled();
    }

    @Override
    protected void initTempDb()
    {
		// use a temp content database 
    	// which does not exist yet
		if (tempDatabase == null)
		{
			// Creates the temp database in uploadDir only if none is held yet, and registers it on
			// the coordinator so that loadTempDb can fetch the same instance.
			tempDatabase = TempDatabase.create(new File(uploadDir, "BasicManagersqlite.tmp"));
			coordinator.setTempDb(tempDatabase);
		}
    }
    
    @Override
    protected void loadTempDb()
    {
		tempDatabase = coordinator.getTempDb();
    }
    
    @Override
    protected void closeTempDb()
    {
    	if (tempDatabase != null)
    	{
    		// closeAll is followed by clearing the field, so a second call does nothing.
    		tempDatabase.closeAll();
    		tempDatabase = null;
    	}
    }
}
