/*
 * Replaces the policy groups assigned to a user group with the ones marked selected on the form.
 * The steps are: clear all assignments, assign each selected bean, refresh policies, then commit.
 * On success the form error is cleared, the form is marked to close, and an info entry is logged.
 * Each ownership or level exception becomes a localized error on the form, an error log entry, a
 * rollback and a forward to "failure". Any other exception does the same but uses its raw message.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.cbs.DifferentOwnerException;
import com.ixdaria.cbs.DifferentSystemOwnerException;
import com.ixdaria.cbs.HigherLevelBackupException;
import com.ixdaria.cbs.HigherLevelSystemException;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;

import java.util.Iterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateAssignPolicyGroups extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest req, HttpServletResponse res)
	{
		HttpSession session = req.getSession();

		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		ListAssignedPolicyGroupsForm policyForm = (ListAssignedPolicyGroupsForm) form;
		// operatorName is never set from the session here, so every log entry below has an empty
		// operator name.
		String operatorName = "";
		
		try
		{
	        // All of clear, assign, refresh and commit sit in this inner try, so an assignment
	        // that throws partway is followed by a rollback rather than a commit of a partial
	        // state.
	        try {
	            // Replace the group's policy groups with the selected ones
	            SystemContext.getUserGroupManager().clearPolicyGroups(policyForm.getGroupID());
	            // Only beans whose selected flag is true are assigned, so an unticked group stays
	            // removed after the clear.
	            Iterator iter = policyForm.getPolicyGroups().iterator();
	            while (iter.hasNext()) {
	                ListAssignedPolicyGroupsForm.PolicyGroupBean bean = (ListAssignedPolicyGroupsForm.PolicyGroupBean)iter.next();
	                if (bean.getSelected()) {
	                    // Each selected bean's id is assigned to the group id held on the form.
	                    SystemContext.getUserGroupManager().assignPolicyGroup(bean.getId(), policyForm.getGroupID(), null);
	                }
	            }
	            // Policies are refreshed before the commit, and the form is updated only after the
	            // commit has returned.
	            SystemContext.refreshPolicies();
	            SystemContext.getDatabase().commit();
				policyForm.setError("");
				// The close flag is set only on this success path, so a failure leaves the form
				// open with its error message.
				policyForm.setCloseForm(true);
				
				String logMsg = "";
	            // The group is read only to get its name for the log; the wording comes from the
	            // type stored on the form, and when no group is found nothing is logged.
	            UserGroup group = SystemContext.getUserGroupManager().getUserGroup(policyForm.getGroupID());
	            if (group != null) {
	            	if (User.Type.BACKUP_USER.getName().equals(policyForm.getGroupType()))
	            	{
	            		logMsg = "[Backup User Group] Assigned policy groups to backup user group '" + group.getGroupName()+"'";
	            	}
	            	else if (User.Type.SYSTEM_USER.getName().equals(policyForm.getGroupType()))
	            	{
	            		logMsg = "[System User Group] Assigned policy groups to system user group '" + group.getGroupName()+"'";
	            	}
	            	
		            SystemContext.getSystemLog().logInfo(operatorName, logMsg);
	            }
	        } catch (DifferentOwnerException derr) 
	        {
	        	// The DifferentOwnerException message carries the owner name; this rollback and
	        	// the DifferentSystemOwnerException one pass true as the second flag, while the
	        	// other cases pass false.
	        	policyForm.setError(Resource.getMessage(req, "jsp.system.group.UserGroup.SharedBackupUser.DifferentOwner", derr.getOwnerName()));
	        	SystemContext.getSystemLog().logError("[UpdateAssignPolicyGroups] Error applying policy group to user group !! " + policyForm.getError() + " ", derr, "", operatorName,SystemLog.Type.GUIConfigError);
	            SystemContext.rollback(true, true, true);
	            return getActionForward(mapping, "failure", req, res);
	        }
	        catch (HigherLevelBackupException hlberr) 
	        {
	        	// The backup-level message is filled with the group name and the owner name taken
	        	// from the exception.
	        	policyForm.setError(Resource.getMessage(req, "jsp.system.group.UserGroup.AssignBackupUserGroup.HigherLevel", hlberr.getGroupName(), hlberr.getOwnerName()));
	        	SystemContext.getSystemLog().logError("[UpdateAssignPolicyGroups] Error applying policy group to user group !! " + policyForm.getError() + " ", hlberr, "", operatorName,SystemLog.Type.GUIConfigError);
	            SystemContext.rollback(true, false, true);
	            return getActionForward(mapping, "failure", req, res);
	        }
	        catch (HigherLevelSystemException hlserr) 
	        {
	        	// The system-level message is filled the same way, with the group name and owner
	        	// name from HigherLevelSystemException.
	        	policyForm.setError(Resource.getMessage(req, "jsp.system.group.UserGroup.AssignSystemUserGroup.HigherLevel", hlserr.getGroupName(), hlserr.getOwnerName()));
	        	SystemContext.getSystemLog().logError("[UpdateAssignPolicyGroups] Error applying policy group to user group !! " + policyForm.getError() + " ", hlserr, "", operatorName,SystemLog.Type.GUIConfigError);
	            SystemContext.rollback(true, false, true);
	            return getActionForward(mapping, "failure", req, res);
	        }  
	        catch (DifferentSystemOwnerException dnsderr)
	        {
	        	// Four values from the exception fill the message: policy group name, owner name,
	        	// system user name and the owner's system user.
	        	policyForm.setError(Resource.getMessage(req, "jsp.system.group.PolicyGroup.DifferentSystemUserOwner", dnsderr.getPolicyGroupName(), dnsderr.getOwnerName(), dnsderr.getSystemUserName(), dnsderr.getOwnerSystemUser()));
	        	SystemContext.getSystemLog().logError("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + policyForm.getError() + " ", dnsderr, "", operatorName, SystemLog.Type.GUIConfigError);
	        	SystemContext.rollback(true, true, true);
	        	return getActionForward(mapping, "failure", req, res);
	        }
	        catch (Exception ex3) 
	        {
	        	ex3.printStackTrace();
	        	// Any other exception puts its own message on the form, which can be null for
	        	// exceptions created without one.
	        	policyForm.setError(ex3.getMessage());
				SystemContext.getSystemLog().logError("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + policyForm.getError() + " ", ex3, "", operatorName,SystemLog.Type.GUIConfigError);
	            SystemContext.rollback(true, false, true);
	            return getActionForward(mapping, "failure", req, res);
	        }
		}
		catch (Exception ex)
		{
			policyForm.setError(ex.getMessage());
			SystemContext.getSystemLog().logError("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + policyForm.getError() + " ", ex, "", operatorName,SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, res);
		}

		return getActionForward(mapping, "success", req, res);
	}
}
