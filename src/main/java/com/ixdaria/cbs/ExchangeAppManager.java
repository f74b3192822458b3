/*
 * Adapts an Exchange Online cloud manager to the breakdown backup framework. It lists mailbox,
 * group and Teams paths as CloudEntry objects, builds the group-to-user tree, narrows selected
 * sources to the paths they are backed up under, and turns listed entries into BackupFileLocal
 * rows. Listing goes through listEntries, which wraps each row from cloudMgr.list the same way
 * getCloudObject wraps a single item, so site-like items become ExchangeShortcutAttribute
 * wrappers. convertToBackupFile reads the wrapped ExchangeAttribute and its item to fill the row's
 * columns, takes shortcut targets from displayNames (filled beforehand through setDisplayNames or
 * putDisplayName), and appends each row to backupFileCache. buildTree lists groups first and all
 * users last, so users already placed under a group are left out of the ungrouped node.
 */
package com.ixdaria.cbs;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.office365.NodeContainer;
import com.ixdaria.obx.core.backup.office365.MailboxNode;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants$ExchangeShortcutAttribute;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.sharepoint.StickyNote;
import com.ixdaria.sharepoint.GroupSettings;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.AppointmentItem;
import com.ixdaria.sharepoint.ContactItem;
import com.ixdaria.sharepoint.MailItem;
import com.ixdaria.sharepoint.TaskItem;
import com.ixdaria.sharepoint.PostItem;
import com.ixdaria.sharepoint.ItemReference;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.ExportItemsTask;
import com.ixdaria.afc.cloud.office365.exchange.ListUsersException;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.exchange.TeamsStore;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Chat;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupMarker;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.sharepoint.FilterMode;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.sharepoint.TaskRecord;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.office365.Office365Constants;

import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.DebugLog;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.simple.JSONObject;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;

public class ExchangeAppManager extends AbstractBreakDownableBackupMgr<ExchangeOnlineManager, ExchangeAttribute> implements BackupMarker, Constant
{
	/**
	 * Maps a parent path to a chat title. Conversion reads it for ExchangeShortcutAttribute attributes to set
	 * the target drive.
	 */
	protected HashMap displayNames = new HashMap();

	/**
	 * Replaced as a whole by setPathList, which stores the caller's own list object.
	 */
	protected ArrayList entries = new ArrayList();

	/**
	 * Ids that isIgnoredPath matches exactly; setSelectedIds may replace the set with null, which
	 * isIgnoredPath then reads as no ignored paths.
	 */
	protected Set selectedIds = new HashSet();

	/** The backup files convertToBackupFile made, in the order they were converted. */
	protected final List<BackupFileLocal> backupFileCache = new ArrayList<BackupFileLocal>();

	/**
	 * Takes a cloud manager the caller already built, instead of a properties file name.
	 */
	protected ExchangeAppManager(BackupSet backupSet, ExchangeOnlineManager cloudMgr)
	{
		super(backupSet, cloudMgr);
	}

	/**
	 * Same as the three-argument form with create set to true.
	 */
	public ExchangeAppManager(BackupSet backupSet, String propsFileName) throws Office365Exception
	{
		this(backupSet, propsFileName, true);
	}

	// The cloud manager is built by the base (CloudStorage.createManager throws its login failure,
	// an Office365Exception, undeclared); declared so Office365BackupMgr can catch it.
	public ExchangeAppManager(BackupSet backupSet, String propsFileName, boolean create) throws Office365Exception
	{
		super(backupSet, propsFileName, create);
	}

	/** The 008 restore constructor (ExchangeServerMailBackupManager): the report logger in place of the model dispatcher. */
	public ExchangeAppManager(RestoreSet restoreSet, IAccessInfo accessInfo, RestoreLocation restoreLocation, String propsFileName, com.ixdaria.backup.cmd.ReportLogger reportLogger)
	{
		super(restoreSet, accessInfo, restoreLocation, propsFileName, reportLogger, true);
	}

	/**
	 * Restore-side constructor that reports through a model event dispatcher; create is passed to
	 * the base as given, and the login failure it may raise is declared.
	 */
	public ExchangeAppManager(RestoreSet restoreSet, IAccessInfo accessInfo, RestoreLocation restoreLocation, String propsFileName, ModelEventDispatcher dispatcher, boolean create) throws Office365Exception
	{
		super(restoreSet, accessInfo, restoreLocation, propsFileName, dispatcher, create);
	}

	/**
	 * findDestination and getOptions both route through this method, so overriding it changes
	 * which destination of the set they return.
	 */
	public Office365ExchangeOnlineDestination getOffice365Destination(BackupSet backupSet)
	{
		return backupSet.getOffice365ExchangeOnlineDestination();
	}

	/**
	 * Looks the key up in the cloud manager and returns null when it is unknown; a found attribute
	 * goes through wrapItem, so a single lookup and a listing give the same entry type for the
	 * same item.
	 */
	@Override
	public FileEntry getCloudObject(String lookupKey)
	{
		ExchangeAttribute bf = cloudMgr.getItem(lookupKey);

		if (bf == null)
		{
			return null;
		}
		else if (bf instanceof ExchangeAttribute)
		{
			return wrapItem(lookupKey, bf);
		}
		else if (bf instanceof Office365Attribute)
		{
			return new CloudNode(lookupKey, lookupKey, ((Office365Attribute) bf).getDisplayName(), (Office365Attribute) bf);
		}
		else
		{
			return FileEntry.create(lookupKey, bf);
		}
	}

	/**
	 * Picks the wrapper by the item's folder type: the four site-like types get the shortcut
	 * wrapper that convertToBackupFile checks for, every other type is wrapped directly, and in
	 * both cases lookupKey becomes the entry path.
	 */
	private CloudEntry wrapItem(String lookupKey, ExchangeAttribute item)
	{
		Office365Folder type = item.getFolder();

		// Site-like types are wrapped in ExchangeShortcutAttribute. On conversion those entries take their
		// target drive from displayNames, keyed by parent path.
		if (Office365DummyFolder.ONEDRIVE == type || Office365DummyFolder.PERSONAL_SITE == type || Office365DummyFolder.GROUP_SITE == type || Office365DummyFolder.PRIVATE_CHANNEL_SITE == type)
		{
			return new CloudEntry(lookupKey, new IOffice365Constants$ExchangeShortcutAttribute(item));
		}
		else
		{
			return new CloudEntry(lookupKey, item);
		}
	}

