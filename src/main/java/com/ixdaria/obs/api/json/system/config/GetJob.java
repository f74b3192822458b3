/*
 * Read-only JSON API action that returns the job settings form as JSON, built with a login made
 * from the request's SysUser and SysPwd. Before building it, when the held licence is valid, it
 * switches off an enabled configuration archival job and saves the server configuration, so this
 * read can change stored settings.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm$DailyJob;

import org.json.JSONObject;

public class GetJob extends JSONApi {
   @Override
   protected JSONObject doAction(JSONApiCommon.CommonParams _commonParams) {
      JSONObject reqParam = _commonParams.getParamJSONObject();
      if (License2.isValidLicense(ServerConfig.getInstance().getLicense())) { // ConfigurationArchivalJob.isLicensed (in no file) = the held licence is valid; false without one
         EditJobForm$DailyJob ca = ServerConfig.getJobForm().getConfigurationArchivalJob();
         if (ca.isEnable()) {
            ca.setEnable(false);
            // Saved only when the flag actually changed, so repeated calls don't rewrite the
            // configuration.
            ServerConfig.saveConfig();
         }
      }

      return Util.getJSONReqParam(ServerConfig.getJobForm(), new LoginUser(reqParam.getString("SysUser"), reqParam.getString("SysPwd")), true);
   }

   @Override
   protected String getActionName() {
      return "GetJob";
   }

   @Override
   protected boolean isReadOnly() {
      return true;
   }
}
