/*
 * Struts form a report page reads to list replication errors, alongside link and homepage strings
 * and two over-limit flags. Values enter only through the setters and leave through the getters.
 * The error list starts empty.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class GetReplicationErrorReportForm
	extends ActionForm
{

	private String embedStubLink;
	private String embedLogoLink;
	private String homepage;

	/**
	 * Starts empty, so getRepErrList yields a zero-length array until a list is set. setRepErrList
	 * stores the caller's list itself, so later changes by the caller show through.
	 */
	private ArrayList<GetReplicationErrorReportForm$ReplicationErrorBean> repErrList = new ArrayList<GetReplicationErrorReportForm$ReplicationErrorBean>();

	private boolean overlimitErr = false;
	private boolean overlimitSys = false;

	public GetReplicationErrorReportForm()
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

	public GetReplicationErrorReportForm$ReplicationErrorBean[] getRepErrList()
	{
		// Returns a new typed array on each call, so callers cannot add to or remove from the
		// stored list through it.
		return repErrList.toArray(new GetReplicationErrorReportForm$ReplicationErrorBean[0]);
	}

	public void setRepErrList(ArrayList<GetReplicationErrorReportForm$ReplicationErrorBean> repErrList)
	{
		this.repErrList = repErrList;
	}

	public void setOverlimitErr(boolean overlimitErr)
	{
		this.overlimitErr = overlimitErr;
	}
	public boolean isOverlimitErr()
	{
		return overlimitErr;
	}
	public void setOverlimitSys(boolean overlimitSys)
	{
		this.overlimitSys = overlimitSys;
	}
	public boolean isOverlimitSys()
	{
		return overlimitSys;
	}

}
