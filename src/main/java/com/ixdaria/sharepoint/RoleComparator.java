/*
 * Orders authorization roles by name with case-sensitive String.compareTo, so "Admin" sorts before
 * "admin". A null role, or any exception such as a null name, makes the pair compare equal.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.AuthorizationRole;

import java.util.Comparator;

class RoleComparator implements Comparator {
	public int compareRoles(AuthorizationRole role1, AuthorizationRole role2) {
		try {
			String name1 = "";
			String name2 = "";
			if (role1 == null || role2 == null) {
				return 0;
			}
			name1 = role1.getName();
			name2 = role2.getName();
			return name1.compareTo(name2);
		} catch (Exception ex) {
			return 0;
		}
	}

	@Override
	public int compare(Object first, Object second) {
		return compareRoles((AuthorizationRole) first, (AuthorizationRole) second);
	}

}
