/*
 * Restores a Microsoft 365 backup set by splitting the selected files into separate passes, each
 * run as a sub-command through one shared RuntimeContext. Personal-account sets get a OneDrive
 * pass and then an Outlook pass. Other sets get a mailbox pass, a SharePoint pass and a Teams
 * pass. Each pass swaps the restore set's include and exclude lists for its own lists and puts the
 * original lists back afterwards. User-level files are first grouped per user key, so the mailbox
 * and SharePoint passes can move them between lists. For archive locations, the filled temporary
 * folder is then zipped to a local file or uploaded to OneDrive, and optional email and chat
 * notices follow.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileSelection;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.office365.AccountTypeUtil;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.onedrive.OneDriveFileAttribute;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.onedrive.PermissionsEntity;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.FileBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.FilterSetHolder;
import com.ixdaria.obx.core.profile.FilterSetOptions;
import com.ixdaria.obx.core.profile.FilterSetUtil;
import com.ixdaria.obx.core.profile.GeneralSettings;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.ProgressOutputStream;
import com.ixdaria.obx.core.restore.file.LocalTeamsLocation;
import com.ixdaria.obx.core.restore.file.LocationInfo;
import com.ixdaria.obx.core.restore.file.Office365Settings;
import com.ixdaria.obx.core.restore.file.OneDriveLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.core.restore.file.TeamsLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.renronor.exchange.BodyType;

import jakarta.mail.internet.InternetAddress;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the coordinator only: every service-specific restore runs in a closure handed to
 * commandRunner, and this class prepares the restore set each closure sees.
 */
public class RestoreOffice365Cmd extends CloudFileRestoreCmd implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, RestoreMarker
{
	/**
	 * Runs each pass's closure; each restore method calls execute and then waitForCompletion, so
	 * the passes run one after another.
	 */
	protected RuntimeContext commandRunner = null;

	AdvancedConfirmController.OPTION firstOption, secondOption, thirdOption;
	
	/**
	 * Stays null when the location is not original, alternate or a non-raw archive. Code that
	 * reads it checks for null, except the OneDrive archive upload and notice, which need it set.
	 */
	private Office365BackupMgr backupMgr = null;
	/**
	 * Holds the OneDrive manager that uploaded an archive, kept open so the share link can be
	 * created later; closeFileSystem closes it.
	 */
	private Microsoft365OneDriveBizManager archiveOneDriveMgr = null;
	/**
	 * Together with userFolderName, passed to every ExchangeOnlineManager path test, so both must
	 * match the path layout of the backup.
	 */
	private final String serviceName;
	private final String userFolderName;
	/**
	 * Maps a restore file's virtual path to its full path for local and archive restores; each
	 * full path is added at most once, and LinkedHashMap keeps insertion order.
	 */
	Map<String, String> virtualPathMap = new LinkedHashMap<String, String>();

	public RestoreOffice365Cmd(RestoreSet restoreSet, String name, RestoreLocation restoreLocation, FilterSetHolder filterSetHolder, GeneralSettings general, ReportLogger reporter, boolean isConsole, AdvancedConfirmController.OPTION firstOption, AdvancedConfirmController.OPTION secondOption, AdvancedConfirmController.OPTION thirdOption) throws Office365Exception
	{
		// The filter holder is prepared before the base constructor runs, with the flag set only
		// when the source type is SITE_COLLECTIONS.
		super(restoreSet, name, restoreLocation, FilterSetUtil.prepare(filterSetHolder, restoreSet.getSourceType() == RestoreSet$SourceType.SITE_COLLECTIONS, false, new FilterSetOptions()), general, reporter, isConsole, firstOption, secondOption, thirdOption);
		
		this.firstOption = firstOption;
		this.secondOption = secondOption;
		this.thirdOption = thirdOption;
		
		commandRunner = new RuntimeContext(1); 
		LocationInfo locInfo = restoreLocation.getLocationInfo();

		// Because && binds tighter than ||, this reads as original, or alternate, or (archive with
		// TeamsArchiveOptions whose dest type is not RAW); only these locations get a backup
		// manager. runRestore repeats the same test.
		if (restoreLocation.isOriginal() || restoreLocation.isAlternate() || restoreLocation.isArchive() && locInfo instanceof TeamsArchiveOptions && ((TeamsArchiveOptions) locInfo).getDestType() != RestoreLocation.TYPE.RAW)
		{
			// The manager is built from the restore set's cloud content directory and supplies the
			// service and user folder names used for path matching.
			backupMgr = createOffice365BackupMgr(restoreContext.restoreSet.getCloudContentDir().getAbsolutePath());

			ExchangeOnlineManager mgr = backupMgr.getExchangeMgr().getManager();
			serviceName = mgr.getServiceName();
			userFolderName = mgr.getUserFolderName();
		}
		else
		{
			// Without a manager there is nothing to ask, so the fixed names "Office 365" and
			// "Users" are used for path matching.
			serviceName = "Office 365";
			userFolderName = "Users";
		}
	}

	/**
	 * Groups the restore files of the restore set by user into {@link UserRestoreGroup} entries.
	 */
	private Collection<UserRestoreGroup> groupRestoreFiles(List<RestoreFile> srcFiles) throws CloudException
	{
		// Keyed by user key; a group is stored only once groupFile reaches its put call.
		Map<String, UserRestoreGroup> ar2map = new HashMap<String, UserRestoreGroup>();

		// A single selection is built for the whole walk, so every file and every child reached by
		// recursion is tested against the same include, exclude and filter rules.
		RestoreFileSelection seletion = buildRestoreContext(restoreContext);

		for (RestoreFile file : srcFiles)
		{
			groupFile(ar2map, file, seletion);
		}

		return ar2map.values();
	}

	/**
	 * Adds the restore file, or its children, to the entry of its user in the map.
	 */
	private void groupFile(Map<String, UserRestoreGroup> ar2map, RestoreFile restoreFile, RestoreFileSelection seletion) throws CloudException
	{
		// Walks one restore file and either attaches it to its user's group or recurses into its
		// children; the result is only the changes made to ar2map and virtualPathMap.
		String oldSourcePath = restoreFile.getFullPath();
		Office365Path ep = new Office365Path(oldSourcePath);

		// Site collections, the service root, user roots, user schema, mailbox, Teams and Teams
		// chat paths are never grouped; returning here also stops recursion below them.
		if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(oldSourcePath) || ExchangeOnlineManager.isServiceRootPath(ep, serviceName, userFolderName, true) || ExchangeOnlineManager.isUserRootPath(ep, serviceName, userFolderName, false) || ExchangeOnlineManager.isUserSchemaPath(ep, serviceName, userFolderName, false) || ExchangeOnlineManager.isMailboxPath(ep, serviceName, userFolderName, false) || Office365BackupMgr.isTeamsPath(oldSourcePath) || Office365BackupMgr.isTeamsChatPath(oldSourcePath))
		{
			return;
		}

		String date = "";

		// Both flags come from the selection; they decide below whether a non-inbox path is
		// handled at all.
		boolean isTargetIncluded = seletion.a(restoreFile, date).a();
		boolean isPit = seletion.a(restoreFile.getFullPath(), date);

