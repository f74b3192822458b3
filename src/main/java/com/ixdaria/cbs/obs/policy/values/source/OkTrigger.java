/*
 * Handles the OK or Add button of the source-shortcut dialog by saving the form into the shortcut
 * list of the policy being edited in the session. execute walks from the session EditPolicyBean
 * through its default values to the source bean. It returns null without changing anything when
 * any of these, or the form's applied module, is missing. It then rejects duplicate names and adds
 * a copy of the form when its id is new; otherwise it calls clone on the form with the stored
 * entry. It answers with an ajaxOK header to the edit-policy page.
 */
package com.ixdaria.cbs.obs.policy.values.source;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class OkTrigger implements ITrigger<EditSourceShortcut>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession sess = request.getSession();

		EditSourceBean esb = (EditSourceBean)form;

		if (esb == null || esb.getSourceShortcut().getAppliedModule() == null)
		{
			return null;
		}

		EditPolicyBean epb = (EditPolicyBean)sess.getAttribute("EditPolicyBean");
		if (epb == null)
		{
			return null;
		}

		EditDefaultValuesBean edvb = epb.getDefaultValues();
		if (edvb == null)
		{
			return null;
		}

		EditDefaultValuesBean$SourceBean sb = edvb.getSource();
		if (sb == null || sb.getEditSourceShortcutBeanList() == null)
		{
			return null;
		}

		try
		{
			// The duplicate check runs before any change is made, so a rejected name leaves the
			// list as it was.
			checkDuplicateName(esb, sb.getEditSourceShortcutBeanList(), request);

			EditSourceBean tmpESB = sb.getEditSourceShortcutBean(esb.getSourceShortcut().getAppliedModule().getId());

			if (tmpESB == null)
			{
				// The object returned by clone() is appended, not the form object itself.
				sb.getEditSourceShortcutBeanList().add(esb.clone());
			}
			else
			{
				esb.clone(tmpESB);
			}
		}
		catch (Exception e)
		{
			// The duplicate-name exception also lands here, and its message, already looked up
			// through MessageLookup, becomes the error page text.
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}
		return EditSourceShortcut.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	}

	/**
	 * Compares the form's name with every entry whose id differs, so an edited shortcut that keeps
	 * its own name passes. Two entries named "Docs" with ids A and B make the check throw the
	 * DuplicatedName message. The comparison uses equals, so it is exact and case-sensitive.
	 */
	private void checkDuplicateName(EditSourceBean esb, List<EditSourceBean> list, HttpServletRequest request) throws Exception
	{
		if (esb == null || list == null || request == null)
		{
			return;
		}

		for (EditSourceBean tmpESG: list)
		{
			if (!esb.getSourceShortcut().getAppliedModule().getId().equals(tmpESG.getSourceShortcut().getAppliedModule().getId()))
			{
				if (esb.getSourceShortcut().getAppliedModule().getName().equals(tmpESG.getSourceShortcut().getAppliedModule().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	}
}
