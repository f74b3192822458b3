/*
 * Drives the dialog that adds or edits one path in a backup set's selected or deselected source
 * list. execute checks logon, hands control to a pressed button's trigger when there is one, and
 * otherwise loads the row named by the "id" and "type" request parameters into the form bean, or
 * builds a fresh row for the new-row id. It then fills in network credentials, privileges and
 * buttons. okTrigger checks the path against both lists, encrypts a changed password and records
 * network credentials. It then either inserts a copy of the form into the list or copies the form
 * onto the existing row. Both triggers work on the EditBackupSetBean held in the session and
 * answer with the parent URL chosen by getParentAction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the controller class to handle the screen logic of editing a backup source.
 */
public class EditBackupSource extends EditTabs<EditBackupSource> implements IConstant
{		
	/**
	 * Shared instance passed with the form bean to getActionForward in execute, whose result
	 * decides whether a trigger already produced the response.
	 */
	private static final EditBackupSource instance = new EditBackupSource();
	
	/**
	 * Handler bound to the OK and Add buttons; it returns null and changes nothing when the
	 * session lacks the backup set bean, its source bean or the advanced bean.
	 */
	public static final ITrigger<EditBackupSource> okTrigger = new ITrigger<EditBackupSource>() 
	{
	   @Override
      public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      {
         HttpSession session = request.getSession();
         EditBackupSourceBean editBackupSourceBean = (EditBackupSourceBean)form;
         EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
         
         if (editBackupSetBean == null)
         {
            return null;
         }
         
         EditSourceBean editSourceBean = editBackupSetBean.getSource();
         
         if (editSourceBean == null)
         {
            return null;
         }

         EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();
         
         if (editAdvancedBean == null)
         {
            return null;
         }
         
         try 
         {
            // The path must not repeat in the row's own list, except on the row itself, nor appear
            // anywhere in the opposite list; any type other than "selected" is checked as if it
            // were "deselected". A duplicate throws, and the catch below turns it into an error
            // forward.
            checkName(editBackupSourceBean, "selected".equals(editBackupSourceBean.getType()) ? editAdvancedBean.getEditSelectSourceBeanList() : editAdvancedBean.getEditDeselectSourceBeanList(), request, "selected".equals(editBackupSourceBean.getType()) ? editAdvancedBean.getEditDeselectSourceBeanList() : editAdvancedBean.getEditSelectSourceBeanList());
              
            List<EditBackupSourceBean> editBackupSourceBeanList;
            
       	   // An unknown type returns null only after checkName has already run.
       	   if ("selected".equals(editBackupSourceBean.getType()))
             {
            	   editBackupSourceBeanList = editAdvancedBean.getEditSelectSourceBeanList();
             }
       	   else if ("deselected".equals(editBackupSourceBean.getType()))
             {
            	   editBackupSourceBeanList = editAdvancedBean.getEditDeselectSourceBeanList();
             }
       	   else
       	   {
       		   	return null;
       	   }
       	   
       	   // No row with this source id means the form is a new source; otherwise the existing row
       	   // is edited in place below.
       	   EditBackupSourceBean originalBean = editAdvancedBean.getEditBackupSourceBean(editBackupSourceBeanList, editBackupSourceBean.getSourceId());
            
   	   	   String backupPath = editBackupSourceBean.getPath();
   	   	   
   	   	   // Without credentials, empty strings are still passed to updateNetUseCredential for
   	   	   // this path.
   	   	   String username = "";
   	   	   String password = "";
        	   
        	   if (editBackupSourceBean.isRequireCredential())
        	   {
        		   // The path is only checked when credentials are required; a failure lands in
        		   // the catch block.
        		   DbsManager.checkPath(backupPath);
        		   
        		   username = editBackupSourceBean.getUsername();
        		   password = editBackupSourceBean.getPassword();
        		   
        		   // The stored row already holds the encrypted form saved by an earlier OK, so an
        		   // untouched field compares equal and is not encrypted a second time.
        		   if (originalBean == null || !StringUtil.isEqual(originalBean.getPassword(), password))
        		   {
        			   // Different password, which means it was changed by user
        			   String encryptedpassword = EditBackupSet.encryptCredential(password);
        			   
        			   // The form carries the encrypted value so the copy placed into the list
        			   // below holds it, not the typed text.
        			   editBackupSourceBean.setPassword(encryptedpassword);
        			   
        			   password = encryptedpassword;
        		   }
        	   }
        	   
        	   EditBackupSet.updateNetUseCredential(editBackupSetBean, backupPath, username, password);

        	   if (originalBean == null)
        	   {
	       	   // Check whether the list has read only source folders / files or not.
            	if (hasReadOnly(editBackupSourceBeanList))
            	{
            		// With read-only rows present, placement follows the policy value mode; if no
            		// matching policy settings are found, the new source is silently not added.
            		addByValueMode(editBackupSetBean.getGeneral().getType(), request, editBackupSourceBean, editBackupSourceBeanList);
            	}
            	else
           		{
            		// A copy is stored so that later changes to the form bean do not alter the
            		// list row.
            		editBackupSourceBeanList.add(editBackupSourceBean.clone());
            	}
        	   }
        	   else
        	   {
        		   // Edit case: every field of the form overwrites the existing row, which keeps
        		   // its list position.
        		   editBackupSourceBean.clone(originalBean);
        	   }
              
            EditBackupSet.setLeaveWarning(request, response, true);   
            
            editSourceBean.setReload(false);
         } 
         catch (Exception e) 
         {
            // Every failure, including a duplicate path, is logged and shown through an error
            // forward carrying the exception message.
            ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
					                                    
            return ErrorForwards.createErrorForward(e.getMessage());
         }
         
         // Success is reported through the "ajaxOK" header, sending the screen back to the parent
         // action URL.
         return executeNAddHeader(request, response, getParentAction(editBackupSetBean, editBackupSourceBean), "ajaxOK");
      }
	   
	   // True as soon as one row is read-only; a null or empty list gives false.
	   private boolean hasReadOnly(List<EditBackupSourceBean> editBackupSourceBeanList)
	   {
		   if (editBackupSourceBeanList == null)
		   {
			   return false;
		   }
		   
		   for(EditBackupSourceBean bean : editBackupSourceBeanList)
		   {
			   if (bean.isReadOnly())
			   {
				   return true;
			   }
		   }
		   
		   return false;
	   }
	   
	   // Inserts a copy of the form according to the group policy's preempted advanced settings
	   // for the backup set's module. In APPEND mode it goes before the first read-only row, in
	   // PREPEND mode at the end. Example: for [A, R1, R2] with R1 and R2 read-only, APPEND gives
	   // [A, new, R1, R2] and PREPEND gives [A, R1, R2, new]. Any other mode adds nothing.
	   private void addByValueMode(String backupSetType, HttpServletRequest request, EditBackupSourceBean editBackupSourceBean, List<EditBackupSourceBean> editBackupSourceBeanList)
	   {
		   if (request == null || editBackupSourceBean == null || editBackupSourceBeanList == null)
		   {
			   return;
		   }
		   
		   EditUserBean user = (EditUserBean)request.getSession().getAttribute("EditUserBean");
		      
		   // The policy comes from the user groups of the EditUserBean in the session, not from
		   // the logged-on user.
		   Policy policy = PolicyLoader.getGroupPolicy(user.getUserProfile().getUserGroupIDList(), false);
		   
		   if (policy == null)
		   {
			   return;
		   }
		   
		   var preemptedSettings = policy.getPreemptedValues().getAdvancedSettingsList();
		   
		   com.ixdaria.obx.cxp.cpf.IConstant$Module module = com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(backupSetType);
		   
		   Object obj = PolicySettingsLoader.findSettings(preemptedSettings, module, true);
		   
		   // Settings of another kind, or none found, leave the list unchanged.
		   if (!(obj instanceof AdvancedSettings))
		   {
			   return;
		   }
		   
		   AdvancedSettings settings = (AdvancedSettings) obj;
		   
		   // Check value mode in policy
		   if (ValueMode.APPEND.getName().equals(settings.getAppliedValueSettings().getMode()))
		   {
			   int insertLocation = 0;
			   
			   for(int i = 0; i < editBackupSourceBeanList.size(); i++)
			   {
				   if (editBackupSourceBeanList.get(i).isReadOnly())
				   {
					   insertLocation = i;
					   break;
				   }
			   }
			   
			   editBackupSourceBeanList.add(insertLocation, editBackupSourceBean.clone());
		   }
		   else if (ValueMode.PREPEND.getName().equals(settings.getAppliedValueSettings().getMode()))
		   {
			   editBackupSourceBeanList.add(editBackupSourceBean.clone());
		   }
	   }
	};
	
