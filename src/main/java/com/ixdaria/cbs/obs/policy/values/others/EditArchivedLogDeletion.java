/*
 * Backs the page that adds or edits one archived-log-deletion row under the "others" section of a
 * policy's default or preempted values. execute requires a logged-on system session and validates
 * the form. It then prepares the bean: new rows get a day list, a generated id, a fixed applied
 * module and a filtered module list, and existing rows are loaded by id. okTrigger writes the
 * edited bean into the others list of the "EditPolicyBean" session attribute after a
 * duplicate-name check, so it depends on execute having prepared the row. cancelTrigger returns to
 * the edit-policy page without changing session state.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;

/**
 * Controller to deal with the Edit Others page in a .do
 * 
 */
public class EditArchivedLogDeletion extends EditTabs<EditArchivedLogDeletion> implements IConstant
{
    /**
     * Shared instance passed to getActionForward for form validation in execute.
     */
    private static final EditArchivedLogDeletion instance = new EditArchivedLogDeletion();
    
    /**
     * Commit trigger shared by the Add and OK buttons. Every early null return leaves the policy
     * bean unchanged.
     */
    public static final ITrigger<EditArchivedLogDeletion> okTrigger = new ITrigger<EditArchivedLogDeletion>()
    {
        @Override
        public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
        {
            HttpSession session = request.getSession();

            // Extract bean
            EditOthersBean bean = (EditOthersBean)actionForm;
            
            // Both the archived-log-deletion part and its applied module must be present, because
            // the type and id used below come from the applied module.
            if ((bean == null) || (bean.getArchivedLogDeletion() == null) || (bean.getArchivedLogDeletion().getAppliedModule() == null))
            {
                return null;
            }
            
            AppliedModuleBean appliedModule = bean.getArchivedLogDeletion().getAppliedModule();

            // Policy bean that will hold the edited appliedModules
            EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");

            if (policyBean == null)
            {
                return null;
            }
            
            EditDefaultValuesBean defaultValues = null;
            
            // A type equal to DEFAULT's name selects the default values; any other value,
            // including null, selects the preempted values.
            if(AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModule.getType()))
            {
                defaultValues = policyBean.getDefaultValues();
            }
            else
            {
                defaultValues = policyBean.getPreemptedValues();
            }
            
            if (defaultValues == null)
            {
            	return null;
            }
            
            EditDefaultValuesBean$OthersBean others = defaultValues.getOthers();
            // The row list lives one level deeper, under the others section, so both levels are
            // checked before use.
            if (others == null || others.getEditArchivedLogDeletionBeanList() == null)
            {
            	return null;
            }

            try
            {				
				// The check comes before the lookup and insert, so a clash aborts with the list
				// unchanged.
				checkDuplicateName(bean, others.getEditArchivedLogDeletionBeanList(), request);
	                
            	// Set the final edit the user has commited to bean
                EditOthersBean prevBean = others.getEditArchivedLogDeletionBean(appliedModule.getId());

                // An unknown id appends the bean as a new row; a known id is updated through
                // bean.clone(prevBean) instead, keeping one entry per id.
                if (prevBean == null)
                {
                	others.getEditArchivedLogDeletionBeanList().add(bean.clone());
                }
                else
                {
                    bean.clone(prevBean);
                }            	
            }
            catch (Exception e)
            {
            	// Exceptions, including the duplicate-name one, are logged and returned as an
            	// error forward carrying the localized message.
            	ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ErrorForwards.getErrorForward(e.getMessage());
            }
            
            return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
        }
		// Compares applied-module names through the archived-log-deletion part of each bean. Rows
		// sharing the saved bean's id are skipped; a different row with an equal name throws.
		// Example: rows {id1 "n1", id2 "n2"}; saving id1 renamed to "n2" throws, while saving id1
		// as "n1" passes.
		private void checkDuplicateName(EditOthersBean bean, ArrayList<EditOthersBean> defaultList, HttpServletRequest request ) throws Exception
		{
			if( bean == null || defaultList == null || request == null )
				return;
			
			for(EditOthersBean compareBean : defaultList )
			{
				if(!bean.getArchivedLogDeletion().getAppliedModule().getId().equals(compareBean.getArchivedLogDeletion().getAppliedModule().getId()))
				{
					if(bean.getArchivedLogDeletion().getAppliedModule().getName().equals(compareBean.getArchivedLogDeletion().getAppliedModule().getName()))
					{
						throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
					}
				}
			}
		}        
    };

    /**
     * Returns to the edit-policy page, with "ajaxCancel" passed to executeNAddHeader.
     */
    public static final ITrigger<EditArchivedLogDeletion> cancelTrigger = (a, m, form, req, res) -> {
        return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
    };

    public static final ITrigger<EditArchivedLogDeletion> helpTrigger = (a, m, form, req, res) -> {
        return null;
    };

    /**
     * Left buttons for existing rows; new rows get null instead.
     */
    private static final ButtonInfo[] noButtons = new ButtonInfo[] {};
    
    /**
     * setButtons chooses among these four sets by new-row versus edit and by whether help is
     * shown.
     */
    private static final ButtonInfo[] editButtonsWithHelp = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    
    private static final ButtonInfo[] newRowButtonsWithHelp = new ButtonInfo[]
    {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    
    private static final ButtonInfo[] newRowButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

    private static final ButtonInfo[] editButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    public EditArchivedLogDeletion()
    {
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String fn = "";

        // SystemSession
        HttpSession session = request.getSession();
        SystemSession systemSession = null;

        // Extract bean
        EditOthersBean bean = (EditOthersBean) form;

        try
        {
    		// Sys Logon
            systemSession = (SystemSession) session.getAttribute("system");
            // The logon check comes first; without a "system" attribute no validation or row work
            // happens.
            if (systemSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // Validate bean
            ActionForward validateResult = getActionForward(EditArchivedLogDeletion.instance, bean, mapping, request, response);

            // A forward produced by validation is returned directly.
            if( isForward(validateResult) )
            	return validateResult;


            // Extract Parameters
            String id = request.getParameter("id");
            // When the request has no type, the type is taken from the form bean's
            // file-permissions applied module.
            String type = ( request.getParameter( "type" ) == null ) ? bean.getFilePermissions().getAppliedModule().getType() : request.getParameter( "type" );

            // No id specified
            if (id == null)
            {
                return getActionForward(mapping, "success", request, response);
            }

            // Get a reference to the current edit policy bean
            EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

            // Set the edit bean for the new/edit row
            editArchivedLogDeletion(id, type, policyBean, request, bean);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable t)
        {
        	// Any Throwable is logged as a GUI config error and mapped to "failure".
        	ServerContext.getInstance().logException(t, "", fn, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    /**
     * Set the appliedModules from the arrayList if the row with the id already inside
     * else set the default data in the set
     * @param id
     * @param policyBean
     * @param bean
     */
    private void editArchivedLogDeletion(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditOthersBean bean)
    {
        // Unlike a new row, an id that is not found in the chosen list leaves the bean as
        // submitted, with no default values and its id unchanged, but buttons are still set.
        if (id == null || request == null || bean == null)
        {
            return;
        }

        if (NEW_ROW_ID.equals(id))
        {
        	EditOthersBean newBean = new EditOthersBean();
            newBean.clone(bean);
            
            // New-row defaults: the day list comes from EditUser, and a generated id makes
            // okTrigger append rather than update.
            bean.getArchivedLogDeletion().setDayList(EditUser.getArchivedLogDeletionDayList());           
            AppliedModuleBean appliedModule = bean.getArchivedLogDeletion().getAppliedModule();
            appliedModule.setId(Key.generateID());
            // The new row starts with a fixed applied-module value, chosen from the list filtered
            // by getWindowsTypeList.
            appliedModule.setAppliedModule("Oracle Database Server");
            appliedModule.setAppliedModuleList(getWindowsTypeList(request));
            appliedModule.setType(type);
            // New rows start in OVERRIDE mode.
            appliedModule.setModeBean(new AppliedModuleBean$ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
        }
        else
        {
        	EditDefaultValuesBean editValuesBean = null;
			
			if(AbstractValueSettings.ValueType.DEFAULT.getName().equals(type))
			{
				editValuesBean = policyBean.getDefaultValues();
			}
			else
			{
				editValuesBean = policyBean.getPreemptedValues();
			}
            
            // Lookup goes through getOthers() of the selected values bean.
            EditOthersBean bean2 = editValuesBean.getOthers().getEditArchivedLogDeletionBean(id);
            if(bean2 != null)
            {
                bean2.clone(bean);
            }
        }
        
        setButtons(id, request, bean);
    }
    
    private ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest request)
    {
        // Starts from EditUser's type list for "OBM", then drops three options by value.
        ArrayList<SelectOption> selections = EditUser.getWindowsTypeList(request, "OBM");   
        Iterator<SelectOption> it = selections.iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove inside a for-each loop would raise.
        while (it.hasNext())
        {
        	SelectOption option = it.next();
        	if ("Cloud File".equals(option.getValue()) || "Office 365 Exchange Online".equals(option.getValue()) || "Google Workspace".equals(option.getValue())) 
        		it.remove();
        }
        
        return selections;
    }

    private void setButtons(String id, HttpServletRequest request, EditOthersBean bean)
    {
        if (id == null || bean == null)
        {
            return;
        }
        
        bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
        
        // The new-row id selects the Add sets; any other id selects the OK sets. In each case the
        // Help button is added only when HelpManager says help is shown.
        if (NEW_ROW_ID.equals(id))
        { // New Mode
        	if(HelpManager.isShowHelp(request))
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
    		if(HelpManager.isShowHelp(request))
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
