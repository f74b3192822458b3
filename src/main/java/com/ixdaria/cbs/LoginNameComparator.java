/*
 * Orders user beans by the login name that getUserProfile().getNameNOwner() returns, ignoring
 * case, so "alice" sorts before "Bob".
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;

import java.util.Comparator;

final class LoginNameComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpLoginNameCI");
		if (!(o1 instanceof EditUserBean))
		{
			throw new RuntimeException("[cmpLoginNameCI] o1 is not an instance of EditUserBean");
		}
		else if (!(o2 instanceof EditUserBean))
		{
			throw new RuntimeException("[cmpLoginNameCI] o2 is not an instance of EditUserBean");
		}
		EditUserProfileBean user1 = ((EditUserBean) o1).getUserProfile();
		EditUserProfileBean user2 = ((EditUserBean) o2).getUserProfile();
		RecordComparator.checkBothNotNull(user2, user2, "cmpLoginNameCI");
		String strLoginName1 = user1.getNameNOwner().getLoginName();
		String strLoginName2 = user2.getNameNOwner().getLoginName();
		RecordComparator.checkBothNotNull(strLoginName1, strLoginName2, "cmpLoginNameCI");
		// "Bob" and "bob" compare as 0, so a stable sort keeps them in their input order.
		return strLoginName1.compareToIgnoreCase(strLoginName2);
	}
}
