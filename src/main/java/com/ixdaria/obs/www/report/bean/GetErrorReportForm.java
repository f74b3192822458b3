/*
 * Struts form for the error report. It holds two raw lists of error rows, one for system errors
 * and one for backup errors, along with page links and two flags that mark each list as over its
 * limit. Getters return array copies of the lists. Setters store the lists by reference, so
 * setting null makes the matching getter throw.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public
class GetErrorReportForm extends ActionForm
{
	private
	ArrayList					systemErrList	= new ArrayList();
	private
	ArrayList					backupErrList	= new ArrayList();
	private 
	String						embedLogoLink,
								embedStubLink,
								homepage;
	/**
	 * Both flags start false and change only through their setters.
	 */
	private
	boolean						overlimitErr	= false,
								overlimitSys	= false;
	

	public 
	Object[]					getSystemErrList()
	{
		return systemErrList.toArray();
	}
	
	
	public 
	void						setSystemErrList(ArrayList systemErrList)
	{
		this.systemErrList = systemErrList;
	}
	
	
	public 
	void						setEmbedStubLink(String embedStubLink)
	{
		this.embedStubLink = embedStubLink;
	}
	
	
	public 
	String						getEmbedStubLink()
	{
		return this.embedStubLink;
	}
	
	
	public 
	void						setEmbedLogoLink(String embedLogoLink) 
	{
		this.embedLogoLink = embedLogoLink;
	}
	
	
	public 
	String						getEmbedLogoLink() 
	{
		return this.embedLogoLink;
	}
	
	
	public
	void						setHomepage(String homepage)
	{
		this.homepage = homepage;
	}
	
	
	public
	String						getHomepage()
	{
		return this.homepage;
	}
	
	
	public 
	Object[]					getBackupErrList()
	{
		return backupErrList.toArray();
	}
	
	
	public 
	void						setBackupErrList(ArrayList backupErrList)
	{
		this.backupErrList = backupErrList;
	}
	
	
	public 
	void						setOverlimitErr(boolean overlimitErr)
	{
		this.overlimitErr = overlimitErr;
	}
	
	
	public 
	boolean						isOverlimitErr()
	{
		return this.overlimitErr;
	}
	
	
	public 
	void						setOverlimitSys(boolean overlimitSys)
	{
		this.overlimitSys = overlimitSys;
	}
	
	
	public 
	boolean						isOverlimitSys()
	{
		return this.overlimitSys;
	}
	
	
}
