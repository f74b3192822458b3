/*
 * Reports how far a single-user rebuild has got, for the requested user, as a read-only JSON
 * action. It looks up a rebuild thread kept in the caller's HTTP session and reads that thread's
 * backup set id, status and start and end times. Those fields are wrapped under a "Data" key in
 * the reply.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;

import jakarta.servlet.http.HttpSession;

import org.json.JSONObject;

public class GetSingleUserRebuildStatus extends JSONUserApi {

    @Override
    protected String getActionName() {
        return "GetSingleUserRebuildStatus";
    }

    @Override
    protected boolean isReadOnly() {
        return true;
    }

    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams) {
        User user = userParams.getUser();

        HttpSession session = commonParams.getRequest().getSession();
        SingleUserRebuildThread singleRebuilder = null;
        JSONObject infoJSONObject = new JSONObject();
        // With no rebuild thread in this session, the reply carries an empty backup set id, a
        // fixed status text and -1 for both times. A caller can tell from this that no run has
        // begun.
        if (session.getAttribute("singleUserRebuilder") == null) {
            replySingleUserRebuildStatus(infoJSONObject, user.getName(), "", "Not yet started", -1L, -1L);
        } else {
            // The cast assumes that whatever sits under this attribute is a
            // SingleUserRebuildThread. Status and times are read as they stand at this call, so a
            // running rebuild can report a different status on the next request.
            singleRebuilder = (SingleUserRebuildThread) session.getAttribute("singleUserRebuilder");
            VerificationSettings vs = singleRebuilder.getSettings(); // getVerificationSettings -> the thread's getSettings (its VerificationSettings)
            replySingleUserRebuildStatus(infoJSONObject, user.getName(), vs.getBackupSetId(), singleRebuilder.getStatus(), singleRebuilder.getStartTime(), singleRebuilder.getEndTime());
        }
        JSONObject jsonResp = new JSONObject();
        jsonResp.put("Data", infoJSONObject);

        return jsonResp;
    }
}
