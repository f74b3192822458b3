package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getPlayer):
 * host. In no file; members from EditUser.editPlayer.
 */
public class EditGeneralBean$VMwareBean$PlayerBean extends ActionForm
{
	private String host;

	public EditGeneralBean$VMwareBean$PlayerBean()
	{
		this("");
	}

	public EditGeneralBean$VMwareBean$PlayerBean(String host)
	{
		this.host = host;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	@Override
	public EditGeneralBean$VMwareBean$PlayerBean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$PlayerBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$PlayerBean clone(EditGeneralBean$VMwareBean$PlayerBean bean)
	{
		if (bean == null) return clone();

		bean.setHost(getHost());

		return bean;
	}
}
