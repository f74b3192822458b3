package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;

/**
 * The phone entry page of a system user's security settings (EditPhoneBean.SYSUSER_* buttons): the
 * user page (obs.access.user.profile.EditPhone) on the system user being edited, i.e. the
 * SecuritySettingsBean of the session's EditSysUserBean (EditSysUser lists the same phones), returning
 * to EditSysUser.
 */
public class EditPhone extends com.ixdaria.cbs.obs.access.user.profile.EditPhone
{
	public static final ITrigger<com.ixdaria.cbs.obs.access.user.profile.EditPhone> okTrigger = (action, mapping, form, request, response) -> updateSysUserPhone(request, response, request.getSession(), (EditPhoneBean) form);
	public static final ITrigger<com.ixdaria.cbs.obs.access.user.profile.EditPhone> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");
	public static final ITrigger<com.ixdaria.cbs.obs.access.user.profile.EditPhone> helpTrigger = (action, mapping, form, request, response) -> null;

	private static SecuritySettingsBean getSecuritySettings(HttpSession session)
	{
		EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
		if (editSysUserBean == null || editSysUserBean.getGeneral() == null) return null;
		return editSysUserBean.getGeneral().getSecuritySettingsBean();
	}

	@Override
	protected boolean editPhone(HttpServletRequest request, HttpSession session, EditPhoneBean bean)
	{
		SecuritySettingsBean securitySettings = getSecuritySettings(session);
		if (securitySettings == null)
		{
			return false;
		}
		return editPhone(request.getParameter("id"), securitySettings, bean);
	}

	/** As the user page's editPhone(id, settings, target), on the system user's settings. */
	protected boolean editPhone(String id, SecuritySettingsBean securitySettings, EditPhoneBean target)
	{
		if (id == null)
		{
			return false;
		}
		EditPhoneBean editPhoneBean = NEW_ROW_ID.equals(id) ? new EditPhoneBean(com.ixdaria.afc.cxp.Key.generateID(), -1, "", -1L) : securitySettings.getEditPhoneBean(id);
		if (editPhoneBean == null)
		{
			return false;
		}
		editPhoneBean.setCountryCodeList(com.ixdaria.cbs.system.config.Index.getCountryCodeList());
		editPhoneBean.clone(target);
		return true;
	}

	/** Checks the entry against the system user's other phones, then adds or updates it there. */
	protected static ActionForward updateSysUserPhone(HttpServletRequest request, HttpServletResponse response, HttpSession session, EditPhoneBean bean)
	{
		SecuritySettingsBean securitySettings = getSecuritySettings(session);
		if (securitySettings == null)
		{
			return null;
		}
		try
		{
			checkDuplicatedPhone(bean, securitySettings.getEditPhoneBeanList(), request);
			validatePhoneNumber(request, bean.getCountryCode(), bean.getPhoneNumber(), false);
			EditPhoneBean oldPhoneNumber = securitySettings.getEditPhoneBean(bean.getPhoneId());
			if (oldPhoneNumber != null)
			{
				bean.clone(oldPhoneNumber);
			}
			else
			{
				securitySettings.getEditPhoneBeanList().add(bean.clone());
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}
		return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");
	}

	@Override
	protected void setRightButtons(HttpServletRequest request, EditPhoneBean bean)
	{
		bean.setRightButtons(HelpManager.isShowHelp(request) ? EditPhoneBean.SYSUSER_RIGHT_BUTTONS : EditPhoneBean.SYSUSER_RIGHT_BUTTONS_NO_HELP);
	}
}
