/*
 * Rebuilds a filter criterion's choice list from the policy manager's keys. The first existing
 * choice is kept, followed by one EQUALS choice per policy group, labelled with the group name and
 * matching the group ID. Loading is synchronized, so a clear-and-refill cannot interleave with
 * another load on the same instance.
 */
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.core.ServerContext;

import java.sql.Connection;
import java.util.Iterator;

/**
 * Filter criteria whose choices are the policy groups.
 */
class GroupFilterCriteria extends IConstant$Criteria
{
    GroupFilterCriteria(IConstant$ColumnSpec pColumn, IConstant$FilterChoice... pFilterChoices)
    {
        super(pColumn, pFilterChoices);
    }

    @Override
    public synchronized boolean loadFilterChoices(Connection pConn)
    {
        // The list must already hold at least one choice, since get(0) throws on an empty list;
        // that first entry survives every reload.
        IConstant$FilterChoice lFirstChoice = filterChoices.get(0);
        filterChoices.clear();
        // Keep the first choice and rebuild the rest
        filterChoices.add(lFirstChoice);
        try
        {
            Iterable<? extends IKey> lKeys = ServerContext.getPolicyManager().getKeys();
            for (Iterator<? extends IKey> lIter = lKeys.iterator(); lIter.hasNext();)
            {
                IKey lKey = lIter.next();
                // Keys of any other type than PolicyGroup are skipped and add no choice.
                if (!(lKey instanceof PolicyGroup))
                {
                    continue;
                }
                PolicyGroup lPG = (PolicyGroup) lKey;
                filterChoices.add(new IConstant$FilterChoice(null, lPG.getGroupName(), IConstant$LogicalComparator.EQUALS,
                        new IConstant$CriteriaParam(lPG.getGroupID()), null));
            }
        }
        catch (Exception e)
        {
            // On a failure the error is logged and true is still returned, leaving the first
            // choice plus any groups added before the failure.
            DestinationManager.getSystemLog().logError("", e, Type.BackupStatusError);
        }
        return true;
    }
}
