/*
 * Top-level Google Workspace backup manager that routes each path to a per-app manager (Drive,
 * Gmail, Calendar, Tasks, Contacts) by the app name found in the path. Paths with no app name are
 * handled here through the Google service. Most operations call getMgrForPath, delegate when
 * another manager is returned, and otherwise fall back to the base class. It also builds display
 * paths by turning user ids into names, works out which users a backup set selects, and exports
 * group membership for user listings. closeAll closes every app manager before the base class.
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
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
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import com.ixdaria.afc.cloud.CloudException;

public class GwsBackupMgr
		extends com.ixdaria.obx.core.backup.file.AbstractBackupMgr
		implements GwsBackupMgrApi {
	/**
	 * Assigned by openSource after the base class has opened the source.
	 */
	private com.ixdaria.obx.core.backup.file.DataSource dataSource;

	/**
	 * Keyed by the app names that GwsPathUtil.getAppName returns. getMgrForPath looks managers up
	 * here.
	 */
	private final Map mgrs = new HashMap ();

	public GwsBackupMgr (BackupSet backupSet, String localTempDir, boolean verifyTempFileChecksum)
			throws IOException {
		super (backupSet, localTempDir, verifyTempFileChecksum);

		initMgrs ();
	}

	/**
	 * If a constructor fails with IOException, any managers already built are closed. Errors from
	 * closing are swallowed, so the original exception is the one rethrown.
	 */
	private void initMgrs ()
			throws IOException {
		try {
			mgrs.put ("Drive", new DriveBackupMgr (backupSet, dataSource, this));
			mgrs.put ("Gmail", new GmailBackupMgr (backupSet, dataSource, this));
			mgrs.put ("Calendar", new CalendarBackupMgr (backupSet, dataSource, this));
			mgrs.put ("Tasks", new TasksBackupMgr (backupSet, dataSource, this));
			mgrs.put ("Contacts", new ContactsBackupMgr (backupSet, dataSource, this));
		} catch (IOException e) {
			try {
				closeAll ();
			} catch (Exception e2) {
			}
			throw e;
		}
	}

	/**
	 * A path without an app name resolves to this manager. An app name with no registered manager
	 * throws a RuntimeException.
	 */
	private com.ixdaria.obx.core.backup.file.BackupMgr getMgrForPath (String path) {
		String subPath = com.ixdaria.afc.util.PathUtil.normalize (path);
		String appName = GwsPathUtil.getAppName (subPath);
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = appName != null ? (com.ixdaria.obx.core.backup.file.BackupMgr) mgrs.get (appName) : this;
		if (mgr == null) {
			throw new RuntimeException ("[GwsBackupMgr.getBackupMgr] No backup mgr available for " + path);
		}
		return mgr;
	}

	protected boolean isRootPath (String path) {
		return GwsPathUtil.getAppName (com.ixdaria.afc.util.PathUtil.normalize (path)) == null;
	}

	public SingleInstanceBackupMgr getAppMgr (String path)
			throws CloudException {
		// a placeholder child lets the app mgr be resolved from the path
		String dummyPath = path + "/" + "dummy";
		// Only app managers can supply an instance. The instance is found or created for the
		// placeholder child path.
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (dummyPath);
		if (!(mgr instanceof AbstractGwsAppBackupMgr)) {
			throw new RuntimeException ("[GwsBackupMgr.getAppSingleInstanceBackupMgr] Invalid backup mgr for " + path);
		}
		return ((AbstractGwsAppBackupMgr) mgr).getOrCreateInstance (dummyPath);
	}

	@Override
	protected CloudStorage openSource (com.ixdaria.obx.core.backup.file.DataSource dataSource, BandwidthControlSettings bwSettings, boolean useSnapshot, boolean updateCacheDb)
			throws CloudException {
		// The data source is stored only after the base open succeeds.
		CloudStorage service = super.openSource (dataSource, bwSettings, useSnapshot, updateCacheDb);
		this.dataSource = dataSource;
		return service;
	}

	public GwsManager getGoogleService () {
		return (GwsManager) super.getRootService ();
	}

	@Override
	public AbstractDestination getSource (BackupSet backupSet) {
		return backupSet.getGoogleWorkspaceSource ();
	}

	@Override
	public CloudFile getBackupFile (String path) {
		// Returns null when the lookup finds no node for the path.
		CloudEntryCopy node = StringFormatter.lookup (path);
		return node != null ? CloudFile.create (path, node) : null;
	}

	@Override
	public Iterator listFiles (String path, String filename, String exclude)
			throws CloudException {
		return listFiles (path, filename, exclude, false);
	}

	@Override
	public Iterator listFiles (String path, String filename, String exclude, boolean depthFirst)
			throws CloudException {
		// The placeholder child makes an app's own node route to that app's manager. Paths handled
		// here are listed through the Google service and wrapped so that entry ids become child
		// paths.
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (path + "/" + "dummy");
		if (mgr != this) {
			return mgr.listFiles (path, filename, exclude, depthFirst);
		}

		GwsManager googleService = getGoogleService ();
		FileSystemConfig pf = googleService.listPath (path, false, false, depthFirst, exclude, null);
		return new GwsPathIterator (this, path, pf, depthFirst);
	}

	@Override
	public boolean exists (String path)
			throws CloudException {
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (path);
		if (mgr != this) {
			return mgr.exists (path);
		}
		return super.exists (path);
	}

	@Override
	public boolean existsInFolder (String folderPath, String name)
			throws CloudException {
		// Builds the child path and then goes through the same routing as exists.
		return exists (getGoogleService ().buildPath (folderPath, name));
	}

	@Override
	public InputStream openStream (String path, long position)
			throws CloudException {
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (path);
		if (mgr != this) {
			return mgr.openStream (path, position);
		}
		return super.openStream (path, position);
	}

	@Override
	public InputStream openContent (String path)
			throws CloudException {
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (path);
		if (mgr != this) {
			return mgr.openContent (path);
		}
		return super.openContent (path);
	}

	@Override
	public CloudEntryCopy getFileInfo (String path)
			throws CloudException {
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (path);
		if (mgr != this) {
			return mgr.getFileInfo (path);
		}
		return super.getFileInfo (path);
	}

	@Override
	public BackupFile convertFileAttribute (CloudFile source, String path, String displayPath, BackupFileTracer ti) {
		// Routing uses the display path, not the path. A delegated record gets its display path
		// rebuilt from its own path and name through toDisplayPath.
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (displayPath);
		if (mgr != this) {
			BackupFile file = mgr.convertFileAttribute (source, path, displayPath, ti);
			file.setDisplayPath (toDisplayPath (file.getPath (), file.getName ()));
			return file;
		}

		// Only GwsFileEntry sources are converted here. Other sources go to the base class.
		if (!(source instanceof GwsFileEntry)) {
			return super.convertFileAttribute (source, path, displayPath, ti);
		}

		GwsFileEntry file = (GwsFileEntry) source;
		ResourceItem entry = file.getGwsFile ();
		boolean isDir = file.isDir ();
		String flag = isDir ? "T" : "F";
		String name = file.getDisplayName ();
		String fileType = file.getExtType ();
		long modifiedTime = entry.getModifiedTime ();
		long size = isDir ? 0 : entry.getSize ();
		String location = entry.getId ();
		String associated = "";
		String source1 = "";
		String path1 = "";
		String weblink = "";
		long inheritancePermission = 0;
		String inUse = "";
		long originalSize = 0;
		String contentType = "";
		String downloadType = "";
		int fileTypeInt = isDir ? 0 : 2;
		String linkPath = "";
		String sourcePath1 = "";
		int compareCycleInt = 1;

		// For a USERS entry, the group catalog is stored as JSON in one of the record's string
		// slots. If building or serialising the catalog fails, that slot stays empty.
		if ("USERS".equals (fileType)) {
			try {
				path1 = buildGroupList ().toJson ();
			} catch (CloudException e) {
				// Failed to export user groups catalog
			} catch (JsonProcessingException e) {
				// Failed to export user groups catalog
			}
		}

		BackupFile backupFile = new BackupFile (flag, "", displayPath, Long.toString (modifiedTime),
				-1, "", false, "", size, size,
				"", -1, -1, "", location,
				associated, path1, source1, Long.toString (inheritancePermission), Long.toString (originalSize),
				weblink, inUse, contentType, downloadType, fileType, Long.toString (size), "", name, path, "");
		backupFile.setFileType ((byte) fileTypeInt);
		backupFile.setLinkPath (linkPath);
		backupFile.setSourcePath (sourcePath1);
		backupFile.setCompareCycle ((byte) compareCycleInt);
		// The display path is rebuilt so that the user id segment shows the user's name.
		backupFile.setDisplayPath (toDisplayPath (displayPath, name));

		if (DebugLog.debugEnabled) {
			DebugLog.debug("convertFileAttributeToBackupFile ", backupFile.toString ());
		}

		fileHandler.handle (backupFile);

		return backupFile;
	}

	/**
	 * Returns an empty catalog unless the service has org scope. Groups and members that cannot be
	 * looked up are skipped. Each group becomes a container with one child per user, holding the
	 * primary email, full name and id.
	 */
	private JsonCatalog buildGroupList ()
			throws CloudException {
		JsonCatalog catalog = new JsonCatalog ();
		GwsManager service = getGoogleService ();
		if (!service.isOrgScope ()) {
			return catalog;
		}

		for (Object obj : service.getGroupMembersMap ().entrySet ()) {
			Map.Entry mapEntry = (Map.Entry) obj;
			Group group = service.getGroup ((String) mapEntry.getKey ());
			if (group == null) {
				continue;
			}
			ContainerNode containerNode = new ContainerNode (group.getName (), group.getId ());
			List members = (List) mapEntry.getValue ();
			if (members != null && !members.isEmpty ()) {
				for (Member member : (List<Member>) members) {
					User user = service.getUser (member.getId ());
					if (user == null) {
						continue;
					}
					ChildNode childNode = new ChildNode (user.getPrimaryEmail (), user.getName ().getFullName (), user.getId ());
					containerNode.addChild (childNode);
				}
			}

			catalog.addEntry (containerNode);
		}

		return catalog;
	}

	@Override
	public LinkedHashMap breakDownSelectedSource (BackupSet backupSet, List srcList) {
		LinkedHashMap sourceBreakdown = new LinkedHashMap ();

		for (Object obj : srcList) {
			SelectedSource source = (SelectedSource) obj;
			String path = source.getPath ();
			if (GwsPathUtil.isUserApp (path) || GwsPathUtil.isSharedDrive (path)) {
				sourceBreakdown.put (path, new ArrayList (Collections.singletonList (source)));
			} else if (GwsPathUtil.isSharedDrivesRoot (path)) {
				try {
					listFiles (path, null, null).forEachRemaining (p -> {
						String childPath = path + "/" + ((CloudFile) p).getName ();
						SelectedSource srcObj = new SelectedSource (childPath);
						sourceBreakdown.put (childPath, new ArrayList (Collections.singletonList (srcObj)));
					});
				} catch (CloudException e) {
					throw new RuntimeException ("[GwsBackupMgr.breakDownSelectedSource] Failed to list " + path + ". Reason=" + e, e);
				}
			} else {
				throw new RuntimeException ("[GwsBackupMgr.breakDownSelectedSource] Invalid path: " + path);
			}
		}

		return sourceBreakdown;
	}

	@SneakyThrows
	public void checkAccessible (String path) {
		String preLog = "[GwsBackupMgr.checkAccessible] ";
		Iterator it;
		if (!GwsPathUtil.isUserAppOrDescendant (path) && !GwsPathUtil.isSharedDrivesRootOrDescendant (path)) {
			throw new Exception (preLog + "Invalid path: " + path);
		}
		try {
			it = listFiles (path, null, null);
			it.hasNext ();
		} catch (Exception e) {
			throw new CloudException ("[GwsBackupMgr.checkAccessible] Failed to list " + path + ". Reason=" + e, e);
		}
	}

	@Override
	@SneakyThrows
	public void closeAll () {
		Exception firstEx = null;
		try {
			for (AbstractGwsAppBackupMgr mgr : (Collection<AbstractGwsAppBackupMgr>) mgrs.values ()) {
				try {
					mgr.closeAll ();
				} catch (Exception ex) {
					if (firstEx == null) {
						firstEx = ex;
					}
				}
			}

			if (firstEx != null) {
				throw firstEx;
			}
		} finally {
			super.closeAll ();
		}
	}

	/**
	 * The result keeps accessible users who are selected (everyone, when the Users root is
	 * selected) and not excluded. A deselection never excludes an id that was explicitly included.
	 * Example: select the Users root and deselect group G, which holds B and C; everyone except B
	 * and C remains. If B is also selected on its own, only C is dropped.
	 */
	public List getAccessibleUsers (BackupSet backupSet) {
		List<String> selectedPaths = backupSet.getSelectedSourceList ();

		boolean all = false;
		Set<String> inclusionIds = new HashSet<> ();
		for (String selectedPath : selectedPaths) {
			if (GwsPathUtil.isUsers (selectedPath)) {
				all = true;
				// Selecting all users does not stop the scan, so later selections are still added
				// as explicit inclusions.
				continue;
			} else if (GwsPathUtil.isUser (selectedPath)) {
				inclusionIds.add (GwsPathUtil.getUserId (selectedPath));
			} else if (GwsPathUtil.isUsersByGroup (selectedPath)) {
				List<String> ids = getGroupMemberIds (GwsPathUtil.getUsersByGroupId (selectedPath));
				inclusionIds.addAll (ids);
			} else if (GwsPathUtil.isUsersByOrgUnit (selectedPath)) {
				List<String> ids = getOrgUnitUserIds (GwsPathUtil.getUsersByOrgUnitId (selectedPath));
				inclusionIds.addAll (ids);
			}
		}

		List<String> deselectedPaths = backupSet.getDeselectedSourceList ();
		Set<String> exclusionIds = new HashSet<> ();
		for (String deselectedPath : deselectedPaths) {
			if (GwsPathUtil.isUser (deselectedPath)) {
				String userId = GwsPathUtil.getUserId (deselectedPath);
				if (!inclusionIds.contains (userId)) {
					exclusionIds.add (userId);
				}
			} else if (GwsPathUtil.isUsersByGroup (deselectedPath)) {
				List<String> ids = getGroupMemberIds (GwsPathUtil.getUsersByGroupId (deselectedPath));
				for (String id : ids) {
					if (!inclusionIds.contains (id)) {
						exclusionIds.add (id);
					}
				}
			} else if (GwsPathUtil.isUsersByOrgUnit (deselectedPath)) {
				List<String> ids = getOrgUnitUserIds (GwsPathUtil.getUsersByOrgUnitId (deselectedPath));
				for (String id : ids) {
					if (!inclusionIds.contains (id)) {
						exclusionIds.add (id);
					}
				}
			}
		}

		List<User> users = new ArrayList<> ();
		Collection<User> accessibleUsers = getGoogleService ().getUsers ();
		for (User accessibleUser : accessibleUsers) {
			String id = accessibleUser.getId ();

			if ((all || inclusionIds.contains (id)) && !exclusionIds.contains (id)) {
				users.add (accessibleUser);
			}
		}

		return users;
	}

	private List getGroupMemberIds (String groupKey) {
		return (List) getGoogleService ().getGroupMembers (groupKey).stream ()
				.map (Member::getId).collect (Collectors.toList ());
	}

	private List getOrgUnitUserIds (String orgUnitPath) {
		return (List) getGoogleService ().getUsersInOrgUnit (orgUnitPath).stream ()
				.map (User::getId).collect (Collectors.toList ());
	}

	/**
	 * Falls back to "USER_NOT_FOUND-" plus the id when the user is missing or the lookup fails.
	 */
	protected String getUserKey (String userId) {
		try {
			User user = getGoogleService ().getUser (userId);
			if (user != null) {
				return GwsManager.getDisplayName2 (user);
			}
		} catch (CloudException cex) {
		}

		return "USER_NOT_FOUND-" + userId;
	}

	/**
	 * On paths handled here and under a user, token 2 holds the user id and is replaced by the
	 * user's key. App paths are resolved by their instance, and a CloudException there returns the
	 * path unchanged.
	 */
	public String toDisplayPath (String path, String displayName) {
		com.ixdaria.obx.core.backup.file.BackupMgr mgr = getMgrForPath (path);
		if (mgr == this) {
			if (GwsPathUtil.isUserOrDescendant (path)) {
				String[] tokens = GwsPathUtil.splitPath (path);
				String userId = tokens[2];
				String userKey = getUserKey (userId);
				tokens[2] = userKey;
				return String.join ("/", tokens);
			} else {
				return path;
			}
		} else if (mgr instanceof AbstractGwsAppBackupMgr) {
			try {
				AbstractGwsAppBackupMgr gwsMgr = (AbstractGwsAppBackupMgr) mgr;
				SingleInstanceBackupMgr instance = gwsMgr.getOrCreateInstance (path);
				return instance.resolveId (path, displayName);
			} catch (CloudException ce) {
				return path;
			}
		}
		return path;
	}

	@Override
	public CloudStorage getRootService () {
		return getGoogleService ();
	}
}
