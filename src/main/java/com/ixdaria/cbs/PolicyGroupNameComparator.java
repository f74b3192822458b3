/*
 * Orders policy beans by the name in their general section, ignoring case.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.obs.policy.EditPolicyBean;

import java.util.Comparator;

final class PolicyGroupNameComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpPolicyGroupName");
		if (!(o1 instanceof EditPolicyBean))
		{
			throw new RuntimeException("[cmpPolicyGroupName] o1 is not an instance of EditPolicyBean");
		}
		else if (!(o2 instanceof EditPolicyBean))
		{
			throw new RuntimeException("[cmpPolicyGroupName] o2 is not an instance of EditPolicyBean");
		}
		EditPolicyBean policy1 = (EditPolicyBean) o1;
		EditPolicyBean policy2 = (EditPolicyBean) o2;
		RecordComparator.checkBothNotNull(policy2, policy2, "cmpPolicyGroupName");
		String strName1 = policy1.getGeneral().getName();
		String strName2 = policy2.getGeneral().getName();
		RecordComparator.checkBothNotNull(strName1, strName2, "cmpPolicyGroupName");
		// Names that differ only in case compare as 0, and neither one is ranked ahead of the
		// other.
		return strName1.compareToIgnoreCase(strName2);
	}
}
