/*
 * Applies a JSON edit to an existing advertisement in the server's advertisement configuration,
 * saves it and logs what changed. execute takes its parameters from an internal request attribute
 * or from the request body, checks the system password, and replies with Status OK or Error; the
 * reply is written only for external calls. updateAdvertisement validates the input and copies the
 * ad as it was. It then sets the fields through setAdvertisement, can load GIF or SWF bytes from
 * files and can reset statistics. Finally it saves and passes the before and after states to
 * logChanges.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm$AdGroupBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdvertisement extends AdvertisementUtil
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
                    // A JSONObject under reqParam marks an internal call. Otherwise the body is
                    // parsed and a UTF-8 writer is opened for the reply.
                    inputObj = (JSONObject)request.getAttribute("reqParam");
                } catch (Exception e)
                {
                }

                if (inputObj != null)
                {
                    bInternalCall = true;
                } else
                {
                    writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
                    inputObj = Util.getReqJSONObj(request);
                }
                checkSysPwd(inputObj, bInternalCall, request);
                String strSysUser = inputObj.getString("SysUser");

                try
                {
                    // The failure is logged here with the system user and then rethrown, so the
                    // outer catch builds the Error reply. That reply's Message falls back to the
                    // exception class name when the exception has no message.
                    updateAdvertisement(inputObj, strSysUser, request);
                } catch (Exception e)
                {
                    ServerConfig.getSystemLogger().logError(e, "", strSysUser, Type.APIServiceError);
                    throw e;
                }
                respObj.put("Status", "OK");
            } catch (Exception e)
            {
                ServerConfig.getSystemLogger().logError("[API:UpdateAdvertisement]", e, "", "", Type.APIServiceError);
                respObj.put("Status", "Error");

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

    @SneakyThrows
    private void updateAdvertisement(JSONObject inputObj, String strSysUser, HttpServletRequest request)
    {
        // These checks run first, before the advertisement is looked up or changed.
        checkRestrictedLicense();
        validateAdvertisementNameParam(inputObj, false);
        validateDisplayTimeParam(inputObj);

        String strId = inputObj.getString("Id");
        Advertisement2 oAd = ServerConfig.getAdvertisementConfig().findAdvertisement(strId);

        Util.setDefaultJSONParam(inputObj, Advertisement2.class, oAd);

        // The copy is taken before setAdvertisement changes oAd, so logChanges has the old values
        // to compare. An unknown Id throws here, and the reply carries "Advertisement not found: "
        // followed by the Id.
        Advertisement2 oBeforeAd = oAd != null ? oAd.copy() : null;
        if (oAd == null)
        {
            throw new Exception("Advertisement not found: " + strId);
        }

        setAdvertisement(oAd, inputObj);

        // When validateGifImageParam returns true, GifImage is read as a file path and the file's
        // bytes are passed to saveGif. This happens after setAdvertisement has already handled the
        // same key.
        if (validateGifImageParam(inputObj, request))
        {
            byte[] baImage = null;

            InputStream is = null;
            try
            {
                File uploadFile = new File(inputObj.getString("GifImage"));

                is = new FileInputStream(uploadFile);

                baImage = new byte[is.available()];
                is.read(baImage);
            } finally
            {
                if (is != null)
                    is.close();
            }

            if (baImage != null)
            {
                oAd.saveGif(baImage);
            }
        }

        // SwfImage is handled the same way, with the bytes passed to saveSwf.
        if (validateSwfImageParam(inputObj, request))
        {
            byte[] baImage = null;

            InputStream is = null;
            try
            {
                File uploadFile = new File(inputObj.getString("SwfImage"));

                is = new FileInputStream(uploadFile);

                baImage = new byte[is.available()];
                is.read(baImage);
            } finally
            {
                if (is != null)
                    is.close();
            }

            if (baImage != null)
            {
                oAd.saveSwf(baImage);
            }
        }

        try
        {
            // ResetStats is optional: a missing or non-boolean value throws JSONException, which
            // is ignored, so the statistics stay as they were.
            if (inputObj.getBoolean("ResetStats") == true)
            {
                oAd.clearStatistics();
            }
        } catch (JSONException e)
        {

        }

        // Saving comes before logging, so the admin log is written only after the configuration
        // has been stored without throwing.
        ServerConfig.getAdvertisementConfig().getConfig().save();
        logChanges(strSysUser, oBeforeAd, oAd);
    }

    /**
     * DisplayTime, Name, Target, Text, TextAlign, TextAnimation and Tracking must all be present.
     * getString and getBoolean throw JSONException on a missing key, which stops the update
     * part-way, after the earlier setters have already changed the live object.
     */
    protected static void setAdvertisement(Advertisement2 oAd, JSONObject inputObj) throws Exception
    {
        oAd.setDisplayTime(inputObj.getString("DisplayTime"));
        oAd.setName(inputObj.getString("Name"));
        oAd.setTarget(inputObj.getString("Target"));
        oAd.setText(inputObj.getString("Text"));
        oAd.setTextAlign(inputObj.getString("TextAlign"));
        oAd.setTextAnimation(inputObj.getString("TextAnimation"));
        oAd.setTracking(inputObj.getBoolean("Tracking"));

        // When getBeanArray returns an array, the ad's groups are replaced by the selected entries
        // only; when it returns null, the existing groups stay. For example, two beans with only
        // id "5" selected leave the groups as {5}.
        Object[] adGroupArray = Util.getBeanArray(inputObj, EditAdvertisementForm$AdGroupBean.class, "AdGroups");
        if (adGroupArray != null)
        {
            oAd.getAdGroups().clear();
            for (int loop = 0; loop < adGroupArray.length; loop++)
            {
                EditAdvertisementForm$AdGroupBean agb = (EditAdvertisementForm$AdGroupBean)adGroupArray[loop];
                if (agb.isSelected())
                {
                    oAd.addAdGroup(Long.valueOf(agb.getId()));
                }
            }
        }

        // Fall back to group 1 when no group is selected
        if (oAd.getAdGroups().size() == 0)
        {
            oAd.addAdGroup(Long.valueOf(1L));
        }

        // GifImage and SwfImage default to empty, so a missing key or an empty string saves
        // nothing. A non-empty value is Base64-decoded and stored.
        String strGif = "";
        try
        {
            strGif = inputObj.getString("GifImage");
        } catch (JSONException e)
        {

        }

        if (strGif.length() > 0)
        {
            oAd.saveGif(Base64.decode(strGif));
        }

        String strSwf = "";
        try
        {
            strSwf = inputObj.getString("SwfImage");
        } catch (JSONException e)
        {

        }

        if (strSwf.length() > 0)
        {
            oAd.saveSwf(Base64.decode(strSwf));
        }
    }

    /**
     * Passes six text fields of the pre-update copy and of the updated ad to
     * AdminLog.addStringChange, under labels such as "Seconds" for the display time and "URL" for
     * the target. Tracking, groups and images are not passed. Nothing is logged when the list
     * stays empty.
     */
    private void logChanges(String strSysUser, Advertisement2 oBeforeAd, Advertisement2 oAfterAd)
    {
        ArrayList arlChanges = new ArrayList();

        AdminLog.addStringChange(arlChanges, "Name", oBeforeAd.getName(), oAfterAd.getName());

        AdminLog.addStringChange(arlChanges, "Seconds", oBeforeAd.getDisplayTime(), oAfterAd.getDisplayTime());

        AdminLog.addStringChange(arlChanges, "URL", oBeforeAd.getTarget(), oAfterAd.getTarget());

        AdminLog.addStringChange(arlChanges, "Text", oBeforeAd.getText(), oAfterAd.getText());

        AdminLog.addStringChange(arlChanges, "Text Animation", oBeforeAd.getTextAnimation(), oAfterAd.getTextAnimation());

        AdminLog.addStringChange(arlChanges, "Text Alignment", oBeforeAd.getTextAlign(), oAfterAd.getTextAlign());

        if (arlChanges.size() > 0)
        {
            String strLog = AdminLog.formatChanges("", arlChanges);
            ServerConfig.getSystemLogger().logAdminAction(strSysUser, strLog);
        }
    }
}
