package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getWorkstation8):
 * username, password, host, port. In no file; members from EditUser.editWorkstation8.
 */
public class EditGeneralBean$VMwareBean$Workstation8Bean extends ActionForm
{
	private String username;

	private String password;

	private String host;

	private String port;

	public EditGeneralBean$VMwareBean$Workstation8Bean()
	{
		this("", "", "", "");
	}

	public EditGeneralBean$VMwareBean$Workstation8Bean(String username, String password, String host, String port)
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
	public EditGeneralBean$VMwareBean$Workstation8Bean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$Workstation8Bean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$Workstation8Bean clone(EditGeneralBean$VMwareBean$Workstation8Bean bean)
	{
		if (bean == null) return clone();

		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		bean.setHost(getHost());
		bean.setPort(getPort());

		return bean;
	}
}
