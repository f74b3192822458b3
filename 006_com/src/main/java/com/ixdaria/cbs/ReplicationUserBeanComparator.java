/*
 * Orders EditReplicationConfigForm.UserBean objects by long login name in ascending,
 * case-sensitive order, and throws a RuntimeException for any other type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.system.config.EditReplicationConfigForm;

import java.util.Comparator;

final class ReplicationUserBeanComparator implements Comparator {
	/** Sorting users into ascending order by long login name */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpRepUserBean");
		
		if (!(o1 instanceof EditReplicationConfigForm.UserBean)) {
			throw new RuntimeException("[cmpRepUserBean] o1 is not an instance of UserBean");
		}
		if (!(o2 instanceof EditReplicationConfigForm.UserBean)) {
			throw new RuntimeException("[cmpRepUserBean] o2 is not an instance of UserBean");
		}
		
		EditReplicationConfigForm.UserBean user1 = (EditReplicationConfigForm.UserBean) o1;
		EditReplicationConfigForm.UserBean user2 = (EditReplicationConfigForm.UserBean) o2;
		// Plain compareTo is case-sensitive, so uppercase letters sort before lowercase: "Zoe"
		// precedes "adam" because 'Z' has a lower code than 'a'.
		return user1.getLongLoginName().compareTo(user2.getLongLoginName());
	}
}
