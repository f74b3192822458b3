/*
 * Authenticates the request's user and reports success as a null result. It first requires the
 * Password parameter, then either looks the user up by name when RdrServer is set, or
 * authenticates against the DbsManager with a client-specific user agent. A redirector lookup of a
 * user whose owner is a reseller admin instead returns that reseller's host. doUserAction sets the
 * skipError instance field, and logError reads it later, so the flag carries state from the action
 * to its error logging.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AuthenticationException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.InvalidLoginException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.www.Util;

import org.json.JSONObject;

public class AuthUser extends JSONUserApi {

    // set for requests from the redirector host or with a dummy password; their errors are not logged
    private boolean skipError = false;

    @Override
    protected String getActionName() {
        return "AuthUser";
    }

    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams) {
        try {
            JSONObject jso = commonParams.getParamJSONObject();
            User user = userParams.getUser();

            // Compares the caller's address with the resolved IP of the redirector host; the
            // dummy-password test reads the raw request parameter, not the JSON body.
            skipError = commonParams.getRequest().getRemoteAddr().equals(Util.getIpByHost(ServerConfig.getServerSettings().getRdrHost())) ||
                    "DUMMY_PASSWORD".equals(commonParams.getRequest().getParameter("Password"));

            // optString gives an empty string when the key is absent, so a missing Password
            // reaches the mandatory check as empty.
            String password = jso.optString("Password");

            validateMandatoryParameter("Password", password);

            String bClientType = jso.optString("BACKUP_CLIENT_TYPE");

            String rdrServer = jso.optString("RdrServer");

            String username = user.getName();
            String owner = user.getOwner();

            // the password is not checked for requests from the redirector host while the redirector is in use
            if (!commonParams.getRequest().getRemoteAddr().equals(Util.getIpByHost(ServerConfig.getServerSettings().getRdrHost())) || !ServerConfig.getServerSettings().isUseRdr()) {
                validatePassword(password);
            }

            User u = null;
            // A non-empty RdrServer only looks the user up with getUser and never calls
            // authenticate; an empty or absent value takes the authenticate branch.
            if (!"".equals(rdrServer)) {
                JSONObject jsonResp = new JSONObject();
                try {
                    u = ServerConfig.getDbsManager().getUser(username);
                    // a user owned by a reseller gets the reseller's host back
                    Admin owner_admin = AccountManager.getAdminByName(u.getOwner());
                    if (owner_admin != null && owner_admin.isResellerSysUser()) {
                        jsonResp.put("subAdminHost", owner_admin.getHostname());

                        // Returning here skips the null check below; for any other owner the
                        // method falls through and returns null.
                        return jsonResp;
                    }
                } catch (Exception de) {
                    throw de;
                }
            } else {
                DbsManager dfsManager = ServerConfig.getDbsManager();

                // BACKUP_CLIENT_TYPE "A" maps to user agent "ACB" and "O" to "OBM"; any other
                // value, including absent, uses plain authenticate without a user agent.
                if ("A".equals(bClientType)) {//use ACB userAgent if request is from ACB
                    u = dfsManager.authenticateWithUserAgent(username, password, "ACB", true, owner);
                } else if ("O".equals(bClientType)){
                    u = dfsManager.authenticateWithUserAgent(username, password, "OBM", true, owner);
                } else {
                    u = dfsManager.authenticate(username, password, true, owner);
                }
            }

            // A null user from either branch is reported as UserNotFoundException, which logError
            // then leaves unlogged.
            if (u == null) {
                throw new UserNotFoundException(username);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isSkipError() {
        return skipError;
    }

    public void setSkipError(boolean skipError) {
        this.skipError = skipError;
    }

    @Override
    protected void logError(Throwable e) {
        if (isSkipError()) {
            return;
        }

        // Compares exact classes, so subclasses of these three exceptions still reach
        // super.logError.
        Class eCls = e.getClass();
        if (eCls == AuthenticationException.class ||
                eCls == InvalidLoginException.class ||
                eCls == UserNotFoundException.class) {
            return;
        }

        super.logError(e);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
