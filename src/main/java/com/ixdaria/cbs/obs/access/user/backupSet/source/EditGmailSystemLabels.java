package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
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
 * Struts action for the dialog that adds or edits one Gmail system label entry of the Google
 * Workspace filter kept in the session as "EditGwsFilterBean" (EditGwsFilter's addLabelTrigger
 * opens it with id=0; its label rows open it with their id). Written on its twin for the M365
 * filter, EditM365StandardFolder: OK checks the label is not listed twice and stores a copy of the
 * form in the filter's label list, Cancel and OK return to the filter page.
 */
public class EditGmailSystemLabels extends EditTabs<EditGmailSystemLabels> implements IConstant
{
	private static final EditGmailSystemLabels defaultInstance = new EditGmailSystemLabels();

	/** The Google Workspace filter page the dialog returns to (the M365 twin returns to EditM365Filter.do). */
	private static final String GWS_FILTER_URL = "/cbs/obs/access/user/backupSet/source/EditGwsFilter.do";

	public static final ITrigger<EditGmailSystemLabels> OK_ACTION = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditGmailSystemLabelsBean bean = (EditGmailSystemLabelsBean) form;
		EditGwsFilterBean parentBean = (EditGwsFilterBean) session.getAttribute("EditGwsFilterBean");

		if (parentBean == null)
		{
			return null;
		}

		try
		{
			EditGmailSystemLabelsBean.checkName(bean, parentBean.getEditGmailSystemLabelsBeanList(), request, "jsp.obs.access.user.backupSets.error.DuplicatedPattern");

			// An id not yet in the list is a new label and a copy is appended; an existing id has
			// the form copied into the stored bean.
			EditGmailSystemLabelsBean labelBean = parentBean.getEditGmailSystemLabelsBean(bean.getPatternId());

			if (labelBean == null)
			{
				parentBean.getEditGmailSystemLabelsBeanList().add(bean.clone());
			}
			else
			{
				bean.clone(labelBean);
			}

			parentBean.setReload(false);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}

		return executeNAddHeader(request, response, GWS_FILTER_URL, "ajaxOK");
	};

	public static final ITrigger<EditGmailSystemLabels> CANCEL_ACTION = (action, mapping, form, request, response) -> executeNAddHeader(request, response, GWS_FILTER_URL, "ajaxCancel");

	public static final ITrigger<EditGmailSystemLabels> HELP_ACTION = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditGmailSystemLabelsBean bean = (EditGmailSystemLabelsBean) form;

		try
		{
			LoginUser loginUser = (LoginUser) session.getAttribute("system");
			User loginAdmin = (User) session.getAttribute("user");

			if (loginUser == null && loginAdmin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward forward = getActionForward(defaultInstance, bean, mapping, request, response);

			if (isForward(forward))
			{
				return forward;
			}

			EditGwsFilterBean parentBean = (EditGwsFilterBean) session.getAttribute("EditGwsFilterBean");
			// "id" is NEW_ROW_ID for a new label, otherwise the id of a stored one.
			String sLabelId = request.getParameter("id");

			editGmailSystemLabel(parentBean, sLabelId, request, bean);
			setButtons(sLabelId, request, loginUser != null, loginAdmin == null ? null : PolicyUtil.getPolicy(loginAdmin, false), bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			ServerConfig.getSystemLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Loads the form from the stored label or a fresh one, with the label choices of the request's
	 * locale. Any null argument or an unknown id leaves the form as it is.
	 */
	protected void editGmailSystemLabel(EditGwsFilterBean parentBean, String sLabelId, HttpServletRequest request, EditGmailSystemLabelsBean bean)
	{
		if (parentBean == null || sLabelId == null || request == null || bean == null)
		{
			return;
		}

		EditGmailSystemLabelsBean labelBean = NEW_ROW_ID.equals(sLabelId) ? new EditGmailSystemLabelsBean() : parentBean.getEditGmailSystemLabelsBean(sLabelId);

		if (labelBean == null)
		{
			return;
		}

		labelBean.clone(bean);
		bean.setLabelsList(EditGmailSystemLabelsBean.getLabelsList(request));
	}

	private void setButtons(String sLabelId, HttpServletRequest request, boolean isSystemLogin, Policy loginPolicy, EditGmailSystemLabelsBean bean)
	{
		if (sLabelId == null || bean == null)
		{
			return;
		}

		boolean isShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogin, loginPolicy, PrivilegeConstant$Privilege.Help.getID());

		if (NEW_ROW_ID.equals(sLabelId))
		{
			bean.setRightButtons(isShowHelp ? EditGmailSystemLabelsBean.RIGHT_BUTTONS_ADD : EditGmailSystemLabelsBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
		else
		{
			bean.setRightButtons(isShowHelp ? EditGmailSystemLabelsBean.RIGHT_BUTTONS_EDIT : EditGmailSystemLabelsBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}
}
