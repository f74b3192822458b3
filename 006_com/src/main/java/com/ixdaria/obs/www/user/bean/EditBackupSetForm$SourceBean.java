package com.ixdaria.obs.www.user.bean;

import org.apache.struts.action.ActionForm;

/**
 * <p>Store any source's information such as file path.
 */
public class EditBackupSetForm$SourceBean extends ActionForm
{
	/**
	 * Starts empty, so getSrc returns "" and not null until it is set.
	 */
	private String src = "";

	public EditBackupSetForm$SourceBean()
	{
	}

	public EditBackupSetForm$SourceBean(String src)
	{
		this.src = src;
	}

	public String getSrc()
	{
		return this.src;
	}

	public void setSrc(String src)
	{
		this.src = src;
	}

}// End of class SourceBean
