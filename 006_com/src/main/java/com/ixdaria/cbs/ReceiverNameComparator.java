/*
 * Sorts receiver beans by login name ignoring case, then by version string.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.util.Comparator;

final class ReceiverNameComparator implements Comparator
{

	@Override
	public int compare(Object o1, Object o2)
	{
		FileComparators.checkArgs(o1, o2, "cmpRecrNameCI");

		// Any argument that is not a receiver bean throws before the cast, so a list that mixes in
		// other beans cannot be sorted with this comparator.
		if (!(o1 instanceof EditReceiverBean))
			throw new RuntimeException("[cmpRecrNameCI] o1 is not an instance of ReceiverBean");
		if (!(o2 instanceof EditReceiverBean))
			throw new RuntimeException("[cmpRecrNameCI] o2 is not an instance of ReceiverBean");

		EditReceiverBean b1 = (EditReceiverBean) o1;
		EditReceiverBean b2 = (EditReceiverBean) o2;

		// Names are compared first; the version only breaks ties between equal names,
		// shorter digit runs sorting before longer ones.
		String loginName = String.valueOf(b1.getLoginName()), loginName2 = String.valueOf(b2.getLoginName());
		// String.valueOf turns a null name into the text "null", which is then compared like any
		// other name.
		FileComparators.checkArgs(loginName, loginName2, "cmpRecrNameCI.loginName");
		int cmp = loginName.compareToIgnoreCase(loginName2);
		if (cmp != 0)
			return cmp;
		String version = String.valueOf(b1.getObsVersion()), version2 = String.valueOf(b2.getObsVersion());
		// For equal names, version "10" against "9" returns 2 - 1 = 1, so "9" comes first. Equal
		// lengths fall back to case-insensitive text order.
		if (version.length() != version2.length())
			return version.length() - version2.length();
		return version.compareToIgnoreCase(version2);
	}
}
