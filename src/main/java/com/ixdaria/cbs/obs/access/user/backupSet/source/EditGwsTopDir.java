package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action behind the dialog that picks the top directory of a Google Workspace filter
 * (EditGwsFilter forwards "editGwsTopDir" here). Its OK / Cancel / Help triggers are the ones
 * EditGwsFilterTreeBean puts on the dialog; the twin is the 009 EditM365TopDir.
 */
public class EditGwsTopDir extends EditTabs<EditGwsTopDir> implements IConstant
{
	/**
	 * OK copies the picked path and its display path from the tree bean onto the filter bean, clears
	 * its reload flag and returns to the GWS filter page with "ajaxOK" (EditM365TopDir.okTrigger).
	 */
	public static final ITrigger<EditGwsTopDir> saveTrigger = (action, mapping, form, request, response) ->
	{
		EditGwsFilterBean filterBean = (EditGwsFilterBean) form;
		if (filterBean == null) return null;

		try
		{
			EditGwsFilterTreeBean treeBean = filterBean.getEditFilterTreeBean();

			filterBean.setTopDir(treeBean.getPath());
			filterBean.setTopDirDisplay(treeBean.getDisplayPath());
			filterBean.setReloadTree(false);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}

		return executeNAddHeader(request, response,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITGWSFILTER.getUrl(), "ajaxOK");
	};

	/**
	 * Cancel marks the tree for reset, so the next open builds a new one, and returns to the GWS
	 * filter page with "ajaxCancel".
	 */
	public static final ITrigger<EditGwsTopDir> cancelTrigger = (action, mapping, form, request, response) ->
	{
		EditGwsFilterBean filterBean = (EditGwsFilterBean) form;
		if (filterBean != null) filterBean.setResetTree(true);

		return executeNAddHeader(request, response,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITGWSFILTER.getUrl(), "ajaxCancel");
	};

	/** Help opens the help page on the client side; the action itself does nothing (EditM365TopDir HELP_TRIGGER). */
	public static final ITrigger<EditGwsTopDir> helpTrigger = (action, mapping, form, request, response) -> null;

	private static final EditGwsTopDir instance = new EditGwsTopDir();

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditGwsFilterBean filterBean = (EditGwsFilterBean) form;

		try
		{
			LoginUser systemUser = (LoginUser) session.getAttribute("system");
			User obsUser = (User) session.getAttribute("user");

			// A system login or a backup user login is required; with neither, go to logon.
			if (systemUser == null && obsUser == null) return getActionForward(mapping, "system-logon", request, response);

			// The dialog's buttons are dispatched first; a trigger that gives a forward ends the request.
			ActionForward forward = getActionForward(instance, filterBean, mapping, request, response);
			if (isForward(forward)) return forward;

			setButtons(request, systemUser != null, obsUser == null ? null : PolicyUtil.getUserPolicy(obsUser, false), filterBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/** Right buttons of the tree bean: Help only when help is shown and the login may read it. */
	private void setButtons(HttpServletRequest request, boolean systemLogin, Policy policy, EditGwsFilterBean filterBean)
	{
		if (filterBean == null) return;

		EditGwsFilterTreeBean treeBean = filterBean.getEditFilterTreeBean();
		treeBean.setLeftButtons(EditFilterTreeBean.LEFT_BUTTONS);

		boolean isEnableHelp = HelpManager.isShowHelp(request)
				&& EditBackupSet.isEnableRead(systemLogin, policy, PrivilegeConstant$Privilege.Help.getID());

		treeBean.setRightButtons(isEnableHelp ? EditGwsFilterTreeBean.RIGHT_BUTTONS_EDIT : EditGwsFilterTreeBean.RIGHT_BUTTONS_EDIT_NO_HELP);
	}
}
