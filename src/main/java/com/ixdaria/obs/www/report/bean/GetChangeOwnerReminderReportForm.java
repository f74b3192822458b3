/*
 * Struts form for the change-owner reminder report. It holds a user info bean, which starts as an
 * empty bean rather than null, and a logo link and homepage, which stay null until set.
 */
package com.ixdaria.obs.www.report.bean;

import org.apache.struts.action.ActionForm;

public
class GetChangeOwnerReminderReportForm extends ActionForm
{
	private 
	String								embedLogoLink,
										homepage;
	private
	GetChangeOwnerReminderReportForm$UserInfoBean	userInfo	= new GetChangeOwnerReminderReportForm$UserInfoBean();
	
	
	public
	GetChangeOwnerReminderReportForm$UserInfoBean	getUserInfo()
	{
		return this.userInfo;
	}
	
	
	public
	void	setUserInfo(GetChangeOwnerReminderReportForm$UserInfoBean userInfo)
	{
		this.userInfo = userInfo;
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
	
	
	public
	void	setHomepage(String homepage)
	{
		this.homepage = homepage;
	}
	
	
	public
	String							getHomepage()
	{
		return this.homepage;
	}
	
	
}
