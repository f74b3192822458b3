/*
 * Supports browsing and restoring Google Workspace backup sets. It builds restore locations and
 * options for a job, checks that a shared drive still exists before restoring to the original
 * place, and copies chat details onto the restore set. It also turns backup entries into JSON for
 * the explorer tree and the paged item list. buildPagedListJson chooses a view and service type
 * from the item's path, builds a RestoreFileFilter through buildFilteredProfile, loads one page
 * through the restore set's browser, and then renders each entry with the builder for that view.
 * The restoreSet field set by the constructor is read by several methods instead of their own
 * restore set parameter.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;
import com.ixdaria.afc.cloud.google.workspace.GoogleChatPathUtil;
import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceListener;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceUser;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceUserItem;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceUserList;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.Config2;
import com.ixdaria.cbs.GwsItemDisplay;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.util.LocaleMessages;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupManager;
import com.ixdaria.obx.core.profile.GwsSqlFilter;
import com.ixdaria.obx.core.profile.RestoreFileFilter;
import com.ixdaria.obx.core.profile.RestoreFilterFactory;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.SqlFilterSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.ChatRestoreSource;
import com.ixdaria.obx.core.restore.file.CloudRestoreSource;
import com.ixdaria.obx.core.restore.file.GwsAlternateInfo;
import com.ixdaria.obx.core.restore.file.GwsRestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.core.restore.file.RestoreLocation2;
import com.ixdaria.obx.core.restore.file.RestoreOptions;
import com.ixdaria.obx.core.restore.googleworkspace.GwsUserLookup;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.fasterxml.jackson.core.JsonProcessingException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean;

/**
 * Handles restore requests for Google Workspace backup sets.
 * <p>
 * Provides methods for browsing the Google Workspace backup file structure, paging and filtering items,
 * resolving Google Chat and Gmail links, and building the JSON used by the file explorer.
 * </p>
 */
public class GwsRestoreFileHandler extends MS365GwsRestoreHandler
{
	/**
	 * Constructs a new handler for the given Google Workspace restore set.
	 *
	 * @param paramRestoreSet  The restore set to handle operations for in this object.
	 */
	public GwsRestoreFileHandler(RestoreSet paramRestoreSet)
	{
		// getFileDisplayPath, buildUserOptions, isSharedFileAccessible and getLastModifiedText all
		// read this field, so it must be the set that is being browsed.
		restoreSet = paramRestoreSet;
	}
	
	/**
	 * Returns alternate location info only when the bean is a GwsRestoreFileBean whose destination
	 * is an alternate location type; in every other case it returns null.
	 */
	@Override
	protected AlternateInfo createFileRestore(MS365GwsRestoreFileBean paramGwsRestoreFileBean)
	{
		if (!(paramGwsRestoreFileBean instanceof GwsRestoreFileBean))
		{
			return null;
		}
		
		GwsRestoreDestinationBean lGwsRestoreDestinationBean = ((GwsRestoreFileBean) paramGwsRestoreFileBean).getRestoreDestination();
		
		if (lGwsRestoreDestinationBean != null && lGwsRestoreDestinationBean.isAlternateLocationType())
		{
			// The destination is cast to GoogleWorkspaceSource, so a destination bean that
			// resolves to another source type fails here with ClassCastException.
			GoogleWorkspaceSource lGwsSrc = (GoogleWorkspaceSource) ShowAccess.getDestination(lGwsRestoreDestinationBean.getAlternativeLocationBean(), true, true);
			GwsAlternateInfo lRestoreLocation2 = new GwsAlternateInfo();
			lRestoreLocation2.setSource(lGwsSrc);
			lRestoreLocation2.setLocation(lGwsRestoreDestinationBean.getAlternateLocationPath(), lGwsRestoreDestinationBean.getAlternateLocationDisplayPath());
			return lRestoreLocation2;
		}
		
		return null;
	}
	
