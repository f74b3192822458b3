/*
 * Returns the privilege map for a user type, keyed by name in TreeMap order, by passing the type
 * straight to PrivilegeConstant.getPrivilegeMap.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;

import java.util.TreeMap;

public class PrivilegeProvider
{

    public TreeMap<String, Privilege> getPrivilegeMap(User.Type userType)
    {
        return PrivilegeConstant.getPrivilegeMap(userType);
    }
}
