/*
 * Orders SortKey values by primary, then secondary, then tertiary field, each compared numerically
 * and returning -1, 0 or 1 at the first difference.
 */
package com.ixdaria.obx.util.integritycheck;

import java.util.Comparator;

class IntegrityCheck$8 implements Comparator<SortKey>
{
	public int compareKeys(SortKey n1, SortKey n2)
	{
		if (n1.primary < n2.primary)
			return -1;
		else if (n1.primary > n2.primary)
			return 1;

		if (n1.secondary < n2.secondary)
			return -1;
		else if (n1.secondary > n2.secondary)
			return 1;

		if (n1.tertiary < n2.tertiary)
			return -1;
		else if (n1.tertiary > n2.tertiary)
			return 1;

		return 0;
	}

	@Override
	public int compare(SortKey n1, SortKey n2)
	{
		return compareKeys(n1, n2);
	}
}
