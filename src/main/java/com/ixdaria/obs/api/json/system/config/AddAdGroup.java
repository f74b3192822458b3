/*
 * Struts action that creates an advertisement group from a request's JSON parameters and reports
 * Status OK or Error. Parameters come from a JSONObject request attribute when one is present,
 * otherwise from the request body. Only in the body case is the JSON status written back to the
 * response. The system password check, a licence check, name validation, the add and a config save
 * run in that order, and any exception along the way becomes an Error status.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAdGroup extends AdvertisementUtil {
   public ActionForward execute(
      ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response
   ) {
      _response.setContentType("application/json");

      try {
         JSONObject jOut = new JSONObject();
         OutputStreamWriter out = null;

         try {
            boolean isReqParamAttr = false;
            JSONObject reqParam = null;
            String sysLoginName = "";

            try {
               // An attribute that is not a JSONObject makes the cast throw; that is caught and
               // handled like a missing attribute.
               reqParam = (JSONObject)_request.getAttribute("reqParam");
            } catch (Exception e) {
               // no usable attribute; the request body is read instead
            }

            if (reqParam != null) {
               isReqParamAttr = true;
            } else {
               out = new OutputStreamWriter(_response.getOutputStream(), "UTF8");
               reqParam = Util.getReqJSONObj(_request);
            }

            this.checkSysPwd(reqParam, isReqParamAttr, _request);
            sysLoginName = reqParam.getString("SysUser");

            try {
               this.addAdGroup(reqParam, sysLoginName);
            } catch (Exception e) {
               ServerConfig.getSystemLogger().logError(e, "", sysLoginName, SystemLog.Type.APIServiceError);
               throw e;
            }

            jOut.put("Status", "OK");
         } catch (Exception e) {
            ServerConfig.getSystemLogger().logTaggedError("[API:AddAdGroup]", e, "", "", SystemLog.Type.APIServiceError);
            jOut.put("Status", "Error");
            // An exception with no message is reported by class name, e.g. a bare
            // NullPointerException gives Message java.lang.NullPointerException.
            if (e.getMessage() == null) {
               jOut.put("Message", e.getClass().getName());
            } else {
               jOut.put("Message", e.getMessage());
            }
         } finally {
            if (out != null) {
               out.write(jOut.toString());
               out.close();
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (IOException e) {
         // sneakyThrow lets the checked IOException leave execute unchanged, without a throws
         // clause.
         throw sneakyThrow(e);
      }

      return null;
   }

   private void addAdGroup(JSONObject _reqParam, String _sysLoginName) throws Exception {
      this.checkRestrictedLicense();
      String newAdGroupName = _reqParam.getString("NewAdGroupName");
      // If validation returns false, nothing is added or saved, yet the caller still gets Status
      // OK.
      if (this.validateNewAdGroupNameParam(_reqParam)) {
         ServerConfig.getAdvertisementConfig().addAdGroup(newAdGroupName);
         ServerConfig.getAdvertisementConfig().getConfig().save();
         ServerConfig.getSystemLogger().logAdminAction(_sysLoginName, "[API:AddAdGroup] Created Adgroup \"" + newAdGroupName + "\"");
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
