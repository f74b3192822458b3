/*
 * Restores a Google Workspace backup by splitting the selected and excluded files by their service
 * folder and running one sub-command per service, in the key order of SERVICE_RESOURCE_TYPES. The
 * constructor builds a GoogleWorkspaceBackupMgr for original, alternate and non-RAW Drive-archive
 * restores. For an alternate Google Workspace target, it also resolves the replacement node's name
 * and id, which are later used to rewrite file paths. runRestore starts and prepares the restore,
 * grants Drive access to the document copy destination, and runs each service's sub-command
 * through the executor. For archive restores it then zips or uploads the restored tree and can
 * notify recipients by Gmail and Chat; finishing and closing always run. The restore set's
 * selected and excluded lists are overwritten before each service, so every sub-command reads them
 * as shared state.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.GDriveAccessInfo; // the Drive access info GDriveManager takes (007 twin newGDriveClient: GoogleDriveAccessInfo)
import com.ixdaria.afc.cloud.CloudCauseException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.gdrive.GDriveService;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatApiService;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatManager;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.ProgressOutputStream;
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions;
import com.ixdaria.obx.core.restore.file.DriveTarget;
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions;
import com.ixdaria.obx.core.restore.file.LocalTarget;
import com.ixdaria.obx.core.restore.file.LocationInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreTarget;
import com.ixdaria.obx.core.restore.googleworkspace.DownloadFileFactory;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.gmail.model.Message;
import com.google.auth.oauth2.GoogleCredentials;

import jakarta.mail.internet.InternetAddress;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keys of SERVICE_RESOURCE_TYPES drive the per-service loop in runRestore; each key is both a
 * group name from groupByTopFolder and the selector for RestoreGwsSubCmd.createSubCmd.
 */
