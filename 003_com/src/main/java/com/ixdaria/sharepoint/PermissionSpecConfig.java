/*
 * Captures one permission together with the authorization roles it refers to, for writing to a
 * binary stream. The constructor fetches the roles from the service's authorization manager and
 * sorts them by name with RoleComparator. It then keeps either the single role whose id matches
 * the permission or, with no permission, the whole sorted list. serialize() writes the permission
 * block, then a role count and each role in turn; if no role id matched, roles stays null and the
 * count is 0.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.Permission;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;

public class PermissionSpecConfig extends AbstractConfig {
	private Permission permission;

	// The role matching the permission, or all roles when there is no permission.
	private AuthorizationRole[] roles;

	private boolean flag = false;

	public PermissionSpecConfig(VCenterContext context, Permission permission) {
		super(context);

		this.permission = permission;

		AuthorizationRole[] array = this.sortRoles(context.getServiceInstance().getAuthorizationManager().getRoleList());

		if (permission != null) {
			for (AuthorizationRole role : array) {
				// The first role with a matching id wins and ends the scan.
				if (role.getRoleId() == permission.getRoleId()) {
					roles = new AuthorizationRole[1];
					roles[0] = role;
					break;
				}
			}
		}
		else {
			roles = array;
		}
	}

	@Override
	protected String getTypeName() {
		return "PermissionSpecConfig";
	}

	private static AuthorizationRole[] sortRoles(AuthorizationRole[] array) {
		// A null role list is returned unchanged; otherwise the roles are copied into a list,
		// sorted, and copied into a new array.
		if (array != null) {
			ArrayList list = new ArrayList();
			for (AuthorizationRole role : array) {
				list.add(role);
			}
			PermissionSpecConfig.sortList(list);
			array = (AuthorizationRole[]) list.toArray(new AuthorizationRole[list.size()]);
		}
		return array;
	}

	private static void sortList(ArrayList list) {
		Collections.sort(list, new RoleComparator());
	}

	public void serialize(DataOutput out) {
		this.serializePermission(out, permission);
		if (roles == null) {
			this.writeCount(out, 0);
		} else {
			this.writeCount(out, roles.length);
			for (AuthorizationRole role : roles) {
				this.serializeRole(out, role);
			}
		}
	}

	private void serializePermission(DataOutput out, Permission spec) {
		// Permission record: presence marker, principal, group flag, propagate flag.
		if (writeIfPresent(out, spec) == false)
			return;

		this.writeString(out, spec.getPrincipal());
		this.writeBoolean(out, spec.isGroup());
		this.writeBoolean(out, spec.isPropagate());
	}

	public void serializeRole(DataOutput out, AuthorizationRole origin) {
		if (this.writeIfPresent(out, origin) == false)
			return;

		this.writeString(out, origin.getName());
		this.writeBoolean(out, origin.isSystem());

		this.writeString(out, origin.getInfo().getLabel());
		this.writeString(out, origin.getInfo().getSummary());

		// Privileges are written as a count followed by each name, with a null array written as
		// count 0.
		String[] array = origin.getPrivilege();
		if (array == null) {
			this.writeCount(out, 0);
		} else {
			this.writeCount(out, array.length);
			for (String privilege : array) {
				this.writeString(out, privilege);
			}
		}
	}

}
