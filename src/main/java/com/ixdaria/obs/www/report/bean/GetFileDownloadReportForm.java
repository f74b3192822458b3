package com.ixdaria.obs.www.report.bean;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for the file download report. It holds the user's identity and language, restore
 * settings, totals and the lists of contacts, allowed IPs and restore entries. Every field starts
 * null and is changed only by its setter. Unlike the other report forms, the Vectors are returned
 * by reference, so a caller that changes the returned Vector changes the form's own list.
 */
public
class GetFileDownloadReportForm extends ActionForm
{
	/**
	 * The flags, period, count and size are all kept as strings exactly as set; this form does no
	 * formatting or parsing.
	 */
	private
	String								loginName,
										displayName,
										language,
										allowOnlineRestore,
										restrictByIP,
										downloadPeriod,
										totalFileNo,
										totalFileSize;
	private
	Vector								contacts,
										allowIPs,
										restoreList;
	private	
	String								embedLogoLink;
		
										
	public
	String	getLoginName()
	{
		return this.loginName;
	}
	
	
	public
	void	setLoginName(String loginName)
	{
		this.loginName = loginName;
	}
	
	
	public
	String	getDisplayName()
	{
		return this.displayName;
	}
	
	
	public
	void	setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	
	public
	String	getLanguage()
	{
		return this.language;
	}
	
	
	public
	void	setLanguage(String language)
	{
		this.language = language;
	}
	
	
	public
	Vector	getContacts()
	{
		return this.contacts;
	}
	
	
	public
	void	setContacts(Vector contacts)
	{
		this.contacts = contacts;
	}
	
	
	public
	String	getRestrictByIP()
	{
		return this.restrictByIP;
	}
	
	
	public
	void	setRestrictByIP(String restrictByIP)
	{
		this.restrictByIP = restrictByIP;
	}
	
	
	public
	String	getAllowOnlineRestore()
	{
		return this.allowOnlineRestore;
	}
	
	
	public
	void	setAllowOnlineRestore(String allowRestore)
	{
		this.allowOnlineRestore = allowRestore;
	}

	
	public
	Vector	getAllowIPs()
	{
		return this.allowIPs;
	}
	
	
	public
	void	setAllowIPs(Vector allowIPs)
	{
		this.allowIPs = allowIPs;
	}
	
	
	public
	String	getDownloadPeriod()
	{
		return this.downloadPeriod;
	}
	
	
	public
	void	setDownloadPeriod(String downloadPeriod)
	{
		this.downloadPeriod = downloadPeriod;
	}
	
	
	public
	String	getTotalFileNo()
	{
		return this.totalFileNo;
	}
	
	
	public
	void	setTotalFileNo(String totalFileNo)
	{
		this.totalFileNo = totalFileNo;
	}
	
	
	public
	String	getTotalFileSize()
	{
		return this.totalFileSize;
	}
	
	
	public
	void	setTotalFileSize(String totalFileSize)
	{
		this.totalFileSize = totalFileSize;
	}
	
	
	public
	Vector	getRestoreList()
	{
		return this.restoreList;
	}
	
	
	public
	void	setRestoreList(Vector restoreList)
	{
		this.restoreList = restoreList;
	}
	
	
	public 
	void	setEmbedLogoLink(String embedLogoLink) 
	{
		this.embedLogoLink = embedLogoLink;
	}
	
	
	public 
	String							getEmbedLogoLink() 
	{
		return this.embedLogoLink;
	}
	
	
}
