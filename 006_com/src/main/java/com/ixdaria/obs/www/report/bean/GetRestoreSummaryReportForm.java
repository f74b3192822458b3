/*
 * Struts form behind the restore summary report, carrying a user info bean, a restore summary bean
 * and plain strings for the backup set name, logo link and homepage. Both beans start as
 * default-built instances, so a page can read them before any setter runs.
 */
package com.ixdaria.obs.www.report.bean;

import org.apache.struts.action.ActionForm;

public class GetRestoreSummaryReportForm extends ActionForm
{
	private GetRestoreSummaryReportForm$UserInfoBean userInfo = new GetRestoreSummaryReportForm$UserInfoBean();
	/**
	 * Until replaced, this default shows the construction time as both start and end, with zero
	 * size and zero files.
	 */
	private GetRestoreSummaryReportForm$RestoreSummaryBean restoreSummary = new GetRestoreSummaryReportForm$RestoreSummaryBean();
	private String embedLogoLink;
	private String backupSetName;
	private String homepage;

	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName = backupSetName;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	public void setEmbedLogoLink(String embedLogoLink)
	{
		this.embedLogoLink = embedLogoLink;
	}

	public String getEmbedLogoLink()
	{
		return embedLogoLink;
	}

	public void setHomepage(String homepage)
	{
		this.homepage = homepage;
	}

	public String getHomepage()
	{
		return homepage;
	}

	public GetRestoreSummaryReportForm$UserInfoBean getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(GetRestoreSummaryReportForm$UserInfoBean userInfo)
	{
		this.userInfo = userInfo;
	}

	public GetRestoreSummaryReportForm$RestoreSummaryBean getRestoreSummary()
	{
		return restoreSummary;
	}

	public void setRestoreSummary(GetRestoreSummaryReportForm$RestoreSummaryBean restoreSummary)
	{
		// Replaces the bean outright; passing null makes getRestoreSummary return null.
		this.restoreSummary = restoreSummary;
	}
}
