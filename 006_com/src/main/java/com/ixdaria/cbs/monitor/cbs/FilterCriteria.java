/*
 * Decides whether a log row's column value passes a level filter. isMatch lets every row through
 * when the first parameter holds the match-all value. Otherwise the column text must equal that
 * parameter after SnmpLogFile.toDisplayLevel converts it. clone rebuilds through the five-argument
 * constructor, so every copy is again a FilterCriteria.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.obs.core.dbs.admin.SnmpLogFile;

import java.util.ArrayList;

public class FilterCriteria extends IConstant$Criteria
{
	public FilterCriteria(IConstant$ColumnSpec _columnSpec, IConstant$FilterChoice... _filterChoices)
	{
		super(_columnSpec, _filterChoices);
	}

	public FilterCriteria(IConstant$ColumnSpec _columnSpec, IConstant$LogicalComparator _logicalComparator,
		IConstant$CriteriaParam _param1, IConstant$CriteriaParam _param2, ArrayList<IConstant$FilterChoice> _al_filterChoices)
	{
		super(_columnSpec, _logicalComparator, _param1, _param2, _al_filterChoices);
	}

	@Override
	public boolean isMatch(ArrayList<ListTableColumn> _al_listTableColumn, String _actualColumnValue)
	{
		// "(1=1)" is the match-all filter value
		String filter = (String) getParam1().getValue();
		if ("(1=1)".equals(filter))
		{
			return true;
		}	
		// Example: a choice whose parameter is "warn" matches a row only when that row's column
		// text equals the result of toDisplayLevel("warn").
		return (SnmpLogFile.toDisplayLevel(filter)).equals(_actualColumnValue);
	}
	
	@Override
	public FilterCriteria clone()
	{
		// super.clone() is typed as the base criteria, so its parts are rewrapped in a new
		// FilterCriteria; this way the copy keeps this class's isMatch.
		IConstant$Criteria oriCriteria = super.clone();
		IConstant$ColumnSpec columnSpec = oriCriteria.getColumnSpec();
		IConstant$LogicalComparator logicalComparator = oriCriteria.getLogicalComparator();
		IConstant$CriteriaParam param1 = oriCriteria.getParam1();
		IConstant$CriteriaParam param2 = oriCriteria.getParam2();
		ArrayList<IConstant$FilterChoice> al_filterChoices = oriCriteria.getFilterChoices();
		return new FilterCriteria(columnSpec, logicalComparator, param1, param2, al_filterChoices);
	}
}
