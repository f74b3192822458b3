/*
 * Reports the restore job state of one receiver, picked by the numeric id in the Receiver
 * parameter, as RestoreStatus, StatusMsg and Running. doAction stores the matched id in
 * receiverId, and the logging overrides tag their entries with that value.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class GetRestoreStatus extends JSONApi
{
    /**
     * This stays -1 until a receiver matches. doAction never resets it, so it keeps any id that an
     * earlier match set on this instance.
     */
    private long receiverId = -1;

    @Override
    protected JSONObject doAction(JSONObject jsonReqParam, String sIp, HttpServletRequest request)
    {
        JSONObject jsonRestoreStatus = new JSONObject();

        boolean isRunning = false;
        EditReceiverBean oBean;
        // The empty strings and false are what the reply carries when no receiver matches, or when
        // the matched receiver has no restore job.
        String status = "";
        String statusMsg = "";

        try
        {
            String sReceiver = jsonReqParam.getString("Receiver");
            for (Object o : ReplicationManager.getReceiverList().getReceivers())
            {
                oBean = (EditReceiverBean) o;

                // Receiver is parsed on every iteration. For example, "7" matches the bean with id
                // 7. A non-numeric value throws NumberFormatException, but only if the receiver
                // list is not empty.
                if (oBean.getId() == Integer.parseInt(sReceiver))
                {
                    receiverId = oBean.getId();

                    if (oBean.getRestoreJob() != null)
                    {
                        // Running is true while the attached job has not finished. A finished job
                        // still supplies its status and message.
                        isRunning = !oBean.getRestoreJob().isFinished();
                        status = oBean.getRestoreJob().getStatus();
                        statusMsg = EditReceiver.getRestoreStatusMsg(oBean, request);
                    }
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // The exception is rethrown unchanged, so this block does not alter how failures
            // propagate.
            throw e;
        }

        jsonRestoreStatus.put("RestoreStatus", status);
        jsonRestoreStatus.put("StatusMsg", statusMsg);
        jsonRestoreStatus.put("Running", isRunning);
        return jsonRestoreStatus;
    }

    @Override
    protected String getActionName()
    {
        return "GetRestoreStatus";
    }

    @Override
    protected void logError(Throwable e)
    {
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, receiverId);
    }

    @Override
    protected void logAuthError(Throwable e)
    {
        // Authentication failures are logged under the same ApiError type as other errors.
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, receiverId);
    }

    @Override
    protected void logInfo(String sLog)
    {
        ReplicationManager.getInstance().getSystemLog().logMessage(sLog, SystemLog.Type.ApiInfo, receiverId);
    }
}
