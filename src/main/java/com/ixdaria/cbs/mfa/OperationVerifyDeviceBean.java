/*
 * Holds the Struts form of an operation awaiting device verification; AUTH_ACTION_FORM is the
 * session key it is saved under before being moved here.
 */
package com.ixdaria.cbs.mfa;

import org.apache.struts.action.ActionForm;

public class OperationVerifyDeviceBean extends VerifyDeviceBean
{
	public static final String AUTH_ACTION_FORM = "AUTH_ACTION_FORM";

	private ActionForm actionForm = null;

	public OperationVerifyDeviceBean()
	{
		super();
	}

	public ActionForm getActionForm()
	{
		return actionForm;
	}

	public void setActionForm( ActionForm actionForm )
	{
		this.actionForm = actionForm;
	}

}
