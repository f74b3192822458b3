/*
 * Holds the login name, alias, client type and host name shown on the change-owner reminder
 * report. The default constructor sets all four to empty strings.
 */
package com.ixdaria.obs.www.report.bean;

public
class GetChangeOwnerReminderReportForm$UserInfoBean
{
	private
	String			loginName,
					alias,
					clientType,
					hostName;
	
	
	public GetChangeOwnerReminderReportForm$UserInfoBean()
	{
		this("", "", "", "");
	}
	

	public GetChangeOwnerReminderReportForm$UserInfoBean
									(
										String loginName,
										String alias,
										String clientType,
										String hostName
									)
	{
		this.loginName					= loginName;
		this.alias						= alias;
		this.clientType					= clientType;
		this.hostName					= hostName;
	}
	

	public
	String	getLoginName()
	{
		return loginName;
	}
	

	public
	String	getAlias()
	{
		return alias;
	}

	
	public
	String	getClientType()
	{
		return this.clientType;
	}

	
	public
	String	getHostName()
	{
		return this.hostName;
	}
	
	
}
