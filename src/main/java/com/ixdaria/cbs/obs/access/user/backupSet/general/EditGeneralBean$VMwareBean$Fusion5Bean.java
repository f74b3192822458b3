package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getFusion5):
 * username, password, host. In no file; members from EditUser.editFusion5.
 */
public class EditGeneralBean$VMwareBean$Fusion5Bean extends ActionForm
{
	private String username;

	private String password;

	private String host;

	public EditGeneralBean$VMwareBean$Fusion5Bean()
	{
		this("", "", "");
	}

	public EditGeneralBean$VMwareBean$Fusion5Bean(String username, String password, String host)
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
	public EditGeneralBean$VMwareBean$Fusion5Bean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$Fusion5Bean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$Fusion5Bean clone(EditGeneralBean$VMwareBean$Fusion5Bean bean)
	{
		if (bean == null) return clone();

		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		bean.setHost(getHost());

		return bean;
	}
}
