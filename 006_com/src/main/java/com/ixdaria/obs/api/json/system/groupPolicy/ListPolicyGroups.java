/*
 * Lists the policies attached to one user's groups. doAction resolves the login name, owner and
 * type, and finds the user. For each of the user's group IDs that still resolves to a group, it
 * calls setResponse, which appends one entry per resolvable policy to the shared "Data" array.
 * With PolicyGroupNameOnly set, each entry holds only the policy's ID and name. Otherwise the
 * entry is the full policy JSON, with its privilege list rewritten by modifyPrivilege. A policy
 * attached to two of the user's groups appears twice.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPolicyGroups extends GroupPolicyUtil
{
   @Override
   @SneakyThrows
   protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
   {
      User inUser;

      // LoginName
      String restoreLoginName = getReqStr(jso, "LoginName", null);

      // Owner
      String customOwner = getReqStr(jso, "Owner", "");

      // The login name and owner are validated before the Type parameter is checked.
      String loginName = getValidLoginName(restoreLoginName, true);

      validateOwner(customOwner);

      // Type
      String customUserType = getReqStr(jso, "Type", "backup-user");
      // Type defaults to "backup-user"; validateType accepts only "system-user" and "backup-user".
      validateType(customUserType);

      // PolicyGroupNameOnly
      boolean polGrpNameOnly = false;
      // If PolicyGroupNameOnly is missing or not a boolean, the JSONException is swallowed and
      // full policy JSON is produced.
      try
      {
         polGrpNameOnly = jso.getBoolean("PolicyGroupNameOnly");
      }
      catch (JSONException e)
      {
      }

      inUser = null;

      // Only the backup-user type loads the user. For system-user, inUser stays null, so the next
      // lookup only checks that the user exists, and Data comes back empty.
      if ("backup-user".equals(customUserType))
         inUser = ServerContext.getUserManager().getUserByLoginName(loginName, customOwner);
      if (inUser == null && ServerContext.getUserManager().getUserByLoginName(loginName, customOwner) == null)
      {
         throw new BackupSetException("[Error] User " + loginName + " does not exist");
      }

      // SysPwd is required: org.json's getString throws a JSONException when the key is missing.
      // The resulting LoginContext is passed on to setResponse.
      LoginContext lc = new LoginContext(operator, jso.getString("SysPwd"));
      StringBuffer result = new StringBuffer("");
      result.append("<PolicyGroups>");

      JSONArray data = new JSONArray();

      if (inUser != null)
      {
         Iterator<String> ite = inUser.getGroupPolicySettings().getUserGroupIDList().iterator();
         while (ite.hasNext())
         {
            String groupId = ite.next();
            UserGroup ug = ServerContext.getUserGroupManager().getUserGroup(groupId);

            // Group IDs that no longer resolve to a group are skipped.
            if (ug == null)
               continue;

            UserGroup g = ug;

            setResponse(data, g, polGrpNameOnly, req, lc);
         }
      }

      JSONObject resp = new JSONObject();
      resp.put("Data", data);

      return resp;
   }

   private void setResponse(JSONArray data, UserGroup g, boolean polGrpNameOnly, HttpServletRequest req, LoginContext loginCtx)
   {
      // Entries are appended in the group's policy-ID order, and IDs that resolve to no policy add
      // nothing.
      Iterator<String> iteInner = g.getPolicyIDList().iterator();
      {
         while (iteInner.hasNext())
         {
            String polId = iteInner.next();
            Policy pol = ServerContext.getPolicyManager().getPolicy(polId);

            if (pol == null)
               continue;

            JSONObject tmp = null;
            if (polGrpNameOnly)
            {
               tmp = new JSONObject();
               tmp.put("PolicyGroupID", pol.getID());
               tmp.put("PolicyGroupName", pol.getName());
            }
            else
            {
               PolicyJSONParser policyParser = new PolicyJSONParser();
               tmp = policyParser.obj2Json(pol);
               // Privileges are rewritten before the ID key is renamed.
               modifyPrivilege(tmp);
               // rename "Id" back to "ID"
               try
               {
                  // If the parsed policy has no "Id" key, getString throws and the catch leaves
                  // the object as the parser produced it.
                  String id = tmp.getString("Id");
                  tmp.remove("Id");
                  tmp.put("ID", id);
               }
               catch (Exception e)
               {
               }
            }
            data.put(tmp);
         }
      }
   }

   /** Modify privilege entry of policy JSONObject for proper output. */
   private void modifyPrivilege(JSONObject policy)
   {
      // A missing GuiSettings, PrivilegeList or per-privilege key raises a JSONException, which is
      // caught and printed. Privileges already rewritten stay rewritten, and the rest are left
      // untouched.
      try
      {
         JSONObject gui = policy.getJSONObject("GuiSettings");
         if (gui == null)
         {
            return;
         }
         JSONArray pl = gui.getJSONArray("PrivilegeList");
         if (pl == null)
         {
            return;
         }
         for (int i = 0; i < pl.length(); i++)
         {
            JSONObject p = pl.getJSONObject(i);

            // DisplayName PrivilegeList.ResourceKey
            String key = p.getString("ResourceKey");
            p.remove("ResourceKey");
            // The display name is always looked up in English, regardless of the request's locale.
            p.put("DisplayName", MessageBundle.getMessage(Locale.ENGLISH, key));

            // Read
            boolean isSet = p.getBoolean("ShowRead");
            p.remove("ShowRead");
            // Example: {ResourceKey:k, ShowRead:false, EnableRead:true, ShowWrite:true,
            // EnableWrite:false} becomes {DisplayName:<English text for k>, EnableWrite:false}.
            if (!isSet)
            {
               p.remove("EnableRead");
            }

            // Write
            isSet = p.getBoolean("ShowWrite");
            p.remove("ShowWrite");
            if (!isSet)
            {
               p.remove("EnableWrite");
            }
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
   }

   private void validateType(String customUserType) throws BackupSetException
   {
      // Any other value, including an empty string, raises a BackupSetException.
      if (!"system-user".equals(customUserType) && !"backup-user".equals(customUserType))
         throw new BackupSetException("[Error] Parameter Type must be system-user or backup-user");
   }

   @Override
   protected String getActionName()
   {
      return "ListPolicyGroups";
   }
}
