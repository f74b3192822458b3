/*
 * Handles the AuthSystemUser action with an empty body: doAction ignores its input and returns
 * null without checking anything.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class AuthSystemUser extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONObject data, String session, HttpServletRequest req)
    {
        return null;
    }

    @Override
    protected String getActionName()
    {
        return "AuthSystemUser";
    }
}
