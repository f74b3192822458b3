/*
 * Routes Google Workspace backup and restore calls by path: a path whose parent names a user
 * service goes to the app manager registered for that name (Drive, Gmail, Calendar, Tasks,
 * Contacts, Chat or Meet), and any other path is served by this class and its superclass. Every
 * path-based call resolves its manager through findBackupMgr. When IConstant.NUM_OF_COPIES is
 * above one, lookups and listings rewrite paths to carry numbered copy suffixes. Creating the
 * cloud manager records the init info that the app managers are built with, and finish closes
 * every app manager before the superclass. Static helpers derive parent source paths and clear
 * per-type markers on backup files, and getSelectedUsers resolves the backup set's selections into
 * directory users.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsTopLevelAttribute;
import com.ixdaria.afc.cloud.google.workspace.ResourceEntry;
import com.ixdaria.afc.cloud.google.workspace.ResourceItem;
import com.ixdaria.afc.cloud.google.workspace.ResourceRegistry;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.User;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A delegator to {@link AbstractGwsAppBackupMgr}
 */
public class GwsBackupMgr extends AbstractBreakDownableBackupMgr implements com.ixdaria.obx.core.backup.googleworkspace.GwsCloudBackupMgr
{
	/**
	 * Init info recorded by createCloudFileSystem and handed to each app manager in
	 * initBackupMgrs. The field has no initializer, so a value stored while the superclass
	 * constructor runs is not overwritten when this class's field initializers run afterwards.
	 */
	private CloudInitInfo fileSystem;

	/**
	 * App managers keyed by the service name that PathUtil.getUserServiceName returns for a path's
	 * parent. findBackupMgr and getBackupMgr look names up here, and finish closes each value.
	 */
	private final Map<String, AbstractGwsAppBackupMgr<?, ? extends GwsFileAttribute<?>, ?>> backupMgrs = new HashMap<>();

	/**
	 * Created in initialize only after initBackupMgrs has returned, so it is never built when
	 * creating an app manager throws.
	 */
	private GwsBackupMgrHelper mgrHelper;

	public GwsBackupMgr(BackupSet backupSet, String selectedSource)
	{
		this(backupSet, selectedSource, true);
	}

	public GwsBackupMgr(BackupSet backupSet, String selectedSource, boolean isSource)
	{
		super(backupSet, selectedSource, isSource);
		initialize();
	}

	public GwsBackupMgr(RestoreSet rs, CloudSettings googleAccessInfo, RestoreLocation restoreLocation, String destDir, ModelEventDispatcher eventDispatcher)
	{
		this(rs, googleAccessInfo, restoreLocation, destDir, eventDispatcher, true);
	}

	public GwsBackupMgr(RestoreSet rs, CloudSettings googleAccessInfo, RestoreLocation restoreLocation, String destDir, ModelEventDispatcher eventDispatcher, boolean isSource)
	{
		super(rs, googleAccessInfo, restoreLocation, destDir, eventDispatcher, isSource);
		initialize();
	}

	private void initialize()
	{
		initBackupMgrs();

		mgrHelper = new GwsBackupMgrHelper(this);
	}

	@SneakyThrows
	private void initBackupMgrs()
	{
		// If any app manager constructor throws IOException, finish() closes the managers already
		// in backupMgrs and the superclass resources. Its own failure is swallowed, and the
		// original IOException is rethrown; @SneakyThrows lets that checked exception leave
		// without a throws clause.
		try
		{
			backupMgrs.put("Drive", new DriveBackupMgr(backupSet, fileSystem, this));
			backupMgrs.put("Gmail", new GmailBackupMgr(backupSet, fileSystem, this));
			backupMgrs.put("Calendar", new CalendarBackupMgr(backupSet, fileSystem, this));
			backupMgrs.put("Tasks", new TasksBackupMgr(backupSet, fileSystem, this));
			backupMgrs.put("Contacts", new ContactsBackupMgr(backupSet, fileSystem, this));
			backupMgrs.put("Chat", new ChatBackupMgr(backupSet, fileSystem, this));
			backupMgrs.put("Meet", new MeetBackupMgr(backupSet, fileSystem, this));
		}
		catch (IOException e)
		{
			try
			{
				finish();
			}
			catch (Exception tmp)
			{
			}
			throw e;
		}
	}

