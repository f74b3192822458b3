/*
 * Runs an Exchange mailbox backup through a MAPI handler on top of the inherited Exchange command
 * flow. The constructor takes the handler's MAPIExMessageBackupManager. That manager is shared by
 * the hot-upload change handler and the hot-upload job this class creates, while the request
 * generator gets the handler itself. execute() wraps the inherited run in initThreadCOM and
 * termThreadCOM, and backupMailboxNodes() refreshes mailbox profile states before uploading. The
 * path and logging methods split databases into active, non-active and unknown-status groups,
 * filtered against the backup set. runBackupPasses is empty and runHotUpload delegates to
 * uploadWithHotUpload.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes; // exchange.mapi.MAPINodes = the built afc.microsoft class
import com.ixdaria.afc.microsoft.MSExMessageExpt; // exchange.mapi.MSExMessageExpt = the built afc.microsoft class
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangePSManager;
import com.ixdaria.ani.util.DatabasePath;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.UserProfileAction;
import com.ixdaria.cloudbacko.core.backup.file.MailboxRequestGenerator;
import com.ixdaria.cloudbacko.core.backup.hotUpload.MailboxHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.ContentProfile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MSExchangeMailboxBackupCmd extends ExchangeOnlineBackupCmd
{
	/**
	 * Source of exchangeManager and passed to the request generator; the constructor rejects null.
	 */
	private MAPIExchangeBackupHandler mapiBackupMgr;
	private MAPIExMessageBackupManager exchangeManager;
	/**
	 * Spool folder handed to MailboxHotUpload. It starts as tempFolder/<backup set ID>/SpoolArea
	 * and is replaced by workingDirPath/SpoolArea whenever setBackupSetLocation runs.
	 */
	private File spoolDir;

	/**
	 * Temporary database returned by getBasicManager; null until initBasicManager runs and again
	 * after closeBasicManager.
	 */
	private TempDatabase basicManagerDb;

	public MSExchangeMailboxBackupCmd(BackupSet backupSet, String backupJobName, String backupSetName, BackupSetEvent backupEvent,
									  String workingDir, BackupCmd backupRequest,
									  AbstractDestination destination, MAPIExchangeBackupHandler mapiBackupMgr) throws Exception
	{
		super(backupSet.getProjectInfo(), backupSet, backupJobName, "FILE", backupEvent, workingDir, backupRequest, destination, false);

		// The explicit super call must come first, so the inherited setup has already run when a
		// null handler is rejected.
		if (mapiBackupMgr == null)
		{
			throw new RuntimeException("BackupMapiCmd.MAPIBackupMgr is NULL");
		}

		File workingPath = new File(tempFolder, backupSet.getID());
		this.spoolDir = new File(workingPath, "SpoolArea");
		this.mapiBackupMgr = mapiBackupMgr;
		this.exchangeManager = mapiBackupMgr.getBackupManager();
	}

	@Override
	protected void setBackupSetLocation(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		super.setBackupSetLocation(backupSet);
		spoolDir = new File(workingDirPath, "SpoolArea");
	}

	@Override
	protected void createRequestGenerator()
	{
		requestGenerator = new MailboxRequestGenerator(backupEvent, (BackupSet)backupSet, backupJobName, bufferPool,
								 extraInfo, progressInfo, mapiBackupMgr, statsTracker,
								 tempFolder, fileCache, coordinator.getRequestOptions(), this);
	}

	@Override
	protected void initHotUploader(boolean useShadowCopy)
	{
		// Builds the change handler stored in uploadTask; useShadowCopy is not used. The MAPI
		// action passed in can be null when action is not a UserProfileAction. createHotUploadTask
		// wraps whatever uploadTask holds, so this needs to run before it.
		uploadTask = new MAPIMailChangeFileHandler((BackupSet)backupSet, remoteBdb, backupEvent, requestGenerator,
												   exchangeManager, getMapiAction(), destination, tempFolder);
	}

	/**
	 * Returns null rather than throwing when action has another type; callers must check for it.
	 */
	private UserProfileAction getMapiAction()
	{
		if (action instanceof UserProfileAction)
		{
			return (UserProfileAction)action;
		}
		return null;
	}

	@Override
	protected void backupMailboxNodes() throws MSExMessageExpt
	{
		// Profile states are updated only when there is a UserProfileAction and the coordinator
		// allows profile updates; uploadBackupFiles runs either way, after the coordinator lock is
		// released.
		UserProfileAction mapiAction = getMapiAction();
		synchronized(coordinator)
		{
			if((mapiAction != null) && (coordinator.isProfileUpdateEnabled()) )
			{
				ArrayList<ContentProfile> activeMailboxes = new ArrayList<ContentProfile>();
				ArrayList<ContentProfile> nonActiveMailboxes = new ArrayList<ContentProfile>();

				for(MAPINodes.MAPIUserNode node : ((BackupSet)backupSet).getTotalMAPIMailBox(exchangeManager))
				{
					ContentProfile contentProfile = mapiAction.getNodeState(node, exchangeManager);

					// A mailbox counts as non-active only on a DAG setup whose owner database is
					// not reported active; otherwise it goes to the active list.
					if(exchangeManager.isDAGType() && (!exchangeManager.isActiveDatabase(node.getOwnerDatabaseGUID())) )
					{
						nonActiveMailboxes.add(contentProfile);
					}
					else
					{
						activeMailboxes.add(contentProfile);
					}
				}

				mapiAction.updateProfiles(activeMailboxes, nonActiveMailboxes);
			}
		}

		uploadBackupFiles();
	}

	/**
	 * Logs one message per database or public folder related to the backup set, in four groups:
	 * non-active mailbox databases, non-active public folder databases, unknown-status databases
	 * (with the same DATABASE_NOT_ACTIVE text) and non-active public folders. The inherited
	 * logging runs last.
	 */
	@Override
	protected synchronized void logNonActiveDatabases()
	{
		// Log information about non-active (not running in the host server) mailbox databases
		ArrayList<String> nonActiveDatabaseNames = getRelatedDatabaseNames(exchangeManager.getNonActiveDatabases());
		for(String databaseName : nonActiveDatabaseNames)
		{
			String logMessage = ObxResources.resources.getMessage("DATABASE_NOT_ACTIVE",
			                                                      databaseName,
			                                                      SystemInfo.getLocalhostName());
			backupEvent.fireLogInfoEvent(logMessage);
		}

		// Log information about non-active (not running in the host server) public folder databases
		nonActiveDatabaseNames = getRelatedDatabaseNames(exchangeManager.getNonActivePublicFolderDatabases());
		for(String databaseName : nonActiveDatabaseNames)
		{
			String logMessage = ObxResources.resources.getMessage("DATABASE_NOT_ACTIVE",
			                                                      databaseName,
			                                                      SystemInfo.getLocalhostName());
			backupEvent.fireLogInfoEvent(logMessage);
		}

		// Log information about unknown status (cannot be determined whether it is running or not) mailbox databases
		nonActiveDatabaseNames = getRelatedDatabaseNames(exchangeManager.getUnknownStatusDatabases());
		for(String databaseName : nonActiveDatabaseNames)
		{
			String logMessage = ObxResources.resources.getMessage("DATABASE_NOT_ACTIVE",
			                                                      databaseName,
			                                                      SystemInfo.getLocalhostName());
			backupEvent.fireLogInfoEvent(logMessage);
		}

		// Log information about non-active public folders
		ArrayList<String> nonActivePublicFolderNames = getRelatedPublicFolderNames(exchangeManager.getNonActivePublicFolder());
		for(String publicFolderName : nonActivePublicFolderNames)
		{
			String logMessage = ObxResources.resources.getMessage("PUBLIC_FOLDER_NOT_ACTIVE",
			                                                      publicFolderName,
			                                                      SystemInfo.getLocalhostName());
			backupEvent.fireLogInfoEvent(logMessage);
		}

		super.logNonActiveDatabases();
	}

	@Override
	protected HotUploadTask createHotUploadTask(UploadContext uploadSession)
	  throws CloudException
	{
		// Wraps the uploadTask built by initHotUploader.
		return new HotUploadTask(cmdInfo, uploadTask, uploadSession, backupEvent);
	}

	@Override
	protected UploadContext createHotUploadJob()
	{
		// Reads spoolDir when called, so it uses the working-directory spool once
		// setBackupSetLocation has run.
		return new MailboxHotUpload((BackupSet)backupSet, backupEvent, tempFolder,
		                            backupTime, isMailboxBackupEnabled(), spoolDir,
		                            exchangeManager);
	}

	@Override
	protected List<String> getSkipList(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// No paths are skipped for this backup type; a new empty list is returned on each call.
		return new ArrayList<String>(1);
	}

	/**
	 * Keeps display names of databases whose upload path, wrapped as a FilePathWrapper, the backup
	 * set reports as related; order follows the input list.
	 */
	private ArrayList<String> getRelatedDatabaseNames(ArrayList<MSExchangePSManager.MailboxDatabaseNode> databaseList)
	{
		ArrayList<String> databaseNames = new ArrayList<String>();
		for (MSExchangePSManager.MailboxDatabaseNode node :  databaseList)
		{
			String uploadPath = node.getUploadPath();
			if (backupSet.isRelated(new FilePathWrapper(uploadPath)))
			{
				databaseNames.add(node.getDisplayName());
			}
		}

		return databaseNames;
	}

	/**
	 * Same filter for public folders, except that the node itself is passed to isRelated.
	 */
	private ArrayList<String> getRelatedPublicFolderNames(ArrayList<MAPINodes.PublicFolderNode> publicFolderList)
	{
		ArrayList<String> publicFolderNames = new ArrayList<String>();
		for (MAPINodes.PublicFolderNode node :  publicFolderList)
		{
			node.getPath();
			if (backupSet.isRelated(node))
			{
				publicFolderNames.add(node.getDisplayName());
			}
		}

		return publicFolderNames;
	}

	@Override
	public ArrayList<String> getUploadPaths()
	{
		// Starts from every active database path, related or not; a null result, which
		// getDatabaseUploadPaths gives for non-DAG versions, is returned as is.
		boolean relatedOnly = false;
		ArrayList<String> relatedDatabasePaths = getDatabaseUploadPaths(relatedOnly);
		if (relatedDatabasePaths == null)
		{
			return null;
		}

		// Adds non-active, non-active public folder and unknown-status database paths, skipping
		// ones already present. Example: active [A, B] plus non-active [B, C] gives [A, B, C].
		for (MSExchangePSManager.MailboxDatabaseNode nonActiveDatabase : exchangeManager.getNonActiveDatabases())
		{
			String uploadPath = nonActiveDatabase.getUploadPath();
			if (!relatedDatabasePaths.contains(uploadPath))
			{
				relatedDatabasePaths.add(uploadPath);
			}
		}
		for (MSExchangePSManager.MailboxDatabaseNode nonActivePublicFolderDatabase : exchangeManager.getNonActivePublicFolderDatabases())
		{
			String uploadPath = nonActivePublicFolderDatabase.getUploadPath();
			if (!relatedDatabasePaths.contains(uploadPath))
			{
				relatedDatabasePaths.add(uploadPath);
			}
		}
		for (MSExchangePSManager.MailboxDatabaseNode unknownDatabase : exchangeManager.getUnknownStatusDatabases())
		{
			String uploadPath = unknownDatabase.getUploadPath();
			if (!relatedDatabasePaths.contains(uploadPath))
			{
				relatedDatabasePaths.add(uploadPath);
			}
		}

		return  relatedDatabasePaths;
	}

	@Override
	protected ArrayList<String> getDatabaseUploadPaths(boolean relatedOnly)
	{
		// Stays null unless the application version is a DAG version, and getUploadPaths then
		// returns null too.
		ArrayList<String> uploadRelatedPaths = null;
		if (MSExchangeBackupManager.isDAGVersion(backupSet.getApplicationVersion()))
		{
			uploadRelatedPaths = new ArrayList<String>();
			for (MSExchangePSManager.MailboxDatabaseNode node : exchangeManager.getActiveDatabases())
			{
				String uploadPath = node.getUploadPath();
				// With relatedOnly, paths are checked as DatabasePath values, unlike the
				// FilePathWrapper check in getRelatedDatabaseNames.
				if (relatedOnly && !backupSet.isRelated(new DatabasePath(uploadPath)))
				{
					continue;
				}

				uploadRelatedPaths.add(uploadPath);
			}
			for (MSExchangePSManager.MailboxDatabaseNode node : exchangeManager.getActivePublicFolderDatabases())
			{
				String uploadPath = node.getUploadPath();
				if (relatedOnly && !backupSet.isRelated(new DatabasePath(uploadPath)))
				{
					continue;
				}

				uploadRelatedPaths.add(uploadPath);
			}

		}

		return uploadRelatedPaths;
	}

	@Override
	protected String getActiveDatabasePaths()
	{
		// Builds the value from display names of related active mailbox and public folder
		// databases, joined by appendValues. It gives an empty string for non-DAG versions or when
		// exchangeManager is null.
		String databasePaths = "";
		if (MSExchangeBackupManager.isDAGVersion(backupSet.getApplicationVersion()))
		{
			if (exchangeManager == null)
			{
				return "";
			}

			ArrayList<String> databaseNames = getRelatedDatabaseNames(exchangeManager.getActiveDatabases());
			databasePaths = appendValues(databasePaths, databaseNames);
			databaseNames = getRelatedDatabaseNames(exchangeManager.getActivePublicFolderDatabases());
			databasePaths = appendValues(databasePaths, databaseNames);
		}

		return databasePaths;
	}

	@Override
	protected String getActivePublicFolderPaths()
	{
		// Same as getActiveDatabasePaths, but for related active public folders.
		String databasePaths = "";
		if (MSExchangeBackupManager.isDAGVersion(backupSet.getApplicationVersion()))
		{
			if (exchangeManager == null)
			{
				return "";
			}

			ArrayList<String> publicFolderNames = getRelatedPublicFolderNames(exchangeManager.getActivePublicFolder());
			databasePaths = appendValues(databasePaths, publicFolderNames);
		}

		return databasePaths;
	}

	@Override
	public void execute() throws LotusExpt, IOException
	{
		// The callback and initThreadCOM are applied on the thread running execute, and the
		// finally block undoes both on that same thread even if super.execute throws.
		if (exchangeManager != null)
		{
			IfClosure callback = new IfClosure(this);

			exchangeManager.setCallback(callback);
			exchangeManager.initThreadCOM();
		}

		try
		{
			super.execute();
		}
		finally
		{
			if (exchangeManager != null)
			{
				exchangeManager.termThreadCOM();
				exchangeManager.setCallback(null);
			}
		}
	}

	@Override
	protected void preBackupCheck()
	{
		super.preBackupCheck();
		// Runs the manager's own pre-job check after the inherited checks.
		exchangeManager.preJobCheck();
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.resources.getMessage("BS_MSMAIL_MODULE_NOT_ENABLED");
	}

	@Override
	protected boolean isMailboxBackupEnabled()
	{
		// Requires cmdInfo to be a ProjectInfo; the cast throws ClassCastException otherwise.
		return ((ProjectInfo)cmdInfo).getUserProfile().isMSExchangeMailboxBackupEnabled();
	}

	@Override
	protected String getBackupTypeName()
	{
		return "";
	}

	/**
	 * Empty: this command runs no separate backup passes, and data goes through runHotUpload.
	 */
	@Override
	protected void runBackupPasses()
	{
		// do nothing
	}

	@Override
	protected void runHotUpload(HotUploadTask uploadTask, List<String> preCmdList) throws Exception
	{
		uploadWithHotUpload(uploadTask, preCmdList);
	}

	@Override
	protected void initBasicManager()
	{
		// Created lazily once in the working directory. Repeated calls reuse it until
		// closeBasicManager releases it and clears the field; the next call then creates a new
		// one.
		if (basicManagerDb == null)
		{
			basicManagerDb = TempDatabase.create(new File(workingDirPath, "BasicManagersqlite.tmp"));
		}
	}

	@Override
	protected void closeBasicManager()
	{
		if (basicManagerDb != null)
		{
			basicManagerDb.release();
			basicManagerDb = null;
		}
	}

	@Override
	protected boolean validateBackupSet()
	{
		try
		{
			String type = backupSet.getType();
			// Applies to the plain mail type, or to the MAPI type when the server mail mode is not
			// "EWS". The hint is informational only: it goes to the backup log and to all
			// destinations as info and does not fail validation.
			if("Microsoft Exchange Mail".equals(type)
				|| ( "Microsoft Exchange Mail (MAPI)".equals(type) && !"EWS".equals(backupSet.getExchangeServerMailMode()) ))
			{
				// Exchange 2013 server of the checked build: log a hint to create a new backup set
				if (MSExchangeBackupManager.isVersionMatched(backupSet.getApplicationVersion(), "15") &&
						VersionUtil.isOlderVersion(MSExchangeBackupManager.getFullVersion(), "15.0.1497.2"))
				{
					String logMsg = ObcRes.resources.getMessage("CREATE_NEW_BACKUP_SET_FOR_MS_EXCHANGE_SERVER_MAIL_2013");
					LogEvent logEvent = new LogEvent();
					logEvent.message = logMsg;
					logEvent.detail = "";
					logEvent.code = -1;
					backupEvent.fireLogBackupEvent(logEvent);
					backupEvent.fireLogAllDestinationInfoEvent(logMsg);
				}
			}

			if (!super.validateBackupSet())
			{
				return false;
			}
		}
		catch(Throwable t)
		{
			// Any Throwable during validation, including from the inherited check, is logged as an
			// error to the backup log and all destinations and reported as a failed validation
			// rather than rethrown.
			String logMsg = t.getMessage();
			LogEvent logEvent = new LogEvent();
			logEvent.message = logMsg;
			logEvent.detail = "";
			logEvent.code = -1;
			backupEvent.fireLogBackupEvent(logEvent);
			backupEvent.fireLogAllDestinationErrorEvent(logMsg);
			return false;
		}

		return true;
	}

	@Override
	protected TempDatabase getBasicManager() {
		return basicManagerDb;
	}
}
