/*
 * Read-only JSON action that returns license details. It fills an EditLicenseForm for the calling
 * system user and converts the form to JSON. It then strips the VM, hypervisor socket, NAS and
 * Office 365 quota fields and wraps what remains under "Data". getCustomMessage supplies a notice
 * that points callers to the v2 GetLicense API.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.system.lic.obs.EditLicense;
import com.ixdaria.cbs.system.lic.obs.EditLicenseForm;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.www.Util;

import org.json.JSONObject;

public class GetLicense extends JSONApi {
   @Override
   protected JSONObject doAction(JSONApiCommon.CommonParams _commonParams) {
      EditLicenseForm editLicenseForm = new EditLicenseForm();
      EditLicense.setBean(editLicenseForm, _commonParams.getSystemLoginName(), _commonParams.getRequest(), true);
      // The last flag is true only for calls that did not come through the OBS API.
      JSONObject jLic = Util.getJSONReqParam(editLicenseForm, _commonParams.getSysUser(), !_commonParams.isFromOBSApi());
      this.editLicenseQuota(jLic);
      JSONObject jOut = new JSONObject();
      jOut.put("Data", jLic);
      return jOut;
   }

   /**
    * Each of the four quota families has a total, a used and a remaining key, twelve in all;
    * removing a key that is absent has no effect.
    */
   protected void editLicenseQuota(JSONObject _jLic) {
      _jLic.remove("VMQuota");
      _jLic.remove("UsedVMQuota");
      _jLic.remove("RemainVMQuota");
      _jLic.remove("HypervisorSocketQuota");
      _jLic.remove("UsedHypervisorSocketQuota");
      _jLic.remove("RemainHypervisorSocketQuota");
      _jLic.remove("NasQuota");
      _jLic.remove("UsedNasQuota");
      _jLic.remove("RemainNasQuota");
      _jLic.remove("Office365Quota");
      _jLic.remove("UsedOffice365Quota");
      _jLic.remove("RemainOffice365Quota");
   }

   @Override
   protected String getCustomMessage() {
      return "Deprecated. As of version 8.3.0.0, replaced by v2 API /obs/api/json/2/GetLicense.";
   }

   @Override
   protected String getActionName() {
      return "GetLicense";
   }

   @Override
   protected boolean isReadOnly() {
      return true;
   }
}
