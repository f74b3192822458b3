package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import java.util.Comparator;

final class SysUserNameComparator implements Comparator {
	/**
	 * Compares username of 2 BackupUser objects, without take the case into
	 * consideration. If usernames are the same, returns 0. Returns the result of
	 * <code>String.compareToIgnoreCase</code> method call if name of o1 is not equals to name of o2, otherwise, return 0
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpSysUserName");
		
		if (!(o1 instanceof BackupUser)) {
			throw new RuntimeException("[" + "cmpSysUserName" + "] o1 is not an instance of SysUserBean");
		}
		if (!(o2 instanceof BackupUser)) {
			throw new RuntimeException("[" + "cmpSysUserName" + "] o2 is not an instance of SysUserBean");
		}
		
		// Always true once the checks above pass, so the final return 0 is reached only if those
		// checks change.
		if (o1 instanceof BackupUser && o2 instanceof BackupUser) {
			String s1 = ((BackupUser) o1).getUserName();
			String s2 = ((BackupUser) o2).getUserName();
			// A null user name throws here rather than being ordered.
			CompareUtil.checkNotNull(s1, s2, "cmpSysUserName");
			return s1.compareToIgnoreCase(s2);
		}
		
		return 0;
	}
}
