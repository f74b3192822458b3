/*
 * Holds what a welcome email for one user needs: recipient address, user name, language and
 * message content. It also keeps the login name, alias and contact shown in the user table. The
 * long constructor passes its description to ReportItem and sets the first four values; the other
 * three start empty and change only through their setters. The short constructor gives every
 * string field, description included, an empty value, so the getters return "" rather than null
 * until a setter stores something else.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * Data record to hold the welcome email details.<br/>
 */
public class WelcomeEmailDetails extends ReportItem
{
	private String emailAddress;
	private String userName;
	private String language;
	private String content;
	/** The user row's login name, alias and contact cells (WelcomeEmailReport.buildReport sets them, the user table shows them). */
	private String loginName = "";
	private String alias = "";
	private String contact = "";

	public WelcomeEmailDetails(WelcomeEmailReport report)
	{
		this(report, "", "", "", "", "");
	}

	public WelcomeEmailDetails(WelcomeEmailReport report, String description, String emailAddress, String userName, String language, String content)
	{
		super(description);
		this.emailAddress = emailAddress;
		this.userName = userName;
		this.language = language;
		this.content = content;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public String getContact()
	{
		return contact;
	}

	public void setContact(String contact)
	{
		this.contact = contact;
	}
}
