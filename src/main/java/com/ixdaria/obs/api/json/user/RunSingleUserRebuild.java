/*
 * Starts a background rebuild thread for the calling user, over one named backup set or over all
 * of them. If this HTTP session already has a rebuild that has not finished, it returns that
 * rebuild's status instead of starting another. The request parameters are checked first. A
 * class-wide lock then guards both the check of the session attribute "singleUserRebuilder" and
 * the start of a new thread, which is stored back under that attribute. Any error, checked or not,
 * leaves through sneakyThrow.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a single user rebuild, or reports the status of the one still running in this session.
 */
public class RunSingleUserRebuild extends JSONUserApi
{
    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams params, JSONApiCommon.UserParams userParams)
    {
        try
        {
            JSONObject paramJobj = params.getParamJSONObject();
            User user = userParams.getUser();

            boolean crc = false;
            try
            {
                // getBoolean throws when CheckCrc is absent, or is neither a boolean nor a
                // "true"/"false" string; the catch then leaves crc false, so a missing or
                // malformed flag turns the CRC check off.
                crc = paramJobj.getBoolean("CheckCrc");
            }
            catch (JSONException e)
            {
                // Ignore, no crc when JSONException thrown
            }

            // A missing BackupSetID means every backup set and is marked by the value "ALL", while
            // an empty string is rejected below; only this null default tells the two cases apart.
            String backupSetId = paramJobj.optString("BackupSetID", null);
            if (backupSetId == null)
            {
                backupSetId = "ALL";
            }
            else
            {
                if ("".equals(backupSetId))
                {
                    throw new DbsException("[Error] Parameter BackupSetID is empty!");
                }

                BackupSet backupSet = user.getBackupSet(backupSetId);
                if (backupSet == null)
                {
                    throw new DbsException("Backup Set for ID='" + backupSetId + "' not found");
                }

                // Unless the debug flag is set, a set that can be migrated or whose migration is
                // verified is refused before any session state is touched.
                if (!DebugFlags.runSingleUserRebuildIgnoreVersion)
                {
                    // A backup set upgraded to v7 is not rebuilt unless the debug flag allows it
                    if (MigrationUtil.canBeMigrated(user, backupSet) || MigrationUtil.isMigrationVerified(user, backupSet))
                        throw new DbsException("Backup Set for ID='" + backupSetId + "' has been upgraded to v7");
                }
            }

            HttpSession session = params.getRequest().getSession();
            // Locking on the class makes the read, check and start one step across every session,
            // so two concurrent requests in one session cannot both see no running rebuild and
            // start two threads.
            synchronized (RunSingleUserRebuild.class)
            {
                Object attr = session.getAttribute("singleUserRebuilder");
                if (attr == null)
                {
                    // No rebuild (super-index) created for the user of this session,
                    // create one and run it.
                    runSingleUserRebuild(crc, backupSetId, user, session);
                }
                else if ("Finished".equals(((SingleUserRebuildThread)attr).getStatus()))
                {
                    // Rebuild (super-index) created but currently finished, start a new one
                    runSingleUserRebuild(crc, backupSetId, user, session);
                }
                else
                {
                    // Rebuild (super-index) created but currently not finished, reply its status
                    SingleUserRebuildThread curRebuilder = (SingleUserRebuildThread)attr;

                    VerificationSettings curRebuilderSettings = curRebuilder.getSettings();
                    JSONObject rebuilderObj = new JSONObject();
                    replySingleUserRebuildStatus(rebuilderObj, user.getName(), curRebuilderSettings.getBackupSetId(),
                        curRebuilder.getStatus(), curRebuilder.getStartTime(), curRebuilder.getEndTime());

                    JSONObject jobj = new JSONObject();
                    jobj.put("Data", rebuilderObj);
                    return jobj;
                }
            }
            // Null is returned only after a new rebuild was started; a status reply returns from
            // inside the lock instead.
            return null;
        }
        catch (Throwable t)
        {
            // Catching Throwable and rethrowing it unchanged lets checked exceptions such as
            // DbsException leave doUserAction, whose signature declares none.
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Builds verification settings with the caller's CRC choice and backup set ID, the other
     * arguments fixed, then starts the thread and records it in the session. Callers hold the
     * class lock, so other requests see the start and the store as one step.
     */
    private void runSingleUserRebuild(boolean crc, String backupSetId, User user, HttpSession session)
    {
        VerificationSettings settings = new VerificationSettings(true,
            true, crc, "MOVE", true, 0L, false, backupSetId);
        
        String name = "Rebuild-" + user.getLongLoginName();
        SingleUserRebuildThread ruRebuilder = new SingleUserRebuildThread(IConstant.THREAD_GROUP, name, user, settings);
        ruRebuilder.start();
        session.setAttribute("singleUserRebuilder", ruRebuilder);
    }

    @Override
    protected String getActionName()
    {
        return "RunSingleUserRebuild";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
