/*
 * Tab descriptor that adds an action, a name, an optional help message and an optional privilege
 * to the base tab type, with every constructor chaining into the six-argument one.
 */
package com.ixdaria.obs.www;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class TabInfo extends com.ixdaria.atl.jsp.TabInfo
{

	private String action;
	private String name;
	private String helpMsg;
	private Privilege privilege;

	/**
	 * Passes empty strings for action and name, whereas the other shorter constructors leave
	 * helpMsg or the privilege null.
	 */
	public TabInfo(String id, String value)
	{
		this(id, value, "", "");
	}

	public TabInfo(String id, String value, String action, String name)
	{
		this(id, value, action, name, null, null);
	}

	public TabInfo(String id, String value, String action, String name,
			String helpMsg)
	{
		this(id, value, action, name, helpMsg, null);
	}

	public TabInfo(String id, String value, String action, String name,
			PrivilegeConstant$Privilege privilegeConstant)
	{
		this(id, value, action, name, null, privilegeConstant);
	}

	public TabInfo(String id, String value, String action, String name,
			String helpMsg, PrivilegeConstant$Privilege privilegeConstant)
	{
		super(id, value, false, null, null, null);
		this.action = action;
		this.name = name;
		this.helpMsg = helpMsg;
		// The privilege is looked up only when a constant is given, so otherwise it stays null.
		if (privilegeConstant != null)
		{
			this.privilege = PrivilegeConstant.getPrivilege(privilegeConstant);
		}
	}

	public String getAction()
	{
		return action;
	}

	public String getName()
	{
		return name;
	}

	public String getHelpMsg()
	{
		return helpMsg;
	}

	/**
	 * Returns the privilege's read name, or null when no privilege was resolved.
	 */
	public String getPrivName()
	{
		if (privilege != null)
			return privilege.getReadName();
		else
			return null;
	}
}