	@Override
	public synchronized Iterator listObjects(String path, String filePathFilter, String regex)
	{
		// Lists live items only (isDeleted false), keeping objects, deletions and destination
		// items; the filter argument is not passed on and no paging token is used.
		Iterator it = listEntries(path, null, true, true, true, false, regex);

		return it;
	}

	@Override
	public synchronized Iterator listObjects(String path, String token, String regex, boolean isDeleted)
	{
		// Same listing with the caller's deleted flag; the token argument is not forwarded either.
		Iterator it = listEntries(path, null, true, true, true, isDeleted, regex);

		return it;
	}

	/**
	 * Returns either a lazy iterator over the folder's rows or, for a deleted listing at the root,
	 * users root or groups root, a list iterator that was read in full and sorted. Callers close
	 * the result when it is an AutoCloseableResource, as collectEntries does.
	 */
	public synchronized Iterator listEntries(String path, String token, boolean isObj, boolean keepDeletion, boolean keepDestinationItems, boolean isDeleted, String regex)
	{
		if (debugEnabled)
		{
			System.out.println("[ExchangeAppManager.list] " + path);
		}

		RowIterator<ExchangeAttribute> rs = cloudMgr.list(path, false, false, isObj, keepDeletion, keepDestinationItems, token, isDeleted, regex, null);
		// The v10 listing iterator of a backup manager (as cbs.CloudFileBackupMgr lists): rows of the folder become entries
		// under its path, wrapped as getCloudObject wraps one item; close() releases the rows (refresh).
		var it = new AbstractNodeIterator<CloudEntry, ExchangeAttribute>(path, rs)
		{
			public synchronized CloudEntry nextEntry()
			{
				// With no rows, or at their end, the listing just ends with null.
				if (iterator == null)
					return null;
				ExchangeAttribute item = iterator.next();
				if (item == null)
					return null;
				String name = item.getName();
				// Builds the child path from the listed folder: at a null or empty folder the name
				// stands alone, otherwise folder "Office 365/Users" with item "Inbox" gives
				// "Office 365/Users/Inbox".
				return wrapItem(folderPath == null || "".equals(folderPath) ? name : folderPath + "/" + name, item);
			}

			@Override
			public CloudEntry next()
			{
				return nextEntry();
			}

			public void close()
			{
				refresh();
			}
		};
		// Only deleted listings at the three top-level paths are read into memory; deleted
		// listings below them and all live listings stay lazy.
		if (isDeleted)
		{
			if (cloudMgr instanceof ExchangeOnlineManager)
			{
				if (cloudMgr.isRootPath(new ResourcePath(path)) || cloudMgr.isUsersRootPath(new ResourcePath(path), true) || cloudMgr.isGroupsRootPath(new ResourcePath(path), true))
				{
					// deleted items are read fully and returned sorted
					ArrayList list = new ArrayList();
					try
					{
						// Calls nextEntry directly, the same call next() makes, so each row is
						// wrapped once; the finally block closes the row iterator even when
						// wrapping or sorting throws.
						while (it.hasNext())
						{
							list.add(it.nextEntry());
						}
						// The sorted list's iterator is not a AutoCloseableResource, so callers' close
						// checks skip it.
						Collections.sort(list, CloudEntry.FILE_COMPARATOR);
						return list.iterator();
					}
					finally
					{
						it.close();
					}
				}
			}
			return it;
		}
		else
		{
			return it;
		}
	}

	/**
	 * Returns a container whose member map links group nodes to their mailbox nodes; without Graph
	 * support the map stays empty unless checkDeleted adds the ungrouped node. Both group passes
	 * record user names in userIds before collectUnlisted reads them, so this order must hold.
	 */
	public synchronized NodeContainer buildTree(boolean checkDeleted) throws CloudException2, ListUsersException
	{
		NodeContainer clh = new NodeContainer();

		// Names of users already placed under a group; it is a List, so contains checks scan it
		// linearly and a user in two groups is recorded twice.
		List userIds = new ArrayList();
		// Group nodes too large, or outside the global region, to expand inline; collectUsers
		// fills it and collectGroupMembers then lists each one.
		List toRemove = new ArrayList();

		// root -> group members
		if (getExchangeManager().getConfig().isGraphSupported())
		{
			collectUsers(userIds, clh, toRemove);
			collectGroupMembers(toRemove, userIds, clh);
		}

		if (checkDeleted)
		{
			collectUnlisted(userIds, clh);
		}

		return clh;
	}

	/**
	 * Expands small groups from the member lists the manager already returns and defers the rest
	 * into userObjects. The listGroups iterator is closed in finally when it is closeable, even if
	 * a member lookup fails.
	 */
	@SneakyThrows
	private void collectUsers(List userIds, NodeContainer clh, List userObjects) throws ListUsersException
	{
		CloudConnection auth = getExchangeManager().getConfig();
		// When listing all users is denied, only a member whose preferred email equals the login
		// name, ignoring case, is kept; a null filter keeps everyone.
		String filterDomain = auth.getListUsersStatus() == ListAllUsersStatus.DENY ? auth.getLoginName() : null;

		Iterator users = listGroups();
		try
		{
			while (users.hasNext())
			{
				Group gi = (Group) users.next();

				CloudNode selected = Office365BackupMgr.createUserGroupNode(gi);

				// Groups with fewer than 20 members are expanded from the members already loaded.
				// Larger groups, or any group outside the global cloud, are deferred and listed per
				// group.
				List members = getExchangeManager().getGroupMembers(gi);
				if (members.size() < 20 && auth.getRegion() == Office365Constants.Region.GLOBAL)
				{
					// filter then add the filtered list
					List existing = new LinkedList();
					for (User user : (List<User>) members)
					{
						MailboxNode contact = Office365BackupMgr.createMailboxNode(user);
						if (filterDomain == null || filterDomain.equalsIgnoreCase(user.getPreferredEmail()))
						{
							// remember the name so that collectUnlisted skips it
							userIds.add(contact.getName());
							existing.add(contact);
						}
					}
					// Under the DENY filter a group with no matching member is left out entirely,
					// e.g. a 3-member group where none match the login name; without the filter a
					// group is added even with no members.
					if (filterDomain == null || existing.size() > 0)
					{
						clh.getMemberMap().put(selected, existing);
					}
				}
				else
				{
					// members of larger groups are listed in collectGroupMembers
					userObjects.add(selected);
				}
			}
		}
		finally
		{
			if (users instanceof AutoCloseableResource)
			{
				((AutoCloseableResource) users).close();
			}
		}
	}

