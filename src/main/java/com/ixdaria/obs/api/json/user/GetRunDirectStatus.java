/*
 * Read-only user action that also allows OBC callers, as isAllowObc returns true. It always
 * answers with a new empty JSON object and reads neither the parameters nor the user.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;

import org.json.JSONObject;

public class GetRunDirectStatus extends JSONUserApi {

    @Override
    protected String getActionName() {
        return "GetRunDirectStatus";
    }

    @Override
    protected boolean isReadOnly() {
        return true;
    }

    @Override
    protected boolean isAllowObc() {
        return true;
    }

    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams) {
        JSONObject returnDataJSONObject = new JSONObject();

        return returnDataJSONObject;
    }
}
