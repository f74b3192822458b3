/*
 * Orders user beans from four form classes, and org.json objects, by login name joined to the
 * owner with "#", compared without regard to case. No alias is consulted, so EditUserGroupForm
 * beans are not accepted here. For beans, the arguments and the login names first go through
 * CompareUtil.checkNotNull. For JSON objects, the keys "LoginName" and "Owner" are read and any
 * missing key is tolerated. A pair of differing or unsupported types throws a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.system.accessAccount.user.ListUserForm;
import com.ixdaria.obs.www.system.systemUser.EditChangeOwnershipForm;
import com.ixdaria.obs.www.system.user.AutoUpdateForm;
import com.ixdaria.obs.www.system.user.BackupUserForm;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compare(Case Insensitive) login name of user according to their owner name
 */
final class LoginNameCiComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		CompareUtil.checkNotNull(o1, o2, "cmpLoginNameCI");

		// Each bean branch builds "loginName#owner" for both sides, so users with the same login
		// name under different owners get a stable order, e.g. "amy#b" before "amy#c".
		if (o1 instanceof BackupUserForm.UserBean && o2 instanceof BackupUserForm.UserBean)
		{
			BackupUserForm.UserBean ub1 = (BackupUserForm.UserBean) o1;
			BackupUserForm.UserBean ub2 = (BackupUserForm.UserBean) o2;

			String s1 = ub1.getLoginName();
			String s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "ListUser.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof ListUserForm.UserBean && o2 instanceof ListUserForm.UserBean)
		{
			ListUserForm.UserBean ub1 = (ListUserForm.UserBean) o1;
			ListUserForm.UserBean ub2 = (ListUserForm.UserBean) o2;

			String s1 = ub1.getLoginName();
			String s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "ListUserForm.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof AutoUpdateForm.UserBean && o2 instanceof AutoUpdateForm.UserBean)
		{
			AutoUpdateForm.UserBean ub1 = (AutoUpdateForm.UserBean) o1;
			AutoUpdateForm.UserBean ub2 = (AutoUpdateForm.UserBean) o2;

			String s1 = ub1.getLoginName();
			String s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "AutoUpdateForm.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof EditChangeOwnershipForm.UserBean && o2 instanceof EditChangeOwnershipForm.UserBean)
		{
			EditChangeOwnershipForm.UserBean ub1 = (EditChangeOwnershipForm.UserBean) o1;
			EditChangeOwnershipForm.UserBean ub2 = (EditChangeOwnershipForm.UserBean) o2;

			String s1 = ub1.getLoginName();
			String s2 = ub2.getLoginName();
			CompareUtil.checkNotNull(s1, s2, "EditChangeOwnershipForm.name");

			s1 += "#" + ub1.getOwner();
			s2 += "#" + ub2.getOwner();

			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof JSONObject && o2 instanceof JSONObject)
		{
			// JSONObject.getString throws JSONException when the key is absent, which is why each
			// read sits in its own try block and the defaults start empty.
			JSONObject json1 = (JSONObject) o1;
			JSONObject json2 = (JSONObject) o2;
			String     s1    = "", s2 = "";
			String     owner1 = "", owner2 = "";

			// A missing owner leaves it empty
			try { owner1 = json1.getString("Owner");
			} catch (JSONException e) { /* do nothing */ }
			try { owner2 = json2.getString("Owner");
			} catch (JSONException e) { /* do nothing */ }
			// A missing login name leaves that key empty
			try
			{
				// A missing login name gives an empty key, which sorts before any present name.
				s1 = json1.getString("LoginName") + "#" + owner1;
			} catch (JSONException e) { /* do nothing */ }
			// The owner is appended only inside the try, so two objects that both lack "LoginName"
			// compare equal whatever their owners.
			try
			{
				s2 = json2.getString("LoginName") + "#" + owner2;

			} catch (JSONException e) { /* do nothing */ }

			// A present name with a missing owner becomes "name#". It sorts before the same name
			// with any owner, e.g. "bob#" before "bob#ann".
			return s1.compareToIgnoreCase(s2);
		}
		else
		{
			// Raised when the two arguments are not both one of the bean types above or both
			// JSONObject.
			throw new RuntimeException("[cmpLoginNameCI] Type does not match");
		}
	}
}
