package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import org.apache.struts.action.ActionForm;

/**
 * Windows user authentication of a backup set (EditGeneralBean.getWinUserAuth): whether the set
 * logs on as a Windows user (always on when the set type makes it compulsory), the domain, user
 * name and password, the policy modules it applies to, and the page flags. In no file; members
 * taken from EditUser, ShowAccess, EditBackupSet and the add wizard's EditWinUserAuth.
 */
public class EditGeneralBean$WinUserAuthBean extends ActionForm
{
	private boolean enabled;

	private boolean winAuthCompulsory;

	private String domain;

	private String username;

	private String password;

	private boolean view;

	private AppliedModulesBean appliedModules;

	private boolean readOnly;

	private boolean visit;

	public EditGeneralBean$WinUserAuthBean()
	{
		this(false, false, "", "", "", true, new AppliedModulesBean(), false, false);
	}

	public EditGeneralBean$WinUserAuthBean(boolean enabled, boolean winAuthCompulsory, String domain, String username, String password, boolean view, AppliedModulesBean appliedModules, boolean readOnly, boolean visit)
	{
		this.enabled = enabled;
		this.winAuthCompulsory = winAuthCompulsory;
		this.domain = domain;
		this.username = username;
		this.password = password;
		this.view = view;
		this.appliedModules = appliedModules;
		this.readOnly = readOnly;
		this.visit = visit;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isWinAuthCompulsory()
	{
		return winAuthCompulsory;
	}

	public void setWinAuthCompulsory(boolean winAuthCompulsory)
	{
		this.winAuthCompulsory = winAuthCompulsory;
	}

	public String getDomain()
	{
		return domain;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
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

	public boolean isView()
	{
		return view;
	}

	public void setView(boolean view)
	{
		this.view = view;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean appliedModules)
	{
		this.appliedModules = appliedModules;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public boolean isVisit()
	{
		return visit;
	}

	public void setVisit(boolean visit)
	{
		this.visit = visit;
	}

	@Override
	public EditGeneralBean$WinUserAuthBean clone()
	{
		return clone(new EditGeneralBean$WinUserAuthBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$WinUserAuthBean clone(EditGeneralBean$WinUserAuthBean bean)
	{
		if (bean == null) return clone();

		bean.setEnabled(isEnabled());
		bean.setWinAuthCompulsory(isWinAuthCompulsory());
		bean.setDomain(getDomain());
		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		bean.setView(isView());
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		bean.setReadOnly(isReadOnly());
		bean.setVisit(isVisit());

		return bean;
	}
}
