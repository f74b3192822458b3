/*
 * Deletes a system user, named by RemoveLoginName, from the shared CbsConfig admin list. It does
 * so only after confirming that some other user still resolves to the ADMIN role, then saves the
 * configuration and logs the removal.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveSysUser extends JSONApi
{

    @Override
    protected JSONObject doAction(JSONObject data, String session, HttpServletRequest req)
    {
        String tarInfo = "[Remove System User]";
        String removeSysusername = getReqStr(data, "RemoveLoginName");
        validateMandatoryParameter("RemoveLoginName", removeSysusername);

        // Check if there is still admin left after deleting
        boolean isStillHasAdmin = false;
        // The user being removed is skipped. With alice (ADMIN) and bob (RESELLER), removing alice
        // throws, while removing bob passes.
        for (Admin user : CbsConfig.getInstance().getAdmins())
        {
            if (user.getUserName().equals(removeSysusername))
            {
                continue;
            }
            if (Admin$Type.ADMIN.name().equals(user.resolveLoginName()))
            {
                isStillHasAdmin = true;
                break;
            }
        }

        // This check runs before the existence check, so an unknown name, when no user resolves to
        // ADMIN, reports the admin error first.
        if (!isStillHasAdmin)
        {
            throw new JSONException("At least one admin is required");
        }

        // remove the user
        boolean isDeleted = false;
        // Removing through the iterator avoids a ConcurrentModificationException, and only the
        // first user with a matching name is removed.
        Iterator<Admin> it = CbsConfig.getInstance().getAdmins().iterator();
        while (it.hasNext())
        {
            if (it.next().getUserName().equals(removeSysusername))
            {
                it.remove();
                isDeleted = true;
                break;
            }
        }

        if (!isDeleted)
        {
            throw new JSONException("System user '" + removeSysusername + "' does not exist");
        }

        // The configuration is saved only after a user has actually been removed.
        CbsConfig.save();

        ServerContext.getActivityLog().logActivity(session, tarInfo + " Removed system user " + removeSysusername);

        return null;
    }

    @Override
    protected String getActionName()
    {
        return "RemoveSysUser";
    }

}
