package com.ixdaria.atl.jsp;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Values of the previous month: from its first day up to the first day of this month. The bounds are worked out from the clock each time the
 * criteria is read or turned into SQL, so a view built once (IConstant.LAST_MONTH_VIEW_CRITERIA) stays right
 * from day to day. With BETWEEN, param2 is the end of the period (excluded by isMatch).
 */
public class IConstant$LastMonthCriteria extends IConstant$Criteria
{
	public IConstant$LastMonthCriteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp)
	{
		super(cs, logCmp);
		refresh();
	}

	/**
	 * Sets param1 (and for BETWEEN param2) to the current bounds.
	 */
	protected void refresh()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, -1);
		Timestamp start = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.MONTH, 1);
		Timestamp end = new Timestamp(cal.getTimeInMillis());
		param1 = new IConstant$CriteriaParam(start);
		param2 = (logicalComparator == IConstant$LogicalComparator.BETWEEN) ? new IConstant$CriteriaParam(end) : null;
	}

	@Override
	public IConstant$CriteriaParam getParam1()
	{
		refresh();
		return param1;
	}

	@Override
	public IConstant$CriteriaParam getParam2()
	{
		refresh();
		return param2;
	}

	@Override
	protected String buildClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet, boolean bHaving) throws AtlException
	{
		refresh();
		return super.buildClause(dbEngine, paramSet, bHaving);
	}

	/**
	 * Stays a LastMonthCriteria, so code that tells the period views apart by class still can.
	 */
	@Override
	public IConstant$LastMonthCriteria clone()
	{
		return new IConstant$LastMonthCriteria(columnSpec, logicalComparator);
	}
}
