package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm$DailyJob;

import org.json.JSONObject;

public class GetJob extends JSONApi {
   @Override
   protected JSONObject doAction(JSONApiCommon.CommonParams _commonParams) {
      JSONObject reqParam = _commonParams.getParamJSONObject();
      if (ConfigurationArchivalJob.isLicensed()) {
         EditJobForm$DailyJob ca = ServerConfig.getJobForm().getConfigurationArchivalJob();
         if (ca.isEnable()) {
            ca.setEnable(false);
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