	/**
	 * Lists the members of each deferred group by the node's name and puts them under that node,
	 * with the same login-name filter and empty-group rule as collectUsers. Each member iterator
	 * is closed before the next group is listed.
	 */
	private void collectGroupMembers(List groups, List userIds, NodeContainer clh) throws ListUsersException
	{
		CloudConnection auth = getExchangeManager().getConfig();
		String filterDomain = auth.getListUsersStatus() == ListAllUsersStatus.DENY ? auth.getLoginName() : null;

		for (CloudNode group : (List<CloudNode>) groups)
		{
			Iterator children = listUsers(group.getName());
			List childNodes = new LinkedList();

			try
			{
				while (children.hasNext())
				{
					User user = (User) children.next();

					if (filterDomain == null || filterDomain.equalsIgnoreCase(user.getPreferredEmail()))
					{
						MailboxNode contact = Office365BackupMgr.createMailboxNode(user);
						// remember the name so that collectUnlisted skips it
						userIds.add(contact.getName());
						childNodes.add(contact);
					}
				}
				if (filterDomain == null || childNodes.size() > 0)
				{
					clh.getMemberMap().put(group, childNodes);
				}
			}
			finally
			{
				if (children instanceof AutoCloseableResource)
				{
					((AutoCloseableResource) children).close();
				}
			}
		}
	}

	// root -> deleted, added users
	private void collectUnlisted(List userIds, NodeContainer clh) throws CloudException2
	{
		// newUsers collects every listed user and deletedUsers the disabled ones, whether grouped
		// or not; both go to the container after the iterator is closed.
		List newUsers = new LinkedList();
		List deletedUsers = new LinkedList();

		Iterator users = listAllUsers();
		try
		{
			List newChildren = new LinkedList();

			while (users.hasNext())
			{
				User user = (User) users.next();
				MailboxNode contact = Office365BackupMgr.createMailboxNode(user);

				// skip those already listed under a group
				if (!userIds.contains(contact.getName()))
				{
					newChildren.add(contact);
				}

				// track inactive users
				if (!user.isEnabled())
				{
					deletedUsers.add(contact);
				}

				newUsers.add(contact);
			}

			// The ungrouped node is added only when at least one user was not found under a group,
			// so a tenant whose users all sit in listed groups gets no such node.
			if (!newChildren.isEmpty())
			{
				clh.getMemberMap().put(Office365BackupMgr.createUngroupedNode(), newChildren);
			}
		}
		finally
		{
			if (users instanceof AutoCloseableResource)
			{
				((AutoCloseableResource) users).close();
			}
		}

		// Both lists are stored even when empty.
		clh.setUserNodes(newUsers);
		clh.setDeletedUserNodes(deletedUsers);
	}

	/** The users container of the users listing root (Office365BackupMgr's name for buildTree). */
	@SneakyThrows
	public NodeContainer getUserNodeContainer(boolean checkDeleted)
	{
		return buildTree(checkDeleted);
	}

	@SneakyThrows
	public synchronized Iterator listUsers(String parentPath)
	{
		// The caller casts each element to User and closes the iterator when it is closeable, as
		// collectGroupMembers does.
		return cloudMgr.getGroupIterator(parentPath);
	}

	@SneakyThrows
	public synchronized Iterator listAllUsers()
	{
		// A checked failure from the manager escapes unwrapped through @SneakyThrows.
		return cloudMgr.getUserIterator();
	}

	public synchronized Iterator listGroups() throws ListUsersException
	{
		// collectUsers casts each element of this iterator to Group.
		return cloudMgr.listGroups();
	}

	public ArrayList getMailboxes()
	{
		// Lists the provider name plus "/" plus the users folder name, and keeps only mailbox
		// entries.
		String topLevelPath = getExchangeManager().getProviderName() + "/" + getExchangeManager().getUsersFolderName();

		Iterator itr = listObjects(topLevelPath, null, "");
		return collectEntries(itr);
	}

	/**
	 * The mailbox entries (CloudEntry) of the users folder, as getMailboxes lists them; the name
	 * the 007 obx.cxp.cloud.BackupSet Office 365 source migration calls.
	 */
	public List<CloudEntry> getUsers()
	{
		return getMailboxes();
	}

	/**
	 * Keeps entries whose item type equals the MAILBOX constant name and closes the iterator
	 * afterwards, so the iterator passed in is used up and cannot be read again.
	 */
	public ArrayList collectEntries(Iterator itr)
	{
		ArrayList list = new ArrayList();
		try
		{
			while (itr.hasNext())
			{
				CloudEntry file = (CloudEntry) itr.next();
				String fileType = file.getItemType();

				if (!Office365DummyFolder.MAILBOX.name().equals(fileType))
				{
					continue;
				}
				list.add(file);
			}
		}
		finally
		{
			if (itr instanceof AutoCloseableResource)
			{
				((AutoCloseableResource) itr).close();
			}
		}

		return list;
	}

	public List getGroups()
	{
		// The groups folder name is fixed here, unlike getMailboxes, which asks the manager for
		// the users folder name.
		String topLevelPath = getExchangeManager().getProviderName() + "/Groups";

		Iterator itr = listObjects(topLevelPath, null, "");
		return filterGroups(itr);
	}

	/**
	 * Same pattern as collectEntries but keeps GROUP entries and returns a linked list.
	 */
	public List filterGroups(Iterator itr)
	{
		List list = new LinkedList();
		try
		{
			while (itr.hasNext())
			{
				CloudEntry file = (CloudEntry) itr.next();
				String fileType = file.getItemType();

				if (!Office365DummyFolder.GROUP.name().equals(fileType))
				{
					continue;
				}
				list.add(file);
			}
		}
		finally
		{
			if (itr instanceof AutoCloseableResource)
			{
				((AutoCloseableResource) itr).close();
			}
		}

		return list;
	}

	public List getSelectedMailboxes(BackupSet backupSet)
	{
		// Lists the mailboxes afresh on each call before filtering.
		return filterEntries(backupSet, getMailboxes());
	}

