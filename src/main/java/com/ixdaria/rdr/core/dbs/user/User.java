package com.ixdaria.rdr.core.dbs.user;

import java.util.ArrayList;
import java.util.List;

/**
 * A backup user as a backup server lists it to the redirector (Users.parseUserList): the key
 * (login name, "#hostname" added when asked), user type ("PAID"/trial), client type, status
 * ("ENABLE"...), the list given with it and the quota it uses. Two users are equal when their
 * login names are (UpdateServerConfig looks users up with new User(loginName)).
 */
public class User
{
	private final String loginName;
	private String type = "";
	private String clientType = "";
	private String status = "";
	private List list = new ArrayList();
	private int quotaUsed = 1;

	public User(String loginName)
	{
		this.loginName = loginName;
	}

	public User(String loginName, String type, String clientType, String status, List list, int quotaUsed)
	{
		this.loginName = loginName;
		this.type = type;
		this.clientType = clientType;
		this.status = status;
		this.list = list;
		this.quotaUsed = quotaUsed;
	}

	public String getLoginName() { return loginName; }
	public String getType() { return type; }
	public String getClientType() { return clientType; }
	public String getStatus() { return status; }
	public List getList() { return list; }
	public int getQuotaUsed() { return quotaUsed; }

	@Override
	public boolean equals(Object o)
	{
		return o instanceof User && loginName != null && loginName.equals(((User) o).loginName);
	}

	@Override
	public int hashCode()
	{
		return loginName == null ? 0 : loginName.hashCode();
	}
}
