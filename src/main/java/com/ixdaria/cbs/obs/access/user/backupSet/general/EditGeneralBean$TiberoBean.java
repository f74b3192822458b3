package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import org.apache.struts.action.ActionForm;

/**
 * General settings of a Tibero Database Server set (EditGeneralBean.getTibero): the Tibero home,
 * login, password, host, port and SID, whether they can be changed, mode, applied module and the read/edit
 * flags. In no file; members from EditUser.editTibero.
 */
public class EditGeneralBean$TiberoBean extends ActionForm
{
	private String home;

	private String loginID;

	private String password;

	private String host;

	private String port;

	private String sid;

	private boolean enableOption;

	private String mode;

	private AppliedModuleBean appliedModule;

	private boolean enableRead;

	private boolean readOnly;

	public EditGeneralBean$TiberoBean()
	{
		this("", "", "", "", "", "", true, "", new AppliedModuleBean(AppliedModuleBean$Page.TIBERO.getName()), true, false);
	}

	public EditGeneralBean$TiberoBean(String home, String loginID, String password, String host, String port, String sid, boolean enableOption, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
		this.home = home;
		this.loginID = loginID;
		this.password = password;
		this.host = host;
		this.port = port;
		this.sid = sid;
		this.enableOption = enableOption;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public String getHome()
	{
		return home;
	}

	public void setHome(String home)
	{
		this.home = home;
	}

	public String getLoginID()
	{
		return loginID;
	}

	public void setLoginID(String loginID)
	{
		this.loginID = loginID;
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

	public String getSid()
	{
		return sid;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public boolean isEnableOption()
	{
		return enableOption;
	}

	public void setEnableOption(boolean enableOption)
	{
		this.enableOption = enableOption;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	public EditGeneralBean$TiberoBean clone()
	{
		return clone(new EditGeneralBean$TiberoBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$TiberoBean clone(EditGeneralBean$TiberoBean bean)
	{
		if (bean == null) return clone();

		bean.setHome(getHome());
		bean.setLoginID(getLoginID());
		bean.setPassword(getPassword());
		bean.setHost(getHost());
		bean.setPort(getPort());
		bean.setSid(getSid());
		bean.setEnableOption(isEnableOption());
		bean.setMode(getMode());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());

		return bean;
	}
}
