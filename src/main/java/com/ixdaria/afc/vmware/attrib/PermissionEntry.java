// Written for this build, in no file: the permission record of the 010 entity configs (ManagedEntityConfig keeps one per
// entity permission, VCenterRoles one for the server's roles). The stored form and the role choice are those of its flattened
// twin (003 sharepoint PermissionSpecConfig, write side only); the read side mirrors it; the role lookup and role restore
// (findRoleId, apply) and the resolved flag are what ManagedEntityConfig.resolveRole/restorePermissions and VCenterRoles call.
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.Description;
import com.vmware.vim25.Permission;
import com.vmware.vim25.mo.AuthorizationManager;

import java.io.DataInput;
import java.io.DataOutput;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A permission of an entity with its role, or (without a permission) all roles of the server.
 */
public class PermissionEntry extends BaseConfig
{
	private Permission permission;

	// The role matching the permission, or all roles when there is no permission.
	private AuthorizationRole[] roles;

	// Whether the role was found on the server restored to (the permission then carries its id).
	private boolean resolved = false;

	/**
	 * Takes the permission's role from the server's role list (the first with its id), or all roles
	 * sorted by name when the permission is null. A record about to be read is made with a null
	 * permission; its roles are then replaced by those read.
	 */
	public PermissionEntry(ServiceContext context, Permission permission)
	{
		super(context);
		this.permission = permission;

		AuthorizationRole[] array = sortRoles(context.getServiceInstance().getAuthorizationManager().getRoleList());
		if (permission != null)
		{
			for (int i = 0; array != null && i < array.length; i++)
			{
				// Only the first role with a matching id is kept; with none, roles stays null.
				if (array[i].getRoleId() == permission.getRoleId())
				{
					roles = new AuthorizationRole[] { array[i] };
					break;
				}
			}
		}
		else
		{
			roles = array;
		}
	}

	/** Roles are sorted by name, so the written order does not depend on the server's order. */
	private static AuthorizationRole[] sortRoles(AuthorizationRole[] array)
	{
		if (array == null)
			return null;
		AuthorizationRole[] sorted = array.clone();
		Arrays.sort(sorted, new Comparator<AuthorizationRole>()
		{
			public int compare(AuthorizationRole role1, AuthorizationRole role2)
			{
				// Null roles or names compare as equal, so sorting never fails on them.
				if (role1 == null || role2 == null || role1.getName() == null || role2.getName() == null)
					return 0;
				return role1.getName().compareTo(role2.getName());
			}
		});
		return sorted;
	}

	public Permission getPermission()
	{
		return permission;
	}

	public AuthorizationRole[] getRoles()
	{
		return roles;
	}

	public boolean isResolved()
	{
		return resolved;
	}

	public void setResolved(boolean resolved)
	{
		this.resolved = resolved;
	}

	@Override
	public void write(DataOutput out)
	{
		serialize(out);
	}

	public void serialize(DataOutput out)
	{
		serializePermission(out, permission);
		// A null roles array is written the same way as an empty one, as a count of 0.
		if (roles == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, roles.length);
			for (AuthorizationRole role : roles)
				serializeRole(out, role);
		}
	}

	private void serializePermission(DataOutput out, Permission spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeString(out, spec.getPrincipal());
		writeBoolean(out, spec.isGroup());
		writeBoolean(out, spec.isPropagate());
	}

	private void serializeRole(DataOutput out, AuthorizationRole origin)
	{
		if (!writeIfPresent(out, origin))
			return;
		writeString(out, origin.getName());
		writeBoolean(out, origin.isSystem());
		writeString(out, origin.getInfo().getLabel());
		writeString(out, origin.getInfo().getSummary());

		String[] array = origin.getPrivilege();
		// A null privilege list is written as a count of 0, the same as an empty list.
		if (array == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, array.length);
			for (String privilege : array)
				writeString(out, privilege);
		}
	}

	/** Reads what {@link #serialize} wrote. The role id of the permission is set when it is resolved. */
	public void deserialize(DataInput in)
	{
		permission = null;
		if (readIfPresent(in))
		{
			permission = new Permission();
			permission.setPrincipal(readString(in, null));
			permission.setGroup(readBoolean(in, false));
			permission.setPropagate(readBoolean(in, false));
		}

		roles = null;
		short count = readKind(in);
		if (count > 0)
		{
			roles = new AuthorizationRole[count];
			for (int i = 0; i < count; i++)
				roles[i] = deserializeRole(in);
		}
		resolved = false;
	}

	private AuthorizationRole deserializeRole(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		AuthorizationRole role = new AuthorizationRole();
		role.setName(readString(in, null));
		role.setSystem(readBoolean(in, false));
		Description info = new Description();
		info.setLabel(readString(in, null));
		info.setSummary(readString(in, null));
		role.setInfo(info);

		short count = readKind(in);
		String[] privileges = new String[count > 0 ? count : 0];
		for (int i = 0; i < privileges.length; i++)
			privileges[i] = readString(in, null);
		role.setPrivilege(privileges);
		return role;
	}

	/**
	 * The id of the role of the same name on the server the manager belongs to; null when the
	 * server has none (or the role is null).
	 */
	public static Integer findRoleId(ServiceContext context, AuthorizationManager mgr, AuthorizationRole role)
	{
		if (role == null || role.getName() == null || mgr == null)
			return null;
		AuthorizationRole[] list = mgr.getRoleList();
		for (int i = 0; list != null && i < list.length; i++)
		{
			if (role.getName().equals(list[i].getName()))
				return Integer.valueOf(list[i].getRoleId());
		}
		return null;
	}

	/**
	 * Restores a saved role on the server: a role the server does not have by that name is added
	 * with its privileges; a role it has is left as it is (system roles cannot be changed).
	 */
	public static void apply(ServiceContext context, AuthorizationManager mgr, AuthorizationRole role) throws RemoteException
	{
		if (role == null || mgr == null)
			return;
		if (findRoleId(context, mgr, role) != null)
			return;
		mgr.addAuthorizationRole(role.getName(), role.getPrivilege() != null ? role.getPrivilege() : new String[0]);
	}
}
