/*
 * Orders UserGroup objects by group ID in ascending order using the ID's own compareTo, and throws
 * a RuntimeException for other types.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.cpf.UserGroup;

import java.util.Comparator;

final class UserGroupByIdComparator implements Comparator {
	/**
	 * Sorting in ascending alphabetical order for UserGroup objects, using
	 * groupID
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpUserGroupByID");
		
		if (!(o1 instanceof UserGroup)) {
			throw new RuntimeException("[cmpUserGroupByID] o1 is not an instance of UserGroup");
		}
		if (!(o2 instanceof UserGroup)) {
			throw new RuntimeException("[cmpUserGroupByID] o2 is not an instance of UserGroup");
		}
		
		UserGroup a1 = (UserGroup) o1;
		UserGroup a2 = (UserGroup) o2;
		// The result is whatever the group ID's compareTo returns, so ordering and case handling
		// follow the ID's type.
		return a1.getGroupID().compareTo(a2.getGroupID());
	}
}
