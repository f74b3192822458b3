/*
 * Deletes the receiver whose id matches the mandatory Id parameter from the shared receiver list,
 * then saves the configuration. For pre-v7 receivers it also removes the receiver's login account.
 * removedReceiverId records the deleted id so that later log entries name it.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemoveReceiver extends JSONApi
{
    /**
     * Exposed through getMandatoryParam, which names Id as the only required request field.
     */
    private static String[] mandatoryParams = new String[] { "Id" };
    private long removedReceiverId = -1;

    @Override
    protected JSONObject doAction(JSONObject jsonReqParam, String sIp, HttpServletRequest request)
    {
        try
        {
            removerReceiver(jsonReqParam);
        }
        catch (Exception e)
        {
            throw e;
        }
        // Success returns null rather than a result object.
        return null;
    }

    private void removerReceiver(JSONObject jsonReqParam)
    {
        ReceiverList oList = ReplicationManager.getReceiverList();
        // getLong throws if Id is missing or not numeric, before the list is touched.
        long id = jsonReqParam.getLong("Id");

        // Removing through the iterator lets the loop delete from the collection it is walking.
        // There is no break, so every bean with the id is removed; for example, two beans with id
        // 5 both go.
        Iterator<EditReceiverBean> ior = oList.getReceiversCol().iterator();
        while (ior.hasNext())
        {
            EditReceiverBean oBean = ior.next();
            if (id == oBean.getId())
            {
                removedReceiverId = id;
                ior.remove();

                // Only receivers flagged PRE_V7 also have their account removed, looked up by
                // login name.
                if (oBean.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())
                {
                    ReplicationManager.getInstance().removeReceiverAccount(oBean.getLoginName());
                }

                ReplicationManager.getInstance().getSystemLog().logMessage("Removed receiver '" + oBean.getLoginName() + "'",
                    SystemLog.Type.ApiInfo, id);
            }
        }

        // saveConfig is called whether or not any receiver matched.
        ReplicationManager.getInstance().saveConfig();
    }

    @Override
    protected String getActionName()
    {
        return "RemoveReceiver";
    }

    @Override
    protected void logError(Throwable e)
    {
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, removedReceiverId);
    }

    @Override
    protected void logAuthError(Throwable e)
    {
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, removedReceiverId);
    }

    @Override
    protected void logInfo(String sLog)
    {
        ReplicationManager.getInstance().getSystemLog().logMessage(sLog, SystemLog.Type.ApiInfo, removedReceiverId);
    }

    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }
}
