package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The settings PolicyHelper adds to a stored policy that lacks them (policies written before these
 * settings existed).
 */
public class CloudPathHelper
{
	/**
	 * The advertisement settings of the default policy (ID "2"): enabled, with no advertisement yet
	 * (every other policy gets the disabled default).
	 */
	public static AdvertisementSettings createAdvertisementSettings()
	{
		return new AdvertisementSettings(true, new LinkedList());
	}

	/**
	 * GUI settings holding every backup user privilege, as a new policy gets them
	 * (EditPolicyClosure).
	 */
	public static GuiSettings createGuiSettings()
	{
		ArrayList privilegeList = new ArrayList();
		privilegeList.addAll(PrivilegeConstant.getPrivilegeMap(User.Type.BACKUP_USER).values());
		return new GuiSettings(privilegeList);
	}
}
