/*
 * A filter criterion for the receiver column whose choice list is rebuilt from the replication
 * manager's receiver configuration each time choices are loaded. The choice given at construction
 * is kept, and each receiver adds an EQUALS choice that matches on its id, labelled by login name
 * and alias. isMatch accepts every column set and table. clone rebuilds a ReceiverCriteria from
 * the parent clone's parts, so the copy keeps this subclass.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;

public class ReceiverCriteria extends IConstant$Criteria
{
    public ReceiverCriteria(IConstant$ColumnSpec columnSpec, IConstant$FilterChoice... fcs)
    {
        super(columnSpec, fcs);
    }

    public ReceiverCriteria(IConstant$ColumnSpec columnSpec, IConstant$LogicalComparator lc, IConstant$CriteriaParam p1, IConstant$CriteriaParam p2, ArrayList< IConstant$FilterChoice > fcs)
    {
        super(columnSpec, lc, p1, p2, fcs);
    }

    // Keeps the first choice and adds one choice per configured receiver
    @Override
    public boolean loadFilterChoices(Connection conn)
    {
        // get(0) throws if the list is empty, so at least one choice must be supplied at
        // construction. Keeping only that one before re-adding receivers means repeated loads
        // never pile up duplicate receiver entries.
        IConstant$FilterChoice fc = (IConstant$FilterChoice) filterChoices.get(0);
        filterChoices.clear();
        filterChoices.add(fc);
        try
        {
            Object[] receivers = ReplicationManager.getInstance().getReceiverConfig().getReceivers();
            int receiversLength = receivers.length;
            EditReceiverBean receiver = null;
            String account = null;
            for (int i = 0; i < receiversLength; i++)
            {
                receiver = (EditReceiverBean) receivers[i];
                account = receiver.getLoginName();
                // Label example: login "ops" with alias "East" gives "ops(East)"; a null or empty
                // alias leaves just "ops".
                if (receiver.getAlias() != null && receiver.getAlias().length() > 0)
                    account = account + "(" + receiver.getAlias() + ")";
                // The match value is the id as decimal text, so id 42 becomes the parameter "42".
                filterChoices.add(new IConstant$FilterChoice(null, account, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(Long.toString(receiver.getId())), null));
            }
            
        }
        catch (Exception e)
        {
            // If reading receivers fails, the error is logged and the list holds the kept choice
            // plus any receivers added before the failure; the method still sorts and returns
            // true.
            ReplicationManager.getInstance().getLogs().log(e, SystemLog.Type.GUIConfigError, -1);
        }

        Collections.sort(filterChoices, Comparators.filterChoiceCriteriaParamComparator);
        return true;
    }

    @Override
    public boolean isMatch(ArrayList< ListTableColumn > columns, String tableName)
    {
        // Always true, whatever the columns or table name.
        return true;
    }
    
    
    @Override
    public ReceiverCriteria clone()
    {
        // The parent clone supplies the column spec, comparator, both params and the choice list,
        // which are passed unchanged into a new instance so the result is a ReceiverCriteria.
        IConstant$Criteria c = super.clone();
        IConstant$ColumnSpec columnSpec    = c.getColumnSpec();
        IConstant$LogicalComparator lc     = c.getLogicalComparator();
        IConstant$CriteriaParam p1         = c.getParam1();
        IConstant$CriteriaParam p2         = c.getParam2();
        ArrayList<IConstant$FilterChoice> fcs = c.getFilterChoices();
        
        return new ReceiverCriteria(columnSpec, lc, p1, p2, fcs);
     }

}
