/*
 * Returns every system user in the shared admin list, in list order, as a JSON array under "Data".
 * With RoleOnly set, each entry has just Name and Role; otherwise it also has the hashed password
 * and the consolidated-report and rebranding flags.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListSystemUsers extends JSONApi {

    @Override
    protected JSONObject doAction(JSONObject jsonRequest, String loginName, HttpServletRequest request) {
        // A missing RoleOnly key means false, so full detail is the default.
        boolean roleOnly = jsonRequest.optBoolean("RoleOnly", false);
        JSONArray jarray = new JSONArray();
        for (Admin admin : CbsContext.getInstance().getAdminList()) {
            listSysUser(admin, jarray, roleOnly);
        }

        JSONObject jsonResponse = new JSONObject();
        jsonResponse.put("Data", jarray);
        return jsonResponse;
    }

    private void listSysUser(Admin admin, JSONArray jarray, boolean roleOnly) {
        JSONObject jsonAdmin = new JSONObject();
        jsonAdmin.put("Name", admin.getName());

        // Role is written in both branches; only the extra fields depend on roleOnly.
        if (roleOnly) {
            jsonAdmin.put("Role", admin.getRole());
        } else {
            jsonAdmin.put("Role", admin.getRole());
            jsonAdmin.put("HashedPwd", admin.getHashedPassword());
            jsonAdmin.put("IsSendConsolidatedReport", admin.isSendConsolidatedReport());
            jsonAdmin.put("IsShowRebrandingPages", admin.isShowRebrandingPages());
        }
        jarray.put(jsonAdmin);
    }

    @Override
    protected String getActionName() {
        return "ListSystemUsers";
    }
}
