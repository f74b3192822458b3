/*
 * Sends the new-user report email for the user carried in the user parameters. Nothing is returned
 * to the JSON layer, and getActionName supplies the name "SendWelcomeEmail".
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import org.json.JSONObject;

public class SendWelcomeEmail extends JSONUserApi
{
   @Override
   protected JSONObject doUserAction(JSONApiCommon.CommonParams commParams, JSONApiCommon.UserParams userParams)
   {
      EmailReportScheduler.sendNewUserReport(userParams.getUser());
      return null;
   }

   @Override
   protected String getActionName()
   {
      return "SendWelcomeEmail";
   }
}
