/*
 * Sorts select options newest first. Each option's value is parsed as a date in the format given
 * to the constructor, and compare casts its raw Object arguments to SelectOption before handing
 * them to compareOptionDates.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.SelectOption;

import java.util.Comparator;

public class SelectOptionDateComparator implements Comparator
{

	private String dateFormat;

	public SelectOptionDateComparator(String format)
	{
		this.dateFormat = format;
	}

	public int compareOptionDates(SelectOption so1, SelectOption so2)
	{
		java.util.Date distance1 = DateUtil.parseDate(so1.getValue(), dateFormat);
		java.util.Date distance2 = DateUtil.parseDate(so2.getValue(), dateFormat);
		return distance2.compareTo(distance1);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareOptionDates((SelectOption) o1, (SelectOption) o2);
	}

}
