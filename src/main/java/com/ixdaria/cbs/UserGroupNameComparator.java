/*
 * Orders user group beans by name, ignoring case.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;

import java.util.Comparator;

final class UserGroupNameComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpUserGroupName");
		if (!(o1 instanceof EditUserGroupBean))
		{
			throw new RuntimeException("[cmpUserGroupName] o1 is not an instance of EditUserGroupBean");
		}
		else if (!(o2 instanceof EditUserGroupBean))
		{
			throw new RuntimeException("[cmpUserGroupName] o2 is not an instance of EditUserGroupBean");
		}
		EditUserGroupBean userGroup1 = (EditUserGroupBean) o1;
		EditUserGroupBean userGroup2 = (EditUserGroupBean) o2;
		RecordComparator.checkBothNotNull(userGroup2, userGroup2, "cmpUserGroupName");
		String strName1 = userGroup1.getName();
		String strName2 = userGroup2.getName();
		RecordComparator.checkBothNotNull(strName1, strName2, "cmpUserGroupName");
		// Case is folded per character, so "admins" sorts before "Users", and names that differ
		// only in case compare as 0.
		return strName1.compareToIgnoreCase(strName2);
	}
}