	/**
	 * Leaves both lists untouched and answers "ajaxCancel" with the same parent URL rule as OK.
	 */
	public static final ITrigger<EditBackupSource> cancelTrigger = (action, mapping, form, request, response) -> 
	{
		HttpSession session = request.getSession();
		EditBackupSourceBean editBackupSourceBean = (EditBackupSourceBean)form;
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
		
	   return executeNAddHeader(request, response, getParentAction(editBackupSetBean, editBackupSourceBean), "ajaxCancel");
	};
	
	/**
	 * Help does no server-side work and yields no forward.
	 */
	public static final ITrigger<EditBackupSource> helpTrigger = (action, mapping, form, request, response) -> 
	{										
      return null;
	};
	
   /**
    * This is to check whether there is repeated source in the given list or in the second list or not. 
    * 
    * @param bean The data for the source to be edited
    * @param list The list to be checked
    * @param request The request from screen
    * @param secondList The second list to be checked
    * @throws Exception If there is repeated name in either list
    */
   public static void checkName(EditBackupSourceBean bean, List<EditBackupSourceBean> list, HttpServletRequest request, List<EditBackupSourceBean> secondList) throws Exception
   {
   	// Without a bean, list or request nothing is checked; the second list is optional. Paths are
   	// compared with exact, case-sensitive equals.
   	if (bean == null || list == null || request == null)
		{
			return;
		}
		
		// Rows sharing the bean's source id are skipped, so saving an edited row with its path
		// unchanged passes.
		for(EditBackupSourceBean b : list)
		{
			if (!bean.getSourceId().equals(b.getSourceId()))
	      {
		      if (bean.getPath().equals(b.getPath()))
		      {
		      	throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedPath"));
		      }
	      }
		}
		
		if (secondList == null || secondList.isEmpty())
		{
			return;
		}
		
		// Every row here is compared regardless of id. Example: a path already in the deselected
		// list cannot be added to the selected list.
		for(EditBackupSourceBean b : secondList)
		{
			if (bean.getPath().equals(b.getPath()))
	      {
		      throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedPath"));
	      }
		}
   }
   
