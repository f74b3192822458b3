/*
 * Removes the destinations checked in the list form from the destinations collection of the
 * session's configuration bean, behind two guards. A destination listed among any policy's system
 * destination IDs, or used as the destination of enabled replication, is refused with a localized
 * JSONException. That exception ends processing but keeps removals from earlier rows. It is logged
 * with its own message and stored in the bean with the reset flag cleared. No forward is returned.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;

final class IndexClosure9 implements ITrigger<Index>
{
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        ListDestinationsBean lb = (ListDestinationsBean)form;
        IndexBean tb = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");

        try
        {
            String id;
            ArrayList<ListTableRow> rows = lb.getRows();

            for (ListTableRow row : rows)
            {
                if (!row.isChecked())
                {
                    continue;
                }

                for (ListTableColumn col : row.getCols())
                {
                    if (col.getColumn().getColumnSpec().getID() == DestinationListView.idColumn.getID())
                    {
                        // Destination ids are compared with equals as strings, so the column data
                        // must be a String.
                        id = (String)col.getData();
                        Iterator<EditDestinationBean> iter = tb.getEditConfigBean().getDestinationsCol().iterator();
                        while (iter.hasNext())
                        {
                            EditDestinationBean db = iter.next();
                            if (db.getDestId().equals(id))
                            {
                                // Check is this destination in used by any system preferences
                                this.checkPolicyUsage(id, db.getName(), request);
                                // This runs only after the policy check passes, so a destination
                                // blocked by both guards reports the policy error.
                                this.checkReplicationUsage(db, request);

                                // Reached only when neither guard throws; just the first matching
                                // destination is removed.
                                iter.remove();
                                break;
                            }
                        }
                        // Stops scanning the row's columns after the id column.
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            CbsConfig.getInstance().logError( e.getMessage(), e, SystemLog.Type.SystemConfigError);
            tb.setResetErrorMessage(false);
            tb.setErrorMessage(e.getMessage());
        }

        return null;
    }

    /**
     * Scans every policy, and within each policy every system destination id, throwing on the
     * first match; the message names the destination and that policy.
     */
    private void checkPolicyUsage(String destId, String destName, HttpServletRequest request)
    {
        // Reject the destination if any policy lists it among its system destinations
        for (Policy policy : ServerContext.getPolicyManager().getPolicySettings().getPolicyList())
        {
            for (String systemDestId : policy.getUserSettings().getBackupDestinationSettings().getSystemDestIDList())
            {
                if (systemDestId.equals(destId))
                {
                    throw new JSONException(MessageBundle.getMessage(request,
                            "jsp.system.config.system.error.preDest.PolicyInUse",
                            destName,
                            policy.getName()));
                }
            }
        }
    }

    private void checkReplicationUsage(EditDestinationBean edb, HttpServletRequest request)
    {
        // Both conditions must hold, so a destination equal to the replication destination id can
        // still be removed while replication is disabled.
        if (edb.getDestId().equals(ServerContext.getReplicationSettings().getRepDestId()) && ServerContext.getReplicationSettings().isEnableReplication())
        {
            throw new JSONException(MessageBundle.getMessage(request,
                            "jsp.system.config.system.error.preDest.RepInUse",
                            edb.getName()));
        }
    }
}
