package com.ixdaria.obs.www;

/**
 * Login name and role of a system user in a list.
 * 
 */
public class Util$SystemUserListBean
{
	private String loginName = "";
	private String role = "";

	public Util$SystemUserListBean(String loginName, String role)
	{
		this.loginName = loginName;
		this.role = role;
	}
	
	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}
}
