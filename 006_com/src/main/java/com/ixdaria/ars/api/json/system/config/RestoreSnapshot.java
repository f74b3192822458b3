/*
 * Starts a background restore of a snapshot for the receiver named by login in Receiver, restoring
 * the listed Users into RestoreDir. Any restore job already attached to that receiver is
 * interrupted first. A new RestoreTask then runs on its own thread and is stored on the bean,
 * where GetRestoreStatus and StopRestore look for it. Errors and info are logged under the
 * restore-point log types.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.RestoreTask;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreSnapshot extends JSONApi
{
    private long receiverId = -1;

    @Override
    protected JSONObject doAction(JSONObject jsonReqParam, String sIp, HttpServletRequest request)
    {
        try
        {
            restoreSnapshot(jsonReqParam);
            return null;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    private void restoreSnapshot(JSONObject jsonReqParam)
    {
        // All four parameters are read before the receiver search, so a missing one throws before
        // any job is touched.
        String sReceiver = jsonReqParam.getString("Receiver");
        String sSnapshot = jsonReqParam.getString("Snapshot");
        String sRestoreDestination = jsonReqParam.getString("RestoreDir");
        JSONArray jsonUsers = jsonReqParam.getJSONArray("Users");

        ArrayList<String> alUsers = new ArrayList<String>();

        // An empty Users array gives an empty list, which is passed to the task unchanged.
        for (int i = 0; i < jsonUsers.length(); i++)
        {
            String sUser = jsonUsers.getString(i);
            alUsers.add(sUser);
        }

        EditReceiverBean oBean = null;
        for (Object o : ReplicationManager.getReceiverList().getReceivers())
        {
            oBean = (EditReceiverBean) o;

            // The match is by login name, not by id as in StopRestore and GetRestoreStatus. No
            // match starts nothing and still returns null. There is no break, so every bean with
            // this login gets its own job.
            if (oBean.getLoginName().equals(sReceiver))
            {
                receiverId = oBean.getId();
                RestoreTask oldJob = oBean.getRestoreJob();
                if (oldJob != null)
                {
                    // Interrupting only signals the old task; the new one starts without waiting
                    // for it to end.
                    oldJob.interrupt();
                }

                RestoreTask restoreJob = new RestoreTask(oBean.getLoginName(), sRestoreDestination,
                    sSnapshot, alUsers, oBean);
                // The thread starts before setRestoreJob runs, so for a short time the bean still
                // refers to the old job.
                new Thread(restoreJob).start();
                oBean.setRestoreJob(restoreJob);
            }
        }
    }

    @Override
    protected String getActionName()
    {
        return "RestoreSnapshot";
    }

    @Override
    protected void logError(Throwable e)
    {
        // Errors use RestorePointError, while authentication failures below still log as ApiError.
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.RestorePointError, receiverId);
    }

    @Override
    protected void logAuthError(Throwable e)
    {
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, receiverId);
    }

    @Override
    protected void logInfo(String sLog)
    {
        ReplicationManager.getInstance().getSystemLog().logMessage(sLog, SystemLog.Type.RestorePointInfo, receiverId);
    }

}
