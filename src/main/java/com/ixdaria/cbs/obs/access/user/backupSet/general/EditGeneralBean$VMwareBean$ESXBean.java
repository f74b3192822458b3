package com.ixdaria.cbs.obs.access.user.backupSet.general;

import org.apache.struts.action.ActionForm;

/**
 * Connection of one VMware host kind on the VMware general page (EditGeneralBean$VMwareBean.getESX):
 * username, password, host, port, sshPort. In no file; members from EditUser.editESX.
 */
public class EditGeneralBean$VMwareBean$ESXBean extends ActionForm
{
	/** The SSH port of a new host. */
	public static final String SSH_PORT = "22";

	private String username;

	private String password;

	private String host;

	private String port;

	private String sshPort;

	public EditGeneralBean$VMwareBean$ESXBean()
	{
		this("", "", "", "", SSH_PORT);
	}

	public EditGeneralBean$VMwareBean$ESXBean(String username, String password, String host, String port, String sshPort)
	{
		this.username = username;
		this.password = password;
		this.host = host;
		this.port = port;
		this.sshPort = sshPort;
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

	public String getSshPort()
	{
		return sshPort;
	}

	public void setSshPort(String sshPort)
	{
		this.sshPort = sshPort;
	}

	@Override
	public EditGeneralBean$VMwareBean$ESXBean clone()
	{
		return clone(new EditGeneralBean$VMwareBean$ESXBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$VMwareBean$ESXBean clone(EditGeneralBean$VMwareBean$ESXBean bean)
	{
		if (bean == null) return clone();

		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		bean.setHost(getHost());
		bean.setPort(getPort());
		bean.setSshPort(getSshPort());

		return bean;
	}
}
