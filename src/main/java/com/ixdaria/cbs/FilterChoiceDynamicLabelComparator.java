/*
 * Orders filter choices by their dynamic label, ignoring case, after placing a choice whose first
 * criteria param value is "(1=1)" ahead of the others. The criteria param is read only for that
 * check, and the label decides every other comparison.
 */
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;

import java.util.Comparator;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;

final class FilterChoiceDynamicLabelComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpFilterChoiceDynamicLabel");
		if (!(o1 instanceof IConstant$FilterChoice))
		{
			throw new RuntimeException("[cmpFilterChoiceDynamicLabel] o1 is not an instance of IConstant$FilterChoice");
		}
		else if (!(o2 instanceof IConstant$FilterChoice))
		{
			throw new RuntimeException("[cmpFilterChoiceDynamicLabel] o2 is not an instance of IConstant$FilterChoice");
		}
		IConstant$CriteriaParam criteriaParam1 = ((IConstant$FilterChoice) o1).getCriteriaParam1();
		IConstant$CriteriaParam criteriaParam2 = ((IConstant$FilterChoice) o2).getCriteriaParam1();
		RecordComparator.checkBothNotNull(criteriaParam1, criteriaParam2, "cmpFilterChoiceDynamicLabel");
		// These values serve only the "(1=1)" test below, yet the String cast still throws
		// ClassCastException for a value of another type.
		String strCriteriaParam1 = (String) criteriaParam1.getValue();
		String strCriteriaParam2 = (String) criteriaParam2.getValue();
		RecordComparator.checkBothNotNull(strCriteriaParam1, strCriteriaParam2, "cmpFilterChoiceDynamicLabel");
		if ("(1=1)".equals(strCriteriaParam1))
		{
			return -1;
		}
		else if ("(1=1)".equals(strCriteriaParam2))
		{
			return 1;
		}
		// The labels are read only after both values have passed the "(1=1)" test, so a choice
		// with that value never has its label read.
		String strDynamicLabel1 = ((IConstant$FilterChoice) o1).getDynamicLabel();
		String strDynamicLabel2 = ((IConstant$FilterChoice) o2).getDynamicLabel();
		RecordComparator.checkBothNotNull(strDynamicLabel1, strDynamicLabel2, "cmpFilterChoiceDynamicLabel");
		// Example: "alpha" sorts before "Beta", and labels that differ only in case compare as 0.
		return strDynamicLabel1.compareToIgnoreCase(strDynamicLabel2);
	}
}
