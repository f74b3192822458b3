/*
 * Orders FSRedirector.Volume objects by display name in reverse, so a sort puts "D" before "C".
 * Null or non-Volume arguments throw RuntimeException.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

final class VolumeComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		if (!(o1 instanceof FSRedirector.Volume)) {
			throw new RuntimeException("[cmpVolumePath] o1 is not an instance of Volume");
		}
		if (!(o2 instanceof FSRedirector.Volume)) {
			throw new RuntimeException("[cmpVolumePath] o2 is not an instance of Volume");
		}

		FSRedirector.Volume v1 = (FSRedirector.Volume) o1;
		FSRedirector.Volume v2 = (FSRedirector.Volume) o2;

		String dn1 = v1.getDisplayName();
		String dn2 = v2.getDisplayName();

		return dn2.compareTo(dn1);
	}
}
