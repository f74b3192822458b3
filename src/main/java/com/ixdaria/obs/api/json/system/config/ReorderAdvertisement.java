/*
 * Changes one advertisement's position in the list or its display time, depending on which
 * optional parameter is given, and then saves the advertisement configuration.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ReorderAdvertisement extends JSONApi
{

    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams params)
    {

        JSONObject paramJSONObj = params.getParamJSONObject();
        String strAdId = paramJSONObj.getString("ID");
        String strTo = null;
        try
        {
            strTo = paramJSONObj.getString("to");
        } catch (JSONException e)
        {
        }

        AdManager oAdMgr = ServerConfig.getAdvertisementConfig();
        // With a "to" value the ad is moved, e.g. {"ID":"a","to":"2"} calls moveAdvertisement("a",
        // 2). A non-numeric value makes parseInt throw.
        if (strAdId != null && strTo != null)
        {
            int iTo = Integer.parseInt(strTo);
            oAdMgr.moveAdvertisement(strAdId, iTo);
        } else if (strAdId != null && strTo == null)
        {
            // Without "to", an optional "time" value sets the display time, but only when the ID
            // matches an advertisement.
            String strTs = null;
            try
            {
                strTs = paramJSONObj.getString("time");
            } catch (JSONException e)
            {
            }

            if (strTs != null && oAdMgr.findAdvertisement(strAdId) != null)
            {
                oAdMgr.findAdvertisement(strAdId).setDisplayTime(strTs);
            }
        }

        // The configuration is saved on every call, even when neither branch changed anything.
        ServerConfig.getAdvertisementConfig().getConfig().save();
        return null;
    }

    @Override
    protected String getActionName()
    {
        return "ReorderAdvertisement";
    }

}
