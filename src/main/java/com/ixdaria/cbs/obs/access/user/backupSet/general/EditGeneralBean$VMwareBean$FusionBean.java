package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getFusion):
 * username, password, host. In no file; members from EditUser.editFusion.
 */
public class EditGeneralBean$VMwareBean$FusionBean extends ActionForm
{
	private String username;

	private String password;

	private String host;

	public EditGeneralBean$VMwareBean$FusionBean()
	{
		this("", "", "");
	}

	public EditGeneralBean$VMwareBean$FusionBean(String username, String password, String host)
	{
		this.username = username;
		this.password = password;
		this.host = host;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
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
	public EditGeneralBean$VMwareBean$FusionBean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$FusionBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$FusionBean clone(EditGeneralBean$VMwareBean$FusionBean bean)
	{
		if (bean == null) return clone();

		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		bean.setHost(getHost());

		return bean;
	}
}
