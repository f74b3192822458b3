// Written for this build: the SharePoint part of the Office 365 backup (Office365BackupMgr's sharePointMgr), on its sibling TeamsFileBackup's pattern; members taken from its callers and subclasses.
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.PersonalSiteNode;
import com.ixdaria.sharepoint.SiteScope;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Backs up (and restores) the SharePoint sites of an Office 365 backup set: the site collections
 * under "Office 365/Site Collections" and the personal, group and private channel sites under the
 * users and groups, all served by one {@link SharePointOnlineManager}.
 */
public class Office365SharePointOnlineBackupMgr extends AbstractBreakDownableBackupMgr<SharePointOnlineManager, SharePointAttribute>
{
	// User IDs (lowercase) whose personal sites are selected, checked by isSelectedUser.
	protected Set<String> selectedUserIds = new java.util.HashSet<String>();

	public Office365SharePointOnlineBackupMgr(BackupSet backupSet, SharePointOnlineManager manager)
	{
		super(backupSet, manager);
	}

	public Office365SharePointOnlineBackupMgr(BackupSet backupSet, CloudConnection conn, String tempPath, boolean enabled)
	{
		super(backupSet, new CloudInitInfo(conn, tempPath, enabled));
	}

	public Office365SharePointOnlineBackupMgr(RestoreSet restoreSet, CloudConnection conn, RestoreLocation restoreLocation, String tempPath,
			ModelEventDispatcher reportLogger, boolean enabled)
	{
		super(restoreSet, conn, restoreLocation, tempPath, reportLogger, enabled);
	}

	public SharePointOnlineManager getSharePointManager()
	{
		return cloudMgr;
	}

	/** Other callers' names for {@link #getSharePointManager()}. */
	public SharePointOnlineManager getSharePointOnlineManager()
	{
		return getSharePointManager();
	}

	public SharePointOnlineManager getSharePointService()
	{
		return getSharePointManager();
	}

	/** SharePointBackupCmd's and SiteCollectionTask's name for {@link #getSharePointManager()}. */
	public SharePointOnlineManager getManager()
	{
		return getSharePointManager();
	}

	/** The site collections to back up, as collectSelectedSources gave them. */
	public void setSiteCollectionMap(LinkedHashMap<String, ArrayList<SelectedSource>> siteCollectionMap)
	{
		setSelectedSourceMap(siteCollectionMap);
	}

	/** Set the user IDs (lowercase) whose personal sites are selected; checked by isSelectedUser. */
	public void setSelectedUserIds(Set<String> userIds)
	{
		selectedUserIds = userIds;
	}

	public boolean isSelectedUser(String userId)
	{
		return userId != null && selectedUserIds != null && selectedUserIds.contains(userId.toLowerCase());
	}

	/** The backup node of a SharePoint entry; null when the path has no entry. */
	public FileEntry getFileNode(String fullPath)
	{
		FileAttribute fa = getSharePointManager().getAttribute(fullPath, false);
		return fa == null ? null : FileEntry.create(fullPath, fa);
	}

	/**
	 * The backup node of a SharePoint entry for the hot-upload listers (008 SharePointLister, 003
	 * DeselectAwareBackup); useProfile goes to the manager's lookup. Null when the path has no entry.
	 */
	public FileEntry findItem(String fullPath, boolean useProfile)
	{
		FileAttribute fa = getSharePointManager().getAttribute(fullPath, useProfile);
		return fa == null ? null : FileEntry.create(fullPath, fa);
	}

	/** The SharePoint attribute of a path (null when it has no entry), as the listers' deselection reads it. */
	public SharePointAttribute getAttribute(String fullPath)
	{
		return getSharePointManager().getAttribute(fullPath, false);
	}

	/** The backup node of a listed (or changed) SharePoint entry; null for a null attribute. */
	public static FileEntry newCloudFile(String path, SharePointAttribute attr)
	{
		return attr == null ? null : FileEntry.create(path, attr);
	}

	public static FileEntry createCloudFile(String path, SharePointAttribute attr)
	{
		return newCloudFile(path, attr);
	}

