/*
 * Serves a read-only "view" page for browsing backed-up files, built on the ListRestoreSource
 * flow, with isNew turning the request's "id" parameter into the backup set and destination shown.
 * getFileViewerActionForward sends Office 365 and Google Workspace backup sets to their own
 * forwards and keeps the id on the query string. showMAPIFileExplorer picks a list view from the
 * mailbox folder type at the top of the parent chain, then fills the file bean with one row per
 * listed file. Static helpers record the user's last viewed location and turn Lotus, Oracle and
 * Tibero listings into restore entries.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.FileInfoProvider;
import com.ixdaria.cbs.LotusIcons;
import com.ixdaria.cbs.OracleInfoLoader;
import com.ixdaria.cbs.RestorePathUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.LastFileViewerSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FileViewer extends ListRestoreSource
{
	/**
	 * Single shared instance that getSelf hands back to the base class, so the viewer keeps no
	 * state of its own between requests.
	 */
	private static final FileViewer INSTANCE = new FileViewer();

	// The file viewer's Cancel and Help are the restore source page's.
	private static final com.ixdaria.atl.jsp.ITrigger<ListRestoreSource> CANCEL_ACTION = CANCEL_TRIGGER;
	private static final com.ixdaria.atl.jsp.ITrigger<ListRestoreSource> HELP_ACTION = HELP_TRIGGER;

	/**
	 * Used by setButtons when a full button bar is wanted; CANCEL_BUTTONS is used otherwise.
	 */
	private static final ButtonInfo[] FULL_BUTTONS = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_ACTION),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", HELP_ACTION) };

	private static final ButtonInfo[] CANCEL_BUTTONS = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_ACTION) };

	@Override
	protected String getOperation()
	{
		return "view";
	}

	@Override
	protected ListRestoreSource getSelf()
	{
		return INSTANCE;
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

	@Override
	protected void setButtons(RestoreFileBean<AbstractAlternateBean> bean, boolean full)
	{
		bean.setRightButtons(full ? FULL_BUTTONS : CANCEL_BUTTONS);
	}

	@Override
	protected boolean isNew(HttpServletRequest request, RestoreFileBean<AbstractAlternateBean> bean)
	{
		// The "id" parameter has the form "<backupSetId>+<destId>", with the destination part
		// optional.
		final String IDENTITY = "id";
		final String DELIMITER = "\\+";
		final int BACKUP_SET_ID_INDEX = 0;
		final int DEST_ID_INDEX = 1;

		String id = request.getParameter(IDENTITY);
		// With no id there is nothing to open, so the request is not treated as a new view.
		if (id == null)
			return false;

		// "+" is escaped because split takes a regex. For example "12+34" gives set "12" and
		// destination "34". Both "12" and "12+" give destination "" because split drops trailing
		// empty parts.
		String[] ids = id.split(DELIMITER);
		String backupSetId = "";
		String destId = "";
		if (ids.length > BACKUP_SET_ID_INDEX)
		{
			backupSetId = ids[BACKUP_SET_ID_INDEX];
		}

		if (ids.length > DEST_ID_INDEX)
		{
			destId = ids[DEST_ID_INDEX];
		}

		// The login name of the user being edited, taken from the session, is set only when it is
		// present and non-empty.
		EditUserBean editUser = (EditUserBean) request.getSession().getAttribute("EditUserBean");
		String username = editUser != null ? editUser.getUserProfile().getNameNOwner().getLoginName() : null;
		
		// Page name, user, backup set and destination are all written on the bean that clone
		// returns.
		RestoreFileBean d = new RestoreFileBean().clone(bean);

		d.setPageName(RestoreFileBean.ExplorerType.FILE.name());
		if (username != null && !"".equals(username))
		{
			d.setUserName(username);
		}
		
		d.setBackupSet(backupSetId);
		d.setDestID(destId);
		
		return true;
	}

	@Override
	protected ActionForward getFileViewerActionForward(ActionMapping mapping,
																										 RestoreFileBean<AbstractAlternateBean> bean,
																										 HttpServletRequest request,
																										 HttpServletResponse response)
	{
		// A request that already names backupSetID is left to the normal flow, so null means no
		// redirect.
		if (request.getParameter("backupSetID") != null)
			return null;

		String id = request.getParameter("id");
		if (id == null)
			return null;

		String[] ids = id.split("\\+");

		String backupSetId = "";
		if (ids.length > 0)
			backupSetId = ids[0];

		String username = request.getParameter("username");
		EditUserBean editUser = (EditUserBean) request.getSession().getAttribute("EditUserBean");
		// The edited user in the session wins over the "username" request parameter, which is used
		// only when the session has no EditUserBean.
		username = editUser != null ? editUser.getUserProfile().getNameNOwner().getLoginName() : username;

		User user = ServerConfig.getInstance().getUser(username);
		BackupSet backupSet = user.getBackupSet(backupSetId);
		if (backupSet == null)
			return null;

		ActionForward forward = null;
		// Only Office 365 and Google Workspace sets get a forward; other set types fall through to
		// null and stay on this page.
		if (backupSet.isOffice365())
		{
			forward = getActionForward(mapping, "ms365", request, response);
		}
		else if (backupSet.isGoogleWorkspaceType())
		{
			forward = getActionForward(mapping, "gws", request, response);
		}

		if (forward != null)
		{
			// The whole id is encoded so that its "+" becomes "%2B". Otherwise the query string
			// would decode it as a space, and the "\\+" split would find no destination.
			String encodedId = URLEncoder.encode(id, StandardCharsets.UTF_8);
			forward.setPath(forward.getPath() + "?id=" + encodedId);
		}

		return forward;
	}

	@Override
	protected String getDestinationID(BackupSet backupSet, RestoreFileBean<AbstractAlternateBean> bean)
	{
		// The destination comes from the bean, where isNew stored the part of the id after "+".
		return bean.getDestID();
	}

	/**
	 * A null argument keeps the previously stored value for that field, but the access time is
	 * updated on every call with a non-null user.
	 */
	public static void setLastAccess(User user, String bSetId, String destId, String jobId, String dir)
	{
		if (user == null)
			return;
		
		LastFileViewerSettings viewerSettings = user.getLastFileViewerSettings();
		
		if (bSetId != null)
			viewerSettings.setLastAccessBSetId(bSetId);
		
		if (destId != null)
			viewerSettings.setLastAccessDestId(destId);
		
		if (jobId != null)
			viewerSettings.setLastAccessJobId(jobId);
		
		if (dir != null)
			viewerSettings.setLastAccessDir(dir);
		
		viewerSettings.setLastAccessTime(System.currentTimeMillis());
		
		try
		{			
			ServerConfig.getUserManager().save(); // queues a write of the users file (the user holds its last file-viewer settings)
		}
		catch (Exception e)
		{
			// do nothing, failing to save the last access info must not make it crash.
		}
	}
	
	public static int showMAPIFileExplorer(HttpServletRequest request, ListIndexFileBean indexBean, ListFileBean fileBean, int currentPage, RestoreSet restoreSet, String sourceName, RestoreFile parentRestoreFile)
	{
		int count = 0;

		// Get the parent exchange mailbox file type
		String exType = "";
		if (parentRestoreFile != null)
		{
			exType = getParentExchangeMailType(parentRestoreFile);
		}

		Office365FilterSet everythingFilter =
			new Office365FilterSet(indexBean.getFilterPattern(),
							getFilterType(indexBean),
							getFilterTarget(indexBean),
							null,
							false,
							DebugFlags3.restoreO365,
							restoreSet);

		final ShowFileExplorerBean showFileExplorer = indexBean.getShowFileExplorer();

		// The checks run in this order and the first match wins. Anything unmatched gets the plain
		// file view, or its read-only form when the explorer bean is read-only.
		if (CloudSourceExplorer.isCalendarFolder(exType))
		{
			count = showView(request, CloudFileListView.CALENDAR_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else if (CloudSourceExplorer.isContactsFolder(exType))
		{
			count = showView(request, CloudFileListView.CONTACTS_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else if (CloudSourceExplorer.isTasksFolder(exType))
		{
			count = showView(request, CloudFileListView.TASKS_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else if (CloudSourceExplorer.isMailFolder(exType))
		{
			count = showView(request, CloudFileListView.MAIL_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else if (CloudSourceExplorer.isInboxFolder(exType))
		{
			count = showView(request, CloudFileListView.INBOX_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else if (CloudSourceExplorer.isNotesFolder(exType))
		{
			count = showView(request, CloudFileListView.NOTES_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else if (CloudSourceExplorer.isPostFolder(exType))
		{
			count = showView(request, CloudFileListView.POST_VIEW, indexBean, fileBean, currentPage, restoreSet, parentRestoreFile, everythingFilter);
		}
		else
		{
			// Only this branch passes the caller's sourceName. The folder views use the restore
			// set's own source name.
			count = showView(request, showFileExplorer.isReadOnly() ? CloudFileListView.READ_ONLY_FILE_VIEW : CloudFileListView.FILE_VIEW, indexBean, fileBean, currentPage, restoreSet, sourceName, parentRestoreFile, everythingFilter);
		}

		return count;
	}

	private static int showView(HttpServletRequest request, View<?, ?> view, ListIndexFileBean indexBean, ListFileBean fileBean, int currentPage, RestoreSet restoreSet, RestoreFile parentRestoreFile, CloudFileFilterHolder filterSet)
	{
		// Lists under the restore set's own source name.
		return showView(request, view, indexBean, fileBean, currentPage, restoreSet, restoreSet.getSourceName(), parentRestoreFile, filterSet);
	}

	private static int showView(HttpServletRequest request, View<?, ?> view, ListIndexFileBean indexBean, ListFileBean fileBean, int currentPage, RestoreSet restoreSet, String sourceName, RestoreFile parentRestoreFile, CloudFileFilterHolder filterSet)
	{
		int count = 0;
		// currentPage serves both as the initial capacity here and as the argument passed after
		// fileBean's current page to the lister.
		List tableRows = new ArrayList<>(currentPage);

		List<RestoreFile> list = new ArrayList<RestoreFile>();
		// A non-expandable parent lists nothing, so the page gets no rows and the method returns
		// 0.
		if (isExpandable(parentRestoreFile))
		{
			count = restoreSet.getFileLister().collectRestoreFiles(sourceName,
								 list,
								 parentRestoreFile != null ? parentRestoreFile.getFullPath() : "",
								 parentRestoreFile != null ? parentRestoreFile.getVirtualPath() : "",
								 fileBean.getCurrentPage(),
								 currentPage,
								 "FILE",
								 filterSet,
								 parentRestoreFile != null ? parentRestoreFile.getFullPath() : "",
								 getView(indexBean));
		}

		// index counts only rows that are kept, so skipped directories leave no gaps in the row
		// numbering.
		int index = 0;
		fileBean.setCurrentView(view);
		// Cleared first so the bean only holds the files of the page being built.
		indexBean.clearInShowRestoreFiles();

		Locale locale = WebResources.getRequestLocale(request);
		// The date pattern is worked out once per call from the request locale and shared by every
		// row.
		String datePattern = DateUtil.getDatePattern(WebResources.getLanguageCode(locale));

		for (RestoreFile rFile: list)
		{
			if (rFile.isDir())
				continue;

			rFile.setParentRestoreFile(parentRestoreFile);
			// The parent is checked, not the file itself, so for a given parent every file is kept
			// or every file is dropped.
			if (isRestoreFileSupported(null, rFile.getParentRestoreFile()))
			{
				indexBean.addInShowRestoreFile(rFile.getFullPath(), rFile);
				tableRows.add(getRestoreFileTableRowView(datePattern, locale, view, index, restoreSet, rFile, true));
				index++;
			}
		}
		fileBean.setRows(tableRows);

		// The result is the count reported by the lister, not the number of rows added.
		return count;
	}

	private static String getParentExchangeMailType(RestoreFile restoreFile)
	{
		// Climbs recursively to the topmost ancestor and returns that ancestor's mapped type, not
		// the type of the file passed in.
		RestoreFile parentRestoreFile = restoreFile.getParentRestoreFile();

		if (parentRestoreFile == null)
			return getExchangeMailType(restoreFile);
		else
			return getParentExchangeMailType(parentRestoreFile);
	}

	private static String getExchangeMailType(RestoreFile restoreFile)
	{
		// A null file yields the UNKNOWN folder name.
		String exType = Constant.ExchangeStandardFolder.UNKNOWN.name();
		if (restoreFile != null)
		{
			exType = restoreFile.getExtType();
			// Only types starting with "IPF." are mapped, by prefix. For example
			// "IPF.Appointment.Birthday" becomes CALENDAR. Unmatched "IPF." types, other types and
			// null come back as they are.
			if (exType != null && exType.startsWith("IPF."))
			{
				if (exType.startsWith("IPF.Appointment"))
				{
					exType = Constant.ExchangeStandardFolder.CALENDAR.name();
				}
				else if (exType.startsWith("IPF.Inbox"))
				{
					exType = Constant.ExchangeStandardFolder.INBOX.name();
				}
				else if (exType.startsWith("IPF.Outbox"))
				{
					exType = Constant.ExchangeStandardFolder.OUTBOX.name();
				}
				else if (exType.startsWith("IPF.Contact"))
				{
					exType = Constant.ExchangeStandardFolder.CONTACTS.name();
				}
				else if (exType.startsWith("IPF.DeletedItems"))
				{
					exType = Constant.ExchangeStandardFolder.DELETED_ITEMS.name();
				}
				else if (exType.startsWith("IPF.Drafts"))
				{
					exType = Constant.ExchangeStandardFolder.DRAFTS.name();
				}
				else if (exType.startsWith("IPF.SentItems"))
				{
					exType = Constant.ExchangeStandardFolder.SENT_ITEMS.name();
				}
				else if (exType.startsWith("IPF.JunkEmail"))
				{
					exType = Constant.ExchangeStandardFolder.JUNK_EMAIL.name();
				}
				else if (exType.startsWith("IPF.Note"))
				{
					exType = Constant.ExchangeStandardFolder.NOTES.name();
				}
				else if (exType.startsWith("IPF.Task"))
				{
					exType = Constant.ExchangeStandardFolder.TASKS.name();
				}
				else if (exType.startsWith("IPF.Journal"))
				{
					exType = Constant.ExchangeStandardFolder.JOURNAL.name();
				}
			}

			return exType;
		}
		else
		{
			return exType;
		}
	}

	public static String getDisplayName(FileInfoProvider fileInfoProvider, RestoreFile file)
	{
		// The display name is looked up with the file's parent passed alongside it.
		return fileInfoProvider.getDisplayName4(file, file.getParent());
	}

	/** The listing path of a restore-tree root (built RestoreListUtil lists by path): its full path, "" for none. */
	private static String pathOf(RestoreFile root)
	{
		return root == null ? "" : root.getFullPath();
	}

	public static String getLotusDataPath(RestoreSet restoreSet, RestoreFile root, String sourceName, String dirFilter)
	{
		// The database path comes from the file permission of the first non-null directory under
		// root. The result is null when there is none.
		Collection<RestoreFile> list = restoreSet.getFileLister().listFiles(sourceName, pathOf(root), pathOf(root), "DIR", (CloudFileFilterHolder) null, "", dirFilter); // 007 (source, root file, node type, filter, target, pattern) -> built filtered form on the root's path
		for (RestoreFile lotus: list)
		{
			if (lotus != null)
				return LotusIcons.getDatabasePath(lotus.getFilePermission());
		}
		return null;
	}

	public static RestoreFile getLotusDir(String name, RestoreSet restoreSet, String sourceName, RestoreFile root, String dirFilter)
	{
		Collection<RestoreFile> list = restoreSet.getFileLister().listFiles(sourceName, pathOf(root), pathOf(root), "DIR", (CloudFileFilterHolder) null, "", dirFilter); // 007 (source, root file, node type, filter, target, pattern) -> built filtered form on the root's path
		if (name != null && list != null && list.size() > 0 )
		{
			for (RestoreFile f: list)
			{
				String path = f.getFullPath();
				if (LotusIcons.isPathUnder(name, path))
				{
					if (LotusIcons.isSamePath(path, name))
						return root; // the parent is returned, not the matching directory
					else
						return getLotusDir(name, restoreSet, sourceName, f, dirFilter);
				}
			}
		}
		return null;
	}

	public static ArrayList<String> getOracleDBTables(RestoreSet<? extends AbstractCommandInfo> restoreSet)
	{
		// Any failure while loading gives null rather than an empty list, so callers must handle
		// both.
		try
		{
			OracleInfoLoader<?> infoLoader = new OracleInfoLoader<>(restoreSet, new RestoreLocation(), null, new ProfileOptions());
			return infoLoader.listDatabasePaths();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static RestoreFile getDBRootDir(RestoreSet restoreSet, RestoreFile root, String sourceName, String dirFilter)
	{
		Collection<RestoreFile> list = restoreSet.getFileLister().listFiles(sourceName, pathOf(root), pathOf(root), "DIR", (CloudFileFilterHolder) null, "", dirFilter); // 007 (source, root file, node type, filter, target, pattern) -> built filtered form on the root's path
		for (RestoreFile lotus: list)
		{
			if (lotus != null)
			{
				return lotus;
			}
		}
		return null;
	}

	public static ArrayList<RestoreFile> listOracleDBFiles(RestoreFile root, ArrayList<String> tables)
	{
		ArrayList<RestoreFile> resultList = new ArrayList<RestoreFile>();

		if (tables == null || tables.isEmpty())
			return resultList;

		ArrayList<String> toBeRemoved = new ArrayList<String>();

		String rootPath = root.getFullPath();

		if (rootPath == null)
			return resultList;

		String separator = RestorePathUtil.getPathSeparator(rootPath);

		for (String path : tables)
		{
			// Paths already covered by an emitted child are skipped, so each child appears once.
			// Whichever path under a child comes first decides whether that child is marked as
			// having components.
			if (toBeRemoved.contains(path))
				continue;

			boolean containSeperator = false;
	
			String prefix = rootPath + separator;

			if (path.startsWith(prefix) )
			{
				String subPath = path.substring(prefix.length());
				int pos = subPath.indexOf(separator);

				if (pos >= 0)
				{
					subPath = subPath.substring(0, pos);
					containSeperator = true;
				}
	
				// path now names the child itself. The inner loop below marks that child and
				// everything beneath it as covered.
				path = rootPath + separator + subPath;

				resultList.add(new RestoreOracleDBFile(path, subPath, containSeperator));

				for (String sub : tables)
				{
					if (sub.equals(path) || sub.startsWith(path + separator))
						toBeRemoved.add(sub);
				}
			}
		}
		return resultList;
	}

	public static Collection<TiberoTablespace> getTiberoDBTables(RestoreSet<?> restoreSet)
	{
		// Lists the tablespaces of the restore set's own source, with null as the last argument.
		return TiberoTablespaces.listTablespaces(restoreSet.getFileLister(), restoreSet.getSourceName(), null);
	}

	public static ArrayList<RestoreFile> listTiberoDBFiles(RestoreTiberoDBFile root, Collection<TiberoTablespace> tbl)
	{
		ArrayList<RestoreFile> resultList = new ArrayList<RestoreFile>();

		if (tbl == null || tbl.isEmpty())
			return resultList;

		String rootPath = root.getFullPath();

		if (rootPath == null)
			return null;

		String separator = RestorePathUtil.getPathSeparator(rootPath);

		for (TiberoTablespace tbs: tbl)
		{
			// Children are the tablespaces whose parent id matches root's id, ignoring case. Each
			// new entry carries that parent id as its own id.
			if (root.getTblId().equalsIgnoreCase(tbs.getParentId()))
			{
				String itemName = tbs.getName();
				String subPath = tbs.resolvePath(rootPath + separator);
				resultList.add(new RestoreTiberoDBFile(tbs.getParentId(), subPath, itemName, tbs.isRoot()));
			}
		}
		if (resultList.isEmpty())
		{
			return null;
		}
		else
		{
			return resultList;
		}
	}

	protected static boolean isSkipDir(RestoreSet restoreSet, RestoreFile restoreFile)
	{
		// Oracle and Tibero sets never skip an entry. VMware skips only its hidden-folder type,
		// and every other type skips plain files.
		String type = restoreSet.getBackupSet2().getType();
		if (StringUtil.isEqual(type, "Oracle Database Server"))
			return false;
		else if (StringUtil.isEqual(type, "Tibero Database Server"))
			return false;
		else if (StringUtil.isEqual(type, "VMware Virtualization"))
			return IConstants.Type.VmHiddenFolder.toString().equals(restoreFile.getExtType());
		else
			return restoreFile.isFile();
	}

	protected static boolean isHideRightExplorer(BackupSet backupSet)
	{
		// The right-hand explorer is hidden only for Oracle, Linux bare-metal, Tibero and Proxmox
		// VE sets.
		if (backupSet.isOracleDBType())
			return true;
		if (backupSet.isLinuxBareMetalType())
			return true;
		if (backupSet.isTiberoDBType())
			return true;
		if (backupSet.isProxmoxVEType())
			return true;
		return false;
	}

	/**
	 * A restore entry made only from a stored path and a display name, used for database items
	 * that come from listings rather than real files.
	 */
	public static class RestoreDBFile extends RestoreFile
	{
		protected RestoreDBFile(String storedPath, String displayName, boolean incComponents)
		{
			setFullPath(storedPath);
			setDisplayName(displayName);
			this.typeCode = incComponents ? (byte) 0 : (byte) 2; // 0 for an entry with sub components, 2 for a leaf entry
		}
	}

	public static class RestoreOracleDBFile extends RestoreDBFile
	{
		protected RestoreOracleDBFile(String storedPath, String displayName, boolean incComponents)
		{
			super(storedPath, displayName, incComponents);
		}
	}

	public static class RestoreTiberoDBFile extends RestoreDBFile
	{
		/**
		 * Id of the tablespace group this entry stands for. listTiberoDBFiles matches children to
		 * a root by it.
		 */
		private final String tblId;

		public RestoreTiberoDBFile(String tblId ,String storedPath, String displayName, boolean incComponents)
		{
			super(storedPath, displayName, incComponents);
			this.tblId = tblId;
		}

		public String getTblId()
		{
			return tblId;
		}
	}
}
