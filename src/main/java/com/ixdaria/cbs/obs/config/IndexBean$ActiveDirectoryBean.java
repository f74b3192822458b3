package com.ixdaria.cbs.obs.config;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The Active Directory (LDAP) section of the server configuration page (IndexBean.getActiveDirectory):
 * whether LDAP is used, the domain name, the domain controller's address and name, and the rules
 * for removing deleted and disabled directory users. Index fills it from the server settings form
 * and posts it to UpdateServerConfig (UseLdap, DomainName, Host, EnableLdap{Delete,Disable}User,
 * Ldap{Delete,Disable}UserDays).
 */
public class IndexBean$ActiveDirectoryBean extends ActionForm
{
	private boolean enable;
	private String domainName;
	private String domainControllerIP;
	private String domainControllerName;
	private IndexBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers;
	private IndexBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers;

	public IndexBean$ActiveDirectoryBean()
	{
		this(false, "", "", "", new IndexBean$ActiveDirectoryBean$RemoveUsersBean(), new IndexBean$ActiveDirectoryBean$RemoveUsersBean());
	}

	public IndexBean$ActiveDirectoryBean(boolean enable, String domainName, String domainControllerIP, String domainControllerName,
		IndexBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers, IndexBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers)
	{
		this.enable = enable;
		this.domainName = domainName;
		this.domainControllerIP = domainControllerIP;
		this.domainControllerName = domainControllerName;
		this.deletedUsers = deletedUsers;
		this.disabledUsers = disabledUsers;
	}

	public boolean isEnable() { return enable; }
	public void setEnable(boolean enable) { this.enable = enable; }
	public String getDomainName() { return domainName; }
	public void setDomainName(String domainName) { this.domainName = domainName; }
	public String getDomainControllerIP() { return domainControllerIP; }
	public void setDomainControllerIP(String domainControllerIP) { this.domainControllerIP = domainControllerIP; }
	public String getDomainControllerName() { return domainControllerName; }
	public void setDomainControllerName(String domainControllerName) { this.domainControllerName = domainControllerName; }
	public IndexBean$ActiveDirectoryBean$RemoveUsersBean getDeletedUsers() { return deletedUsers; }
	public void setDeletedUsers(IndexBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers) { this.deletedUsers = deletedUsers; }
	public IndexBean$ActiveDirectoryBean$RemoveUsersBean getDisabledUsers() { return disabledUsers; }
	public void setDisabledUsers(IndexBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers) { this.disabledUsers = disabledUsers; }

	/** The two removal rules are reset when present. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (deletedUsers != null) deletedUsers.reset(mapping, request);
		if (disabledUsers != null) disabledUsers.reset(mapping, request);
	}

	@Override
	public IndexBean$ActiveDirectoryBean clone()
	{
		return new IndexBean$ActiveDirectoryBean(enable, domainName, domainControllerIP, domainControllerName,
			deletedUsers == null ? null : deletedUsers.clone(), disabledUsers == null ? null : disabledUsers.clone());
	}
}
