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
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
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

/**
 * Description: EditLotusNotes is the action that handles viewing of the EditLotusNotes General page.
 */
public class EditLotusNotes extends EditTabs<EditLotusNotes>
	implements IConstant
{
	// Shared instance used for the trigger lookup
	private static final EditLotusNotes instance = new EditLotusNotes();

	/**
	 * The triggers are declared above the button arrays on purpose. Static fields initialize in
	 * textual order, so moving an array above them would leave null triggers in it.
	 */
	public static final ITrigger<EditLotusNotes> okTrigger =
		new ITrigger<EditLotusNotes>()
		{
			public ActionForward execute (StrutsAction trigger,
													ActionMapping mapping,
													ActionForm form,
													HttpServletRequest request,
													HttpServletResponse response)
			{
				// Variables
				HttpSession session = request.getSession();
				EditGeneralBean generalBean = (EditGeneralBean)form;
				// If the form, its applied module, the policy bean, its default values or the
				// Lotus Notes list is missing, null is returned and nothing is saved.
				if (generalBean == null ||
					generalBean.getLotusNotes().getAppliedModule() == null)
				{
					return null;
				}

				EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");

				if (policyBean == null)
				{
					return null;
				}

				EditDefaultValuesBean edvb = policyBean.getDefaultValues();

				if (edvb == null)
				{
					return null;
				}

				EditDefaultValuesBean$GeneralBean general = edvb.getGeneral();

				if (general == null || general.getEditLotusNotesList() == null)
				{
					return null;
				}

				try
				{
					// A name clash throws here, before the lookup, so the list is left unchanged.
					// The message is logged and returned through an error forward.
					checkDuplicateName(generalBean, general.getEditLotusNotesList(), request);
					EditGeneralBean target = general.getEditLotusNotesBean(generalBean.getLotusNotes()
						.getAppliedModule().getId());

					// Entries are keyed by applied module ID. A new ID is appended, and an
					// existing one is updated without being re-added, so one ID never appears
					// twice through this path.
					if (target == null)
					{
						general.getEditLotusNotesList().add(generalBean.clone());
					}
					else
					{
						generalBean.clone(target);
					}
				}
				catch (Exception e)
				{
					ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
					return ErrorForwards.createErrorForward(e.getMessage());
				}

				// After a save, the response returns to the edit policy page with the "ajaxOK"
				// header.
				return executeNAddHeader(request,
												 response,
												 IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
												 "ajaxOK");
			};

			/**
			 * Method to check for a duplicate name in the list before saving
			 * 
			 * @param editGeneralBean the EditGeneralBean object.
			 * @param generalList ArrayList of EditGeneralBean
			 * @param request http request
			 */
			private void checkDuplicateName (EditGeneralBean editGeneralBean, ArrayList<EditGeneralBean> generalList, HttpServletRequest request)
				throws Exception
			{
				// Null arguments skip the check entirely, and the save proceeds.
				if (editGeneralBean == null || generalList == null || request == null)
				{
					return;
				}

				// Only a different ID with an equal name counts as a clash, so an entry may keep
				// its own name. For example, with A named "Mail" stored, A saved as "Mail" passes
				// and a new B named "Mail" throws. Matching is case-sensitive.
				for (EditGeneralBean generalBean : generalList)
				{
					if (!editGeneralBean.getLotusNotes().getAppliedModule().getId().equals(generalBean.getLotusNotes().getAppliedModule().getId()) &&
						editGeneralBean.getLotusNotes().getAppliedModule().getName().equals(generalBean.getLotusNotes().getAppliedModule().getName()))
					{
						throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
					}
				}
			}
		};

	public static final ITrigger<EditLotusNotes> cancelTrigger =
		new ITrigger<EditLotusNotes>()
		{
			public ActionForward execute (StrutsAction trigger,
													ActionMapping mapping,
													ActionForm form,
													HttpServletRequest request,
													HttpServletResponse response)
			{
				// Cancel writes nothing back and only returns to the edit policy page with
				// "ajaxCancel".
				return executeNAddHeader(request,
												 response,
												 IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
												 "ajaxCancel");
			};
		};

	
	public static final ITrigger<EditLotusNotes> helpTrigger =
		new ITrigger<EditLotusNotes>()
		{
			public ActionForward execute (StrutsAction trigger,
													ActionMapping mapping,
													ActionForm form,
													HttpServletRequest request,
													HttpServletResponse response)
			{
				// Help has no server-side step and returns no forward.
				return null;
			}
		};

	// Empty left buttons, used when editing an existing entry.
	private static final ButtonInfo[] emptyButtons = new ButtonInfo[0];

	// The buttons that appear when editing in show help mode.
	private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
							"images/btn_ico_ok_72.png",
							okTrigger),

		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
							"images/btn_ico_cancel_72.png",
							cancelTrigger),

		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
							"images/btn_ico_help_72.png",
							helpTrigger)
	};

	// The buttons that appear when creating in show help mode.
	private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
							"images/btn_ico_add_72.png",
							okTrigger),

		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
							"images/btn_ico_cancel_72.png",
							cancelTrigger),

		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
							"images/btn_ico_help_72.png",
							helpTrigger)
	};

	// The buttons that appear when creating in no help mode.
	private static final ButtonInfo[] addCancelButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
							"images/btn_ico_add_72.png",
							okTrigger),

		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
							"images/btn_ico_cancel_72.png",
							cancelTrigger)
	};

	// The buttons that appear when editing in no help mode.
	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
							"images/btn_ico_ok_72.png",
							okTrigger),

		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
							"images/btn_ico_cancel_72.png",
							cancelTrigger)
	};

	/*
	 * Method to retrieve the action forward.
	 *
	 * @param mapping Struts ActionMapping object.
	 * @param form Struts ActionForm object.
	 * @param request The HTTP request implementation.
	 * @param response The HTTP response implementation.
	 * @return A Struts ActionForward that specifies the page the user should
	 *		 	  next be sent to.
	 */
	public ActionForward execute (ActionMapping mapping,
										   ActionForm form,
										   HttpServletRequest request,
										   HttpServletResponse response)
	{
		//Variables
        String errorDetail = "";

        //Initialize
        HttpSession session = request.getSession();
        EditGeneralBean generalBean = (EditGeneralBean) form;

        try
        {
        	//Check if the system session object is alive
            SystemSession sSession = (SystemSession)session.getAttribute("system");
            if (sSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // A forward from a pressed button's trigger is returned at once, so OK or Cancel never
            // re-runs the page setup below.
            ActionForward actionForward = getActionForward(EditLotusNotes.instance, generalBean, mapping, request, response);
            if (isForward(actionForward))
            {
            	return actionForward;
            }

            //Parse
            String id = request.getParameter("id");
            String type = request.getParameter("type"); // Falls back to the current applied module type when absent.
            // With no type in the request, the form's Lotus Notes applied module is used; if it is
            // absent this throws and execute returns "failure".
            if (type == null)
            {
            	type = generalBean.getLotusNotes().getAppliedModule().getType();
            }

            //Get the policy bean
            EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

            // On a null id, editLotusNotes does nothing, yet the "success" forward is still
            // returned.
            editLotusNotes(id, type, policyBean, request, generalBean);
            return getActionForward (mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            ServerContext.getInstance().logException(e, "", errorDetail, SystemLog.Type.GUIConfigError);
        }

        return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Method to edit the general settings regarding to the LotusNotes. It handles:
	 * <ul>
	 * <li>Adding LotusNotes component
	 * <li>Editing LotusNotes component
	 * </ul>
	 *
	 * @param id the row ID of the selected general setting.
	 * @param type the applied module type.
	 * @param policyBean the policy bean being edited.
	 * @param request http request
	 * @param generalBean the {@link com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean} object.
	 */
	private void editLotusNotes (String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditGeneralBean generalBean)
	{
		// policyBean goes unchecked; only the existing-row branch reads it, and a null one there
		// ends in the "failure" forward.
		if (id == null || request == null || generalBean == null || generalBean.getLotusNotes() == null)
		{
			return;
		}

		// Init
		if (NEW_ROW_ID.equals(id))
		{
			EditGeneralBean tempGeneral = new EditGeneralBean();

			// Before the new row is set up, a blank bean is cloned against the form, the same
			// clone(target) call the OK trigger uses to write a form into a stored entry.
			tempGeneral.clone(generalBean);

			AppliedModuleBean appliedModuleBean = generalBean.getLotusNotes().getAppliedModule();
			// The generated ID is new to the stored list, so saving this row appends it instead of
			// updating an existing entry.
			appliedModuleBean.setId(Key.generateID());
			appliedModuleBean.setAppliedModule("Lotus Notes");
			appliedModuleBean.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));
			appliedModuleBean.setType(type); // Set type attribute
		}
		else
		{
			// The stored entry is looked up by row id; if nothing matches, the form is left as it
			// is.
			EditGeneralBean target = policyBean.getDefaultValues().getGeneral().getEditLotusNotesBean(id);

			if (target != null)
			{
				target.clone(generalBean);
			}
		}

		// Update the edit mode attribute
		generalBean.getLotusNotes().setMode("edit");
		setButtons(id, request, generalBean);
	}

	/**
	 * Method to set buttons according the added or edited.
	 *
	 * @param id the id of the target.
	 * @param request http request
	 * @param editGeneralBean the {@link com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean} object.
	 */
	private void setButtons (String id, HttpServletRequest request, EditGeneralBean editGeneralBean)
	{
		if (id == null || editGeneralBean == null)
		{
			return;
		}

		// Left buttons are null for a new row and an empty array for an existing one, keeping the
		// two cases distinct.
		editGeneralBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : emptyButtons);

		if (NEW_ROW_ID.equals(id)) // Create new case
		{
			if (HelpManager.isShowHelp(request))
			{
				editGeneralBean.setRightButtons(addCancelHelpButtons);
			}
			else
			{
				editGeneralBean.setRightButtons(addCancelButtons);
			}
		}
		else // Edit Existed
		{
			if (HelpManager.isShowHelp(request))
			{
				editGeneralBean.setRightButtons(okCancelHelpButtons);
			}
			else
			{
				editGeneralBean.setRightButtons(okCancelButtons);
			}
		}
	}
}