	/**
	 * Only the ARCHIVE location type produces a location; for any other type this returns null. A
	 * LOCAL alternate location writes raw output to a temporary path through ChatRestoreSource.
	 * Any other alternate location restores to the cloud, carrying the notify flags and email
	 * addresses.
	 */
	@Override
	protected RestoreLocation2 createRestoreJob(MS365GwsRestoreDestinationBean paramMS365GwsRestoreDestinationBean, User paramObxUser, BackupSet paramObxBackupSet, RestoreSet paramRestoreSet)
	{
		RestoreLocation2 lRestoreLocation = null;
		
		if (paramMS365GwsRestoreDestinationBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE)
		{
			if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(paramMS365GwsRestoreDestinationBean.getAlternateLocation()))
			{
				String lDestPath = getTempRestorePath(paramMS365GwsRestoreDestinationBean, paramObxUser, paramObxBackupSet);
				ChatRestoreSource lGwsRsrc = new ChatRestoreSource(true, paramRestoreSet.getRestorePoint(), lDestPath);
				lRestoreLocation = new GwsRestoreLocation(TYPE.RAW, lGwsRsrc, getGwsDirectory());
			}
			else
			{
				String lDestPath = getDestinationPath(paramMS365GwsRestoreDestinationBean);
				// ORIGINAL_ORG maps to TYPE.ORIGINAL; every other alternate location value maps to
				// TYPE.ALTERNATE.
				TYPE lLocationType = MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name().equals(paramMS365GwsRestoreDestinationBean.getAlternateLocation()) ? TYPE.ORIGINAL: TYPE.ALTERNATE;
				CloudRestoreSource lGwsRsrc = new CloudRestoreSource(true, paramRestoreSet.getRestorePoint(), lDestPath, paramMS365GwsRestoreDestinationBean.isNotifyEmail(), paramMS365GwsRestoreDestinationBean.isNotifyChat(), paramMS365GwsRestoreDestinationBean.getEmailAddresses());
				lRestoreLocation = new GwsRestoreLocation(lLocationType, lGwsRsrc, getGwsDirectory());
			}
		}
		