		// Inbox paths are grouped whether or not they are selected; the selection result is only
		// stored as the group's pending flag.
		if (ExchangeOnlineManager.isInboxPath(ep, serviceName, userFolderName, true))
		{
			String key = ExchangeOnlineManager.getUserKey(ep, serviceName, userFolderName, false);

			UserRestoreGroup ar = null;
			// Reuses the user's group if one exists, so several files of one user gather in one
			// UserRestoreGroup.
			if (!ar2map.containsKey(key))
			{
				ar = new UserRestoreGroup(this, key);
			}
			else
			{
				ar = ar2map.get(key);
			}

			String fileSystemCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath();
			// The group stores the restore-set entry found at the file-system canonical path, not
			// the file being walked; if no entry exists, the file is dropped and a new group is
			// not stored.
			RestoreFile target = restoreContext.restoreSet.getFile(fileSystemCanonicalPath);
			if(target == null)
			{
				return;
			}

			// Throws CloudException when the lookup returns an entry whose full path differs from
			// the requested canonical path.
			verifyCanonicalPath(target.getFullPath(), fileSystemCanonicalPath);
			ar.setPrimaryFiles(target, restoreFile);

			// pending later makes buildExchangeRestoreSet put this group's primary file on the
			// mailbox pass's exclude list.
			ar.setPending(isTargetIncluded);
			ar2map.put(key, ar);
			// Only local and archive restores record virtual paths.
			if((restoreContext.getLocation().isLocal() || restoreContext.getLocation().isArchive()))
			{
				if(virtualPathMap.size() == 0 || !virtualPathMap.containsValue(restoreFile.getFullPath()))
				{
					virtualPathMap.put(restoreFile.getVirtualPath(),restoreFile.getFullPath());
				}
			}
		}
		else if (isTargetIncluded || isPit)
		{
			// Non-inbox paths reach this point only when selected or point-in-time matched.
			if (ExchangeOnlineManager.isRoleGroupPath(ep, serviceName, userFolderName, true))
			{
				String key = ExchangeOnlineManager.getUserKey(ep, serviceName, userFolderName, false);

				UserRestoreGroup ar = null;
				if (!ar2map.containsKey(key))
				{
					ar = new UserRestoreGroup(this, key);
				}
				else
				{
					ar = ar2map.get(key);
				}
				
				String fileSystemCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath();
				RestoreFile target = restoreContext.restoreSet.getFile(fileSystemCanonicalPath);
				if(target == null)
				{
					return;
				}

				verifyCanonicalPath(target.getFullPath(), fileSystemCanonicalPath);
				// Role group paths fill the secondary slot and mark the group done.
				ar.setSecondaryFiles(target, restoreFile);
				
				ar.setDone(true);
				// The sibling named OneDrive under the same parent is looked up; for example, a
				// path "A/B/C" gives "A/B/OneDrive".
				String oneDrivePath = FileUtil.getParent(oldSourcePath) + "/OneDrive";
				RestoreFile restoreOneDriveFile = restoreContext.restoreSet.getFile(oneDrivePath);
				// If there is no OneDrive sibling, the method returns before the map put, so a
				// group first created in this call is not recorded.
				if(restoreOneDriveFile == null)
				{
					return;
				}

				String oneDriveFileSystemCanonicalPath = restoreOneDriveFile.getFileSystemObjectTargetCanonicalPath();
				RestoreFile oneDriveTarget = restoreContext.restoreSet.getFile(oneDriveFileSystemCanonicalPath);
				
				if ((restoreContext.getLocation().isLocal() || restoreContext.getLocation().isArchive()) && (virtualPathMap.size() == 0 || !virtualPathMap.containsValue(restoreFile.getFullPath())))
				{
					virtualPathMap.put(restoreFile.getVirtualPath(), restoreFile.getFullPath());
				}
				// The group is stored before the OneDrive target is checked, so the flags set
				// below apply to the stored group.
				ar2map.put(key, ar);
				
				// The sibling exists in the restore set, but its canonical-path entry may not; the
				// flag records which case applies, and only a found target becomes the primary
				// file.
				if (oneDriveTarget == null)
				{
					ar.setOneDriveExists(false);
				}
				else
				{
					ar.setOneDriveExists(true);
					
					verifyCanonicalPath(oneDriveTarget.getFullPath(), oneDriveFileSystemCanonicalPath);	
					ar.setPrimaryFiles(oneDriveTarget, null);
				}
			}
			else if (ExchangeOnlineManager.isGroupsPath(ep, serviceName, userFolderName, true))
			{
				String key = ExchangeOnlineManager.getUserKey(ep, serviceName, userFolderName, false);

				UserRestoreGroup ar = null;
				if (!ar2map.containsKey(key))
				{
					ar = new UserRestoreGroup(this, key);
				}
				else
				{
					ar = ar2map.get(key);
				}
				
				String fileSystemCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath();
				RestoreFile target = restoreContext.restoreSet.getFile(fileSystemCanonicalPath);
				
				if(target == null)
				{
					return;
				}

				verifyCanonicalPath(target.getFullPath(), fileSystemCanonicalPath);
				// Groups paths fill the tertiary slot and mark the group skipped.
				ar.setTertiaryFiles(target, restoreFile);
		
				ar.setSkipped(true);
				
				if ((restoreContext.getLocation().isLocal() || restoreContext.getLocation().isArchive()) && (virtualPathMap.size() == 0 || !virtualPathMap.containsValue(restoreFile.getFullPath())))
				{
					virtualPathMap.put(restoreFile.getVirtualPath(), restoreFile.getFullPath());
				}
				
				ar2map.put(key, ar);
			}
			else
			{
				// For any other selected path, grouping continues through its children until a
				// grouped or ignored path is reached.
				for(RestoreFile child : restoreContext.restoreSet.listChildren(restoreFile, "", "", ""))
				{
					groupFile(ar2map, child, seletion);
				}
			}
		}
	}

	/**
	 * Guards each canonical-path lookup; the message text runs "Expected" and "Found" together
	 * with no separator.
	 */
	private void verifyCanonicalPath(String fullPath, String fileSystemCanonicalPath) throws CloudException
	{
		if (!fullPath.equals(fileSystemCanonicalPath))
		{
			throw new CloudException("Failed to get RestoreFile in Site Collection format, Expected : " + fileSystemCanonicalPath + "Found : " + fullPath);
		}
	}

	/**
	 * Builds the selection used by groupFile from the restore set's include and exclude lists and
	 * the context's view and filter settings.
	 */
	private RestoreFileSelection buildRestoreContext(com.ixdaria.obx.core.restore.file.RestoreContext restoreContext)
	{
		List<BackupFileEntry> fileIncludes = new ArrayList<BackupFileEntry>(32);
		// Each entry keeps the file's type, both backup-job values and its full path.
		for (RestoreFile bf : restoreContext.restoreSet.getIncludeFiles())
		{
			BackupFileType backupFileType = BackupFileType.getInstance(bf.getType());
			String inBackupJob = bf.getInBackupJob(), backupJob = bf.getBackupJob();
			String fullPath = bf.getFullPath();
			BackupFileEntry bfe = new BackupFileEntry(backupFileType, inBackupJob, backupJob, fullPath);
			fileIncludes.add(bfe);
		}

		List<BackupFileEntry> fileExcludes = new ArrayList<BackupFileEntry>(32);
		for (RestoreFile bf : restoreContext.restoreSet.getExcludeFiles())
		{
			BackupFileType backupFileType = BackupFileType.getInstance(bf.getType());
			String inBackupJob = bf.getInBackupJob(), backupJob = bf.getBackupJob();
			String fullPath = bf.getFullPath();
			BackupFileEntry bfe = new BackupFileEntry(backupFileType, inBackupJob, backupJob, fullPath);
			fileExcludes.add(bfe);
		}

		// isViewAll selects the ALL view; otherwise the point-in-time view is used.
		IRestoreConstants.RestoreView restoreView = restoreContext.isViewAll() ? IRestoreConstants.RestoreView.ALL : IRestoreConstants.RestoreView.PIT;

		BackupFileFilter filter;

		// With no filter holder, a default BackupFileFilter is used.
		if (restoreContext.filterHolder == null)
		{
			filter = new BackupFileFilter();
		}
		else
		{
			FilterSetHolder fh = restoreContext.filterHolder;
			String backupSetId = restoreContext.restoreSet.getBackupSetId();
			String restoreSetId = restoreContext.restoreSet.getRestoreSetId();
			String restoreType = restoreContext.restoreSet.getRestoreType();
			String type = restoreContext.getSource().getCloudFileSourceType();
			// The filter is created with Locale.getDefault, not the command's locale, together
			// with the backup set, restore set, restore type and source type ids.
			filter = fh.createFilter(true, Locale.getDefault(), backupSetId, restoreSetId, restoreType, type);
		}

		return new RestoreFileSelection(fileIncludes, fileExcludes, restoreView, filter, restoreContext.includeHidden, false);
	}

	/**
	 * Keeps only files that are not personal, group or team site, site collection, Teams or Teams
	 * chat paths; these remaining files are what the mailbox pass restores.
	 */
	private ArrayList<RestoreFile> filterUserFiles(List<RestoreFile> files)
	{
		ArrayList<RestoreFile> userFiles = new ArrayList<RestoreFile>();
		for (RestoreFile file : files)
		{
			String fullPath = file.getFullPath();

			if (Office365BackupMgr.isPersonalSitePath(fullPath) || Office365BackupMgr.isGroupSitePath(fullPath) || Office365BackupMgr.isTeamSitePath(fullPath) || Office365SharePointOnlineBackupMgr.isSiteCollectionPath(fullPath) || Office365BackupMgr.isTeamsPath(fullPath) || Office365BackupMgr.isTeamsChatPath(fullPath))
			{
				continue;
			}
			userFiles.add(file);
		}
		return userFiles;
	}

	/**
	 * Prepares the SharePoint pass list. Site collection paths pass through unchanged. Non-root
	 * personal, group and team site paths are replaced by the entry at their virtual path. Root
	 * paths and every other path are dropped.
	 */
	private ArrayList<RestoreFile> resolveBackupFiles(List<RestoreFile> files)
	{
		ArrayList<RestoreFile> resolvedFiles = new ArrayList<RestoreFile>();
		for (RestoreFile file : files)
		{
			String fullPath = file.getFullPath();
			if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(fullPath))
			{
				resolvedFiles.add(file);
			}
			else if (Office365BackupMgr.isPersonalSitePath(fullPath) && !Office365BackupMgr.isPersonalSiteRoot(fullPath) || Office365BackupMgr.isGroupSitePath(fullPath) && !Office365BackupMgr.isGroupSiteRoot(fullPath) || Office365BackupMgr.isTeamSitePath(fullPath) && !Office365BackupMgr.isTeamSiteRoot(fullPath))
			{
				try
				{
					RestoreFile resolvedFile = restoreContext.restoreSet.getFile(file.getVirtualPath());
					// When nothing exists at the virtual path, the file is left out; any exception
					// during resolving also leaves it out.
					if (resolvedFile == null)
						continue;
					resolvedFiles.add(resolvedFile);
					//Map used to hold the virtual path(key) and full path(value)
					//Updating virtual path map info for files
					if(restoreContext.getLocation().isLocal() || restoreContext.getLocation().isArchive())
					{
						if(Office365BackupMgr.isPersonalSitePath(fullPath))
						{
							String filePath = Office365BackupMgr.getPersonalSiteRootPath(fullPath);
							
							if(virtualPathMap.size() == 0 || !virtualPathMap.containsValue(filePath)){
								RestoreFile rf = restoreContext.restoreSet.getFile(filePath);
								if(rf != null){
									virtualPathMap.put(rf.getVirtualPath(),rf.getFullPath());
								}
							}
						}
						else if(Office365BackupMgr.isGroupSitePath(fullPath))
						{
							String filePath = Office365BackupMgr.getGroupSiteRootPath(fullPath);
							if(virtualPathMap.size() == 0 || !virtualPathMap.containsValue(filePath)){
								RestoreFile rf = restoreContext.restoreSet.getFile(filePath);
								if(rf != null){
									virtualPathMap.put(rf.getVirtualPath(),rf.getFullPath());
								}
							}
						}
						else if(Office365BackupMgr.isTeamSitePath(fullPath))
						{
							String filePath = Office365BackupMgr.getTeamSiteRootPath(fullPath);
							if(virtualPathMap.size() == 0 || !virtualPathMap.containsValue(filePath)){
								RestoreFile rf = restoreContext.restoreSet.getFile(filePath);
								if(rf != null){
									virtualPathMap.put(rf.getVirtualPath(),rf.getFullPath());
								}
							}
						}
						continue;
					}
					
				}
				catch (Exception e)
				{
				}
			}
		}
		return resolvedFiles;
	}
	
	/**
	 * Keeps files whose parsed path has at least four segments with the fourth (index 3) equal to
	 * folderName; for example, segments [a, b, c, OneDrive, d] match "OneDrive", and a path with
	 * three segments never matches.
	 */
	private ArrayList<RestoreFile> filterByFolder(List<RestoreFile> files, String folderName)
	{
		ArrayList<RestoreFile> resolvedFiles = new ArrayList<RestoreFile>();
		for (RestoreFile file : files)
		{
			String fullPath = file.getFullPath();
			Office365Path ep = new Office365Path(fullPath);
			if (ep.segments != null && ep.segments.length >= 4 && ep.segments[3].equals(folderName))
			{
				resolvedFiles.add(file);
			}
		}
		return resolvedFiles;
	}
	
	/**
	 * Returns a manager for the location. For alternate locations, and archives whose dest type is
	 * ALTERNATE with Office365Settings, it first builds a connection from those settings.
	 * Otherwise the connection stays null.
	 */
	protected Office365BackupMgr createOffice365BackupMgr(String cloudContentPath) throws Office365Exception
	{
		com.ixdaria.afc.cloud.CloudConnection con = null;		
		RestoreLocation restoreLocation = restoreContext.getLocation();
		LocationInfo locInfo = restoreLocation.getLocationInfo();
		
        if (restoreLocation.isAlternate() || restoreLocation.isArchive() && ((TeamsArchiveOptions)locInfo).getDestType() == RestoreLocation.TYPE.ALTERNATE && restoreLocation.getAlternateInfo() instanceof Office365Settings)
        {
			Office365Settings info = (Office365Settings) restoreLocation.getAlternateInfo();
			
			com.ixdaria.afc.cloud.ProxyConfig proxy = null;
			// The proxy comes from the backup set's settings and is only looked up when the target
			// settings ask for one and a backup set exists.
			if (info.isUseProxy())
			{
				BackupSet bs = restoreContext.restoreSet.getBackupSet();
				if (bs != null)
				{
					proxy = OffsiteDestination.getProxyInfo(bs.getProxySettings());
				}
			}
			
			// check and match account type
			boolean isAccountTypePersonal = restoreContext.restoreSet.getBackupSet().getOffice365ExchangeOnlineDestination().isPersonalAccount();
			// The backup set's destination says whether the backed-up account is personal; the
			// target account is checked live with the target credentials and proxy.
			boolean origAccountTypePersonal = AccountTypeUtil.isPersonalAccount(info.getUserName(), info.getEnvironment(), proxy);
			
			// A mismatch, such as a personal backup restored into a work or school account, fails
			// before any connection is built; the message names the backup's account type.
			if (origAccountTypePersonal != isAccountTypePersonal)
			{				
				String sSourceAccType = isAccountTypePersonal ? 
						ObxResources.resources.getMessage("OFFICE365_ACCOUNT_TYPE_PERSONAL") : 
							ObxResources.resources.getMessage("OFFICE365_ACCOUNT_TYPE_WORK_OR_SCHOOL");
				String sMsg = ObxResources.resources.getMessage("OFFICE365_SCOPE_ACCOUNT_TYPE_MISMATCH", sSourceAccType);
				
				throw new Office365Exception(sMsg);
			}
			
			con = new com.ixdaria.afc.cloud.CloudConnection(info.getUserName(), info.getPassword(), info.getDomain(), info.getTenantId(), "", info.getCertificatePath(), info.getCertificatePassword(), info.getClientId(), info.getClientSecret(), null, null, info.getEnvironment(), IConstant.DEFAULT_CONNECTION_MODE, true, com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus.NOT_SET, com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus.NOT_SET, "", proxy);
			// The connection is marked with the backup set's account type, which the check above
			// has just shown equals the target's.
			con.setPersonalAccount(isAccountTypePersonal);
		}
		
		return new Office365BackupMgr(restoreContext.restoreSet, con, restoreLocation, cloudContentPath, restoreContext.reporter);
	}
	
	@Override
	public void runRestore() throws Exception
	{
		// beginRestore runs before the try, so endRestore and closeFileSystem run only once
		// beginRestore has returned normally.
		beginRestore();

		try
		{
			prepareRestore();
			
			RestoreLocation loc = restoreContext.getLocation();
			LocationInfo locInfo = loc.getLocationInfo();
			
			// Same location test as the constructor: the warning is logged only when a
			// service-connected manager exists.
			if (loc.isOriginal() || loc.isAlternate() || loc.isArchive() && locInfo instanceof TeamsArchiveOptions && ((TeamsArchiveOptions) locInfo).getDestType() != RestoreLocation.TYPE.RAW)
			{
				restoreContext.reporter.logWarning(ObxResources.resources.getMessage("OFFICE365_RESTORE_SURVEY_LIST_SETTINGS_NOT_SUPPORT_ALLOW_MULTIPLE_MSG", cmdInfo.getLocale()));
			}
	
			// Copies of the original lists; every pass replaces the restore set's lists and resets
			// them from these copies.
			ArrayList<RestoreFile> includeFileToRestore = new ArrayList<>(restoreContext.restoreSet.getIncludeFiles());
			ArrayList<RestoreFile> excludeFileToRestore = new ArrayList<>(restoreContext.restoreSet.getExcludeFiles());
			
			// Personal accounts only have OneDrive and Outlook passes; other accounts run the
			// mailbox, SharePoint and Teams passes.
			if(restoreContext.restoreSet.isPersonalAccount())
			{
				restoreOneDriveAndOutlook(includeFileToRestore, excludeFileToRestore);
			}
			else
			{
				restoreAllServices(includeFileToRestore,excludeFileToRestore);
			}

			if (loc.isArchive())
			{
				// Archive locations must carry TeamsArchiveOptions, because the archive
				// destination is read from them.
				if (!(locInfo instanceof TeamsArchiveOptions))
					throw new Exception("Invalid ArchiveOptions! " + restoreContext.getLocation().getLocationInfo());
	
				TeamsLocation teamsLoc = ((TeamsArchiveOptions) locInfo).getTeamsLocation();
	
				// A OneDrive location is uploaded even when it reports not enabled; other
				// locations are saved only when enabled.
				if ((teamsLoc.isEnabled() || teamsLoc instanceof OneDriveLocation))
				{					
					String zipPath = teamsLoc.getDestPath();
					
					try
					{
						String uploadFile = ObxResources.resources.getMessage("MS365_RESTORE_UPLOAD_ARCHIVE_MSG", cmdInfo.getLocale());
						uploadFile = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", uploadFile);
						String uploadMsg = uploadFile + zipPath;
						
						restoreContext.reporter.fireInfoEvent(uploadMsg);
						restoreContext.reporter.writeLog(uploadMsg, "", -1);	
						
						saveArchive(teamsLoc, zipPath, uploadFile);
						
						String completeMsg = ObxResources.resources.getMessage("BS_COMPLETE", cmdInfo.getLocale());
						completeMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), uploadMsg, completeMsg);
						restoreContext.reporter.fireInfoEvent(completeMsg);	
						restoreContext.reporter.writeLog(completeMsg, "", -1);	
						
						// The notice runs after the save, because the share link needs the
						// uploaded folder and the manager kept by uploadArchiveToOneDrive.
						handleOneDriveArchive();
					}
					finally
					{
						// The temporary archive folder is deleted whether saving succeeded or
						// failed.
						FileUtil.deleteTree(teamsLoc.getTempPath());
					}
				}
			}
		}
		finally
		{
			endRestore();
			// Runs after endRestore, so managers stay open until the restore has been ended.
			closeFileSystem();
		}
	}
	
	/**
	 * Runs two passes in order, each seeing only files whose fourth path segment is its folder
	 * name; the finally block restores the caller's lists even if a pass throws.
	 */
	private void restoreOneDriveAndOutlook(ArrayList<RestoreFile> includeFileToRestore, ArrayList<RestoreFile> excludeFileToRestore) throws InterruptedException
	{
		try
		{
			restoreContext.restoreSet.setIncludeFiles(filterByFolder(includeFileToRestore, "OneDrive"));
			restoreContext.restoreSet.setExcludeFiles(filterByFolder(excludeFileToRestore, "OneDrive"));
			OneDrivePersonalBackupMgr mgr = null;
			// Without a backup manager (local or raw restores), the passes get null managers.
			if(backupMgr != null)
			{
				mgr = backupMgr.getOneDriveMgr();
			}
			restoreOneDrive(mgr, restoreContext.restoreSet);
		
			restoreContext.restoreSet.setIncludeFiles(filterByFolder(includeFileToRestore, "Outlook"));
			restoreContext.restoreSet.setExcludeFiles(filterByFolder(excludeFileToRestore, "Outlook"));
			OutlookBackupMgr outlook = null;
			if(backupMgr != null)
			{
				outlook = backupMgr.getOutlookMgr();
			}
			restoreOutlook(outlook, restoreContext.restoreSet);
		}
		finally
		{
			restoreContext.restoreSet.setIncludeFiles(includeFileToRestore);
			restoreContext.restoreSet.setExcludeFiles(excludeFileToRestore);
		}
	}
	
	/**
	 * Runs up to three passes: mailbox, SharePoint and Teams. Each resets the include and exclude
	 * lists to the caller's copies in a finally block, so every pass starts from the original
	 * selection.
	 */
	private void restoreAllServices(ArrayList<RestoreFile> includeFileToRestore, ArrayList<RestoreFile> excludeFileToRestore) throws CloudException, InterruptedException
	{
		RestoreLocation location = restoreContext.getLocation();
		Collection<UserRestoreGroup> restoreList = new ArrayList<UserRestoreGroup>();	

		// Site-collection sets skip grouping and the mailbox pass, and restoreList stays empty.
		if (!restoreContext.restoreSet.getSourceType().equals(RestoreSet$SourceType.SITE_COLLECTIONS))
		{
			ArrayList<RestoreFile> allFiles = new ArrayList<>(restoreContext.restoreSet.getIncludeFiles());
			restoreList = groupRestoreFiles(allFiles);
			
			ExchangeOnlineBackupMgr exchnageOnlineMgr = null;
			if (backupMgr != null)
			{
				exchnageOnlineMgr = backupMgr.getExchangeMgr();
			}
			
			// With incomplete MFA settings, any user group stops the whole method here, so the
			// SharePoint and Teams passes are skipped too; with no groups, only a warning is
			// logged.
			if (exchnageOnlineMgr != null && !exchnageOnlineMgr.getManager().getMfaSettings().isComplete())
			{
				if (restoreList.size() > 0)
				{
					restoreContext.reporter.logError(ObxResources.resources.getMessage("OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET", cmdInfo.getLocale()) + " " + ObxResources.resources.getMessage("OFFICE_365_MFA_BLOCK_PROCESS_RUN", cmdInfo.getLocale()));
					return;
				}
				else
				{
					restoreContext.reporter.logWarning(ObxResources.resources.getMessage("OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET", cmdInfo.getLocale()) + " " + ObxResources.resources.getMessage("OFFICE_365_MFA_PROCESS_RUN_SLOWER", cmdInfo.getLocale()));
				}
			}
			
			// The site URL checks below run only when the selection has site content and a manager
			// exists to look up the URL.
			if (hasServiceFiles(allFiles) && backupMgr != null)
			{
				if (restoreContext.restoreSet.getSourceType().equals(RestoreSet$SourceType.USERS))
				{
					if (location.isAlternate())
					{
						if (location.getAlternateInfo() instanceof Office365Settings)
						{
							Office365Settings alternateInfo = (Office365Settings) location.getAlternateInfo();

							String guestUser = alternateInfo.getTargetName();
							Office365Path ep = new Office365Path(guestUser);

							// For a personal-site target, the site URL is looked up and stored in
							// the settings; a missing URL fails the restore with a CloudException.
							if (ExchangeOnlineManager.isPersonalSitePath(ep, serviceName, userFolderName, true))
							{
								String personalSite = backupMgr.getPersonalSiteUrl(guestUser);
								if (personalSite == null)
								{
									throw new CloudException("Cannot find personal site url for '" + guestUser + "'. Please make sure Personal Site/OneDrive is set up.");
								}
								else
								{
									alternateInfo.setSiteUrl(personalSite);
								}
							}
						}					
					}
				}
				else if (backupMgr != null && restoreContext.restoreSet.getSourceType().equals(RestoreSet$SourceType.GROUPS))
				{
					if (location.isAlternate() == true)
					{
						if (location.getAlternateInfo() instanceof Office365Settings)
						{
							Office365Settings alternateInfo = (Office365Settings) location.getAlternateInfo();

							String envelopeGroupSiteUrl = alternateInfo.getTargetName();
							Office365Path ep = new Office365Path(envelopeGroupSiteUrl);

							if (ExchangeOnlineManager.isGroupSitePath(ep, serviceName, userFolderName, true))
							{
								String groupSite = null;
								try
								{
									// A CloudException from the lookup is treated the same as a
									// missing URL, so both end in the CloudException below.
									groupSite = backupMgr.getGroupSiteUrl(envelopeGroupSiteUrl);
								}
								catch (CloudException e)
								{
								}

								if (groupSite == null)
								{
									throw new CloudException("Cannot find group site url for '" + envelopeGroupSiteUrl + "'. Please make sure Group Site is set up.");
								}
								else
								{
									alternateInfo.setSiteUrl(groupSite);
								}
							}
						}						
					}
				}
			}
			
			// The mailbox pass also runs without a manager for local and raw restores.
			if (exchnageOnlineMgr != null || restoreContext.getLocation().isLocal() || isRawRestore())
			{
				try
				{
					RestoreSet exchangeRestoreSet = buildExchangeRestoreSet(restoreList);
					restoreContext.restoreSet.setIncludeFiles(exchangeRestoreSet.getIncludeFiles());
					ArrayList<RestoreFile> excludeFileInExchange = exchangeRestoreSet.getExcludeFiles();
	
					// The site collections root is excluded from the mailbox pass only when the
					// lookup returns a directory with exactly this path.
					String mailboxPath = "Office 365/Site Collections";
					RestoreFile mailboxRf = restoreContext.restoreSet.lookupFile(mailboxPath, "", null, null, "DIR");
					if (mailboxRf != null && mailboxPath.equals(mailboxRf.getFullPath()))
					{
						excludeFileInExchange.add(mailboxRf);
					}
					restoreContext.restoreSet.setExcludeFiles(excludeFileInExchange);
	
					// The manager may be null here for local and raw restores.
					restoreMailbox(exchnageOnlineMgr, restoreContext.restoreSet);
				}
				finally
				{
					restoreContext.restoreSet.setIncludeFiles(includeFileToRestore);
					restoreContext.restoreSet.setExcludeFiles(excludeFileToRestore);
				}
			}
		}
		
		Office365SharePointOnlineBackupMgr shrmgr = null;
		if (backupMgr != null)
		{
			shrmgr = backupMgr.getSharePointMgr();
		}
		
		// The SharePoint pass runs with a manager, or for local and raw restores without one.
		if (shrmgr != null || restoreContext.getLocation().isLocal() || isRawRestore())
		{
			try
			{
				// For site-collection sets this is an unchanged copy of the restore set, because
				// restoreList is empty and buildUsersRestoreSet returns early.
				RestoreSet personalSiteRestoreSet = buildUsersRestoreSet(restoreList);
				restoreContext.restoreSet.setIncludeFiles(personalSiteRestoreSet.getIncludeFiles());
				ArrayList<RestoreFile> excludeFileInUsers = personalSiteRestoreSet.getExcludeFiles();

				// single root folder restore
				String fullPath = "Office 365/Users";
				RestoreFile siteCollectionRf = restoreContext.restoreSet.getFile(fullPath);

				// The users root is excluded only when the lookup returns exactly "Office
				// 365/Users".
				if (siteCollectionRf != null && fullPath.equals(siteCollectionRf.getFullPath()))
				{
					excludeFileInUsers.add(siteCollectionRf);
				}

				restoreContext.restoreSet.setExcludeFiles(excludeFileInUsers);

				restoreSharePoint(shrmgr, restoreContext.restoreSet);
			}
			finally
			{
				restoreContext.restoreSet.setIncludeFiles(includeFileToRestore);
				restoreContext.restoreSet.setExcludeFiles(excludeFileToRestore);
			}
		}
		
		TeamsBackupMgr teamsMgr = null;
		if (backupMgr != null)
		{
			teamsMgr = backupMgr.getTeamsMgr();
		}
		
		// teamsMgr can still be null here for local or archive restores.
		if(backupMgr != null || restoreContext.getLocation().isArchive() || restoreContext.getLocation().isLocal())
		{
			RestoreSet archiveUserSet = ensureRootPathsExist();
			// Only the include list is replaced; the exclude list is still the original, reset by
			// the previous finally block.
			restoreContext.restoreSet.setIncludeFiles(archiveUserSet.getIncludeFiles());
			try
			{
				restoreTeams(teamsMgr, restoreContext.restoreSet);
			}
			finally
			{
				restoreContext.restoreSet.setIncludeFiles(includeFileToRestore);
				restoreContext.restoreSet.setExcludeFiles(excludeFileToRestore);
			}
		}		
	}
	
	@Override
	protected void closeFileSystem()
	{
		// The listener is unregistered before the backup manager is closed, and the archive
		// OneDrive manager is closed last.
		if(fileSystem != null)
		{
			fileSystem.close();
		}
		if (backupMgr != null)
		{
			unregisterListener();
			backupMgr.close();
		}
		
		if (archiveOneDriveMgr != null)
		{
			archiveOneDriveMgr.close();
		}
	}
	
	/**
	 * The mailbox pass includes the original includes minus site and Teams paths. It excludes the
	 * original excludes minus those paths, plus each group's primary file if pending, secondary
	 * file if done and tertiary file if skipped. The local names read reversed to this result.
	 */
	private RestoreSet buildExchangeRestoreSet(Collection<UserRestoreGroup> restoreList)
	{
		RestoreSet exchangeSet = restoreContext.restoreSet.duplicate();
		
		ArrayList<RestoreFile> includeFileInExchange = filterUserFiles(restoreContext.restoreSet.getExcludeFiles());
		ArrayList<RestoreFile> excludeFileInExchange = filterUserFiles(restoreContext.restoreSet.getIncludeFiles());
		
		for (UserRestoreGroup ar : restoreList)
		{
			if (ar.pending)
			{
				RestoreFile rf = ar.getPrimaryFile(false);
				if (rf != null)
				{
					includeFileInExchange.add(rf);
				}
			}
			
			if (ar.done)
			{
				RestoreFile rf = ar.getSecondaryFile(false);
				if (rf != null)
				{
					includeFileInExchange.add(rf);
				}
			}
			
			if (ar.skipped)
			{
				RestoreFile rf = ar.getTertiaryFile(false);
				if (rf != null)
				{
					includeFileInExchange.add(rf);
				}
			}
		}
		
		exchangeSet.setIncludeFiles(excludeFileInExchange);
		exchangeSet.setExcludeFiles(includeFileInExchange);
		
		return exchangeSet;
	}
	
	/**
	 * Builds the SharePoint pass list. Site-collection sets are returned as a plain copy.
	 * Otherwise the list is resolved by resolveBackupFiles, and each group adds its primary file
	 * to the exclude or include list by its state. Secondary and tertiary files are always
	 * included when present.
	 */
	private RestoreSet buildUsersRestoreSet(Collection<UserRestoreGroup> restoreList)
	{
		RestoreSet personalSiteSet = restoreContext.restoreSet.duplicate();
		
		if (restoreContext.restoreSet.getSourceType().equals(RestoreSet$SourceType.SITE_COLLECTIONS))
		{
			return personalSiteSet;
		}
		
		ArrayList<RestoreFile> includeBackupFileToRestore = resolveBackupFiles(restoreContext.restoreSet.getIncludeFiles());
		// exclude backup files
		ArrayList<RestoreFile> excludeBackupFileToRestore = resolveBackupFiles(restoreContext.restoreSet.getExcludeFiles());
		
		for (UserRestoreGroup ar : restoreList)
		{
			// isExcluded is checked first, so a group reporting both states puts its primary file
			// only on the exclude list.
			if (ar.isExcluded())
			{
				excludeBackupFileToRestore.add(ar.getPrimaryFile(true));
			}
			else if (ar.isIncluded())
			{
				includeBackupFileToRestore.add(ar.getPrimaryFile(true));
			}
			
			if (ar.hasSecondaryFile())
			{
				includeBackupFileToRestore.add(ar.getSecondaryFile(true));
			}
			
			if (ar.hasTertiaryFile())
			{
				includeBackupFileToRestore.add(ar.getTertiaryFile(true));
			}
		}
		
		personalSiteSet.setIncludeFiles(includeBackupFileToRestore);
		personalSiteSet.setExcludeFiles(excludeBackupFileToRestore);
		
		return personalSiteSet;
	}
	
	/**
	 * Builds the Teams pass list. The copy includes only the Teams and Teams chat paths of the
	 * original includes, and its exclude list holds the Teams paths of the original excludes. The
	 * names again read reversed to the result.
	 */
	private RestoreSet ensureRootPathsExist()
	{
		RestoreSet archiveUserSet = restoreContext.restoreSet.duplicate();
		
		ArrayList<RestoreFile> includeBackupFileToRestore = filterMailboxFiles(restoreContext.restoreSet.getExcludeFiles());
		ArrayList<RestoreFile> excludeBackupFileToRestore = filterMailboxFiles(restoreContext.restoreSet.getIncludeFiles());
		
		archiveUserSet.setIncludeFiles(excludeBackupFileToRestore);
		archiveUserSet.setExcludeFiles(includeBackupFileToRestore);
		
		return archiveUserSet;
	}
	
	/**
	 * Keeps Teams chat and Teams paths only, despite the name.
	 */
	private ArrayList<RestoreFile> filterMailboxFiles(ArrayList<RestoreFile> files)
	{
		ArrayList<RestoreFile> resolvedFiles = new ArrayList<RestoreFile>();
		for (RestoreFile file : files)
		{
			String fullPath = file.getFullPath();
			if (Office365BackupMgr.isTeamsChatPath(fullPath) || Office365BackupMgr.isTeamsPath(fullPath))
			{
				resolvedFiles.add(file);
			}
		}
		
		return resolvedFiles;
	}
	
	/**
	 * An empty include list means nothing to restore, so no sub-command is started.
	 */
	private void restoreMailbox(ExchangeOnlineBackupMgr mgr, RestoreSet restoreSet) throws InterruptedException
	{
		if (restoreSet.getIncludeFiles().size() == 0)
		{
			return;
		}

		try
		{		
			// An interrupt raised by execute is absorbed here, so waitForCompletion is still
			// called; the restore methods below follow the same pattern.
			commandRunner.execute(new AqClosure(this, restoreSet, mgr), "RestoreOffice365ExchangeOnlineMailboxCmd");
		}
		catch (InterruptedException ie)
		{			
		}
		
		commandRunner.waitForCompletion(this);
	}
	
	private void restoreSharePoint(Office365SharePointOnlineBackupMgr mgr, RestoreSet restoreSet) throws InterruptedException
	{
		if (restoreSet.getIncludeFiles().size() == 0)
		{
			return;
		}
		
		// For user sets, the alternate settings' site restore-to value replaces restore-to, and
		// the SharePoint conflict mode is forced.
		if(restoreContext.restoreSet.getSourceType().equals(RestoreSet$SourceType.USERS))
		{
			RestoreLocation loc = restoreContext.getLocation();
			
			// config settings 
			if (loc.isAlternate())
			{
                // An alternate user restore without Office365Settings stops with a
                // RuntimeException before any sub-command starts.
                if (!(loc.getAlternateInfo() instanceof Office365Settings))
                	throw new RuntimeException("[RestoreOffice365Cmd.restoreSharePoint] RestoreLocation.Office365.AlternateInfo is required.");
                
                Office365Settings alternateInfo = (Office365Settings)loc.getAlternateInfo();
				String personalSiteRestoreTo = alternateInfo.getSiteRestoreTo();
				if (personalSiteRestoreTo != null)
				{
					alternateInfo.setRestoreTo(personalSiteRestoreTo);
				}
			}
			
            // config destination conflict handling behavior
			UserOptionsBase uopt = loc.getUserOptions();
			// When the location carries mailbox user options, the nested personal-site options are
			// the ones configured for this pass.
			if (uopt instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
			{
				uopt = ((RestoreLocation.Office365ExchangeOnline.UserOptions)loc.getUserOptions()).getPersonalSiteOption();
			}
			
            // Any other options type cannot take the operation mode, so the pass fails instead.
            if (!(uopt instanceof RestoreLocation.Office365SharePointOnline.UserOptions))
            	throw new RuntimeException("[RestoreOffice365Cmd.restoreSharePoint] RestoreLocation.Office365SharePointOnline.UserOptions is required.");
			
            // Always use MERGE_IF_EXIST mode
			((RestoreLocation.Office365SharePointOnline.UserOptions)uopt).setOperationMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
		}
		else if(restoreContext.restoreSet.getSourceType().equals(RestoreSet$SourceType.GROUPS))
		{
			RestoreLocation loc = restoreContext.getLocation();
			
			// config settings 
			if (loc.isAlternate())
			{
                if (!(loc.getAlternateInfo() instanceof Office365Settings))
                	throw new RuntimeException("[RestoreOffice365Cmd.restoreSharePoint] RestoreLocation.Office365.AlternateInfo is required.");
                
                Office365Settings alternateInfo = (Office365Settings)loc.getAlternateInfo();
				String groupSiteRestoreTo = alternateInfo.getSiteRestoreTo();
				if (groupSiteRestoreTo != null)
				{
					alternateInfo.setRestoreTo(groupSiteRestoreTo);
				}
			}
		}
		
		try
		{		
			commandRunner.execute(new AqClosure2(this, restoreSet, mgr), "RestoreOffice365SharePointOnlineSiteCollectionCmd");
		}
		catch (InterruptedException ie)
		{			
		}
		
		commandRunner.waitForCompletion(this);
	}
	
	private void restoreTeams(TeamsBackupMgr mgr, RestoreSet restoreSet) throws InterruptedException
	{
		if (restoreSet.getIncludeFiles().size() == 0)
		{
			return;
		}
				
		try
		{		
			commandRunner.execute(new AqClosure3(this, restoreSet, mgr), "RestoreOffice365TeamsCmd");
		}
		catch (InterruptedException ie)
		{			
		}   

		commandRunner.waitForCompletion(this);
	}
	
	private void restoreOneDrive(OneDrivePersonalBackupMgr mgr, RestoreSet restoreSet) throws InterruptedException
	{
		if(restoreSet.getIncludeFiles().size() == 0)
		{
			return;
		}
		
		try
		{		
			commandRunner.execute(new AqClosure4(this, restoreSet, mgr), "RestoreOffice365OneDrivePersonalCmd");
		}
		catch (InterruptedException ie)
		{			
		}
		
		commandRunner.waitForCompletion(this);
	}
	
	private void restoreOutlook(OutlookBackupMgr mgr, RestoreSet restoreSet) throws InterruptedException
	{
		if (restoreSet.getIncludeFiles().isEmpty())
		{
			return;
		}
		
		try
		{		
			commandRunner.execute(new AqClosure5(this, restoreSet, mgr), "RestoreOffice365OutlookCmd");
		}
		catch (InterruptedException ie)
		{			
		}
		
		commandRunner.waitForCompletion(this);
	}
	
	private void saveArchive(TeamsLocation teamsLoc, String zipPath, String uploadFile) throws Exception
	{
		// Local destinations get a zip of the temporary folder; OneDrive destinations get the
		// folder uploaded as it is.
		if (teamsLoc instanceof LocalTeamsLocation)
		{
            OutputStream oo = openArchiveStream((LocalTeamsLocation) teamsLoc);
            
            // Wrapping the file stream reports progress under the upload message while the zip is
            // written.
            OutputStream os = new ProgressOutputStream(restoreContext, oo, zipPath, uploadFile, restoreContext.progressInfo.getListener());
			try
			{				
                File f = new File(teamsLoc.getTempPath());
                // Every entry under the temp folder is zipped to the output stream with an empty
                // base name.
                ZipUtil.zip(f, os, "");
			}
			finally
			{		
				// The outer stream is closed even if zipping fails.
				os.close();
			}
		}
		else if (teamsLoc instanceof OneDriveLocation)
		{
			uploadArchiveToOneDrive((OneDriveLocation)teamsLoc);
		}
		else
		{
			throw new Exception("[RestoreOffice365Cmd.saveArchive] Invalid ArchiveOptions Location! " + teamsLoc);
		}
	}
	
	private OutputStream openArchiveStream(LocalTeamsLocation teamsLoc) throws IOException
	{
		// The zip is named by getZipFileName inside the destination path; parent directories are
		// created first, so opening the stream does not fail on a missing folder.
		File f = new File(teamsLoc.getDestPath(), getZipFileName());
        FileUtil.ensureParentDirExistence(f);
        OutputStream oo = new FileOutputStream(f);
        return oo;
	}
	
	/**
	 * Uploads the temporary folder to the destination directory through a OneDrive manager. The
	 * manager acts as the destination user, using the Exchange manager's connection, token
	 * provider and settings, so a backup manager must exist.
	 */
	private void uploadArchiveToOneDrive(OneDriveLocation dest) throws CloudException, InterruptedException
	{
		ExchangeOnlineManager em = backupMgr.getExchangeMgr().getManager();
		
		String adminUser = dest.getUserName();
        String destDirectory = dest.getDestDirectory();
        com.ixdaria.afc.cloud.CloudConnection con = em.getConnection();
        
        Microsoft365OneDriveBizManager mgr = null;
		
		try
		{
			// The manager is built with its own RuntimeContext, separate from commandRunner.
			mgr = new AqClosure6(this, con, restoreContext.restoreSet.getCloudContentDir(), new RuntimeContext(1), em.getTokenProvider(), em.getSettings(), true, adminUser);

			if (mgr != null)
			{
				// The destination folder is created before the upload into it.
				mgr.createFolder(destDirectory);
				mgr.upload(dest.getTempPath(), destDirectory, false, false, true);
				// Keeping the manager open here lets sendOneDriveArchiveNotification create the
				// share link; the finally block closes it only if it was not kept.
				archiveOneDriveMgr = mgr;
			} 
		}
        catch (CloudException e)
        {
			// On failure, the user account is checked to give a clearer message: no license, a
			// failed personal-site lookup, or no personal site. If none of these apply, the
			// original exception is rethrown.
			User usr = em.getUser(adminUser);
			String errMsg = "[RestoreOffice365Cmd.getOneDriveUploadArchiveOutputStream] Restore to OneDrive is not supported for user '" + adminUser + "', ";
			if (!usr.hasOffice365License())
			{
				throw new CloudException(errMsg + "unlicensed user. Error:" + e.getMessage());
			}
			else
			{
				String podUrl = null;

				try
				{
					podUrl = em.getGraphService().getPersonalSiteUrl(adminUser);
				}
				catch (RestClientException ce)
				{
					throw new CloudException(errMsg + "Error when resolve personal site:" + ce.getMessage());
				}

				if (podUrl == null)
				{
					throw new CloudException(errMsg + "OneDrive not available in user account. Error:" + e.getMessage());
				}
				else
				{
					throw e;
				}
			}
        }
		finally
		{
			if (mgr != null && mgr != archiveOneDriveMgr)
			{
				mgr.close();
			}
		}
	}
	
	/**
	 * Only OneDrive destinations send notices; local zip files do not.
	 */
	private void handleOneDriveArchive()
    {
    	RestoreLocation loc = restoreContext.getLocation();
    	TeamsLocation teamsLoc = ((TeamsArchiveOptions)loc.getLocationInfo()).getTeamsLocation();
    	if(teamsLoc instanceof OneDriveLocation)
    	{
    		sendOneDriveArchiveNotification((OneDriveLocation)teamsLoc);
    	}
    }

	/**
	 * Send email and/or teams chat notification for Archive To OneDrive feature.
	 */
	@SneakyThrows
	private void sendOneDriveArchiveNotification(OneDriveLocation teamsLoc)
    {
		final String method = "[RestoreOffice365Cmd.sendOneDriveArchiveNotification] ";
		if (!teamsLoc.isEmailNotify() && !teamsLoc.isChatNotify())
		{
			return;
		}

		// The upload must have run first and kept its manager, or no share link can be made.
		if (archiveOneDriveMgr == null)
		{
			throw new Exception(method + "archiveOneDriveMgr is not set");
		}
		
        String uploadPath = teamsLoc.getDestDirectory();
        // The attribute of the uploaded destination folder supplies both the file id for the link
        // and the full path shown in the message.
        Object fa = archiveOneDriveMgr.getFileAttribute(uploadPath);
        
        if (!(fa instanceof OneDriveFileAttribute))
        {
        	throw new Exception(method + "Invalid FileAttribute for OneDrive archive folder");
        }
        
        OneDriveFileAttribute oneDriveFa = (OneDriveFileAttribute)fa;
        
        // The link is view-only and scoped to the organization.
        PermissionsEntity.Permission.SharingLink sharingLink = new PermissionsEntity.Permission.SharingLink();
        sharingLink.setType(PermissionsEntity.Permission.SharingLink.Type.VIEW.getValue());
        sharingLink.setScope(PermissionsEntity.Permission.SharingLink.Scope.ORGANIZATION.getValue());
        
        PermissionsEntity.Permission permission = new PermissionsEntity.Permission();
		permission.setLink(sharingLink);
		
		String shareLink = null;
		try
		{
			shareLink = archiveOneDriveMgr.createShareLink(oneDriveFa.getFileId(), permission);
		}
		catch(Throwable t)
		{
			throw new Exception(method + "Failed to create share link for archive file.", t);
		}
			
		ExchangeOnlineManager em = backupMgr.getExchangeMgr().getManager();
		
		String adminName = em.getAdminName();
		// One body, with the admin name, OneDrive user, link, zip name and folder path, is used
		// for both the email and the chat.
		String mailBody = ObxResources.resources.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_BODY", cmdInfo.getLocale(), adminName, teamsLoc.getUserName(), shareLink, getZipFileName(), oneDriveFa.getFullPath());
	
		if (teamsLoc.isEmailNotify())
		{
			List<com.renronor.exchange.EmailAddress > receivers = new LinkedList<com.renronor.exchange.EmailAddress>();
			for (String address : teamsLoc.getEmailAddresses())
			{
				try
				{
					// Addresses are trimmed, blanks are ignored, and an address the
					// InternetAddress constructor rejects is logged as a notice and skipped
					// instead of failing the send.
					address = address.trim();
					if (!address.isEmpty())
					{
						new InternetAddress(address);
						receivers.add(new com.renronor.exchange.EmailAddress(address));
					}
				}
				catch (Exception e)
				{
					restoreContext.reporter.logNotice(ObxResources.resources.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_INVALID_ADDRESS_MSG", cmdInfo.getLocale(), address));
				}
			}
			
			// Returning here, when no address was valid, also skips the chat notice below.
			if (receivers.isEmpty())
			{
				return;
			}
			
			String emailSubject = ObxResources.resources.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_SUBJECT", cmdInfo.getLocale());
			com.renronor.exchange.EmailMessage msg = new com.renronor.exchange.EmailMessage(emailSubject);
			msg.addRecipients(receivers);
			msg.setBody(new com.renronor.exchange.MessageBody(mailBody, BodyType.HTML));
			em.sendMessage(msg);
		}
	
		if (teamsLoc.isChatNotify())
		{
			String userName = teamsLoc.getUserName();
			
			// Uses an exact, case-sensitive match; when the OneDrive user is the admin, no chat is
			// sent, since the chat below is made from that user and the admin.
			if (em.getAdminName().equals(userName))
			{
				restoreContext.reporter.logNotice(ObxResources.resources.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_SKIP_SEND_CHAT_MSG", cmdInfo.getLocale()));
			}
			else
			{
				User toUser = em.getUser(teamsLoc.getUserName());
				if (toUser == null) {
					throw new Exception(method + "Failed to get OneDrive user");
				}
				
				User adminUser = em.getGraphService().getCurrentUser();
				List<String> userIds = new ArrayList<String>(2);
				userIds.add(toUser.getId());
				userIds.add(adminUser.getId());
				GraphService graphService = em.getGraphService();
				// A new chat is created for the two user ids, then the body is sent into it as
				// HTML.
				graphService.sendChatMessage(graphService.createChat(null, false, userIds).getId(), mailBody, "html", null);
			}
		}
	}
	
	/**
	 * True only for archive locations whose TeamsArchiveOptions dest type is RAW; raw restores
	 * still run the passes, with null managers.
	 */
	private boolean isRawRestore()
	{		
		LocationInfo info = restoreContext.getLocation().getLocationInfo();
		
		if (restoreContext.getLocation().isArchive() && info instanceof TeamsArchiveOptions &&
    		(((TeamsArchiveOptions)info).getDestType() == RestoreLocation.TYPE.RAW))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true on the first site collection, personal, group or team site, or site service
	 * path; a null or empty list gives false.
	 */
	private boolean hasServiceFiles(ArrayList<RestoreFile> files)
	{
		if (files == null)
		{
			return false;
		}
		
		for (RestoreFile file : files)
		{
			String path = file.getFullPath();
			if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(path) 
				|| Office365BackupMgr.isPersonalSitePath(path) || Office365BackupMgr.isGroupSitePath(path)
				|| Office365BackupMgr.isTeamSitePath(path) || Office365BackupMgr.isSiteServicePath(path))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Routes the base class's manager creation through the Office 365 builder, so the same
	 * account-type check applies.
	 */
	@Override
	protected FileBackupMgr createBackupMgr(String cloudContentPath) throws Office365Exception
	{
		return createOffice365BackupMgr(cloudContentPath);
	}
}
