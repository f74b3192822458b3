/*
 * Returns the running jobs of a user named by LoginName and Owner, reading both from the request
 * parameters itself rather than from a session user. An unknown owner, a failed lookup, a missing
 * user or an admin that cannot view the user all yield null instead of an error. Only a resolved,
 * viewable user gets Data plus Status "OK".
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import org.json.JSONObject;

public class CheckRunningJob extends JSONApi {

    @Override
    protected String getActionName() {
        return "checkRunningJob";
    }

    @Override
    protected boolean isReadOnly() {
        return true;
    }

    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams commonParams) {
        JSONObject jso = commonParams.getParamJSONObject();
        JSONObject jsonResp = new JSONObject();

        String loginName = jso.optString("LoginName");
        validateMandatoryParameter("LoginName", loginName);

        // Owner is trimmed, while LoginName is normalized later by getValidLoginName; an absent
        // Owner becomes an empty string.
        String owner = jso.optString("Owner").trim();

        // The admin lookup runs before validateOwner, so an unknown owner returns null without
        // that check.
        Admin admin = AccountManager.getAdminByName(owner);
        if (admin == null) {
            return null;
        }

        loginName = getValidLoginName(loginName, true);
        validateOwner(commonParams.getRequest(), owner, false);

        User user;
        try {
            user = ServerConfig.getDbsManager().getUserByOwner(loginName, owner);
        } catch (Exception e) {
            return null;
        }

        if (user == null || !admin.canViewUser(user)) {
            return null;
        }

        jsonResp.put("Data", ServerConfig.getDbsManager().getRunningJobsJson(user));
        jsonResp.put("Status", "OK");
        return jsonResp;
    }


}
