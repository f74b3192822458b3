package com.ixdaria.cbs.obs.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$AbstractSQLBean;

/**
 * Description: AbstractEditMySQL is the base action that handles editing of the MySQL General form.
 */
public abstract class AbstractEditMySQL<T extends AbstractEditMySQL> extends EditTabs<T>
	implements IConstant
{
	// Empty left buttons, used when editing an existing entry.
	protected static final ButtonInfo[] emptyButtons = new ButtonInfo[0];
	
	/**
	 * Entry point for the MySQL general form. Any Throwable from the steps below is logged as a
	 * GUI config error and answered with the "failure" forward, so a missing bean or policy ends
	 * on that page instead of escaping as an exception.
	 */
	@Override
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
            // Without a system session there is no logged-on admin, so the form is left untouched
            // and the user is sent to the logon page.
            if (sSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // When a button trigger was pressed it yields its own forward, which wins over the
            // page setup below, so OK or Cancel never re-runs the add or edit initialisation.
            ActionForward actionForward = getActionForward(getSelf(), EditDefaultValuesBean$GeneralBean, mapping, request, response);
            if (isForward(actionForward))
            {
            	return actionForward;
            }

            //Parse
            String id = request.getParameter("id");
            String type = request.getParameter("type"); // Falls back to the current applied module type when absent.
            // With no type in the request, the subclass's bean must already hold an applied
            // module, or this throws and execute returns "failure".
            if (type == null)
            {
            	type = getMySQLBean(EditDefaultValuesBean$GeneralBean).getAppliedModule().getType();
            }

            //Get the policy bean
            EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");

            // editMySQL returns quietly on a null id, so such a request still gets "success" with
            // the form unchanged.
            editMySQL(id, type, policyBean, request, EditDefaultValuesBean$GeneralBean);
            return getActionForward (mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            ServerContext.getInstance().logException(e, "", errorDetail, SystemLog.Type.GUIConfigError);
        }

        return getActionForward(mapping, "failure", request, response);
	}
	
	/**
	 * Method to edit the general settings regarding to the MySQL. It handles:
	 * <ul>
	 * <li>Adding MySQL component
	 * <li>Editing MySQL component
	 * </ul>
	 *
	 * @param id the row ID of the selected general setting.
	 * @param type the applied module type.
	 * @param policyBean the policy bean being edited.
	 * @param request http request
	 * @param generalBean the {@link com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean} object.
	 */
	private void editMySQL (String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditGeneralBean generalBean)
	{
		// policyBean is not checked here; it is only read for an existing row, where a null one
		// throws and execute returns "failure".
		if (id == null || request == null || generalBean == null)
		{
			return;
		}
		
		EditGeneralBean$AbstractSQLBean mySQLBean = null;
		// Init
		if (NEW_ROW_ID.equals(id))
		{
			// A blank bean is cloned against the form before the new row is filled in. This is the
			// same clone(target) call the triggers use to write a form into a stored entry.
			EditGeneralBean tempGeneral = new EditGeneralBean();

			tempGeneral.clone(generalBean);

			mySQLBean = getMySQLBean(generalBean);
			// Order matters: the "add" edit and the reset run first, and the applied module fields
			// are set after them, so the new ID, module, list and type stay as set here whatever
			// the reset does.
			EditUser.editAbstractSQL(request, mySQLBean, "add");
			resetMySQLBeanToDefault(mySQLBean);

			AppliedModuleBean appliedModuleBean = mySQLBean.getAppliedModule();
			// A fresh ID makes this a new row, so a later lookup by this ID finds no stored entry.
			appliedModuleBean.setId(Key.generateID());
			appliedModuleBean.setAppliedModule(getAppliedModule());
			appliedModuleBean.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));
			appliedModuleBean.setType(type); // Set type attribute
		}
		else
		{
			mySQLBean = getMySQLBean(generalBean);
			// The stored entry is found by row id; when none matches, the form keeps its current
			// values.
			EditGeneralBean target = getExistingEditGeneralBean(policyBean.getDefaultValues().getGeneral(), id);

			if (target != null)
			{
				target.clone(generalBean);
			}
		}

		// Update the edit mode attribute
		mySQLBean.setMode("edit");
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
				editGeneralBean.setRightButtons(getAddButtons());
			}
			else
			{
				editGeneralBean.setRightButtons(getAddNoHelpButtons());
			}
		}
		else // Edit Existed
		{
			if (HelpManager.isShowHelp(request))
			{
				editGeneralBean.setRightButtons(getEditButtons());
			}
			else
			{
				editGeneralBean.setRightButtons(getEditNoHelpButtons());
			}
		}
	}
	
	/**
	 * Method to return the Add buttons
	 * 
	 * @return ButtonInfo array.
	 */
	protected abstract ButtonInfo[] getAddButtons ();

	/**
	 * Method to return the Add buttons (No Help)
	 * 
	 * @return ButtonInfo array.
	 */
	protected abstract ButtonInfo[] getAddNoHelpButtons ();

	/**
	 * Method to return the Edit buttons
	 * 
	 * @return ButtonInfo array.
	 */	
	protected abstract ButtonInfo[] getEditButtons ();

	/**
	 * Method to return the Edit buttons (No Help)
	 * 
	 * @return ButtonInfo array.
	 */		
	protected abstract ButtonInfo[] getEditNoHelpButtons ();	
	
	/**
	 * Method to return the applied module attribute
	 * 
	 * @return String 
	 */		
	protected abstract String getAppliedModule ();	
	
	/**
	 * Method to return the EditGeneralBean object belong for the specific AbstractSQLBean that is being edit
	 * 
	 * @param id id string
	 * @return EditGeneralBean object 
	 */		
	protected abstract EditGeneralBean getExistingEditGeneralBean (EditDefaultValuesBean$GeneralBean generalBean, String id);
	
	/**
	 * Method to return the relevent AbstractSQLBean
	 * 
	 * @param editGeneralBean the {@link com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean} object.
	 * @return AbstractSQLBean object
	 */		
	protected abstract EditGeneralBean$AbstractSQLBean getMySQLBean (EditGeneralBean editGeneralBean);
	
	/**
	 * Method to set the relevent AbstractSQLBean to default
	 * 
	 * @param mySQLBean AbstractSQLBean to be set to default
	 */		
	protected abstract void resetMySQLBeanToDefault (EditGeneralBean$AbstractSQLBean mySQLBean);
	
	/**
	 * Method to get the instance of this editor class
	 * 
	 * @return AbstractEditMySQL object
	 */		
	protected abstract T getSelf ();
}
