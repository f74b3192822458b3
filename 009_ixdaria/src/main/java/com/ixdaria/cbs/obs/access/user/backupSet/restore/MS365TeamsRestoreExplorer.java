/*
 * Serves the web restore explorer for Microsoft 365 Teams backup sets. It turns the restore
 * destination form into alternate-location credentials, restore locations and per-source restore
 * options, and it renders the backed-up tree and paged item lists as JSON for the browser. Folder
 * requests go through buildFileInfoJson, which lists only child folders. Content requests go
 * through buildPagedListJson: it picks a view from the folder's extended type, builds an SQL
 * filter set through createFilterSet, lists one page and formats each item with the builder for
 * that view. The destination bean is read back from the session attribute
 * "ms365RestoreFileExplorer", so that attribute must already hold an MS365RestoreFileBean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterGroup;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointFileUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatUtil;
import com.ixdaria.cbs.IconWrapper;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.SourceExplorer;
import com.ixdaria.cbs.Office365FolderTypes;
import com.ixdaria.cbs.Office365SourceBrowser;
import com.ixdaria.cbs.SharePointItemHelper;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.backup.office365.Office365BackupSource;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.RestoreItemHelper;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.SqlFilterSet;
import com.ixdaria.obx.core.profile.SqlTextDateFilter;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.profile.RestoreContext;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation2;
import com.ixdaria.obx.core.restore.file.TeamsRestoreLocation;
import com.ixdaria.obx.core.restore.file.Office365RestoreOptions;
import com.ixdaria.obx.core.restore.file.Office365ArchiveRestoreOptions;
import com.ixdaria.obx.core.restore.file.Office365UserAlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365ChannelOptions;
import com.ixdaria.obx.core.restore.file.Office365SiteAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.teams.TeamsRestoreHelper;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class MS365TeamsRestoreExplorer extends MS365GwsRestoreHandler
{
	/**
	 * Stores the set in the inherited restoreSet field, which getFileIconData and getFileIcon
	 * dereference later, so a null set would throw there.
	 */
	public MS365TeamsRestoreExplorer(RestoreSet restoreSet)
	{
		this.restoreSet = restoreSet;
	}

	/**
	 * Returns null unless the bean is an MS365RestoreFileBean whose destination is an alternate
	 * location. Otherwise it copies the alternate Office 365 login from the destination form into
	 * a new alternate-info object.
	 */
	@Override
	protected AlternateInfo createFileRestore(MS365GwsRestoreFileBean bean)
	{
		if (!(bean instanceof MS365RestoreFileBean))
			return null;

		MS365RestoreDestinationBean restoreDest = ((MS365RestoreFileBean) bean).getRestoreDestination();

		if (null == restoreDest || !restoreDest.isAlternateLocationType())
			return null;

		EditDestinationBean.Office365Bean bean1 = restoreDest.getAlternativeLocationBean().getOffice365();

		AlternateInfo ret = null;

		// Site restores get site alternate info. User restores get the same fields plus the app
		// client id and secret.
		if (bean.isRestoreSite())
		{
			Office365SiteAlternateInfo alternateInfo = new Office365SiteAlternateInfo();
			alternateInfo.setPath(restoreDest.getAlternateLocationPath());
			alternateInfo.setUsername(bean1.getUsername());
			alternateInfo.setGraphRefreshToken(bean1.getGraphRefreshToken());
			alternateInfo.setModernRefreshToken(bean1.getModernRefreshToken());
			alternateInfo.setRegion(bean1.getRegion());
			alternateInfo.setProxy(bean1.isProxy());
			// getRegionApp() must be non-null here because appId is read straight from it, and the
			// same holds in the user branch.
			alternateInfo.setRegionAppId(bean1.getRegionApp().appId);
			ret = alternateInfo;
		}
		else
		{
			Office365UserAlternateInfo alternateInfo = new Office365UserAlternateInfo();
			alternateInfo.setPath(restoreDest.getAlternateLocationPath());
			alternateInfo.setUsername(bean1.getUsername());
			alternateInfo.setGraphRefreshToken(bean1.getGraphRefreshToken());
			alternateInfo.setModernRefreshToken(bean1.getModernRefreshToken());
			alternateInfo.setRegion(bean1.getRegion());
			alternateInfo.setProxy(bean1.isProxy());
			alternateInfo.setRegionAppId(bean1.getRegionApp().appId);
			alternateInfo.setAppClientId(bean1.getAppClientId());
			alternateInfo.setAppClientSecret(bean1.getAppClientSecret());
			ret = alternateInfo;
		}

		return ret;
	}

	/**
	 * Only ARCHIVE destinations produce a location; every other destination type returns null.
	 */
	@Override
	protected RestoreLocation2 createRestoreJob(MS365GwsRestoreDestinationBean gBean, User user, BackupSet backupSet, RestoreSet restoreJobSet)
	{
		if (!(gBean instanceof MS365RestoreDestinationBean))
			return null;

		RestoreLocation2 restoreLocation = null;
		MS365RestoreDestinationBean restoreDest = (MS365RestoreDestinationBean) gBean;

		String alternateOption = "";

		if (restoreDest.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE)
		{
			// A LOCAL archive restores to a folder named after the backup set under the user's
			// temp dir, as a RAW location; for example, backup set id 42 gives
			// <tempDir>/Restore-42.
			if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(restoreDest.getAlternateLocation()))
			{
				File tempDir = new File(user.getTempDir(), "Restore-" + backupSet.getID());
				String path = tempDir.getAbsolutePath();

				Office365RestoreOptions restoreOptions = new Office365RestoreOptions(true, restoreJobSet.getId(), path);
				restoreLocation = new TeamsRestoreLocation(RestoreLocation.TYPE.RAW, restoreOptions, getStagingDir());
			}
			else
			{
				// A cloud archive writes below the alternate path, so an alternate path of "/alt"
				// gives "/alt/OneDrive/Restore".
				String path = restoreDest.getAlternateLocationPath() + "/OneDrive/Restore";

				// ORIGINAL_ORG selects the ORIGINAL type and any other value selects ALTERNATE.
				// Both carry identical archive options, including the email and chat notification
				// flags and the address list.
				if (MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name().equals(restoreDest.getAlternateLocation()))
				{
					restoreLocation = new TeamsRestoreLocation(RestoreLocation.TYPE.ORIGINAL, new Office365ArchiveRestoreOptions(true, restoreJobSet.getId(), path, restoreDest.isNotifyEmail(), restoreDest.isNotifyChat(), restoreDest.getEmailAddresses()), getStagingDir());
				}
				else
				{
					restoreLocation = new TeamsRestoreLocation(RestoreLocation.TYPE.ALTERNATE, new Office365ArchiveRestoreOptions(true, restoreJobSet.getId(), path, restoreDest.isNotifyEmail(), restoreDest.isNotifyChat(), restoreDest.getEmailAddresses()), getStagingDir());
				}
			}
		}

		return restoreLocation;
	}

	@Override
	protected RestoreOptions createRestoreContext(RestoreSet set, MS365GwsRestoreFileBean bean)
	{
		// Converts the destination's restore-mode value into a SharePoint mode and builds options
		// for the set's source type, honoring the destination's all-versions choice.
		RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode = RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(bean.getRestoreDestination().getRestoreMode());
		return buildRestoreOptions(set.getSourceType(), mode, bean.getRestoreDestination().isRestoreAllVersions());
	}

	@Override
	protected RestoreOptions createRestoreOptions(RestoreSet set, boolean overwrite, boolean restorePrivateOnly, String sortById)
	{
		// Restores built here always merge into existing content and include all versions; only
		// the channel id or the overwrite flag varies.
		RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode = RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST;
		RestoreOptions options = buildRestoreOptions(set.getSourceType(), mode, true);

		RestoreLocation.Office365SharePointOnline.UserOptions sharepointOptions;

		// With restorePrivateOnly, a non-empty sortById becomes the channel id and the overwrite
		// argument is ignored; this cast needs a USERS or GROUPS set.
		if (restorePrivateOnly)
		{
			if (sortById != null && !sortById.isEmpty())
			{
				Office365ChannelOptions channelOptions = new Office365ChannelOptions();
				channelOptions.setChannelId(sortById);
				((RestoreLocation.Office365ExchangeOnline.UserOptions) options).setChannelOptions(channelOptions);
			}
		}
		else
		{
			if (overwrite)
			{
				// Users and groups keep their SharePoint options nested inside the Exchange
				// options, while site collections use the options object itself. The source type
				// must be one of these three, because buildRestoreOptions returns null for any
				// other.
				if (RestoreSet$SourceType.USERS == set.getSourceType() || RestoreSet$SourceType.GROUPS == set.getSourceType())
					sharepointOptions = ((RestoreLocation.Office365ExchangeOnline.UserOptions) options).getSharePointOptions();
				else
					sharepointOptions = (RestoreLocation.Office365SharePointOnline.UserOptions) options;

				sharepointOptions.setOverwriteExisting(true);
			}
		}

		return options;
	}

	/**
	 * Returns null for any source type other than USERS, GROUPS or SITE_COLLECTIONS.
	 */
	private RestoreOptions buildRestoreOptions(RestoreSet$SourceType sourceType, RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode, boolean allVersions)
	{
		RestoreOptions options = null;

		if (RestoreSet$SourceType.USERS == sourceType || RestoreSet$SourceType.GROUPS == sourceType)
		{
			// Users and groups get Exchange options with mail exported as PST, plus nested
			// SharePoint options that restore content without metadata.
			RestoreLocation.Office365ExchangeOnline.UserOptions exchangeOptions = new RestoreLocation.Office365ExchangeOnline.UserOptions();
			RestoreLocation.Office365ExchangeOnline.MailUserOptions mailOptions = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
			mailOptions.setFormat(RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
			exchangeOptions.setMailOptions(mailOptions);
			RestoreLocation.Office365SharePointOnline.UserOptions sharepointOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
			sharepointOptions.setIncludeContent(true);
			sharepointOptions.setIncludeMetadata(false);
			sharepointOptions.setMode(mode);
			sharepointOptions.setRestoreAllVersions(allVersions);
			exchangeOptions.setSharePointOptions(sharepointOptions);

			options = exchangeOptions;
		}
		else if (RestoreSet$SourceType.SITE_COLLECTIONS == sourceType)
		{
			// Site collections get only the SharePoint options, with the same content, metadata,
			// mode and version settings.
			RestoreLocation.Office365SharePointOnline.UserOptions sharepointOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
			sharepointOptions.setIncludeContent(true);
			sharepointOptions.setIncludeMetadata(false);
			sharepointOptions.setMode(mode);
			sharepointOptions.setRestoreAllVersions(allVersions);

			options = sharepointOptions;
		}
		return options;
	}

	@Override
	protected File getStagingDir()
	{
		// Each TeamsRestoreLocation built in createRestoreJob stages its data in this "teams"
		// subfolder of the resource directory.
		return new File(getResourceDir(), "teams");
	}

	@Override
	@SneakyThrows
	protected void prepareRestore(HttpServletRequest request, MS365GwsRestoreFileBean bean, RestoreSet restoreSet, User owner, BackupSet backupSet)
	{
		// SneakyThrows lets the checked Exception below escape without a throws clause. A null
		// bean or backup set skips every check.
		if (bean == null || backupSet == null)
			return;

		// An empty source selection aborts the restore with the localized "select source" message.
		if (restoreSet.getSelectedSources().size() == 0)
			throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage"));

		// Site restores back to the original location are first validated by the site backup
		// manager's checkSet on the restore set.
		if (bean.isRestoreSite() && !bean.getRestoreDestination().isAlternateLocationType())
			MS365AlternateSite.getOffice365BackupMgr(request, owner, bean).checkSet(restoreSet);
	}

	@Override
	protected void storeRestoreBean(HttpSession session, MS365GwsRestoreFileBean bean)
	{
		// Only MS365RestoreFileBean instances are stored; any other bean type is silently ignored.
		if (bean instanceof MS365RestoreFileBean)
			MS365RestoreDestination.setSession(session, (MS365RestoreFileBean) bean);
	}

	protected MS365RestoreDestinationBean getSessionRestoreDestination(HttpSession session)
	{
		// A missing attribute throws NullPointerException, and a bean of another type throws
		// ClassCastException.
		return ((MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer")).getRestoreDestination();
	}

	@Override
	protected RestoreContext createRestoreSetContext(RestoreSet restoreSet, boolean viewDateInUTC)
	{
		// Wraps the set in a RestoreFilter that carries the UTC display choice and the global
		// Config2.flag.
		return new RestoreFilter(viewDateInUTC, Config2.flag, restoreSet);
	}

	@Override
	protected void cleanupSession(HttpSession session)
	{
		// Closes the Office 365 session held for this HTTP session.
		SessionManager.closeOffice365Session(session);
	}

	@Override
	protected boolean isStandardLocation(HttpServletRequest request, MS365GwsRestoreFileBean bean, BackupSet backupSet)
	{
		// Returns true only when the superclass accepts the location and the backup set has an
		// Exchange Online destination.
		boolean ret = super.isStandardLocation(request, bean, backupSet);

		if (ret)
		{
			EditDestinationBean.Office365Bean bean1 = bean.getRestoreDestination().getAlternativeLocationBean().getOffice365();
			Office365ExchangeOnlineDestination dest = backupSet.getOffice365ExchangeOnlineDestination();

			if (dest != null)
			{
				// Works on a clone, so the conversion below leaves the backup set's own
				// destination untouched.
				dest = dest.clone();
				// convert the destination's credentials with the backup set's key before copying them into the bean
				SessionManager.convertDestinationPasswords(dest, backupSet.getTokenEncryptionKey());
				// Fills the form's Office 365 bean from the converted destination, so later
				// alternate-info building reads these credentials.
				EditUser.convertOffice365Dest2Bean(dest, request, bean1);
				return true;
			}
		}

		return false;
	}

	@Override
	protected String getDestinationPath(MS365GwsRestoreDestinationBean restoreDest)
	{
		// getSetTypeName returns "/", so an alternate path of "/alt" gives
		// "/alt/OneDrive/Restore", the same shape as the archive path in createRestoreJob.
		return restoreDest.getAlternateLocationPath() + getSetTypeName() + "OneDrive" + getSetTypeName() + "Restore";
	}

	@Override
	protected String getTypeLabel(String selectedRestoreSetItemType)
	{
		// Maps "Users", "Groups" and "Sites" to their labels; any other value, for example "Mail",
		// gives "Office 365/Public Folders". A null argument throws in the string switch.
		String label = "Office 365/";

		switch (selectedRestoreSetItemType)
		{
			case "Users":
				label += "Users";
				break;

			case "Groups":
				label += "Groups";
				break;

			case "Sites":
				label += "Site Collections";
				break;

			default:
				label = label + "Public Folders";
				break;
		}

		return label;
	}

	@Override
	protected String getFileDisplayPath(RestoreFile restoreFile)
	{
		String path;
		String displayName = restoreFile.getDisplayName();
		// A group entry shows its display name followed by its CC list in parentheses when that
		// list is non-empty; for example, "Sales" with CCs "a;b" gives "Sales (a;b)".
		if (Constant.Office365DummyFolder.GROUP.name().equals(restoreFile.getExtType()))
		{
			String ccs = restoreFile.getExMailCCs();
			path = displayName + ("".equals(ccs) || null == ccs ? "" : " (" + ccs + ")");
		}
		else
		{
			// Other entries fall back from display name to name to full path, taking the first
			// that is non-empty.
			if (null != displayName && !displayName.isEmpty())
				path = displayName;
			else
			{
				String pathName = restoreFile.getName();
				if (null != pathName && !pathName.isEmpty())
					path = pathName;
				else
					path = restoreFile.getFullPath();
			}
		}

		return path;
	}

	@Override
	protected void addMatchingItems(List<RestoreItem> listFile, HashSet<String> groupIds, Collection<RestoreFile> fileList, String teamInfo, boolean bSearch, String searchString)
	{
		// parse the team info into group ids and their members' emails
		JSONParser parser = new JSONParser();
		JSONArray teamArray = parseJsonArray(parser, teamInfo);

		for (Object o : teamArray)
		{
			JSONObject team = (JSONObject) o;

			String groupId = (String) team.get("groupId");

			if (groupIds.contains(groupId)) //to skip duplicated teams
				continue;

			// A team without a "members" array produces no rows and is not added to groupIds.
			JSONArray members = (JSONArray) team.get("members");

			if (members == null) // skip teams without a member list
				continue;

			String teamsName = (String) team.get("groupName");

			// For example, group id g1 gives the parent path "Office 365/Users (Group)/g1".
			String parentPath = "Office 365/Users (Group)";
			parentPath = parentPath.concat("/").concat(groupId);

			List<String> userList = new ArrayList<>();

			for (Object userObject : members)
			{
				JSONObject userInfo = (JSONObject) userObject;

				String emailAddress = (String) userInfo.get("userPrincipalName");

				userList.add(emailAddress);
			}

			// groupAdded makes sure the header row is added at most once, at the first file that
			// matches no member. If every file matches, the team gets no header row.
			boolean groupAdded = false;

			// find the according file in the restore source list by the userList
			for (RestoreFile restoreFile : fileList)
			{
				// The comparison uses getFileDisplayPath, so for non-group entries a member
				// matches only when the display name, name or full path chosen there equals the
				// principal name exactly.
				String userName = getFileDisplayPath(restoreFile);

				// if not match any users' email, then add it as a group;
				if (!userList.contains(userName))
				{
					if (!groupAdded)
					{
						listFile.add(new RestoreItem(teamsName, parentPath, "", "", ""));
						groupAdded = true;
					}
					continue;
				}

				String path = restoreFile.getFullPath();
				String displayPath = StringEscapeUtils.escapeHtml4(userName);
				String name = StringEscapeUtils.escapeHtml4(restoreFile.getName());

				// The search runs against the HTML-escaped text. For a file named "R&D", the text
				// is "R&amp;D", so the search string "R&D" does not match it.
				if (bSearch && !displayPath.contains(searchString) && !name.contains(searchString))
					continue;

				RestoreItem item = new RestoreItem(teamsName, parentPath, displayPath, name, path);
				listFile.add(item);
			}

			// avoid duplicated teams
			groupIds.add(groupId);
		}
	}

	/**
	 * Malformed JSON prints the stack trace and yields an empty array, so addMatchingItems adds
	 * nothing. JSON that parses to a non-array value throws ClassCastException.
	 */
	private JSONArray parseJsonArray(JSONParser parser, String teamInfo)
	{
		try
		{
			return (JSONArray) parser.parse(teamInfo);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return new JSONArray();
		}
	}

	@Override
	protected org.json.JSONObject buildFileInfoJson(RestoreSet restoreSet, RestoreFile file, String backupSetId, Locale locale)
	{
		// Prepares the file before its path is inspected; the message-path check and the listing
		// below depend on it.
		Office365BackupSource.prepareFile(file);

		if (Office365SourceBrowser.isMessagePath(file.getFullPath()))
		{
			// reload the chat room as a directory
			try
			{
				// Looks up the same entry as a DIR, using the virtual path when it is set and the
				// full path otherwise.
				file = restoreSet.findRestoreFile(file.getVirtualPath() == null || "".equals(file.getVirtualPath()) ? file.getFullPath() : file.getVirtualPath(), "", file.getBackupJob(), file.getInBackupJob(), "DIR");
			}
			catch (Exception e)
			{
				// Any lookup failure becomes an unchecked exception naming the virtual path.
				throw new RuntimeException("[JOffice365TeamsHtmlPanel.reload] Unable to reload chat room = " + file.getVirtualPath());
			}
		}

		boolean isSite = RestoreSet$SourceType.SITE_COLLECTIONS == restoreSet.getSourceType();
		RestoreFilter rc = new RestoreFilter(isSite, Config2.flag, restoreSet);
		// Lists only DIR children of the current folder, filtered through a RestoreFilter built
		// for this set.
		List list = restoreSet.getFileBrowser().list(backupSetId, file.getFullPath(), file.getVirtualPath(), "DIR", rc, file.getFullPath(), "");
		// remove SharePoint library and list items
		removeSharePointItems(list);
		// Resolves the filtered raw listing into RestoreFile objects relative to the current file.
		Collection<RestoreFile> restoreFiles = RestoreItemHelper.resolveItems(restoreSet, list, file);

		// Evaluated on the reloaded file; it also controls whether each child gets a UserInfo
		// entry below.
		boolean isVersion = Office365SourceBrowser.isMessagePath(file.getFullPath());
		if (isVersion)
		{
			// For a message path, the restore set remembers the mail id, subject and display name
			// of the opened file.
			restoreSet.setMailId(file.getExMailId());
			restoreSet.setMailSubject(file.getExMailSubject());
			restoreSet.setDisplayName(file.getDisplayName());
		}
		else if (Office365SourceBrowser.isMailItemChild(file.getFullPath()))
		{
			// For a child of a mail item, the parent's name serves as the subject; nothing is set
			// when there is no parent.
			RestoreFile parent = file.getParentRestoreFile();
			if (parent != null)
				restoreSet.setMailSubject(parent.getName());
		}

		org.json.JSONObject jRestoreFiles = new org.json.JSONObject();
		List<org.json.JSONObject> items = new LinkedList<>();

		for (RestoreFile restoreFile : restoreFiles)
		{
			// Skips null entries and plain files, so this tree view lists folders only.
			if (restoreFile == null || restoreFile.isFile())
				continue;

			org.json.JSONObject jRestoreFile = new org.json.JSONObject();
			// Chat rooms and channels carry their chat id, chat type and member list for the
			// client.
			if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(restoreFile.getExtType()) || Constant.Office365DummyFolder.CHANNEL.name().equals(restoreFile.getExtType()))
			{
				jRestoreFile.put("ChatId", restoreFile.getExMailId());
				jRestoreFile.put("ChatType", restoreFile.getExMailClass());
				jRestoreFile.put("ChatMembers", restoreFile.getExMailTo());
			}
			// Chat rooms and channels are never expandable; other folders defer to
			// ListRestoreSource.isExpandable.
			boolean b = !Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(restoreFile.getExtType()) && !Constant.Office365DummyFolder.CHANNEL.name().equals(restoreFile.getExtType()) && ListRestoreSource.isExpandable(restoreFile);
			jRestoreFile.put("Expandable", b);

			jRestoreFile.put("Selectable", restoreFile.isDir());
			jRestoreFile.put("DisplayName", StringEscapeUtils.escapeHtml4(getFileDisplayPath(restoreFile)));
			jRestoreFile.put("Name", StringEscapeUtils.escapeHtml4(restoreFile.getFullPath()));
			jRestoreFile.put("Enabled", true);
			jRestoreFile.put("Checked", restoreSet.isChecked(restoreFile));
			jRestoreFile.put("Partial", restoreSet.isPartial(restoreFile));
			jRestoreFile.put("ImagePath", getFileIconData(restoreFile));
			jRestoreFile.put("FileInfo", buildFileJson(restoreFile));
			if (isVersion)
				jRestoreFile.put("UserInfo", TeamsRestoreHelper.getUserInfo((BackupFile) file));

			items.add(jRestoreFile);
		}

		jRestoreFiles.put("Items", items);

		return jRestoreFiles;
	}

	@Override
	protected org.json.JSONObject buildPagedListJson(RestoreSet restoreSet, RestoreFile file, String backupSetId, int startIndex, int pageLimit, String startDate, String endDate, String keywords, boolean useRegex, String sortOrder, Locale locale)
	{
		org.json.JSONObject jsonObject = new org.json.JSONObject();

		boolean isPersonalAccount = false;
		// The personal-account flag stays false if any call in the chain throws, for example when
		// there is no Exchange Online destination.
		try
		{
			isPersonalAccount = restoreSet.getBackupSet().getOffice365ExchangeOnlineDestination().isPersonalAccount();
		}
		catch (Exception e)
		{
		}

		String view = "DEFAULT";
		String extType = file.getExtType();
		String sortProperty = "";
		// The view decides the filter group, the row builder and the column headers below;
		// sortProperty names the date column for sorting.
		if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(extType))
			view = "CHAT_FILES";
		else if (Constant.Office365DummyFolder.CHANNEL.name().equals(extType))
			view = "CHANNEL_FILES";
		else if (SourceExplorer.isFolderItemType(extType) || SourceExplorer.isPublicFolderType(extType) || SourceExplorer.isDefaultFolderType(extType))
		{
			// Folder, public-folder and default-folder types are sorted by file modification date.
			view = ListSourceContent.FOLDER_ITEM_TYPE;
			sortProperty = "toFileModifiedDate";
		}
		else
		{
			String folderType = extType;

			// An unknown extended type is replaced by the parent folder's type, so items inside a
			// folder inherit its view.
			if (!Office365FolderTypes.isKnownFolderType(folderType))
				folderType = ListRestoreSource.getParentFolderType(file);

			if (SourceExplorer.isOutboxFolder(folderType))
			{
				sortProperty = "toMailSentDate";
				view = "OUTBOX";
			}
			else if (SourceExplorer.isInboxFolder(folderType))
			{
				// Deleted Items uses a combined received, sent and modified date for sorting;
				// other inbox-like folders use the received date.
				if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderType))
					sortProperty = "toMailReceivedSentModifiedDate";
				else
					sortProperty = "toMailReceivedDate";
				view = "INBOX";
			}
			else if (SourceExplorer.isCalendarFolder(folderType))
			{
				view = "CALENDAR";
				sortProperty = "toMailReceivedSentDate";
			}
			else if (SourceExplorer.isContactFolder(folderType))
				view = "CONTACTS";
			else if (SourceExplorer.isTaskFolder(folderType))
			{
				view = "TASKS";
				sortProperty = "toMailReceivedSentModifiedDateSortBySentDate";
			}
			else if (SourceExplorer.isNoteFolder(folderType))
			{
				view = "NOTES";
				sortProperty = "toMailReceivedDate";
			}
			else if (SourceExplorer.isPostFolder(folderType))
			{
				view = "POST";
				sortProperty = "toMailReceivedDate";
			}
			else
				sortProperty = "toFileModifiedDate";
		}

		jsonObject.put("View", view);
		// File and binary paths are offered for download. Otherwise inbox, outbox and folder-item
		// views, and DEFAULT views on mail paths, are offered for preview.
		if (Office365SourceBrowser.isFilePath(file.getFullPath()) || Office365SourceBrowser.isBinaryPath(file.getFullPath()))
			jsonObject.put("Download", true);
		else if ("OUTBOX".equals(view) || "INBOX".equals(view) || ListSourceContent.FOLDER_ITEM_TYPE.equals(view) || (("DEFAULT".equals(view))
				// email items can be previewed
				&& (Office365BackupSource.isMailPath(file.getFullPath()) || Office365BackupSource.isMailboxPath(file.getFullPath()) || Office365BackupSource.isMailFolderPath(file.getFullPath()))))
			jsonObject.put("Preview", true);

		// Applied after the download and preview flags, so PUBLIC_FOLDER only changes the filter
		// group, the row format and the headers, not the "View" value sent.
		if (Office365BackupSource.isPublicFolderPath(file.getFullPath()))
			view = "PUBLIC_FOLDER";

		boolean fileFilter = false;
		String fullPath = file.getFullPath();
		// Because && binds tighter than ||, the personal-account exclusion applies only to file
		// paths; attachments always turn on the file filter.
		if (Office365SourceBrowser.isFilePath(fullPath) && !isPersonalAccount
				|| Office365SourceBrowser.isAttachmentPath(fullPath)
				|| Office365SourceBrowser.isCalendarAttachment(fullPath))
			fileFilter = true;

		// useRegex || fileFilter is passed as createFilterSet's sortOrder argument, and when true
		// it routes the listing to the range filter group.
		RestoreFilter filterSet = createFilterSet(restoreSet, sortProperty, keywords, view, startDate, endDate, "toFile", useRegex || fileFilter, Config2.flag);

		// Before listing, chat rooms and channels point their virtual path at "Files".
		if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(file.getExtType()) || Constant.Office365DummyFolder.CHANNEL.name().equals(file.getExtType()))
			GetRestorePreview.updateVirtualPath(file, "Files");

		// showAll widens the listing from "FILE" to "ALL" and adds the preview filter from
		// applyPreviewFilter.
		boolean showAll = useRegex || Office365SharePointOnlineBackupMgr.j(file.getVirtualPath());
		RestoreFilter previewFilterSet = applyPreviewFilter(filterSet, restoreSet, showAll);
		List fileList = new ArrayList();
		// The page number starts at 1: startIndex 50 with pageLimit 25 requests page 3. A
		// pageLimit of 0 throws ArithmeticException.
		restoreSet.getFileBrowser().list(backupSetId, fileList, file.getFullPath(), file.getVirtualPath(), startIndex / pageLimit + 1, pageLimit, showAll ? "ALL" : "FILE", previewFilterSet, file.getFullPath(), "");

		List items = new LinkedList<org.json.JSONObject>();
		for (Object o : fileList)
		{
			RestoreFile fileNode = (RestoreFile) o;
			restoreSet.isPartial(fileNode);
			// Each listed item gets the current folder as its parent.
			fileNode.setParentRestoreFile(file);

			org.json.JSONObject jsonFile = null;

			String localeFormat = MessageLookup.getLocaleFormat(locale);
			String datePattern = DateUtil.getDatePattern(localeFormat);
			String timePattern = DateUtil.getTimePattern(localeFormat);

			// Each view has its own JSON builder. PUBLIC_FOLDER and DEFAULT both use
			// buildFileDetailJson.
			if ("CHAT_FILES".equals(view) || "CHANNEL_FILES".equals(view))
				jsonFile = getDriveItemDetails(restoreSet, fileNode, view, timePattern, locale);
			else if ("CALENDAR".equals(view))
				jsonFile = buildItemJson(fileNode, datePattern, timePattern, locale);
			else if ("CONTACTS".equals(view))
				jsonFile = buildFileSummaryJson(fileNode);
			else if ("TASKS".equals(view))
				jsonFile = buildVersionJson(fileNode, timePattern, locale);
			else if ("OUTBOX".equals(view))
				jsonFile = buildChildJson(fileNode, timePattern, locale);
			else if ("INBOX".equals(view))
				jsonFile = buildFolderJson(fileNode, timePattern, locale);
			else if ("NOTES".equals(view))
				jsonFile = getNoteDetails(fileNode, timePattern, locale);
			else if ("POST".equals(view))
				jsonFile = getPostDetails(fileNode, timePattern, locale);
			else if (ListSourceContent.FOLDER_ITEM_TYPE.equals(view))
				jsonFile = getFileDetails(fileNode, timePattern, locale);
			else if ("PUBLIC_FOLDER".equals(view))
				jsonFile = buildFileDetailJson(fileNode, timePattern, locale);
			else
				jsonFile = buildFileDetailJson(fileNode, timePattern, locale);

			// For chat and channel views, "Size" comes from formatReceivedDate, which reads the
			// received-date field as a byte count. Every other view uses getFileIcon.
			jsonFile.put("Size", ("CHAT_FILES".equals(view) || "CHANNEL_FILES".equals(view)) ? formatReceivedDate(fileNode) : getFileIcon(fileNode));
			jsonFile.put("ImagePath", getFileIconData(fileNode));
			jsonFile.put("OriginalPath", fileNode.getFullPath());

			items.add(jsonFile);
		}
		jsonObject.put("Items", items);
		// The column headers are chosen by the final view, including a PUBLIC_FOLDER override.
		jsonObject.put("Headers", getColumnHeaders(locale, view, true));

		return jsonObject;
	}

	/**
	 * Without showAll, the original filter is returned unchanged. Otherwise it is combined with a
	 * filter that keeps directories and any entry whose virtual path passes
	 * Office365SharePointOnlineBackupMgr.j.
	 */
	protected synchronized RestoreFilter applyPreviewFilter(RestoreFilter filterSet, RestoreSet restoreSet, boolean showAll)
	{
		if (!showAll)
			return filterSet;
		RestoreFilter previewFilterSet = new RestoreFilter("", "", "", showAll)
		{

			@Override
			public boolean test(File browser, String volume, String source)
			{
				boolean result = true;
				// Entries that do not come from a BackupFileBrowser are always accepted.
				if (browser instanceof BackupFileBrowser)
				{
					BackupFile backupFile = (BackupFile) ((BackupFileBrowser) browser).getInnerHandle();

					if (Office365SharePointOnlineBackupMgr.j(backupFile.getVirtualPath()))
						result = true;
					else
						result = backupFile.isDir();
				}

				return result;
			}
		};
		return RestoreFilter.combine(filterSet, previewFilterSet);
	}

	@Override
	protected String getFileIconData(RestoreFile fileNode)
	{
		// SharePoint items take their icon from the restore set's icon helper, wrapped in an
		// IconWrapper when needed, and returned as a data URI; every other item uses the
		// superclass icon.
		if (SharePointItemHelper.isSharePointItem(SharePointFileUtil.getSharePointType(fileNode)))
		{
			Icon icon = restoreSet.getIconHelper(true).getIcon(fileNode, fileNode.getParent());
			if (!(icon instanceof IconWrapper))
				icon = new IconWrapper(icon);
			return getImageDataUri((IconWrapper) icon);
		}
		else
			return super.getFileIconData(fileNode);
	}

	@Override
	public String getFileIcon(RestoreFile fileNode)
	{
		// SharePoint items take their text from the same icon helper; other items defer to the
		// superclass.
		if (SharePointItemHelper.isSharePointItem(SharePointFileUtil.getSharePointType(fileNode)))
			return restoreSet.getIconHelper(true).getFileText(fileNode);
		else
			return super.getFileIcon(fileNode);
	}

	@Override
	protected String getFileLabel(RestoreFile file, String label)
	{
		// A null file leaves the label unchanged. Library and drive-item checks run on the label
		// text itself and win over the chat-room and mail checks.
		if (file != null)
		{
			String itemType = file.getExtType();
			if (Office365BackupSource.isLibraryPath(label) || Office365BackupSource.isLibraryRootPath(label) || Office365BackupSource.isDriveItemPath(label))
				label = "DocumentLibrary";
			else if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(itemType) || Constant.Office365DummyFolder.CHANNEL.name().equals(itemType))
				label = "Teams Chat";
			else if (Office365BackupSource.isMailPath(file.getFullPath()) || Office365BackupSource.isMailboxPath(file.getFullPath()) || Office365BackupSource.isMailFolderPath(file.getFullPath()))
				label = "Email";
		}
		return label;
	}

	@Override
	protected String getSetTypeName()
	{
		// Serves as the separator between segments in getDestinationPath.
		return "/";
	}

	@Override
	protected boolean isLogEnabled()
	{
		// Logging follows the same global Config2.flag that is passed to each RestoreFilter.
		return Config2.flag;
	}

	@Override
	protected org.json.JSONObject buildItemJson(RestoreFile fileNode, String datePattern, String timePattern, Locale locale)
	{
		// Calendar rows take the start time from the received-date field and the end time from the
		// sent-date field.
		org.json.JSONObject jsonFile = new org.json.JSONObject();
		jsonFile.put("Subject", fileNode.getExMailSubject());
		jsonFile.put("StartTime", ListRestoreSource.getLastModified(fileNode.getExMailReceivedDate(), timePattern, locale));
		jsonFile.put("EndTime", ListRestoreSource.getLastModified(fileNode.getExMailSentDate(), timePattern, locale));
		return jsonFile;
	}

	@Override
	protected org.json.JSONObject buildFileSummaryJson(RestoreFile fileNode)
	{
		// Contact rows take the name from the subject field and the email from the sender field.
		org.json.JSONObject jsonFile = new org.json.JSONObject();
		jsonFile.put("Name", fileNode.getExMailSubject());
		jsonFile.put("Email", fileNode.getExMailFrom());
		return jsonFile;
	}

	@Override
	protected org.json.JSONObject buildVersionJson(RestoreFile fileNode, String timePattern, Locale locale)
	{
		// Task rows take the start from the received-date field and the due date from the
		// sent-date field.
		org.json.JSONObject jsonFile = new org.json.JSONObject();
		jsonFile.put("Subject", fileNode.getExMailSubject());
		jsonFile.put("StartDate", ListRestoreSource.getLastModified(fileNode.getExMailReceivedDate(), timePattern, locale));
		jsonFile.put("DueDate", ListRestoreSource.getLastModified(fileNode.getExMailSentDate(), timePattern, locale));
		return jsonFile;
	}

	@Override
	protected org.json.JSONObject buildChildJson(RestoreFile fileNode, String timePattern, Locale locale)
	{
		// Outbox rows show recipients and sent date and are always previewable.
		org.json.JSONObject jsonFile = new org.json.JSONObject();
		jsonFile.put("To", fileNode.getExMailTo());
		jsonFile.put("Subject", fileNode.getExMailSubject());
		jsonFile.put("Sent", ListRestoreSource.getLastModified(fileNode.getExMailSentDate(), timePattern, locale));
		jsonFile.put("Preview", true);
		return jsonFile;
	}

	@Override
	protected org.json.JSONObject buildFolderJson(RestoreFile fileNode, String timePattern, Locale locale)
	{
		// Inbox rows show sender and received date and are always previewable.
		org.json.JSONObject jsonFile = new org.json.JSONObject();
		jsonFile.put("From", fileNode.getExMailFrom());
		jsonFile.put("Subject", fileNode.getExMailSubject());
		jsonFile.put("Received", ListRestoreSource.getLastModified(fileNode.getExMailReceivedDate(), timePattern, locale));
		jsonFile.put("Preview", true);
		return jsonFile;
	}

	private org.json.JSONObject getFileDetails(RestoreFile fileNode, String datePattern, Locale locale)
	{
		org.json.JSONObject jsonFile = new org.json.JSONObject();
		jsonFile.put("FilePath", fileNode.getDisplayName());
		// The modification date is passed as an epoch-millisecond string, so getDateLastModified
		// must be non-null.
		jsonFile.put("LastModified", ListRestoreSource.getLastModified(Long.toString(fileNode.getDateLastModified().getTime()), datePattern, locale));
		jsonFile.put("Preview", true);
		return jsonFile;
	}

	private org.json.JSONObject getNoteDetails(RestoreFile fileNode, String timePattern, Locale locale)
	{
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		// Note rows use the received-date field as the creation date.
		jsonObject.put("Subject", fileNode.getExMailSubject());
		jsonObject.put("CreateDate", ListRestoreSource.getLastModified(fileNode.getExMailReceivedDate(), timePattern, locale));
		return jsonObject;
	}

	private org.json.JSONObject getPostDetails(RestoreFile fileNode, String timePattern, Locale locale)
	{
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		// Post rows use the received-date field as the post date.
		jsonObject.put("From", fileNode.getExMailFrom());
		jsonObject.put("Subject", fileNode.getExMailSubject());
		jsonObject.put("PostDate", ListRestoreSource.getLastModified(fileNode.getExMailReceivedDate(), timePattern, locale));
		return jsonObject;
	}

	private org.json.JSONObject getDriveItemDetails(RestoreSet restoreSet, RestoreFile fileNode, String targetType, String timePattern, Locale locale)
	{
		org.json.JSONObject fileDetails = new org.json.JSONObject();
		fileDetails.put("DisplayName", fileNode.getDisplayName());
		fileDetails.put("From", getChatRoomName(fileNode));
		// Chat files use the chat's own last-modified value; channel files use the helper's date,
		// which shows "-" when it is missing.
		String lastModified = "CHAT_FILES".equals(targetType) ? getChatLastModified(fileNode, timePattern, locale) : getLastModifiedText(restoreSet, fileNode, timePattern, locale);
		fileDetails.put("LastModified", lastModified);
		// Download is offered only when TeamsRestoreHelper returns download info for the item.
		fileDetails.put("Download", TeamsRestoreHelper.getDownloadInfo(restoreSet, fileNode) != null);
		return fileDetails;
	}

	private String formatReceivedDate(RestoreFile fileNode)
	{
		// The received-date field must be numeric; a non-numeric value throws
		// NumberFormatException from Long.parseLong.
		return SizeFormatUtil.formatSize(Long.parseLong(fileNode.getExMailReceivedDate()));
	}

	protected String getChatRoomName(RestoreFile fileNode)
	{
		return TeamsRestoreHelper.getChatTitle(fileNode);
	}

	protected String getChatLastModified(RestoreFile fileNode, String datePattern, Locale locale)
	{
		String lasModifiedTime = TeamsRestoreHelper.getChatLastModifiedValue(fileNode);
		return ListRestoreSource.getLastModified(lasModifiedTime, datePattern, locale);
	}

	protected String getLastModifiedText(RestoreSet restoreSet, RestoreFile fileNode, String datePattern, Locale locale)
	{
		// Returns "-" when TeamsRestoreHelper has no last-modified date for the item.
		Date lastModified = TeamsRestoreHelper.getLastModifiedDate(restoreSet, fileNode);
		if (lastModified != null)
			return ListRestoreSource.getLastModified(Long.toString(lastModified.getTime()), datePattern, locale);
		else
			return "-";
	}

	private static void removeSharePointItems(Collection<RestoreFile> collection)
	{
		// Removes matches through the iterator, so the list passed in must support removal.
		Iterator<RestoreFile> iterator = collection.iterator();
		while (iterator.hasNext())
		{
			RestoreFile restoreFile = iterator.next();
			if (SharePointFileUtil.isLibraryItem(restoreFile) || SharePointFileUtil.isListItem(restoreFile))
			{
				iterator.remove();
			}
		}
	}

	private static boolean isFileSource(String sourceType, boolean sourceTypeParam)
	{
		// A null type is never a file source. Otherwise, any type that is neither a content source
		// nor a chat source counts as one, for example INBOX when the flag is false.
		if (sourceType == null)
			return false;
		return !isContentSource(sourceType, sourceTypeParam) && !isChatSource(sourceType);
	}

	private static boolean isPublicFolder(String sourceType)
	{
		return "PUBLIC_FOLDER".equals(sourceType);
	}

	private static boolean isContentSource(String sourceType, boolean sourceTypeParam)
	{
		// A true flag makes any type a content source, so it outranks the chat check in
		// createFilterSet.
		return sourceTypeParam || ListSourceContent.FOLDER_ITEM_TYPE.equals(sourceType);
	}

	private static boolean isChatSource(String sourceType)
	{
		return "CHAT_FILES".equals(sourceType) || "CHANNEL_FILES".equals(sourceType);
	}

	/**
	 * The filter group is chosen in this order. PUBLIC_FOLDER gets the full group; with sortOrder
	 * false, INBOX or DEFAULT get the partial group. FOLDER_ITEM_TYPE, or any non-public type with
	 * sortOrder true, gets the range group. CHAT_FILES or CHANNEL_FILES with sortOrder false get
	 * the folder group.
	 */
	public static RestoreFilter createFilterSet(RestoreSet restoreSet, String dateColumn, String filterValue, String filterType, String startDate, String endDate, String priorityColumn, boolean sortOrder, boolean filterFlag)
	{
		// A null keyword becomes an empty string, which applyFilterValues treats as no text
		// filter.
		String filter = (filterValue != null) ? filterValue : "";
		FilterGroup filterGroup = null;

		if (isPublicFolder(filterType))
		{
			filterGroup = createFullFilter(filter, startDate, endDate);
		}
		else if (isFileSource(filterType, sortOrder))
		{
			filterGroup = createPartialFilter(filter, startDate, endDate);
		}
		else if (isContentSource(filterType, sortOrder))
		{
			filterGroup = createRangeFilter(filter, startDate, endDate);
		}
		else if (isChatSource(filterType))
		{
			filterGroup = createFolderFilter(startDate, endDate);
		}

		// A null filterType with sortOrder false matches no branch, so the filter set is built
		// with a null group.
		return createSetWithFilter(restoreSet, dateColumn, filterGroup, priorityColumn, sortOrder, filterFlag);
	}

	private static RestoreFilter createSetWithFilter(RestoreSet restoreSet, String dateColumn, FilterGroup filterGroup, String priorityColumn, boolean sortOrder, boolean filterFlag)
	{
		// Builds the set with an empty first argument, the priority column, the date column used
		// for sorting and the chosen group.
		return new RestoreFilter("", priorityColumn, dateColumn, filterGroup, sortOrder, filterFlag, restoreSet);
	}

	private static FilterGroup applyFilterValues(FilterGroup filterGroup, String filterValue, String startDate, String endDate)
	{
		// A text CONTAINS filter is applied only when the keyword is non-empty. The date
		// IN_BETWEEN filter needs both bounds non-empty, so a start date alone adds no date
		// filter.
		boolean isFilterApplied = filterValue != null && filterValue.length() > 0;
		boolean isDateApplied = startDate != null && startDate.length() > 0 && endDate != null && endDate.length() > 0;
		List<FilterItem> filterItems = filterGroup.getFilters();
		for (FilterItem filterItem : filterItems)
		{
			// Only SqlTextDateFilter items in the group are updated; other filter items keep their
			// defaults.
			if (filterItem instanceof SqlTextDateFilter)
			{
				((SqlTextDateFilter) filterItem).setTextFilter((isFilterApplied) ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null, filterValue);
				((SqlTextDateFilter) filterItem).setDateFilter((isDateApplied) ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, startDate, endDate);
			}
		}
		return filterGroup;
	}

	private static FilterGroup createFullFilter(String filterValue, String startDate, String endDate)
	{
		FilterGroup filterGroup = SqlFilterSet.createFullFilterGroup();
		return applyFilterValues(filterGroup, filterValue, startDate, endDate);
	}

	private static FilterGroup createPartialFilter(String filterValue, String startDate, String endDate)
	{
		FilterGroup filterGroup = SqlFilterSet.createPartialFilterGroup();
		return applyFilterValues(filterGroup, filterValue, startDate, endDate);
	}

	private static FilterGroup createRangeFilter(String filterValue, String startDate, String endDate)
	{
		FilterGroup filterGroup = SqlFilterSet.createRangeFilterGroup();
		return applyFilterValues(filterGroup, filterValue, startDate, endDate);
	}

	private static FilterGroup createFolderFilter(String startDate, String endDate)
	{
		FilterGroup filterGroup = SqlFilterSet.createFolderFilterGroup();
		// The folder group never gets a text filter, so keywords have no effect in chat and
		// channel views.
		return applyFilterValues(filterGroup, null, startDate, endDate);
	}

	@Override
	protected MS365GwsRestoreDestinationBean loadDestinationBean(HttpSession session)
	{
		// Reads the bean from the "ms365RestoreFileExplorer" session attribute through
		// getSessionRestoreDestination, with the same null and cast rules.
		return getSessionRestoreDestination(session);
	}
}
