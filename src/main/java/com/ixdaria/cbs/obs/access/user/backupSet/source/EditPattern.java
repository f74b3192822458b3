/*
 * Struts action for the add and edit pattern dialog of a source filter. execute checks for a login
 * and runs any trigger. Then it loads the pattern named by the request's id parameter into the
 * form bean and chooses the buttons. The id NEW_ROW_ID starts a blank pattern, and any other id is
 * looked up in the filter bean held in the session. Before copying, the SourceSettingsFilter
 * privilege in the session is set to allow or block writing, following the pattern's read-only
 * flag.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPattern extends EditTabs<EditPattern> implements IConstant
{
	/**
	 * OK is handled by the separate EditPattern$1 trigger class.
	 */
	public static final ITrigger<EditPattern> submitTrigger = new EditPattern$1();

	/**
	 * Cancel saves nothing and returns an ajaxCancel header to the M365 or the standard filter
	 * page, chosen by the mapping path.
	 */
	public static final ITrigger<EditPattern> cancelTrigger = (action, mapping, form, request, response) ->
			executeNAddHeader(request, response, "/obs/access/user/backupSet/source/EditM365Pattern".equals(mapping.getPath())? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(): IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITFILTER.getUrl(), "ajaxCancel");

	public static final ITrigger<EditPattern> noOpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Shared stateless instance used by getActionForward to dispatch triggers.
	 */
	private static final EditPattern instance = new EditPattern();

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditPatternBean editPatternBean = (EditPatternBean)form;

		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			User user = (User)session.getAttribute("user");

			if ((systemSession == null) && (user == null)) return getActionForward(mapping, "system-logon", request, response);

			ActionForward actionForward = getActionForward(instance, editPatternBean, mapping, request, response);
			if (isForward(actionForward)) return actionForward;

			// May be null, in which case editPattern returns without filling the form.
			EditFilterBean filterBean = (EditFilterBean)session.getAttribute("/obs/access/user/backupSet/source/EditM365Pattern".equals(mapping.getPath())? "EditM365FilterBean": "EditFilterBean");

			String id = request.getParameter("id");	
			editPattern(filterBean, id, request, editPatternBean);

			// The policy is loaded only for user logins; admin logins pass null.
			setButtons(id, request, systemSession != null, (user == null) ? null : PolicyLoader.getPolicy(user, false), editPatternBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	@SuppressWarnings("unchecked")
	protected void editPattern(EditFilterBean filterBean, final String id, HttpServletRequest request, EditPatternBean editPatternBean)
	{
		// Any missing input leaves the form bean as it was.
		if ((filterBean == null) || (id == null) || (request == null) || (editPatternBean == null)) return;

		// A new row starts from a default bean; an unknown id yields null and the method returns.
		EditPatternBean bean = (NEW_ROW_ID.equals(id)) ? new EditPatternBean() : filterBean.getEditPatternBean(id);
		if (bean == null) return;

		Collection<Privilege> privileges = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");

		// The privilege objects come from the session collection, so changing them here alters the
		// session state that later requests see.
		setPrivilege(bean.isReadOnly(), privileges);

		// Copies the stored or blank pattern into the form bean that the page renders.
		bean.clone(editPatternBean);
	}

	private void setPrivilege(boolean isReadOnly, Collection<Privilege> privileges)
	{
		if (privileges == null) return;

		// Only the first SourceSettingsFilter privilege is changed, and the loop stops there; a
		// null collection changes nothing.
		for (Privilege privilege : privileges)
		{
			if (PrivilegeConstant$Privilege.SourceSettingsFilter.getID().equals(privilege.getID()))
			{
				if (isReadOnly)
				{
					privilege.setWriteDisable();
				} else 
				{
					privilege.setWriteEnable();
				}
				break;
			}
		}
	}

	private void setButtons(String id, HttpServletRequest request, boolean systemLogin, Policy policy, EditPatternBean editPatternBean)
	{
		if ((id == null) || (editPatternBean == null)) return;

		// New rows get no left buttons.
		editPatternBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditPatternBean.LEFT_BUTTONS);

		boolean isEnableHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(systemLogin, policy, PrivilegeConstant$Privilege.Help.getID());

		// Four button sets come from add versus edit and help versus no help; for example, id
		// NEW_ROW_ID with help off yields RIGHT_BUTTONS_ADD_NO_HELP.
		if (NEW_ROW_ID.equals(id))
		{
			if (isEnableHelp)
			{
				editPatternBean.setRightButtons(EditPatternBean.RIGHT_BUTTONS_ADD);
			} else
			{
				editPatternBean.setRightButtons(EditPatternBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		} else
		{
			if (isEnableHelp) 
			{
				editPatternBean.setRightButtons(EditPatternBean.RIGHT_BUTTONS_EDIT);
			} else 
			{
				editPatternBean.setRightButtons(EditPatternBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}
}
