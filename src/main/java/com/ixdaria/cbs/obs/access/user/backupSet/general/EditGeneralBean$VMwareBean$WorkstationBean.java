package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getWorkstation):
 * host. In no file; members from EditUser.editWorkstation.
 */
public class EditGeneralBean$VMwareBean$WorkstationBean extends ActionForm
{
	private String host;

	public EditGeneralBean$VMwareBean$WorkstationBean()
	{
		this("");
	}

	public EditGeneralBean$VMwareBean$WorkstationBean(String host)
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
	public EditGeneralBean$VMwareBean$WorkstationBean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$WorkstationBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$WorkstationBean clone(EditGeneralBean$VMwareBean$WorkstationBean bean)
	{
		if (bean == null) return clone();

		bean.setHost(getHost());

		return bean;
	}
}
