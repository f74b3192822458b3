package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import org.apache.struts.action.ActionForm;

/**
 * General settings of an Oracle Database Server set (EditGeneralBean.getOracle): login, password,
 * host, port and SID of the database, whether they can be changed, mode, applied module and the read/edit
 * flags. 006 held only the applied module; the connection members come from EditUser.editOracle.
 */
public class EditGeneralBean$OracleBean extends ActionForm
{
	private String loginID;

	private String password;

	private String host;

	private String port;

	private String sid;

	/** The set's last archived log name (OracleSettings.getLastArchivedLogName), carried through the page unchanged. */
	private String lastArchivedLogName = "";

	private boolean enableOption;

	private String mode;

	private AppliedModuleBean appliedModule;

	private boolean enableRead;

	private boolean readOnly;

	public EditGeneralBean$OracleBean()
	{
		this("", "", "", "", "", true, "", new AppliedModuleBean(AppliedModuleBean$Page.ORACLE.getName()), true, false);
	}

	public EditGeneralBean$OracleBean(String loginID, String password, String host, String port, String sid, boolean enableOption, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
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

	public String getLastArchivedLogName()
	{
		return lastArchivedLogName;
	}

	public void setLastArchivedLogName(String lastArchivedLogName)
	{
		this.lastArchivedLogName = lastArchivedLogName;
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
	public EditGeneralBean$OracleBean clone()
	{
		return clone(new EditGeneralBean$OracleBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$OracleBean clone(EditGeneralBean$OracleBean bean)
	{
		if (bean == null) return clone();

		bean.setLoginID(getLoginID());
		bean.setPassword(getPassword());
		bean.setHost(getHost());
		bean.setPort(getPort());
		bean.setSid(getSid());
		bean.setLastArchivedLogName(getLastArchivedLogName());
		bean.setEnableOption(isEnableOption());
		bean.setMode(getMode());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());

		return bean;
	}
}
