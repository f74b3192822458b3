/*
 * Holds one user's login data, contact details, sub-users, groups, SMTP servers, report senders
 * and interface toggle, with add methods that skip duplicates. authenticate compares a hash of the
 * given password with the stored one. So the stored password must already be hashed, as
 * UserConfigParser ensures while loading.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAccount
{
	String name;
	String password;
	String role;
	String contactName;
	String contactEmail;
	List<String> subUsers;
	List<String> groups;
	String hostName;
	String uid;
	boolean smtpEnabled;
	List<MailServer> smtpServers;
	List<MailOptions> reportSenders;
	ToggleConfig interfaceCustomization;
	String remark;
	
	public UserAccount()
	{
		// Defaults every string to empty and both mail lists to new empty lists; the interface
		// toggle starts off.
		this("","","", "", "", "", "", false, new ArrayList(), new ArrayList(), false, "");
	}
	
	/**
	 * subUsers and groups always start as fresh empty lists. smtpServers and reportSenders, by
	 * contrast, are the caller's own list objects, so later adds show up in them too.
	 */
	public UserAccount(String name, String password, String role, String contactName, String contactEmail, String hostName, String uid, boolean smtpEnabled, List<MailServer> smtpServers, List<MailOptions> reportSenders, boolean interfaceCustomization, String remark)
	{
		super();
		this.name = name;
		this.password = password; // expected to be hashed
		this.role = role; 
		this.contactName = contactName; 
		this.contactEmail = contactEmail; 
		this.subUsers = new ArrayList<>();
		this.groups = new ArrayList<>();
		this.hostName = hostName;
		this.uid = uid;
		this.smtpEnabled = smtpEnabled;
		this.smtpServers = smtpServers;
		this.reportSenders = reportSenders;
		this.interfaceCustomization = new ToggleConfig(interfaceCustomization);
		this.remark = remark;
	}

	public boolean authenticate(String name, String password)
	{
		// Hash the given password to compare with the stored hash
		String hashPwd = StringUtil.hashPwd(password);
		// The name match is exact and case-sensitive, unlike the case-insensitive duplicate checks
		// for sub-users and groups.
		return (this.name.equals(name) && this.password.equals(hashPwd));
	}
	
	public String getName()
	{
		return this.name;
	}

	public String getPassword()
	{
		return this.password;
	}

	public String getRole()
	{
		return this.role;
	}
	
	public String getContactName()
	{
		return this.contactName;
	}
	
	public String getContactEmail()
	{
		return this.contactEmail;
	}
	
	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}
	
	public String getHostName()
	{
		return this.hostName;
	}
	
	public String getUid()
	{
		return this.uid;
	}
	
	public boolean isSmtpEnabled()
	{
		return this.smtpEnabled;
	}
	
	/**
	 * Replaces the list outright; later addSubUser calls add to the list passed here.
	 */
	public void setSubUsers(List<String> subUsers)
	{
		this.subUsers = subUsers;
	}
	
	public List<String> getSubUsers()
	{
		return this.subUsers;
	}
	
	/**
	 * Skips names already present, ignoring case: with "Bob" stored, adding "bob" changes nothing.
	 */
	public void addSubUser(String user)
	{
		for (String _user : this.subUsers)
			if (user.equalsIgnoreCase(_user))
				return;
		
		this.subUsers.add(user);
	}
	
	public List<String> getGroups()
	{
		return this.groups;
	}
	
	public void addGroup(String group)
	{
		for (String _group : this.groups)
			if (group.equalsIgnoreCase(_group))
				return;
		
		this.groups.add(group);
	}
	
	public void clearGroups()
	{
		this.groups.clear();
	}

	public List<MailServer> getSmtpServers()
	{
		return this.smtpServers;
	}
	
	/**
	 * A server counts as a duplicate only when host name, auth user and auth password all match
	 * exactly, so the same host with another login is added.
	 */
	public void addSmtpServer(MailServer smtpServer)
	{
		for (MailServer _smtpServer : this.smtpServers)
		{
			if (_smtpServer.getHostName().equals(smtpServer.getHostName()) && _smtpServer.getAuthUser().equals(smtpServer.getAuthUser()) && _smtpServer.getAuthPwd().equals(smtpServer.getAuthPwd()))
				return;
		}
		
		this.smtpServers.add(smtpServer);
	}

	public List<MailOptions> getReportSenders()
	{
		return this.reportSenders;
	}
	
	/**
	 * A sender is a duplicate only when both name and address match exactly.
	 */
	public void addReportSender(MailOptions sender)
	{
		for (MailOptions _sender : this.reportSenders)
		{
			if (_sender.getName().equals(sender.getName()) && _sender.getAddress().equals(sender.getAddress()))
				return;
		}
		
		this.reportSenders.add(sender);
	}
	
	public void setInterfaceCustomization(ToggleConfig config)
	{
		this.interfaceCustomization = config;
	}
	
	public ToggleConfig getInterfaceCustomization()
	{
		return this.interfaceCustomization;
	}
	
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
	public String getRemark()
	{
		return this.remark;
	}
	
	/**
	 * Only the exact lowercase role "admin" counts; "Admin" does not.
	 */
	public boolean isAdmin()
	{
		return "admin".equals(this.role);
	}
	
}
