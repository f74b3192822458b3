// Written for this build (in no copy): the admin filter of the system monitor views; its one caller,
// ViewHelper.attachSystemAdmin, puts the signed-in system admin on it as it does on AdminCriteria.
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.cbs.AdminCriteria;
import com.ixdaria.cbs.account.Admin;

import java.util.ArrayList;

/**
 * An AdminCriteria of the system (monitor/cbs) views: carries the admin viewing the list
 * (setAdmin/getAdmin/getAdminType as AdminCriteria).
 */
public class SystemAdminCriteria extends AdminCriteria
{
	public SystemAdminCriteria(IConstant$ColumnSpec columnSpec, IConstant$FilterChoice... choices)
	{
		super(columnSpec, choices);
	}

	public SystemAdminCriteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator lc, IConstant$CriteriaParam cp1, IConstant$CriteriaParam cp2, Admin admin, ArrayList<IConstant$FilterChoice> list)
	{
		super(cs, lc, cp1, cp2, admin, list);
	}

	/** A copy (as AdminCriteria.clone) that stays a SystemAdminCriteria and shares the admin reference. */
	@Override
	public IConstant$Criteria clone()
	{
		IConstant$Criteria copy = super.clone();
		return new SystemAdminCriteria(copy.getColumnSpec(), copy.getLogicalComparator(), copy.getParam1(), copy.getParam2(), getAdmin(), copy.getFilterChoices());
	}
}
