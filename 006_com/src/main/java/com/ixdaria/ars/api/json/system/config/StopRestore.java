/*
 * Cancels the restore job of the receiver whose numeric id is given in the Receiver parameter,
 * then returns null. The matched id is kept in receiverId. Errors are logged under
 * RestorePointError, and info and authentication failures under ApiError, for that receiver.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.RestoreTask;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class StopRestore extends JSONApi
{
    /**
     * This stays -1 when no receiver matches, so log entries then carry -1.
     */
    private long receiverId = -1;

    @Override
    protected JSONObject doAction(JSONObject jsonReqParam, String sIp, HttpServletRequest request)
    {
        try
        {
            String sName = jsonReqParam.getString("Receiver");

            EditReceiverBean oBean = null;
            for (Object o : ReplicationManager.getReceiverList().getReceivers())
            {
                oBean = (EditReceiverBean) o;
                // Receiver is parsed as a long on each iteration; for example, "3" matches id 3.
                // With an empty receiver list, a non-numeric value never throws.
                if (oBean.getId() == Long.parseLong(sName))
                {
                    receiverId = oBean.getId();

                    RestoreTask restoreJob = oBean.getRestoreJob();
                    // A receiver with no job is left alone. An attached job gets cancel whether or
                    // not it has finished, and it stays on the bean, so GetRestoreStatus can still
                    // report it.
                    if (restoreJob != null)
                    {
                        restoreJob.cancel();
                    }
                    // The loop stops at the first bean with a matching id.
                    break;
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
        return null;
    }

    @Override
    protected String getActionName()
    {
        return "StopRestore";
    }

    @Override
    protected void logError(Throwable e)
    {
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
        ReplicationManager.getInstance().getSystemLog().logMessage(sLog, SystemLog.Type.ApiInfo, receiverId);
    }
}
