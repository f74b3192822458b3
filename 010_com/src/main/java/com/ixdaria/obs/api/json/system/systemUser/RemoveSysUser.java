/*
 * Deletes a system user by name from the shared admin list, then saves and logs the removal. The
 * last user with the ADMIN role cannot be removed: before deleting, it looks for an ADMIN-role
 * user other than the target. That check runs before the name lookup, so an unknown name can still
 * fail with the admin error.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveSysUser extends JSONApi {

    @Override
    protected JSONObject doAction(JSONObject jsonRequest, String loginName, HttpServletRequest request) {
        String removeLoginName = jsonRequest.optString("RemoveLoginName", null);
        validateMandatoryParameter("RemoveLoginName", removeLoginName);

        // Example: with "a" as ADMIN and "b" as RESELLER, removing "a" finds no other admin and
        // fails, while removing "b" finds "a".
        boolean isAdminLeft = false;
        for (Admin admin : CbsContext.getInstance().getAdminList()) {
            if (admin.getName().equals(removeLoginName))
                continue;

            if (Admin$Type.ADMIN.name().equals(admin.getRole())) {
                isAdminLeft = true;
                break;
            }
        }
        if (!isAdminLeft) {
            throw new JSONException("At least one admin is required");
        }

        boolean isFound = false;
        // Iterator.remove edits the list during traversal without a
        // ConcurrentModificationException; only the first user with a matching name is removed.
        Iterator<Admin> iterator = CbsContext.getInstance().getAdminList().iterator();
        while (iterator.hasNext()) {
            Admin admin = iterator.next();
            if (admin.getName().equals(removeLoginName)) {
                iterator.remove();
                isFound = true;
                break;
            }
        }

        if (!isFound)
            throw new JSONException("System user '" + removeLoginName + "' does not exist");

        // The save is reached only after a user was actually removed.
        CbsContext.save();

        ServerContext.getSystemLog().logInfo(loginName, "[Remove System User] Removed system user " + removeLoginName);
        return null;
    }

    @Override
    protected String getActionName() {
        return "RemoveSysUser";
    }

}
