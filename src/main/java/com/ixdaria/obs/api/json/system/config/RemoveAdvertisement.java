/*
 * Handles a Struts JSON request that deletes one advertisement by ID from the server's
 * advertisement configuration and saves it. execute takes its parameters from an internal request
 * attribute or from the request body, checks the system password, calls removeAd, and builds a
 * Status OK or Error reply that is written out only for external calls.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveAdvertisement extends AdvertisementUtil
{

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("application/json");
        try
        {
            JSONObject respObj = new JSONObject();
            Writer writer = null;

            try
            {
                JSONObject inputObj = null;
                boolean bInternalCall = false;

                try
                {
                    // A JSONObject under the reqParam attribute marks an internal call. A failed
                    // cast is swallowed and leaves inputObj null, so the request is then handled
                    // as an external one.
                    inputObj = (JSONObject)request.getAttribute("reqParam");
                } catch (Exception e)
                {
                }

                if (inputObj != null)
                {
                    bInternalCall = true;
                } else
                {
                    // Only external calls get a writer, so internal callers receive no body and
                    // the finally block writes nothing for them.
                    writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
                    inputObj = Util.getReqJSONObj(request);
                }
                checkSysPwd(inputObj, bInternalCall, request);
                String strSysUser = inputObj.getString("SysUser");

                try
                {
                    // The failure is logged here with the system user and then rethrown, so the
                    // outer catch still turns it into an Error reply.
                    removeAd(inputObj, strSysUser);
                } catch (Exception e)
                {
                    ServerConfig.getSystemLogger().logError(e, "", strSysUser, Type.APIServiceError);
                    throw e;
                }
                respObj.put("Status", "OK");
            } catch (Exception e)
            {
                ServerConfig.getSystemLogger().logError("[API:RemoveAdvertisement]", e, "", "", Type.APIServiceError);
                respObj.put("Status", "Error");

                // An exception without a message reports its class name instead, e.g. a bare
                // NullPointerException gives Message "java.lang.NullPointerException".
                if (e.getMessage() == null)
                {
                    respObj.put("Message", e.getClass().getName());
                } else
                {
                    respObj.put("Message", e.getMessage());
                }
            } finally
            {
                if (writer != null)
                {
                    writer.write(respObj.toString());
                    writer.close();
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * An ID with no matching advertisement is not an error: nothing is removed, saved or logged,
     * and the caller still gets Status OK. A missing ID key makes getString throw JSONException.
     */
    private void removeAd(JSONObject inputObj, String strSysUser) throws Exception
    {
        checkRestrictedLicense();

        String arlAdIds = inputObj.getString("ID");
        Advertisement2 oAd = ServerConfig.getAdvertisementConfig().findAdvertisement(arlAdIds);
        if (oAd != null)
        {
            // The name written to the admin log comes from oAd, which was fetched before the
            // removal.
            ServerConfig.getAdvertisementConfig().removeAdvertisement(arlAdIds);
            ServerConfig.getAdvertisementConfig().getConfig().save();

            ServerConfig.getSystemLogger().logAdminAction(strSysUser, "[API:RemoveAdvertisement] " + "Removed advertisement \"" + oAd.getName() + "\"");
        }
    }
}
