/*
 * Backs the page that adds or edits one in-file delta row in a policy's default or preempted
 * values. execute prepares the form bean: for the new-row id it fills defaults, otherwise it loads
 * the stored row with the requested id; it then picks the button set. okTrigger later writes the
 * edited bean back into the matching list inside the "EditPolicyBean" session attribute, so
 * execute must have prepared the row first. cancelTrigger leaves that session state untouched and
 * returns to the edit-policy page.
 */
package com.ixdaria.cbs.obs.policy.values.inFileDelta;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditInFileDelta extends EditTabs<EditInFileDelta> implements IConstant
{
	/**
	 * Shared instance passed to getActionForward when execute validates the form bean.
	 */
	private static final EditInFileDelta	instance		= new EditInFileDelta();

	/**
	 * Commits the edited row; it returns null without changing anything when the bean, its applied
	 * modules, the session policy bean or the target list is missing.
	 */
	public static final ITrigger<EditInFileDelta>	okTrigger			= new ITrigger<EditInFileDelta>() {
		@Override
		public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
				HttpServletResponse response)
		{
			HttpSession session = request.getSession();

			// Extract bean
			EditInFileDeltaBean bean = (EditInFileDeltaBean) actionForm;

			if ((bean == null) || (bean.getAppliedModules() == null))
				return null;

			AppliedModulesBean appliedModules = bean.getAppliedModules();

			// Policy bean that will hold the edited appliedModules
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			if (policyBean == null)
				return null;
			
			EditDefaultValuesBean defaultValues = null;
			
			// Only a type equal to DEFAULT's name selects the default values; any other type, null
			// included, selects the preempted values.
			if(AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModules.getType()))
			{
				defaultValues = policyBean.getDefaultValues();
			}
			else
			{
				defaultValues = policyBean.getPreemptedValues();
			}
			
			if (defaultValues == null || defaultValues.getEditInFileDeltaBeanList() == null)
				return null;

			try
			{				
				// Runs before the list is touched, so a name clash throws and leaves the list
				// unchanged.
				checkDuplicateName(bean, defaultValues.getEditInFileDeltaBeanList(), request);

				// Set the final edit the user has commited to bean
				EditInFileDeltaBean prevBean = defaultValues.getEditInFileDeltaBean(bean.getAppliedModules().getId());

				// No stored row with this id means a new entry is appended; otherwise
				// bean.clone(prevBean) is applied to the existing entry, so the list never gets a
				// second row with the same id.
				if (prevBean == null)
				{
					defaultValues.getEditInFileDeltaBeanList().add(bean.clone());
				}
				else
				{
					bean.clone(prevBean);
				}
			}
			catch (Exception e)
			{
				// Any failure, including a duplicate name, is logged as a GUI config error and
				// turned into an error forward carrying the exception message.
				ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}

			// Success returns to the edit-policy page, with "ajaxOK" passed to executeNAddHeader.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
					"ajaxOK");
		}
		
		// Rows with the same applied-module id are skipped, so saving an existing row does not
		// clash with itself. Example: the list holds id A named "x"; saving id B named "x" throws,
		// while re-saving id A named "x" passes. Names are compared with equals, which is
		// case-sensitive.
		private void checkDuplicateName(EditInFileDeltaBean bean, ArrayList<EditInFileDeltaBean> defaultList, HttpServletRequest request ) throws Exception
		{
			if( bean == null || defaultList == null || request == null )
				return;
			
			for(EditInFileDeltaBean compareBean : defaultList )
			{
				if(!bean.getAppliedModules().getId().equals(compareBean.getAppliedModules().getId()))
				{
					if(bean.getAppliedModules().getName().equals(compareBean.getAppliedModules().getName()))
					{
						throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
					}
				}
			}
		}
	};

	public static final ITrigger<EditInFileDelta>	cancelTrigger		= (a, m, form, req, res) ->
																			{
																				return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
																						"ajaxCancel");
																			};

	/**
	 * The Help button's trigger yields no forward.
	 */
	public static final ITrigger<EditInFileDelta>	helpTrigger			= (a, m, form, req, res) ->
																			{
																				return null;
																			};

	/**
	 * Given as left buttons to existing rows; new rows get null instead.
	 */
	private static final ButtonInfo[]			noButtons			= new ButtonInfo[] {};

	/**
	 * setButtons picks one of these four sets by new-row versus edit and by whether help is shown.
	 * Add and OK both run okTrigger.
	 */
	private static final ButtonInfo[]			editButtonsWithHelp	= new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[]			newRowButtonsWithHelp	= new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[]			newRowButtons		= new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	private static final ButtonInfo[]			editButtons			= new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	public EditInFileDelta()
	{};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String fn = "";

		// SystemSession
		HttpSession session = request.getSession();
		SystemSession systemSession = null;

		// Extract bean
		EditInFileDeltaBean bean = (EditInFileDeltaBean) form;

		try
		{
			// Sys Logon
			systemSession = (SystemSession) session.getAttribute("system");
			// Without a "system" session attribute the request goes to "system-logon" before
			// validation or any row work.
			if (systemSession == null)
				return getActionForward(mapping, "system-logon", request, response);

			// Validate bean
			ActionForward validateResult = getActionForward(EditInFileDelta.instance, bean, mapping, request, response);

			// Validation can return a forward, which is returned as is.
			if (isForward(validateResult))
				return validateResult;

			// Extract Parameters
			String id = request.getParameter("id");
			// When the request has no type, the type already held in the bean's applied modules is
			// used.
			String type = (request.getParameter("type") == null) ? bean.getAppliedModules().getType() : request.getParameter("type");

			// No id specified
			if (id == null)
				return getActionForward(mapping, "success", request, response);

			// Get a reference to the current edit policy bean
			EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			// Set the edit bean for the new/edit row
			EditInFileDelta.editInFileDelta(id, type, editPolicyBean, request, bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any Throwable, including a ClassCastException from the session attributes, is logged
			// and mapped to "failure".
			ServerContext.getInstance().logException(t, "", fn, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * An id that is not found in the chosen list falls back to fresh defaults with a newly
	 * generated id. setButtons still receives the requested id, so the buttons follow the id
	 * rather than whether a row was found.
	 */
	public static void editInFileDelta(String id, String type, EditPolicyBean policy, HttpServletRequest request, EditInFileDeltaBean bean)
	{
		if (id == null || request == null || bean == null)
			return;

		if (NEW_ROW_ID.equals(id))
		{
			setInfileDeltaBeanDefaultValues(bean, request, type);
		}
		else
		{			
			EditDefaultValuesBean editValuesBean = null;
			
			if(AbstractValueSettings.ValueType.DEFAULT.getName().equals(type))
			{
				editValuesBean = policy.getDefaultValues();
			}
			else
			{
				editValuesBean = policy.getPreemptedValues();
			}
			
			EditInFileDeltaBean bean2 = editValuesBean.getEditInFileDeltaBean(id);

			if (bean2 != null)
			{
				bean2.clone(bean);
			}
			else
			{
				setInfileDeltaBeanDefaultValues(bean, request, type);
			}
		}

		setButtons(id, request, bean);
	}
	
	public static void setInfileDeltaBeanDefaultValues(EditInFileDeltaBean bean, HttpServletRequest request, String type)
	{
		EditInFileDeltaBean newBean = new EditInFileDeltaBean();
		newBean.clone(bean);

		InFileDeltaSettings inFileDeltaSettings = new InFileDeltaSettings();
		// Fills the bean's fields from a newly constructed InFileDeltaSettings.
		EditUser.editInFileDelta(false, inFileDeltaSettings, request, bean);
		
		AppliedModulesBean appliedModules = bean.getAppliedModules();
		// A fresh id means okTrigger finds no previous row and appends this one.
		appliedModules.setId(Key.generateID());
		appliedModules.setType(type);
		appliedModules.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
	}

	public static void setButtons(String id, HttpServletRequest request, EditInFileDeltaBean bean)
	{
		if (id == null || bean == null)
			return;

		bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);

		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
			{
				bean.setRightButtons(newRowButtonsWithHelp);
			}
			else
			{
				bean.setRightButtons(newRowButtons);
			}
		}
		else // Edit Mode
		{
			if (HelpManager.isShowHelp(request))
			{
				bean.setRightButtons(editButtonsWithHelp);
			}
			else
			{
				bean.setRightButtons(editButtons);
			}
		}
	}
}
