/*
 * Removes one contact from a user's profile by its ID. removeContact takes a clone of the user,
 * removes the contact, marks the user updated, and hands the clone to compareProfile together with
 * the caller's address and the action name. doUserAction then writes the user.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;

import org.json.JSONObject;

public class RemoveContact extends JSONUserApi
{
   @Override
   protected JSONObject doUserAction(JSONApiCommon.CommonParams commParams, JSONApiCommon.UserParams userParams)
   {
      User user = userParams.getUser();
      removeContact(commParams, user);
      user.write();
      return null;
   }

   private void removeContact(JSONApiCommon.CommonParams commParams, User user)
   {
      JSONObject reqJSONObj = commParams.getParamJSONObject();

      boolean hasUpdate = false;
      // The clone is taken before the removal so that compareProfile can set the earlier profile
      // against the changed one.
      User bufferedProfile = user.clone();

      // The ID is taken from the JSON body when there is one, and otherwise from the ID request
      // parameter.
      String contactID = null != reqJSONObj ? reqJSONObj.getString("ID") : commParams.getRequest().getParameter("ID");
      user.removeSubKeyByID(contactID, Contact.class);
      hasUpdate = true;
      user.setUpdated(hasUpdate);

      user.compareProfile(bufferedProfile, Util.getRemoteAddr(commParams.getRequest()), getActionName());
   }

   @Override
   protected String getActionName()
   {
      return "RemoveContact";
   }
}
