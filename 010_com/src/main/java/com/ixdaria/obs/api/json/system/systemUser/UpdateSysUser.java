/*
 * Changes an existing system user found by exact LoginName. The password is always rewritten, and
 * IsSendConsolidatedReport and IsShowRebrandingPages change only when their keys are present. A
 * copy of the admin taken before any setter runs is later compared with the edited admin in
 * logChanges. Any exception along the way is written to the system log as APIServiceError and
 * rethrown.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSysUser extends JSONApi {

    private static String[] mandatoryParams = { "LoginName", "Password" };

    @Override
    @SneakyThrows
    protected JSONObject doAction(JSONObject jsonRequest, String loginName, HttpServletRequest request) {
        try {
            String name = jsonRequest.optString("LoginName", null);
            Admin admin = null;
            for (Admin cAdmin : CbsContext.getInstance().getAdminList()) {
                if (cAdmin.getName().equals(name)) {
                    admin = cAdmin;
                    break;
                }
            }
            if (admin == null) {
                // Unknown names fail before any field is touched.
                throw new Exception(name + " does not exist");
            }

            String password = jsonRequest.optString("Password", null);
            String hashedPassword = StringUtil.hashPassword(password);
            // A password equal to the stored hash is kept as it is
            if (password.equals(admin.getHashedPassword())) {
                hashedPassword = admin.getHashedPassword();
            }

            if (Admin$Type.ADMIN != admin.getType()) { // The system user is not the type admin
                // Test if there is other admin except this user
                boolean isAdminLeft = false;
                for (Admin cAdmin : CbsContext.getInstance().getAdminList()) {
                    if (cAdmin.getName().equals(name))
                        continue;

                    if (Admin$Type.ADMIN.name().equals(cAdmin.getRole())) {
                        isAdminLeft = true;
                        break;
                    }
                }
                if (!isAdminLeft) {
                    throw new JSONException("At least one admin is required");
                }
            }

            // Copied before the setters below so logChanges can compare old and new values.
            Admin tmpAdmin = (Admin) Util.copy(admin);

            admin.setHashedPassword(hashedPassword);

            // When the key is absent the current value is kept; a present but non-boolean value
            // becomes false.
            if (jsonRequest.has("IsSendConsolidatedReport"))
                admin.setSendConsolidatedReport(jsonRequest.optBoolean("IsSendConsolidatedReport", false));

            // Follows the creation rule: only a reseller with an empty owner may set this flag,
            // and the error names the owner through getOwnerName.
            if (jsonRequest.has("IsShowRebrandingPages")) {
                if (!Admin$Type.RESELLER.name().equals(admin.getType().name()) || !"".equals(admin.getOwner())) {
                    throw new Exception("Invalid parameter IsShowRebrandingPages for " + admin.getType().name() + " system user" + ("".equals(admin.getOwner()) ? "" : " created by " + CbsContext.getInstance().getOwnerName(admin)));
                }
                admin.setShowRebrandingPages(jsonRequest.optBoolean("IsShowRebrandingPages", true));
            }

            // Saved before logging, so an exception from save skips the change log and reaches the
            // catch below.
            CbsContext.save();

            logChanges(loginName, tmpAdmin, admin);
        } catch (Exception e) {
            ServerContext.getSystemLog().logError(e, "", loginName, SystemLog.Type.APIServiceError);
            throw e;
        }
        return null;
    }

    /**
     * Collects one entry per differing field through ChangeLog.addChange and writes a single info
     * line only if at least one entry exists. doAction never alters name or role, so those two
     * compare equal here.
     */
    private void logChanges(String loginName, Admin oAdmin, Admin modAdmin) {
        ArrayList<String> messageList = new ArrayList<String>();
        String baseText = "[System User Profile] Updated system user \"" + oAdmin.getName() + "\". ";

        ChangeLog.addChange(messageList, "Password", oAdmin.getHashedPassword(), modAdmin.getHashedPassword());
        ChangeLog.addChange(messageList, "Name", oAdmin.getName(), modAdmin.getName());
        ChangeLog.addChange(messageList, "Role", oAdmin.getRole(), modAdmin.getRole());

        if (messageList.size() > 0) {
            String message = ChangeLog.formatChanges("User Profile", messageList);
            message = baseText + message;
            ServerContext.getSystemLog().logInfo(loginName, message);
        }
    }

    @Override
    protected String getActionName() {
        return "UpdateSysUser";
    }

    @Override
    protected String[] getMandatoryParam() {
        return mandatoryParams;
    }

}
