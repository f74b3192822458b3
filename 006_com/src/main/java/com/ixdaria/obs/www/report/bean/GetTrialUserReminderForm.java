/*
 * Struts form for the trial user reminder report, carrying a user info bean plus logo link and
 * homepage strings. The bean starts as a default-built instance, so its epoch-zero dates show
 * until setUserInfo supplies real values.
 */
package com.ixdaria.obs.www.report.bean;

import org.apache.struts.action.ActionForm;

public class GetTrialUserReminderForm extends ActionForm
{
	private GetTrialUserReminderForm$UserInfoBean userInfo = new GetTrialUserReminderForm$UserInfoBean();
	private String embedLogoLink;
	private String homepage;

	public void setEmbedLogoLink(String embedLogoLink)
	{
		this.embedLogoLink = embedLogoLink;
	}

	public String getEmbedLogoLink()
	{
		return embedLogoLink;
	}

	public GetTrialUserReminderForm$UserInfoBean getUserInfo() 
	{
    return userInfo;
	}

	public void setUserInfo(GetTrialUserReminderForm$UserInfoBean userInfo)
	{
		this.userInfo = userInfo;
	}

	public void setHomepage(String homepage)
	{
		this.homepage = homepage;
	}

	public String getHomepage()
	{
		return homepage;
	}
}
