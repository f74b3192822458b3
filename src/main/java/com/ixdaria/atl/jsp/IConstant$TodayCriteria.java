package com.ixdaria.atl.jsp;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Values from the start of today (00:00, local time) on. The bounds are worked out from the clock each time the
 * criteria is read or turned into SQL, so a view built once (IConstant.TODAY_VIEW_CRITERIA) stays right
 * from day to day. With BETWEEN, param2 is the end of the period (excluded by isMatch).
 */
public class IConstant$TodayCriteria extends IConstant$Criteria
{
	public IConstant$TodayCriteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp)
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

		Timestamp start = new Timestamp(cal.getTimeInMillis());
		Timestamp end = new Timestamp(start.getTime() + 24L * 60 * 60 * 1000);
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
	 * Stays a TodayCriteria, so code that tells the period views apart by class still can.
	 */
	@Override
	public IConstant$TodayCriteria clone()
	{
		return new IConstant$TodayCriteria(columnSpec, logicalComparator);
	}
}