		return lRestoreLocation;
	}
	
	/**
	 * The job locations and the chat staging directory both sit under this "gws" folder inside the
	 * resource directory.
	 */
	protected File getGwsDirectory()
	{
		return new File(getResourceDir(), "gws");
	}
	
	/**
	 * Returns the "chat" directory under the Google Workspace directory.
	 *
	 * @return The chat directory file object.
	 */
	@Override
	protected File getStagingDir()
	{
		return new File(getGwsDirectory(), "chat");
	}
	
	@SneakyThrows
	@Override
	protected void prepareRestore(HttpServletRequest paramRequest, MS365GwsRestoreFileBean paramGwsRestoreFileBean, RestoreSet paramRestoreSet, User paramObxUser, BackupSet paramObxBackupSet)
	{
		if ("Shared Drives".equals(paramGwsRestoreFileBean.getRestoreType()) && paramGwsRestoreFileBean.getRestoreDestination().restoreLocationType() == TYPE.ORIGINAL)
		{
			// Only the first selected file is checked; its path supplies the shared drive id for
			// the whole selection.
			ArrayList<RestoreFile> lfileList = paramRestoreSet.getSelectedFiles();
			if (lfileList.isEmpty() == false)
			{
				RestoreFile lRestoreFile = lfileList.get(0);
				String path = GoogleChatPathUtil.getSharedDriveId(lRestoreFile.getFullPath());
				GwsBackupManager ldrivemgr = GwsAlternateSite.getBackupMgr(paramRequest, paramObxUser, (GwsRestoreFileBean) paramGwsRestoreFileBean);
				// When no backup manager can be obtained, the availability check is skipped and
				// the restore goes ahead.
				if (ldrivemgr != null && ldrivemgr.hasSharedDrive(path) == false)
				{
					String lMsg = CoreMessages.MessageBundle.getMessage("GWS_DRIVE_RESTORE_ORIGINAL_SHARED_DRIVE_UNAVAILABLE", MessageLookup.getLocale(paramRequest));
					throw new Exception(lMsg);
				}
			}
		}

		// Looks for a Chat entry under the restore path, so a restore path of "/u1" searches for
		// "/u1/Chat".
		RestoreFile file = paramRestoreSet.findRestoreFile(paramGwsRestoreFileBean.getRestorePath() + "/Chat", "", paramRestoreSet.getScope(), null, null);
		if (file == null)
		{
			// With no Chat entry, the restore set's chat fields are left as they were.
			return;
		}
		paramRestoreSet.setChatId(file.getExMailId());
		paramRestoreSet.setChatSubject(file.getExMailSubject());
		paramRestoreSet.setChatDisplayName(file.getDisplayName());
		paramRestoreSet.setChatPath(file.getFullPath());
	}

	@Override
	protected void storeRestoreBean(HttpSession paramSession, MS365GwsRestoreFileBean paramBean)
	{
		if (paramBean instanceof GwsRestoreFileBean)
			GwsRestoreDestination.setSession(paramSession, (GwsRestoreFileBean) paramBean);
	}

	/**
	 * Requires a GwsRestoreFileBean under the "gwsRestoreFileExplorer" session attribute. If none
	 * is stored, the next line fails with NullPointerException, and an attribute of another type
	 * fails the cast.
	 */
	protected GwsRestoreDestinationBean getRestoreDestination2(HttpSession paramSession)
	{
		GwsRestoreFileBean lFileBean = (GwsRestoreFileBean) paramSession.getAttribute("gwsRestoreFileExplorer");
		return lFileBean.getRestoreDestination();
	}

	@Override
	protected void cleanupSession(HttpSession paramSession)
	{
		SessionManager.clearSession(paramSession);
	}
	
	@Override
	protected boolean isStandardLocation(HttpServletRequest paramRequest, MS365GwsRestoreFileBean bean, BackupSet set) 
	{
		// The base class check must pass first; after that, a location counts as standard only if
		// the backup set has a Google Workspace source.
		if (super.isStandardLocation(paramRequest, bean, set) == false)
		{
			return false;
		}
			
		EditDestinationBean$GWSBean lEditMs365DestBean = bean.getRestoreDestination().getAlternativeLocationBean().getGws();
		GoogleWorkspaceSource lGoogleWorkspaceSource = set.getGoogleWorkspaceSource();
		if (lGoogleWorkspaceSource != null)
		{
			// Works on a clone, so converting the passwords is applied to the copy and not to the
			// source object held by the backup set.
			lGoogleWorkspaceSource = lGoogleWorkspaceSource.clone();
			SessionManager.convertDestinationPasswords(lGoogleWorkspaceSource, set.getTokenEncryptionKey());
			EditUser.convertGWSDest2Bean(lGoogleWorkspaceSource, paramRequest, lEditMs365DestBean);
			return true;
		}

		return false;
	}
	
	@Override
	protected String getDestinationPath(MS365GwsRestoreDestinationBean paramMs365GwsRestoreDestinationBean)
	{
		// getSetTypeName returns "/", so an alternate path of "/target" becomes
		// "/target/Drive/Restore".
		return paramMs365GwsRestoreDestinationBean.getAlternateLocationPath() + getSetTypeName() + "Drive" + getSetTypeName() + "Restore";
	}
		
	@Override
	protected RestoreOptions createRestoreContext(RestoreSet paramRestoreSet, MS365GwsRestoreFileBean paramRestoreBean)
	{
		RestoreLocation.GWS.UserOptions lContext = newUserOptions(paramRestoreSet.getSourceType());
		// Always a full restore; whether all versions are restored comes from the destination
		// bean.
		lContext.setFullRestore(true).setAllVersions(paramRestoreBean.getRestoreDestination().isRestoreAllVersions());
		
		return lContext;
	}

	/**
	 * A non-empty download type turns on all versions and sets that type. Otherwise the mode
	 * depends on the first selected file of the handler's restoreSet field: chat and chat link
	 * types get QuickDownloadWithHtml, and anything else gets QuickDownload. With no selection,
	 * the defaults from newUserOptions are kept.
	 */
	protected RestoreLocation.GWS.UserOptions buildUserOptions(RestoreSet paramRestoreSet, boolean pRestoreAllFile, boolean pIncludeDeleted, String pDownloadType)
	{
		RestoreLocation.GWS.UserOptions lUserOptions = newUserOptions(paramRestoreSet.getSourceType());
		if ((pDownloadType != null) && !pDownloadType.isEmpty())
		{
			lUserOptions.setAllVersions(true).setDownloadType(pDownloadType);
		}
		else if (!restoreSet.getSelectedFiles().isEmpty())
		{
			String lExtType = restoreSet.getSelectedFiles().get(0).getExtType();
			if ("CHAT_CHAT".equals(lExtType) || "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(lExtType) || "CHAT_USER_CHAT_SPACE_LINK".equals(lExtType))
			{
				lUserOptions.setMode(RestoreLocation.GWS.UserOptions.Mode.QuickDownloadWithHtml);
			}
			else
			{
				lUserOptions.setMode(RestoreLocation.GWS.UserOptions.Mode.QuickDownload);
			}
		}
		return lUserOptions;
	}

	private RestoreLocation.GWS.UserOptions newUserOptions(RestoreSet$SourceType pSourceType)
	{
		RestoreLocation.GWS.UserOptions lUserOptions = new RestoreLocation.GWS.UserOptions();
		return lUserOptions;
	}

	/**
	 * Matching ignores case, so "shareddrives" gives "Google Workspace/Shared Drives". Any other
	 * value, including null, falls back to "Google Workspace".
	 */
	@Override
	protected String getTypeLabel(String pServiceType)
	{
		if ("Users".equalsIgnoreCase(pServiceType))
		{
			return "Google Workspace/Users";
		}
		else if ("SharedDrives".equalsIgnoreCase(pServiceType))
		{
			return "Google Workspace/Shared Drives";
		}
		else
		{
			return "Google Workspace";
		}
	}

	@Override
	protected String getFileDisplayPath(RestoreFile file)
	{
		return restoreSet.getFileFormatter().getDisplayPath(file, file.getParent());
	}

	/**
	 * Turns the JSON user list into result rows. If parsing fails, it returns and leaves
	 * pRestoreItems unchanged.
	 */
	@Override
	protected void addMatchingItems(List<RestoreItem> pRestoreItems, HashSet<String> pUserKeys, Collection<RestoreFile> pItems, String pUserResponse, boolean pMatchExactly, String pSearchText)
	{
		WorkspaceUserList lWorkspaceUserList;
		try
		{
			lWorkspaceUserList = WorkspaceUserList.parse(pUserResponse);
		}
		catch (JsonProcessingException ex)
		{
			return;
		}

		for (WorkspaceUser lUser : lWorkspaceUserList.getUsers().values())
		{
			// Users already in pUserKeys are skipped. Each user handled here is added to the set,
			// so repeated calls with the same set do not duplicate rows.
			if (pUserKeys.contains(lUser.getId()))
			{
				continue;
			}

			String lUserId = lUser.getId();
			String lDisplayName = lUser.getDisplayName();
			// For user id "u7" this gives "Google Workspace/Users (Group)/u7".
			String lTreePath = "Google Workspace/Users (Group)".concat(getSetTypeName()).concat(lUserId);

			List<String> itemNames = new ArrayList<>();
			boolean isUserEntryAdded = false;

			for (WorkspaceUserItem lItem : lUser.getItems())
			{
				itemNames.add(lItem.getName());
			}

			for (RestoreFile item : pItems)
			{
				// An item belongs to the user when its name equals the name of one of the user's
				// items.
				boolean isFound = itemNames.contains(item.getName());
				if (!isFound)
				{
					// Items not belonging to this user still add one entry for the user itself
					if (!isUserEntryAdded)
					{
						pRestoreItems.add(new RestoreItem(lDisplayName, lTreePath, "", "", ""));
						isUserEntryAdded = true;
					}
					continue;
				}

				String itemFullPath = item.getFullPath();
				String itemDisplayPath = StringEscapeUtils.escapeHtml4(getFileDisplayPath(item));
				String itemName = StringEscapeUtils.escapeHtml4(item.getName());
				// The search text is compared with the HTML-escaped display path and name, so text
				// containing characters such as & or < is matched against their entity form. When
				// pMatchExactly is false, every matched item is added.
				if (pMatchExactly && !itemDisplayPath.contains(pSearchText) && !itemName.contains(pSearchText))
				{
					continue;
				}

				pRestoreItems.add(new RestoreItem(lDisplayName, lTreePath, itemDisplayPath, itemName, itemFullPath));
			}

			pUserKeys.add(lUserId);
		}
	}

	@Override
	protected JSONObject buildFileInfoJson(RestoreSet pRestoreSet, RestoreFile pFile, String pSearchFilter, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();			 	// Build JSON response
		List<JSONObject> jsonList = new LinkedList<>();	 	// Collect each JSON object to it
		
		String lExtType = pFile.getExtType();
		
		// Chat link entries return an empty Items list, so the tree does not expand them.
		if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(lExtType) || "CHAT_USER_CHAT_SPACE_LINK".equals(lExtType))
		{
			jsonObj.put("Items", jsonList);
		}
		else
		{
			RestoreFilterFactory lContext = createRestoreSetContext(pRestoreSet, false);
			// Children are listed in "DIR" mode. Files, null entries and entries that
			// GwsItemDisplay hides are dropped, and the rest are ordered by
			// GwsItemDisplay.restoreFileOrder.
			List<RestoreFile> lChildFileList = pRestoreSet.getBrowser().listFiles(pSearchFilter, pFile.getFullPath(), pFile.getVirtualPath(), "DIR", lContext, pFile.getFullPath(), "");
			List<RestoreFile> lChildVFileList = lChildFileList
				.stream()
				.filter(aChildFile ->
                        aChildFile != null &&
                        aChildFile.isFile() == false &&
                        GwsItemDisplay.isHidden(aChildFile) == false
				)
				.sorted(GwsItemDisplay.restoreFileOrder)
				.collect(Collectors.toList());

			for (RestoreFile file : lChildVFileList)
			{
				String name = getFileDisplayPath(file);
				JSONObject childJsonObj = new JSONObject(); // Create build JSON response
				childJsonObj.put("Expandable", GwsItemDisplay.isExpandable(file));
				childJsonObj.put("Selectable", file.isDir());				
				childJsonObj.put("DisplayName", StringEscapeUtils.escapeHtml4(name));
				// Name carries the escaped full path, which identifies the node, while DisplayName
				// carries the formatted display path.
				childJsonObj.put("Name", StringEscapeUtils.escapeHtml4(file.getFullPath()));
				childJsonObj.put("Enabled", true);
				childJsonObj.put("Checked", pRestoreSet.isSelected(file));
				childJsonObj.put("Partial", pRestoreSet.isPartiallySelected(file));
				childJsonObj.put("ImagePath", getFileIconData(file));
				childJsonObj.put("FileInfo", buildFileJson(file));
				childJsonObj.put("IsChatItem", "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(file.getExtType()) || "CHAT_USER_CHAT_SPACE_LINK".equals(file.getExtType()));
				jsonList.add(childJsonObj);		
			}
			
			jsonObj.put("Items", jsonList);
		}
			
		return jsonObj;

	}
	
	@Override
	protected JSONObject buildPagedListJson(RestoreSet pRestoreSet, RestoreFile pFile, String pSearchFilter, int pIndex, int pLimit, String pStartDate, String pEndDate, String pSearchText, boolean pIncludeVersions, String pSubType, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();
		String lView = "DEFAULT";
		String lServiceType = "Drive";
		String lItemType = null;
		String path = pFile.getFullPath();
		// The path checks run in order and the first match wins. Paths that match none keep the
		// DEFAULT view with the Drive service type.
		if (GoogleChatPathUtil.isCalendarPath(path))
		{
			lView = "CALENDAR";
			lServiceType = "Calendar";
		}
		else if (GoogleChatPathUtil.isContactsPath(path))
		{
			lView = "CONTACTS";
			lServiceType = "Contacts";
		}
		else if (GoogleChatPathUtil.isTasksPath(path))
		{
			lView = "TASKS";
			lServiceType = "Tasks";
		}
		else if (GoogleChatPathUtil.isDrivePath(path) || GoogleChatPathUtil.isSharedDrivePath(path))
		{
			lServiceType = "Drive";
			// Drive, shared drive and Meet listings set the Download flag; Gmail sets Preview
			// instead.
			jsonObj.put("Download", true);
		}
		else if (GoogleChatPathUtil.isChatPath(path))
		{
			lView = "CHAT_FILES";
			lServiceType = "Chat";
		}
		else if (GoogleChatPathUtil.isMeetPath(path))
		{
			lServiceType = "Meet";
			jsonObj.put("Download", true);
		}
		else if (GoogleChatPathUtil.isGmailPath(path))
		{
			lServiceType = "Gmail";
			// The mail label picks the view: DRAFT and SENT use OUTBOX, and TRASH, INBOX and SPAM
			// use INBOX. Any other label stays DEFAULT.
			lItemType = GwsItemDisplay.getMailLabel(lServiceType, pFile);

			if ("DRAFT".equals(lItemType) || "SENT".equals(lItemType))
			{
				lView = "OUTBOX";
			}
			else if ("TRASH".equals(lItemType) || "INBOX".equals(lItemType) || "SPAM".equals(lItemType))
			{
				lView = "INBOX";
			}

			jsonObj.put("Preview", true);
		}

		
		String lFilterItemType = GwsItemDisplay.getFilterItemType(lServiceType, lItemType);
		jsonObj.put("View", lView);
		RestoreFileFilter filter = buildFilteredProfile(pRestoreSet, lServiceType, lFilterItemType, pSearchText, lView, pStartDate, pEndDate, getFilterOption(), Config2.debugMode);
		// Exportable types load entries in "ALL" mode; all others load in "FILE" mode.
		boolean fullDownload = isExportable(pFile);
		List<RestoreFile> fileList = new ArrayList<RestoreFile>();		
		// Any Throwable from loading is swallowed, and whatever fileList holds at that point is
		// rendered. A pLimit of zero makes the page division throw ArithmeticException inside this
		// block, which gives an empty Items list.
		try
		{
			if ("CHAT_FILES".equals(lView))
			{
				addSharedMediaFiles(fileList, pRestoreSet, pFile, fullDownload, filter, pSearchFilter, pIndex, pLimit, pSubType);
			}
			else
			{
				// Folders and files are both turned on in the browser file system's query options
				// before the page is loaded.
				pRestoreSet.getBrowser().getFileSystem().getCloudBasic().getQueryOptions().setIncludeFolders(true).setIncludeFiles(true);				
				// The page number is pIndex / pLimit + 1 using integer division, so index 40 with
				// limit 20 and index 45 with limit 20 both request page 3.
				pRestoreSet.getBrowser().loadPage(pSearchFilter, fileList, pFile.getFullPath(), pFile.getVirtualPath(), pIndex / pLimit + 1, pLimit, fullDownload ? "ALL" : "FILE", filter, pFile.getFullPath(), pRestoreSet.getScope().isEmpty() ? "ALL" : "");
			}
		}
		catch (Throwable e)
		{
			// Listing errors are ignored
		}

		String lDateFormat = MessageLookup.getDateFormat(pLocale);
		String lDateTimeFormat = DateUtil.getDateTimeFormat(lDateFormat);
		String lTimeFormat = DateUtil.getTimeFormat(lDateFormat);
	
		List<JSONObject> jsonList = new LinkedList<>();
		// Calendar, contacts and chat file views carry no Size value. The same flag is passed to
		// getColumnHeaders so that the headers match the item fields.
		boolean hasSize = !"CALENDAR".equals(lView) && !"CONTACTS".equals(lView) && !"CHAT_FILES".equals(lView);
		for (RestoreFile file : fileList) 
		{
			// Entries that GwsItemDisplay excludes are left out of Items.
			if (GwsItemDisplay.isExcluded(file)==true)
			{
				continue;
			}
			
			file.setParentRestoreFile(pFile);
			JSONObject childJsonObj;	

			if ("CHAT_FILES".equals(lView))
			{
				childJsonObj = toChatFileItem(file, lTimeFormat, pLocale);
			}
			else if ("CALENDAR".equals(lView))
			{
				// Calendar rows receive the date-time format as their date format, so start and
				// end times include the date.
				childJsonObj = buildItemJson(file, lDateTimeFormat, lTimeFormat, pLocale);
			}
			else if ("CONTACTS".equals(lView))
			{
				childJsonObj = buildFileSummaryJson(file);
			}
			else if ("TASKS".equals(lView))
			{
				childJsonObj = buildVersionJson(file, lTimeFormat, pLocale);
			}
			else if ("OUTBOX".equals(lView))
			{
				childJsonObj = buildChildJson(file, lTimeFormat, pLocale);
			}
			else if ("INBOX".equals(lView))
			{
				childJsonObj = buildFolderJson(file, lTimeFormat, pLocale);
			}
			else
			{
				childJsonObj = buildFileDetailJson(file, lTimeFormat, pLocale);
			}
			
			if (hasSize)
			{
				childJsonObj.put("Size", getFileIcon(file));
			}
			childJsonObj.put("ImagePath", getFileIconData(file));
			childJsonObj.put("OriginalPath", file.getFullPath());
			jsonList.add(childJsonObj);
		}
		
		// Items and Headers are always present, even when loading failed.
		jsonObj.put("Items", jsonList);	
		jsonObj.put("Headers", getColumnHeaders(pLocale, lView, hasSize));
		return jsonObj;
	}	

	private void addSharedMediaFiles(List<RestoreFile> pFileList, RestoreSet pRestoreSet, RestoreFile pFile, boolean pFullDownload, RestoreFileFilter pFilter, String pConfigInfo, int pIndex, int pLimit, String pSubType)
	{
		// A subtype of "Shared Files" lists that folder; any other value, including null, lists
		// "Shared Media". For example, "/u/Chat/s1" becomes "/u/Chat/s1/Shared Media".
		String lSharedDir = "Shared Files".equals(pSubType) ? "Shared Files" : "Shared Media";
		String lFullPath = String.join("/", pFile.getFullPath(), lSharedDir);
		String lVirtualPath = String.join("/", pFile.getVirtualPath(), lSharedDir);
		
		// Add shared path
		pRestoreSet.getBrowser().loadPage(pConfigInfo, pFileList, lFullPath, lVirtualPath, pIndex / pLimit + 1, pLimit, pFullDownload ? "ALL" : "FILE", pFilter, "", pRestoreSet.getScope().isEmpty() ? "ALL" : "");
	}

	/**
	 * Decides the Download flag of a chat file row. Null gives false and any non CHAT_SHARED_FILE
	 * entry gives true. A shared file needs a non-empty recipient address that resolves to a user
	 * within the restore set's scope. Any exception during the lookup gives false.
	 */
	private boolean isSharedFileAccessible(RestoreFile pRestoreFile)
	{
		if (pRestoreFile == null)
		{
			return false;
		}

		try
		{
			if (!"CHAT_SHARED_FILE".equals(pRestoreFile.getExtType()))
			{
				return true;
			}

			String lEmail = pRestoreFile.getExMailTo();
			if (lEmail == null || lEmail.isEmpty())
			{
				return false;
			}

			return restoreSet.getUserDirectory().findUser(restoreSet.getScope(), lEmail, GwsUserLookup.getInstance()) != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * A Gmail path takes precedence, so a Gmail entry is labelled "Email" whatever its extended
	 * type. Chat link types are labelled "Google Chat", and everything else, including null, gets
	 * an empty label.
	 */
	@Override
	protected String getFileLabel(RestoreFile file, String userLabel)
	{	
		if (file == null)
		{
			return "";
		}
		
		if(GoogleChatPathUtil.isGmailPath(file.getFullPath()))
		{
			return "Email";
		}

		if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(file.getExtType()) || "CHAT_USER_CHAT_SPACE_LINK".equals(file.getExtType()))
		{
			return "Google Chat";
		}

		return "";
	}
	
	@Override
	protected String getSetTypeName()
	{
		// Used as the path separator in getDestinationPath and in the tree paths built by
		// addMatchingItems.
		return "/";
	}
	
	@Override
	protected boolean isLogEnabled()
	{
		return Config2.debugMode;
	}
	
	/**
	 * The TASKS view has Subject and Due Date headers, plus Size when requested, matching the
	 * fields written by buildVersionJson. Every other view uses the base class headers.
	 */
	@Override
	protected JSONArray getColumnHeaders(Locale pLocale, String pView, boolean pHasSize) 
	{
		if ("TASKS".equals(pView))
		{
			JSONArray lRet = new JSONArray();
			lRet.put(LocaleMessages.getString("MS365_SUBJECT_HEADER", pLocale));
			lRet.put(LocaleMessages.getString("MS365_DUE_DATE_HEADER", pLocale));
			if (pHasSize)
			{
				lRet.put(LocaleMessages.getString("MS365_SIZE_HEADER", pLocale));			
			}
			return lRet;
		}
		else
			return super.getColumnHeaders(pLocale, pView, pHasSize);			
	}

	/**
	 * Calendar row: subject with start and end times.
	 */
	@Override
	protected JSONObject buildItemJson(RestoreFile pFile, String pDateFormat, String pTimeFormat, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Subject", GwsItemDisplay.getSubject((Object) pFile));
		jsonObj.put("StartTime", GwsItemDisplay.getStartTime(pFile, pDateFormat, pTimeFormat, pLocale));
		jsonObj.put("EndTime", GwsItemDisplay.getEndTime(pFile, pDateFormat, pTimeFormat, pLocale));
		return jsonObj;
	}

	/**
	 * Contacts row: name and email address.
	 */
	@Override
	protected JSONObject buildFileSummaryJson(RestoreFile pFile)
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Name", GwsItemDisplay.getSubject((Object) pFile));
		jsonObj.put("Email", GwsItemDisplay.getEmail((Object) pFile));
		return jsonObj;
	}

	/**
	 * Tasks row: subject and due date.
	 */
	@Override
	protected JSONObject buildVersionJson(RestoreFile pFile, String pTimeFormat, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Subject", GwsItemDisplay.getSubject((Object) pFile));
		jsonObj.put("DueDate", GwsItemDisplay.getDueDate((Object) pFile, pTimeFormat, pLocale));
		return jsonObj;
	}
	
	/**
	 * OUTBOX row: recipient, subject and sent time, with Preview enabled.
	 */
	@Override
	protected JSONObject buildChildJson(RestoreFile pFile, String pTimeFormat, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("To", GwsItemDisplay.getTo((Object) pFile));
		jsonObj.put("Subject", GwsItemDisplay.getSubject((Object) pFile));
		jsonObj.put("Sent", GwsItemDisplay.getSentTime(pFile, pTimeFormat, pLocale));
		jsonObj.put("Preview", true);
		return jsonObj;
	}
	
	/**
	 * INBOX row: sender, subject and received time, with Preview enabled.
	 */
	@Override
	protected JSONObject buildFolderJson(RestoreFile pFile, String pTimeFormat, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("From", GwsItemDisplay.getFrom((Object) pFile));
		jsonObj.put("Subject", GwsItemDisplay.getSubject((Object) pFile));
		jsonObj.put("Received", GwsItemDisplay.getReceivedTime(pFile, pTimeFormat, pLocale));
		jsonObj.put("Preview", true);
		return jsonObj;
	}

	private JSONObject toChatFileItem(RestoreFile pFile, String pTimeFormat, Locale pLocale)
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("DisplayName", GwsItemDisplay.getDisplayName(pFile));
		jsonObj.put("LastModified", GwsItemDisplay.getReceivedTime(pFile, pTimeFormat, pLocale));
		jsonObj.put("From", GwsItemDisplay.getFrom((Object) pFile));
		// Download is true only when isSharedFileAccessible allows it.
		jsonObj.put("Download", isSharedFileAccessible(pFile));
		return jsonObj;
	}

	@Override
	protected String getLastModifiedText(RestoreFile pFile, String pTimeFormat, Locale pLocale)
	{
		return restoreSet.getFileFormatter().formatLastModified(pFile, pTimeFormat, pLocale);
	}

	/**
	 * Null gives false; otherwise the extended type decides through GoogleWorkspaceListener.
	 */
	private boolean isExportable(RestoreFile file)
	{
		if (file == null)
		{
			return false;
		}
		return GoogleWorkspaceListener.isExportableType(file.getExtType());
	}
	
	@Override
	protected RestoreFilterFactory createRestoreSetContext(RestoreSet restoreSet, boolean isRestoreIncrementalFiles) 
	{
		// Builds a filter with no SQL filter group, using the restore set parameter, which shadows
		// the field.
		return new RestoreFileFilter("", "", getFilterOption(), null, Config2.debugMode, restoreSet);
	}
	
	/**
	 * A null search text counts as empty. The CONTAINS text filter applies only when the text is
	 * non-empty. The date range applies only when both dates are non-empty, so a start date alone
	 * applies no date filter. Passing null filter types leaves those criteria off.
	 */
	public static RestoreFileFilter buildFilteredProfile(RestoreSet pRestoreSet, String pServiceType, String pItemType, String pSearchText, String pView, String pSearchStartDate, String pSearchEndDate, String pOption, boolean pExactMatch)
	{
		String lSearchText = pSearchText != null ? pSearchText : "";
		SqlFilterGroup lSqlFilter = SqlFilterSet.createFilterGroup(pServiceType);
		boolean isTextSearch = lSearchText.isEmpty() == false;
		boolean isDateSearch = pSearchStartDate != null && !pSearchStartDate.isEmpty() && pSearchEndDate != null	&& !pSearchEndDate.isEmpty();

		for (SqlFilter lFilter : lSqlFilter.getFilters())
		{
			// Only GwsSqlFilter members of the group are configured; any other filters stay as
			// createFilterGroup made them.
			if (lFilter instanceof GwsSqlFilter)
			{
				GwsSqlFilter gwsFilter = (GwsSqlFilter) lFilter;
				gwsFilter.setStringFilter(isTextSearch ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null, lSearchText);
				gwsFilter.setDateTimeFilter(isDateSearch ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, pSearchStartDate, pSearchEndDate);
			}
		}
		return newProfile(pRestoreSet, pOption, pItemType, lSqlFilter, pExactMatch);
	}
	
	protected static RestoreFileFilter newProfile(RestoreSet pRestoreSet, String pOption, String pItemType, SqlFilterGroup pFilter, boolean pExactMatch) 
	{
		return new RestoreFileFilter("", pOption, pItemType, pFilter, pExactMatch, pRestoreSet);
	}
	
	/**
	 * Non-link entries are returned unchanged. A Gmail message link is replaced with a new
	 * RestoreFile wrapping the backup file at the link's target path.
	 */
	public static RestoreFile resolveGmailLink(RestoreSet pRestoreSet, RestoreFile pFile)
	{
		if (!"GMAIL_MESSAGE_LINK".equals(pFile.getExtType()))
		{
			return pFile;
		}
		
		BackupFile lBackupFile = pRestoreSet.getBrowser().getFileSystem().getFullBackupFile(pFile.getFileSystemObjectTargetPath());
		return new RestoreFile(lBackupFile);
	}

	@Override
	protected RestoreOptions createRestoreOptions(RestoreSet paramRestoreSet,
			boolean paramRestoreAllFile, boolean paramIncludeDeleted, String paramDownloadType) {
		// Delegates to buildUserOptions, which reads its selection from the restoreSet field.
		return buildUserOptions(paramRestoreSet, paramRestoreAllFile, paramIncludeDeleted, paramDownloadType);
	}

	@Override
	protected MS365GwsRestoreDestinationBean loadDestinationBean(HttpSession paramSession) {
		// Reads the destination from the session bean and so has the same precondition as
		// getRestoreDestination2.
		return getRestoreDestination2(paramSession);
	}
}
