package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.StringUtil;

/**
 * A process entry for an unnamed.RunBackupSet job (the client's backup process); the backup set ID is taken from its arguments.
 */
public class PveBackupJobProcessInfo extends PveProcessInfo
{
	public final String bSetId;

	public PveBackupJobProcessInfo(PveProcessInfo entry, String bSetId)
	{
		super(entry.pid, entry.mainClass, entry.argu);
		this.bSetId = bSetId;
	}

	@Override
	protected String getTypeName()
	{
		return "PveBackupJobProcessInfo";
	}

	@Override
	public String toString()
	{
		return "[" + getTypeName() + "] pid=" + pid + ", mainClass=" + mainClass + ", bSetID=" + bSetId + ", argu=" + argu;
	}

	static PveBackupJobProcessInfo parse(PveProcessInfo entry)
	{
		if (!"unnamed.RunBackupSet".equals(entry.mainClass))
		{
			return null;
		}

		String serial[] = StringUtil.split(entry.argu, " ");
		// The backup set ID is the second space-separated argument, or "" if there is none.
		String bSetId = (serial != null && serial.length >= 2) ? serial[1] : "";

		return new PveBackupJobProcessInfo(entry, bSetId);
	}
}