	private AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> findBackupMgr(String path)
	{
		// The manager is chosen from the parent's service name. A null name means the path sits
		// above any app, so this delegator answers itself. A name missing from backupMgrs gives
		// null from the map and leads to the RuntimeException below.
		String parent = FileUtil.getParent(path);
		String appName = PathUtil.getUserServiceName(parent);

		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> r = appName != null ? getBackupMgr(appName) : this;
		if (r == null)
		{
			throw new RuntimeException("[GwsBackupMgr.getBackupMgr] No backup mgr available for " + path);
		}
		return r;
	}

	public AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> getBackupMgr(String appName)
	{
		return backupMgrs.get(appName);
	}

	protected boolean isRootPath(String path)
	{
		// True when the parent of path carries no service name, which is the same case in which
		// findBackupMgr returns this.
		return PathUtil.getUserServiceName(FileUtil.getParent(path)) == null;
	}

	public GwsSingleInstanceBackupMgr getAppSingleInstanceBackupMgr(String path)
	{
		// Appending a dummy child makes the parent of dp equal to path, so findBackupMgr resolves
		// the app that owns path itself rather than the app of its parent. The same dummy path is
		// then passed to getSingleInstance.
		String dp = path + "/dummy";
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> m = findBackupMgr(dp);
		if (!(m instanceof AbstractGwsAppBackupMgr))
		{
			throw new RuntimeException("[GwsBackupMgr.getAppSingleInstanceBackupMgr] Invalid backup mgr for " + path);
		}

		AbstractGwsAppBackupMgr<?, ? extends GwsFileAttribute<?>, ?> appMgr = (AbstractGwsAppBackupMgr<?, ? extends GwsFileAttribute<?>, ?>) m;
		// CloudException is rethrown unchecked so that the method needs no throws clause.
		try { return appMgr.getSingleInstance(dp); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
	}

	@SneakyThrows
	protected GwsManager createCloudFileSystem(CloudInitInfo fileSystem, BandwidthControlSettings bandwidthSetting, boolean isBackup, boolean isContentOnly)
	{
		// The superclass version is called explicitly, because an unqualified createCloudMgr would
		// dispatch to this class's override and loop back here.
		GwsManager mgr = (GwsManager) super.createCloudMgr(fileSystem, bandwidthSetting, isBackup, isContentOnly);
		// The field is recorded only after the superclass call returns, so a failed creation
		// leaves the previous value in place.
		this.fileSystem = fileSystem;
		return mgr;
	}

	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		return backupSet.getGoogleWorkspaceSource();
	}

