package com.ixdaria.cbs.obs.access.user;

/**
 * What a run-job request from the user page asks for (EditUserBean$RunJobBean.getAction): start a
 * job or stop the running one. The type string goes into the page's hidden "runAction" field and
 * comes back with the submit, where EditUser compares it with getType().
 */
public enum EditUserBean$RunJobBean$ActionType
{
	Start("start"),
	Stop("stop");

	private final String type;

	private EditUserBean$RunJobBean$ActionType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}
}
