/*
 * Hands out the privilege map for a user type through an instance by passing the call to
 * PrivilegeConstant.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;

import java.util.TreeMap;

/**
 * @see com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant
 */
public class PrivilegeProvider
{
	/**
	 * The TreeMap keeps the privileges ordered by their String key.
	 */
	public TreeMap<String, Privilege> getPrivilegeMap(User.Type userType)
	{
		return PrivilegeConstant.getPrivileges(userType);
	}
}
