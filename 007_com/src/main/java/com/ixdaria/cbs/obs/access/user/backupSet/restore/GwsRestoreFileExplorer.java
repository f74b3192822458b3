/*
 * Serves the web restore explorer for Google Workspace backup sets. It turns restore-destination
 * beans into restore job options and checks shared drives before a restore to the original
 * location. It also builds the JSON nodes that the tree and the file list show. Tree requests go
 * through buildFolderNode and buildItemNode, which list directory children. File-list requests go
 * through buildFileNode, which picks a view from the item's path, builds a GwsFilterSet with
 * createFilterSet, collects one page of items and renders each with a view-specific builder. The
 * RestoreSet passed to the constructor is kept in restoreSet and later supplies display labels,
 * user lookups and modified-time text.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.ExportMessageBuilder;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.afc.cloud.google.workspace.GwsGroup;
import com.ixdaria.afc.cloud.google.workspace.GwsGroupMap;
import com.ixdaria.afc.cloud.google.workspace.GwsGroupMember;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes; // GwsItemTypes (in no file): isContainerType = the built isContainerResourceType (same ext types)
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatTypes;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.SqlFilterSet;
import com.ixdaria.obx.core.profile.SqlColumnFilter;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.LocationInfo;
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions; // 007 GwsRestoreOptions in createRestoreJob: the built GWS archive options (type, target, resource dir)
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.core.restore.file.DriveTarget; // 007 DriveLocation: built Drive restore target (same 6 args)
import com.ixdaria.obx.core.restore.file.LocalTarget; // 007 LocalLocation: built local restore target (same 3 args)
import com.ixdaria.obx.core.restore.googleworkspace.GwsLookupOptions;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.fasterxml.jackson.core.JsonProcessingException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GwsRestoreFileExplorer extends AbstractRestoreHandler
{

	/**
	 * Stores the restore set that getFileDisplayPath, isChatFileAccessible and getLastModified
	 * read later, so those calls need a non-null set here.
	 */
	public GwsRestoreFileExplorer(RestoreSet rset)
	{
		this.restoreSet = rset;
	}

	@Override
	protected AlternateInfo createRestoreFileJob(MS365GwsRestoreFileBean bean)
	{
		// Only a GwsRestoreFileBean carries a GwsRestoreDestinationBean, so any other bean type
		// yields no alternate info.
		if (!(bean instanceof GwsRestoreFileBean))
		{
			return null;
		}

		GwsRestoreDestinationBean restoreDestinationGwsBean = ((GwsRestoreFileBean) bean).getRestoreDestination();

		// A missing destination, or one that is not an alternate-location type, falls through to
		// null, so original-location restores carry no GoogleWorkspaceAlternateInfo.
		if (restoreDestinationGwsBean != null && restoreDestinationGwsBean.isAlternateLocationType())
		{
			// Restore to an alternate Google Workspace account
			GoogleWorkspaceSource dest = (GoogleWorkspaceSource) ShowAccess.getDestination(restoreDestinationGwsBean.getAlternativeLocationBean(), true, true);

			GoogleWorkspaceAlternateInfo gwsalternate = new GoogleWorkspaceAlternateInfo();

			gwsalternate.applySource(dest);
			// Keys are original paths and values are target paths. If two beans share an original
			// path, the later bean's target replaces the earlier one.
			Map altLocationMap = new HashMap();

			// map each original path to its selected target path
			for (AbstractAlternateBean sourceBS : bean.getRestoreDestination().getAlternateBean())
			{
				altLocationMap.put(sourceBS.getOriginalPath(), sourceBS.getTargetPath());
			}

			gwsalternate.setAltLocations(altLocationMap);

			return gwsalternate;

		}
		return null;
	}

	@Override
	protected LocationInfo createRestoreJob(MS365GwsRestoreDestinationBean restoreDestination, User owner, BackupSet bset, WsSeparateProcRestoreSet rset)
	{
		// Stays null for every location type other than ARCHIVE, so the caller then gets no
		// LocationInfo.
		DriveArchiveOptions opts = null;
		if (restoreDestination.restoreLocationType() == TYPE.ARCHIVE)
		{
			if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(restoreDestination.getAlternateLocation()))
			{
				// To Folder
				String destPath = getTempRestorePath(restoreDestination, owner, bset);
				// The local target receives the process work directory and the temporary restore
				// path, and the options are typed RAW with the "gws" resources folder.
				LocalTarget local = new LocalTarget(true, rset.getWorkDir(), destPath);
				opts = new DriveArchiveOptions(TYPE.RAW, local, getGwsRestoreDir());
			}
			else
			{
				// Not to folder
				String toPath = getDestinationName(restoreDestination);

				// Only the exact name ORIGINAL_ORG selects ORIGINAL. Any other value, including
				// null, selects ALTERNATE, because equals on a null argument returns false.
				TYPE type = (MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name().equals(restoreDestination.getAlternateLocation()) ? TYPE.ORIGINAL : TYPE.ALTERNATE);
				// The target path comes from getDestinationName, so an alternate path "/Backups"
				// becomes "/Backups/Drive/Restore". The email and chat notification flags and the
				// address list pass straight through.
				DriveTarget drive = new DriveTarget(true, rset.getWorkDir(), toPath, restoreDestination.isNotifyEmail(), restoreDestination.isNotifyChat(),
						restoreDestination.getEmailAddresses());
				opts = new DriveArchiveOptions(type, drive, getGwsRestoreDir());
			}
		}
		return opts;
	}

	/**
	 * Resolves to "<resources>/gws". getWorkDir nests "chat" under it, giving
	 * "<resources>/gws/chat".
	 */
	protected File getGwsRestoreDir()
	{
		return new File(getResourcesDir(), "gws");
	}

	@Override
	protected File getWorkDir()
	{
		return new File(getGwsRestoreDir(), "chat");
	}

	@SneakyThrows
	@Override
	protected void prepareRestore(HttpServletRequest request, MS365GwsRestoreFileBean bean, AbstractRestoreSelectionUtil<? extends FileItemBase<?>> selection, User owner, BackupSet bset)
	{
		if (bean.getRestoreDestination().restoreLocationType() == TYPE.ORIGINAL && !selection.getSortedSelectedFiles().isEmpty())
		{
			GoogleWorkspaceBackupMgr mgr = GwsAlternateSite.getBackupManager(request, (GwsRestoreFileBean) bean, owner);

			for (FileItemBase<?> file : selection.getSortedSelectedFiles())
			{
				String name = file.getFullPath();

				// Items outside a shared drive need no availability check.
				if (!PathUtil.isSharedDrivePath(name))
				{
					continue;
				}

				String sharedDriveName = PathUtil.getSharedDriveId(name);

				// isSharedDriveAvailable(id) -> existsPath of the drive's root "Google Workspace/Shared Drives/<id>" on the live account (built GoogleWorkspaceBackupMgr)
				if (mgr != null && !mgr.existsPath(PathUtil.getSharedDriveRoot(name)))
				{
					throw new Exception(ObxMessages.MessageBundle.getMessage("GWS_DRIVE_RESTORE_ORIGINAL_SHARED_DRIVE_UNAVAILABLE", WebResources.getRequestLocale(request)));
				}

			}

		}
	}

	@Override
	protected void initRestoreSession(HttpSession httpSession, MS365GwsRestoreFileBean restoreBean, AbstractRestoreSelectionUtil<? extends FileItemBase<?>> fileUtil)
	{
		// Beans of other types leave the session untouched.
		if (restoreBean instanceof GwsRestoreFileBean)
		{
			GwsRestoreDestination.setSession(httpSession, (GwsRestoreFileBean) restoreBean);
		}
	}

	protected GwsRestoreDestinationBean getGwsRestoreDestination(HttpSession httpSession)
	{
		// Reads the bean kept under the "gwsRestoreFileExplorer" attribute. A missing attribute
		// gives a NullPointerException, and an attribute of another type gives a
		// ClassCastException.
		return ((GwsRestoreFileBean) httpSession.getAttribute("gwsRestoreFileExplorer")).getRestoreDestination();
	}

	@Override
	protected void clearSession(HttpSession httpSession)
	{
		// Clear GWS session
		SessionManager.closeGoogleWorkspaceSession(httpSession);
	}

	@Override
	@lombok.SneakyThrows(java.io.UnsupportedEncodingException.class)
	protected boolean isNotAlternateLocation(HttpServletRequest request, MS365GwsRestoreFileBean restoreBean, BackupSet bs)
	{
		// Continues only when the base class reports a non-alternate location. It then fills the
		// GWS part of the alternative-location form from the backup set's own source, so the form
		// shows the original account.
		if (super.isNotAlternateLocation(request, restoreBean, bs))
		{
			com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean destinationBean = restoreBean.getRestoreDestination().getAlternativeLocationBean().getGws();
			GoogleWorkspaceSource src = bs.getGoogleWorkspaceSource().clone();

			if (src != null)
			{
				// Passwords are converted with the backup set's token key before the source is
				// copied into the form bean.
				SessionManager.convertDestinationPasswords(src, bs.getTokenEncryptionKey()); // decryptTokens -> convertDestinationPasswords (as the built GwsRestoreDestination)
				EditUser.convertGWSDest2Bean(src, request, destinationBean);

				return true;
			}
		}

		return false;
	}

	@Override
	protected String getDestinationName(MS365GwsRestoreDestinationBean restoreSettings)
	{
		// Joins the alternate path with the "/" restore key, e.g. "/Backups" gives
		// "/Backups/Drive/Restore".
		return restoreSettings.getAlternateLocationPath() + getRestoreKey() + "Drive" + getRestoreKey() + "Restore";
	}

	@Override
	protected com.ixdaria.obx.core.restore.file.UserOptions createSelection(MS365GwsRestoreFileBean restoreBean, AbstractRestoreSelectionUtil<?> fileSelection)
	{
		// The file selection argument is not consulted. Only the restoring flag and the
		// all-versions choice from the destination are set.
		RestoreLocation.GWS.UserOptions uo = newUserOptions();
		uo.setRestoring(true).setAllVersions(restoreBean.getRestoreDestination().isRestoreAllVersions());
		return uo;
	}

	/**
	 * A non-empty preview message id wins: all versions are enabled and the id is set, while the
	 * mode keeps its default. Otherwise the mode depends only on the first sorted selected item. A
	 * chat message type picks QuickDownloadWithHtml and any other type picks QuickDownload. An
	 * empty selection leaves the options at their defaults.
	 */
	protected RestoreLocation.GWS.UserOptions buildUserOptions(AbstractRestoreSelectionUtil<?> selectionUtil, boolean allVersions, boolean bIsFolder, String previewMsgID)
	{
		RestoreLocation.GWS.UserOptions uo = newUserOptions();

		if (previewMsgID != null && !previewMsgID.isEmpty())
		{
			uo.setAllVersions(true).setPreviewMessageId(previewMsgID);
		}
		else
		{
			if (!selectionUtil.getSortedSelectedFiles().isEmpty())
			{
				String exttype = (((FileItemBase<?>) selectionUtil.getSortedSelectedFiles().get(0)).getExtType());
				if (ChatTypes.isMessageType(exttype))
				{
					uo.setMode(RestoreLocation.GWS.UserOptions.Mode.QuickDownloadWithHtml);
				}
				else
				{
					uo.setMode(RestoreLocation.GWS.UserOptions.Mode.QuickDownload);
				}

			}
		}

		return uo;
	}

	private RestoreLocation.GWS.UserOptions newUserOptions()
	{
		return new RestoreLocation.GWS.UserOptions();
	}

	@Override
	protected String formatName(String rawName)
	{
		// The match ignores case, so "users" also maps here. Any other value, including null,
		// falls through to the plain "Google Workspace" root.
		if ("Users".equalsIgnoreCase(rawName))
		{
			return "Google Workspace/Users";
		}
		if ("SharedDrives".equalsIgnoreCase(rawName))
		{
			return "Google Workspace/Shared Drives";
		}

		return "Google Workspace";
	}

	@Override
	protected String getFileDisplayPath(RestoreFile rf)
	{
		// The label comes from the restore set's node display and is resolved against the item's
		// parent.
		return restoreSet.getNodeDisplay().getDisplayLabel(rf, rf.getParent());
	}

	@Override
	protected void collectChildren(
			List<SelectionNode> out,
			HashSet<String> seenGroups,
			Collection<RestoreFile> allChildren,
			String groupsJson,
			boolean searchMode,
			String query)
	{

		GwsGroupMap json;
		try
		{
			// Group JSON that cannot be parsed ends the method without adding any nodes, and out
			// is left as it was.
			json = GwsGroupMap.parse(groupsJson);
		}
		catch (JsonProcessingException e)
		{
			return;
		}

		for (GwsGroup group : json.getGroups().values())
		{
			// seenGroups is shared across calls, so each group id is emitted only once. The id is
			// recorded only after all children have been processed.
			if (seenGroups.contains(group.getId()))
			{
				continue;
			}
			String groupId = group.getId();
			String groupName = group.getName();

			// With the "/" restore key this becomes "Google Workspace/Users (Group)/<groupId>".
			String groupPath = "Google Workspace/Users (Group)".concat(getRestoreKey()).concat(groupId);

			List<String> memberEmails = new ArrayList<>();

			// A child belongs to the group when its name equals a member's email exactly,
			// including case, since List.contains uses equals.
			for (GwsGroupMember member : group.getMembers())
			{
				memberEmails.add(member.getEmail());
			}

			for (RestoreFile child : allChildren)
			{
				// For each child that is not a member, a node carrying only the group name and
				// path is added, with empty display fields and an empty full path.
				if (!memberEmails.contains(child.getName()))
				{
					out.add(new SelectionNode(groupName, groupPath, "", "", ""));
				}
				else
				{
					String fullPath = child.getFullPath();

					// Both display strings are HTML-escaped because they are inserted into the
					// page as markup.
					String displayPath = StringEscapeUtils.escapeHtml4(getFileDisplayPath(child));
					String displayName = StringEscapeUtils.escapeHtml4(child.getName());

					// The query is matched against the path and name before HTML escaping, so
					// "R&D" matches "R&D".
					if (!searchMode
							|| (getFileDisplayPath(child).contains(query) || child.getName().contains(query)))
					{
						// Outside search mode every member child is listed.
						out.add(new SelectionNode(groupName, groupPath, displayPath, displayName, fullPath));
					}
				}
			}
			seenGroups.add(groupId);
		}
	}

	@Override
	public String getParentPath(String virtualParentPath)
	{
		String parentName = "Google Workspace";

		// Only the exact string "/Shared Drives" maps to the shared-drive parent. Any other value,
		// including null, maps to "Google Workspace/Users".
		if ("/Shared Drives".equals(virtualParentPath))
		{
			parentName += "/" + "Shared Drives";
		}
		else
		{
			parentName += "/" + "Users";
		}

		return parentName;
	}

	@Override
	public String getDisplayKey(String path)
	{

		String key = "";

		// Uses the same exact-match rule as getParentPath, so every other path gets the users
		// shortcut key.
		if ("/Shared Drives".equals(path))
		{
			key = "GWS_SHORTCUT_SHARED_DRIVES";
		}
		else
		{
			key = "GWS_SHORTCUT_USERS";
		}

		return key;
	}

	@Override
	protected JSONObject buildFolderNode(RestoreSet rset, String header, String itemName, String path, Locale locale)
	{
		// The header node supplies the display label and icon, while the node for header plus
		// itemName (plain string concatenation) supplies the name, the selection state and the
		// file info.
		RestoreFile rp2 = rset.newRestoreFile(header, "", path, null, null);
		RestoreFile child = rset.newRestoreFile(header + itemName, "", path, null, null);
		if (rp2 == null || child == null)
		{
			return null;
		}

		String fullPath = child.getFullPath();

		// A child whose resolved full path no longer contains itemName is dropped, and a null
		// return means no node is built.
		if (!fullPath.contains(itemName))
		{
			return null;
		}
		JSONObject nodeJson = new JSONObject();

		nodeJson.put("Expandable", true);
		nodeJson.put("Selectable", true);
		nodeJson.put("DisplayName", StringEscapeUtils.escapeHtml4(getFileDisplayPath(rp2)));
		nodeJson.put("Name", StringEscapeUtils.escapeHtml4(fullPath));
		nodeJson.put("Enabled", true);
		nodeJson.put("Checked", rset.isSelectionFor(child));
		nodeJson.put("Partial", rset.isPartiallySelected(child));
		nodeJson.put("ImagePath", getFileImagePath(rp2));
		nodeJson.put("FileInfo", buildFileInfo(child));

		return nodeJson;
	}

	@Override
	protected JSONObject buildItemNode(RestoreSet rset, RestoreFile parent, String selectedDate, Locale locale)
	{
		JSONObject leafNodeJson = new JSONObject();
		List<JSONObject> leafJsonArray = new LinkedList<>();

		String extType = parent.getExtType();

		// chat links have no child folders to list
		if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(extType)
				|| "CHAT_USER_CHAT_SPACE_LINK".equals(extType))
		{
			leafNodeJson.put("Items", leafJsonArray);
			return leafNodeJson;
		}

		// The selection tree uses an empty ext type and no SQL filters, so it does not narrow the
		// listing by service.
		CloudFileFilterHolder selection = buildSelectionTree(rset, false);

		// Only directory entries are requested, and the parent's full path is passed again as the
		// filter base.
		List<RestoreFile> ls = rset.getFileLister().listFiles(selectedDate, parent.getFullPath(), parent.getVirtualPath(), "DIR", selection, parent.getFullPath(), "");

		// Null entries, files and hidden items are removed, and the rest are sorted by name so the
		// tree order is stable.
		List<RestoreFile> children = ls.stream().filter(c -> (c != null) && !c.isFile() && !ExportMessageBuilder.isHidden(c)).sorted(ExportMessageBuilder.NAME_COMPARATOR).collect(Collectors.toList());

		for (RestoreFile child : children)
		{
			String dpath = getFileDisplayPath(child);
			JSONObject nodeJson = new JSONObject();
			nodeJson.put("Expandable", ExportMessageBuilder.isExpandable(child));
			// Only directories can be selected, though any child that ExportMessageBuilder calls
			// expandable can still be opened.
			nodeJson.put("Selectable", child.isDir());
			nodeJson.put("DisplayName", StringEscapeUtils.escapeHtml4(dpath));
			nodeJson.put("Name", StringEscapeUtils.escapeHtml4(child.getFullPath()));
			nodeJson.put("Enabled", true);
			nodeJson.put("Checked", rset.isSelectionFor(child));
			nodeJson.put("Partial", rset.isPartiallySelected(child));
			nodeJson.put("ImagePath", getFileImagePath(child));
			nodeJson.put("FileInfo", buildFileInfo(child));
			// Lets the client recognise chat links, which buildItemNode refuses to expand.
			nodeJson.put("IsChatItem", "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(child.getExtType())
					|| "CHAT_USER_CHAT_SPACE_LINK".equals(child.getExtType()));
			leafJsonArray.add(nodeJson);
		}

		leafNodeJson.put("Items", leafJsonArray);
		return leafNodeJson;
	}

	@Override
	protected JSONObject buildFileNode(
			RestoreSet rp,
			RestoreFile current,
			String selectedVersion,
			int pageIndex,
			int pageSize,
			String startDate,
			String endDate,
			String searchKey,
			boolean allVersions,
			String mediaType,
			Locale locale)
	{
		JSONObject json = new JSONObject();
		// Defaults are the DEFAULT view and the Drive service path. The checks below run in order
		// and the first matching path test wins.
		String view = "DEFAULT";
		String path = "Drive";
		String valueType = null;
		String fullPath = current.getFullPath();

		if (PathUtil.isUserCalendarPath(fullPath))
		{
			view = "CALENDAR";
			path = "Calendar";
		}
		else if (PathUtil.isUserContactsPath(fullPath))
		{
			view = "CONTACTS";
			path = "Contacts";
		}
		else if (PathUtil.isUserTasksPath(fullPath))
		{
			view = "TASKS";
			path = "Tasks";
		}
		else if (PathUtil.isUserDrivePath(fullPath) || PathUtil.isSharedDrivesPath(fullPath))
		{
			path = "Drive";
			json.put("Download", true);
		}
		else if (PathUtil.isChatPath(fullPath))
		{
			view = "CHAT_FILES";
			path = "Chat";
		}
		else if (PathUtil.isUserMeetPath(fullPath))
		{
			path = "Meet";
			json.put("Download", true);
		}
		else if (PathUtil.isUserGmailPath(fullPath))
		{
			path = "Gmail";
			// For Gmail the folder type decides the view. Drafts and sent mail use OUTBOX, while
			// trash, inbox and spam use INBOX. Any other folder type keeps DEFAULT.
			valueType = ExportMessageBuilder.getFolderType(path, current);

			if ("DRAFT".equals(valueType) || "SENT".equals(valueType))
			{
				view = "OUTBOX";
			}
			else if ("TRASH".equals(valueType) || "INBOX".equals(valueType) || "SPAM".equals(valueType))
			{
				view = "INBOX";
			}

			json.put("Preview", true);
		}

		// valueType stays null unless the item is Gmail, so for other services the ext type
		// depends on the service path alone.
		String extType = ExportMessageBuilder.toExtType(path, valueType);
		json.put("View", view);

		// The filter set carries the search key and date range, which apply to the service named
		// by path, e.g. "Calendar".
		GwsFilterSet typeSelection = createFilterSet(
				rp,
				path,
				extType,
				searchKey,
				view,
				startDate,
				endDate,
				getToFileAction(),
				DebugFlags3.restoreGWS);

		// Container resource types are listed with "ALL" item types, and everything else is listed
		// as "FILE" only.
		boolean listAllTypes = isSupportedExtType(current);
		List<RestoreFile> children = new ArrayList<>();

		try
		{
			if ("CHAT_FILES".equals(view))
			{
				// In chat view the media type argument selects the shared subfolder that is
				// listed.
				listSharedMedia(children, rp, current, listAllTypes, typeSelection, selectedVersion, pageIndex, pageSize, mediaType);
			}
			else
			{
				// Browse settings on the restore set's cloud are switched to browsing and
				// read-only before the listing runs.
				rp.getCloud().getCloudBasic().getBrowseSettings().setBrowsing(true).setReadOnly(true);

				// collectRestoreFiles takes a 1-based page number, while pageIndex is an item offset.
				// For example, offset 40 with pageSize 20 gives page 3. A pageSize of 0 throws
				// inside the try, so the page comes back empty.
				rp.getFileLister().collectRestoreFiles(selectedVersion, children, current.getFullPath(), current.getVirtualPath(),
						pageIndex / pageSize + 1, pageSize,
						listAllTypes ? "ALL" : "FILE",
						typeSelection,
						current.getFullPath(),
						rp.getSourceName().isEmpty() ? "ALL" : "");
			}
		}
		catch (Throwable e)
		{
			// a failed listing leaves the page empty
		}

		String languageCode = WebResources.getLanguageCode(locale);
		String datePattern = DateUtil.getDatePattern(languageCode);
		String dateTimePattern = DateUtil.getDateTimePattern(languageCode);
		List<JSONObject> jsonFileArray = new LinkedList<>();
		// Calendar, contacts and chat-file views have no icon column, and getColumnHeaders
		// receives the same flag.
		boolean showIcon = !"CALENDAR".equals(view) && !"CONTACTS".equals(view) && !"CHAT_FILES".equals(view);

		for (RestoreFile rf : children)
		{
			// Excluded items are skipped, so a page can hold fewer than pageSize rows.
			if (ExportMessageBuilder.isExcluded(rf))
			{
				continue;
			}

			// Each row is linked to the listed folder before its JSON is built.
			rf.setParentRestoreFile(current);
			JSONObject fjson;

			if ("CHAT_FILES".equals(view))
			{
				fjson = buildChatFileJson(rf, dateTimePattern, locale);
			}
			else if ("CALENDAR".equals(view))
			{
				fjson = buildFileEntry(rf, datePattern, dateTimePattern, locale);
			}
			else if ("CONTACTS".equals(view))
			{
				fjson = buildFileAttributes(rf);
			}
			else if ("TASKS".equals(view))
			{
				fjson = buildFolderEntry(rf, dateTimePattern, locale);
			}
			else if ("OUTBOX".equals(view))
			{
				fjson = buildVersionEntry(rf, dateTimePattern, locale);
			}
			else if ("INBOX".equals(view))
			{
				fjson = buildRevisionEntry(rf, dateTimePattern, locale);
			}
			else
			{
				fjson = buildFileDetail(rf, dateTimePattern, locale);
			}

			if (showIcon)
			{
				fjson.put("Size", getFileIconUrl(rf));
			}
			fjson.put("ImagePath", getFileImagePath(rf));
			// OriginalPath carries the unescaped full path, unlike the escaped Name used in tree
			// nodes.
			fjson.put("OriginalPath", rf.getFullPath());
			jsonFileArray.add(fjson);
		}

		json.put("Items", jsonFileArray);
		// The headers are chosen from the same view and icon flag used for the rows, so columns
		// and row fields stay aligned.
		json.put("Headers", getColumnHeaders(locale, view, showIcon));

		return json;
	}

	private void listSharedMedia(
			List<RestoreFile> children,
			RestoreSet rset,
			RestoreFile item,
			boolean listAllTypes,
			GwsFilterSet selection,
			String selectedVersion,
			int pageIndex,
			int pageSize,
			String sharedFolderPath)
	{
		String folderName = "Shared Media";

		// Only the exact value "Shared Files" picks that folder. Any other media type, including
		// null, lists "Shared Media".
		if ("Shared Files".equals(sharedFolderPath))
		{
			folderName = "Shared Files";
		}

		// For an item at "X/Space1" this lists "X/Space1/Shared Media".
		String path = String.join("/", item.getFullPath(), folderName);
		String virtualPath = String.join("/", item.getVirtualPath(), folderName);

		// Uses the same offset-to-page conversion as buildFileNode, so a pageSize of 0 throws here
		// and is caught by the caller's catch. The filter base path is empty, unlike in the
		// non-chat branch.
		rset.getFileLister().collectRestoreFiles(selectedVersion, children, path, virtualPath, pageIndex / pageSize + 1, pageSize,
				listAllTypes ? "ALL" : "FILE",
				selection,
				"",
				rset.getSourceName().isEmpty() ? "ALL" : "");

	}

	/**
	 * Decides the Download flag for a chat row. A null item gives false, and any item that is not
	 * a shared chat file gives true.
	 */
	private boolean isChatFileAccessible(RestoreFile file)
	{
		if (file == null)
		{
			return false;
		}

		try
		{

			if (!"CHAT_SHARED_FILE".equals(file.getExtType()))
			{
				return true;
			}

			String sharedEmail = file.getExMailTo();
			// A shared file without a recipient address cannot be checked, so it is treated as not
			// downloadable.
			if (sharedEmail == null || sharedEmail.isEmpty())
			{
				return false;
			}

			// The file is downloadable only when the recipient resolves to a user in the source
			// account. Any lookup exception also yields false.
			return restoreSet.getCloudService().findUser(restoreSet.getSourceName(), sharedEmail, GwsLookupOptions.createDefault()) != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	protected String getFileDisplayName(RestoreFile file, String label)
	{
		if (file == null)
		{
			return "";
		}

		// The Gmail path test runs before the chat-link test. The label argument is not used, and
		// unmatched items get an empty string.
		if (PathUtil.isUserGmailPath(file.getFullPath()))
		{
			return "Email";
		}

		if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(file.getExtType())
				|| "CHAT_USER_CHAT_SPACE_LINK".equals(file.getExtType()))
		{
			return "Google Chat";
		}

		return "";
	}

	@Override
	protected String getRestoreKey()
	{
		// "/" is the separator used when building destination names and group paths.
		return "/";
	}

	@Override
	protected boolean isVerboseLogging()
	{
		return DebugFlags3.restoreGWS;
	}

	@Override
	protected JSONArray getColumnHeaders(Locale locale, String view, boolean showIcon)
	{
		// Tasks get subject and due-date columns, plus a size column only when showIcon is true.
		// Every other view uses the base class headers.
		if ("TASKS".equals(view))
		{
			JSONArray headers = new JSONArray();
			headers.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			headers.put(MessageHelper.getMessage("MS365_DUE_DATE_HEADER", locale));
			if (showIcon)
			{
				headers.put(MessageHelper.getMessage("MS365_SIZE_HEADER", locale));
			}
			return headers;
		}
		return super.getColumnHeaders(locale, view, showIcon);
	}

	@Override
	protected JSONObject buildFileEntry(RestoreFile rf, String datePattern, String dateTimePattern, Locale locale)
	{
		JSONObject json = new JSONObject();
		// Calendar rows carry subject, start and end time, formatted with both date and date-time
		// patterns.
		json.put("Subject", ExportMessageBuilder.getSubject(rf));
		json.put("StartTime", ExportMessageBuilder.formatStartTime(rf, datePattern, dateTimePattern, locale));
		json.put("EndTime", ExportMessageBuilder.formatEndTime(rf, datePattern, dateTimePattern, locale));
		return json;
	}

	@Override
	protected JSONObject buildFileAttributes(RestoreFile rf)
	{
		// Contact rows reuse the subject field as the contact name.
		JSONObject json = new JSONObject();
		json.put("Name", ExportMessageBuilder.getSubject(rf));
		json.put("Email", ExportMessageBuilder.getEmail(rf));
		return json;
	}

	@Override
	protected JSONObject buildFolderEntry(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		JSONObject json = new JSONObject();
		json.put("Subject", ExportMessageBuilder.getSubject(rf));
		json.put("DueDate", ExportMessageBuilder.formatDueDate(rf, dateTimePattern, locale));
		return json;
	}

	@Override
	protected JSONObject buildVersionEntry(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		// OUTBOX rows show the recipient and sent time, and each row is marked previewable.
		JSONObject json = new JSONObject();
		json.put("To", ExportMessageBuilder.getTo(rf));
		json.put("Subject", ExportMessageBuilder.getSubject(rf));
		json.put("Sent", ExportMessageBuilder.formatSentTime(rf, dateTimePattern, locale));
		json.put("Preview", true);
		return json;
	}

	@Override
	protected JSONObject buildRevisionEntry(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		// INBOX rows show the sender and received time, and each row is marked previewable.
		JSONObject json = new JSONObject();
		json.put("From", ExportMessageBuilder.getFrom(rf));
		json.put("Subject", ExportMessageBuilder.getSubject(rf));
		json.put("Received", ExportMessageBuilder.formatReceivedTime(rf, dateTimePattern, locale));
		json.put("Preview", true);
		return json;
	}

	private JSONObject buildChatFileJson(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		JSONObject json = new JSONObject();
		json.put("DisplayName", ExportMessageBuilder.getDisplayName(rf));
		json.put("LastModified", ExportMessageBuilder.formatReceivedTime(rf, dateTimePattern, locale));
		json.put("From", ExportMessageBuilder.getFrom(rf));
		// Each shared chat file may trigger a user lookup through isChatFileAccessible while the
		// page is rendered.
		json.put("Download", isChatFileAccessible(rf));
		return json;
	}

	@Override
	protected String getLastModified(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		// Modified-time text comes from the restore set's node display in the given pattern and
		// locale.
		return restoreSet.getNodeDisplay().getModifiedText(rf, dateTimePattern, locale);
	}

	private boolean isSupportedExtType(RestoreFile rf)
	{
		// A null item counts as unsupported, so its listing is limited to files.
		if (rf == null)
		{
			return false;
		}

		return WorkspaceResourceTypes.isContainerResourceType(rf.getExtType());
	}

	@Override
	protected CloudFileFilterHolder buildSelectionTree(RestoreSet rs, boolean allItems)
	{
		// The allItems argument is not consulted. The filter set has an empty ext type and a null
		// SQL filter set.
		GwsFilterSet sel = new GwsFilterSet("", getToFileAction(), "", null, DebugFlags3.restoreGWS, rs);

		return sel;
	}

	public static GwsFilterSet createFilterSet(
			RestoreSet restoreSet,
			String restoreStyle,
			String extType,
			String searchKey,
			String view,
			String startDate,
			String endDate,
			String toFileAction,
			boolean debug)
	{
		// A null search key is treated as empty, and an empty key leaves the string filter type
		// null.
		String searchFor = (searchKey != null) ? searchKey : "";

		// Service filters are created for the given restore style, which buildFileNode passes as
		// the service path, e.g. "Gmail".
		SqlFilterSet2 sqlFilterGroup = SqlFilterSet.createServiceFilters(restoreStyle);
		boolean hasKey = !searchFor.isEmpty();
		// A date range applies only when both ends are non-empty. A start without an end leaves
		// the date filter type null.
		boolean hasDate = (startDate != null && !startDate.isEmpty()) && (endDate != null && !endDate.isEmpty());

		for (FilterItem filterIterator : sqlFilterGroup.getFilters())
		{
			// Only SqlColumnFilter instances are given the string and date settings. Other
			// filters in the group stay as created.
			if (filterIterator instanceof SqlColumnFilter)
			{
				SqlColumnFilter filter = (SqlColumnFilter) filterIterator;
				filter.setStringFilter((hasKey ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null), searchFor);
				filter.setDateTimeFilter((hasDate ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null), startDate, endDate);
			}
		}

		return createRestoreSelection(restoreSet, toFileAction, extType, sqlFilterGroup, debug);
	}

	protected static GwsFilterSet createRestoreSelection(RestoreSet restoreSet, String toFileAction, String extType, SqlFilterSet2 sqlFilterSet, boolean debug)
	{
		return new GwsFilterSet("", toFileAction, extType, sqlFilterSet, debug, restoreSet);
	}

	public static RestoreFile resolveGmailLink(RestoreSet rset, RestoreFile rf)
	{
		// Items that are not Gmail message links are returned unchanged. rf must be non-null
		// because its ext type is read first.
		if (!"GMAIL_MESSAGE_LINK".equals(rf.getExtType()))
		{
			return rf;
		}

		// A link is replaced by a RestoreFile built from the full backup record found at the
		// link's target path.
		BackupFile rec = rset.getCloud().getFullBackupFile(rf.getFileSystemObjectTargetPath());

		return new RestoreFile(rec);
	}

	@Override
	protected com.ixdaria.obx.core.restore.file.UserOptions createFilteredSelection( // RestoreUserOptions (in no file) -> the UserOptions the abstract AbstractRestoreHandler.createFilteredSelection returns
		AbstractRestoreSelectionUtil selection, boolean allVersions, boolean bIsFolder, String previewMsgID)
	{
		// The UserOptions come from buildUserOptions, so the same preview and mode rules apply
		// here.
		return buildUserOptions(selection, allVersions, bIsFolder, previewMsgID);
	}

	@Override
	protected MS365GwsRestoreDestinationBean loadRestoreDestination(HttpSession httpSession)
	{
		// Reads the destination from the session attribute described in getGwsRestoreDestination.
		return getGwsRestoreDestination(httpSession);
	}
}
