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
 * Description: EditLotusDomino is the action that handles viewing of the EditLotusDomino General page.
 */
public class EditLotusDomino extends EditTabs<EditLotusDomino>
	implements IConstant
{
	// Shared instance used for the trigger lookup
	private static final EditLotusDomino instance = new EditLotusDomino();

	/**
	 * The triggers must stay declared above the button arrays. Static fields initialize in textual
	 * order, so an array declared first would hold null triggers.
	 */
	public static final ITrigger<EditLotusDomino> okTrigger =
		new ITrigger<EditLotusDomino>()
		{
			public ActionForward execute (StrutsAction trigger,
													ActionMapping mapping,
													ActionForm form,
													HttpServletRequest request,
													HttpServletResponse response)
			{
				// Variables
				HttpSession session = request.getSession();
				EditGeneralBean QuotaBean = (EditGeneralBean)form;

				// A missing form, applied module, policy bean, default values or Lotus Domino list
				// returns null, and nothing is saved.
				if (QuotaBean == null ||
					QuotaBean.getLotusDomino().getAppliedModule() == null)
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

				if (general == null || general.getEditLotusDominoList() == null)
				{
					return null;
				}

				try
				{
					// The duplicate check runs before the lookup, so a name clash throws before
					// anything is added or changed. The exception is logged, and its message is
					// shown through an error forward.
					checkDuplicateName(QuotaBean, general.getEditLotusDominoList(), request);
					EditGeneralBean target = general.getEditLotusDominoBean(QuotaBean.getLotusDomino()
						.getAppliedModule().getId());

					// Entries are matched by applied module ID. An unknown ID is appended, and a
					// known one is updated where it stands, so this path never adds a second entry
					// with an existing ID.
					if (target == null)
					{
						general.getEditLotusDominoList().add(QuotaBean.clone());
					}
					else
					{
						QuotaBean.clone(target);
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
				// If any argument is null the check is skipped and the save goes ahead.
				if (editGeneralBean == null || generalList == null || request == null)
				{
					return;
				}

				// An entry with the same ID is skipped, so re-saving under its own name passes.
				// For example, if the list holds A named "Daily", saving A as "Daily" passes, but
				// a new B named "Daily" throws. String.equals is case-sensitive, so "daily" would
				// pass.
				for (EditGeneralBean generalBean : generalList)
				{
					if (!editGeneralBean.getLotusDomino().getAppliedModule().getId().equals(generalBean.getLotusDomino().getAppliedModule().getId()) &&
						editGeneralBean.getLotusDomino().getAppliedModule().getName().equals(generalBean.getLotusDomino().getAppliedModule().getName()))
					{
						throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
					}
				}
			}
		};

	public static final ITrigger<EditLotusDomino> cancelTrigger =
		new ITrigger<EditLotusDomino>()
		{
			public ActionForward execute (StrutsAction trigger,
													ActionMapping mapping,
													ActionForm form,
													HttpServletRequest request,
													HttpServletResponse response)
			{
				// Cancel saves nothing and only returns to the edit policy page with "ajaxCancel".
				return executeNAddHeader(request,
												 response,
												 IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
												 "ajaxCancel");
			};
		};

	
	public static final ITrigger<EditLotusDomino> helpTrigger =
		new ITrigger<EditLotusDomino>()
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
        EditGeneralBean EditDefaultValuesBean$GeneralBean = (EditGeneralBean) form;

        try
        {
        	//Check if the system session object is alive
            SystemSession sSession = (SystemSession)session.getAttribute("system");
            if (sSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // A pressed button's trigger forward wins over the page setup below, so OK or Cancel
            // skips the add or edit initialisation.
            ActionForward actionForward = getActionForward(EditLotusDomino.instance, EditDefaultValuesBean$GeneralBean, mapping, request, response);
            if (isForward(actionForward))
            {
            	return actionForward;
            }

            //Parse
            String id = request.getParameter("id");
            // With no type in the request, the form must already hold a Lotus Domino applied
            // module, or this throws and execute returns "failure".
            String type = request.getParameter("type"); // Falls back to the current applied module type when absent.
            if (type == null)
            {
            	type = EditDefaultValuesBean$GeneralBean.getLotusDomino().getAppliedModule().getType();
            }

            //Get the policy bean
            EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");

            // editLotusDomino returns quietly on a null id, so such a request still gets "success"
            // with the form unchanged.
            editLotusDomino(id, type, policyBean, request, EditDefaultValuesBean$GeneralBean);
            return getActionForward (mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            ServerContext.getInstance().logException(e, "", errorDetail, SystemLog.Type.GUIConfigError);
        }

        return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Method to edit the general settings regarding to the LotusDomino. It handles:
	 * <ul>
	 * <li>Adding LotusDomino component
	 * <li>Editing LotusDomino component
	 * </ul>
	 *
	 * @param id the row ID of the selected general setting.
	 * @param type the applied module type.
	 * @param policyBean the policy bean being edited.
	 * @param request http request
	 * @param generalBean the {@link com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean} object.
	 */
	private void editLotusDomino (String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditGeneralBean generalBean)
	{
		// policyBean is not checked; it is only read for an existing row, where a null one throws
		// and execute returns "failure".
		if (id == null || request == null || generalBean == null || generalBean.getLotusDomino() == null)
		{
			return;
		}

		// Init
		if (NEW_ROW_ID.equals(id))
		{
			EditGeneralBean tempGeneral = new EditGeneralBean();

			// A blank bean is cloned against the form before the new row's module fields are set,
			// using the same clone(target) call the OK trigger uses to write a form into a stored
			// entry.
			tempGeneral.clone(generalBean);

			AppliedModuleBean appliedModuleBean = generalBean.getLotusDomino().getAppliedModule();
			// A fresh ID means the OK trigger finds no stored entry with this ID and appends the
			// row instead of updating one.
			appliedModuleBean.setId(Key.generateID());
			appliedModuleBean.setAppliedModule("Lotus Domino");
			appliedModuleBean.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));
			appliedModuleBean.setType(type); // Set type attribute
		}
		else
		{
			// The stored entry is found by row id; when none matches, the form keeps its current
			// values.
			EditGeneralBean target = policyBean.getDefaultValues().getGeneral().getEditLotusDominoBean(id);

			if (target != null)
			{
				target.clone(generalBean);
			}
		}

		// Update the edit mode attribute
		generalBean.getLotusDomino().setMode("edit");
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

		// New rows get null left buttons and existing rows get an empty array, so the two cases
		// stay distinct.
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
