/*
 * Orders afc.cpf User objects by login name in ascending, case-sensitive order, and throws a
 * RuntimeException for arguments that are not User.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.cpf.User;

import java.util.Comparator;

final class CpfUserNameComparator implements Comparator {
	/** Sorting in ascending alphabetical order */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpCpfUserName");
		
		if (!(o1 instanceof User)) {
			throw new RuntimeException("[cmpCpfUserName] o1 is not an instance of User");
		}
		if (!(o2 instanceof User)) {
			throw new RuntimeException("[cmpCpfUserName] o2 is not an instance of User");
		}
		
		User u1 = (User) o1;
		User u2 = (User) o2;
		String s1 = u1.getLoginName();
		String s2 = u2.getLoginName();
		CompareUtil.checkNotNull(s1, s2, "cmpCpfUserName");
		// This uses compareTo rather than compareToIgnoreCase, so "Bob" sorts before "alice".
		return s1.compareTo(s2);
	}
}