	/** The backup entry of a listed (or changed) SharePoint entry; null for a null attribute. */
	public static FileEntry createFileEntry(String path, SharePointAttribute attr)
	{
		return attr == null ? null : FileEntry.create(path, attr);
	}

	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		return backupSet.getOffice365ExchangeOnlineDestination();
	}

	/**
	 * Maps each selected SharePoint source (a site collection or anything under it, or a personal,
	 * group or private channel site) to itself; other Office 365 sources belong to the Exchange and
	 * Teams parts and are left out.
	 */
	@Override
	public LinkedHashMap<String, ArrayList<SelectedSource>> collectSelectedSources(BackupSet backupSet, List<SelectedSource> sources)
	{
		LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap = new LinkedHashMap<String, ArrayList<SelectedSource>>();
		for (SelectedSource src : sources)
		{
			String path = src.getPath();
			if (isSitePath(path))
			{
				addSource(sourceMap, path, src);
			}
			else if (AbstractCloudBackupMgr.debugEnabled)
			{
				System.out.println("[Office365SharePointOnlineBackupMgr.buildSourceMap] Not a SharePoint source: " + path);
			}
		}
		return sourceMap;
	}

	@Override
	public FileEntry getCloudObject(String path)
	{
		FileAttribute fa = getSharePointManager().getAttribute(path, false);
		return fa == null ? null : FileEntry.create(path, fa);
	}

	@Override
	public Iterator<FileEntry> listObjects(String path, String exclude, String searchExpr)
	{
		return listItems(path, exclude, true, true, searchExpr);
	}

	@Override
	public Iterator<FileEntry> listObjects(String path, String exclude, String searchExpr, boolean insideOnly)
	{
		return listItems(path, exclude, true, true, searchExpr);
	}

	/** One level of the folder: its sub folders and files as backup entries. */
	public synchronized Iterator<FileEntry> listItems(String path, String exclude, boolean includeFolders, boolean includeFiles, String searchExpr)
	{
		if (AbstractCloudBackupMgr.debugEnabled) System.out.println("[Office365SharePointOnlineBackupMgr.list] " + path);
		final String parent = path;
		final RowIterator<SharePointAttribute> rows = getSharePointManager().listFiles(path, false, includeFolders, includeFiles, false, false,
				null, true, searchExpr, null);
		return new Iterator<FileEntry>()
		{
			@Override
			public boolean hasNext()
			{
				boolean more = rows != null && rows.hasNext();
				if (!more && rows != null) rows.close();
				return more;
			}

			@Override
			public FileEntry next()
			{
				SharePointAttribute attr = rows.next();
				return FileEntry.create(parent.endsWith("/") ? parent + attr.getName() : parent + "/" + attr.getName(), attr);
			}
		};
	}

	/**
	 * One level of a SharePoint node as Office 365 tree nodes of the wanted object types
	 * (Office365BackupMgr's SharePoint listing): the children of the listing path parent, each node
	 * path under parentPath; exclude is not applied, as in listObjects.
	 */
	public synchronized Iterator<? extends CloudNode> listSharePointObjects(String parentPath, String parent, String exclude, List<SharePointObjectType> types, String searchExpr)
	{
		if (AbstractCloudBackupMgr.debugEnabled) System.out.println("[Office365SharePointOnlineBackupMgr.listSharePointObjects] " + parent);
		RowIterator<SharePointAttribute> rows = getSharePointManager().listFiles(parent, false, true, true, false, false, null, true, searchExpr, null);
		return new SharePointAttributeIterator(this, parentPath, parent, types, rows);
	}

	/**
	 * The site collections of one scope as tree nodes (007 Office365BackupMgr builds its personal-site
	 * table from them; the 008/003 twins list the same sites by SiteType/AccessLevel): the children of
	 * "Office 365/Site Collections" from the SharePoint listing, kept when the scope of the site URL
	 * matches. A node is named by its percent-encoded site URL (the callers cut the key after
	 * "%2fpersonal%2f"), so the URL is decoded before SiteScope.fromUrl reads it.
	 */
	public List<PersonalSiteNode> listSites(SiteScope scope)
	{
		String root = "Office 365/Site Collections";
		List<PersonalSiteNode> sites = new ArrayList<PersonalSiteNode>();
		Iterator<? extends CloudNode> it = listSharePointObjects(root, root, null, java.util.Arrays.asList(SharePointObjectType.values()), "");
		while (it.hasNext())
		{
			CloudNode node = it.next();
			if (!(node instanceof PersonalSiteNode))
			{
				continue;
			}
			String name = node.getPath().substring(node.getPath().lastIndexOf('/') + 1);
			if (SiteScope.fromUrl(java.net.URLDecoder.decode(name, java.nio.charset.StandardCharsets.UTF_8)) == scope)
			{
				sites.add((PersonalSiteNode) node);
			}
		}
		return sites;
	}

	/**
	 * A backup entry made from a SharePoint listing: it keeps the attribute (and so the element)
	 * it was made from, which the hot upload reads back for metadata and dependency links.
	 */
	public static class BackupFileLocalSP extends BackupFileLocal
	{
		private final SharePointAttribute attribute;

		public BackupFileLocalSP(BackupFileLocal entry, SharePointAttribute attribute)
		{
			super(entry);
			this.attribute = attribute;
		}

		public SharePointAttribute getAttribute()
		{
			return attribute;
		}
	}

	/** As the base conversion; an entry of a SharePoint attribute comes back as a BackupFileLocalSP. */
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry item, String dirKey, String toLocation, BackupSetEventDispatcher backupSetEvent)
	{
		BackupFileLocal entry = super.convertToBackupFile(item, dirKey, toLocation, backupSetEvent);
		FileAttribute fa = item.getAttribute();
		return (entry != null && fa instanceof SharePointAttribute) ? new BackupFileLocalSP(entry, (SharePointAttribute) fa) : entry;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Path checks. Paths are split on "/", segment 0 is the "Office 365" root and segment 1 the
	// category, as in Office365BackupMgr: "Office 365/Site Collections/<site>/...",
	// "Office 365/Users/<user>/Personal Site/...", "Office 365/Groups/<group>/Group Site/..." and
	// "Office 365/Groups/<group>/Private Channel Sites/...". Null or empty paths give false.
	// //////////////////////////////////////////////////////////////////////////

	private static String[] split(String path)
	{
		return (path == null || "".equals(path)) ? new String[0] : StringUtil.split(path, "/");
	}

	/**
	 * The Office 365 root itself (one segment, "Office 365"): a selection that both SharePoint and
	 * Exchange back up (007 Office365BackupMgr.collectSelectedSources; 003 SharePointBackupMgr.isSiteRoot).
	 */
	/**
	 * Whether entries of an element type (a restore entry's ext type: a SharePoint folder type or file type name,
	 * SharePointBaseManager.getElementType) keep an indexed info that SharePointBaseManager.createIndexedInfo reads;
	 * null, "" and other types do not (ListRestoreSource.isExpandable then treats the entry as expandable).
	 */
	public static boolean isIndexedType(String sType)
	{
		if (sType == null || "".equals(sType))
			return false;
		if (FolderType.getInstance(sType) != FolderType.UNKNOWN)
			return true;
		for (com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType fType : com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType.values())
		{
			if (fType != com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType.UNKNOWN && fType.name().equals(sType))
				return true;
		}
		return false;
	}

	public static boolean isExchangeAndSharePointPath(String path)
	{
		return split(path).length == 1;
	}

	/** "Office 365/Site Collections" itself. */
	public static boolean isSiteCollectionsRoot(String path)
	{
		String[] nodes = split(path);
		return nodes.length == 2 && StringUtil.isEqual(nodes[1], "Site Collections");
	}

	public static boolean isSiteCollectionsRootPath(String path)
	{
		return isSiteCollectionsRoot(path);
	}

	public static boolean isSiteCollectionsFolder(String path)
	{
		return isSiteCollectionsRoot(path);
	}

	/** "Office 365/Site Collections" itself, as 003's SharePointBackupMgr has it. */
	public static boolean isSiteCollectionPath(String path)
	{
		String[] nodes = split(path);
		return nodes.length == 2 && StringUtil.isEqual(nodes[1], "Site Collections");
	}

	/** "Office 365/Site Collections" or any path below it (003's isUnderSiteCollection). */
	public static boolean isUnderSiteCollection(String path)
	{
		String[] nodes = split(path);
		return nodes.length >= 2 && StringUtil.isEqual(nodes[1], "Site Collections");
	}

	/** 007's name for isUnderSiteCollection (its Office365FileFilter calls it where 003's calls isUnderSiteCollection). */
	public static boolean isSiteCollectionsPath(String path)
	{
		return isUnderSiteCollection(path);
	}

	public static boolean isPersonalSitePath(String path)
	{
		String[] nodes = split(path);
		return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Personal Site");
	}

	/** A personal, group or private channel site, or a path below one. */
	public static boolean isSharePointSitePath(String path)
	{
		String[] nodes = split(path);
		if (nodes.length < 4) return false;
		return (StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Personal Site"))
				|| (StringUtil.isEqual(nodes[1], "Groups") && (StringUtil.isEqual(nodes[3], "Group Site") || StringUtil.isEqual(nodes[3], "Private Channel Sites")));
	}

	public static boolean isSharePointSitesPath(String path)
	{
		return isSharePointSitePath(path);
	}

	/** Any path this manager serves: the site collections and the user and group sites. */
	public static boolean isSitePath(String path)
	{
		return isUnderSiteCollection(path) || isSharePointSitePath(path);
	}

	public static boolean isSharePointPath(String path)
	{
		return isSitePath(path);
	}

	/**
	 * Whether a sub-index holds SharePoint data: its key is the index-link path it was split off at
	 * (MigrateOffice365ExchangeOnlineIndex files entries by the user / site path they link to), and
	 * that path is a site this manager serves (003 twin SharePointBackupMgr.isSharePointIndex, same use).
	 */
	public static boolean isSharePointSubIndex(String subIndexName)
	{
		return isSitePath(subIndexName);
	}

	/** A path inside a hidden SharePoint folder (hidden lists, columns, content types, meta folders). */
	public static boolean isHiddenPath(String path)
	{
		return path != null && FolderType.isHiddenPath(path);
	}

	/**
	 * A virtual path naming a site itself (a site path whose parent is no site path): its listing
	 * takes the whole subtree.
	 */
	public static boolean isRecursivePath(String virtualPath)
	{
		if (virtualPath == null || "".equals(virtualPath) || !isSitePath(virtualPath))
		{
			return false;
		}
		int i = virtualPath.lastIndexOf('/');
		return i <= 0 || !isSitePath(virtualPath.substring(0, i));
	}
}
