/*
 * Base process entry for utility jobs, where the backup set ID is the third space-separated
 * argument. parseByMainClass checks the exact main class and extracts that ID, and the subclasses
 * copy its bSetId into their own type.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.StringUtil;

public class PveUtilityJobProcessInfo extends PveProcessInfo
{
	public final String bSetId;

	protected PveUtilityJobProcessInfo(PveProcessInfo entry, String bSetId)
	{
		super(entry.pid, entry.mainClass, entry.argu);
		this.bSetId = bSetId;
	}

	@Override
	protected String getTypeName()
	{
		return "PveUtilityJobProcessInfo";
	}

	@Override
	public String toString()
	{
		return "[" + getTypeName() + "] pid=" + pid + ", mainClass=" + mainClass + ", bSetID=" + bSetId + ", argu=" + argu;
	}

	static PveUtilityJobProcessInfo parseByMainClass(PveProcessInfo entry, String mainClass)
	{
		if (!mainClass.equals(entry.mainClass))
		{
			return null;
		}

		String serial[] = StringUtil.split(entry.argu, " ");
		// Example: argu "x y 42 z" gives "42"; "x y" gives "".
		String bSetId = (serial != null && serial.length >= 3) ? serial[2] : "";

		return new PveUtilityJobProcessInfo(entry, bSetId);
	}
}
