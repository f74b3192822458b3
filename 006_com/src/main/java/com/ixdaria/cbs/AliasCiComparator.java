/*
 * Orders user beans from five form classes by alias, ignoring case, and breaks ties by login name
 * joined to the owner with "#", also ignoring case. Both arguments must be the same bean type.
 * Each branch reads the same three getters and runs the same two-step comparison, so every
 * supported type sorts the same way. The arguments and each compared pair of strings first go
 * through CompareUtil.checkNotNull, tagged with a label naming the check. A pair that matches no
 * branch ends in a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.system.accessAccount.user.ListUserForm;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.EditUserGroupForm;
import com.ixdaria.obs.www.system.systemUser.EditChangeOwnershipForm;
import com.ixdaria.obs.www.system.user.AutoUpdateForm;
import com.ixdaria.obs.www.system.user.BackupUserForm;

import java.util.Comparator;

/**
 * Compare(Case Insensitive) alias of user, then login name with their owner's name
 */
final class AliasCiComparator implements Comparator
{
	/**
	 * The result comes from the alias comparison alone unless the aliases are equal apart from
	 * case. Only then do login name and owner decide.
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		CompareUtil.checkNotNull(o1, o2, "cmpAliasCI");
		
		// Branches test both arguments against the same class, so two beans of different supported
		// types, such as a ListUserForm bean and a BackupUserForm bean, reach the final else and
		// throw.
		if (o1 instanceof EditUserGroupForm.UserFormBean && o2 instanceof EditUserGroupForm.UserFormBean)
		{
			EditUserGroupForm.UserFormBean ub1 = (EditUserGroupForm.UserFormBean) o1;
			EditUserGroupForm.UserFormBean ub2 = (EditUserGroupForm.UserFormBean) o2;

			String s1 = ub1.getAlias();
			String s2 = ub2.getAlias();
			CompareUtil.checkNotNull(s1, s2, "EditUserGroupForm.alias");

			// "Alice" and "alice" give 0 here, so their order falls to the login-name step below.
			int anser = s1.compareToIgnoreCase(s2);
			if (anser != 0) return anser;

			s1 = ub1.getLoginName();
			s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "EditUserGroupForm.name");

			// Joining the owner lets equal login names under different owners still order, e.g.
			// "bob#ann" before "bob#carl". '#' sorts below letters and digits, so "bob#x" also
			// precedes "bobby#x".
			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof BackupUserForm.UserBean && o2 instanceof BackupUserForm.UserBean)
		{
			BackupUserForm.UserBean ub1 = (BackupUserForm.UserBean) o1;
			BackupUserForm.UserBean ub2 = (BackupUserForm.UserBean) o2;

			String s1 = ub1.getAlias();
			String s2 = ub2.getAlias();
			CompareUtil.checkNotNull(s1, s2, "BackupUserForm.alias");

			int anser = s1.compareToIgnoreCase(s2);
			if (anser != 0) return anser;

			s1 = ub1.getLoginName();
			s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "BackupUserForm.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof ListUserForm.UserBean && o2 instanceof ListUserForm.UserBean)
		{
			ListUserForm.UserBean ub1 = (ListUserForm.UserBean) o1;
			ListUserForm.UserBean ub2 = (ListUserForm.UserBean) o2;

			String s1 = ub1.getAlias();
			String s2 = ub2.getAlias();
			CompareUtil.checkNotNull(s1, s2, "ListUser.alias");

			int anser = s1.compareToIgnoreCase(s2);
			if (anser != 0) return anser;

			s1 = ub1.getLoginName();
			s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "ListUser.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof AutoUpdateForm.UserBean && o2 instanceof AutoUpdateForm.UserBean)
		{
			AutoUpdateForm.UserBean ub1 = (AutoUpdateForm.UserBean) o1;
			AutoUpdateForm.UserBean ub2 = (AutoUpdateForm.UserBean) o2;

			String s1 = ub1.getAlias();
			String s2 = ub2.getAlias();
			CompareUtil.checkNotNull(s1, s2, "AutoUpdateForm.alias");

			int anser = s1.compareToIgnoreCase(s2);
			if (anser != 0) return anser;

			s1 = ub1.getLoginName();
			s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "AutoUpdateForm.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof EditChangeOwnershipForm.UserBean && o2 instanceof EditChangeOwnershipForm.UserBean)
		{
			EditChangeOwnershipForm.UserBean ub1 = (EditChangeOwnershipForm.UserBean) o1;
			EditChangeOwnershipForm.UserBean ub2 = (EditChangeOwnershipForm.UserBean) o2;

			String s1 = ub1.getAlias();
			String s2 = ub2.getAlias();
			CompareUtil.checkNotNull(s1, s2, "EditChangeOwnershipForm.alias");

			int anser = s1.compareToIgnoreCase(s2);
			if (anser != 0) return anser;

			s1 = ub1.getLoginName();
			s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "EditChangeOwnershipForm.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else
		{
			// Raised for a mixed pair and for any type not listed above.
			throw new RuntimeException("[cmpAliasCI] Type does not match");
		}
	}
}