public class RestoreGwsCmd extends CloudFileRestoreCmd
	implements GoogleWorkspaceBackupApi
{
	/*
	 * for option handling
	 */
	OPTION option1;
	/**
	 * The three OPTION values are only kept so they can be passed unchanged into every
	 * RestoreGwsSubCmdArgs.
	 */
	OPTION option2;
	OPTION option3;

	/**
	 * Created with an argument of 1 in the constructor; runSubCommand hands each service's task to
	 * it and then calls waitFor before returning.
	 */
	protected RuntimeContext executor = null;

	/**
	 * Stays null unless the location is original, alternate, or an archive with
	 * DriveArchiveOptions whose type is not RAW; closeFileSystem checks it for null.
	 */
	GoogleWorkspaceBackupMgr gwsBackupMgr = null;

	/**
	 * Both stay null except for alternate restores with GoogleWorkspaceOptions, and a null value
	 * makes the path-rewrite helpers return paths unchanged.
	 */
	private final String altNodeName;
	private final String altNodeId;

	protected final DownloadFileFactory downloadFileFactory = new DownloadFileFactory();

	public RestoreGwsCmd(RestoreSet r, String jobName, RestoreLocation location, CloudFileFilterHolder ff, ProfileOptions filterOptions, ReportLogger reportLogger, boolean doReport, OPTION option1, OPTION option2, OPTION option3) throws Exception
	{
		// The superclass receives the result of GwsFilterSet.copyOf with a new
		// EffectiveRestoreFilter, not the caller's filter holder.
		super(r, jobName, location, GwsFilterSet.copyOf(ff, false, new EffectiveRestoreFilter()), filterOptions, reportLogger, doReport, option1, option2, option3);
		// Restore options in the profile's Google Workspace settings are switched off and made not
		// required before any sub-command reads them. (profile settings' GWS settings = the set's getGoogleWorkspaceSettings)
		r.getBackupSet().getGoogleWorkspaceSettings().getRestoreOptions().setEnabled(false).setRequired(false);

		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;

		executor = new RuntimeContext(1);

		LocationInfo info = location.getArchiveOptions();

		// Example: a RAW archive, or an archive whose options are not DriveArchiveOptions, skips
		// this block and leaves gwsBackupMgr null.
		if(location.isOriginal() || location.isAlternate() ||
				(location.isArchive() && info instanceof DriveArchiveOptions && info.getType() != RestoreLocation.TYPE.RAW)
			)
		{
			// The restore set directory's absolute path becomes the manager's cache path.
			gwsBackupMgr = createBackupMgr(restoreContext.restoreSet.getRestoreSetDir().getAbsolutePath());
		}

		String altName = null, altId = null;

		if(location.isAlternate())
		{
			if(location.getAlternateInfo() instanceof GoogleWorkspaceOptions)
			{
				GoogleWorkspaceOptions gwsOp = (GoogleWorkspaceOptions)location.getAlternateInfo();
				String sourceLoc = gwsOp.getSourceLocation();

				// gwsBackupMgr is set here because an alternate location always passed the check
				// above; the node's name and file id later replace the third path segment.
				FileEntry node = gwsBackupMgr.getCloudObject(sourceLoc);
				if (node == null)
				{
					// A source location with no matching node aborts construction, so no command
					// exists for an unresolvable alternate target.
					throw new Exception("Failed to find node for alt location: " + sourceLoc);
				}
				altName = node.getName();
				altId = node.getFileAttribute().getFileId();
			}
		}

		this.altNodeName = altName;
		this.altNodeId = altId;
	}

	@Override
	protected void onBeforeRun()
	{
		// Set before calling the superclass so the base preparation sees the flag.
		restoreContext.checkConnection = true;
		super.onBeforeRun();
	}

	@SuppressWarnings("resource")
	protected GoogleWorkspaceBackupMgr createBackupMgr(String cachePath)
	{
		CloudSettings settings = null;
		RestoreLocation rLocation = restoreContext.getRestoreLocation();
		LocationInfo info = rLocation.getArchiveOptions();

		// Settings are built only for alternate targets or alternate-type archives with
		// GoogleWorkspaceOptions; every other case passes null settings to the manager.
		if(rLocation.isAlternate() ||
				(rLocation.isArchive() && info.getType() == RestoreLocation.TYPE.ALTERNATE && rLocation.getAlternateInfo() instanceof GoogleWorkspaceOptions))
		{
			GoogleWorkspaceOptions gwsOp = (GoogleWorkspaceOptions)rLocation.getAlternateInfo();

			ProxyConfig proxy = null;

			// A proxy is used only when the options enable it and the restore set has a backup
			// set; otherwise it stays null.
			if (gwsOp.isProxyEnabled())
			{
				BackupSet bSet = restoreContext.restoreSet.getBackupSet();
				proxy = (bSet != null) ? OffsiteDestination.getProxyInfo(bSet.getProxySettings()) : null;
			}

			// A service account JSON key takes precedence over the OAuth client id, secret and
			// refresh token.
			if (gwsOp.hasServiceAccountJsonKey())
				settings = new GwsServiceAccountAccessInfo(gwsOp.getServiceAccountJsonKey(), gwsOp.getPrimaryEmail(), proxy);
			else
				settings = new GwsOAuthAccessInfo(gwsOp.getClientId(), gwsOp.getClientSecret(), gwsOp.getRefreshToken(), gwsOp.getPrimaryEmail(), proxy);
		}

		// Every call builds a new manager, including the calls made through createFileSystem.
		return new GoogleWorkspaceBackupMgr(restoreContext.restoreSet, settings, rLocation, cachePath, restoreContext.listener);
	}

	@Override
	public boolean checkPreconditions()
	{
		return super.checkPreconditions();
	}

	@Override
	public void runRestore() throws Exception
	{
		// startRestore is outside the try, so if it throws, finishRestore and closeFileSystem are
		// not reached; any later failure still runs both.
		startRestore();
		try
		{
			prepareRestore();

			ensureRootPathsExist();

			RestoreLocation location = restoreContext.getRestoreLocation();
			// Files whose service name can't be read are dropped from both groupings.
			Map<String, ArrayList<RestoreFile>> map = groupByTopFolder(restoreContext.restoreSet.getSelectedFiles());
			Map<String, ArrayList<RestoreFile>> mapSkip = groupByTopFolder(restoreContext.restoreSet.getExcludedFiles());

			// Services with no selected files are skipped entirely, so their excluded files are
			// never applied.
			for (String key : SERVICE_RESOURCE_TYPES.keySet())
			{
				ArrayList<RestoreFile> filesList = map.get(key);
				if(filesList == null || filesList.isEmpty())
					continue;

		   		// Sets the files chosen for restore under this folder.
		   		restoreContext.restoreSet.setSelectedFiles(filesList);
		   		// Sets the files excluded from restore under this folder.
		   		ArrayList<RestoreFile> skipList = mapSkip.get(key);
		   		// A service with no exclusions gets an empty list so the sub-command doesn't see
		   		// the previous service's exclusions.
		   		if(skipList == null)
		   			skipList = new ArrayList<RestoreFile>();
		   		restoreContext.restoreSet.setExcludedFiles(skipList);

		   		// Must follow both setters, because the sub-command reads the restore set's lists
		   		// as just set.
		   		runSubCommand(key);
			}

			// The archive is built only after all services have been restored into the local tree.
			if(location.isArchive())
			{
				uploadArchive();
			}
		}
		finally
		{
			finishRestore();
			closeFileSystem();
		}

	}

	/**
	 * Grants the restored Drive user read access to the document copy destination.
	 */
	@SneakyThrows
	private void ensureRootPathsExist()
	{
		GwsDocCopyDestGDriveManager backupItemTargetMgr =
				restoreContext.restoreSet.getDocCopyStorage() instanceof GwsDocCopyDestGDriveManager docCopyMgr ? docCopyMgr : null;

		String docCopyDestId = restoreContext.restoreSet.getDocCopyId();
		if(backupItemTargetMgr ==null || docCopyDestId == null)
			return;

		// Nothing is shared when there is no document copy manager or id, when the location is
		// neither original nor alternate, or when no selected file lies under the Drive service.
		SingleDriveBackupMgr mgr = null;
        RestoreLocation location = restoreContext.getRestoreLocation();
		if(location.isOriginal() || location.isAlternate())
		{
			String node = null;
			for (RestoreFile f : (List<RestoreFile>) restoreContext.restoreSet.getSelectedFiles())
			{
				String pathLevel1 = PathUtil.getUserServiceName(f.getFullPath());
				if ("Drive".equals(pathLevel1))
				{
					node = f.getFullPath();
					break;
				}
			}
			if (node != null)
			{
				// The first selected Drive file, rewritten for an alternate target, selects the
				// app manager; only a SingleDriveBackupMgr supplies the user whose email gets
				// reader access.
				SingleInstanceBackupMgr tmpMgr = gwsBackupMgr.getAppSingleInstanceBackupMgr(
						mapToAltPath(node));
				
				if(tmpMgr instanceof SingleDriveBackupMgr)
					mgr = (SingleDriveBackupMgr) tmpMgr;
			}
		}

		if (mgr == null)
			return;

		DriveManager driveMgr = mgr.getDriveManager();

		String email = driveMgr.getUser().getEmailAddress();
		try
		{
			Permission permission = backupItemTargetMgr.createPermission(docCopyDestId, email, "reader");

			if (permission != null)
			{
				backupItemTargetMgr.renameFile(docCopyDestId, permission.getId());
			}

		}
		catch (Exception e) // CloudCauseException/CloudException: the built share calls throw them sneakily
		{
			// Any failure in the share calls is wrapped in a localized message suggesting a
			// restore without the document copy destination, keeping the original exception as
			// cause.
			String msgShareFileFailed = ObxResources.resources.getMessage("GWS_DOC_SHARE_FILE_FAILED", docCopyDestId, email);
			String msgSuggestNextStep = ObxResources.resources.getMessage("GWS_SUGGEST_RESTORE_WITHOUT_DOC_COPY_DEST", msgShareFileFailed);

			throw new Exception(ObxResources.resources.getMessage("MSG_WITH_REASON", msgSuggestNextStep, e.getMessage()), e);
		}
	}

	/**
	 * Groups the given RestoreFile list by the top most folder.
	 */
	private Map<String, ArrayList<RestoreFile>> groupByTopFolder(List<RestoreFile> files)
	{
		// A HashMap gives no group order; runRestore imposes order through SERVICE_RESOURCE_TYPES.
		// Example: two files whose service name is Drive and one with a null name give {Drive=[f1,
		// f2]}, and the third file is dropped.
		Map<String, ArrayList<RestoreFile>> result = new HashMap<String, ArrayList<RestoreFile>>();
		String topFolder = null;

		for (RestoreFile file : files)
		{
			String fullPath = file.getFullPath();
			topFolder = PathUtil.getUserServiceName(fullPath);

			// Invalid path
			if (topFolder == null)
				continue;

			ArrayList<RestoreFile> internal = result.computeIfAbsent(topFolder, k -> new ArrayList<RestoreFile>());
			internal.add(file);
		}

		return result;
	}

	@Override
	protected void closeFileSystem()
	{
		// We need the passed in cloudFS to stop running if we have any.
		if(fileSystem != null)
		{
			fileSystem.finish();
		}

		if(gwsBackupMgr != null)
		{
			releaseResources();
			// And close the backup mgr we created here.
			gwsBackupMgr.finish();
		}
	}

	private void runSubCommand(String key) throws InterruptedException
	{
		// The task catches every Exception, prints it and reports it through the listener, so one
		// service's failure does not propagate out of the task and runRestore moves on to the next
		// service.
		executor.execute(new Task2() {
			@Override
			public void run()
			{
				try
				{
					RestoreLocation rLocation = restoreContext.getRestoreLocation();
					SingleInstanceBackupMgr appMgr = null;
					if(rLocation.isOriginal() || rLocation.isAlternate())
					{
						// The list is non-empty because runRestore skips empty groups; archive
						// restores leave appMgr null for the sub-command.
						String bsExplorer = ((RestoreFile) restoreContext.restoreSet.getSelectedFiles().get(0)).getFullPath();
						bsExplorer = mapToAltPath(bsExplorer);
						appMgr = gwsBackupMgr.getAppSingleInstanceBackupMgr(bsExplorer);
					}

					//Create sub-commands for this backup set
					RestoreGwsSubCmdArgs args = new RestoreGwsSubCmdArgs(
						restoreContext.restoreSet,
						restoreContext.backupTime,
						restoreContext.getRestoreLocation(),
						restoreContext.filterHolder,
						profileOptions,
						restoreContext.listener,
						restoreContext.skipFaultKey,
						option1, option2, option3, restoreContext, RestoreGwsCmd.this, appMgr);
					// The key picks the sub-command type, and no extra arguments are passed.
					RestoreGwsSubCmd.createSubCmd(key, args, (Object[]) null).run();
				}
				catch(Exception e)
				{
					e.printStackTrace();

					String msg = DebugLog.getErrorMessage(e, true);
					restoreContext.listener.fireErrorEvent(msg);
					restoreContext.listener.updateStatus(msg, "", -1);
				}
			}

			public void onFinish() {}
		}, "RestoreGwsSubCmd - " + key);
		executor.waitFor(this);
	}

    // This Replace drive folder name with user defined name.
	// The app name is at 2. 
	protected String mapToAltPath(String path)
	{
		// Outside alternate restores altNodeName is null, so the path comes back untouched.
		return replaceDriveFolder(path, altNodeName);
	}

	// This Replace drive folder name with user defined id.
	// The app name is at 2. 
	protected String mapToAltIdPath(String path)
	{
		// Same rewrite as mapToAltPath, but puts the alternate node's id in the segment instead of
		// its name.
		return replaceDriveFolder(path, altNodeId);
	}

	private String replaceDriveFolder(String path, String replacement)
	{
    	// A null replacement means there is no alternate target to map to.
    	if (replacement == null)
    		return path;

    	String[] pathList = PathUtil.splitPath(path);
    	// Paths with fewer than three segments have no app segment to replace. Example: segments
    	// [a, b, c, d] with replacement X merge to a/b/X/d.
    	if (pathList.length < 3)
    		return path;

    	// The app name is at 2. 
    	pathList[2] = replacement;
    	
    	return StringUtil.merge(pathList, "/");
	}

	/**
	 * Saves the restored files to the archive target and removes the local temp directory.
	 */
	private void uploadArchive() throws Exception
	{
		LocationInfo info = restoreContext.getRestoreLocation().getArchiveOptions();
		if (!(info instanceof DriveArchiveOptions))
			throw new Exception("Invalid ArchiveOptions! " + restoreContext.getRestoreLocation().getArchiveOptions());

		DriveArchiveOptions gdOptions = (DriveArchiveOptions)info;

		RestoreTarget location = gdOptions.getRestoreTarget();

		// Targets that are neither absolute-path nor DriveTarget are not saved, and their local
		// tree is not deleted here either.
		if(location.isUseAbsolutePath() || location instanceof DriveTarget)
		{
			String archiveLocation = location.getRestorePath();
			// The finally block removes the local tree even when saving or notification throws.
			try
			{
				String message1 = ObxResources.resources.getMessage("MS365_RESTORE_UPLOAD_ARCHIVE_MSG", cmdInfo.getLocale());
			    message1 = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", message1);
				String message = message1 + archiveLocation;
				restoreContext.listener.fireInfoEvent(message);
		        restoreContext.listener.updateStatus(message, "", -1);

				saveArchive(location, archiveLocation, message1);

				// The completion message combines the upload message with the localized complete
				// text, and it is sent both as an event and as a status update.
				String comlete = ObxResources.resources.getMessage("BS_COMPLETE", cmdInfo.getLocale());
				message = ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{message, comlete});
				restoreContext.listener.fireInfoEvent(message);
				restoreContext.listener.updateStatus(message, "", -1);

				//Send notification, if necessary
				notifyArchiveComplete();
			}
			finally
			{
				//Delete temp local directory
				FileUtil.deleteTree(location.getLocalPath());
			}
		}
	}

	private void saveArchive(RestoreTarget localRest, String strpath, String message) throws Exception
	{
		// A LocalTarget gets a zip of the local tree whose progress is measured against the
		// progress manager's byte total; a DriveTarget gets the tree uploaded; any other target
		// throws.
		if(localRest instanceof LocalTarget)
		{
			OutputStream os = openArchiveStream((LocalTarget)localRest);
			OutputStream fos = new ProgressOutputStream(restoreContext, os, strpath, message, restoreContext.progressManager.getBytesTotal());
			try
			{
				ZipUtil.zip(new File(localRest.getLocalPath()), fos, "");
			}
			finally
			{
				fos.close();
			}
		}
		else if(localRest instanceof DriveTarget)
		{
			uploadArchiveToDrive((DriveTarget)localRest);
		}
		else
		{
			throw new Exception("[RestoreGwsCmd.saveArchive] Invalid ArchiveOptions Location! " + localRest);
		}
	}

	private OutputStream openArchiveStream(LocalTarget local)
		throws IOException
	{
		// The zip is placed under the target's restore path with the name from getZipFileName;
		// parent directories are created first, and FileOutputStream overwrites any existing file
		// with that name.
		File file = new File(local.getRestorePath(), getZipFileName());
		FileUtil.ensureParentDirExistence(file);

		return new FileOutputStream(file);
	}

	private void uploadArchiveToDrive(DriveTarget location)
			throws CloudException, InterruptedException
	{
		String archiveFolderName = location.getDriveDisplayName();
		GwsManager mgr = (GwsManager) gwsBackupMgr.getCloudMgr();
		CloudSettings settings = mgr.getCloudSettings();

		// The Drive client acts as the user named by the target's drive link, with topDir,
		// basePath and proxy taken from the manager's settings.
		GDriveManager driveMgr = createDriveClient(settings, mgr, mgr.getUserCredentials(location.getDriveLink()));

		try
		{
			// The archive folder is created by display name before the local tree is uploaded into
			// it; shutdown runs whether or not the upload succeeds.
			driveMgr.mkdirs(archiveFolderName);

            driveMgr.uploadDir(new PathFilter(), location.getLocalPath(), archiveFolderName, false, false, null, true, true, false, 0L); // CloudStorage.uploadDir: the restored folder tree, plain and overwriting (007 RemoteBDB$Cloud uploads a dir so)
		}
		finally
		{
			driveMgr.shutdown();
		}
	}

	private void notifyArchiveComplete()
	{
		// Only Drive targets send notifications; local zip archives end after saving.
		RestoreTarget location = ((DriveArchiveOptions) restoreContext.getRestoreLocation().getArchiveOptions()).getRestoreTarget();
		if (location instanceof DriveTarget)
		{
			sendArchiveNotification((DriveTarget) location);
		}
	}

	/**
	 * It would be called when upload to GDrive is finished.
     * So the dest file should exist.
	 */
	@SneakyThrows
	private void sendArchiveNotification(DriveTarget u)
	{
		String logPrefix = "[RestoreGwsCmd.sendDriveArchiveNotification] ";

		// Nothing is done, not even building a Drive client, when both mail and chat notifications
		// are off.
		if(!u.isSendMailNotif() && !u.isSendChatNotif())
		{
			return;
		}

		if (gwsBackupMgr == null)
			throw new Exception(logPrefix + "gwsBackupMgr is not set");

		GwsManager mgr = (GwsManager) gwsBackupMgr.getCloudMgr();
		CloudSettings settings = mgr.getCloudSettings();

		String driveEmail = u.getDriveLink();
		String driveName = GwsManager.getUserDisplayName(mgr.getUserById(driveEmail));
		GDriveManager driveMgr = createDriveClient(settings, mgr, mgr.getUserCredentials(driveEmail));
		try
		{
			// The archive folder is found again by its display name, which needs the upload to
			// have finished; the bound attr supplies the id, name and path used below.
			if(!(driveMgr.getFileAttributeByPath(u.getDriveDisplayName()) instanceof GDriveFileAttribute attr))
			{
				throw new Exception(logPrefix + "Invalid FileAttribute for GDrive archive folder");
			}

			String link = null;
			try
			{
				String fileId = attr.getFileId();
				GDriveService driveService = driveMgr.getDriveApi();
				// The link sent to recipients is the folder's web view link read back from Drive.
				com.google.api.services.drive.model.File gdfile = driveService.getFile(fileId);
				link = gdfile.getWebViewLink();
			}
			catch(Throwable b)
			{
				throw new Exception(logPrefix + "Failed to create share link for archive file.", b);
			}

			// The login user is the sender; the values array fills the message templates in this
			// order: sender name, drive owner name, link, folder name, folder path.
			String accessUser = mgr.getLoginUserId();
			String accessName = GwsManager.getUserDisplayName(mgr.getUserById(accessUser));

			GoogleCredentials credentials = mgr.getUserCredentials(mgr.getLoginUserId());

			String[] values = {accessName, driveName, link, attr.getName(), attr.getFullPath()};
			if(u.isSendMailNotif())
			{
				List<String> emailList = new LinkedList<String>();
				for(String s: u.getMailNotifAddresses())
				{
					try
					{
						// Addresses are trimmed and blanks skipped; an address the InternetAddress
						// constructor rejects gets a warning and is left out, while an accepted
						// one is kept in trimmed form.
						s = s.trim();
						if(s.isEmpty())
						{
							continue;
						}

						InternetAddress address = new InternetAddress(s);
						emailList.add(s);
					}
					catch(Exception e)
					{
						restoreContext.listener.fireWarnEvent(ObxResources.resources.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_NOTIFICATION_INVALID_ADDRESS_MSG",
								cmdInfo.getLocale(), new Object[]{s}));
					}
				}

				if(!emailList.isEmpty())
				{
					// Recipients are granted access before the mail is sent, so the link in the
					// mail can be opened once it arrives.
					shareArchiveWithRecipients(driveMgr, attr.getFileId(), emailList, logPrefix);

					GmailManager gmail = new GmailManager(settings, credentials, restoreContext.restoreSet.getRestoreSetDir(), new RuntimeContext(1), mgr.eventDispatcher,
							mgr.storageOptions, true);
					String content = buildEmailMessage(emailList,
							ObxResources.resources.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_NOTIFICATION_SUBJECT", cmdInfo.getLocale()),
							ObxResources.resources.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_EMAIL_NOTIFICATION_BODY", cmdInfo.getLocale(), values));

					// The raw MIME text is encoded as UTF-8 before being wrapped in a Gmail
					// Message.
					byte[] buffer = content.getBytes(StandardCharsets.UTF_8);

					Message message = new Message().encodeRaw(buffer);
					gmail.updateMessage(message);
				}
			}

			if(u.isSendChatNotif())
			{
				// When the login user owns the drive, a chat to oneself is skipped with a warning.
				if(StringUtil.isEqual(accessUser, driveEmail))
				{
					//Same user, skip send direct chat msg.
					restoreContext.listener.fireWarnEvent(ObxResources.resources.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_NOTIFICATION_SKIP_SEND_CHAT_MSG",
							cmdInfo.getLocale()));
				}
				else
				{
					ChatManager chatMgr = new ChatManager(settings, restoreContext.restoreSet.getRestoreSetDir(), new RuntimeContext(1), mgr.eventDispatcher,
							mgr.storageOptions, true, credentials,
							"", mgr);
					ChatApiService chatApiSrv = chatMgr.getChatService();

					// The direct message space is created with the drive owner, who is the
					// intended chat recipient.
					Space chatSpace = chatApiSrv.createDirectMessageSpace(driveEmail);

					String footerTemplate = ObxResources.resources.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_CHAT_NOTIFICATION_BODY",
							cmdInfo.getLocale(), values);

					com.google.api.services.chat.v1.model.Message message = new com.google.api.services.chat.v1.model.Message();
					message.setText(footerTemplate);
					try
					{
						chatApiSrv.createMessage(chatSpace.getName(), message);
					}
					catch(Exception e) // CloudException, thrown sneakily by the built RetryableExecutor; others rethrown below
					{
						// Only HTTP errors are handled here; a 403 means the recipient has not joined
						// a direct message with the admin and becomes a warning. Other HTTP statuses
						// are rethrown.
						if(!(ExceptionUtil.findCause(e, HttpResponseException.class) instanceof HttpResponseException hre))
						{
							// Some other exception raised.
							throw e;
						}

						// A 403 only raises a warning that names the drive owner and the sender,
						// so an already-sent mail stands and the method continues to the finally
						// block.
						if(GeneralHttpErrorStatus.Forbidden.getCode() == hre.getStatusCode())
						{
							String msg = ObxResources.resources.getMessage("GWS_RESTORE_ARCHIVE_SEND_CHAT_NOTIF_FAILED_NOT_YET_JOIN_DM",
									cmdInfo.getLocale(), new Object[]{driveName, accessName});
							restoreContext.listener.fireWarnEvent(msg);
						}
						else
						{
							throw e;
						}
					}
				}
			}
		}
		finally
		{
			// Shuts down the Drive client on every path, including the thrown failures above.
			driveMgr.shutdown();
		}
	}

	/**
	 * Grants read access on the archive folder to each notification recipient.
	 */
	private void shareArchiveWithRecipients(GDriveManager driveMgr, String fileId, List<String> emailList, String logPrefix) throws Exception
	{
		// Each recipient gets a user-type reader permission, and the InternetAddress constructor
		// reduces a display-name form to its bare address. The first failure stops the loop and is
		// wrapped, after the recipients before it have already been processed.
		try
		{
			GDriveService driveService = driveMgr.getDriveApi();
			for (String email : emailList)
			{
				String address = new InternetAddress(email).getAddress();
				driveService.updatePermission(fileId, new Permission().setType("user").setRole("reader").setEmailAddress(address));
			}
		}
		catch(Throwable b)
		{
			throw new Exception(logPrefix + "Failed to share archive file with notification recipients.", b);
		}
	}

	@SneakyThrows
	private GDriveManager createDriveClient(CloudSettings gmailSettings, GwsManager backupMgr, GoogleCredentials credentials)
	{
		// The anonymous subclass gets null client id, secret and refresh token and makes their
		// getters throw UnsupportedOperationException. The client receives the GoogleCredentials
		// directly, while topDir, basePath and proxy are copied from the given settings.
		GDriveAccessInfo settings = new GDriveAccessInfo(null, null, null, gmailSettings.getTopDir(), gmailSettings.getBasePath(),
				gmailSettings.getProxyConfig())
		{
			@Override
			public String getClientId()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public String getClientSecret()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public String getRefreshToken()
			{
				throw new UnsupportedOperationException();
			}
		};

		return new GDriveManager(settings, restoreContext.restoreSet.getRestoreSetDir(), new RuntimeContext(1), backupMgr.eventDispatcher, backupMgr.storageOptions, true,
				true, credentials);
	}

	/**
	 * Builds a raw HTML e-mail with the given recipients, subject and body.
	 */
	private String buildEmailMessage(List<String> emailList, String subject, String body)
	{
		// Recipients are comma-joined into one To header and each header ends in CRLF. Example:
		// recipients a and b give To: a,b followed by a space and CRLF.
		String header = String.format("To: %s \r\n" +
						"Subject: %s \r\n" +
						"Content-Type: text/html; charset=\"UTF-8\" \r\n" +
						"Content-Transfer-Encoding: base64 \r\n" +
						"MIME-Version: 1.0  \r\n"
						,
		String.join(",", emailList), subject);

		// A blank line separates headers from the body, and the body is UTF-8 encoded with the
		// MIME Base64 encoder to match the declared Content-Transfer-Encoding.
		body = header + "\r\n\r\n" + Base64.getMimeEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
		return body;
	}

	@Override
	protected AbstractCloudBackupMgr createFileSystem(String path)
	{
		// Each call builds a new manager on the given cache path, separate from gwsBackupMgr.
		return createBackupMgr(path);
	}
}
