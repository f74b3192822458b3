/*
 * Holds the Windows Active Directory settings form: an enable flag, the domain name, the domain
 * controller address and name, and two RemoveUsersBean sub-forms for deleted and disabled users.
 * reset clears the flag here and then in each sub-form that is present, so a flag left unchecked
 * in the submitted form reads as false. clone copies the strings by reference and gives the copy
 * its own clones of the sub-forms.
 */
package com.ixdaria.cbs.obs.access;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowAccessBean$ActiveDirectoryBean extends ActionForm
{
	private boolean enable;
	private String domainName;
	private String domainControllerIP;
	private String domainControllerName;
	/**
	 * Either sub-form may be null, set through a setter or the full constructor; reset and clone
	 * both check for that before touching it.
	 */
	private ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers;
	private ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers;
	
	public ShowAccessBean$ActiveDirectoryBean()
	{
		// Defaults are disabled, empty strings, and two separate default sub-forms, each disabled
		// with 30 days.
		this(false, "", "", "", new ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean(), new ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean());
	}
	
	public ShowAccessBean$ActiveDirectoryBean(boolean enable, String domainName, String domainControllerIP, String domainControllerName, ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers, ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers)
	{
		super();
		this.enable = enable;
		this.domainName = domainName;
		this.domainControllerIP = domainControllerIP;
		this.domainControllerName = domainControllerName;
		this.deletedUsers = deletedUsers;
		this.disabledUsers = disabledUsers;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getDomainName()
	{
		return domainName;
	}

	public void setDomainName(String domainName)
	{
		this.domainName = domainName;
	}

	public String getDomainControllerIP()
	{
		return domainControllerIP;
	}

	public void setDomainControllerIP(String domainControllerIP)
	{
		this.domainControllerIP = domainControllerIP;
	}

	public String getDomainControllerName()
	{
		return domainControllerName;
	}

	public void setDomainControllerName(String domainControllerName)
	{
		this.domainControllerName = domainControllerName;
	}

	public ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean getDeletedUsers()
	{
		return deletedUsers;
	}

	public void setDeletedUsers(ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers)
	{
		this.deletedUsers = deletedUsers;
	}

	public ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean getDisabledUsers()
	{
		return disabledUsers;
	}

	public void setDisabledUsers(ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers)
	{
		this.disabledUsers = disabledUsers;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the boolean flags are cleared here; the domain name and controller strings are left
		// unchanged.
		setEnable(false);

		if (deletedUsers != null)
			deletedUsers.reset(mapping, request);
		
		if (disabledUsers != null)
			disabledUsers.reset(mapping, request);
	}

	@Override
	public ShowAccessBean$ActiveDirectoryBean clone()
	{
		return clone(new ShowAccessBean$ActiveDirectoryBean());
	}
	
	public ShowAccessBean$ActiveDirectoryBean clone(ShowAccessBean$ActiveDirectoryBean clonedBean)
	{
		// A null target falls back to clone(), which supplies a fresh bean and calls back here
		// once.
		if (clonedBean == null)
			return clone();
		
		clonedBean.setEnable(isEnable());
		clonedBean.setDomainName(getDomainName());
		clonedBean.setDomainControllerIP(getDomainControllerIP());
		clonedBean.setDomainControllerName(getDomainControllerName());
		// Each sub-form is cloned through its no-argument clone, so the target's existing sub-form
		// object is replaced rather than filled in. A null source sub-form stays null in the copy.
		clonedBean.setDeletedUsers(getDeletedUsers() == null ? null : getDeletedUsers().clone());
		clonedBean.setDisabledUsers(getDisabledUsers() == null ? null : getDisabledUsers().clone());
		return clonedBean;
	}
}
