/*
 * Struts form backing a full restore report. It holds a user-info bean, a summary bean, a list of
 * per-file beans, link and homepage strings, and an over-limit flag. The nested beans start as
 * default instances and the file list starts empty, so the page can render before any setter is
 * called.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class GetRestoreFullReportForm
	extends ActionForm
{

	private String embedStubLink;
	private String embedLogoLink;
	private String homepage;

	private GetRestoreFullReportForm$UserInfoBean userInfo = new GetRestoreFullReportForm$UserInfoBean();
	private GetRestoreFullReportForm$RestoreSummaryBean restoreSummary = new GetRestoreFullReportForm$RestoreSummaryBean();
	/**
	 * Setters store the caller's objects themselves, not copies; only getFileList hands out a
	 * fresh array instead of the stored object.
	 */
	private ArrayList<GetRestoreFullReportForm$FileInfoBean> fileList = new ArrayList<GetRestoreFullReportForm$FileInfoBean>();

	private boolean overlimitRst = false;

	public GetRestoreFullReportForm()
	{

	}

	public void setEmbedStubLink(String embedStubLink)
	{
		this.embedStubLink = embedStubLink;
	}

	public String getEmbedStubLink()
	{
		return embedStubLink;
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

	public GetRestoreFullReportForm$UserInfoBean getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(GetRestoreFullReportForm$UserInfoBean userInfo)
	{
		this.userInfo = userInfo;
	}

	public GetRestoreFullReportForm$RestoreSummaryBean getRestoreSummary()
	{
		return restoreSummary;
	}

	public void setRestoreSummary(GetRestoreFullReportForm$RestoreSummaryBean restoreSummary)
	{
		this.restoreSummary = restoreSummary;
	}

	public GetRestoreFullReportForm$FileInfoBean[] getFileList()
	{
		// A zero-length typed array lets toArray allocate one of the right size; an empty list
		// gives an empty array.
		return fileList.toArray(new GetRestoreFullReportForm$FileInfoBean[0]);
	}

	public void setFileList(ArrayList<GetRestoreFullReportForm$FileInfoBean> fileList)
	{
		this.fileList = fileList;
	}

	public void setOverlimitRst(boolean overlimitRst)
	{
		this.overlimitRst = overlimitRst;
	}
	public boolean isOverlimitRst()
	{
		return overlimitRst;
	}

}