	/**
	 * Keeps the mailboxes the backup set relates to; a null set is rejected before any entry is
	 * read, and an empty mailbox list gives an empty result.
	 */
	public List filterEntries(BackupSet backupSet, ArrayList mailboxes)
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[ExchangeAppManager.getSelectedUserMailBox] Backup set cannot be NULL.");
		}

		ArrayList list = new ArrayList();

		for (Iterator i = mailboxes.iterator(); i.hasNext();)
		{
			CloudEntry file = (CloudEntry) i.next();
			if (!backupSet.isRelated(file, false))
			{
				continue;

			}
			list.add(file);
		}

		return list;
	}

	/**
	 * Like filterEntries but returns the related entries' paths, which collectSelectedEntries
	 * turns into new selected sources.
	 */
	public ArrayList getRelatedPaths(BackupSet backupSet, ArrayList mailboxes)
	{
		ArrayList list = new ArrayList();

		for (Iterator i = mailboxes.iterator(); i.hasNext();)
		{
			CloudEntry file = (CloudEntry) i.next();
			String path = file.getPath();

			if (!backupSet.isRelated(file, false))
			{
				continue;

			}
			list.add(path);
		}

		return list;
	}

	/**
	 * Lists the provider root and keeps the users folder and the mailbox and public-folder stores;
	 * getRelatedUserPaths draws its paths from these.
	 */
	protected ArrayList getUsersAndStores()
	{
		ArrayList list = new ArrayList();

		String topLevelPath = getExchangeManager().getProviderName();

		Iterator itr = listObjects(topLevelPath, null, "");
		try
		{
			while (itr.hasNext())
			{
				CloudEntry file = (CloudEntry) itr.next();
				String fileType = file.getItemType();

				if (!Office365DummyFolder.USERS.name().equals(fileType) && !Office365DummyFolder.MAILBOX_STORE.name().equals(fileType)
						&& !Office365DummyFolder.PUBLIC_FOLDER_STORE.name().equals(fileType))
				{
					continue;
				}
				list.add(file);
			}
		}
		finally
		{
			if (itr instanceof AutoCloseableResource)
			{
				((AutoCloseableResource) itr).close();
			}
		}

		return list;
	}
	
	/**
	 * Paths of the root-level containers the backup set relates to; collectSelectedEntries uses
	 * them when the provider root itself is selected.
	 */
	protected ArrayList getRelatedUserPaths(BackupSet backupSet)
	{
		ArrayList list = new ArrayList();

		for (Iterator i = getUsersAndStores().iterator(); i.hasNext();)
		{
			CloudEntry file = (CloudEntry) i.next();
			String path = file.getPath();

			if (!backupSet.isRelated(file, false))
			{
				continue;

			}
			list.add(path);
		}

		return list;
	}

	@Override
	@SneakyThrows
	public InputStream openFileStream(String path)
	{
		return getExchangeManager().openStream(path);
	}

	@SneakyThrows
	public ExportItemsTask createExporter(List items) throws CloudException2
	{
		// Hands the whole list to one batch export task from the manager.
		return getExchangeManager().getObjectsBatch(items);	
	}

	/**
	 * Builds the backup row for one listed entry. Each Exchange case fills a fixed set of string
	 * columns, some with data other than their names suggest; a group, for one, puts its owner
	 * roles in the alternate user id and its site URL in Cc. Any exception in the per-type lookups
	 * is rethrown as a RuntimeException with the message prefixed, and such an entry is neither
	 * returned nor cached.
	 */
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry entry, String path, String parentPath, BackupSetEventDispatcher factor)
	{
		// Only CloudNode objects get Exchange-specific fields. Everything else uses the
		// superclass conversion.
		if (!(entry instanceof CloudNode))
		{
			return super.convertToBackupFile(entry, path, parentPath, factor);
		}
		// Directories are typed "T" with size 0 and file-system type 0; files are "F", keep their
		// attribute size and get type 2.
		boolean isDirectory = entry.isDir();
		String sType = isDirectory ? "T" : "F";

		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile sType ", sType);
		}

		String sName = entry.getDisplayName();
		String sLabel = ((CloudNode) entry).getItemType();

		FileAttribute attribute = entry.getAttribute();
		long modifiedTime = attribute.getLastModified();
		long fileSize = isDirectory ? 0 : attribute.getSize();

		// Every column starts empty or zero, so a case that fills nothing still yields a full row;
		// targetDriveType stays 1 unless a chat room or a shortcut with a known title sets it to
		// 0.
		String key = "";
		String sUserSMTP = "";
		String sUserId = "";
		String sAltUserId = "";
		String sReference = "";
		String sCreateTime = "";
		long lCreateTime = 0;
		String sModifyTime = "";
		long lModifyTime = 0;
		String sTo = "";
		String sCc = "";
		String sItemClass = "";
		String parentFolderId = "";
		int fileSystemEntryType = isDirectory ? 0 : 2;
		String targetDriveId = "";
		String targetDrivePath = "";
		int targetDriveType = 1;
		String deltaToken = "";
		String changeType = "";
		String attachmentNames = "";

		try
		{
			if (entry instanceof CloudEntry)
			{
				CloudEntry sortableCloudFile = (CloudEntry) entry;
				ExchangeAttribute exchangeAttribute = sortableCloudFile.getEntryAttribute();

				key = exchangeAttribute.getAccessId();
				sItemClass = exchangeAttribute.getItemClass();

                ExchangeItem exchangeItem = exchangeAttribute.getItem();
				sReference = exchangeItem != null ? java.util.Objects.toString(exchangeAttribute.getItemId(), "") : ""; // reference = ExchangeAttribute.getItemId: the original item id the item carries (moved-item tracking), else its owner id

				// Only directory attributes carry a change token; file rows keep an empty token.
				if (exchangeAttribute.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
				{
                    deltaToken = exchangeAttribute.getChangeToken();
				}

				changeType = exchangeAttribute.getChangeType();

				// A raw Exchange folder supplies its unique id as parentFolderId and ends the type
				// checks, so the branches below apply only to attributes without one.
				com.ixdaria.sharepoint.ExchangeFolder exchangeFolder = exchangeAttribute.getRawFolder();
				if (exchangeFolder != null)
				{
					com.ixdaria.sharepoint.FolderId folderInfo = exchangeFolder.getFolderId();
					if (folderInfo != null)
					{
						parentFolderId = folderInfo.getUniqueId();
					}
				}
				else if (Office365DummyFolder.TEAMS_CHAT == exchangeAttribute.getFolder())
				{
					// Teams chat user, looked up by the base name of the item path
					String name = FileUtil.getBaseName(FileUtil.removeExtension(path));
					User exchangeUserInfo = getExchangeManager().getUserById(name);
					if (exchangeUserInfo == null)
					{
						// A missing user fails the whole conversion through the outer catch rather
						// than writing a row without an owner.
						throw new Exception("Failed to convert TEAMS_CHAT attribute as user cannot be found: " + name);
					}
					key = exchangeUserInfo.getMail();
					sUserId = exchangeUserInfo.getUserPrincipalName();
					sReference = exchangeUserInfo.getPreferredEmail();
					sName = exchangeUserInfo.getDisplayName();
					sLabel = Office365DummyFolder.TEAMS_CHAT.name();
				}
				else if (Office365DummyFolder.TEAMS_CHAT_ROOM == exchangeAttribute.getFolder())
				{
					sLabel = Office365DummyFolder.TEAMS_CHAT_ROOM.name();

					// The chat id drives both the lookup and the target path: id X gives target
					// "Office 365/Chats/X" whether or not the chat is found, and without a teams
					// store or chat the other columns keep their defaults.
					String id = attribute.getFileId();
					String sPath = "Office 365/Chats/" + id;

					TeamsStore teamsStore = getExchangeManager().getTeamsManager();
					Chat chatInfo = teamsStore != null ? teamsStore.getChat(id) : null;
					if (chatInfo != null)
					{
						key = id;

						sAltUserId = chatInfo.getMembersAsString();
						sItemClass = chatInfo.getChatType();
						// The title comes from the chat type, the member list, the topic and the
						// name of the entry's grandparent folder.
						sName = RestoreFile.getTeamsChatTopic(sItemClass, sAltUserId, chatInfo.getTopic(), entry.getParentFile().getParentFile().getName());
					}

					targetDriveId = sPath;
					targetDrivePath = sPath;
					targetDriveType = 0;
				}
				else if (Office365DummyFolder.CHATS == exchangeAttribute.getFolder())
				{
					sLabel = Office365DummyFolder.CHATS.name();

					sName = "Teams Chat";
				}
				else if (Office365DummyFolder.CHANNELS == exchangeAttribute.getFolder())
				{
					sLabel = Office365DummyFolder.CHANNELS.name();
					
					sName = "Channels";
				}
				else if (Office365DummyFolder.GROUP_MAIL == exchangeAttribute.getFolder())
				{
					sName = "Group Mail";
				}
				else if (Office365DummyFolder.USERS == exchangeAttribute.getFolder())
				{
					// The users folder row stores "{}" as key and the group membership JSON from
					// buildJson in the alternate user id; buildJson gives "[]" on any failure.
					key = "{}";
					sAltUserId = buildJson(path);
				}
				else if (Office365DummyFolder.GROUP == exchangeAttribute.getFolder())
				{
					ExchangeOnlineManager mgr = getExchangeManager();
					// The group id is the last segment of the parent path; an unknown group leaves
					// every column at its default.
					String groupId = FileUtil.getBaseName(parentPath);
					Group group = mgr.getGroupById(groupId);
					if (group != null)
					{
						GraphService service = getExchangeManager().getGraphService();
						// Slots as the 012 twin (Office365ExchangeOnlineBackupMgr) fills them from its
						// GroupSettings: the group's object id, type, owner roles, name (the mail, as the
						// group node names it), nickname, member roles, site URL and display name. Graph's
						// group listing selects no description or security identifier.
						GroupSettings groupInfo = new GroupSettings(group.getId(), group.getMail(), group.getMail(), group.getMailNickname(), null,
								String.join(",", group.getGroupTypes()), group.getDisplayName(), null, mgr.getGroupMembers(group), mgr.getGroupUsers(group), null);
						key = groupInfo.getId();
						sUserId = groupInfo.getGroupType();
						sAltUserId = groupInfo.getOwnerRolesJson();
						sReference = groupInfo.getName();
						// The mail nickname goes into the create-time column; since sCreateTime is
						// then non-empty, the row writes it as is instead of a numeric time.
						sCreateTime = groupInfo.getMailNickname();
						sTo = groupInfo.getMemberRolesJson();
						try
						{
							// A failed lookup is ignored. An empty or null result falls through to
							// the Graph group site, and a failure there leaves Cc empty.
							sCc = mgr.getGroupSiteUrl(groupInfo.getId());
						}
						catch (com.ixdaria.afc.cloud.CloudException e)
						{
							// skip
						}
						if (sCc == null || sCc.isEmpty())
						{
							try
							{
								sCc = service.getGroupSite(groupInfo.getId()).getWebUrl();
							}
							catch (com.ixdaria.afc.cloud.restclient.RestClientException e)
							{
								sCc = "";
							}
						}
						sItemClass = groupInfo.getDisplayName();
					}
				}
				else if (exchangeItem instanceof AppointmentItem)
				{
					AppointmentItem appointmentItem = (AppointmentItem) exchangeItem;
					Date dtStart = appointmentItem.getStart();
					// Appointments record start as create time and end as modify time, in epoch
					// milliseconds, with 0 when absent.
					lCreateTime = dtStart != null ? dtStart.getTime() : 0;
					Date dtEnd = appointmentItem.getEnd();
					lModifyTime = dtEnd != null ? dtEnd.getTime() : 0;
				}
				else if (exchangeItem instanceof ContactItem)
				{
					ContactItem contactItem = (ContactItem) exchangeItem;

					sUserId = contactItem.getEmailAddress();
				}
				else if (exchangeItem instanceof MailItem)
				{
					MailItem mailItem = (MailItem) exchangeItem;
					ItemReference sender = mailItem.getSender();
					if (sender != null)
					{
						String name = sender.getName();
						String address = sender.getAddress();
						// The sender column prefers the display name and falls back to the address
						// when the name is null or empty; the address alone goes to the user id.
						sUserSMTP = name != null && !"".equals(name) ? name : address;
						sUserId = address;
					}
					sAltUserId = mailItem.getInternetMessageId();
					Date dtCreated = mailItem.getCreatedTime();
					lCreateTime = dtCreated != null ? dtCreated.getTime() : 0;
					Date dtModified = mailItem.getLastModifiedTime();
					lModifyTime = dtModified != null ? dtModified.getTime() : 0;
					List toRecipients = mailItem.getToRecipients();
					if (toRecipients != null && !toRecipients.isEmpty())
					{
						for (Iterator i = toRecipients.iterator(); i.hasNext();)
						{
							ItemReference toRec = (ItemReference) i.next();
							// Each address is followed by the U+001E character, the last one
							// included, so recipients a and b give a, separator, b, separator with
							// nothing else between.
							sTo += toRec.getAddress() + "\u001e";
						}
					}
					List ccRecipients = mailItem.getCcRecipients();
					if (ccRecipients != null && !ccRecipients.isEmpty())
					{
						for (Iterator i = ccRecipients.iterator(); i.hasNext();)
						{
							ItemReference ccRec = (ItemReference) i.next();
							sCc += ccRec.getAddress() + "\u001e";
						}
					}
					// Attachment names are stored as a JSON array string such as
					// ["x.pdf","y.txt"]; no attachments leaves the column empty.
					List list =  mailItem.getAttachments();
					if (list != null && !list.isEmpty())
					{
						JSONArray array = new JSONArray();
						for (Iterator iterator = list.iterator(); iterator.hasNext();)
						{
							TaskRecord taskRecord = (TaskRecord) iterator.next();
							array.put(taskRecord.getName());
						}
						attachmentNames = array.toString();
					}
				}
				else if (exchangeItem instanceof StickyNote)
				{
					StickyNote note = (StickyNote) exchangeItem;
					Date dtCreated = note.getCreatedTime();
					lCreateTime = dtCreated != null ? dtCreated.getTime() : 0;
				}
				else if (exchangeItem instanceof PostItem)
				{
					PostItem postItem = (PostItem) exchangeItem;
					ItemReference sender = postItem.getSender();
					if (sender != null)
					{
						String name = sender.getName();
						String address = sender.getAddress();
						sUserSMTP = name != null && !"".equals(name) ? name : address;
						sUserId = address;
					}
					Date dtCreated = postItem.getCreatedTime();
					lCreateTime = dtCreated != null ? dtCreated.getTime() : 0;
				}
				else if (exchangeItem instanceof TaskItem)
				{
					TaskItem task = (TaskItem) exchangeItem;
					// Tasks use the start date as create time and the due date as modify time.
					Date dtStart = task.getStartDate();
					lCreateTime = dtStart != null ? dtStart.getTime() : 0;
					Date dtDue = task.getDueDate();
					lModifyTime = dtDue != null ? dtDue.getTime() : 0;
				}

				// Runs after the type cases, so a shortcut whose parent path has a recorded title
				// overrides the target columns set above; an absent or empty title leaves them as
				// they are.
				if (exchangeAttribute instanceof IOffice365Constants$ExchangeShortcutAttribute)
				{
					String chatTitle = (String) displayNames.get(parentPath);
					if (chatTitle != null && !"".equals(chatTitle))
					{
						targetDriveId = chatTitle;
						targetDrivePath = chatTitle;
						targetDriveType = 0;
					}
				}

			}
		}
		catch (Exception e)
		{
			throw new RuntimeException("[ExchangeAppManager.convertFileAttributeToBackupFile] " + e.getMessage(), e);
		}

		// Create and modify columns take the string value when one was set, else the epoch
		// milliseconds as text, e.g. an appointment starting at 1000 ms gives "1000".
		BackupFileLocal backupFile = new BackupFileLocal(sType, "", parentPath, Long.toString(modifiedTime), -1L, "", false, "", fileSize, fileSize, "", -1, -1, "", key,
				sUserId, sAltUserId, sReference, sCreateTime != null && !sCreateTime.isEmpty() ? sCreateTime : Long.toString(lCreateTime),
				sModifyTime != null && !sModifyTime.isEmpty() ? sModifyTime : Long.toString(lModifyTime), sTo, sCc, sItemClass, parentFolderId, sLabel, // label
				Long.toString(fileSize), "", sName, path, "");

		backupFile.setFileSystemObjectType((byte) fileSystemEntryType);
		backupFile.setFileSystemObjectTargetPath(targetDriveId);
		backupFile.setFileSystemObjectTargetCanonicalPath(targetDrivePath);
		backupFile.setFileSystemObjectTargetType((byte) targetDriveType);
		backupFile.setChangeToken(deltaToken);
		backupFile.setChangeType(changeType);
		backupFile.setAttachmentNames(attachmentNames);

		// In a multi-host set, a path for which containsSource holds and that is not a OneDrive or
		// personal-site path is its own host; otherwise a path for which hasSelectedSources holds
		// gets "ROOT", and other paths get no host name.
		if (this.backupSet.isMultipleHostBackupSet())
		{
			if (containsSource(path) && !(getExchangeManager().isOneDrivePath(new ResourcePath(path), true) || getExchangeManager().isPersonalSitePath(new ResourcePath(path), true)))
			{
				backupFile.setHostName(path);
			}
			else if (hasSelectedSources(path))
			{
				backupFile.setHostName("ROOT");
			}
		}

		// Sender display text from the mail or post case, empty for other types.
		backupFile.setOriginalExMailFrom(sUserSMTP);

		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", backupFile.toString());
		}

		// Only rows that converted without error reach the cache; nothing in this class removes
		// them.
		backupFileCache.add(backupFile);

		return backupFile;
	}

	/**
	 * Loads the users the mailbox paths resolve against: all users of the Exchange manager
	 * (SingleMailboxBackupTracker loads its one mailbox user only).
	 */
	@SneakyThrows
	public void loadUsers()
	{
		getExchangeManager().getAllUsers();
	}

	/** Whether the backup set deselects the path (SingleMailboxBackupTracker excludes none). */
	public boolean isExcludedPath(String path)
	{
		// Exact match against the deselected source list; a path below a deselected path does not
		// match.
		return backupSet.getDeselectedSourceList().contains(path);
	}

	/** Whether the path is one of the ids given to setSelectedIds (the ignored folders, ExchangeOnlineMailboxCmd); SingleMailboxBackupTracker ignores none. */
	public boolean isIgnoredPath(String path)
	{
		return selectedIds != null && selectedIds.contains(path);
	}

	/** The backup files converted so far (convertToBackupFile adds each one). */
	public List<BackupFileLocal> getBackupFileCache()
	{
		return backupFileCache;
	}

	/**
	 * The browse options of this manager's set (MS365SourceExplorer sets whether unlicensed users are
	 * excluded): its Office 365 Exchange Online destination, which holds that setting.
	 */
	public Office365ExchangeOnlineDestination getOptions()
	{
		return backupSet != null ? getOffice365Destination(backupSet) : null;
	}

	/**
	 * Whether an Exchange folder class is one of the folder types the built ExchangeAttribute maps
	 * (mail, contacts, calendar, tasks, notes, journal, post): CloudSourceExplorer keeps its own row
	 * layout then, else the parent's.
	 */
	public static boolean isKnownFolderType(String folderClass)
	{
		// Matches only these exact, case-sensitive class names, so "IPF.Note.Custom" gives false
		// while "IPF.Note.OutlookHomepage" is listed explicitly.
		if (folderClass == null)
		{
			return false;
		}
		switch (folderClass)
		{
			case "IPF.Note":
			case "IPF.Contact":
			case "IPF.Appointment":
			case "IPF.Task":
			case "IPF.StickyNote":
			case "IPF.Journal":
			case "IPF.Note.OutlookHomepage":
				return true;
			default:
				return false;
		}
	}

	/** getExchangeManager under the name EditSourceAPI calls it by. */
	public ExchangeOnlineManager getExchangeOnlineManager()
	{
		return getExchangeManager();
	}

	public ExchangeOnlineManager getExchangeManager()
	{
		return cloudMgr;
	}

	/**
	 * True when the manager treats the path as a mailbox; the flag is passed through unchanged.
	 */
	public boolean isMailbox(String path, boolean excludeSidePath)
	{
		ExchangeOnlineManager mgr = cloudMgr;
		ResourcePath chatPath = new ResourcePath(path);
		return mgr.isMailboxPath(chatPath, excludeSidePath);
	}

	/**
	 * Answers with the manager's users-root test for the path.
	 */
	public boolean isUserEnabled(String path, boolean excludeSidePath)
	{
		ExchangeOnlineManager mgr = cloudMgr;
		ResourcePath chatPath = new ResourcePath(path);
		return mgr.isUsersRootPath(chatPath, excludeSidePath);
	}

	public boolean isTeamsChat(String path, boolean excludeSidePath)
	{
		ExchangeOnlineManager mgr = cloudMgr;
		ResourcePath chatPath = new ResourcePath(path);
		return mgr.isTeamsChatPath(chatPath, excludeSidePath);
	}

	/**
	 * Resolves selected sources against the users folder's mailboxes. A CloudException2 from
	 * listing or narrowing yields null, which callers read as a selection that could not be
	 * narrowed; other exceptions propagate.
	 */
	@Override
	public LinkedHashMap collectSelectedSources(BackupSet backupSet, List selectedSources)
	{
		LinkedHashMap filteredSelectedSources = null;
		try
		{
			ArrayList collection = getMailboxes();
			filteredSelectedSources = collectSelectedEntries(backupSet, selectedSources, collection);
		}
		catch (Exception e)
		{
			// only a CloudException2 is swallowed
			if (!(e instanceof CloudException2))
			{
				throw e;
			}
		}

		return filteredSelectedSources;
	}

	// maps each selected source to the path it is backed up under;
	// returns null when the selection cannot be narrowed down
	public LinkedHashMap collectSelectedEntries(BackupSet backupSet, List selectedSources, ArrayList selectedMailboxes)
	{
		ExchangeOnlineManager mgr = getExchangeManager();
		LinkedHashMap map = new LinkedHashMap();

		for (Iterator i = selectedSources.iterator(); i.hasNext();)
		{
			SelectedSource selected = (SelectedSource) i.next();
			ResourcePath selPath = new ResourcePath(selected.getPath());

			if (mgr.isRootPath(selPath))
			{
				try
				{
					// Provider root selected: each related root container becomes a new selected
					// source and is resolved by recursing through collectSelectedSources, which
					// lists the mailboxes again.
					ArrayList relatedPaths = getRelatedUserPaths(backupSet);

					ArrayList srcs = new ArrayList();
					for (Iterator itr = relatedPaths.iterator(); itr.hasNext();)
					{
						srcs.add(new SelectedSource((String) itr.next()));
					}

					if (srcs.size() == 0)
					{
						// no related paths to narrow the root selection down to
						map = null;
						break;
					}

					LinkedHashMap filtered = collectSelectedSources(backupSet, srcs);

					if (filtered != null)
					{
						mergeSources(map, filtered);
					}
					else
					{
						map = null;
						break;
					}
				}
				catch (Exception e)
				{
					if (!(e instanceof CloudException2))
					{
						throw e;
					}
					// A cloud failure during expansion drops the whole map, not just this source.
					map = null;
					break;
				}
			}
			else if (mgr.isUsersRootPath(selPath, false))
			{
				// selected path is of an online user.
				try
				{

					// Users root selected: only the related mailboxes from the list passed in are
					// expanded, again through collectSelectedSources.
					ArrayList srcs = new ArrayList();
					for (Iterator itr = getRelatedPaths(backupSet, selectedMailboxes).iterator(); itr.hasNext();)
					{
						srcs.add(new SelectedSource((String) itr.next()));
					}

					LinkedHashMap filtered = collectSelectedSources(backupSet, srcs);

					if (filtered != null)
					{
						mergeSources(map, filtered);
					}
					else
					{
						map = null;
						break;
					}
				}
				catch (Exception e)
				{
					if (!(e instanceof CloudException2))
					{
						throw e;
					}
					map = null;
					break;
				}
			}
			else if (ExchangeOnlineManager.isArchiveMailboxPath(selPath, mgr.getProviderName(), mgr.getUsersFolderName(), false))
			{
				// selected path is of an archived user
				if (!mgr.getConfig().isGraphSupported() && selPath.segments.length >= 4)
				{
					// Without Graph support and with at least four segments, the key is built by
					// StringUtil.join from the selected path's segments with a count of 4.
					addSource(map, StringUtil.join(selPath.segments, "/", 4), selected);
				}
				else
				{
					String reference;
					// if we fail to get a reference, we can't safely back it up
					try
					{
						// With Graph, the key is the provider, the users folder and the path's
						// mailbox user name; if resolving the name throws anything, this source is
						// skipped while the others go on.
						reference = mgr.getProviderName() + "/" + mgr.getUsersFolderName() + "/" + mgr.getMailboxUsername(selPath, false);
					}
					catch (Throwable t)
					{
						continue;
					}
					addSource(map, reference, selected);
				}
			}
			else if (mgr.isTeamsChatPath(selPath, false) || mgr.isPublicFoldersChildPath(selPath, false))
			{
				// Teams chat and public-folder child selections all map to the one public folders
				// key.
				addSource(map, mgr.getProviderName() + "/Public Folders", selected);
			}
			else if (Office365BackupMgr.isGroupOutlookPath(selected.getPath()))
			{
				// Group Outlook selections are tested before the plain group case, so they map to
				// the group's Outlook subpath.
				addSource(map, mgr.getProviderName() + "/Groups/" + mgr.getPathSegment(selPath, false) + "/Outlook", selected);
			}
			else if (mgr.isGroupPath(selPath, false))
			{
				// Selections matching none of these cases add nothing to the map.
				addSource(map, mgr.getProviderName() + "/Groups/" + mgr.getPathSegment(selPath, false), selected);
			}
		}

		return map;
	}
	
	public void setDisplayNames(HashMap displayNames)
	{
		// Replaces the map convertToBackupFile reads for shortcut targets; its keys are parent
		// paths as passed to conversion.
		this.displayNames = displayNames;
	}

	public void putDisplayName(String id, String name)
	{
		// The same id given again overwrites the earlier title.
		displayNames.put(id, name);
	}

	public String getDisplayName(String id)
	{
		return (String) displayNames.get(id);
	}

	public void setPathList(ArrayList pathList)
	{
		this.entries = pathList;
	}

	public void setSelectedIds(Set selectedIds)
	{
		this.selectedIds = selectedIds;
	}

	/**
	 * Serialises the group tree, built with deleted users checked, as JSON for the users row; any
	 * throwable, a listing failure included, gives "[]".
	 */
	private String buildJson(String userUPN)
	{
		try
		{
			Iterator itr = buildTree(true).getMemberMap().entrySet().iterator();
			return buildJsonArray(itr, userUPN);
		}
		catch (Throwable t)
		{
			return "[]";
		}
	}

	// builds [{"groupId":..., "groupName":..., "members":[...]}, ...]
	private String buildJsonArray(Iterator groupIter, String upn)
	{
		StringBuilder jsonBuilder = new StringBuilder();
		jsonBuilder.append("[");

		appendGroups(groupIter, upn, jsonBuilder);

		jsonBuilder.append("]");
		return jsonBuilder.toString();
	}

	/**
	 * Adds a group when the backup set selects any of its members or the group itself; the member
	 * check stops at the first selected member.
	 */
	private void appendGroups(Iterator groupIterator, String upn, StringBuilder builder)
	{
		while (groupIterator.hasNext())
		{
			Map.Entry groupEntry = (Map.Entry) groupIterator.next();
			CloudNode group = (CloudNode) groupEntry.getKey();
			List members = (List) groupEntry.getValue();

			// check vs. users
			boolean shouldInclude = false;
			Iterator itr = members.iterator();
			while(itr.hasNext())
			{
				CloudNode member = (CloudNode) itr.next();
				String mailbox = upn + "/" + member.getName();
				if(backupSet.isSelected(member, false))
				{
					shouldInclude = true;
					break;
				}
			}

			// or direct group selection
			shouldInclude = shouldInclude || backupSet.isSelected(group, false);

			if (!shouldInclude)
			{
				continue;
			}

			appendSeparator(builder);
			appendGroup(group, members, builder);
		}
	}

	private void appendSeparator(StringBuilder builder)
	{
		// The builder starts as "[", so length 1 means no group yet: the first group gets no comma
		// and each later one does.
		if (builder.length() > 1)
		{ // More than just "["
			builder.append(",");
		}
	}

	private void appendGroup(CloudNode group, List members, StringBuilder builder)
	{
		String groupJson = groupToJson(group, members);
		builder.append(groupJson);
	}

	private String groupToJson(CloudNode group, List members)
	{
		String s = buildGroupObject(group.getName(), group.getDisplayName(), members).toJSONString();
		return s;
	}

	private JSONObject buildGroupObject(String groupId, String groupName, List members)
	{
		JSONObject json = new JSONObject();
		json.put("groupId", groupId);
		json.put("groupName", groupName);
		// The members value is a StringBuilder holding an array already serialised, not a
		// JSONArray.
		json.put("members", membersToJson(members));
		return json;
	}

	private StringBuilder membersToJson(List members)
	{
		StringBuilder memberBuilder = new StringBuilder();
		memberBuilder.append("[");

		appendMembers(members, memberBuilder);

		memberBuilder.append("]");
		return memberBuilder;
	}

	private void appendMembers(List members, StringBuilder builder)
	{
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			CloudNode member = (CloudNode) it.next();
			appendMember(member, builder);
			// A comma follows each member except the last, so two members give [{...},{...}].
			appendComma(it, builder);
		}
	}

	private void appendMember(CloudNode member, StringBuilder builder)
	{
		JSONObject j = memberToJson(member);
		String s = j.toJSONString();
		builder.append(s);
	}

	private JSONObject memberToJson(CloudNode member)
	{
		JSONObject json = new JSONObject();

		String name = member.getName();
		String displayName = member.getDisplayName();

		// The member node's name is written as userPrincipalName.
		json.put("userPrincipalName", name);
		json.put("displayName", displayName);
		return json;
	}

	private void appendComma(Iterator it, StringBuilder builder)
	{
		if (it.hasNext())
		{
			builder.append(",");
		}
	}
	
	/**
	 * True only for a single-segment path as StringUtil.split cuts it, e.g. "Office 365" is true
	 * and "Office 365/Users" false; null and empty paths are false.
	 */
	public static boolean isTopFolderPath(String path)
	{
		if (path == null || "".equals(path))
			return false;

		String[] tokens = StringUtil.split(path, "/");
		
		return tokens.length == 1;
	}

	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		return getOffice365Destination(backupSet);
	}

	public ExchangeOnlineManager getCloudManager()
	{
		return getExchangeManager();
	}

}
