/*
 * Changes a system user's password. It finds the user named by LoginName in the shared CbsConfig
 * admin list, works out the hash to store and applies an at-least-one-admin guard. It then sets
 * the password, saves the configuration and logs a before-and-after diff. Any exception along the
 * way is written to the activity log as an API service error and rethrown to the caller.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSysUser extends JSONApi
{
    private static String[] mandatoryParams = { "LoginName", "Password" };

    @Override
    @SneakyThrows
    protected JSONObject doAction(JSONObject data, String session, HttpServletRequest req)
    {
        try
        {
            // get LoginName
            String loginName = getReqStr(data, "LoginName");

            // scan for user 'loginName'
            Admin editedUser = null;
            // Names are matched exactly, and only the first user with that name is edited.
            for (Admin user : CbsConfig.getInstance().getAdmins())
            {
                if (user.getUserName().equals(loginName))
                {
                    editedUser = user;
                    break;
                }
            }

            if (editedUser == null)
            {
                throw new Exception(loginName + " does not exist");
            }

            // get Password property
            String pwd = getReqStr(data, "Password");
            String hashedPwd = StringUtil.hashPassword(pwd);
            // When the submitted value equals the stored hash, such as the HashedPwd that
            // ListSystemUsers returns, the stored value is kept as it is rather than being hashed
            // a second time.
            if (pwd.equals(editedUser.getPassword()))
            {
                hashedPwd = editedUser.getPassword();
            }

            // The guard runs only when the edited user's type is not ADMIN. It then requires some
            // other user whose resolved role name is ADMIN and throws otherwise.
            if (Admin$Type.ADMIN != editedUser.getType())
            {
                boolean isStillHasAdmin = false;
                // Check if there is still admin left after updating
                for (Admin user : CbsConfig.getInstance().getAdmins())
                {
                    if (user.getUserName().equals(loginName))
                    {
                        continue;
                    }
                    if (Admin$Type.ADMIN.name().equals(user.resolveLoginName()))
                    {
                        isStillHasAdmin = true;
                        break;
                    }
                }

                if (!isStillHasAdmin)
                {
                    throw new JSONException("At least one admin is required");
                }
            }

            // The snapshot is taken before setPassword so that logChanges can compare the old and
            // new values.
            Admin oldAdmin = (Admin) Util.copy(editedUser);

            editedUser.setPassword(hashedPwd);
            CbsConfig.save();

            // logging
            logChanges(session, oldAdmin, editedUser);
        }
        catch (Exception e)
        {
            // The error is logged here and rethrown unchanged; @SneakyThrows lets the checked
            // Exception leave doAction.
            ServerContext.getActivityLog().logError(e, "", session, SystemLog.Type.APIServiceError);
            throw e;
        }

        return null;
    }

    private void logChanges(String s, Admin o, Admin n)
    {
        // log to activity log
        ArrayList changeLogList = new ArrayList<>();
        String tarInfo = "[System User Profile] Updated system user \"" + o.getUserName() + "\". ";

        // Name and role are passed as well, though doAction changes only the password. The entry
        // is written only when at least one change was recorded.
        ChangeLogUtil.addChange(changeLogList, "Password", o.getPassword(), n.getPassword());
        ChangeLogUtil.addChange(changeLogList, "Name", o.getUserName(), n.getUserName());
        ChangeLogUtil.addChange(changeLogList, "Role", o.resolveLoginName(), n.resolveLoginName());

        if (changeLogList.size() > 0)
        {
            String changeLogDetail = ChangeLogUtil.formatChanges("User Profile", changeLogList);
            ServerContext.getActivityLog().logActivity(s, tarInfo + changeLogDetail);
        }
    }

    @Override
    protected String getActionName()
    {
        return "UpdateSysUser";
    }

    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }
}