	@Override
	public FileEntry getCloudObject(String path)
	{
		// support copies
		if (IConstant.NUM_OF_COPIES > 1)
		{
			// Element 3 of the path is where a copy suffix may appear. If the path is too short or
			// extraction fails, node stays empty and the plain lookup at the end is used.
			String node = "";
			try
			{
				node = PathUtil.getPathElement(path, 3);
			}
			catch (Exception e)
			{
			}

			if (!node.isEmpty() && IConstant.COPY_NAME_MATCHER.test(node))
			{
				String origPath = path;
				// Text after the last '-' is the copy number and text before it is the base name,
				// so node 'u-2' gives copyNo '2' and base 'u'. The attribute and display path are
				// then looked up for the base path.
				String copyNo = node.substring(node.lastIndexOf('-') + 1);

				// get parent of the copies
				path = path.replace(node, node.substring(0, node.lastIndexOf('-')));

				GwsFileAttribute<?> attr;
				try { attr = getGwsFileAttribute(path); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
				// A base path with no attribute means there is no copy either.
				if (attr == null)
				{
					return null;
				}

				// check if this is top level folder
				String elem[] = PathUtil.splitPath(path);
				// Exactly three path elements marks a top-level node. Only in that case are the
				// attribute's name and display name given the copy suffix below.
				boolean topLevel = elem.length == 3;

				String dp = toDisplayPath(path, attr.getDisplayName());

				path = origPath;
				// Changing path to match copy path
				if (dp != null && elem.length >= 3)
				{
					// The suffix is put back on element 3 of the display path, so a display
					// element 'Name' becomes 'Name-2'. If extraction fails, the display path of
					// the base is used unchanged.
					try
					{
						String elem2 = PathUtil.getPathElement(dp, 3);
						// add copyNo to the path
						dp = dp.replace(elem2, elem2 + "-" +  copyNo);
					}
					catch (Exception e)
					{
					}
				}

				// The entry is built on attr.copy(), so the name edits below act on the object
				// that copy() returned rather than on attr. The entry keeps the original copy
				// path.
				FileEntry rs = FileEntry.create(path, dp, attr.copy());

				// top level node in the path
				if (topLevel && rs.getAttribute() != null)
				{
					// For copy 2 of a top-level node, the name 'u' becomes 'u-2', and the display
					// name gets the same suffix. Null or empty names are left as they are.
					String n = rs.getAttribute().getName();
					if (n != null && !n.isEmpty())
					{
						n += "-" + copyNo;
						rs.getAttribute().setName(n);
					}

					if (rs.getAttribute() instanceof GwsFileAttribute<?>)
					{
						String sdn = ((GwsFileAttribute<?>) rs.getAttribute()).getDisplayName();
						if (sdn != null && !sdn.isEmpty())
						{
							sdn += "-" + copyNo;
							((GwsFileAttribute<?>) rs.getAttribute()).setDisplayName(sdn);
						}
					}
				}
				return rs;
			}
		}

		// no copies involved
		GwsFileAttribute<?> attr;
		try { attr = getGwsFileAttribute(path); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
		if (attr == null)
		{
			return null;
		}
		// The display path comes from toDisplayPath, which itself routes by the manager that owns
		// the path.
		return FileEntry.create(path, toDisplayPath(path, attr.getDisplayName()), attr);
	}

	@Override
	public Iterator<? extends FileEntry> listObjects(String parentFolder, String filter1, String filter2)
	{
		return listObjects(parentFolder, filter1, filter2, false);
	}

	@Override
	public Iterator<? extends FileEntry> listObjects(String parentFolder, String filter1, String filter2, boolean isMoveDest)
	{
		// The dummy child makes findBackupMgr resolve the manager that owns parentFolder itself. A
		// result of this means parentFolder is above any app.
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(parentFolder + "/dummy");

		// delegates to sub mgr
		if (mgr != this)
		{
			// support copies
			if (IConstant.NUM_OF_COPIES > 1)
			{
				String node = "";
				try
				{
					node = PathUtil.getPathElement(parentFolder, 3);
				}
				catch (Exception e)
				{
				}

				if (!node.isEmpty() && IConstant.COPY_NAME_MATCHER.test(node))
				{
					String copyFolder = parentFolder;
					String copyNo = node.substring(node.lastIndexOf('-') + 1);
					// get parent of the copies
					parentFolder = parentFolder.replace(node, node.substring(0, node.lastIndexOf('-')));
					// The base folder is listed through the app manager, and all of its results
					// are read into a list at once instead of being streamed.
					Iterator<? extends FileEntry> cit = mgr.listObjects(parentFolder, filter1, filter2, isMoveDest);

					// children keep the copy path, as in getCloudObject()
					List<FileEntry> copyList = new ArrayList<>();
					while (cit.hasNext())
					{
						FileEntry c = cit.next();
						String cp = c.getPath();
						// A child path under the base folder is re-rooted under the copy folder,
						// so base 'P/u' with copy 'P/u-2' turns 'P/u/Mail' into 'P/u-2/Mail'.
						// Paths that do not start with the base folder are kept as they are.
						if (cp != null && cp.startsWith(parentFolder))
						{
							cp = copyFolder + cp.substring(parentFolder.length());
						}
						// Only GoogleWorkspaceFileNode entries expose a display path; any other
						// entry ends up with a null display path. Element 3 of the display path
						// gets the copy suffix, by the same rule as getCloudObject.
						String cdp = c instanceof GoogleWorkspaceFileNode ? ((GoogleWorkspaceFileNode) c).getDisplayPath() : null;
						if (cdp != null)
						{
							try
							{
								String e3 = PathUtil.getPathElement(cdp, 3);
								cdp = cdp.replace(e3, e3 + "-" + copyNo);
							}
							catch (Exception e)
							{
							}
						}
						// The child's attribute object is reused as it is, without the copy()
						// taken at the top level.
						copyList.add(FileEntry.create(cp, cdp, c.getAttribute()));
					}
					return copyList.iterator();
				}
			}

			// When the folder has no copy suffix, the app manager's listing is returned. Under the
			// users path or a users folder, each listed entry is first expanded into numbered
			// copies by expandCopies.
			Iterator<? extends FileEntry> it = mgr.listObjects(parentFolder, filter1, filter2, isMoveDest);

			if (PathUtil.isUsersPath(parentFolder) || PathUtil.isUsersFolderPath(parentFolder))
			{
				// expand copies
				it = expandCopies(it);
			}
			return it;
		}

		// this is the top level, app list
		RowIterator<GwsTopLevelAttribute> listAttr = ((GwsManager) getCloudMgr()).listFiles(parentFolder, false, false, isMoveDest, filter2, null);
		return new AbstractNodeIterator<FileEntry, GwsTopLevelAttribute>(parentFolder, listAttr)
		{
			// Returns null when no listing was opened or when the row iterator yields null. Each
			// entry's path is its name, prefixed by folderPath and '/' when folderPath is
			// non-empty, and its display path comes from the outer toDisplayPath.
			public synchronized FileEntry nextNode()
			{
				if (iterator == null)
				{
					return null;
				}

				GwsTopLevelAttribute attr = iterator.next();
				if (attr == null)
				{
					return null;
				}

				String path = attr.getName();
				if (folderPath != null && !folderPath.isEmpty())
				{
					path = folderPath + "/" + path;
				}

				String dp = GwsBackupMgr.this.toDisplayPath(path, attr.getDisplayName());

				// add the leading / for dest path
				if (isMoveDest && !path.startsWith("/"))
				{
					// For a move destination, a relative path and its display path both get a
					// leading '/'. A path that already starts with '/' leaves both untouched.
					path = "/" + path;
					dp = "/" + dp;
				}

				return FileEntry.create(path, dp, attr);
			}

			@Override
			public FileEntry next()
			{
				return nextNode();
			}
		};
	}

	/**
	 * When NUM_OF_COPIES is 1, the iterator is returned unread. Otherwise every entry is drained
	 * into a list, each one followed by its numbered copies, so with three copies entry 'u1'
	 * yields 'u1', 'u1-2' and 'u1-3'.
	 */
	private Iterator<? extends FileEntry> expandCopies(Iterator<? extends FileEntry> it)
	{
		if (IConstant.NUM_OF_COPIES == 1)
		{
			return it;
		}

		List<FileEntry> list1 = new ArrayList<>();
		while (it.hasNext())
		{
			FileEntry node1 = it.next();

			// The original's display path serves as the item id. Entries that are not
			// GoogleWorkspaceFileNode give their copies a null item id.
			String path = node1.getPath();
			// the item id of each copy gets the copy suffix as well
			String itemId = node1 instanceof GoogleWorkspaceFileNode ? ((GoogleWorkspaceFileNode) node1).getDisplayPath() : null;

			for (int cc = 1; cc <= IConstant.NUM_OF_COPIES; cc++)
			{
				FileEntry node = null;
				// Copy 1 is the original entry, unchanged. Each later copy gets a suffixed path
				// and item id, plus a copied attribute whose non-empty name and display name end
				// in '-' and the copy number.
				if (cc == 1)
				{
					node = node1;
				}
				else
				{
					node = FileEntry.create(path + "-" + cc, itemId == null ? null : itemId + "-" + cc, node1.getAttribute().copy());
					// copy the attribute and set the name with suffix
					if (node.getAttribute() != null)
					{
						String n = node.getAttribute().getName();
						if (n != null && !n.isEmpty())
						{
							n += "-" + cc;
							node.getAttribute().setName(n);
						}

						if (node.getAttribute() instanceof GwsFileAttribute<?>)
						{
							String sdn = ((GwsFileAttribute<?>) node.getAttribute()).getDisplayName();
							if (sdn != null && !sdn.isEmpty())
							{
								sdn += "-" + cc;
								((GwsFileAttribute<?>) node.getAttribute()).setDisplayName(sdn);
							}
						}
					}
				}
				list1.add(node);
			}
		}
		return list1.iterator();
	}

	@Override
	public boolean existsPath(String path)
	{
		// openContent, openFileStream and getGwsFileAttribute route the same way: a path under an
		// app goes to that app's manager, and anything else goes to the superclass.
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(path);

		if (mgr != this)
		{
			return mgr.existsPath(path);
		}

		return super.existsPath(path);
	}

	@Override
	public boolean moveObject(String srcPath, String destPath)
	{
		// movePath returns the destination that the cloud manager actually used. Success is judged
		// by whether that path now exists, not by the destPath that was requested.
		destPath = ((GwsManager) getCloudMgr()).movePath(srcPath, destPath);
		return existsPath(destPath);
	}

	@Override
	public InputStream openContent(String path, long offset)
	{
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(path);

		if (mgr != this)
		{
			return mgr.openContent(path, offset);
		}

		return super.openContent(path, offset);
	}

	@Override
	public InputStream openFileStream(String path)
	{
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(path);

		if (mgr != this)
		{
			return mgr.openFileStream(path);
		}

		return super.openFileStream(path);
	}

	public GwsFileAttribute<?> getGwsFileAttribute(String path) throws CloudException
	{
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(path);

		if (mgr != this)
		{
			return (GwsFileAttribute<?>) mgr.getFileAttribute(path);
		}

		return (GwsFileAttribute<?>) super.getFileAttribute(path);
	}

	@Override
	public BackupFileLocal convertToBackupFile(FileEntry node, String extResourcePath, String folder, BackupSetEventDispatcher bsed)
	{

		// Only GoogleWorkspaceFileNode entries can be converted; any other entry type throws here.
		if (!(node instanceof GoogleWorkspaceFileNode))
		{
			throw new IllegalArgumentException("[GwsBackupMgr.convertFileAttributeToBackupFile] Invalid CloudFileNode type: " + node.getClass().getName() + ", path: " + extResourcePath);
		}

		// Routing uses the target folder, not the node's own path, so the node is converted by the
		// manager of the folder it is listed in. On both branches the item id is set to the node's
		// display path.
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(folder);

		if (mgr != this)
		{
			BackupFileLocal bfl = mgr.convertToBackupFile(node, extResourcePath, folder, bsed);
			// include the itemId
			bfl.setItemID(((GoogleWorkspaceFileNode) node).getDisplayPath());
			return bfl;
		}

		GwsFileAttribute<?> attr = ((GoogleWorkspaceFileNode) node).getAttribute();

		boolean isDir = ((GoogleWorkspaceFileNode) node).isDir();

		// Directories get hidden 'T' and files get 'F'. Directories also get size 0, whatever
		// their attribute reports.
		String hidden = isDir ? "T" : "F";
		String path = ((GoogleWorkspaceFileNode) node).getDisplayPath();
		String extType = ((GoogleWorkspaceFileNode) node).getExtType();
		long mtime = attr.getLastModified();
		long size = isDir ? 0 : attr.getSize();
		String name = attr.getName();

		// Inode, block, owner and group fields have no source here, so they are passed as empty
		// strings or zero.
		String inode = "";
		String blkSize = "";
		String ownerStr = "";
		String owner = "";
		long uid = 0;
		String groupName = "";
		long gid = 0;
		String oriOwner = "";
		String oriDomain = "";
		String oriGroup = "";
		String oriGroupDomain = "";
		String fileSetName = "";

		// 0 for a directory, 2 for a file
		byte fileSystemObjectType = (byte) (isDir ? 0 : 2);

		String fileSystemObjectTargetPath = "";
		String fileSystemObjectTargetCanonicalPath = "";
		byte fileSystemObjectTargetType = 1;

		// Only entries with ext type USERS carry owner data, which is the group registry
		// serialized as JSON. A lookup or serialization failure leaves ownerStr empty, and the
		// conversion carries on.
		if ("USERS".equals(extType))
		{
			try
			{
				ownerStr = getUserGroups().toJson();
			}
			catch (CloudException | JsonProcessingException e)
			{
			}
		}

		// mtime, uid, gid and size are passed as decimal strings, and the size appears in three
		// arguments.
		BackupFileLocal bf = new BackupFileLocal(hidden, "", folder, Long.toString(mtime), -1, inode, false, blkSize, size, size, fileSetName, -1, -1, fileSystemObjectTargetPath, name, owner, ownerStr, groupName, Long.toString(uid), Long.toString(gid), oriOwner, oriDomain, oriGroup, oriGroupDomain, extType, Long.toString(size), "",
				path, extResourcePath, ""
		);

		bf.setFileSystemObjectType(fileSystemObjectType);
		bf.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
		bf.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
		bf.setFileSystemObjectTargetType(fileSystemObjectTargetType);

		// include the itemId
		bf.setItemID(((GoogleWorkspaceFileNode) node).getDisplayPath());

		if (DebugLog2.debugEnabled)
		{
			DebugLog2.debug("convertFileAttributeToBackupFile ", bf.toString());
		}

		// Listeners are notified here only on the top-level branch. Results from app managers
		// return earlier without reaching this call.
		eventListeners.notifyListeners(bf);

		return bf;
	}

	/**
	 * Returns an empty registry unless the manager uses a service account. Groups or members that cannot be
	 * resolved are skipped, not reported.
	 */
	private ResourceRegistry getUserGroups() throws CloudException, JsonProcessingException
	{
		ResourceRegistry r = new ResourceRegistry();

		GwsManager googleMgr = (GwsManager) getCloudMgr();
		if (!googleMgr.isServiceAccount())
		{
			return r;
		}

		for (Map.Entry<String, List<Member>> e : googleMgr.getGroupMembersMap().entrySet())
		{
			Group g = googleMgr.getGroup(e.getKey());
			if (g == null)
			{
				continue;
			}

			// A group is registered even when none of its members resolve, so it may appear with
			// no items.
			ResourceEntry group = new ResourceEntry(g.getName(), g.getId());
			List<Member> users = e.getValue();
			if (users != null && !users.isEmpty())
			{
				for (Member member : users)
				{
					// A member whose id finds no user is dropped. Each item that is kept holds the
					// user's primary email, full name and id.
					User u = googleMgr.getUserById(member.getId());
					if (u == null)
					{
						continue;
					}
					group.addItem(new ResourceItem(u.getPrimaryEmail(), u.getName().getFullName(), u.getId()));
				}
			}
			r.addResource(group);
		}
		return r;
	}

	@Override
	protected void removeUnrelated(BackupSet backupSet, LinkedHashMap map)
	{
		// not supported
	}

	@Override
	public LinkedHashMap collectSelectedSources(BackupSet backupSet, List selectedSources)
	{
		// The raw list is treated as a list of SelectedSource, so an element of any other type
		// fails with ClassCastException inside the loop.
		List<SelectedSource> selectedSourceList = selectedSources;
		LinkedHashMap targetMap = new LinkedHashMap();

		for (SelectedSource ss : selectedSourceList)
		{
			String path = ss.getPath();

			// Backup, app and item source paths map to themselves with a single-entry list. A path
			// repeated in the input replaces the earlier list but keeps its first position in the
			// LinkedHashMap.
			if (PathUtil.isBackupSourcePath(path) || PathUtil.isAppSourcePath(path) || PathUtil.isItemSourcePath(path))
			{
				targetMap.put(path, new ArrayList(Collections.singletonList(ss)));
			}
			else if (PathUtil.isUsersFolderPath(path))
			{
				// A users folder is broken down into one entry per listed child, keyed by the
				// folder path, '/' and the child's name, each with a fresh SelectedSource. A
				// listing failure is rethrown with the folder path attached.
				try
				{
					listObjects(path, null, null).forEachRemaining(cloudNode -> {
						String p = path + "/" + cloudNode.getName();
						SelectedSource childSS = new SelectedSource(p);
						targetMap.put(p, new ArrayList(Collections.singletonList(childSS)));
					});
				}
				catch (com.ixdaria.afc.cloud.CloudUncheckedException e)
				{
					throw new RuntimeException("[GwsBackupMgr.breakDownSelectedSource] Failed to list " + path + ". Reason=" + e, e);
				}
			}
			else
			{
				throw new RuntimeException("[GwsBackupMgr.breakDownSelectedSource] Invalid path: " + path);
			}
		}
		return targetMap;
	}

	public void checkAccessible(String path) throws Exception
	{
		String msg = "[GwsBackupMgr.checkAccessible] ";

		// Only backup, app or item access paths are checked. A single-instance path is proven by
		// resolving its app's single instance, which throws when no app manager serves it.
		if (PathUtil.isBackupAccessPath(path) || PathUtil.isAppAccessPath(path) || PathUtil.isItemAccessPath(path))
		{
			if (PathUtil.isSingleInstancePath(path))
			{
				getAppSingleInstanceBackupMgr(path);
			}
			else
			{
				// hasNext() is called so that a listing which fails on its first read throws here.
				// Its result is ignored, so an empty folder still counts as accessible.
				Iterator<?> iterator = listObjects(path, null, null);
				iterator.hasNext();
			}
		}
		else
		{
			throw new Exception(msg + "Invalid path: " + path);
		}
	}

	@Override
	@SneakyThrows
	public void finish()
	{
		// Every app manager is finished even after one of them fails. Only the first exception is
		// kept and rethrown after the loop, and the finally block runs super.finish() in all
		// cases; @SneakyThrows lets the checked Exception escape.
		Exception ex = null;
		try
		{
			for (AbstractGwsAppBackupMgr<?, ? extends GwsFileAttribute<?>, ?> m : backupMgrs.values())
			{
				try
				{
					m.finish();
				}
				catch (Exception e)
				{
					if (ex == null)
					{
						ex = e;
					}
				}
			}

			if (ex != null)
			{
				throw ex;
			}
		}
		finally
		{
			super.finish();
		}
	}

	/**
	 * Returns the user accounts which are mapped in the backup set.
	 *
	 * @param backupSet the backup set.
	 * @return list of users.
	 */
	public List<User> getSelectedUsers(BackupSet backupSet) throws CloudException
	{
		// Set when a selected source is the users root. The loop stops at that point, so selected
		// entries after it add nothing to mappedUsers.
		boolean isBackupAll = false;

		// gather all users specified in the selected sources
		Set<String> mappedUsers = new HashSet<String>();
		for (String sourcePath : backupSet.getSelectedSourceList())
		{
			if (PathUtil.isUsersPath(sourcePath))
			{
				isBackupAll = true;
				break;
			}
			else if (PathUtil.isUserPath(sourcePath))
			{
				mappedUsers.add(PathUtil.getUserId(sourcePath));
			}
			else if (PathUtil.isUsersByGroupPath(sourcePath))
			{
				mappedUsers.addAll(getGroupMemberIds(PathUtil.getUsersByGroupId(sourcePath)));
			}
			else if (PathUtil.isUsersByOrgUnitPath(sourcePath))
			{
				mappedUsers.addAll(getUserIds(PathUtil.getUsersByOrgUnitId(sourcePath)));
			}
		}

		// gather all users specified in the deselected sources
		Set<String> unmappedUsers = new HashSet<String>();
		// A deselection never overrides an explicit selection: a user already in mappedUsers is
		// not added to unmappedUsers, whether deselected directly, by group or by org unit.
		for (String sourcePath : backupSet.getDeselectedSourceList())
		{
			if (PathUtil.isUserPath(sourcePath))
			{
				String userId = PathUtil.getUserId(sourcePath);
				if (!mappedUsers.contains(userId))
				{
					unmappedUsers.add(userId);
				}
			}
			else if (PathUtil.isUsersByGroupPath(sourcePath))
			{
				for (String userId : getGroupMemberIds(PathUtil.getUsersByGroupId(sourcePath)))
				{
					if (!mappedUsers.contains(userId))
					{
						unmappedUsers.add(userId);
					}
				}
			}
			else if (PathUtil.isUsersByOrgUnitPath(sourcePath))
			{
				for (String userId : getUserIds(PathUtil.getUsersByOrgUnitId(sourcePath)))
				{
					if (!mappedUsers.contains(userId))
					{
						unmappedUsers.add(userId);
					}
				}
			}
		}

		// now gather all selected users
		List<User> selectedUsers = new ArrayList<User>();
		Iterator<? extends FileEntry> users = listObjects("Google Workspace/Users", null, null);
		while (users.hasNext())
		{
			FileEntry node = users.next();

			// Status 1 skips the user outright. Otherwise a user goes on only if all users are
			// selected, the status is 0, or the entry name is a mapped id. By the next test that
			// condition already holds, so membership in unmappedUsers alone decides.
			int status = this.backupSet.calculateFilStatus(node);
			if (status == 1)
			{
				continue;
			}

			String userId = node.getName();
			if(!isBackupAll && status != 0 && !mappedUsers.contains(userId))
			{
				continue;
			}

			// skip the users which are explicitly deselected
			if ((isBackupAll || status == 0 || mappedUsers.contains(userId)) && !unmappedUsers.contains(userId))
			{
				// Each user that is kept is fetched again by id from the cloud manager.
				selectedUsers.add(((GwsManager) getCloudMgr()).getUserById(userId));
			}
		}

		return selectedUsers;
	}

	private List<String> getGroupMemberIds(String groupId) throws CloudException
	{
		// Both helpers reduce directory results to ids, which is the form that getSelectedUsers
		// compares against listed entry names.
		return ((GwsManager) getCloudMgr()).getGroupMembers(groupId).stream().map(member -> member.getId()).collect(Collectors.toList());
	}

	private List<String> getUserIds(String ouName) throws CloudException
	{
		return ((GwsManager) getCloudMgr()).getUsersInOrgUnit(ouName).stream().map(user -> user.getId()).collect(Collectors.toList());
	}

	protected String getUserDisplayName(String sourceName)
	{
		return formatUserName(sourceName, true);
	}

	/**
	 * A missing user and a CloudException both give 'USER_NOT_FOUND-' followed by the id, so id
	 * '42' becomes 'USER_NOT_FOUND-42'. displayMode is passed on to GwsManager.getUserDisplayName.
	 */
	protected String formatUserName(String id, boolean displayMode)
	{
		try
		{
			User user = ((GwsManager) getCloudMgr()).getUserById(id);
			if (user != null)
			{
				return GwsManager.getUserDisplayName(user, displayMode);
			}
		}
		catch (CloudException e)
		{
		}

		return "USER_NOT_FOUND-" + id;
	}

	/*
	 * Converts the path to a display friendly path, e.g. for logs and system messages.
	 *
	 * Else return path as it is.
	 */
	public String toDisplayPath(String path, String displayName)
	{
		// At the top level, only paths with a user prefix change: element 2, the user id, is
		// replaced by the escaped display name, and the elements are rejoined with '/'. App paths
		// are rendered by the app's single instance using displayName, and fall back to the raw
		// path on CloudException.
		AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> mgr = findBackupMgr(path);

		if (mgr == this)
		{
			if (PathUtil.isUserPathPrefix(path))
			{
				String elem[] = PathUtil.splitPath(path);

				// convert the user id to its corresponding display name
				elem[2] = getUserDisplayName(elem[2]);
				// escape the display name
				elem[2] = CloudStorage.escapeFileName(elem[2]);

				return String.join("/", elem);
			}
		}
		else if ((mgr instanceof AbstractGwsAppBackupMgr))
		{
			try
			{
				return ((AbstractGwsAppBackupMgr) mgr).getSingleInstance(path).getPathWithDisplayName(path, displayName);
			}
			catch (CloudException e)
			{
				return path;
			}
		}

		return path;
	}

	/**
	 * Returns the source path for file associated to the specified backup file.
	 *
	 * @param bf the backup file.
	 *
	 * @return the source path based on the backup file.
	 */
	public static String getParentSourcePath(BackupFile bf)
	{
		if (bf == null)
		{
			return null;
		}

		// Gmail child paths are checked before the ext type and map to the mailbox's All Mail
		// folder. The Drive types map to a path prefix, with depth argument 1 for the revisions,
		// file JSON, shortcut JSON and document types, 2 for a single revision, and 3 for revision
		// JSON or content. A null bf or any other type gives null.
		String path = bf.getFullPath();
		String extType = bf.getExtType();
		if (PathUtil.isUserGmailChildPath(path))
		{
			// the All Mail folder of the mailbox
			return PathUtil.getMailboxPath(path) + "/All Mail";
		}
		else if ("DRIVE_REVISIONS".equals(extType) || "DRIVE_FILE_JSON".equals(extType)  || "DRIVE_SHORTCUT_JSON".equals(extType) || "DRIVE_DOCUMENT".equals(extType))
		{
			return PathUtil.getPathPrefix(path, 1);
		}
		else if("DRIVE_REVISION".equals(extType))
		{
			return PathUtil.getPathPrefix(path, 2);
		}
		else if("DRIVE_REVISION_JSON".equals(extType) || "DRIVE_REVISION_CONTENT".equals(extType))
		{
			return PathUtil.getPathPrefix(path, 3);
		}

		// for other file types return null
		return null;
	}

	/**
	 * Clears file append markers of the specified backup file.
	 *
	 * @param bf the backup file.
	 *
	 * @return true if markers are found and cleared.
	 */
	public static boolean clearFileMarkers(BackupFile bf)
	{
		if (bf == null)
		{
			return false;
		}

		// Each ext type has one marker: the change token for GMAIL_ALL_MAIL, and the exmailto
		// field for DRIVE_FILE and DRIVE_SHORTCUT. The marker is reset to an empty string and true
		// is returned only when it was non-empty; a null bf, any other type, or a marker that is
		// already empty returns false.
		String extType = bf.getExtType();
		if ("GMAIL_ALL_MAIL".equals(extType))
		{
			// check change token
			String ct = bf.getChangeToken();
			if (ct != null && !ct.isEmpty())
			{
				// clear the change token
				bf.setChangeToken("");
				return true;
			}
		}
		else if ("DRIVE_FILE".equals(extType) || "DRIVE_SHORTCUT".equals(extType))
		{
			// check exmailto
			String exmailto = bf.getExMailTo();
			if (exmailto != null && !exmailto.isEmpty())
			{
				// clear the exmailto
				bf.setExMailTo("");
				return true;
			}
		}
		return false;
	}

	@Override
	public FileAttribute getFileAttribute(String path)
	{
		// Routes through getGwsFileAttribute and rethrows CloudException unchecked, because the
		// overridden signature declares no checked exception.
		try { return getGwsFileAttribute(path); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
	}

	@Override
	protected CloudStorage createCloudMgr(CloudInitInfo fileSystem, BandwidthControlSettings bandwidthSetting, boolean isBackup, boolean isContentOnly)
	{
		// Cloud manager creation goes through createCloudFileSystem so that the init info is
		// recorded for the app managers.
		return createCloudFileSystem(fileSystem, bandwidthSetting, isBackup, isContentOnly);
	}
}
