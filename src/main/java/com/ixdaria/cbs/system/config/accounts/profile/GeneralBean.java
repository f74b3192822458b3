// Written for this build: the "general" tab of a system user (EditSysUserBean.getGeneral); members from its callers (system.config.Index, EditSysUser, EditSysUserBean, mfa.MfaAppRegister, UpdateConfig).
package com.ixdaria.cbs.system.config.accounts.profile;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Groups the three parts of the tab: the account fields (EditGeneralBean), the phone-based
 * security settings and the mobile authentication settings.
 */
public class GeneralBean extends ActionForm implements Cloneable
{
	private static final long serialVersionUID = 1L;

	private EditGeneralBean editGeneralBean;
	private SecuritySettingsBean securitySettingsBean;
	private AuthenticationSettingsBean authenticationSettingsBean;

	public GeneralBean()
	{
		this(new EditGeneralBean(), new SecuritySettingsBean(), new AuthenticationSettingsBean());
	}

	public GeneralBean(EditGeneralBean editGeneralBean, SecuritySettingsBean securitySettingsBean, AuthenticationSettingsBean authenticationSettingsBean)
	{
		this.editGeneralBean = editGeneralBean;
		this.securitySettingsBean = securitySettingsBean;
		this.authenticationSettingsBean = authenticationSettingsBean;
	}

	public EditGeneralBean getEditGeneralBean()
	{
		return editGeneralBean;
	}

	public void setEditGeneralBean(EditGeneralBean editGeneralBean)
	{
		this.editGeneralBean = editGeneralBean;
	}

	/** The system user's name, as its account fields hold it (core.mfa.PasscodeManager matches users by it). */
	public String getName()
	{
		return editGeneralBean != null ? editGeneralBean.getName() : null;
	}

	public SecuritySettingsBean getSecuritySettingsBean()
	{
		return securitySettingsBean;
	}

	public void setSecuritySettingsBean(SecuritySettingsBean securitySettingsBean)
	{
		this.securitySettingsBean = securitySettingsBean;
	}

	public AuthenticationSettingsBean getAuthenticationSettingsBean()
	{
		return authenticationSettingsBean;
	}

	public void setAuthenticationSettingsBean(AuthenticationSettingsBean authenticationSettingsBean)
	{
		this.authenticationSettingsBean = authenticationSettingsBean;
	}

	/** Resets each part's check boxes before a post fills them. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (editGeneralBean != null) editGeneralBean.reset(mapping, request);
		if (securitySettingsBean != null) securitySettingsBean.reset(mapping, request);
		if (authenticationSettingsBean != null) authenticationSettingsBean.reset(mapping, request);
	}

	/** A copy with copies of the three parts (each part's own clone). */
	@Override
	public GeneralBean clone()
	{
		return new GeneralBean(editGeneralBean != null ? editGeneralBean.clone() : null,
			securitySettingsBean != null ? securitySettingsBean.clone() : null,
			authenticationSettingsBean != null ? authenticationSettingsBean.clone() : null);
	}
}
