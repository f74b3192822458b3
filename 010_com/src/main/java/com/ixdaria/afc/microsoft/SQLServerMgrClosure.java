/*
 * Sorts SQLServerMgr$SQLInstance objects by name in descending order. Both arguments must be
 * instances of that class, or a RuntimeException is thrown.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

final class SQLServerMgrClosure implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		SQLServerMgr.checkNull(o1, o2, "cmpFileNameDesc");

		if ((o1 instanceof SQLServerMgr$SQLInstance) == false)
		{
			throw new RuntimeException(
					"[cmpInstanceNameDesc] o1 is not an instance of SQLServerMgr.SQLInstance");
		}

		if ((o2 instanceof SQLServerMgr$SQLInstance) == false)
		{
			throw new RuntimeException(
					"[cmpInstanceNameDesc] o2 is not an instance of SQLServerMgr.SQLInstance");
		}

		SQLServerMgr$SQLInstance inst1 = (SQLServerMgr$SQLInstance) o1;
		SQLServerMgr$SQLInstance inst2 = (SQLServerMgr$SQLInstance) o2;

		String i1 = inst1.getName();
		String i2 = inst2.getName();
		SQLServerMgr.checkNull(i1, i2, "cmpInstanceNameDesc.getInstanceName");

		// The operands are reversed to give descending order. For example, "B" compared with "A"
		// returns a negative value, so "B" sorts first.
		return i2.compareTo(i1);
	}
}
