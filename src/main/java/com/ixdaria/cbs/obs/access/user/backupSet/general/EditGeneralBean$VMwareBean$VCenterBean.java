package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getVCenter):
 * username, password, host, port. In no file; members from EditUser.editVCenter.
 */
public class EditGeneralBean$VMwareBean$VCenterBean extends ActionForm
{
	private String username;

	private String password;

	private String host;

	private String port;

	public EditGeneralBean$VMwareBean$VCenterBean()
	{
		this("", "", "", "");
	}

	public EditGeneralBean$VMwareBean$VCenterBean(String username, String password, String host, String port)
	{
		this.username = username;
		this.password = password;
		this.host = host;
		this.port = port;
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

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	@Override
	public EditGeneralBean$VMwareBean$VCenterBean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$VCenterBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$VCenterBean clone(EditGeneralBean$VMwareBean$VCenterBean bean)
	{
		if (bean == null) return clone();

		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		bean.setHost(getHost());
		bean.setPort(getPort());

		return bean;
	}
}
