/*
 * Local-only system call that fetches an open restore selection by RestoreSetID and SessionID and,
 * when it is a SeparateProcRestoreSet, runs its Dropbox migration check and applies the Port
 * parameter before listing. checkSysPwd accepts only IPv4 or IPv6 loopback callers and then fills
 * in the default admin's name and password, so the base class credential check passes without the
 * caller sending them.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.SeparateProcRestoreSet;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.profile.RestoreSet;

import jakarta.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class StartListBackupFiles extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams pCP) throws IndexFileOpenedException
    {
        JSONObject lParam = pCP.getParamJSONObject();

        String lRestoreSetID = lParam.optString("RestoreSetID");
        String lSessionID = lParam.optString("SessionID");
        // Defaults to 40000 when the Port parameter is absent or not a number.
        int lPort = lParam.optInt("Port", 40000);

        HttpServletRequest lReq = pCP.getRequest();
        RestoreSet lRSet = (RestoreSet)SessionManager.peekRestoreSelection(lReq, lRestoreSetID, lSessionID);

        // A null result or any other RestoreSet type does nothing; the action returns null in
        // every case.
        if (lRSet instanceof SeparateProcRestoreSet)
        {
            SeparateProcRestoreSet lSepRSet  = (SeparateProcRestoreSet)lRSet;
            lSepRSet.checkDropboxMigration();
            lSepRSet.setChunkSize(lPort);
        }

        return null;
    }

    @Override
    protected String getActionName()
    {
        return "StartListBackupFiles";
    }

    @Override
    protected void checkSysPwd(JSONObject pParam, boolean pEncrypted, HttpServletRequest pReq)
    {
        // Only allowed to be invoked from the local host
        String lRemoteAddr = Util.getRemoteAddr(pReq);
        if (!"127.0.0.1".equals(lRemoteAddr) && !"0:0:0:0:0:0:0:1".equals(lRemoteAddr))
        {
            throw new RuntimeException("[DoRemoteAction] This system call need to be invoked from local");
        }

        Admin lAdmin = AccountManager.getDefaultAdmin();

        pParam.put("SysUser", lAdmin.getName());
        pParam.put("SysPwd", lAdmin.getPwd());

        // The caller's pEncrypted flag is replaced by true for the stored admin password.
        super.checkSysPwd(pParam, true, pReq);
    }
}