   /**
    * The checks run in a fixed order and the first match wins. A missing bean or general section
    * gives the edit-set URL, and "add" mode gives the add-wizard URL. A preempted set then decides
    * by the row's read-only flag and never reaches the Office 365 test; everything else falls back
    * to the edit-set URL.
    */
   static String getParentAction(EditBackupSetBean editBackupSetBean, EditBackupSourceBean editBackupSourceBean)
   {
		if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null)
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
		
		if ("add".equals(editBackupSetBean.getMode()))
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE.getUrl();
		}
		
		if (editBackupSetBean.getGeneral().isPreempted())
		{
			if (editBackupSourceBean == null)
			{
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
			}
			
			return editBackupSourceBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() : IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
		}
	   
      if (editBackupSetBean.getGeneral().isOffice365ExchangeOnline() && editBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isO365AdminOperationAllowed() && !editBackupSetBean.getSource().isPre9200())
      {
      	return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE.getUrl();
      }
      return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
   }
   
   /**
    * This is to get the action forward for the struts.
    * 
    * @param mapping The action mapping
    * @param form The action form
    * @param request The Http servlet request
    * @param response The Http servlet response
    * @return The required action forward
    */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		HttpSession session = request.getSession();
		EditBackupSourceBean editBackupSourceBean = (EditBackupSourceBean)form;
		
		try
		{		
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			User user = (User)session.getAttribute("user");
			
			// Either a system session or a user in the session is enough to proceed.
			if (systemSession == null && user == null)
			{
				return getActionForward(mapping, "system-logon" , request, response);
			}
			
			ActionForward nextAction = getActionForward(instance, editBackupSourceBean, mapping, request, response);		
		
			// A trigger handled the request, so its forward is returned without loading the row.
			if (isForward(nextAction))
			{
				// The trigger will do the forward action. Won't process anything
				return nextAction;
			}

			EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
			
			if (editBackupSetBean == null)
			{
				// Without a backup set in the session the page is shown without loading any row.
				return getActionForward(mapping, "success" , request, response);
			}
			
			String sourceId = request.getParameter("id");
			String type = request.getParameter("type");
			// Network addresses are allowed only for "FILE" backup sets that are not preempted.
			boolean isNetworkAddressAllowed = editBackupSetBean.getGeneral().getType().equals("FILE") && !editBackupSetBean.getGeneral().isPreempted();
			
			editBackupSource(editBackupSetBean.getSource(), sourceId, type, isNetworkAddressAllowed, request, editBackupSourceBean, editBackupSetBean.getNetworkSourceSettings());
			
			// A system session passes a null policy together with the system flag, leaving the
			// help check to isEnableRead.
			setButtons(sourceId, request, systemSession != null, user == null ? null : PolicyLoader.getUserPolicy(user, false), editBackupSourceBean);
			
			return getActionForward(mapping, "success" , request, response);
		}
		catch (Throwable e)
		{
			// Always print out stack trace for Throwable
			e.printStackTrace();
			
			// Any Throwable, not only exceptions, is logged and sent to the "failure" forward.
			ServerContext.getInstance().logException(e, "", "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure" , request, response);
		}
	}
	
	/**
	 * Fills the form bean with the row to edit, and returns without change if any needed input or
	 * bean is missing. The new-row id builds a row with a generated id, empty path, no read-only
	 * flag and no credentials. Any other id is looked up in the selected list for "selected" and
	 * in the deselected list otherwise.
	 */
	protected void editBackupSource(EditSourceBean editSourceBean, String id, String type, boolean isNetworkAddressAllowed, HttpServletRequest request, EditBackupSourceBean editBackupSourceBean, NetworkSourceSettings networkCredentials)
	{
		if (id == null || type == null || request == null || editBackupSourceBean == null)
		{
			return;	
		}
		
		EditBackupSourceBean backupSourceBean = null;
		
		if (NEW_ROW_ID.equals(id))
		{
			backupSourceBean = new EditBackupSourceBean(Key.generateID(), type, "", false, isNetworkAddressAllowed, false, "", "");
		}
		else
		{
			if (editSourceBean == null)
			{
				return;
			}
			
			EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();
			
			if (editAdvancedBean == null)
			{
				return;
			}
			
			List<EditBackupSourceBean> editBackupSourceBeanList = "selected".equals(type) ? editAdvancedBean.getEditSelectSourceBeanList() : editAdvancedBean.getEditDeselectSourceBeanList();

			backupSourceBean = editAdvancedBean.getEditBackupSourceBean(editBackupSourceBeanList, id);
			
			// Credentials are re-read from the network settings by path and written onto the
			// stored list row itself. When none are found, the row's credential fields are
			// cleared.
			if (networkCredentials != null && backupSourceBean != null)
			{
				Credentials credentials = networkCredentials.getCredentials(backupSourceBean.getPath());
				
				if (credentials != null)
				{
					backupSourceBean.setRequireCredential(true);
					backupSourceBean.setUsername(credentials.getUser());
					backupSourceBean.setPassword(credentials.getPassword());
				}
				else
				{
					backupSourceBean.setRequireCredential(false);
					backupSourceBean.setUsername("");
					backupSourceBean.setPassword("");
				}
			}
		}
		
		if (backupSourceBean == null)
		{
			return;
		}
		
		// This also writes onto the stored row, not only the form.
		backupSourceBean.setNetworkAddressAllowed(isNetworkAddressAllowed);
		
		// Get user privileges
		Collection<Privilege> privilegeList = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
				
		// Update the privileges
		setPrivilege(backupSourceBean.isReadOnly(), privilegeList);
		
		// Copies every field of the row onto the form bean, overwriting whatever the request bound
		// into it.
		backupSourceBean.clone(editBackupSourceBean);
	}
	
	/**
	 * Changes the Privilege objects held in the session, making the source-list privilege
	 * read-only for read-only rows and writable otherwise. Only the first matching privilege is
	 * changed.
	 */
	private void setPrivilege(boolean readonly, Collection<Privilege> privilegeList)
	{
	   if (privilegeList == null)
      {
	      return;
      }
			
		for(Privilege privilege : privilegeList)
		{
			if (PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID().equals(privilege.getID()))
			{
				if (readonly)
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
	}
	
	/**
	 * New rows get no left buttons and the Add set; existing rows get LEFT_BUTTONS and the OK set.
	 * The help variant is used only when HelpManager shows help and the Help privilege is
	 * readable.
	 */
	private void setButtons(String sourceId, HttpServletRequest request, boolean isSystemSession, Policy policy, EditBackupSourceBean bean)
	{
		if (sourceId == null || bean == null)
		{
			return;
		}
		
		bean.setLeftButtons(NEW_ROW_ID.equals(sourceId) ? null : EditBackupSourceBean.LEFT_BUTTONS);
		
		boolean isShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemSession, policy, PrivilegeConstant$Privilege.Help.getID());
		
		if (NEW_ROW_ID.equals(sourceId))
		{
			if (isShowHelp)
			{
				bean.setRightButtons(EditBackupSourceBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				bean.setRightButtons(EditBackupSourceBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		}
		else
		{
			if (isShowHelp)
			{
				bean.setRightButtons(EditBackupSourceBean.RIGHT_BUTTONS_EDIT);
			}
			else
			{
				bean.setRightButtons(EditBackupSourceBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}
}
