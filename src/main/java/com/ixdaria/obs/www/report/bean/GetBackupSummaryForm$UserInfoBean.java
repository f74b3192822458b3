package com.ixdaria.obs.www.report.bean;

import java.util.ArrayList;

/**
 * User details for the backup summary header: login name, alias, language and a list of email
 * entries. The list is returned joined into one string.
 */
public
class GetBackupSummaryForm$UserInfoBean
{
	private
	String			loginName,
					alias,
					language;
	private
	ArrayList		emails;
	
	
	public GetBackupSummaryForm$UserInfoBean()
	{
		this("", "", "", new ArrayList());
	}
	

	public GetBackupSummaryForm$UserInfoBean(String loginName, String alias, String language, ArrayList emails)
	{
		this.loginName	= loginName;
		this.alias		= alias;
		this.language	= language;
		this.emails		= emails;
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
	String	getLanguage()
	{
		return this.language;
	}

	
	public
	String	getEmails()
	{
		StringBuffer	buffer	= new StringBuffer(50);
		Object o;
		// A null list yields "". Entries are joined with ", ", so ["a", "b"] gives "a, b". A null
		// entry is appended as "null".
		for (int i = 0; (emails != null) && (i < emails.size()); i++)
		{
			if (i != 0) buffer.append(", ");
			o = emails.get(i);
			buffer.append(o);
		}
		return buffer.toString();
	}
	
	
}
