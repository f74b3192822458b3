/*
 * Creates a new system user from a JSON request. It hashes the password, checks that Role names an
 * Admin$Type constant and that LoginName is not already taken, and requires Hostname and IP for
 * resellers. It then appends the new Admin to the shared CbsConfig admin list, saves the
 * configuration and writes an activity log entry. Each failed check throws an exception before the
 * list is touched.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class AddSysUser extends JSONApi
{
    private static String[] mandatoryParams = { "LoginName", "Password", "Role" };

    @Override
    @SneakyThrows
    protected JSONObject doAction(JSONObject data, String session, HttpServletRequest req)
    {
        String tarInfo = "[Create System User]";
        String newLoginName = getReqStr(data, "LoginName");
        String pwd = data.getString("Password");
        validateMandatoryParameter("Password", pwd);
        // Only the hash from StringUtil.hashPassword is stored on the new Admin; the plain
        // password is not kept.
        String hashedPwd = StringUtil.hashPassword(pwd);
        String type = getReqStr(data, "Role");

        // Role must match an enum constant name exactly, case included, so "admin" fails where
        // "ADMIN" passes.
        boolean isInRoleEnum = false;
        for (Admin$Type r : Admin$Type.values())
        {
            if (r.name().equals(type))
            {
                isInRoleEnum = true;
                break;
            }
        }

        if (!isInRoleEnum)
        {
            throw new Exception("Invalid role " + type);
        }

        // Login names are compared with equals, so names that differ only in case count as
        // distinct.
        for (Admin user : CbsConfig.getInstance().getAdmins())
        {
            if (user.getUserName().equals(newLoginName))
            {
                throw new Exception("Name is already used. Please use another name.");
            }
        }

        String host = CbsFileUtil.beforeColon(getReqStr(data, "Hostname"));
        String ip = getReqStr(data, "IP");

        validateResellerParams(type, host, ip);

        // Adding to the in-memory list does not make the user persistent; CbsConfig.save writes
        // it, and the log entry is written only after save returns.
        CbsConfig.getInstance().getAdmins().add(new Admin(CbsConfig.getInstance().nextAdminId(), newLoginName, hashedPwd, type, "", host, ip, (EditServerConfigForm) Util.copy(ServerContext.getServerConfigForm())));
        CbsConfig.save();
        ServerContext.getActivityLog().logActivity(session, tarInfo + " Created system user " + newLoginName);

        return null;
    }

    @Override
    protected String getActionName()
    {
        return "AddSysUser";
    }

    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }

    /**
     * Only RESELLER needs Hostname and IP; ADMIN returns early, and any other role passes with no
     * further checks.
     */
    private void validateResellerParams(String role, String host, String ip)
    {
        if (Admin$Type.ADMIN.name().equals(role))
        {
            return;
        }

        if (Admin$Type.RESELLER.name().equals(role))
        {
            validateMandatoryParameter("Hostname", host);
            validateMandatoryParameter("IP", ip);
        }
    }
}
