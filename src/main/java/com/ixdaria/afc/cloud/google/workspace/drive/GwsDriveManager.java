/*
 * Authenticates Drive calls as one usable Workspace user and turns shared drives into directory
 * attributes that carry the users allowed to back them up. create picks the user. listSharedDrives
 * pages through drives with DriveIterator while PermissionFetcher batches their permission lookups
 * into a shared map. resolveDelegateUsers reduces each permission list to owner and organizer user
 * ids, and drives left with no such users are reported and skipped. Content, delete, upload and
 * mkdirs operations throw UnsupportedOperationException.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.User;
import com.google.api.services.drive.model.Drive;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GwsDriveManager extends DriveManager
{
	/**
	 * Directory client shared with DriveIterator and PermissionFetcher; its isServiceAccount flag
	 * is passed as the domain admin access flag of drive and permission requests and decides
	 * whether groups are expanded.
	 */
	final GwsManager workspaceDirectory;

	private GwsDriveManager(CloudSettings cloudSettings, File cloudTmpDir, RuntimeContext runtimeContext, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean isDebug, GoogleCredentials creds, OperationMode operationMode, GwsManager workspaceDirectory)
		throws CloudException
	{
		super(cloudSettings, cloudTmpDir, runtimeContext, cloudOptions, throttleSetting, isDebug, null, creds, operationMode);
		this.workspaceDirectory = workspaceDirectory;
	}
	
	/**
	 * Tries users in directory order and returns a manager for the first one that is not
	 * suspended, is an admin when running as a service account, and yields credentials. A
	 * credential failure carrying one of DriveManager.fatalErrorReasons moves on to the next user;
	 * any other failure ends the search. With no candidate left it throws
	 * SharedDriveNoUserException, and checked exceptions leave unchecked through rethrow.
	 */
	public static GwsDriveManager create(CloudSettings cloudSettings, File cloudTmpDir, RuntimeContext runtimeContext, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean isDebug, OperationMode operationMode, GwsManager workspaceDirectory)
	{
		try {
			List<User> users = new ArrayList<>(workspaceDirectory.getUsers());
			for (User u: users) {
				// getSuspended may be null, and null counts as active.
				if (u.getSuspended() != null && u.getSuspended()) {
					continue;
				}
				// As a service account only admins are tried; a null isAdmin counts as not admin.
				if (workspaceDirectory.isServiceAccount() && (u.getIsAdmin() == null || !u.getIsAdmin())) {
					continue;
				}
				try {
					GoogleCredentials creds = workspaceDirectory.getUserCredentials(u.getId());
					return new GwsDriveManager(cloudSettings, cloudTmpDir, runtimeContext, cloudOptions, throttleSetting, isDebug, creds, operationMode, workspaceDirectory);
				} catch (CloudException e) {
					if (GoogleCallback.findJsonErrorResponse(e, DriveManager.fatalErrorReasons) != null) {
						continue;
					}
					throw e;
				}
			}
			throw new SharedDriveNoUserException();
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	
	protected DriveAttribute toAttribute(Drive drive, List<String> delegateUsers)
	{
		// Size and modification time are -1 since a drive carries neither here; the drive id is
		// passed in two positions and drive.toString() is stored as well.
		DriveAttribute o = new DriveAttribute(drive.getId(), FileSystemObjectType.DIRECTORY, -1L, -1L, drive.getName(), "SHARED_DRIVE", drive.getId(), null, drive.toString(), null, null);
		o.setDelegateUsers(delegateUsers);
		return o;
	}
	
	/**
	 * Runs the batch first, which fills drives in listing order and permissions by drive id, then
	 * emits one attribute into both scratch stores for each drive that has at least one delegate
	 * user.
	 */
	public void listSharedDrives(DriveFolderIterator mysqlScratch, TemporaryTable<DriveAttribute> directScratch)
	{
		try {
			Map<String, Drive> drives = new LinkedHashMap<>();
			Map<String, List<String>> permissions = new HashMap<>();
			
			DriveIterator driveIter = new DriveIterator(this, drives);
			BatchExecutor<PermissionList, com.google.api.services.drive.Drive.Permissions.List> be = new PermissionFetcher(this, driveApi, driveIter, permissions);
			try {
				be.execute();
			} catch (RuntimeException e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			
			for (Map.Entry<String, Drive> entry: drives.entrySet()) {
				String id = entry.getKey();
				Drive drive = entry.getValue();
				List<String> delegateUsers = permissions.get(id);
				// Null when no permission page for the drive produced a list, empty when pages
				// came back without any resolvable owner or organizer.
				if (delegateUsers == null || delegateUsers.isEmpty()) {
					String msg = "Skip shared drive '" + drive.getName() + " (" + drive.getId() + ")'" + ", insufficient permission";
					eventDispatcher.fireHideInfoEvent(msg);
				} else {
					DriveAttribute driveAttr = toAttribute(drive, delegateUsers);
					mysqlScratch.fillAttribute(driveAttr);
					directScratch.insert(driveAttr);
				}
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	@Override
	protected DriveAttribute getFileAttributeDirectFromCloud(Object parentId, String name, boolean reestablishClient)
	{
		// The base name is taken as the drive id; a drive that is not found yields null instead of
		// an attribute.
		String driveId = getBaseName(name);
		com.google.api.services.drive.model.Drive drive = driveApi.getSharedDrive(driveId);
		return (drive == null) ? null : toAttribute(drive, resolveDelegateUsers(driveId, listPermissions(driveId)));
	}
	/**
	 * Get Google Workspace user ids who can backup.
	 *  
	 * @param driveId drive id
	 * @param permissions list of permissions
	 * @return user ids as the delegate users who can potentially backup the account
	 */
	protected List<String> resolveDelegateUsers(String driveId, List<Permission> permissions)
	{
		// Null permissions give null, which PermissionFetcher treats as nothing to record.
		if (permissions == null) {
			return null;
		}
		
		// Insertion-ordered set, so a user reached both directly and through a group is listed
		// once, at its first position.
		Set<String> ids = new LinkedHashSet<>();
		boolean hasGroup = false;
		for (Permission member: permissions) {
			String type = member.getType();
			// Grantees other than users and groups are ignored.
			if (!"user".equals(type) && !"group".equals(type)) {
				continue;
			}
			String role = member.getRole();
			// Only owner and organizer roles count; a reader or writer, for example, adds nothing.
			if ("owner".equals(role) || "organizer".equals(role)) {
				String email = member.getEmailAddress();
				if ("user".equals(type)) {
					// An email unknown to the directory is skipped.
					User u = workspaceDirectory.getUserByEmail(email);
					if (u != null) {
						ids.add(u.getId());
					}
				} else {
					hasGroup = true;
					// Members can be listed only as a service account; otherwise the group just
					// sets hasGroup.
					if (workspaceDirectory.isServiceAccount()) {
						com.google.api.services.directory.model.Group g = workspaceDirectory.getGroupByEmail(email);
						if (g != null) {
							List<Member> members = workspaceDirectory.getMembersByGroupKey(email);
							for (Member m: members) {
								User u;
								try {
									u = workspaceDirectory.getUserById(m.getId());
								} catch (CloudException e) {
									// getUserById declares CloudException; passed on unchecked like the listings above.
									throw rethrow(e);
								}
								if (u != null) {
									ids.add(u.getId());
								}
							}
						}
					}
				}
			}
		}
		// Reached when a group grant was seen and no user id was found: the login user is returned
		// if the drive reports it can delete children, else an empty list that makes
		// listSharedDrives skip the drive.
		if (hasGroup && ids.isEmpty() && !workspaceDirectory.isServiceAccount()) {
			// Groups cannot be expanded to users without domain admin access
			com.google.api.services.drive.model.File file = driveApi.getFile(driveId);
			com.google.api.services.drive.model.File.Capabilities caps = file == null ? null : file.getCapabilities();
			Boolean canDelete = caps == null ? null : caps.getCanDeleteChildren();
			// A missing file, capabilities object or flag counts as false.
			if (canDelete != null && canDelete) {
				// Use current user as it is the only known user
				return Collections.singletonList(workspaceDirectory.getLoginUserId());
			}
			return Collections.emptyList();
		}			
			
		return new ArrayList<>(ids);
	}
	@Override
	public String getPath(String id, String name)
	{
		// Shared drives have no path in this manager, so every id maps to the empty string.
		return "";
	}
	@Override
	public boolean delete(com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option option, String id, String name, FileSystemObjectType fsoType) {
		throw new UnsupportedOperationException("[GwsManager.delete] Not supported");
	}
	@Override
	protected boolean deleteDirectFromCloud(Object id, final String name, boolean shouldThrow) {
		throw new UnsupportedOperationException("[GwsManager._deleteDirectFromCloud] Not supported");
	}
	@Override
	public InputStream getInputStream(String id, String name) {
		throw new UnsupportedOperationException("[GwsManager.getInputStream] Not supported");
	}
	@Override
	public OutputStream getOutputStream(String id, String name) {
		throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
	}
	@Override
	public OutputStream openUploadStream(String id, String name, long contentLength, Revision revision, com.google.api.services.drive.model.File fileStatus, String md5, String mimeType, ResourceIdListener listener) {
		throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
	}
	@Override
	public boolean mkdirs(String name) {
		throw new UnsupportedOperationException("[GwsManager.mkdirs] Not supported");
	}
	@Override
	protected FileAttribute getFileAttributeById(Object parentId, String name, boolean reestablishClient) {
		// Lookups by id use the same direct drive fetch as lookups by name.
		return getFileAttributeDirectFromCloud(parentId, name, reestablishClient);
	}

	/**
	 * The generic cast is erased, so any Throwable, checked or not, is thrown as is without a
	 * throws clause; the RuntimeException return type only lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
