/*
 * Orders filter choices by the String value of their first criteria param, ignoring case. A choice
 * whose value is exactly "(1=1)" is placed ahead of the others.
 */
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;

import java.util.Comparator;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;

final class FilterChoiceCriteriaParamComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpFilterChoiceCriteriaParam");
		if (!(o1 instanceof IConstant$FilterChoice))
		{
			throw new RuntimeException("[cmpFilterChoiceCriteriaParam] o1 is not an instance of IConstant$FilterChoice");
		}
		else if (!(o2 instanceof IConstant$FilterChoice))
		{
			throw new RuntimeException("[cmpFilterChoiceCriteriaParam] o2 is not an instance of IConstant$FilterChoice");
		}
		IConstant$CriteriaParam criteriaParam1 = ((IConstant$FilterChoice) o1).getCriteriaParam1();
		IConstant$CriteriaParam criteriaParam2 = ((IConstant$FilterChoice) o2).getCriteriaParam1();
		RecordComparator.checkBothNotNull(criteriaParam1, criteriaParam2, "cmpFilterChoiceCriteriaParam");
		// The values are cast to String, so a value of another type throws ClassCastException.
		String strCriteriaParam1 = (String) criteriaParam1.getValue();
		String strCriteriaParam2 = (String) criteriaParam2.getValue();
		RecordComparator.checkBothNotNull(strCriteriaParam1, strCriteriaParam2, "cmpFilterChoiceCriteriaParam");
		// The "(1=1)" literal decides the result before any text comparison, and o1 is tested
		// first.
		if ("(1=1)".equals(strCriteriaParam1))
		{
			return -1;
		}
		else if ("(1=1)".equals(strCriteriaParam2))
		{
			return 1;
		}
		return strCriteriaParam1.compareToIgnoreCase(strCriteriaParam2);
	}
}
