/*
 * Looks up shared backup policies; findSharedBackupUserPolicy asks the legacy policy store to
 * match a user name in a given list, with the backup flag set and the quota flag cleared, then
 * casts the result.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.obs.core.ServerContext;

import java.util.List;

public class SharedBackupPolicyLookup
{
	public SharedBackupUserPolicy findSharedBackupPolicy(String loginName)
	{
		return null;
	}

	public List<User> listUsers()
	{
		// The list starts empty and is ordered by the cpf user-name comparator.
		List<User> list = new EntryList<>(ComparatorUtil.cpfUserNameComparator);
		return list;
	}

	public SharedBackupUserPolicy findSharedBackupUserPolicy(List<User> list, String userName)
	{
		return (SharedBackupUserPolicy) ServerContext.getLegacyPolicyStore().findSharedPolicy(list, userName, true, false);
	}
}
