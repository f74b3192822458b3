package com.ixdaria.cbs;

import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.util.Comparator;

/**
 * Orders receivers by login name followed by version, ignoring case.
 */
final class ReceiverNameComparator implements Comparator
{

	@Override
	public int compare(Object o1, Object o2)
	{
		FileComparators.checkArgs(o1, o2, "cmpRecrNameCI");

		if (!(o1 instanceof EditReceiverBean))
			throw new RuntimeException("[cmpRecrNameCI] o1 is not an instance of ReceiverBean");
		if (!(o2 instanceof EditReceiverBean))
			throw new RuntimeException("[cmpRecrNameCI] o2 is not an instance of ReceiverBean");

		EditReceiverBean b1 = (EditReceiverBean) o1;
		EditReceiverBean b2 = (EditReceiverBean) o2;

		// Concatenating puts "bob"+"7" as "bob7", so the version breaks ties between equal names
		// but can also interleave names that share a prefix.
		String loginName = b1.getLoginName() + b1.getObsVersion(), loginName2 = b2.getLoginName() + b2.getObsVersion();		
		FileComparators.checkArgs(loginName, loginName2, "cmpRecrNameCI.loginName");
		return loginName.compareToIgnoreCase(loginName2);
	}
}
