/*
 * Holds a user's account details, quota, contacts and two boolean flags for the restore summary
 * report. It formats only the quota and turns the contact list into an array. The no-arg
 * constructor gives empty strings, zero quota, an empty list, isOBM true and isACB false.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.NumberUtil;

import java.util.ArrayList;

public class GetRestoreSummaryReportForm$UserInfoBean
{
	private String loginName;
	private String password;
	private String alias;
	private String language;

	private String hostname;
	private long quota;
	private ArrayList contacts;
	private boolean isOBM;
	private boolean isACB;

	public GetRestoreSummaryReportForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota, ArrayList contacts, boolean isOBM, boolean isACB)
	{
		this.loginName = loginName;
		this.password = password;
		this.alias = alias;
		this.language = language;
		this.hostname = hostname;
		this.quota = quota;
		this.contacts = contacts;
		this.isOBM = isOBM;
		this.isACB = isACB;
	}

	public GetRestoreSummaryReportForm$UserInfoBean()
	{
		this("", "", "", "", "", 0, new ArrayList(), true, false);
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getPassword()
	{
		return password;
	}

	public String getAlias()
	{
		return alias;
	}

	public String getLanguage()
	{
		return language;
	}

	public String getHostname()
	{
		return hostname;
	}

	public String getQuota()
	{
		return NumberUtil.formatSize(quota);
	}

	public Object[] getContacts()
	{
		// Returns a new array copied from the list, so changes to it leave the bean unchanged.
		return contacts.toArray();
	}

	/**
	 * Because the getter is named getIsOBM rather than isOBM, bean introspection sees the property
	 * as "isOBM".
	 */
	public boolean getIsOBM()
	{
		return isOBM;
	}

	public boolean getIsACB()
	{
		return isACB;
	}
}
