package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import org.apache.struts.action.ActionForm;

/**
 * General settings of a Office 365 set (EditGeneralBean): the source account, held as a destination
 * form (EditDestinationBean, its mode "add" for a new set), whether the set runs on the server, mode and the
 * read flag. In no file; members from EditUser and EditGeneralBean (clone, reset, isRunOnServer).
 */
public class EditGeneralBean$Office365Bean extends ActionForm
{
	private EditDestinationBean editDestinationBean;

	private boolean runOnServer;

	private String mode;

	private boolean enableRead;

	public EditGeneralBean$Office365Bean()
	{
		this(new EditDestinationBean(), false, "", true);
	}

	public EditGeneralBean$Office365Bean(EditDestinationBean editDestinationBean, boolean runOnServer, String mode, boolean enableRead)
	{
		this.editDestinationBean = editDestinationBean;
		this.runOnServer = runOnServer;
		this.mode = mode;
		this.enableRead = enableRead;
	}

	public EditDestinationBean getEditDestinationBean()
	{
		return editDestinationBean;
	}

	public void setEditDestinationBean(EditDestinationBean editDestinationBean)
	{
		this.editDestinationBean = editDestinationBean;
	}

	public boolean isRunOnServer()
	{
		return runOnServer;
	}

	public void setRunOnServer(boolean runOnServer)
	{
		this.runOnServer = runOnServer;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	/** Unchecked check boxes send nothing, so the flag is cleared before a submit fills the form. */
	@Override
	public void reset(org.apache.struts.action.ActionMapping mapping, jakarta.servlet.http.HttpServletRequest request)
	{
		setRunOnServer(false);
	}

	@Override
	public EditGeneralBean$Office365Bean clone()
	{
		return clone(new EditGeneralBean$Office365Bean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$Office365Bean clone(EditGeneralBean$Office365Bean bean)
	{
		if (bean == null) return clone();

		bean.setEditDestinationBean(getEditDestinationBean() == null ? null : getEditDestinationBean().clone());
		bean.setRunOnServer(isRunOnServer());
		bean.setMode(getMode());
		bean.setEnableRead(isEnableRead());

		return bean;
	}
}
