/*
 * Struts page that edits named entries in a policy's default general values through an
 * EditGeneralBean form and its AppliedModulesBean. execute sends requests with no "system" session
 * to logon and lets the EditTabs base answer first. It then fills the form as a fresh row with a
 * generated id, or from the stored entry, and picks the button sets. saveTrigger later checks the
 * name against the stored list, appends or updates the entry in the session's EditPolicyBean, and
 * replies with ajaxOK; cancel replies with ajaxCancel.
 */
package com.ixdaria.cbs.obs.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditName extends EditTabs<EditName> implements IConstant
{
	private static final EditName instance = new EditName();
	
	/**
	 * Used by both Add and OK; whether a stored entry has the form's id, not the button, decides
	 * between append and in-place update.
	 */
	public static final ITrigger<EditName> saveTrigger = new ITrigger<EditName>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			
			EditGeneralBean bean = ((EditGeneralBean)form);

			// The applied-modules bean carries the id and name every later step uses, so without
			// it nothing is saved and null is returned.
			if (bean == null || bean.getAppliedModules() == null)
			{
				return null;
			}
			
			// A missing policy, default values, general values or name list each end the save with
			// null and no change.
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			
			if (editPolicyBean == null)
			{
				return null;
			}
			
			EditDefaultValuesBean defaultValuesBean = editPolicyBean.getDefaultValues();
			
			if (defaultValuesBean == null)
			{
				return null;
			}
			
			EditDefaultValuesBean$GeneralBean generalBean = defaultValuesBean.getGeneral();
			if (generalBean == null || generalBean.getEditNameList() == null)
			{
				return null;
			}
			
			try
			{
				checkDuplicateName(bean, generalBean.getEditNameList(), request);
				// No stored entry for this id means a new row, whose clone is appended; otherwise
				// clone(target) writes the form onto the stored entry.
				EditGeneralBean editNameBean = generalBean.getEditNameBean(bean.getAppliedModules().getId());
				if (editNameBean == null)
				{
					generalBean.getEditNameList().add(bean.clone());
				}
				else
				{
					bean.clone(editNameBean);
				}
			}
			catch (Exception e)
			{
				// Also catches the duplicate-name exception, whose localized message becomes the
				// error forward shown on the page.
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.fromMessage(e.getMessage());
			}
			
			return executeNAddHeader(request, response
				, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		// Skips stored entries with the submitted id, so editing a row never clashes with itself,
		// and throws on any other equal name. E.g. stored (id 1, "daily") with submitted (id 2,
		// "daily") fails, while submitted (id 1, "daily") passes. Null arguments or an empty list
		// mean no check.
		private void checkDuplicateName(EditGeneralBean generalBean, ArrayList<EditGeneralBean> generalBeanList, HttpServletRequest request) throws Exception
		{
			if (generalBean == null || generalBeanList == null || request == null)
			{
				return;
			}

			for (EditGeneralBean addedGeneralBean : generalBeanList)
			{
				// Skip if current added general bean is checking against itself
				if (generalBean.getAppliedModules().getId().equals(addedGeneralBean.getAppliedModules().getId()))
				{
					continue;
				}
				if (generalBean.getAppliedModules().getName().equals(addedGeneralBean.getAppliedModules().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	public static final ITrigger<EditName> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response
		, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	public static final ITrigger<EditName> helpTrigger = (action, mapping, form, request, response) -> null;
	
	/**
	 * noButtons is an empty array, not null, and is what setButtons gives existing rows; the other
	 * four sets pair Add or OK with Cancel, with or without Help.
	 */
	private static final ButtonInfo[]
	
		noButtons = new ButtonInfo[] {},
		editButtons = {
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", saveTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
			},
		addButtons = {
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", saveTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
			},
		editNoHelpButtons = {
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", saveTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			},
		addNoHelpButtons = {
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", saveTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String function, cnt;
		HttpSession session = request.getSession();
		EditGeneralBean bean = (EditGeneralBean)form;
		
		try
		{
			// No system session: send to the logon page.
			if ((SystemSession) session.getAttribute("system") == null)
			{				
				return (getActionForward(mapping, "system-logon", request, response));
			}
			
			// The base class gets the first chance to answer the request; any real forward it
			// returns is used before the form is filled.
			ActionForward forward = getActionForward(instance, bean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			
			String id = request.getParameter("id");
			// When no type parameter is sent, the form's current applied-module type is reused;
			// editName only applies it to new rows.
			String type = request.getParameter("type") == null ? bean.getAppliedModules().getType() : request.getParameter("type");
			editName(id, type, (EditPolicyBean)session.getAttribute("EditPolicyBean"), bean, request);
			
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			function = "";
			cnt = "";
			ServerContext.getInstance().logThrowable(t, function, cnt, SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}
	
	private void editName(String id, String type, EditPolicyBean policyBean, EditGeneralBean bean, HttpServletRequest request)
	{
		// On any failed guard the method returns before setButtons, so the form's buttons stay as
		// they were.
		if (id == null || type == null || policyBean == null || policyBean.getDefaultValues() == null
		|| policyBean.getDefaultValues().getGeneral() == null || policyBean.getDefaultValues().getGeneral().getEditNameList() == null || bean == null)
		{
			return;
		}
		
		// A new row starts from a blank EditGeneralBean copied over the form, then takes a
		// generated id and the requested type; saveTrigger later looks up that id and skips it in
		// its duplicate check.
		if (NEW_ROW_ID.equals(id))
		{
			(new EditGeneralBean()).clone(bean);
			AppliedModulesBean appliedModules = bean.getAppliedModules();
			appliedModules.setId(Key.generateID());
			appliedModules.setType(type);
		}
		else
		{
			// An id with no stored entry leaves the form as submitted, yet it still gets edit-mode
			// buttons below.
			EditGeneralBean editNameBean = policyBean.getDefaultValues().getGeneral().getEditNameBean(id);
			if (editNameBean != null)
			{
				editNameBean.clone(bean);
			}
		}
		
		setButtons(id, request, bean);
	}

	/**
	 * The new-row id gets the Add sets and any other id the OK sets, each with Help only when
	 * HelpManager reports help is shown.
	 */
	private void setButtons(String id, HttpServletRequest request, EditGeneralBean bean)
	{
		if (id == null || bean == null)
		{
			return;
		}
		
		// New rows get no left buttons at all; existing rows get an empty set.
		bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
			{
				bean.setRightButtons(addButtons);
			}
			else
			{
				bean.setRightButtons(addNoHelpButtons);
			}
		}
		else
		{
		 	if (HelpManager.isShowHelp(request))
		 	{
		 		bean.setRightButtons(editButtons);
		 	}
		 	else
		 	{
		 		bean.setRightButtons(editNoHelpButtons);
		 	}
		}
	}
}
