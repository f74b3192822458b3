/*
 * Struts action behind the standard-folder pattern dialog of the Microsoft 365 filter. The filter
 * being edited lives in the session as "EditM365FilterBean". execute lets a pressed trigger answer
 * first; otherwise it loads the pattern named by the "id" parameter into the form bean and picks
 * the buttons. okTrigger writes the form back into the parent's pattern list, and both OK and
 * Cancel answer with an AJAX header that points to the parent filter action.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditM365StandardFolder extends EditTabs<EditM365StandardFolder> implements IConstant
{
	/**
	 * Shared instance passed to getActionForward when the request is checked for a trigger.
	 */
	final private static EditM365StandardFolder defaultInstance = new EditM365StandardFolder();
	
	final public static ITrigger<EditM365StandardFolder> okTrigger = new ITrigger<EditM365StandardFolder>()
	{
		@Override
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditM365StandardFolderBean bean = (EditM365StandardFolderBean) form;
			// Without the parent filter bean in the session there is no list to update, so the
			// trigger returns a null forward.
			EditM365FilterBean parentBean = (EditM365FilterBean) session.getAttribute("EditM365FilterBean");

			if (parentBean == null)
			{
				return null;
			}

			try
			{
				// Any exception thrown here or while updating the list is logged and turned into
				// an error forward that carries its message.
				EditM365StandardFolderBean.checkName(bean, parentBean.getEditM365StandardFolderBeanList(), request, "jsp.obs.access.user.backupSets.error.DuplicatedPattern");

				EditM365StandardFolderBean patternBean = parentBean.getEditM365StandardFolderBean(bean.getPatternId());

				// An unknown id means a new pattern. A clone is appended so that the list never
				// holds the form bean itself; for an existing pattern the form's values are copied
				// into the stored entry in place.
				if (patternBean == null)
				{
					parentBean.getEditM365StandardFolderBeanList().add(bean.clone());
				}
				else
				{
					bean.clone(patternBean);
				}

				parentBean.setReload(false);
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}

			// Replies with the "ajaxOK" header and the parent filter action's URL.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(), "ajaxOK");
		}
	};

	/**
	 * Cancel leaves the parent bean untouched and answers with "ajaxCancel".
	 */
	final public static ITrigger<EditM365StandardFolder> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(), "ajaxCancel");

	final public static ITrigger<EditM365StandardFolder> helpTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditM365StandardFolderBean bean = (EditM365StandardFolderBean) form;
		
		try
		{
			// Either a system login ("system") or an admin user ("user") in the session is enough
			// to proceed.
			LoginUser loginUser = (LoginUser) session.getAttribute("system");
			User loginAdmin = (User) session.getAttribute("user");

			if (loginUser == null && loginAdmin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// A trigger such as OK or Cancel produces its own forward, which is returned at once;
			// without one the dialog is rendered.
			ActionForward forward = getActionForward(defaultInstance, bean, mapping, request, response);
			
			if (isForward(forward))
			{
				return forward;
			}
			
			EditM365FilterBean parentBean = (EditM365FilterBean) session.getAttribute("EditM365FilterBean");
			String sPatternId = request.getParameter("id");

			editM365StandardFolder(parentBean, sPatternId, request, bean);
			// Only an admin login supplies a policy; a system login passes null along with
			// isSystemLogin true.
			setButtons(sPatternId, request, loginUser != null, loginAdmin == null ? null : PolicyUtil.getPolicy(loginAdmin, false), bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Copies the pattern chosen by sPatternId into the form bean. NEW_ROW_ID yields a fresh
	 * pattern with a new id and INBOX, and an id missing from the parent leaves the form
	 * unchanged.
	 */
	protected void editM365StandardFolder(EditM365FilterBean parentBean, String sPatternId, HttpServletRequest request, EditM365StandardFolderBean bean)
	{
		if (parentBean == null || sPatternId == null || request == null || bean == null)
		{
			return;
		}

		EditM365StandardFolderBean patternBean = null;

		if (NEW_ROW_ID.equals(sPatternId))
		{
			patternBean = new EditM365StandardFolderBean();
		}
		else
		{
			patternBean = parentBean.getEditM365StandardFolderBean(sPatternId);
		}

		if (patternBean == null)
		{
			return;
		}

		// The session's granted privileges are adjusted before the copy, so the page's write
		// access follows the pattern's read-only flag.
		setPrivilege(patternBean.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
		patternBean.clone(bean);
	}

	// Turns write access of the source filter privilege off for a read-only pattern, on otherwise
	private void setPrivilege(boolean readOnly, Collection<Privilege> privileges)
	{
		if (privileges == null)
		{
			return;
		}

		// Privilege objects are changed in place, so the change stays on the session's collection.
		// Only the first SourceSettingsFilter entry is touched.
		for (Privilege privilege : privileges)
		{
			if (!PrivilegeConstant$Privilege.SourceSettingsFilter.getID().equals(privilege.getID()))
			{
				continue;
			}

			if (readOnly)
			{
				privilege.setWriteDisable();
			}
			else
			{
				privilege.setWriteEnable();
			}

			break;
		}
	}

	/**
	 * For example, a new row with help hidden gets no left buttons and the Add and Cancel buttons
	 * on the right.
	 */
	private void setButtons(String sPatternId, HttpServletRequest request, boolean isSystemLogin, Policy loginPolicy, EditM365StandardFolderBean bean)
	{
		if (sPatternId == null || bean == null)
		{
			return;
		}

		// A new row has no left buttons, since there is no stored pattern yet for them to act on.
		bean.setLeftButtons(NEW_ROW_ID.equals(sPatternId) ? null : EditM365StandardFolderBean.LEFT_BUTTONS);

		// Help is shown only if HelpManager allows it for this request and the login may read the
		// Help privilege.
		boolean isShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogin, loginPolicy, PrivilegeConstant$Privilege.Help.getID());

		if (NEW_ROW_ID.equals(sPatternId))
		{
			if (isShowHelp)
			{
				bean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				bean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		}
		else
		{
			if (isShowHelp)
			{
				bean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_EDIT);
			}
			else
			{
				bean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}
}
