/*
 * Struts action that creates an advertisement from JSON parameters and replies with a JSON status.
 * Parameters come from a "reqParam" request attribute when one is present. Otherwise they are
 * parsed from the request body and the reply is written as UTF-8 to the response stream. After the
 * system password check, addAdvertisement checks the license, fills an Advertisement2 from the
 * parameters, validates them, loads optional GIF and SWF files from the given paths, then adds the
 * advertisement to the server configuration and saves it. Failures become a Status Error reply
 * with a message instead of leaving execute.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAdvertisement extends AdvertisementUtil {
   public ActionForward execute(
      ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response
   ) {
      _response.setContentType("application/json");

      try {
         JSONObject jOut = new JSONObject();
         // Stays null when the parameters come from the request attribute, and in that case this
         // method writes nothing to the response.
         OutputStreamWriter out = null;

         try {
            boolean isReqParamAttr = false;
            JSONObject reqParam = null;
            String sysLoginName = "";

            try {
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

            // The password check runs before SysUser is read, so a failed check reaches the error
            // reply without any SysUser lookup.
            this.checkSysPwd(reqParam, isReqParamAttr, _request);
            sysLoginName = reqParam.getString("SysUser");

            try {
               this.addAdvertisement(reqParam, sysLoginName, _request);
            } catch (Exception e) {
               ServerConfig.getSystemLogger().logError(e, "", sysLoginName, SystemLog.Type.APIServiceError);
               throw e;
            }

            jOut.put("Status", "OK");
         } catch (Exception e) {
            ServerConfig.getSystemLogger().logTaggedError("[API:AddAdvertisement]", e, "", "", SystemLog.Type.APIServiceError);
            jOut.put("Status", "Error");
            // An exception without a message reports its class name, e.g. a bare
            // NullPointerException gives Message "java.lang.NullPointerException".
            if (e.getMessage() == null) {
               jOut.put("Message", e.getClass().getName());
            } else {
               jOut.put("Message", e.getMessage());
            }
         } finally {
            // Writing in finally means the OK object and the Error object both reach the client
            // whenever a writer was opened.
            if (out != null) {
               out.write(jOut.toString());
               out.close();
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (IOException e) {
         throw sneakyThrow(e);
      }

      return null;
   }

   private void addAdvertisement(JSONObject _reqParam, String _sysLoginName, HttpServletRequest _request) {
      try {
         this.checkRestrictedLicense();
         Advertisement2 adv = new Advertisement2();
         // A fresh ID is generated first and kept unless the request holds an Id string, since
         // getString throws JSONException when the key is absent.
         String tmpId = Key.generateID();

         try {
            tmpId = _reqParam.getString("Id");
         } catch (JSONException e) {
            // no Id given; the generated one is kept
         }

         Util.setDefaultJSONParam(_reqParam, Advertisement2.class, adv);
         adv.setId(tmpId);
         UpdateAdvertisement.setAdvertisement(adv, _reqParam);
         this.validateAdvertisementNameParam(_reqParam, true);
         this.validateDisplayTimeParam(_reqParam);
         this.validateTextanimationParam(_reqParam);
         this.validateTextAlignParam(_reqParam);
         // GifImage is read as a file path. When validation passes, the stream's available byte
         // count sizes the buffer, the bytes are saved onto the advertisement, and the stream is
         // closed in finally even if the read fails.
         if (this.validateGifImageParam(_reqParam, _request)) {
            FileInputStream inputStream = null;
            byte[] gif = null;

            try {
               inputStream = new FileInputStream(_reqParam.getString("GifImage"));
               gif = new byte[inputStream.available()];
               inputStream.read(gif);
            } finally {
               if (inputStream != null) {
                  inputStream.close();
               }
            }

            adv.saveGif(gif);
         }

         // SwfImage follows the same path-read-save steps as GifImage.
         if (this.validateSwfImageParam(_reqParam, _request)) {
            FileInputStream inputStream = null;
            byte[] swf = null;

            try {
               inputStream = new FileInputStream(_reqParam.getString("SwfImage"));
               swf = new byte[inputStream.available()];
               inputStream.read(swf);
            } finally {
               if (inputStream != null) {
                  inputStream.close();
               }
            }

            adv.saveSwf(swf);
         }

         // The advertisement is added to the configuration only after every validation and file
         // load has succeeded, and the configuration is saved right after.
         ServerConfig.getAdvertisementConfig().addAdvertisement(adv);
         ServerConfig.getAdvertisementConfig().getConfig().save();
         ServerConfig.getSystemLogger().logAdminAction(_sysLoginName, "[API:AddAdvertisement] Created advertisement \"" + adv.getName() + "\"");
      } catch (Throwable e) {
         // Checked exceptions such as IOException from the file reads leave through here
         // unchecked, to be caught and logged by execute.
         throw sneakyThrow(e);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
