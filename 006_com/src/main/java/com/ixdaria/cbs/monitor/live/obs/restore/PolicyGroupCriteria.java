/*
 * Builds a filter criteria whose choices after the first come from the server's current policy
 * groups. Each time loadFilterChoices runs it keeps the first choice and then adds one choice per
 * group, labelled with the group name and matched with EQUALS on the group id.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * PolicyGroupCriteria is a criteria whose filter choices are the policy groups
 * 
 */
final class PolicyGroupCriteria extends IConstant$Criteria
{
    PolicyGroupCriteria(IConstant$ColumnSpec aCriteriaColumn, IConstant$FilterChoice... aFilterChoice)
    {
        super(aCriteriaColumn, aFilterChoice);
    }

    /**
     * Keep the first filter choice and add one choice per policy group
     */
    @Override
    public boolean loadFilterChoices(Connection conn)
    {
        // filterChoices must already hold at least one entry, or get(0) throws. Clearing and
        // re-adding the first choice keeps repeated loads from piling up duplicate group choices.
        IConstant$FilterChoice c = filterChoices.get(0);
        filterChoices.clear();
        filterChoices.add(c);

        try
        {
            // If the lookup or a group fails, the error is logged and the choices added so far
            // stay; for example, a failure on the third group leaves the first choice plus two
            // groups. The method returns true in either case.
            ArrayList<PolicyGroup> policyGroups = ServerContext.getPolicyGroupManager().getPolicyGroups();
            for (PolicyGroup p : policyGroups)
            {
                filterChoices.add(new IConstant$FilterChoice(null, p.getGroupName(), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(p.getGroupID()), null));
            }
        }
        catch (Exception e)
        {
            CbsServer.getLogger().log("", e, Type.RestoreStatusError);
        }
        return true;
    }
}
