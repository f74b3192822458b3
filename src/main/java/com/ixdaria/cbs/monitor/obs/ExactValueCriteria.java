/*
 * Matches a row when the selected filter value is "(1=1)" or equals the row's major column value
 * exactly. SystemLogView uses it as the log type filter.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableColumn;

import java.util.ArrayList;
import java.util.List;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;

public class ExactValueCriteria extends IConstant$Criteria
{

    public ExactValueCriteria(IConstant$ColumnSpec column, IConstant$FilterChoice... filterChoice)
    {
        super(column, filterChoice);
    }

    /**
     * Full constructor that clone uses to rebuild an instance from the superclass clone's parts.
     */
    public ExactValueCriteria(IConstant$ColumnSpec column, IConstant$LogicalComparator logicalComparator,
          IConstant$CriteriaParam param1, IConstant$CriteriaParam param2, ArrayList<IConstant$FilterChoice> filterChoiceList)
    {
        super(column, logicalComparator, param1, param2, filterChoiceList);
    }

    /*
     * Matches when every value is selected, or when majorColColVal equals the selected value.
     */
    @Override
    public boolean isMatch(List<ListTableColumn> row, String majorColColVal)
    {
        String param1Value;
        param1Value = (String)getParam1().getValue();

        if("(1=1)".equals(param1Value) )
        {
            return true;
        }

        // Uses case-sensitive String.equals with no escaping, unlike AdminScopeCriteria. A choice
        // built from a SystemLog.Type name matches only rows whose value holds that exact name.
        if(param1Value.equals(majorColColVal))
        {
            return true;
        }
        return false;
    }

    @Override
    public ExactValueCriteria clone()
    {
        // The class has no fields of its own, so the superclass clone's parts are all the copy
        // needs.
        IConstant$Criteria criteria = super.clone();

        return new ExactValueCriteria(criteria.getColumnSpec(),
                criteria.getLogicalComparator(),
                criteria.getParam1(),
                criteria.getParam2(),
                criteria.getFilterChoices());
    }
}
