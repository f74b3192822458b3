/*
 * Orders IP pools by name for the datacenter's pool list; a null pool, or any exception such as
 * one from a null name, counts as equal.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.IpPool;

class IpPoolNameComparator implements java.util.Comparator {

	IpPoolNameComparator(DatacenterConfig datacenterConfig) {
	}

	public int compareNames(IpPool a, IpPool b) {
		try {
			String nameA = "";
			String nameB = "";

			if(a == null || b == null) {
				return 0;
			}

			nameA = a.getName();
			nameB = b.getName();

			return nameA.compareTo(nameB);
		}
		catch(Exception ex) {
			return 0;
		}
	}

	public int compare(Object a, Object b) {
		return compareNames((IpPool) a, (IpPool) b);
	}

}
