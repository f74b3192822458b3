/*
 * Detaches one policy from one user group. Both IDs are validated. The policy must exist, the
 * group must exist, and the group must already list the policy; each failure raises a
 * JSONException. After the removal the user groups are saved and an audit entry is written naming
 * both the policy and the group.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePolicyGroupFromUserGroup extends JSONApi
{
   @Override
   protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
   {
      String strOwner = "";

      // UserGroupID
      String strGroupId = getReqStr(jso, "UserGroupID");
      validateMandatoryParameter("UserGroupID", strGroupId);

      // Policy Group ID
      String customPolicyId = getReqStr(jso, "PolicyGroupID");
      validateMandatoryParameter("PolicyGroupID", customPolicyId);

      // An empty policy ID skips all of the work and returns null.
      if(customPolicyId.length() > 0)
      {
         // policy ID 2 is never detached
         if("2".equals(customPolicyId))
         {
            return null;
         }

         strOwner = "";
         Policy policy = ServerContext.getPolicyManager().getPolicy(customPolicyId);

         if(policy == null)
         {
            throw new JSONException("Policy group does not exist");
         }

         // The policy name is captured before the group changes, for use in the log message.
         String strPolicyName = policy.getName();
         
         UserGroup userGroup = ServerContext.getUserGroupManager().getUserGroup(strGroupId);
         if(userGroup == null)
         {
            throw new JSONException("User group does not exist");
         }
			
			// Detaching a policy that the group does not list is treated as an error rather than
			// ignored.
			if(!userGroup.getPolicyIDList().contains(customPolicyId)){
				throw new JSONException("User group does not contain the policy group");
			}

         // Remove PolicyID from the user group
			userGroup.removePolicyID(customPolicyId);

         ServerContext.saveUserGroups();
         String strLogMsg = "";
         // The group is looked up again after saving; if the lookup returns null, no audit entry
         // is written.
         UserGroup u = ServerContext.getUserGroupManager().getUserGroup(strGroupId);
         if (u != null)
         {
            // For a user type other than backup or system, the message stays empty, and that empty
            // entry is still logged.
            if (User.Type.BACKUP_USER == u.getUserType())
            {
               strLogMsg = "[Backup User Group] Removed policy  '" + strPolicyName + "' from backup user group '" + u.getGroupName() + "'";
            }
            else if (User.Type.SYSTEM_USER == u.getUserType())
            {
               strLogMsg = "[System User Group] Removed policy  '" + strPolicyName + "' from system user group '" + u.getGroupName() + "'";
            }

            ServerContext.getAuditLog().log(operator, strLogMsg);

         }
      }

      return null;
   }

   @Override
   protected String getActionName()
   {
      return "DeletePolicyFromUserGroup";
   }

}
