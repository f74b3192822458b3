package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.cloud.CloudCauseException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.action.restore.googleworkspace.DriveRestore;
import com.google.api.services.drive.model.Permission;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Written for this build (the class is in no file; its row PermissionHelper$RestoredPermission is
 * built): restores the backed-up Drive permissions of the items a remapped Drive restore creates.
 * <p>
 * Drive paths of the destination manager are chains of file ids, so the parent's file id is the
 * last segment of the parent path; an empty file id is the root of a shared drive (DriveService
 * maps it there). A child inherits the permissions of its folder, so a permission that the parent
 * folder already holds (same type, principal and role) is not created again. The permissions a
 * folder holds after the restore are kept in a temporary table of RestoredPermission rows (file
 * id, type, principal, role, permission id) for its children. The owner of a restored item is the
 * restoring account; an "owner" permission is not recreated (it would be an ownership transfer).
 */
public class PermissionHelper
{
	private final DriveRestore owner;

	private final DriveManager manager;

	private final TemporaryTable<PermissionHelper$RestoredPermission> restoredTable;

	public PermissionHelper(DriveRestore owner, DriveManager manager, TemporaryTableManager tableManager)
	{
		this.owner = owner;
		this.manager = manager;
		this.restoredTable = tableManager.createTable(PermissionHelper$RestoredPermission.class);
	}

	/**
	 * The name DriveRestoreFileSet and DocumentRestoreFile use for {@link #apply}.
	 */
	public void restorePermissions(String parentPath, String fileId, boolean isFolder, String restorePath, List<Permission> permissions) throws CloudException
	{
		apply(parentPath, fileId, isFolder, restorePath, permissions);
	}

	/**
	 * Creates on the restored item {@code fileId} (under the destination folder {@code parentPath},
	 * null for none) each backed-up permission it does not inherit from that folder. For a folder
	 * the permissions it then holds are remembered for its children. {@code restorePath} names the
	 * item in the job log.
	 */
	@SneakyThrows // CloudException: DriveRestore's folder creation declares none (restorePermissions declares it)
	public void apply(String parentPath, String fileId, boolean isFolder, String restorePath, List<Permission> permissions)
	{
		List<PermissionHelper$RestoredPermission> inherited = listRestored(parentPath == null || parentPath.isEmpty() ? null : FileUtil.getName(parentPath));
		List<PermissionHelper$RestoredPermission> held = new ArrayList<>();
		for (PermissionHelper$RestoredPermission p : inherited)
		{
			held.add(new PermissionHelper$RestoredPermission(fileId, p.sType, p.sPrincipal, p.sRole, p.sPermissionId));
		}

		if (permissions != null)
		{
			for (Permission permission : permissions)
			{
				String type = permission.getType();
				String role = permission.getRole();
				if (type == null || role == null || "owner".equals(role))
				{
					continue;
				}
				String principal = getPrincipal(permission);
				if (findHeld(held, type, principal, role) != null)
				{
					continue; // inherited from the parent folder
				}

				Permission created;
				try
				{
					created = manager.getDriveApi().createPermission(fileId, newPermission(permission));
				}
				catch (Exception e) // createPermission throws CloudCauseException (400/403 refusal) undeclared
				{
					if (e instanceof CloudCauseException)
					{
						// The destination refuses this share (for example sharing outside the domain);
						// the item stays restored without it.
						owner.restoreJob.logger.warn("Failed to restore permission (type=" + type + ", principal=" + principal + ", role=" + role + ") of \"" + restorePath + "\": " + e.getMessage());
						continue;
					}
					if (e instanceof CloudException)
					{
						throw (CloudException) e;
					}
					throw new CloudException("Failed to restore permissions of \"" + restorePath + "\": " + e.getMessage(), e);
				}

				PermissionHelper$RestoredPermission same = findHeld(held, type, principal, null);
				if (same != null)
				{
					held.remove(same);
				}
				held.add(new PermissionHelper$RestoredPermission(fileId, type, principal, role, created != null ? created.getId() : null));
			}
		}

		if (isFolder)
		{
			for (PermissionHelper$RestoredPermission p : held)
			{
				restoredTable.insert(p);
			}
		}
	}

	/**
	 * Drops the table of remembered folder permissions.
	 */
	public void close()
	{
		restoredTable.drop();
	}

	private List<PermissionHelper$RestoredPermission> listRestored(String folderId)
	{
		List<PermissionHelper$RestoredPermission> list = new ArrayList<>();
		if (folderId == null)
		{
			return list;
		}
		RowIterator<PermissionHelper$RestoredPermission> it = restoredTable.listRange(new PermissionHelper$RestoredPermission(folderId, "", "", null, null), PermissionHelper$RestoredPermission.forFileId(folderId));
		try
		{
			while (it.hasNext())
			{
				list.add(it.next());
			}
		}
		finally
		{
			it.refresh();
		}
		return list;
	}

	/**
	 * The held permission of this type and principal, with this role unless {@code role} is null.
	 */
	private static PermissionHelper$RestoredPermission findHeld(List<PermissionHelper$RestoredPermission> held, String type, String principal, String role)
	{
		for (PermissionHelper$RestoredPermission p : held)
		{
			if (type.equals(p.sType) && principal.equals(p.sPrincipal) && (role == null || role.equals(p.sRole)))
			{
				return p;
			}
		}
		return null;
	}

	/**
	 * The grantee of a permission: the e-mail address of a user or group, the domain of a domain
	 * permission, none for "anyone".
	 */
	private static String getPrincipal(Permission permission)
	{
		if (permission.getEmailAddress() != null)
		{
			return permission.getEmailAddress();
		}
		if (permission.getDomain() != null)
		{
			return permission.getDomain();
		}
		return "";
	}

	/**
	 * A new permission with the writable fields of the backed-up one.
	 */
	private static Permission newPermission(Permission backedUp)
	{
		Permission p = new Permission().setType(backedUp.getType()).setRole(backedUp.getRole());
		if (backedUp.getEmailAddress() != null)
		{
			p.setEmailAddress(backedUp.getEmailAddress());
		}
		if (backedUp.getDomain() != null)
		{
			p.setDomain(backedUp.getDomain());
		}
		if (backedUp.getAllowFileDiscovery() != null)
		{
			p.setAllowFileDiscovery(backedUp.getAllowFileDiscovery());
		}
		return p;
	}
}
