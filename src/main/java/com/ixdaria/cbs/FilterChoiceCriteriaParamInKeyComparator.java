/*
 * Orders filter choices like FilterChoiceCriteriaParamComparator does. The difference is that each
 * criteria param value is used as a key into MessageBundle, and the text that comes back is what
 * gets compared.
 */
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;

import java.util.Comparator;
import java.util.Locale;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;

final class FilterChoiceCriteriaParamInKeyComparator implements Comparator
{
	/** 
	 * 
	 * This method doesn't take into account of language settings.<br>
	 * It uses "en" as the language when searching in resource bundle.<br>
	 * It uses result of "MessageBundle.getMessage(new Locale("en"), criteriaParamInKey1)" to compare <br>
	 * 
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpFilterChoiceCriteriaParamInKey");
		if (!(o1 instanceof IConstant$FilterChoice))
		{
			throw new RuntimeException("[cmpFilterChoiceCriteriaParamInKey] o1 is not an instance of IConstant$FilterChoice");
		}
		else if (!(o2 instanceof IConstant$FilterChoice))
		{
			throw new RuntimeException("[cmpFilterChoiceCriteriaParamInKey] o2 is not an instance of IConstant$FilterChoice");
		}
		IConstant$CriteriaParam criteriaParam1 = ((IConstant$FilterChoice)o1).getCriteriaParam1();
		IConstant$CriteriaParam criteriaParam2 = ((IConstant$FilterChoice)o2).getCriteriaParam1();
		RecordComparator.checkBothNotNull(criteriaParam1, criteriaParam2, "cmpFilterChoiceCriteriaParamInKey");
		
		// The raw key, not the looked-up text, is what the "(1=1)" checks below look at.
		String strCriteriaParamInKey1 = (String)criteriaParam1.getValue();
		String strCriteriaParamInKey2 = (String)criteriaParam2.getValue();
		RecordComparator.checkBothNotNull(strCriteriaParamInKey1, strCriteriaParamInKey2, "cmpFilterChoiceCriteriaParamInKey");
		
		// A choice whose key is "(1=1)" goes first without any bundle lookup.
		if ("(1=1)".equals(strCriteriaParamInKey1))
		{
			return -1;
		}
		else if ("(1=1)".equals(strCriteriaParamInKey2))
		{
			return 1;
		}
		// Both keys are looked up again on every call, so a sort makes two bundle lookups per
		// comparison. The texts are compared ignoring case.
		return MessageBundle.getMessage(new Locale("en"), strCriteriaParamInKey1).compareToIgnoreCase(
			MessageBundle.getMessage(new Locale("en"), strCriteriaParamInKey2)
		);
	}
}
