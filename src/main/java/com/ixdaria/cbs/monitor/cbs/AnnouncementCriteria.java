/*
 * Decides whether an announcement row matches a filter by comparing the row's type prefix with the
 * choice held in param1, taking branding customisation into account when all types are requested.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.cbs.DestinationManager;

import java.util.ArrayList;
import java.util.List;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;

@SuppressWarnings("serial")
public class AnnouncementCriteria extends IConstant$Criteria
{
    public AnnouncementCriteria(IConstant$ColumnSpec columnSpec, IConstant$FilterChoice... choices)
    {
        super(columnSpec, choices);
    }

    public AnnouncementCriteria(IConstant$ColumnSpec columnSpec, IConstant$LogicalComparator logicalComparator, IConstant$CriteriaParam param1, IConstant$CriteriaParam param2,
            ArrayList<IConstant$FilterChoice> filterChoices)
    {
        super(columnSpec, logicalComparator, param1, param2, filterChoices);
    }

    /**
     * Rebuilds the copy from the fields of super.clone(), so the result is an AnnouncementCriteria
     * with the same column spec, comparator, params and filter choices.
     */
    @Override
    public AnnouncementCriteria clone()
    {
        IConstant$Criteria criteria = super.clone();

        IConstant$ColumnSpec columnSpec = criteria.getColumnSpec();
        IConstant$LogicalComparator logicalComparator = criteria.getLogicalComparator();
        IConstant$CriteriaParam param1 = criteria.getParam1();
        IConstant$CriteriaParam param2 = criteria.getParam2();
        ArrayList<IConstant$FilterChoice> filterChoices = criteria.getFilterChoices();

        return new AnnouncementCriteria(columnSpec, logicalComparator, param1, param2, filterChoices);
    }

    @Override
    public boolean isMatch(List<ListTableColumn> values, String type)
    {
        // type must not be null. With "(1=1)", types starting with ANNOUNCEMENT match only when
        // branding is not customised, types starting with ANNOUNCE_BRANDED only when it is, and
        // any other type always. A failed branding check falls through to the checks below, none
        // of which accepts "(1=1)". For example, with branding customised, type "ANNOUNCEMENT_X"
        // returns false.
        String choice = (String) this.getParam1().getValue();

        if ("(1=1)".equals(choice)) // retrieve all
        {
            boolean bBranded = DestinationManager.getBrandingManager().isCustomised();

            if (type.startsWith("ANNOUNCEMENT"))
            {
                if (!bBranded)
                {
                    return true;
                }
            }
            else if (type.startsWith("ANNOUNCE_BRANDED"))
            {
                if (bBranded)
                {
                    return true;
                }
            }
            else
            {
                return true;
            }
        }

        // Any other choice matches by the prefix of its own name, and an unrecognised choice
        // matches nothing. ANNOUNCE_BRANDED types do not start with ANNOUNCEMENT, so these two
        // choices never select the same rows.
        if ("ANNOUNCEMENT".equals(choice))
        {
            if (type.startsWith("ANNOUNCEMENT"))
            {
                return true;
            }
        }
        else if ("ANNOUNCE_BRANDED".equals(choice))
        {
            if (type.startsWith("ANNOUNCE_BRANDED"))
            {
                return true;
            }
        }
        else if ("ALERT".equals(choice))
        {
            if (type.startsWith("ALERT"))
            {
                return true;
            }
        }

        return false;
    }
}
